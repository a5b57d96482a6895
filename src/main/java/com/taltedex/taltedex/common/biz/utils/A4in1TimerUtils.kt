package com.taltedex.taltedex.common.biz.utils

import android.app.Activity
import com.taltedex.taltedex.common.biz.data.A4in1TimerBean
import com.taltedex.taltedex.common.biz.route.FlutterPage
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * A4in1 timer management utility
 */
object A4in1TimerUtils : BaseTimerUtils() {

    private const val TAG = "A4in1Timer"

    private var timerBean: A4in1TimerBean? = null

    override val timerTag: String = "A4in1Timer"

    override fun onTimerStarted() {
        AppLog.d("A4in1TimerUtils: Timer started")
    }

    override fun onTimerEnd() {
        // Clear timer state when complete
        cancel()
    }

    override fun onTimerClick() {
        // Navigate to A4in1 timer details page
        FlutterPage.openFlutterPage("a4in1/container", null)
        AppLog.d("A4in1TimerUtils: Timer clicked")
        // Clear timer state when clicked
        cancel()
    }


    /**
     * Start timer
     */
    fun startTimer(activity: Activity?, bean: A4in1TimerBean) {
        // With no activity, nothing starts and the previously stored bean is kept.
        if (activity == null) return
        
        timerBean = bean
        
        // A null timeLeft or totalTime is passed on as 0.
        val timeLeft = bean.timeLeft?.toInt() ?: 0
        val totalTime = bean.totalTime?.toInt() ?: 0
        startTimer(activity, timeLeft, totalTime, bean.isPause)
    }

    /**
     * Cancel timer and reset state
     */
    override fun cancel() {
        // The bean gets showTip = true before its reference is dropped, so any other holder of the
        // same bean instance sees the flag.
        timerBean?.showTip = true
        timerBean = null
        super.cancel()
    }
}
