/*
 * Attaches the app's three Flutter plugins to a given engine; a null engine is skipped.
 */
package com.taltedex.common.flutter.plugin;

import com.taltedex.common.flutter.plugin.socket.SocketFlutterPlugin;
import com.taltedex.common.flutter.plugin.webview.MyWebViewFlutterPlugin;
import com.taltedex.common.flutter.v3_0.AppFlutterPlugin;

import io.flutter.embedding.engine.FlutterEngine;

public class PluginUtils {


    public static void registerWith(FlutterEngine flutterEngine) {
        if (flutterEngine == null) {
            return;
        }
        // Exceptions are printed and swallowed, so a failure in one add leaves the plugins after
        // it unregistered.
        try {
            flutterEngine.getPlugins().add(new AppFlutterPlugin("com.taltedex.lib_flutter/native_flutter"));
            flutterEngine.getPlugins().add(new SocketFlutterPlugin());
            flutterEngine.getPlugins().add(new MyWebViewFlutterPlugin());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
