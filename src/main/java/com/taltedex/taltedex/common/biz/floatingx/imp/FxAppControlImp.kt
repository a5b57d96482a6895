/*
 * Shows one floating view inside the content frame of an activity, not in a window of its own. The
 * view is inflated once and reused. The shown flag decides whether attach may place it: show sets
 * the flag and attaches to the current activity, hide clears the flag and unhooks the view, and
 * detach removes the view only from the activity given.
 */
package com.taltedex.taltedex.common.biz.floatingx.imp

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.taltedex.taltedex.common.biz.floatingx.FloatingX
import com.taltedex.taltedex.common.biz.floatingx.assist.helper.FxAppHelper
import com.taltedex.taltedex.common.biz.floatingx.listener.control.IFxAppControl
import com.taltedex.taltedex.common.biz.floatingx.view.FxViewHolder

/**
 * The window's view is made at install; while shown it is laid into the content of the current
 * activity, at the helper's gravity and offsets.
 */
internal class FxAppControlImp(private val helper: FxAppHelper) : IFxAppControl {
    /**
     * Inflated with no parent, so the root layout params in the XML are dropped and attach
     * supplies WRAP_CONTENT params instead.
     */
    private val view: View = LayoutInflater.from(helper.context).inflate(helper.layoutId, null)
    private var shown = false

    override val viewHolder: FxViewHolder? = FxViewHolder(view)

    override fun show() {
        // The flag is set first because attach returns early while it is false.
        shown = true
        (FloatingX.currentActivity() ?: helper.context as? Activity)?.let { attach(it) }
    }

    override fun hide() {
        shown = false
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun isShow(): Boolean = shown

    override fun cancel() {
        hide()
        FloatingX.uninstall(this)
    }

    fun attach(activity: Activity) {
        // While hidden, calls for any activity do nothing, so a hidden window stays hidden.
        if (!shown) return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        // Already in this activity's content, so its placement is left as it is.
        if (view.parent === content) return
        (view.parent as? ViewGroup)?.removeView(view)
        content.addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                helper.gravity.value
            )
        )
        view.translationX = helper.offsetX
        view.translationY = helper.offsetY
    }

    fun detach(activity: Activity) {
        val content = activity.findViewById<View>(android.R.id.content)
        // Removes the view only when this activity's content holds it, so detaching another
        // activity leaves the window where it is.
        if (view.parent === content) (content as ViewGroup).removeView(view)
    }
}
