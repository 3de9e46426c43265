/*
 * Stand-in for the AdMob SDK, which is not part of this project and is not rebuilt here: only the
 * members that AdmobPlugin uses. Loads are answered later on the main looper, from the network state
 * and the ad unit id; nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.function.IntConsumer;

public class MobileAds {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Does nothing here; the AdMob SDK sets itself up with this application code.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * Returns a new object on each call, unlike the AdMob SDK, which hands out one shared
     * instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    /**
     * Answers a load later on the main looper: failed with a network error without an active
     * connection, with an invalid request without an ad unit id, else loaded.
     */
    public static void load(Context context, String adUnitId, Runnable loaded, IntConsumer failed) {
        later(() -> {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                failed.accept(AdRequest.ERROR_CODE_NETWORK_ERROR);
            } else if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded.run();
            }
        });
    }

    /** Runs an answer later on the main looper. */
    public static void later(Runnable answer) {
        MAIN.post(answer);
    }
}
