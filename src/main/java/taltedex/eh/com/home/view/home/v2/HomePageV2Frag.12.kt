package taltedex.eh.com.home.view.home.v2

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnAttach
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import com.ruffian.library.widget.RTextView
import androidx.core.content.ContextCompat
import java.util.Date
import java.util.Locale
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.eventBusMsg.TempUnitChangedMsg
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.utils.TrackPregnancyAnimationUtils
import taltedex.eh.com.home.view.fourinone.TestPlanHomeSnapshotRepository
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DarkModeUtils
import taltedex.eh.com.utillibrary.util.DateUtil
import androidx.core.text.TextUtilsCompat

class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback, HomePageCallback {
    var countdownRunnable: Runnable? = null
    private var revisionInterface: HomeRevisionContract.HomeRevisionInterface? = null
    private var v2Presenter: HomePageV2Presenter? = null


    private var hasTrackPregnancyAnimPlayed = false


    private var currentDate = Date()
    private var presenter: HomeRevisionPresenter? = null


    private var isFirstTestAnim = false

    /**
     * 显示追踪怀孕图标
     */
    private fun showTrackPregnancy(
        output: DayUnitDSOutput?,
        date: Date?,
    ) {
        val tvName = getView<TextView>(R.id.tv_name)
        var icon = R.drawable.ic_home_type_other
        if (output == null) {
            val lastIsMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
            tvName?.setText(
                if (lastIsMis) {
                    com.taltedex.taltedex.common.biz.R.string.home_miscarriage_title_tip
                } else {
                    com.taltedex.taltedex.common.biz.R.string.homepage_log_period
                }
            )
        } else {
            tvName?.text = HomeTopTitleUtils.getInstance().getTopTitle(output, context, output.isPredictPeriod)
            // A late cycle keeps the generic icon. State 1 is the period icon, and state 2 is
            // luteal after DPO, else ovulation.
            if (!output.isLate) {
                icon = when (output.getPeriodState()) {
                    1 -> R.drawable.ic_home_type_period
                    2 -> if (output.isDPO) {
                        R.drawable.ic_home_type_luteal_phase
                    } else {
                        R.drawable.ic_home_type_ovu
                    }
                    else -> R.drawable.ic_home_type_ovu
                }
            }
        }
        getView<ImageView>(R.id.iv_home_name_icon)?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(icon)
        }


        // The button shows only for a late cycle on today's date. In track-cycle mode a positive
        // HCG test on that day is also required.
        var visible = output?.isLate == true && DateUtil.isSameDay(date, Date())
        if (visible && TrackCommonUtils.isTrackCycle()) {
            val dayTestList = presenter?.getDayTestList(output)
            val haveHCGPos = dayTestList?.haveHCGPos() == true
            visible = haveHCGPos
        }
        // The page-view event is sent only when pvTrackInterval allows it for this date.
        if (visible && pvTrackInterval("Homepage/Top/TrackPreg/PV", date)) {
            TrackerUtils.trackEvent("Homepage/Top/TrackPreg/PV")
            TrackerUtilsV2.trackEventPV(
                "track_pregnancy_button_viewed",
                "Top Image",
                "Track Pregnancy Button",
                "Homepage Manager",
                commonParams = homeTopCommonParams()
            )
        }
        setVisibility(R.id.iv_question, visible)
        setClickListener(R.id.iv_question) { showDayDetail(output) }
        setVisibility(R.id.iv_ai_copy_help, visible)
        setClickListener(R.id.iv_ai_copy_help) { showDayDetail(output) }



        setClickListener(R.id.tv_track_pregnancy) {
            FlutterPage.switchPregnancy(
                activity,
                "1",
                if (v2Presenter?.showFullChartOrSlide() == true) "21"
                else "16"
            )
            trackPageEvent("Homepage/Top/TrackPreg/Click")
            TrackerUtilsV2.trackEventClick(
                "track_pregnancy_button_clicked",
                "Top Image",
                "Track Pregnancy Button",
                commonParams = homeTopCommonParams()
            )
        }

