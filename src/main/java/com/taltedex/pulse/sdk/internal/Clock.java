package com.taltedex.pulse.sdk.internal;

/**
 * monotonic() is for measuring intervals and now() is for timestamps; never mix the two.
 */
public interface Clock {
    long monotonic();    // elapsed ms, unaffected by wall-clock changes

    long now();          // epoch ms
}
