package com.facebook.ads;

/** Stand-in (stubs/) for the Audience Network SDK's load error. */
public class AdError {
    public static final AdError NO_PLACEMENT_ID = new AdError();
}
