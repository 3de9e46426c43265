/*
 * Stand-in for the AdMob SDK, which is not part of this project and is not rebuilt here: only the
 * members that AdmobPlugin uses. Loads are answered later on the main looper, from the network state
 * and the ad unit id; nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never throws, unlike the AdMob SDK, whose loadAd throws IllegalStateException when no ad
     * unit id has been set.
     */
    public void loadAd(AdRequest request) {
        MobileAds.load(context, adUnitId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, code -> listener.onAdFailedToLoad(code));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad, which the user then dismisses. */
    public void show() {
        if (loaded) {
            loaded = false;
            MobileAds.later(() -> listener.onAdClosed());
        }
    }
}
