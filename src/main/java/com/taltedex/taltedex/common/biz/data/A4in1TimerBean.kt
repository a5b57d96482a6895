/*
 * Holds a timer's left and total time, pause flag, and mutable showTip.
 */
package com.taltedex.taltedex.common.biz.data

data class A4in1TimerBean(
        val timeLeft: Int?,
        val totalTime: Int?,
        val isPause : Boolean,
        var showTip : Boolean = false
)
