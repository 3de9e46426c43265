/*
 * Stand-in for the Unity Ads SDK, which is not part of this project and is not rebuilt here: only the
 * members that UnityAdsPlugin uses. With a game id every placement is ready; a shown placement is
 * answered later on the main looper as watched to the end; nothing is shown.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    public enum FinishState { SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        initialized = gameId != null && !gameId.isEmpty();
        if (!initialized) {
            MAIN.post(() -> listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id"));
        }
    }

    /**
     * Ignores the placement id and is true for every placement once a game id was given; Unity Ads
     * reports readiness per placement.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        MAIN.post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            listener.onUnityAdsReady(placementId);
        });
    }
}
