/*
 * Shows an app-wide floating countdown bubble for a test timer and hands off to the Flutter
 * TimerPage. startTimer replaces any existing bubble, installs a FloatingX view and stores the
 * TestTimerBean as showBean. It then wires the CountdownView so ticks update the text and ripple,
 * and the end raises a one-time upload prompt. Tapping the bubble, or calling startTimerPage with
 * the same type, opens TimerPage with the remaining time and tears the bubble down through cancel.
 * rippleView and countdownView are looked up through iFxAppControl on each access, so both are
 * null once cancel clears it.
 */
package com.taltedex.taltedex.common.biz.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.data.TestTimerBean
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.floatingx.FloatingX
import com.taltedex.taltedex.common.biz.floatingx.assist.FxDisplayMode
import com.taltedex.taltedex.common.biz.floatingx.assist.FxGravity
import com.taltedex.taltedex.common.biz.floatingx.assist.FxScopeType
import com.taltedex.taltedex.common.biz.floatingx.assist.helper.FxAppHelper
import com.taltedex.taltedex.common.biz.floatingx.listener.control.IFxAppControl
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.view.CountdownView
import com.taltedex.taltedex.common.biz.view.RippleView
import com.taltedex.taltedex.common.biz.view.TimeCallback
import com.taltedex.taltedex.common.biz.view.getDp
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

object TestTimerUtils {

    private val tag = "TestTimer"

    private var iFxAppControl: IFxAppControl? = null
    private var showBean: TestTimerBean? = null


    private val rippleView: RippleView? get() = iFxAppControl?.viewHolder?.getViewOrNull<RippleView>(AppResources.id.rippleView)

    private val countdownView: CountdownView? get() = iFxAppControl?.viewHolder?.getViewOrNull<CountdownView>(AppResources.id.cd)

    fun startTimer(
        activity: Activity?,
        bean: TestTimerBean,
    ) {
        if (activity == null) return
        // Removes any earlier bubble first, so only one countdown runs at a time.
        cancel()
        val control = FloatingX.install(
            FxAppHelper.builder()
                .setContext(activity)
                .setLayout(AppResources.layout.test_timer_icon)
                .setScopeType(FxScopeType.APP)
                .setEnableLog(false)
                .setTag(tag)
                .setDisplayMode(FxDisplayMode.ClickOnly)
                .setGravity(FxGravity.RIGHT_OR_BOTTOM)
                .setOffsetXY(-13.getDp(), -150.getDp())
                .build()
        )
        control.show()
        // Must be assigned before initTimer, because the countdownView and rippleView getters read
        // it.
        iFxAppControl = control
        initTimer(bean)

        TrackerUtils.trackEvent("Tests/Countdown/PV")
    }

    internal fun cancel() {
        // Marking the old bean as shown makes any later end callback for it return without showing
        // the prompt.
        this.showBean?.showTip = true
        countdownView?.cancel()
        rippleView?.setShow(false)
        iFxAppControl?.cancel()

        this.showBean = null
        iFxAppControl = null
    }

    private fun initTimer(
        showBean: TestTimerBean,
    ) {
        this.showBean = showBean
        val contentView = iFxAppControl?.viewHolder ?: return
        val cd = countdownView ?: return
        // A null timeLeft or totalTime counts as 0.
        val leftCnt = showBean.timeLeft ?: 0
        cd.setProgress(showBean.totalTime ?: 0, leftCnt)
        val tvTime = contentView.getViewOrNull<TextView>(AppResources.id.tv_text)
        setTimeText(tvTime, showBean, leftCnt)
        cd.timeCall = object : TimeCallback {
            override fun end() {
                // showTip limits the prompt to once per bean, and cancel sets it as well.
                if (showBean.showTip) {
                    return
                }
                setTimeText(tvTime, showBean, 0)
                showBean.showTip = true
                // With no current activity no dialog appears, and because showTip is already true
                // it is not retried.
                ActivityManagerUtil.getCurrentAct()?.let { activity ->
                    NewCommonMessageDialog.Builder(activity)
                        .setContent(AppResources.string.tests_time_to_upload)
                        .setShowOneBtn(true)
                        .setLeftText(AppResources.string.common_go_big) {
                            AppUtils.tryOpenModule(
                                ActivityManagerUtil.getCurrentAct(),
                                "https://app.example/inapp/autoScanTests?pageType=${showBean.type}&opk=67&in=Timer"
                            )
                            TrackerUtils.trackEvent("Tests/Tip/Click")
                        }
                        .setTitle(AppResources.string.common_tip)
                        .setShowClose(true)
                        .setLeftBtnType(1)
                        .setOnDismissListener {
                            // Dismissing the prompt, however it happens, removes the bubble.
                            cancel()
                        }
                        .show()
                }
            }

            override fun timeLeft(timeLeft: Int) {
                // Shows timeLeft + 1. For example, a callback value of 9 shows "10s" and makes the
                // ripple visible, since 10 is not above 10.
                setTimeText(tvTime, showBean, timeLeft + 1)
            }

        }
        // A paused bean shows its starting time and progress without counting down.
        if (!showBean.isPause) {
            cd.startCountdown()
        }
        contentView.setOnClickListener(AppResources.id.ll) {
            jumpShowBean()
            TrackerUtils.trackEvent("Tests/Countdown/Click")
        }
    }

    private fun setTimeText(
        tvTime: TextView?,
        showBean: TestTimerBean,
        leftCnt: Int
    ) {
        // For example, 125 shows "02:05", 60 shows "01:00" and 59 shows "59s".
        if (leftCnt >= 60) {
            tvTime?.text = java.lang.String.format("%02d:%02d", leftCnt / 60, leftCnt % 60)
        } else {
            tvTime?.text = "${leftCnt}s"
        }
        // While not paused, the ripple appears only in the last 10 seconds.
        if (!showBean.isPause) {
            rippleView?.visibility = if (leftCnt > 10) View.GONE else View.VISIBLE
        }
    }

    fun startTimerPage(type: Int, context: Context?) {
        // The same type as the running bubble reopens TimerPage with the live remaining time. Any
        // other type, including when no bubble exists, discards the bubble and opens TimerPage
        // with only fromType.
        if (isSampleType(type)) {
            jumpShowBean()
        } else {
            cancel()
            FlutterPage.openFlutterPage(
                "TimerPage"
            ).withInt("fromType", type).navigation(context)
        }
    }

    private fun isSampleType(i: Int): Boolean {
        return showBean?.type == i
    }

    private fun jumpShowBean() {
        // Needs an installed bubble, a bean and a countdown view, or nothing opens.
        iFxAppControl?.viewHolder ?: return
        val showBean = showBean ?: return
        val cd = countdownView ?: return

        FlutterPage.openFlutterPage(
            "TimerPage"
        )
            .apply {
                showBean.type?.let { type -> withInt("fromType", type) }
                // haveTime is divided by 1000 with truncation, so 90500 becomes 90.
                withInt("timeLeft", (cd.haveTime / 1000).toInt())
                withString("initPause", if (showBean.isPause) "1" else "0")
                showBean.totalTime?.let { totalTime -> withInt("totalTime", totalTime) }
            }
            .navigation()

        // Closing the bubble after navigating also marks the bean as shown, so its end prompt
        // cannot fire.
        cancel()
    }

    fun isShow(): Boolean = iFxAppControl?.isShow() == true

    /**
     * Unlike cancel, this keeps the control, bean and countdown, so the bubble can be shown again.
     */
    fun hide() {
        iFxAppControl?.hide()
    }

}
