/*
 * Holds one MethodChannel in a static field set from this package and forwards invokeMethod calls
 * to it. The overloads pass null for omitted arguments or result callback.
 */
package com.taltedex.common.flutter.v3_0;

import io.flutter.plugin.common.MethodChannel;

public final class FlutterMethodChannel {
    private static MethodChannel methodChannel;

    static void setMethodChannel(MethodChannel methodChannel) {
        FlutterMethodChannel.methodChannel = methodChannel;
    }

    public static void invokeMethod(String method) {
        invokeMethod(method, null, null);
    }

    public static void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public static void invokeMethod(String method, MethodChannel.Result result) {
        invokeMethod(method, null, result);
    }

    /**
     * Requires setMethodChannel to have run first; otherwise the field is null and this call
     * throws NullPointerException.
     */
    public static void invokeMethod(String method, Object arguments, MethodChannel.Result result) {
        methodChannel.invokeMethod(method, arguments, result);
    }
}
