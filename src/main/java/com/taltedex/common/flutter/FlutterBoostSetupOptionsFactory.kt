package com.taltedex.common.flutter

import android.app.Application
import com.idlefish.flutterboost.FlutterBoostSetupOptions

/**
 * Start-up options of the shared Flutter engine: the default entry point and initial route.
 */
object FlutterBoostSetupOptionsFactory {

    fun create(app: Application): FlutterBoostSetupOptions = FlutterBoostSetupOptions.Builder().build()
}
