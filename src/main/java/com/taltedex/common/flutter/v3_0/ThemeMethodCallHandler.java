/*
 * Answers Flutter calls for the single "ThemeMode" setting on the native side. "singleGet" returns
 * the mode stored in AppSp, and "singlePut" stores a non-null value and then applies it as the
 * app-wide AppCompat night mode. The static helpers let other native code apply a mode or push a
 * "themeChanged" event to Flutter.
 */
package com.taltedex.common.flutter.v3_0;

import androidx.appcompat.app.AppCompatDelegate;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import taltedex.eh.com.datalibrary.configure.AppSp;

/**
 * Native 承接 Flutter 侧单一主题配置变化。
 * Flutter 写入 AppSp 后，通知 native 切换全局 AppCompatDelegate 夜间模式。
 */
public class ThemeMethodCallHandler implements NativeMethodCallHandler {


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("singleGet".equals(call.method) || "singlePut".equals(call.method)) {
            String type = call.argument("type");
            if ("ThemeMode".equals(type)) {
                if ("singleGet".equals(call.method)) {
                    result.success(AppSp.getInstance().getThemeMode());
                } else {
                    String value = call.argument("value");
                    // A null value is neither stored nor applied, but the call still gets a null
                    // success reply.
                    if (value != null) {
                        AppSp.getInstance().setThemeMode(value);
                        applyThemeMode(value);
                    }
                    result.success(null);
                }
                return;
            }
        }
    }

    public static void applyThemeMode(String mode) {
        // Any string other than "dark" or "light", including "system", falls back to following the
        // system setting. A null mode throws, because a String switch cannot take null.
        switch (mode) {
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "system":
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }

    public static void notifyFlutterThemeChanged(String mode) {
        FlutterMethodChannel.invokeMethod("themeChanged", mode);
    }
}
