package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in (stubs/) for the StartApp SDK's set-up: it keeps the app id that loads need. */
public final class StartAppSDK {
    private static String appId;

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
