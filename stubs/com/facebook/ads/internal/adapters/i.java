package com.facebook.ads.internal.adapters;

/** Stand-in (stubs/) for the Audience Network end card colours: one for the full card, one for the compact. */
public class i {
    private final int a;
    private final int b;

    public i(int fullColor, int compactColor) {
        a = fullColor;
        b = compactColor;
    }

    public int a(boolean compact) {
        return compact ? b : a;
    }
}
