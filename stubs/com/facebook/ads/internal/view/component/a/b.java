package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;
import com.facebook.ads.internal.k.an;

/**
 * Stand-in (stubs/) for the Audience Network end card base: a RelativeLayout with a
 * call-to-action button and a container of the ad's texts, which the subclasses place.
 */
public class b extends RelativeLayout {
    protected static final int a = an.a(16);
    private final Button b;
    private final LinearLayout c;

    public b(Context context, f adInfo, com.facebook.ads.internal.view.d.a listener, i colors, boolean square) {
        super(context);
        b = new Button(context);
        b.setId(View.generateViewId());
        b.setBackgroundColor(colors.a(false));
        c = new LinearLayout(context);
        c.setOrientation(LinearLayout.VERTICAL);
    }

    public Button getCtaButton() {
        return b;
    }

    public LinearLayout getTextContainer() {
        return c;
    }

    public void a(String title, String subtitle, String body, String callToAction, String sponsored, double ratio) {
        for (String text : new String[] {title, subtitle, body, sponsored}) {
            TextView view = new TextView(getContext());
            view.setText(text);
            c.addView(view);
        }
        b.setText(callToAction);
    }

    public boolean a() {
        return true;
    }

    protected boolean b() {
        return true;
    }

    protected boolean c() {
        return true;
    }
}
