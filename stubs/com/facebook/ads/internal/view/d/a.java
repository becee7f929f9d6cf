package com.facebook.ads.internal.view.d;

/** Stand-in (stubs/) for the Audience Network end card listener. */
public interface a {
}
