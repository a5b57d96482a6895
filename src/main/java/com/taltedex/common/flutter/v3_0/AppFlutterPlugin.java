package com.taltedex.common.flutter.v3_0;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Opens the app channel on an engine: calls from Flutter go to NativeMethodCallDispatcher, and
 * FlutterMethodChannel sends native calls to Flutter over it.
 */
public class AppFlutterPlugin implements FlutterPlugin {
    private final String channelName;
    private MethodChannel channel;

    public AppFlutterPlugin(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), channelName);
        channel.setMethodCallHandler(new NativeMethodCallDispatcher());
        FlutterMethodChannel.setMethodChannel(channel);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }
}
