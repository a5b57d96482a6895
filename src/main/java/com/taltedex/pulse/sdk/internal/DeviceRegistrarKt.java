/*
 * Declares an empty final class with no members or behaviour.
 */
package com.taltedex.pulse.sdk.internal;

public final class DeviceRegistrarKt {}
