package com.taltedex.taltedex.common.http.client;

/**
 * Static-only holder; the private constructor stops instantiation.
 */
public final class ClientConstants {
    private ClientConstants() {
        // cannot be instantiated
    }
}
