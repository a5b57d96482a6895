package com.taltedex.common.flutter.v3_0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The native side of the app channel: every call from Flutter goes to each registered handler in
 * the order registered. A handler answers only the calls it knows and leaves the others alone.
 */
public class NativeMethodCallDispatcher implements MethodChannel.MethodCallHandler {

    private static final List<NativeMethodCallHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerHandler(NativeMethodCallHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        for (NativeMethodCallHandler handler : handlers) {
            handler.onMethodCall(call, result);
        }
    }
}
