/*
 * Lays out an end card with a call-to-action button pinned to the bottom and a frame filling the
 * space above it. An e view, built from the orientation toggle view, sits centered in that frame.
 * The constructor hands the optional progress views, the text container and the square flag to e,
 * then adds the frame and the button. Its three boolean overrides report false. The text-setting
 * override forwards to b and then sizes e from the ratio.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;

public class d extends b {

    /**
     * System display width, read once at class load and used only for sizing e from the ratio.
     */
    private static final int c = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Created in the constructor right after super returns, and used again when text is set.
     */
    private final e d;

    public d(Context context, f adInfo, com.facebook.ads.internal.view.d.a listener,
            View orientationToggleView, @Nullable View progressBar,
            @Nullable View progressBarContainer, boolean square, i colors) {
        super(context, adInfo, listener, colors, square);
        d = new e(context, orientationToggleView);
        // e receives the progress bar views, which may be null, together with the text container
        // and square flag from this end card.
        d.a(progressBar, progressBarContainer, getTextContainer(), square);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The call-to-action button sits at the bottom with margin a on every side.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(a, a, a, a);
        getCtaButton().setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(context);
        // The frame fills the space over the button. This needs the button's id to be set before
        // this line.
        layoutParams2.addRule(RelativeLayout.ABOVE, getCtaButton().getId());
        frameLayout.setLayoutParams(layoutParams2);
        FrameLayout.LayoutParams layoutParams3 =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Only left and right margins are set, so e is centered vertically in the frame with
        // horizontal insets of a.
        layoutParams3.setMargins(a, 0, a, 0);
        frameLayout.addView(d, layoutParams3);
        // The frame is added before the button, so the button is drawn over it where they meet.
        addView(frameLayout);
        addView(getCtaButton());
    }

    @Override
    protected boolean b() {
        return false;
    }

    @Override
    protected boolean c() {
        return false;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(String title, String subtitle, String body, String callToAction, String sponsored, double ratio) {
        super.a(title, subtitle, body, callToAction, sponsored, ratio);
        // A ratio of zero or below, or NaN, skips resizing and leaves e as it was. For example,
        // with c 1080, a 20 and ratio 0.5, e gets 0.5 × 1040 = 520.
        if (ratio > 0.0d) {
            d.a((int) (ratio * (c - (a * 2))));
        }
    }
}
