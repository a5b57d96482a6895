/*
 * Restores the target's scale to 1 when an animator ends or is canceled, and runs the optional
 * action only when the animator ends without a cancel. The flag is cleared after each end, so the
 * listener can be reused.
 */
package taltedex.eh.com.home.view.home.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 动画监听
 **/
class HomePageV2FragAnimActionListener(
    private val target: View,
    private val actionRun: (() -> Unit)?,
) : AnimatorListenerAdapter() {

    private var canceled = false

    override fun onAnimationCancel(animation: Animator) {
        canceled = true
        target.scaleX = 1f
        target.scaleY = 1f
    }

    override fun onAnimationEnd(animation: Animator) {
        target.scaleX = 1f
        target.scaleY = 1f
        if (!canceled) actionRun?.invoke()
        canceled = false
    }
}
