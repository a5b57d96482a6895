/*
 * Runnable that passes the captured output to the fragment's testPopTip when the posted message
 * runs.
 */
package taltedex.eh.com.home.view.home.v2

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput

/**
 * 视图 attach 后 post 执行 testPopTip
 **/
class HomePageV2FragTestPopTipRunnable(
    private val frag: HomePageV2Frag,
    private val output: DayUnitDSOutput,
) : Runnable {

    override fun run() {
        frag.testPopTip(output)
    }
}
