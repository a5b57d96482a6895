package com.taltedex.taltedex.common.biz.floatingx

import android.app.Activity
import com.taltedex.taltedex.common.biz.floatingx.assist.helper.FxAppHelper
import com.taltedex.taltedex.common.biz.floatingx.imp.FxAppControlImp
import com.taltedex.taltedex.common.biz.floatingx.listener.control.IFxAppControl
import java.lang.ref.WeakReference

/**
 * App-scoped floating windows: each installed window follows the resumed activity (told by
 * FxAppLifecycleProvider) while it is shown. Installing with a tag already in use replaces that
 * window.
 */
object FloatingX {
    private val controls = LinkedHashMap<String?, FxAppControlImp>()
    private var topActivity: WeakReference<Activity>? = null

    @JvmStatic
    fun install(helper: FxAppHelper): IFxAppControl {
        controls.remove(helper.tag)?.cancel()
        return FxAppControlImp(helper).also { controls[helper.tag] = it }
    }

    internal fun currentActivity(): Activity? = topActivity?.get()

    internal fun uninstall(control: FxAppControlImp) {
        controls.values.remove(control)
    }

    internal fun onActivityResumed(activity: Activity) {
        topActivity = WeakReference(activity)
        controls.values.toList().forEach { it.attach(activity) }
    }

    internal fun onActivityDestroyed(activity: Activity) {
        if (topActivity?.get() === activity) topActivity = null
        controls.values.toList().forEach { it.detach(activity) }
    }
}
