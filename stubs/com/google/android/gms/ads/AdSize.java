package com.google.android.gms.ads;

/** Stand-in (stubs/) for the AdMob SDK's banner size. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
