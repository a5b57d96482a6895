/*
 * Exposes a device power reading as a single integer.
 */
package com.taltedex.peripheral;

public interface PeripheralPower {

    int getPower();
}
