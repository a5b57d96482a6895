package com.taltedex.common.flutter.plugin.webview;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Makes a FlutterWebView for each web view a Flutter page creates; the creation arguments are its
 * params map.
 */
public class MyWebViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public MyWebViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PlatformView create(Context context, int viewId, Object args) {
        return new FlutterWebView(context, messenger, viewId, (Map<String, Object>) args);
    }
}
