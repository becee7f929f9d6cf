package com.facebook.ads.internal.view.component;

import com.facebook.ads.internal.k.an;

/** Stand-in (stubs/) for the Audience Network component padding. */
public class a_2 {
    public static final int a = an.a(8);
}
