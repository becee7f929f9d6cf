/*
 * Builds the end-card view for an ad, choosing between the compact layout a and the layout d. The
 * choice uses the video's width and height, the screen size held in the static fields and the
 * progress value. Both public a overloads reach the twelve-argument one. That one picks a color
 * set, decides the layout, tints an optional progress bar and constructs the view. The compact
 * layout is chosen when the height left on screen is smaller than the height the video would need
 * at full screen width, and totalTime 2 always forces it.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;
import com.facebook.ads.internal.k.an;
import com.facebook.ads.internal.view.c.b.q;
import com.facebook.ads.internal.view.component.a_2;

public class c {

    /**
     * Both values are copied from an.a once, when the class loads, so later changes there are not
     * seen here.
     */
    private static final int a = an.a.heightPixels;
    private static final int b = an.a.widthPixels;

    /**
     * Height left for the video. The progress value and a fixed sum of spacing terms are
     * subtracted from a; for example, a = 1920, progress 300 and spacing 100 leave 1520.
     */
    private static int a(int progress) {
        return (a - progress) - (an.a(16) + (a_2.a * 2) + (d.a * 2));
    }

    public static b a(Context context, f adInfo, com.facebook.ads.internal.view.d.a endCardListener,
            View progressView, i primaryColor, i secondaryColor, int progress, int totalTime, int width,
            int height) {
        return a(context, adInfo, endCardListener, progressView, primaryColor,
                secondaryColor,
                progress, totalTime, width, height, null, null);
    }

    public static b a(Context context, f adInfo,
            com.facebook.ads.internal.view.d.a endCardListener,
            View progressView, i primaryColor, i secondaryColor, int progress, int totalTime, int width,
            int height, @Nullable q progressBar, @Nullable View progressBarContainer) {
        // totalTime 1 takes the primary colors and any other value takes the secondary ones.
        i endCardColor =
                (totalTime == 1 ? primaryColor : secondaryColor);
        boolean useCompactLayout = a(totalTime, width, height, progress);
        if (progressBar != null) {
            progressBar.setProgressBarColor(
                    ColorUtils.setAlphaComponent(endCardColor.a(useCompactLayout), 128));
        }
        if (useCompactLayout) {
            return new a(context, adInfo, endCardListener, progressView,
                    progressBar,
                    progressBarContainer, progress, endCardColor, totalTime == 2);
        }
        return new d(context, adInfo, endCardListener, progressView, progressBar,
                progressBarContainer, a(width, height), endCardColor);
    }

    /**
     * Passed to d as its square flag. A ratio of 720/1280 = 0.5625 gives true, and so does any
     * height of zero or less, because c then returns -1.
     */
    private static boolean a(int width, int height) {
        return c(width, height) < 0.9;
    }

    private static boolean a(int width, int height, int progress) {
        return a(progress) < b(width, height);
    }

    private static boolean a(int totalTime, int width, int height, int progress) {
        if (totalTime == 2) {
            return true;
        }
        return a(width, height, progress);
    }

    /**
     * Height the video would take when its width fills the screen minus two d.a margins. For
     * example, with b 1080, d.a 20 and ratio 1920/1080 ≈ 1.778: 1040 / 1.778 ≈ 584 after the int
     * cast truncates.
     */
    private static int b(int width, int height) {
        return (int) ((b - (d.a * 2)) / c(width, height));
    }

    private static float c(int width, int height) {
        // A height of zero or less yields -1 instead of dividing by zero, which makes b return a
        // negative height.
        return height > 0 ? (float) width / height : -1.0f;
    }
}
