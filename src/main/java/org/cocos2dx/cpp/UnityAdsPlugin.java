package org.cocos2dx.cpp;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Singleton bridging native code to Unity Ads. It also receives the SDK's callbacks. initAds must
 * run before the show methods, because the activity is set only there.
 */
public class UnityAdsPlugin implements IUnityAdsListener {
    static UnityAdsPlugin instance = null;
    RelativeLayout adsLayout = null;
    Activity activity;

    private UnityAdsPlugin() {

    }

    /**
     * Read once by initAds. setConfigUnity changes it only after its UI runnable runs, so it must
     * land before initialisation.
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
                // Placement names must match the placements configured for the game id. An unready
                // placement reports failure to the native side instead of waiting.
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

    public void setConfigUnity(final String addID) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UNITYADS_ID = addID;
            }
        });
    }

    public static void jniShowVideo() {
        getInstance().showVideoAd();
    }
    public static void jniShowVideoReward() {
        getInstance().showRewardVideoAd();
    }
    public static void jniSetConfigUnity(String addID) {
        getInstance().setConfigUnity(addID);
    }

    private native void nativeloadunity();

    private native void loadVideoRewardFail();

    private native void loadVideoNomarlFail();

    private native void xemHetVideoUnity();

    @Override
    public void onUnityAdsReady(String s) {
        System.out.println("PlaceID Readdy" + s);
    }

    @Override
    public void onUnityAdsStart(String s) {
    }

    /**
     * Native code is notified only when the rewardedVideo placement is watched to completion.
     * Skipped or errored finishes, and finishes of other placements, are just logged.
     */
    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        System.out.println("PlaceID" + s);
        if (finishState == UnityAds.FinishState.COMPLETED && s.equals("rewardedVideo")) {
            xemHetVideoUnity();
        } else if (finishState == UnityAds.FinishState.SKIPPED) {
            System.out.println("=====skip");
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        System.out.println("PlaceID unityAdsError" + s);
    }
}
