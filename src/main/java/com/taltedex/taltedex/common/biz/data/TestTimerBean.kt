/*
 * Timer data with a nullable type code; only showTip can change.
 */
package com.taltedex.taltedex.common.biz.data

data class TestTimerBean(
        val type : Int?,
        val timeLeft: Int?,
        val totalTime: Int?,
        val isPause : Boolean,
        var showTip : Boolean = false
)
