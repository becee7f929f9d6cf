package com.google.android.gms.ads;

import android.content.Context;

import adstub.Placeholder;

/** Stand-in (stubs/) for the AdMob SDK's interstitial: show() puts up a full-screen placeholder. */
public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and every failure reports ERROR_CODE_INVALID_REQUEST, unlike AdMob,
     * which passes the real cause's code.
     */
    public void loadAd(AdRequest request) {
        Placeholder.load(adUnitId, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            adListener.onAdOpened();
            Placeholder.fullScreen(context, "AdMob", () -> adListener.onAdClosed());
        }
    }
}
