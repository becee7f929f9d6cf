package com.facebook.ads.internal.h;

/** Stand-in (stubs/) for the Audience Network ad info that end cards are handed. */
public class f {
}
