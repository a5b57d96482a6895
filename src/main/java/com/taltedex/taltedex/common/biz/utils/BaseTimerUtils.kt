/*
 * Base class for countdown timers shown in an app-wide floating view. startTimer cancels any
 * current float and installs a new one from test_timer_icon, tagged with timerTag. It shows the
 * float, wires up the CountdownView in initTimer, then calls onTimerStarted. Subclasses supply the
 * tag plus the end, click and start hooks. The float control is the shared state: cancel stops the
 * countdown, hides the ripple, cancels the float and drops the reference.
 */
package com.taltedex.taltedex.common.biz.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.floatingx.FloatingX
import com.taltedex.taltedex.common.biz.floatingx.assist.FxDisplayMode
import com.taltedex.taltedex.common.biz.floatingx.assist.FxGravity
import com.taltedex.taltedex.common.biz.floatingx.assist.FxScopeType
import com.taltedex.taltedex.common.biz.floatingx.assist.helper.FxAppHelper
import com.taltedex.taltedex.common.biz.floatingx.listener.control.IFxAppControl
import com.taltedex.taltedex.common.biz.view.CountdownView
import com.taltedex.taltedex.common.biz.view.RippleView
import com.taltedex.taltedex.common.biz.view.TimeCallback
import com.taltedex.taltedex.common.biz.view.dp

abstract class BaseTimerUtils {
    /**
     * Only startTimer assigns this and only cancel clears it. A null value means no float is
     * installed.
     */
    var iFxAppControl: IFxAppControl? = null
        private set

    /**
     * Views are looked up through the float's view holder, so both accessors return null when no
     * float is installed or the id is absent.
     */
    protected fun getCountdownView() = iFxAppControl?.viewHolder?.getViewOrNull(R.id.cd) as CountdownView?
    protected fun getRippleView() = iFxAppControl?.viewHolder?.getViewOrNull(R.id.rippleView) as RippleView?


    protected abstract val timerTag: String

    /**
     * Stops the countdown before releasing the float. After this, getRemainingTime returns 0 and
     * isShow returns false.
     */
    open fun cancel(){
        getCountdownView()?.cancel()
        getRippleView()?.setShow(false)
        iFxAppControl?.cancel()
        iFxAppControl = null
    }



    /**
     * At 60 seconds or more it shows mm:ss, so 125 gives 02:05. Below 60 it shows seconds, so 45
     * gives 45s.
     */
    private fun setTimeText(tv: TextView?, showChart: Boolean, utils: BaseTimerUtils, time: Int) {
        // 计算分钟和秒
        if (time >= 60) {
            val minutes = time / 60
            val remainingSeconds = time % 60
            // 格式化为 00:00 格式
            tv?.let {
                val formattedTime = String.format("%02d:%02d", minutes, remainingSeconds)
                tv.text = formattedTime
            }
        } else {
            tv?.text = "${time}s"
        }

        // 如果有 ripple 动画，则根据 time 判断是否显示
        if (!showChart) utils.getRippleView()?.let {
            // The ripple is visible only in the last 10 seconds: 11 hides it and 10 shows it. In
            // chart mode the ripple is left untouched.
            it.visibility = if (time > 10) View.GONE else View.VISIBLE
        }
    }

    /**
     * @param seconds 剩余时间，单位/秒
     * @param progress 总时间，单位/秒
     * @param showChart 是否显示计时记录
     */
    protected open fun initTimer(seconds: Int, progress: Int, showChart: Boolean) {

        // Does nothing when no float is installed, so it has to run after startTimer has assigned
        // the float.
        iFxAppControl?.apply {
            viewHolder?.apply {
                getCountdownView()?.apply {
                    // 设置总时长
                    setProgress(progress, seconds)
                    // The text starts from the full remaining seconds, before any tick arrives.
                    val tv = getViewOrNull(R.id.tv_text) as TextView?
                    setTimeText(tv,showChart,this@BaseTimerUtils,seconds)
                    // 剩余时间回调
                    timeCall = object : TimeCallback {
                        override fun timeLeft(haveTime: Int) {
                            // Adds 1 to the callback value before displaying it, so the shown
                            // second is one above haveTime.
                            setTimeText(tv,showChart,this@BaseTimerUtils,haveTime+1)
                        }

                        // Shows 0s first, then hands control to the subclass.
                        override fun end() {
                            setTimeText(tv,showChart,this@BaseTimerUtils,0)
                            onTimerEnd()
                        }
                    }
                    // In chart mode the countdown is configured but not started here.
                    if (!showChart) {
                        // 曲线图表示，暂停状态不开始计时
                        startCountdown()
                    }
                    //设置统一事件
                    setOnClickListener(R.id.ll) {
                        onTimerClick()
                    }
                }
            }
        }
    }

    /**
     * Truncates haveTime to Int, and gives 0 when there is no countdown view.
     */
    fun getRemainingTime() = getCountdownView()?.haveTime?.toInt()?:0

    fun hide() {
        iFxAppControl?.hide()
    }

    fun isShow() = iFxAppControl?.isShow()?:false

    protected abstract fun onTimerEnd()
    protected abstract fun onTimerClick()
    protected abstract fun onTimerStarted()

    /**
     * A null activity returns without cancelling the current timer.
     */
    fun startTimer(mActivity: Activity?,seconds: Int, progress: Int,showChart: Boolean) {
        mActivity ?: return
        // Cancelling first stops the old countdown and float, so each instance has at most one
        // float.
        cancel()
        iFxAppControl = FloatingX.install(
            FxAppHelper.builder()
                .setContext(mActivity)
                .setLayout(R.layout.test_timer_icon)
                .setScopeType(FxScopeType.APP)
                .setEnableLog(false)
                .setTag(timerTag)
                .setDisplayMode(FxDisplayMode.ClickOnly)
                .setGravity(FxGravity.RIGHT_OR_BOTTOM)
                .setOffsetXY(-13.dp, -150.dp)
                .build()
        ).apply {
            show()
        }
        // Runs after the float is assigned and shown, because initTimer reaches its views through
        // iFxAppControl.
        initTimer(seconds, progress, showChart)
        onTimerStarted()
    }
}
