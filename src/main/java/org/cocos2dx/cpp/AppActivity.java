/*
 * Lets the engine build its view, then gives this activity to the mail, AdMob and Unity Ads
 * plug-in singletons; only the AdMob plug-in hears resume, pause and destroy, each after the
 * engine's own step.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine sets up the GL view, then the plug-ins that the native side calls
 * are started with this activity.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the engine's view must exist first; AppActivityTest
        // expects the ad overlay under the same parent as the GL view.
        SendMail.getInstance().initSendMail(this);
        AdmobPlugin.getInstance().initAds(this);
        UnityAdsPlugin.getInstance().initAds(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobPlugin.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdmobPlugin.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdmobPlugin.getInstance().onDestroy();
    }
}
