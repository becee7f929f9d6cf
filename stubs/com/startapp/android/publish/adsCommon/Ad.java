package com.startapp.android.publish.adsCommon;

/** Stand-in (stubs/) for the StartApp SDK's ad, handed to its listener. */
public class Ad {
}
