package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import adstub.Placeholder;

/** Stand-in (stubs/) for the StartApp SDK's banner: it loads at once and, loaded, shows a placeholder strip. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
        Placeholder.load(StartAppSDK.getAppId(), () -> Placeholder.strip(this, "StartApp"), () -> { });
    }
}
