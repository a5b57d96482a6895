/*
 * Runnable that calls the fragment's showAction with the captured view when the view's message
 * queue runs it.
 */
package taltedex.eh.com.home.view.home.v2

import android.view.View

/**
 * 视图 attach 后 post 执行显示
 **/
class HomePageV2FragShowActionRunnable(
    private val frag: HomePageV2Frag,
    private val v: View,
) : Runnable {

    override fun run() {
        frag.showAction(v)
    }
}
