package com.taltedex.common.flutter.v3_0

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.taltedex.common.flutter.PopWindowFlutterAct
import java.io.Serializable

/**
 * Opens pages for FlutterBoost. Native page names in nativePages go to nativeOpener; any other
 * native page is an ARouter path. Flutter pages open in TaltedexFlutterAct, or in
 * PopWindowFlutterAct when the arguments carry isPopWindow = true.
 */
class ARouterFlutterBoostDelegate(
    private val nativePages: List<String>,
    private val nativeOpener: (FlutterBoostRouteOptions) -> Unit
) : FlutterBoostDelegate {

    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
        if (options.pageName() in nativePages) {
            nativeOpener(options)
            return
        }
        ARouter.getInstance().build(options.pageName())
            .with(mapToBundle(options.arguments()))
            .navigation(FlutterBoost.instance().currentActivity(), options.requestCode())
    }

    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
        val from = FlutterBoost.instance().currentActivity() ?: return
        val container = if (options.arguments()?.get("isPopWindow") == true) {
            PopWindowFlutterAct::class.java
        } else {
            TaltedexFlutterAct::class.java
        }
        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(container)
            .url(options.pageName())
            .urlParams(options.arguments())
            .build(from)
        from.startActivityForResult(intent, options.requestCode())
    }

    companion object {
        /**
         * Typed extras for strings, numbers and booleans; other values go as Serializable, or as
         * their text.
         */
        @JvmStatic
        fun mapToBundle(params: Map<String, Any?>?): Bundle {
            val bundle = Bundle()
            params?.forEach { (key, value) ->
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Serializable -> bundle.putSerializable(key, value)
                    else -> bundle.putString(key, value?.toString())
                }
            }
            return bundle
        }
    }
}
