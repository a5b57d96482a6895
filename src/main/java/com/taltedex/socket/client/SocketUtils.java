/*
 * Has no members, and the private constructor stops anyone creating an instance.
 */
package com.taltedex.socket.client;

public final class SocketUtils {

    private SocketUtils() {
    }

}
