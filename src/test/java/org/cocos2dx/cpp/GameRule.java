/*
 * A JUnit rule that, for each test, captures System.out, sets the ad ids as system properties and
 * builds AppActivity through Robolectric. Afterwards it restores the stream, drops the AdMob
 * singleton and clears the properties. Tests call start first, then idle to run posted answers,
 * then printed to check the output.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * Starts AppActivity with the ad ids that the native stand-in hands in, and reads the lines that the
 * native side prints on System.out.
 */
public class GameRule extends ExternalResource {
    /**
     * Key and value pairs in turn: each even index holds a property name, and the entry after it
     * holds its default.
     */
    private static final String[] IDS = {
            "admob.app_id", "app-id", "admob.banner_id", "banner-id", "admob.popup_id", "popup-id",
            "admob.video_id", "video-id", "unityads.game_id", "game-id"};

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream original;

    @Override
    protected void before() {
        original = System.out;
        // Autoflush makes each println reach the buffer at once, so printed sees it.
        System.setOut(new PrintStream(out, true));
    }

    @Override
    protected void after() {
        System.setOut(original);
        // The next test then starts from a null instance field rather than this test's plug-in.
        AdmobPlugin.instance = null;
        for (int i = 0; i < IDS.length; i += 2) {
            System.clearProperty(IDS[i]);
        }
    }

    /** Starts the app with the default ids, less or changed by the given key and value pairs. */
    public AppActivity start(String... ids) {
        for (int i = 0; i < IDS.length; i += 2) {
            System.setProperty(IDS[i], IDS[i + 1]);
        }
        // Overrides follow the defaults, so start("admob.popup_id", "") keeps every default but
        // leaves the popup id empty; an odd number of arguments throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i += 2) {
            System.setProperty(ids[i], ids[i + 1]);
        }
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what the ad services answer later. */
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public boolean printed(String line) {
        // Matches whole lines only, so a longer line that contains the text does not count.
        return out.toString().lines().anyMatch(line::equals);
    }

    public void forget() {
        // Clears everything captured so far, so later printed checks see only newer output.
        out.reset();
    }
}
