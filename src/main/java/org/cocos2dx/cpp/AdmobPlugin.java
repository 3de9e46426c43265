/*
 * Bridges a cocos2d-x game's native code to the Google Mobile Ads SDK through one shared instance,
 * which the static jni methods reach. initAds stores the activity, calls into native code,
 * initializes the SDK with the stored app ID, and then creates the banner, the interstitial and
 * the rewarded video, each of which starts loading at once. Work that touches views or shows ads
 * is posted with runOnUiThread. All three formats share the isNotInternet flag, and native
 * callbacks report rewards and failed loads or shows back to the game.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AdmobPlugin {

    /**
     * Position codes the native side passes to jniShowBanner. showBanner turns each code into two
     * RelativeLayout alignment rules; for example, 6 becomes centered horizontally and aligned to
     * the parent's bottom.
     */
    private static final int ADS_BANNER_TOP_LEFT = 1;
    private static final int ADS_BANNER_TOP_RIGHT = 2;
    private static final int ADS_BANNER_TOP_CENTER = 3;
    private static final int ADS_BANNER_BOT_LEFT = 4;
    private static final int ADS_BANNER_BOT_RIGHT = 5;
    private static final int ADS_BANNER_BOT_CENTER = 6;

    private static final String DEVICE_TEST = "YOUR_TEST_DEVICE_ID";
    /**
     * Created on the first getInstance call. Every jni entry point goes through it, so all callers
     * share one set of views, ads and IDs.
     */
    static AdmobPlugin instance = null;
    /**
     * A container laid over the game view. Showing and hiding change this container's visibility,
     * not the banner's, so isShowBanner reports the container's state.
     */
    RelativeLayout adsLayout = null;
    AdView adBanner = null;
    InterstitialAd mInterstitialAd = null;
    RewardedVideoAd videoAd;

    Activity activity;

    /**
     * Written by setConfig. The app ID is read by MobileAds.initialize, the banner and popup IDs
     * once when those ads are created, and the video ID on every loadVideoAd. They stay null until
     * setConfig has run.
     */
    String adApp_Id;
    String adBanner_ID;
    String adPopup_Id;
    String adVideo_Id;
    /**
     * Set only when a banner or interstitial load fails with a network error. A loaded banner, a
     * loaded interstitial or a granted reward clears it. While it is set, showBanner reloads the
     * banner first.
     */
    boolean isNotInternet = false;
    /**
     * The game's last banner request, set by jniShowBanner and jniHideBanner. Each banner load
     * restores it, so a refresh neither moves the banner nor shows it while the game hides it.
     */
    int bannerPosition = ADS_BANNER_BOT_CENTER;
    /**
     * Set by jniHideBanner and cleared by jniShowBanner. hideBanner leaves it untouched, so the
     * hide inside loadBanner does not stop onAdLoaded from showing the new ad.
     */
    boolean bannerHidden = false;

    private AdmobPlugin() {
    }

    public static AdmobPlugin getInstance() {
        if (instance == null) {
            instance = new AdmobPlugin();
        }
        return instance;
    }

    /**
     * The order matters here. The activity must be stored before any step builds views or ads from
     * it, and the SDK is initialized before the three formats are created. The IDs must already be
     * set when nativeloadcocos returns, because the steps below read them.
     */
    public void initAds(Activity activity) {
        this.activity = activity;
        nativeloadcocos();
        MobileAds.initialize(activity, adApp_Id);
        initBanner();
        initInterstitialAd();
        initVideoAd();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Needs initAds to have run, because it calls the banner and the video directly and both are
     * created only there.
     */
    public void onDestroy() {
        adBanner.destroy();
        videoAd.destroy(activity);
    }

    /**
     * Reloads only the banner. The interstitial and the video restart their loads from their own
     * listeners or from their show methods.
     */
    public void reloadAll() {
        loadBanner();
    }

    private void initBanner() {
        adsLayout = new RelativeLayout(activity);
        // The container fills its parent, so alignment rules can put the banner at any edge or
        // corner. It is added to the game view's parent, which the cast requires to be a
        // FrameLayout.
        adsLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((FrameLayout) Cocos2dxGLSurfaceView.getInstance().getParent()).addView(adsLayout);

        adBanner = new AdView(activity);
        adBanner.setAdSize(AdSize.BANNER);
        adBanner.setAdUnitId(adBanner_ID);

        // Initial top-left placement. onAdLoaded later replaces it with the game's requested one,
        // bottom-center by default.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        adBanner.setLayoutParams(params);
        adsLayout.addView(adBanner);
        loadBanner();
    }

    /**
     * Keeps the banner hidden until a load succeeds. The listener then shows it where the game last
     * asked, unless the game hides it, so every call can hide a visible banner until the new ad
     * arrives.
     */
    public void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(DEVICE_TEST)
                .build();
        // Each call installs a new listener over the old one, so the banner only ever has one set
        // of callbacks active.
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("onAdFailedToLoad");
                // Only a network error sets the flag, which makes the next showBanner retry
                // through reloadAll. Any other error is just logged, and nothing reloads the
                // banner.
                if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    System.out.println("loi intert net");
                    isNotInternet = true;
                }
            }

            @Override
            public void onAdLoaded() {
                System.out.println("onAdLoaded");
                isNotInternet = false;
                if (!bannerHidden) {
                    showBanner(bannerPosition);
                }
            }
        });
        adBanner.loadAd(adRequest);
        hideBanner();
    }

    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(adPopup_Id);
        // Loaded once at start-up; afterwards the close listener requests the next ad, and a show
        // that finds none loaded requests it again.
        loadInterstitialAd();
    }

    private void initVideoAd() {
        // The SDK supplies this object for the activity rather than having it constructed here.
        // onDestroy later releases it with the same activity.
        videoAd = MobileAds.getRewardedVideoAdInstance(activity);
        loadVideoAd();
    }

    /**
     * Listener callbacks re-enter this method after each close, so a fresh video is always being
     * prepared. A failed load is only logged here. The next attempt comes from the next close, or
     * from the next showVideoAd that finds no video loaded.
     */
    private void loadVideoAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(DEVICE_TEST)
                .build();
        videoAd.loadAd(adVideo_Id,adRequest);

        // Each load installs a new listener that replaces the previous one.
        videoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                System.out.println("onRewardedVideoAdClosed");
                loadVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                isNotInternet = false;
                System.out.println("onRewardedzzzz");
                // The reward is passed to native code here and not when the video closes, so
                // closing a video without earning the reward reports nothing.
                onRewardAdmod();

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                System.out.println("onRewardedVideoAdFailedToLoad");
            }
        });
    }

    private void loadInterstitialAd() {

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(DEVICE_TEST)
                    .build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    System.out.println("onAdClosed");
                    // Requesting the next ad as soon as this one closes keeps an interstitial
                    // ready for the next show.
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded() {
                    isNotInternet = false;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failure that is not a network error goes to native code through
                    // loadPopupFail and is not retried here. A network error only sets the flag,
                    // and the next showInterstitialAd retries the load.
                    if (errorCode != AdRequest.ERROR_CODE_NETWORK_ERROR) {
                        System.out.println("======================" + errorCode);
                        loadPopupFail();
                    } else {
                        isNotInternet = true;
                    }
                }
            });


    }

    /**
     * A position outside 1 to 6 matches no case. The banner then keeps its current layout params,
     * but the container is still made visible.
     */
    public void showBanner(final int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // runOnUiThread runs at once when it is already on the UI thread. So the hide
                // inside loadBanner happens here, and the setVisibility call below still leaves
                // the container visible. The reloaded ad then shows again at bannerPosition
                // through onAdLoaded.
                if (isNotInternet) {
                    reloadAll();
                }

                switch (position) {
                    case ADS_BANNER_TOP_LEFT:
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        adBanner.setLayoutParams(params2);
                        break;
                    case ADS_BANNER_TOP_RIGHT:
                        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        params3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        adBanner.setLayoutParams(params3);
                        break;


                case ADS_BANNER_TOP_CENTER:

                        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        params4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        adBanner.setLayoutParams(params4);
                        break;

                    case ADS_BANNER_BOT_LEFT:

                        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params5.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        adBanner.setLayoutParams(params5);
                        break;

                    case ADS_BANNER_BOT_RIGHT:
                        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        adBanner.setLayoutParams(params6);
                        break;

                    case ADS_BANNER_BOT_CENTER:
                        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params7.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        params7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        adBanner.setLayoutParams(params7);

                        break;

                }


                adsLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Hides the container rather than the banner, so the loaded ad stays in place for the next
     * showBanner. Only jniHideBanner also records the game's request.
     */
    public void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adsLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    public boolean isShowBanner() {
        // Reads the state at the moment of the call, so a show or hide that is posted but has not
        // run yet is not reflected.
        return adsLayout.getVisibility() == View.VISIBLE;
    }

    public void showInterstitialAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no interstitial is loaded, requests one for the next call; the caller gets
                // no callback in that case.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    loadInterstitialAd();
                }
            }
        });
    }

    public void showVideoAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoAd.isLoaded()) {
                    System.out.println("show vide000000");
                    videoAd.show();

                } else {
                    // Tells the native side that no video was ready to show, and requests one.
                    loadVideoFail();
                    loadVideoAd();
                }
            }
        });

    }

    /**
     * Needs the activity, so it can run only after initAds has stored one. The writes run at once
     * on the UI thread and are posted from any other thread. IDs changed after initAds reach only
     * later uses: the video ID applies from the next loadVideoAd, while the banner and popup unit
     * IDs were fixed when those ads were created.
     */
    public void setConfig(final String appID, final String bannerID, final String popupId, final String videoID) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                adApp_Id = appID;
                adBanner_ID = bannerID;
                adPopup_Id = popupId;
                adVideo_Id = videoID;

            }
        });
    }


    /**
     * Static entry points for the native side. Each one delegates to the shared instance; showing and
     * hiding the banner also record the game's request.
     */
    public static boolean jniIsShowBanner() {
        return getInstance().isShowBanner();
    }

    public static void jniHideBanner() {
        // The flag is recorded before the hide, so a banner refresh that finishes later does not
        // show the ad again.
        getInstance().bannerHidden = true;
        getInstance().hideBanner();
    }

    public static void jniShowBanner(int pos) {
        getInstance().bannerHidden = false;
        // Stored so that each later banner load shows the ad again at this same position.
        getInstance().bannerPosition = pos;
        getInstance().showBanner(pos);
    }

    public static void jniShowInterstitialAd() {
        getInstance().showInterstitialAd();
    }

    public static void jniShowVideo() {
        getInstance().showVideoAd();
    }

    public static void jniSetConfig(String appID, String bannerID, String popupId, String videoID) {
        getInstance().setConfig(appID, bannerID, popupId, videoID);
    }


    /**
     * Implemented on the native side. onRewardAdmod, loadVideoFail and loadPopupFail report ad
     * outcomes back to the game.
     */
    private native void nativeloadcocos();

    private native void onRewardAdmod();

    private native void loadVideoFail();

    private native void loadPopupFail();

}
