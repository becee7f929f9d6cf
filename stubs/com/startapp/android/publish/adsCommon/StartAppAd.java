package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import adstub.Placeholder;

/** Stand-in (stubs/) for the StartApp SDK's interstitial: showAd() puts up a full-screen placeholder. */
public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC
    }

    private final Context context;
    private boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Empty in this stub, whereas StartApp turns off its splash ad.
     */
    public static void disableSplash() {
    }

    /**
     * Empty in this stub, whereas StartApp turns off its automatic interstitials.
     */
    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        Placeholder.load(StartAppSDK.getAppId(), () -> {
            loaded = true;
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }

    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Placeholder.fullScreen(context, "StartApp", null);
        return true;
    }
}
