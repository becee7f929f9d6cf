package com.facebook.ads.internal.k;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Stand-in (stubs/) for the Audience Network display helper. */
public class an {
    public static final DisplayMetrics a = Resources.getSystem().getDisplayMetrics();

    /** dp to px. */
    public static int a(int dp) {
        return Math.round(dp * a.density);
    }
}
