package com.facebook.ads.internal.view.c.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/** Stand-in (stubs/) for the Audience Network video progress bar. */
public class q extends ProgressBar {
    public q(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressBarColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }
}
