/*
 * Decides whether the app is in the foreground by counting started activities and requiring a
 * resume since the count last rose from zero. Only activities that are LifecycleOwner are counted.
 * Every state change and the isForeground read are synchronized on the instance.
 */
package com.taltedex.taltedex.common.biz.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

class ForegroundState : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var resumedSinceBackground = false

    @get:Synchronized
    val isForeground: Boolean
        get() = startedCount > 0 && resumedSinceBackground

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        if (counts(activity)) onStarted()
    }

    override fun onActivityResumed(activity: Activity) {
        if (counts(activity)) onResumed()
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        if (counts(activity)) onStopped()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    @Synchronized
    fun onStarted() {
        // When the first counted activity starts after the app was in the background, the resume
        // flag is reset. The app therefore stays background until a resume actually arrives.
        if (startedCount == 0) {
            resumedSinceBackground = false
        }
        startedCount += 1
    }

    @Synchronized
    fun onResumed() {
        resumedSinceBackground = true
    }

    @Synchronized
    fun onStopped() {
        // This guard keeps the count at zero or above when a stop arrives without a matching
        // counted start.
        if (startedCount > 0) {
            startedCount -= 1
        }
    }

    companion object {
        @JvmStatic
        fun counts(activity: Any): Boolean {
            return activity is LifecycleOwner
        }
    }
}
