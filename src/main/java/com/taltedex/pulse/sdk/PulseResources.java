/*
 * Holds nothing; the private constructor keeps the class from being instantiated.
 */
package com.taltedex.pulse.sdk;

public final class PulseResources {
    private PulseResources() {}
}
