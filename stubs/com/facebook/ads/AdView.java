package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import adstub.Placeholder;

/** Stand-in (stubs/) for the Audience Network SDK's banner: a loaded one shows a placeholder strip. */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    /**
     * adSize is ignored in this stub, unlike the SDK, where it sets the banner height.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Placeholder.load(placementId, () -> {
            Placeholder.strip(this, "Facebook");
            adListener.onAdLoaded(this);
        }, () -> adListener.onError(this, AdError.NO_PLACEMENT_ID));
    }
}
