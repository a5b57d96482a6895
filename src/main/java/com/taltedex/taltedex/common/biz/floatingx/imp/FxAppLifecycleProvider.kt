/*
 * Forwards two lifecycle events to FloatingX, resume and destroy, and ignores the other five. It
 * has effect only once registered with the Application as activity lifecycle callbacks.
 */
package com.taltedex.taltedex.common.biz.floatingx.imp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.taltedex.taltedex.common.biz.floatingx.FloatingX

/** Tells FloatingX which activity is in front, so app-scoped windows move along. */
class FxAppLifecycleProvider : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        FloatingX.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        FloatingX.onActivityDestroyed(activity)
    }
}
