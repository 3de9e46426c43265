/*
 * Connects native game code to the Unity Ads SDK through a shared instance created on first use,
 * which also acts as the SDK listener. initAds stores the activity, calls into native code, and
 * then initializes the SDK with UNITYADS_ID. The show methods check whether the "video" or
 * "rewardedVideo" placement is ready and call a native failure callback when it is not. Finish
 * events report a completed rewarded video back to native code.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsPlugin implements IUnityAdsListener {
    static UnityAdsPlugin instance = null;
    RelativeLayout adsLayout = null;
    Activity activity;

    private UnityAdsPlugin() {

    }

    /**
     * Read only in initAds. A value that setConfigUnity writes after that is never passed to the
     * SDK by this class.
     */
    String UNITYADS_ID = "";

    public static UnityAdsPlugin getInstance() {
        if (instance == null) {
            instance = new UnityAdsPlugin();
        }
        return instance;
    }

    public void initAds(Activity activity) {
        this.activity = activity;
        nativeloadunity();
        UnityAds.initialize(activity, UNITYADS_ID, this);
    }


    public void showVideoAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(activity, "video");

                } else {
                    loadVideoNomarlFail();
                }
            }
        });

    }

    public void showRewardVideoAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UnityAds.isReady("rewardedVideo")) {
                    UnityAds.show(activity, "rewardedVideo");
                } else {
                    loadVideoRewardFail();
                }
            }
        });
    }

    /**
     * Needs initAds to have stored the activity. The write runs at once on the UI thread and is
     * posted from any other thread.
     */
    public void setConfigUnity(final String gameID) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UNITYADS_ID = gameID;
            }
        });
    }

    public static void jniShowVideo() {
        getInstance().showVideoAd();
    }
    public static void jniShowVideoReward() {
        getInstance().showRewardVideoAd();
    }
    public static void jniSetConfigUnity(String gameID) {
        getInstance().setConfigUnity(gameID);
    }

    private native void nativeloadunity();

    private native void loadVideoRewardFail();

    private native void loadVideoNomarlFail();

    private native void xemHetVideoUnity();

    @Override
    public void onUnityAdsReady(String placementId) {
        System.out.println("PlaceID Readdy" + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        System.out.println("PlaceID" + placementId);
        // Only a completed "rewardedVideo" reaches xemHetVideoUnity. A completed "video", a skip
        // or an error state makes no native call.
        if (finishState == UnityAds.FinishState.COMPLETED && placementId.equals("rewardedVideo")) {
            xemHetVideoUnity();
        } else if (finishState == UnityAds.FinishState.SKIPPED) {
            System.out.println("=====skip");
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        System.out.println("PlaceID unityAdsError" + message);
    }
}
