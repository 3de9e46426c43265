/*
 * Stand-in for the AdMob SDK, which is not part of this project and is not rebuilt here: only the
 * members that AdmobPlugin uses. Loads are answered later on the main looper, from the network state
 * and the ad unit id; nothing is shown.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        /**
         * Ignores the device id, which the AdMob SDK uses to serve test ads to that device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
