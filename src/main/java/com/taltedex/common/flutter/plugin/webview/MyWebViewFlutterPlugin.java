/*
 * Registers a web view platform view factory under VIEW_TYPE_ID when attached to an engine,
 * handing it the engine's messenger; detaching only logs.
 */
package com.taltedex.common.flutter.plugin.webview;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

public class MyWebViewFlutterPlugin implements FlutterPlugin {

    /**
     * Dart code must request this exact view type to get this factory's views.
     */
    public static final String VIEW_TYPE_ID = "plugins.flutter.io/eh_common_web_view";
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Log.d("messon", "onAttachedToEngine");
        BinaryMessenger messenger = binding.getBinaryMessenger();
        //将PlatformView注册到Flutter infrastructure
        binding.getPlatformViewRegistry().registerViewFactory(
                VIEW_TYPE_ID, new MyWebViewFactory(messenger));
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Log.d("messon", "onDetachedFromEngine");
    }


}
