/*
 * One-shot attach listener: on the first attach it removes itself from target, then posts a
 * runnable that calls the fragment's showAction with the attached view.
 */
package taltedex.eh.com.home.view.home.v2

import android.view.View

/**
 * 视图 attach 监听
 **/
class HomePageV2FragShowActionAttachListener(
    private val target: View,
    private val frag: HomePageV2Frag,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        target.removeOnAttachStateChangeListener(this)
        v.post(HomePageV2FragShowActionRunnable(frag, v))
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
