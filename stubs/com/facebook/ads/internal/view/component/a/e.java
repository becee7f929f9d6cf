package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Stand-in (stubs/) for the Audience Network end card media view: the media over the progress bar and texts. */
public class e extends LinearLayout {
    private final FrameLayout a;

    public e(Context context, View mediaView) {
        super(context);
        setOrientation(VERTICAL);
        a = new FrameLayout(context);
        if (mediaView != null) {
            a.addView(mediaView);
        }
        addView(a, new LayoutParams(-1, -2));
    }

    public void a(View progressBar, View progressBarContainer, View textContainer, boolean square) {
        View bar = progressBarContainer != null ? progressBarContainer : progressBar;
        if (bar != null) {
            addView(bar);
        }
        addView(textContainer);
    }

    /** Sets the media's height in px. */
    public void a(int size) {
        a.getLayoutParams().height = size;
        a.requestLayout();
    }
}
