/*
 * Runs a full-screen, step-by-step guide over the home screen. Callers queue HomeGuideBean steps
 * with putBean and then call show, which can refuse to open. onCreate renders the first step at
 * once, so beans must be queued before show. showNext hides every step layout, picks a builder
 * from the bean's type string, and moves an index through the list; the builder places a highlight
 * box from the bean's top and left, sets the snapshot bitmap and texts, and wires taps that
 * advance, open an in-app route, or dismiss. Dismissing clears the manager's home-guide flag,
 * posts a popup-state event and asks PCOSManager for any pending dialog.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.common.HomeV4Switch
import com.taltedex.taltedex.common.biz.databinding.DialogGuideHomeTtcBinding
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.BBTTrackV2Utils
import com.taltedex.taltedex.common.biz.utils.PCOSManager
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DisplayUtil

/**
 * isNewHome only sets the Page value in track. type drives isHomeV3, isHomeV4 and the code that
 * jumpTest sends. isV4Onboarding only swaps the BBT step's texts.
 */
class HomeTTCGuideDialog(c: Context, private val isNewHome: Boolean, val type: Int, private val isV4Onboarding:Boolean) :
    ControlDialog(c, R.style.GuideDialogStyle1) {
    /**
     * Steps in display order. Builders compare a bean with firstOrNull and lastOrNull using ==, so
     * an equal bean anywhere in the list also counts as first or last.
     */
    private val list = ArrayList<HomeGuideBean>();

    private lateinit var binding: DialogGuideHomeTtcBinding;
    /**
     * Index of the step being built, 0-based. showNext increments it only after the builder
     * returns, so a builder sees its own step and labels it showIndex + 1. Example: with three
     * beans, the first builder shows "(1/3)" and then the index becomes 1.
     */
    private var showIndex = 0;
    /**
     * Skip event for the step on screen. Builders that don't set it leave the previous step's name
     * in place, and while it is empty track sends nothing.
     */
    private var trackSkip = ""

    /**
     * A null bean is ignored. Returns this so calls can be chained before show.
     */
    fun putBean(bean: HomeGuideBean?): HomeTTCGuideDialog {
        if (bean == null) {
            return this;
        }
        list.add(bean);
        return this;
    }

    /**
     * True only when type is 5. setBoxBg and jumpTest branch on it.
     */
    fun isHomeV3(): Boolean {
        return type == 5;
    }
    fun isHomeV4(): Boolean {
        return HomeV4Switch.isHomeV4PageType(type);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGuideHomeTtcBinding.inflate(layoutInflater);
        setContentView(binding.root);
        window?.setGravity(Gravity.CENTER)
        // -1 is MATCH_PARENT for both sizes, so the dark overlay and the positioned boxes span the
        // whole window.
        window?.setLayout(-1, -1)
        // Renders list[0] right away. With an empty list it would dismiss at once, which is why
        // show checks noData first.
        showNext()
        GuideUtils.setTTCPageShow(true)
        GuideUtils.ttcHomeGuideShownUserId = MemData.userId
        // Also fires when showNext runs past the last bean or meets an unknown type, because both
        // of those paths call dismiss.
        setOnDismissListener {
            MessageDialogManager.getInstance().setHomeGuideShow(false)
            EventBus.getDefault().post(HomeNewPopupMessageShowState(-1))
            PCOSManager.showPendingPcosProUnlockDialog()
        }
        // Skip only moves to the next step; it ends the guide only when it is pressed on the last
        // one.
        binding.tvSkip.setOnClickListener {
            track(trackSkip)
            showNext()
        }
        // With guideQrV4 set, back presses and outside taps are ignored, so the guide can only end
        // through a step's own buttons.
        if (GuideUtils.guideQrV4){
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        trackV2(true, "module_viewed")
    }

    private fun showNext() {
        // getOrNull turns running past the end into a dismiss instead of an index error. Returning
        // dismiss() works because dismiss returns Unit.
        val info = list.getOrNull(showIndex) ?: return dismiss()
        // Hides every layout first, so only the step built below is visible.
        viewGone()
        when (info.type) {
            "TTC_CYCLE_STATE" -> {
                cycleState(info)
            }

            "TTC_HOME_CHART_V2" -> {
                chartV2(info)
            }

            "TTC_HOME_BUTTON3" -> {
                button3(info)
            }

            "TTC_HOME_BUTTON_VERSION3" -> {
                button3(info, true)
            }

            "TTC_DAILY_LOG" -> {
                dailyLog(info)
            }

            "TTC_TESTS" -> {
                tests(info)
            }

            "TTC_TESTS_V2" -> {
                tests(info, true)
            }

            "TTC_HOME_DAILY_INSIGHT" -> {
                homeDailyInsight(info)
            }

            "TTC_LOG_PERIOD" -> {
                logPeriod(info)
            }

            "TTC_LOG_BBT" -> {
                bbt(info)
            }

            "GUIDE_PROFILE" -> {
                profile(info)
            }

            "TTC_PRACTISE" -> practise(info)

            "TTC_LOG_PERIOD_V2" -> logPeriod(info, true)

            "TTC_DAILY_LOG_V2" -> dailyLog(info, true)
            else -> dismiss()
        }
        showIndex++;
    }

    /**
     * Builds its data lazily through guideBean rather than reading the bean's own bitmap, top and
     * left.
     */
    private fun cycleState(info: HomeGuideBean) {
        val holder = binding.cycleState
        val box = holder.ivCycleStateBox
        if (info.hideBg) {
            box.setBackgroundResource(0);
        }
        // Only the first step gets the greeting from hi as its title.
        if (list.firstOrNull() == info) {
            holder.tvCycleStateTitle.text = hi
        }
        val data = info.guideBean?.invoke()
        val bitmap = data?.bitmap
        if (data != null && bitmap != null) {
            holder.ivCycleStateContent.setImageBitmap(bitmap)
        }
        // Moves the box to the captured spot only if it fits above a 90 dp bottom reserve.
        // Example: screen 2000 px, top 1500, bitmap 300 px, reserve 270 px gives 2070, which is
        // not below 2000, so the layout's default position is kept.
        if (data != null && bitmap != null && DisplayUtil.getScreenH(context)
                .toFloat() > data.top + bitmap.height + context.resources.getDimension(
                R.dimen.util_90_dp
            )
        ) {
            (box.layoutParams as ConstraintLayout.LayoutParams).let {
                it.topMargin = data.top
                // 0 is ConstraintLayout's PARENT_ID, so topMargin is measured from the parent's
                // top.
                it.topToTop = 0
                it.leftMargin = data.left
                box.layoutParams = it
                AppLog.devLog("采取定位")
            }
        }
        // On the last step the button gets the daily-log label and runs the bean's click before
        // advancing.
        val isLast = list.lastOrNull() == info
        if (isLast) {
            holder.tvCycleStateNext.setText(AppResources.string.home_daily_log_btn)
        } else {
            // append adds the counter after whatever label the layout already holds.
            holder.tvCycleStateNext.append(" (${showIndex + 1}/${list.size})")
        }
        holder.tvCycleStateNext.setOnClickListener {
            if (isLast) {
                info.click?.invoke()
            }
            showNext()
            track("TTCNew/CS/Next", showIndex + 1)
        }
        // Tapping the snapshot runs the callback and closes the whole guide, not just this step.
        holder.ivCycleStateContent.setOnClickListener {
            info.click?.invoke()
            dismiss()
            track("TTCNew/CS/Click")
        }
        track("TTCNew/CS/PV", showIndex + 1)
        trackSkip = "TTCNew/CS/Skip"
        holder.root.visibility = View.VISIBLE
    }

    /**
     * Only topMargin is applied here; the horizontal position comes from the layout. This step
     * sets no tracking and no skip name.
     */
    private fun chartV2(info: HomeGuideBean) {
        val holer = binding.chartV2
        val data = info.bitmap;
        (holer.ivChartV2Box.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = info.top
            holer.ivChartV2Box.layoutParams = it
        }
        holer.ivChartV2Content.setImageBitmap(data)
        holer.tvChartV2Next.setOnClickListener {
            showNext()
        }
        // The counter is added even on the last step, unlike the other builders.
        holer.tvChartV2Next.append(" (${showIndex + 1}/${list.size})")
        holer.root.visibility = View.VISIBLE
    }

    /**
     * isV3 swaps the box drawable. setShowText gets tvTestsSub as its title target, so only a
     * non-empty titleText changes it.
     */
    private fun button3(info: HomeGuideBean, isV3: Boolean = false) {
        val holer = binding.button3
        val data = info.bitmap;
        (holer.ivButton3Box.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = info.top;
            holer.ivButton3Box.layoutParams = it
        }
        holer.ivButton3Content.setImageBitmap(data)
        holer.tvButton3Next.setOnClickListener {
            showNext()
        }
        holer.tvButton3Next.append(" (${showIndex + 1}/${list.size})")
        if (isV3) {
            holer.ivButton3Box.setBackgroundResource(AppResources.drawable.ic_guide_box)
        }
        setShowText(info, holer.tvTestsSub)
        holer.root.visibility = View.VISIBLE
    }

    private fun homeDailyInsight(info: HomeGuideBean) {
        val holder = binding.homeDailyInsight
        val data = info.guideBean?.invoke()
        // If no data is available, this step is skipped after 300 ms. Its root stays GONE from
        // viewGone, so nothing of it shows during the wait.
        if (data == null) {
            holder.ivDailyInsightBox.postDelayed({
                showNext()
            }, 300);
            return
        }
        (holder.ivDailyInsightBox.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = data.top;
            holder.ivDailyInsightBox.layoutParams = it;
        }
        holder.ivDailyInsightContent.setImageBitmap(data.bitmap)
        holder.tvDailyInsightNext.setOnClickListener {
            showNext()
        }
        // The last step keeps the layout's own button text; every other step gets common_next plus
        // the counter.
        if (list.lastOrNull() != info) {
            holder.tvDailyInsightNext.setText(AppResources.string.common_next)
            holder.tvDailyInsightNext.append(" (${showIndex + 1}/${list.size})")
        }
        holder.root.visibility = View.VISIBLE;
    }

    private fun tests(info: HomeGuideBean, isV2: Boolean = false) {
        val holder = binding.tests;
        val box = holder.ivTestsBox
        // 16 dp converted to pixels, used as the content's margins in V2.
        val dp16 = box.context.resources.getDimension(R.dimen.util_16_dp).toInt();
        (box.layoutParams as ConstraintLayout.LayoutParams).let {
            // In V2 the box wraps its content and gets a different drawable, with the image inset
            // 16 dp on each side.
            if (isV2) {
                box.setBackgroundResource(AppResources.drawable.ic_guide_ttc_box2)
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                (holder.ivTestsContent.layoutParams as ViewGroup.MarginLayoutParams).let { content ->
                    content.setMargins(dp16, dp16, dp16, dp16)
                    holder.ivTestsContent.layoutParams = content
                }
            }
            it.topMargin = info.top
            it.leftMargin = info.left
            box.layoutParams = it
        }
        // Runs after the V2 drawable, so hideBg still removes the background.
        if (info.hideBg) {
            box.setBackgroundResource(0);
        }
        // The greeting is set first so that a non-empty titleText below can replace it.
        if (list.firstOrNull() == info) {
            binding.tests.tvTestsTitle.text = hi
        }
        binding.tests.ivTestsContent.setImageBitmap(info.bitmap)
        if (!info.titleText.isNullOrEmpty()) {
            binding.tests.tvTestsTitle.text = info.titleText
        }
        if (info.contentText.isNullOrEmpty().not()) {
            binding.tests.tvTestsSub.text = info.contentText
        }
        // The button label is decided in three passes, and each later pass overrides the earlier
        // ones. First, the last step gets the daily-log label and other steps get the counter.
        // Next, guideQrV4 or V2 resets the label to common_next, keeping the counter when the step
        // is not last. Last, a non-empty btnText replaces everything. Example: a V2 step 2 of 4
        // reads common_next followed by " (2/4)".
        val isLast = list.lastOrNull() == info
        if (isLast) {
            binding.tests.tvTestsNext.setText(AppResources.string.home_daily_log_btn)
        } else {
            binding.tests.tvTestsNext.append(" (${showIndex + 1}/${list.size})")
        }
        if (GuideUtils.guideQrV4 || isV2) {
            binding.tests.tvTestsNext.setText(AppResources.string.common_next)
            if (!isLast) {
                binding.tests.tvTestsNext.append(" (${showIndex + 1}/${list.size})")
            }
        }
        if (!info.btnText.isNullOrEmpty()) {
            binding.tests.tvTestsNext.text = info.btnText
        }
        // Tapping the icon opens the tests screen and advances after the 1 s postDelayed default,
        // so the guide moves on behind it.
        holder.ivTestsContent.setOnClickListener {
            trackTestsV2()
            jumpTest()
            postDelayed {
                showNext()
            }
            track("Home/Guide/Tests/Icon")

        }
        holder.tvTestsNext.setOnClickListener {
            trackTestsV2()
            track("Home/Guide/Tests/Next")
            if (isLast) {
                jumpTest()
            }
            showNext()
        }
        track("Home/Guide/Tests/PV", showIndex + 1)
        trackSkip = "Home/Guide/Tests/Skip"
        binding.tests.root.visibility = View.VISIBLE
        // Called last, so on the V3 home it overrides the background and size set above, including
        // hideBg.
        setBoxBg(box)
    }

    /**
     * The code sent to OPKTrackManager is chosen in order: V3 first, then type 4 or V4, and
     * everything else falls through to the last value.
     */
    private fun jumpTest() {
        AppUtils.tryOpenModule(context, "https://app.example/inapp/ovulationTests")
        OPKTrackManager.getInstance().putOPK(
            if (isHomeV3() ) "43" else if (type == 4 || isHomeV4()) "34" else "26",
        )
    }

    /**
     * Each view is set only when it was passed and the matching bean text is non-empty. Otherwise
     * the view keeps its current text.
     */
    private fun setShowText(
        info: HomeGuideBean,
        titleT: TextView? = null,
        contentT: TextView? = null,
        btn: TextView? = null
    ) {
        if (info.contentText.isNullOrEmpty().not() && contentT != null) {
            contentT.text = info.contentText
        }
        if (info.titleText.isNullOrEmpty().not() && titleT != null) {
            titleT.text = info.titleText
        }
        if (info.btnText.isNullOrEmpty().not() && btn != null) {
            btn.text = info.btnText
        }
    }

    private fun logPeriod(info: HomeGuideBean, isV2: Boolean = false) {
        val holder = binding.logPeriod
        val box = holder.ivLogPeriodBox
        (box.layoutParams as ConstraintLayout.LayoutParams).let {
            if (isV2) {
                box.setBackgroundResource(AppResources.drawable.ic_guide_ttc_box2)
            }
            it.topMargin = info.top
            it.leftMargin = info.left
            box.layoutParams = it;
        }
        if (info.hideBg) {
            box.setBackgroundResource(0);
        }
        if (list.firstOrNull() == info) {
            holder.tvLogPeriodTitle.text = hi
        }
        val isLast = list.lastOrNull() == info
        holder.ivLogPeriodContent.setImageBitmap(info.bitmap);
        if (isLast) {
            holder.tvLogPeriodNext.setText(AppResources.string.chart_log_my_period)
        } else {
            holder.tvLogPeriodNext.append(" (${showIndex + 1}/${list.size})")
        }
        // Runs after the counter or last-step label is set, so a non-empty btnText replaces it and
        // a non-empty titleText replaces the greeting.
        setShowText(info, holder.tvLogPeriodTitle, holder.tvLogPeriodSub, holder.tvLogPeriodNext)
        holder.tvLogPeriodNext.setOnClickListener {
            track("Home/Guide/Period/Next")
            trackLogPeriodV2()
            if (isLast) {
                jumpLogPeriodAct()
            }
            showNext()
        }
        holder.ivLogPeriodContent.setOnClickListener {
            trackLogPeriodV2()
            jumpLogPeriodAct()
            postDelayed {
                showNext()
            }
            track("Home/Guide/Period/Icon")
        }
        track("Home/Guide/Period/PV", showIndex + 1)
        trackSkip = "Home/Guide/Period/Skip"
        holder.root.visibility = View.VISIBLE
        setBoxBg(box)
    }

    /**
     * Applies only on the V3 home: it swaps the drawable and fixes the box at 84 by 94 dp,
     * whatever size the builder set.
     */
    private fun setBoxBg(box: View) {
        if (isHomeV3().not()) {
            return
        }
        box.setBackgroundResource(AppResources.drawable.ic_guide_ttc_box2)
        box.layoutParams.let {
            it.width = context.resources.getDimension(R.dimen.util_84_dp).toInt()
            it.height = context.resources.getDimension(R.dimen.util_94_dp).toInt()
            box.layoutParams = it
        }
    }

    private fun jumpLogPeriodAct() {
        AppUtils.tryOpenModule(context, "https://app.example/inapp/editPeriod?needClose=false&onboardingId=${MemData.onboardingId}")
    }

    private fun trackLogPeriodV2() {
        trackV2(false, "period_button_clicked", "Period Button")
    }

    /**
     * Like logPeriod, but the last step opens the daily-log screen and there is a default title
     * with an icon.
     */
    private fun dailyLog(info: HomeGuideBean, isV2: Boolean = false) {
        val holder = binding.dailyLog
        val box = holder.ivDailyLogBox
        (box.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = info.top;
            // The box sits 16 dp left of the captured x so that its frame surrounds the snapshot.
            it.leftMargin = info.left - context.resources.getDimension(R.dimen.util_16_dp).toInt()
            box.layoutParams = it;
        }
        if (isV2) {
            box.setBackgroundResource(AppResources.drawable.ic_guide_ttc_box2)
            holder.ivDailyLogBg2.setImageResource(AppResources.drawable.iv_daily_log_v2_bg)
        }
        if (info.hideBg) {
            box.setBackgroundResource(0);
        }
        if (list.firstOrNull() == info) {
            holder.tvDailyLogTitle.text = hi
        }
        holder.ivDailyLogContent.setImageBitmap(info.bitmap);
        val isLast = list.lastOrNull() == info
        holder.tvDailyLogNext.setOnClickListener {
            track("Home/Guide/Dailylogs/Next")
            if (isLast) {
                AppUtils.tryOpenModule(context, "https://app.example/inapp/dailyLog")
            }
            showNext()
        }
        if (isLast) {
            holder.tvDailyLogNext.setText(AppResources.string.home_daily_log_btn)
        } else {
            holder.tvDailyLogNext.append(" (${showIndex + 1}/${list.size})")
        }
        holder.ivDailyLogContent.setOnClickListener {
            AppUtils.tryOpenModule(context, "https://app.example/inapp/dailyLog")
            postDelayed {
                showNext()
            }
            track("Home/Guide/Dailylogs/Icon")
        }
        if (info.titleText.isNullOrEmpty().not()) {
            holder.tvDailyLogTitle.text = info.titleText;
        } else {
            // 默认显示的标题
            val show =
                context.getString(AppResources.string.home_daily_log_title)
            val sp = SpannableStringBuilder(show)
            // The ImageSpan covers the appended space, so the drawable is drawn in that
            // character's place after the title.
            sp.append(
                " ", ImageSpan(
                    context, AppResources.drawable.ic_guide_ttc_daily_log_d
                ), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            holder.tvDailyLogTitle.text = sp
        }
        setShowText(info, holder.tvDailyLogTitle, holder.tvDailyLogSub, holder.tvDailyLogNext);
        track("Home/Guide/Dailylogs/PV", showIndex + 1)
        trackSkip = "Home/Guide/Dailylogs/Skip"
        holder.root.visibility = View.VISIBLE
        setBoxBg(box)
    }

    /**
     * Both the box and the button open the BBT log and dismiss. This step therefore ends the guide
     * even if more beans follow it.
     */
    private fun bbt(info: HomeGuideBean) {
        val holder = binding.bbt;
        (holder.ivBbtBox.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = info.top;
            it.leftMargin = info.left - context.resources.getDimension(R.dimen.util_16_dp).toInt()
            holder.ivBbtBox.layoutParams = it;
        }
        holder.ivBbtContent.setImageBitmap(info.bitmap);
        holder.ivBbtBox.setOnClickListener {
            bbtTrackV2()
            AppUtils.tryOpenModule(context, "https://app.example/inapp/logBBT")
            dismiss()
        }
        holder.tvBbtNext.setOnClickListener {
            bbtTrackV2()
            AppUtils.tryOpenModule(context, "https://app.example/inapp/logBBT")
            dismiss();
            track("OnboardingV4/NewUserGuidanceforPeriodEntry/ClickNext")
        }
        holder.root.visibility = View.VISIBLE;
        // During V4 onboarding the title and subtitle switch to the v2 strings; otherwise the
        // layout's texts stay.
        if (isV4Onboarding) {
            holder.tvBbtTitle.setText(context.getString(AppResources.string.home_bbt_guide_v2))
            holder.tvBbtSub.setText(context.getString(AppResources.string.home_bbt_guide_desc_v2))
        }
        track("OnboardingV4/NewUserGuidanceforSyncingBBT/PV", showIndex + 1)
    }


    /**
     * Same flow as cycleState, but the bean's fixed bitmap and position are used and the icon tap
     * advances after a delay instead of dismissing.
     */
    private fun practise(info: HomeGuideBean) {
        val holder = binding.practise;
        (holder.ivPractiseBox.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = info.top;
            it.leftMargin = info.left
            holder.ivPractiseBox.layoutParams = it;
        }
        if (info.hideBg) {
            holder.ivPractiseBox.setBackgroundResource(0);
        }
        if (list.firstOrNull() == info) {
            holder.tvPractiseTitle.text = hi
        }
        holder.ivPractiseContent.setImageBitmap(info.bitmap);
        val isLast = list.lastOrNull() == info
        if (isLast) {
            holder.tvPractiseNext.setText(AppResources.string.home_daily_log_btn)
        } else {
            holder.tvPractiseNext.append(" (${showIndex + 1}/${list.size})")
        }
        holder.tvPractiseNext.setOnClickListener {
            if (isLast) {
                info.click?.invoke()
            }
            showNext()
            track("TTCNew/Card/Next")
        }
        holder.ivPractiseContent.setOnClickListener {
            info.click?.invoke()
            postDelayed {
                showNext()
            }
            track("TTCNew/Card/Click")
        }
        track("TTCNew/Card/PV", showIndex + 1)
        trackSkip = "TTCNew/Card/Skip"
        holder.root.visibility = View.VISIBLE
    }

    /**
     * Only topMargin is set. The counter is appended on every step, last included.
     */
    private fun profile(info: HomeGuideBean) {
        val holder = binding.profile
        val data = info.bitmap;
        (holder.ivSettingBox.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = info.top;
            holder.ivSettingBox.layoutParams = it;
        }
        holder.ivSettingContent.setImageBitmap(data)
        holder.tvSettingNext.setOnClickListener {
            showNext()
            track("Home/Language/Guide/Click")
        }
        holder.tvSettingNext.append(" (${showIndex + 1}/${list.size})")
        holder.root.visibility = View.VISIBLE
        track("Home/Language/Guide/PV")
    }

    /**
     * The greeting is built from the first name with a leading space. "Ann" is passed as " Ann", a
     * missing name as " ", and any name containing "Ovella" as an empty string.
     */
    private val hi: String
        get() {
            val name = MemData.getUserBaseInfo()?.getFirstName() ?: ""
            val show = " $name"
            return context.getString(
                AppResources.string.home_guide_pregnancy_tip1,
                if (show.contains("Ovella")) "" else show
            )
        }


    /**
     * Covers all ten step layouts; a new step type needs its root added here, or it stays visible
     * under later steps.
     */
    private fun viewGone() {
        binding.logPeriod.root.visibility = View.GONE
        binding.tests.root.visibility = View.GONE
        binding.dailyLog.root.visibility = View.GONE
        binding.bbt.root.visibility = View.GONE
        binding.profile.root.visibility = View.GONE
        binding.practise.root.visibility = View.GONE
        binding.cycleState.root.visibility = View.GONE
        binding.chartV2.root.visibility = View.GONE;
        binding.button3.root.visibility = View.GONE
        binding.homeDailyInsight.root.visibility = View.GONE;
    }

    /**
     * Opens only when there are beans and every positioning-sensitive step has a top above 100 px.
     */
    override fun show() {
        if (noData()) {
            return
        }
        list.filter {
            it.type == "TTC_LOG_PERIOD" || it.type == "TTC_TESTS" || it.type == "TTC_HOME_BUTTON_VERSION3" || it.type == "TTC_TESTS_V2"
        }.forEach {
            // Because forEach is inline, this return leaves show itself. One such bean with a top
            // of, say, 80 keeps the whole guide from opening.
            if (it.top <= 100) {
                return
            }
        }
        super.show()
        logFirstSignUpToHomeEvent()
    }

    /**
     * The counter makes this event fire once per install data: after the first time the stored
     * count is at least 1.
     */
    private fun logFirstSignUpToHomeEvent() {
        if (PersonalInfoSp.getInstance().finishLogLeaveCommentNum < 1) {
            TrackerUtils.trackEvent("Home/LeaveComment")
            PersonalInfoSp.getInstance().addFinishLogLeaveCommentNum()
        }
    }

    /**
     * Delays by 1000 ms by default. The runnable is skipped if the owner activity has been
     * destroyed, but it still runs when there is no owner activity.
     */
    private fun postDelayed(l: Long = 1000, runnable: Runnable) {
        binding.root.postDelayed({
            if (ownerActivity != null && ownerActivity?.isDestroyed == true) {
                return@postDelayed
            }
            runnable.run()
        }, l)
    }

    fun noData(): Boolean {
        return list.isEmpty();
    }


    /**
     * The step defaults to the current showIndex. Each event carries the common fields, Page,
     * Step, and the onboardingId when it is not empty.
     */
    private fun track(event: String, step: Int = showIndex) {
        if (TextUtils.isEmpty(event)) {
            return
        }
        val map = TrackCommonUtils.getCommonDataMap()
        map["Page"] = if (isNewHome) "NewHome" else "OldHome"
        map["Step"] = step
        val onboardingId = MemData.onboardingId
        if (!TextUtils.isEmpty(onboardingId)) {
            map["onboardingId"] = onboardingId!!
        }
        TrackerUtils.trackEvent(event, map)
    }

    /**
     * Sends tab_name "LH" with the tests click event.
     */
    private fun trackTestsV2() {
        val tempMap = LinkedHashMap<String, Any>()
        tempMap["tab_name"] = "LH"
        trackV2(false, "tests_button_clicked", "Tests Button", tempMap)
    }

    private fun bbtTrackV2() {
        trackV2(false, "bbt_button_clicked", "BBT Button", BBTTrackV2Utils.bbtVersionProperties())
    }

    //isView:true pv不是点击
    private fun trackV2(
        isView: Boolean,
        event: String,
        btnName: String? = null,
        properties: Map<String, Any?>? = null
    ) {
        // A page view and a click both go out with the same "guide" and "Onboarding" arguments and
        // the current onboardingId; only the tracker method differs.
        if (isView) {
            TrackerUtilsV2.trackEventPV(
                event, "guide", btnName, null, MemData.onboardingId, properties, "Onboarding"
            )
        } else {
            TrackerUtilsV2.trackEventClick(
                event,
                "guide",
                btnName,
                null,
                MemData.onboardingId,
                properties,
                "Onboarding"
            )
        }
    }
}
