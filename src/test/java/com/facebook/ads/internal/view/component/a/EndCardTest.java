/*
 * Builds cards through c.a under Robolectric and checks which class comes back for a given
 * totalTime and media width and height, then how a d sizes its media view once a is called with a
 * ratio.
 */
package com.facebook.ads.internal.view.component.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the end card that c picks, and the media size that d sets. */
@RunWith(RobolectricTestRunner.class)
public class EndCardTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private b card(int totalTime, int width, int height) {
        i colors = new i(Color.BLUE, Color.GREEN);
        // Every card gets the same colours, a fresh f and a fresh View; only totalTime, width and
        // height vary between the tests.
        return c.a(context, new f(), null, new View(context), colors, colors, 0, totalTime, width, height);
    }

    private static View media(d card) {
        // Walks down three first children; the casts fail if the card's nesting changes.
        return ((ViewGroup) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void compactForTotalTimeTwoOrMediaTooTall() {
        assertTrue(card(2, 1000, 500) instanceof a);
        assertTrue(card(1, 100, 1000) instanceof a);
        assertTrue(card(1, 1000, 500) instanceof d);
    }

    @Test
    public void fullCardSizesMediaFromRatio() {
        d card = (d) card(1, 1000, 500);
        card.a("Title", "Subtitle", "Body", "Install", "Sponsored", 0.5);
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The expected height is the ratio times the screen width less twice b.a, cut to int; with
        // a ratio of 0 the test below expects WRAP_CONTENT instead.
        assertEquals((int) (0.5 * (width - 2 * b.a)), media(card).getLayoutParams().height);

        card = (d) card(1, 1000, 500);
        card.a("Title", "Subtitle", "Body", "Install", "Sponsored", 0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, media(card).getLayoutParams().height);
    }
}
