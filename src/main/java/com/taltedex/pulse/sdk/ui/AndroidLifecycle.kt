package com.taltedex.pulse.sdk.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the host's activities: the app goes to the background when its last started activity
 * stops and comes back when one starts again; the resumed activity is held weakly.
 */
internal class AndroidLifecycle(
    private val onBackground: () -> Unit,
    private val onForeground: () -> Unit,
) : Application.ActivityLifecycleCallbacks {

    /** Called after every activity resume. */
    @Volatile var onResumed: (() -> Unit)? = null

    private var started = 0
    @Volatile private var resumed: WeakReference<Activity>? = null
    private val nextResume = ArrayList<() -> Unit>()

    fun resumedActivity(): Activity? = resumed?.get()

    fun isResumed(activity: Activity): Boolean = resumed?.get() === activity

    /** Runs [block] once, on the main thread, when an activity next resumes. */
    fun onNextResume(block: () -> Unit) {
        synchronized(nextResume) { nextResume.add(block) }
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) onForeground()
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) onBackground()
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
        val blocks = synchronized(nextResume) { nextResume.toList().also { nextResume.clear() } }
        blocks.forEach { it() }
        onResumed?.invoke()
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
