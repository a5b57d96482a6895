/*
 * Declares a single no-argument success callback.
 */
package com.taltedex.taltedex.payment.utils;

public interface Success {
    void success();
}
