/*
 * Starts the app with GameRule's default ids and checks that each plug-in got its id, that the
 * mail plug-in got the activity, and that the manifest declares the messaging permission.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.pm.PermissionInfo;

import com.landavel.pipe.connect.Manifest;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Rule
    public final GameRule game = new GameRule();

    @Test
    public void startHandsTheIdsToThePluginsAndAddsTheAdOverlay() throws Exception {
        AppActivity activity = game.start();

        AdmobPlugin admob = AdmobPlugin.getInstance();
        assertEquals("app-id", admob.adApp_Id);
        assertEquals("banner-id", admob.adBanner_ID);
        assertEquals("popup-id", admob.adPopup_Id);
        assertEquals("video-id", admob.adVideo_Id);
        assertEquals("game-id", UnityAdsPlugin.getInstance().UNITYADS_ID);
        // The AdMob overlay and the GL view share one parent, the engine's FrameLayout.
        assertSame(Cocos2dxGLSurfaceView.getInstance().getParent(), admob.adsLayout.getParent());
        assertSame(activity, SendMail.getInstance().activity);

        // Throws NameNotFoundException if the manifest does not declare this permission.
        PermissionInfo permission = activity.getPackageManager()
                .getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
    }
}
