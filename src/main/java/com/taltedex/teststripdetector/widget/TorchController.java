/*
 * Turns the camera torch on or off and reports its state.
 */
package com.taltedex.teststripdetector.widget;

public interface TorchController {
    boolean setTorch(boolean on);

    boolean isTorchOn();
}
