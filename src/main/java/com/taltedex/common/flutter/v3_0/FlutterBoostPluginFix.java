/*
 * Uses reflection to overwrite the private requestCode field of the FlutterBoostPlugin registered
 * on a given engine with a fixed large value.
 */
package com.taltedex.common.flutter.v3_0;

import com.idlefish.flutterboost.FlutterBoostPlugin;

import io.flutter.embedding.engine.FlutterEngine;

import java.lang.reflect.Field;

public class FlutterBoostPluginFix {
    /**
     * 通过反射重置FlutterBoostPlugin内部的requestCode。
     */
    public static void setDefaultRequestCode(FlutterEngine engine) {
        try {
            FlutterBoostPlugin plugin = (FlutterBoostPlugin) engine.getPlugins().get(FlutterBoostPlugin.class);
            Field requestCodeField = plugin.getClass().getDeclaredField("requestCode");
            requestCodeField.setAccessible(true);
            requestCodeField.set(plugin, 1000000000);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field is absent or inaccessible, only a stack trace is printed and the plugin
            // keeps its own value.
            e.printStackTrace();
        }
    }
}
