/*
 * Stand-in for the AdMob SDK, which is not part of this project and is not rebuilt here: only the
 * members that AdmobPlugin uses. Loads are answered later on the main looper, from the network state
 * and the ad unit id; nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores the size, unlike the AdMob SDK, whose loadAd throws IllegalStateException until both
     * the size and the ad unit id are set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** A destroyed banner sends no more events. */
    public void destroy() {
        listener = new AdListener() {
        };
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(getContext(), adUnitId, () -> listener.onAdLoaded(),
                code -> listener.onAdFailedToLoad(code));
    }
}