        if(visible) {
            // The entrance animation runs once per fragment instance, and its callback then
            // decides the container's visibility. Later calls show the container directly.
            if (!hasTrackPregnancyAnimPlayed) {
                // If either view is missing, the method returns without changing the container's
                // visibility.
                val ivTrackPregnancy = getView<ImageView>(R.id.iv_tack_pregnancy) ?: return
                val trackPregnancy = getView<TextView>(R.id.tv_track_pregnancy) ?: return
                val lp = ivTrackPregnancy.layoutParams as? ViewGroup.MarginLayoutParams
                lp?.let {
                    it.marginStart = resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_4_dp).toInt()
                    ivTrackPregnancy.layoutParams = it
                }

                startTrackPregnancyAnimation(ivTrackPregnancy, trackPregnancy) {
                    setVisibility(R.id.fl_track_pregnancy, it)
                }
                // The flag is set after the call, so the guard inside startTrackPregnancyAnimation
                // lets this first run through.
                hasTrackPregnancyAnimPlayed = true
                return
            }
            setVisibility(R.id.fl_track_pregnancy, true)
            return
        }

        setVisibility(R.id.fl_track_pregnancy, false)
    }

private fun startTrackPregnancyAnimation(
    iv: ImageView,
    tv: TextView,
    callback: (Boolean) -> Unit
) {
    if (hasTrackPregnancyAnimPlayed) return
    TrackPregnancyAnimationUtils.startNewChartTrackPregnancyAnimation(iv, tv, resources, callback)
}


    /**
     * Any earlier countdown is stopped first, so only one runnable ever re-posts itself on the
     * first value view.
     */
    private fun startCountdownTimer(resp: CalendarBannerResp) {
        stopCountdownTimer()
        val tv1 = getView<RTextView>(R.id.tv_bottom_time_value1, keepView = true) ?: return
        val tv2 = getView<RTextView>(R.id.tv_bottom_time_value2, keepView = true) ?: return
        val tv3 = getView<RTextView>(R.id.tv_bottom_time_value3, keepView = true) ?: return
        val tvUnit1 = getView<TextView>(R.id.tv_bottom_time_unit1, keepView = true)
        val tvUnitHour = getView<TextView>(R.id.tv_bottom_time_unit2, keepView = true)
        val tvUnitMin = getView<TextView>(R.id.tv_bottom_time_unit3, keepView = true)
        val tvColon1 = getView<TextView>(R.id.tv_bottom_time_split1, keepView = true)
        val tvColon2 = getView<TextView>(R.id.tv_bottom_time_split2, keepView = true)

        val bgColor = resp.timeBgColor
        val textColor = resp.timeColor

        // Colors are applied before the end-time check, so a banner that is hidden right away
        // still has them set.
        listOf(tv1, tv2, tv3).forEach {
            it.helper.setBackgroundColorNormal(bgColor)
            it.setTextColor(textColor)
        }
        // Units and colons take the box background color as their text color so they match the
        // boxes.
        listOf(tvUnit1, tvUnitHour, tvUnitMin, tvColon1, tvColon2).forEach {
            it?.setTextColor(bgColor)
        }

        val endTime = resp.endTimeMillis
        // A non-positive end time means no countdown, and the banner is hidden at once.
        if (endTime <= 0L) {
            hideBottomBanner(resp)
            return
        }

        countdownRunnable = object : Runnable {
            override fun run() {
                // Remaining time until the banner ends, refreshed every second
                val remaining = endTime - System.currentTimeMillis()
                if (remaining <= 0L) {
                    hideBottomBanner(resp)
                    return
                }
                // For example, 3,725,000 ms left gives 3725 s, shown as 01:02:05. Hours are not
                // wrapped at 24, so 100 hours shows as "100".
                val totalSeconds = remaining / 1000L
                val hours = totalSeconds / 3600L
                val minutes = totalSeconds % 3600L / 60L
                val seconds = totalSeconds % 60L
                tv1.text = "%02d".format(hours)
                tv2.text = "%02d".format(minutes)
                tv3.text = "%02d".format(seconds)
                // The runnable re-posts itself on tv1, which is why stopCountdownTimer removes
                // callbacks from that same view.
                tv1.postDelayed(this, 1000L)
            }
        }
        tv1.post(countdownRunnable!!)
    }

    private fun startCycleReportAnimator() {
        val root = getView<View>(R.id.ll_cycle_report) ?: return
        if (!isAdded || context == null) return

        // A positive offset is flipped negative, but the animator then drives translationX from 0.
        val tx = root.translationX
        if (tx > 0) {
            root.translationX = -tx
        }
        val window = resources.getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_41_dp)
        val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        val startXOri = 0
        // In RTL locales the slide runs to the left, so the width is negated.
        val endXOri = if (isRtl) (-window) else window

        ValueAnimator.ofInt(startXOri, endXOri).run {
            addUpdateListener {
                val value = it.animatedValue as Int
                root.translationX = value.toFloat() * 1f
            }
            duration = 1500L
            start()
        }
    }

    /**
     * 停止倒计时
     */
    private fun stopCountdownTimer() {
        countdownRunnable?.let {
            // Removal must target the view the runnable was posted on, or the countdown keeps
            // running.
            getView<TextView>(R.id.tv_bottom_time_value1, keepView = true)?.removeCallbacks(it)
        }
        countdownRunnable = null
    }

    /**
     * Shows the TTC or pregnancy content for the selected date; returns null without a presenter.
     */
    private fun switchData(date: Date, isCount: Boolean, needShowIsLog: Boolean): Boolean? {
        var diffDay = false
        // For the same day, the callback runs only when isCount is set, otherwise false is
        // returned. A different day is passed on as diffDay.
        if (DateUtil.isSameDay(date, currentDate)) {
            AppLog.d("switchData 同一天的回调....")
            diffDay = false
            if (!isCount) return false
        } else {
            diffDay = true//不同日期

        }
        // Returns null when there is no presenter.
        return presenter?.judgPopDialog(date, isShowPregnancy(), diffDay) { lastPregnancyInfo, isLastMis ->
            val isPregnancy = isShowPregnancy()
            // After a miscarriage the choice is inverted, so TTC is shown while pregnancy mode is
            // on.
            val isShowTTC = if (isLastMis == true) isPregnancy else !isPregnancy
            if (isShowTTC) showTTC(date, needShowIsLog)  else showPregnancy(lastPregnancyInfo, date)
            true
        }
    }

    @Subcriber
    private fun tempUnitChangedMsg(msg: TempUnitChangedMsg) {
        // Redraws the bottom list when the temperature unit changes, so values follow the new
        // unit.
        refreshBottomRv(10L, false)
    }

    /**
     * Build cache key for the 4-in-1 / test plan snapshot of the given day.
     */
    private fun testPlanSnapshotKey(date: Date?): TestPlanHomeSnapshotRepository.Key? {
        val uid = MemData.userId
        // No key is built for a non-positive user id.
        if (uid <= 0L) return null
        val dayKey = DateUtil.getYYMMDDStr(date)
        // A null fingerprint becomes an empty string, so a key is still built.
        val fingerprint = fourInOneEntryStateFingerprint.orEmpty()
        return TestPlanHomeSnapshotRepository.Key(
            uidString = uid.toString(),
            dayKey = dayKey,
            fingerprint = fingerprint,
        )
    }


    private var fourInOneEntryStateFingerprint: String? = null


    /**
     * ovulation can test or pdg test
     */
    fun testPopTip(output: DayUnitDSOutput?,) {
        // A one-shot tip, shown only for today's date, a cycle that is not late and period state
        // 2.
        if (!isFirstTestAnim) return
        if (output == null || output.isLate || output.getPeriodState() != 2 ||
            !DateUtil.isSameDay(Date(output.date), Date())
        ) return

        val flTestView = getView<View>(R.id.fl_test) ?: return
        if (!flTestView.isAttachedToWindow) {
            // If not yet attached, this retries once the view is attached. The flag is still set,
            // so the tip can show then.
            flTestView.doOnAttach { it.post { testPopTip(output) } }
        } else {
            // A hidden view leaves the flag set, so a later call can still show the tip.
            if (!flTestView.isShown) return
            isFirstTestAnim = false
            var isOv: Boolean? = null
            // After DPO, an ovulation value of -2 gives the PdG tip. Before DPO, the ovulation tip
            // shows only when the previous day was in period state 1. Any other case shows
            // nothing.
            if (output.isDPO) {
                isOv = if (output.getHomePageOvulation() == -2) false else null
            } else {
                val flOutput: DayUnitDSOutput? =
                    presenter?.getDayUnitDSOutput(Date(output.date - DateUtil.oneDayTime))
                if (flOutput != null && flOutput.getPeriodState() == 1) {
                    isOv = true
                }
            }

            isOv?.let {
                AppLog.devLog("showTestPopTip")
                val clPopView = getView<View>(R.id.cl_pop_test) ?: return
                val ivPopTest = getView<ImageView>(R.id.iv_test)
                val tvPopTest = getView<TextView>(R.id.tv_test)
                // For the ovulation tip, the image and text are left as set in the layout.
                if (!it) {
                    ivPopTest?.setImageResource(R.drawable.ic_home_pdg_test)
                    tvPopTest?.setText(com.taltedex.taltedex.common.biz.R.string.home_start_pdg_testing)
                }
                // The tip grows from 20% to full size over 600 ms. After 10 s it shrinks to 50%
                // and fades out over 300 ms, then becomes GONE.
                clPopView.alpha = 0f
                clPopView.scaleX = 0.2f
                clPopView.scaleY = 0.2f
                clPopView.visibility = View.VISIBLE
                clPopView.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(600L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                clPopView.postDelayed(
                    {
                        clPopView.animate()
                            .alpha(0f)
                            .scaleX(0.5f)
                            .scaleY(0.5f)
                            .setDuration(300L)
                            .setInterpolator(AccelerateInterpolator())
                            .withEndAction { clPopView.visibility = View.GONE }
                            .start()
                    }, 10000L
                )
            }
        }
    }

    private fun toolBarTitle(icon: Int) {
        view?.findViewById<TextView>(R.id.toolbar_title)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
    }

    private fun toolbarColor() {
        val isPregnant = isShowPregnancy()
        // All four views must be present, or nothing is restyled.
        view?.findViewById<ImageView>(R.id.home_message)?.let { ivMessage ->
            view?.findViewById<ImageView>(R.id.iv_profile)?.let { ivProfile ->
                view?.findViewById<View>(R.id.toolbar)?.let { toolbar ->
                    view?.findViewById<TextView>(R.id.toolbar_title)?.let { title ->
                        title.layoutParams = title.layoutParams.apply {
                            // Wrap-content keeps the title's end drawable next to the text.
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        if (isPregnant.not()) {
                            toolbar.setBackgroundColor(
                                ContextCompat.getColor(requireContext(), taltedex.eh.com.shop2.R.color.surface_primary)
                            )
                            title.setTextColor(
                                ContextCompat.getColor(requireContext(), taltedex.eh.com.shop2.R.color.util_333333)
                            )
                            title.compoundDrawablePadding =
                                resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_12_dp).toInt()
                            toolBarTitle(modeSwitchDrawable())
                            ivMessage.setImageResource(R.drawable.home_nav_ic_message_black)
                            ivProfile.setImageResource(R.drawable.home_nav_ic_profile_black)
                            val bgClr = ContextCompat.getColor(requireContext(), taltedex.eh.com.shop2.R.color.surface_primary)
                            // Outside night mode the status bar gets dark icons over the light
                            // surface. In pregnancy mode the purple background always uses light
                            // icons.
                            revisionInterface?.changeMainStatusColor(
                                bgClr,
                                !DarkModeUtils.isNightMode(requireContext())
                            )
                        } else {
                            val qColor = ContextCompat.getColor(requireContext(), com.taltedex.taltedex.common.biz.R.color.color_9750EF)
                            toolbar.setBackgroundColor(qColor)
                            title.setTextColor(Color.WHITE)
                            toolBarTitle(R.drawable.ic_data_white_arrow_down_white)
                            ivMessage.setImageResource(R.drawable.home_nav_ic_message_white)
                            ivProfile.setImageResource(R.drawable.home_nav_ic_profile_white)
                            revisionInterface?.changeMainStatusColor(qColor, false)
                        }
                        mbBannerSuccess()
                    }
                }
            }
        }
    }
}
