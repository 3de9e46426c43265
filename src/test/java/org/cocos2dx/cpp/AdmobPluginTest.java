/*
 * Drives the AdMob plug-in through its static jni entry points, as the native side would, against
 * the AdMob stub. It checks the banner's RelativeLayout rules, the plug-in's load flags and the
 * lines printed for the native side. Each test starts the activity through GameRule, then calls
 * idle to run the ad answers posted to the main looper.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdmobPluginTest {
    @Rule
    public final GameRule game = new GameRule();

    /**
     * RelativeLayout's rule verbs double as indices into the array that getRules returns, where a
     * nonzero entry means the rule is set.
     */
    private static final int LEFT = RelativeLayout.ALIGN_PARENT_LEFT;
    private static final int RIGHT = RelativeLayout.ALIGN_PARENT_RIGHT;
    private static final int CENTER = RelativeLayout.CENTER_HORIZONTAL;
    private static final int TOP = RelativeLayout.ALIGN_PARENT_TOP;
    private static final int BOTTOM = RelativeLayout.ALIGN_PARENT_BOTTOM;

    private final AdmobPlugin admob = AdmobPlugin.getInstance();

    /** The rules that place the banner: the horizontal one, then the vertical one. */
    private int[] placement() {
        int[] rules = ((RelativeLayout.LayoutParams) admob.adBanner.getLayoutParams()).getRules();
        // Checks left, right, then centre, and gives -1 when none is set; a banner at the top
        // centre yields {CENTER, TOP}.
        int horizontal = rules[LEFT] != 0 ? LEFT : rules[RIGHT] != 0 ? RIGHT : rules[CENTER] != 0 ? CENTER : -1;
        int vertical = rules[TOP] != 0 ? TOP : rules[BOTTOM] != 0 ? BOTTOM : -1;
        return new int[]{horizontal, vertical};
    }

    @Test
    public void bannerShowsAtBottomCentreOnceLoadedAndEachPositionPlacesIt() {
        game.start();
        assertTrue(AdmobPlugin.jniIsShowBanner());
        // The assertions show that the loads posted during start are answered before start
        // returns, so the banner is already up at the bottom centre.
        assertArrayEquals(new int[]{CENTER, BOTTOM}, placement());

        int[][] positions = {{LEFT, TOP}, {RIGHT, TOP}, {CENTER, TOP}, {LEFT, BOTTOM}, {RIGHT, BOTTOM},
                {CENTER, BOTTOM}};
        // Position codes run from 1 to 6 and map to positions[position - 1]; for example, 3 gives
        // centre and top, which the offline test also expects.
        for (int position = 1; position <= 6; position++) {
            AdmobPlugin.jniHideBanner();
            assertFalse(AdmobPlugin.jniIsShowBanner());
            AdmobPlugin.jniShowBanner(position);
            assertTrue(AdmobPlugin.jniIsShowBanner());
            assertArrayEquals(positions[position - 1], placement());
        }

        // A later banner load keeps the game's last request.
        AdmobPlugin.jniShowBanner(1);
        admob.reloadAll();
        game.idle();
        assertArrayEquals(positions[0], placement());
        // Once the game has hidden the banner, a reload it did not ask for leaves the banner
        // hidden.
        AdmobPlugin.jniHideBanner();
        admob.reloadAll();
        game.idle();
        assertFalse(AdmobPlugin.jniIsShowBanner());
    }

    @Test
    public void offlineStartRecoversEachAdWhenTheGameAsksForItAgain() {
        ConnectivityManager connectivity =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so that the network can be restored after the offline start.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the AdMob stub fails every load with a network error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.start();
        assertTrue(admob.isNotInternet);
        assertFalse(AdmobPlugin.jniIsShowBanner());
        // A network failure, unlike the invalid-id case below, does not print loadPopupFail.
        assertFalse(game.printed("loadPopupFail"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The first requests after the network returns only bring the ads back: no video is loaded
        // yet, so loadVideoFail is printed, and no interstitial closes.
        AdmobPlugin.jniShowBanner(3);
        AdmobPlugin.jniShowInterstitialAd();
        AdmobPlugin.jniShowVideo();
        game.idle();
        assertFalse(admob.isNotInternet);
        assertTrue(AdmobPlugin.jniIsShowBanner());
        assertArrayEquals(new int[]{CENTER, TOP}, placement());
        assertTrue(game.printed("loadVideoFail"));

        // After idle has answered those loads, the same requests show both ads.
        AdmobPlugin.jniShowInterstitialAd();
        AdmobPlugin.jniShowVideo();
        game.idle();
        assertTrue(game.printed("onAdClosed"));
        assertTrue(game.printed("onRewardAdmod"));
    }

    @Test
    public void interstitialShowsAndTheNextOneLoadsAfterItCloses() {
        game.start();
        assertTrue(admob.mInterstitialAd.isLoaded());
        // Showing consumes the loaded ad; the close and the next load are answered only by idle.
        AdmobPlugin.jniShowInterstitialAd();
        assertFalse(admob.mInterstitialAd.isLoaded());
        game.idle();
        assertTrue(game.printed("onAdClosed"));
        assertTrue(admob.mInterstitialAd.isLoaded());
    }

    @Test
    public void interstitialFailureOtherThanTheNetworkTellsTheNativeSide() {
        // An empty popup id makes the stub fail with an invalid request rather than a network
        // error, so isNotInternet stays false.
        game.start("admob.popup_id", "");
        assertTrue(game.printed("loadPopupFail"));
        assertFalse(admob.isNotInternet);
        // With no interstitial loaded, asking to show one produces no close.
        AdmobPlugin.jniShowInterstitialAd();
        game.idle();
        assertFalse(game.printed("onAdClosed"));
    }

    @Test
    public void rewardedVideoRewardsAndTheNextOneLoadsAfterItCloses() {
        game.start();
        // The stub's video reports a reward and then a close; after idle, the next video is
        // expected to be loaded.
        AdmobPlugin.jniShowVideo();
        game.idle();
        assertTrue(game.printed("onRewardAdmod"));
        assertFalse(game.printed("loadVideoFail"));
        assertTrue(admob.videoAd.isLoaded());
    }

    @Test
    public void noLoadedVideoTellsTheNativeSide() {
        // An empty video id leaves nothing loaded, so asking to show goes straight to
        // loadVideoFail.
        game.start("admob.video_id", "");
        AdmobPlugin.jniShowVideo();
        game.idle();
        assertTrue(game.printed("loadVideoFail"));
        assertFalse(game.printed("onRewardAdmod"));
    }
}
