/*
 * Stand-in for the Unity Ads SDK, which is not part of this project and is not rebuilt here: only the
 * members that UnityAdsPlugin uses. With a game id every placement is ready; a shown placement is
 * answered later on the main looper as watched to the end; nothing is shown.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
