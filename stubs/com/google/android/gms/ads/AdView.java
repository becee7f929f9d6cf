package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.Placeholder;

/** Stand-in (stubs/) for the AdMob SDK's banner: a loaded one shows a placeholder strip. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    /**
     * Empty in this stub, whereas the AdMob AdView keeps the size and requires it to be set before
     * loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.load(adUnitId, () -> {
            Placeholder.strip(this, "AdMob");
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
    }
}
