/*
 * Marker type for MethodChannel handlers that serve calls arriving from Flutter.
 */
package com.taltedex.common.flutter.v3_0;

import io.flutter.plugin.common.MethodChannel;

public interface NativeMethodCallHandler extends MethodChannel.MethodCallHandler {
}
