package com.facebook.ads;

/** Stand-in (stubs/) for the Audience Network SDK's ad, handed to its listeners. */
public interface Ad {
}
