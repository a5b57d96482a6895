/*
 * Declares an empty abstract class, so it cannot be instantiated directly.
 */
package com.taltedex.pulse.sdk.ui;

public abstract class PulseUiBase {
}
