package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;
import com.facebook.ads.internal.view.c.b.q;

/** Stand-in (stubs/) for the Audience Network compact end card: the texts over the call-to-action button. */
public class a extends b {
    public a(Context context, f adInfo, com.facebook.ads.internal.view.d.a listener, View progressView,
            q progressBar, View progressBarContainer, int progress, i colors, boolean fixed) {
        super(context, adInfo, listener, colors, false);
        LayoutParams buttonParams = new LayoutParams(-1, -2);
        buttonParams.addRule(ALIGN_PARENT_BOTTOM);
        buttonParams.setMargins(a, a, a, a);
        LayoutParams textParams = new LayoutParams(-1, -2);
        textParams.addRule(ABOVE, getCtaButton().getId());
        addView(getTextContainer(), textParams);
        addView(getCtaButton(), buttonParams);
    }
}
