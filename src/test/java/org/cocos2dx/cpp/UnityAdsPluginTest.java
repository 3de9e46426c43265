/*
 * Drives the Unity Ads plug-in's jni entry points against the stub, which plays a shown placement
 * to the end once idle runs, and checks the lines printed for the native side.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsPluginTest {
    @Rule
    public final GameRule game = new GameRule();

    @Test
    public void rewardedVideoWatchedToTheEndRewardsAndTheOtherVideoDoesNot() {
        game.start();
        UnityAdsPlugin.jniShowVideoReward();
        game.idle();
        // The stub reports start, a completed finish and ready for the placement; the test expects
        // the placement name and the reward line to be printed.
        assertTrue(game.printed("PlaceIDrewardedVideo"));
        assertTrue(game.printed("xemHetVideoUnity"));

        // Clears the captured output so that the checks below see only the second video.
        game.forget();
        UnityAdsPlugin.jniShowVideo();
        game.idle();
        assertTrue(game.printed("PlaceIDvideo"));
        assertFalse(game.printed("xemHetVideoUnity"));
        assertFalse(game.printed("loadVideoNomarlFail"));
    }

    @Test
    public void withoutAGameIdNoVideoIsReadyAndTheNativeSideHearsIt() {
        // Without a game id, the stub reports no placement ready, so both show requests print
        // their fail lines.
        game.start("unityads.game_id", "");
        UnityAdsPlugin.jniShowVideo();
        UnityAdsPlugin.jniShowVideoReward();
        game.idle();
        assertTrue(game.printed("loadVideoNomarlFail"));
        assertTrue(game.printed("loadVideoRewardFail"));
        assertFalse(game.printed("xemHetVideoUnity"));
    }

    @Test
    public void skippedRewardedVideoGivesNoReward() {
        game.start();
        // Called directly with SKIPPED because the stub only ever finishes as completed; no idle
        // is needed.
        UnityAdsPlugin.getInstance().onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertTrue(game.printed("=====skip"));
        assertFalse(game.printed("xemHetVideoUnity"));
    }
}
