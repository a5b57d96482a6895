/*
 * Configures FlutterBoost for the application. Page opens that reach the delegate's callback are
 * forwarded to PageRouter with FlutterBoost's current activity, and each engine gets its plugins
 * through PluginUtils. The setup options come from FlutterBoostSetupOptionsFactory.
 */
package com.taltedex.common.flutter

import com.idlefish.flutterboost.FlutterBoost
import com.taltedex.common.flutter.plugin.PluginUtils
import com.taltedex.common.flutter.v3_0.ARouterFlutterBoostDelegate
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils
import android.app.Application
import io.flutter.embedding.engine.FlutterEngine

object FlutterStarter {

    fun setup(app: Application) {
        FlutterBoost.instance().setup(
            app,
            ARouterFlutterBoostDelegate(
                listOf(
                    "webView",
                    "pregnancyPlan",
                    "shareCommunity",
                    "openNativeFlutterPage",
                    "openNativePage",
                    "openLink"
                ),
                { options ->
                    PageRouter.openPageByUrl(
                        FlutterBoost.instance().currentActivity(),
                        options.pageName(),
                        options.arguments(),
                        options.requestCode()
                    )
                }
            ),
            { engine: FlutterEngine? -> PluginUtils.registerWith(engine) },
            FlutterBoostSetupOptionsFactory.create(app)
        )
        // This is assigned as a lambda, so the current activity is read each time QuickSurveyUtils
        // asks for it rather than being fixed at setup time.
        QuickSurveyUtils.actArguments = { FlutterBoost.instance().currentActivity() }
    }
}
