/*
 * One-shot attach listener: on the first attach it removes itself from target, then posts a
 * runnable that passes the captured output to the fragment's testPopTip.
 */
package taltedex.eh.com.home.view.home.v2

import android.view.View
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput

/**
 * 视图 attach 监听
 **/
class HomePageV2FragTestPopTipAttachListener(
    private val target: View,
    private val frag: HomePageV2Frag,
    private val output: DayUnitDSOutput,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        target.removeOnAttachStateChangeListener(this)
        v.post(HomePageV2FragTestPopTipRunnable(frag, output))
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
