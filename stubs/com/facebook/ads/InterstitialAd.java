package com.facebook.ads;

import android.content.Context;

import adstub.Placeholder;

/** Stand-in (stubs/) for the Audience Network SDK's interstitial: show() puts up a full-screen placeholder. */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Every failure reports NO_PLACEMENT_ID here, whereas the SDK passes the error that actually
     * occurred.
     */
    public void loadAd() {
        Placeholder.load(placementId, () -> {
            loaded = true;
            adListener.onAdLoaded(this);
        }, () -> adListener.onError(this, AdError.NO_PLACEMENT_ID));
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        adListener.onInterstitialDisplayed(this);
        Placeholder.fullScreen(context, "Facebook", () -> adListener.onInterstitialDismissed(this));
        return true;
    }
}
