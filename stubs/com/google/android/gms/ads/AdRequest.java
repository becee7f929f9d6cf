package com.google.android.gms.ads;

/** Stand-in (stubs/) for the AdMob SDK's ad request. */
public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        /**
         * Ignored, unlike AdMob's.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
