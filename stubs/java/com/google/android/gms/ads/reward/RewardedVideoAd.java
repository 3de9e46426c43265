/*
 * Stand-in for the AdMob SDK, which is not part of this project and is not rebuilt here: only the
 * members that AdmobPlugin uses. Loads are answered later on the main looper, from the network state
 * and the ad unit id; nothing is shown.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.load(context, adUnitId, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, code -> listener.onRewardedVideoAdFailedToLoad(code));
    }

    /** A destroyed video can no longer be shown. */
    public void destroy(Context context) {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded video, which the user watches to the end and closes. */
    public void show() {
        // Every shown video here grants a reward; in the AdMob SDK, onRewarded fires only when the
        // user earns it.
        if (loaded) {
            loaded = false;
            MobileAds.later(() -> {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewarded(new RewardItem());
                listener.onRewardedVideoAdClosed();
            });
        }
    }
}
