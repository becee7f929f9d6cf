package com.facebook.ads;

/** Stand-in (stubs/) for the Audience Network SDK's banner size. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
