/*
 * Provides a single static method whose empty body has no effect.
 */
package com.taltedex.ovulation.analyze.ui;

public abstract class NoOpHelper {

    /**
     * Does nothing.
     */
    public static void doNothing() {}

}
