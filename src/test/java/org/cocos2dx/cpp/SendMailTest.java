/*
 * Checks that the mail entry point starts a chooser wrapping a send intent; the test expects a
 * fixed recipient, subject and body whatever arguments it passes.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendMailTest {
    @Rule
    public final GameRule game = new GameRule();

    @Test
    public void sendMailOpensAChooserOverTheFixedMail() {
        AppActivity activity = game.start();
        SendMail.jniSendMail("someone@example.org", "text");

        // Robolectric records the intents that the activity started; the first one is the chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The wrapped mail travels as the chooser's EXTRA_INTENT; this typed getParcelableExtra
        // needs API 33 or later.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"recipient@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("subject of email", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("body of email", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
