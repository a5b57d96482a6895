/*
 * Shows a full-screen, centered dialog that walks through a queue of home guide steps, one overlay
 * at a time. Callers fill the queue with addGuideBean before show. onCreate inflates the layout
 * and calls showNext. showNext hides every overlay, shows the one matching the current bean's
 * type, places its highlight from the bean's margins and advances showIndex, and each overlay's
 * next button calls showNext again until the queue runs out. Weekly, daily log, community and
 * insight steps each log a page view and set trackSkip for the shared skip button.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.taltedex.taltedex.common.biz.databinding.DialogGuideHomePregnancyBinding
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.PCOSManager
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState

class HomePregnancyGuideDialog(c: Context) :
    ControlDialog(c, R.style.GuideDialogStyle1) {

    /**
     * Insertion order is display order. showIndex is the index of the next bean to display, so it
     * stays one past the step now on screen.
     */
    private val list = ArrayList<HomeGuideBean>()
    private var showIndex = 0

    /**
     * Stays empty until a weekly, daily log, community or insight step sets it. Profile and check
     * list steps leave the previous step's value in place.
     */
    private var trackSkip: String = ""


    /**
     * The PersonalInfoSp counter makes this event fire at most once while the stored count stays
     * below 1. show calls it only after the dialog actually opens.
     */
    private fun logFirstSignUpToHomeEvent()
    {
        if(PersonalInfoSp.getInstance().finishLogLeaveCommentNum < 1) {
            TrackerUtils.trackEvent("Home/LeaveComment")
            PersonalInfoSp.getInstance().addFinishLogLeaveCommentNum()
        }
    }



    private lateinit var binding: DialogGuideHomePregnancyBinding

    /**
     * Null beans are dropped. Beans must be added before show, since both show and onCreate read
     * the list.
     */
    fun addGuideBean(bean: HomeGuideBean?) {
        if (bean == null) {
            return
        }
        list.add(bean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGuideHomePregnancyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With an empty list this dismisses at once, but show never opens the dialog in that case.
        showNext()

        GuideUtils.setPregnancyPageShow(true)

        GuideUtils.checkListGuideShow()
        // Skip logs the event of the last step that set trackSkip, if any, then ends the whole
        // guide.
        binding.tvSkip.setOnClickListener {
            if (!TextUtils.isEmpty(trackSkip)) {
                TrackerUtils.trackEvent(trackSkip, TrackCommonUtils.getCommonDataMap())
            }

            dismiss()
        }
        // Runs on every way out: skip, running off the end of the list, a box tap, or an unknown
        // bean type.
        setOnDismissListener {
            MessageDialogManager.getInstance().homeGuideShow = false
            EventBus.getDefault().post(HomeNewPopupMessageShowState(-1))
            PCOSManager.showPendingPcosProUnlockDialog()
        }
    }

    private fun showNext() {
        // getOrNull returns null once showIndex passes the last bean, which ends the sequence.
        val bean = list.getOrNull(showIndex)
        if (bean == null) {
            dismiss()
            return
        }
        // Hiding all six overlays first ensures only the current step is visible.
        viewGone()
        // An unknown type dismisses, but showIndex is still incremented below.
        when (bean.type) {
            "GUIDE_PROFILE" -> profile(bean)
            "PREGNANCY_WEEKLY" -> {
                showWeekly(bean)
            }
            "PREGNANCY_DAILY_LOG" -> {
                showDailyLog(bean)
            }
            "PREGNANCY_COMMUNITY" -> {
                showCommunity(bean)
            }
            "PREGNANCY_INSIGHTS" -> {
                showInsight(bean)
            }
            "PREGNANCY_CHECK_LIST" -> {
                showCheckList(bean)
            }

            else -> dismiss()
        }
        // The show methods run before this increment, so they see the current index. For the
        // second of three beans, showIndex is 1 and the label reads "(2/3)".
        showIndex++
    }

    private fun showCheckList(bean: HomeGuideBean) {
        binding.clCheckList.root.visibility = View.VISIBLE
        // The cast requires the box's parent to be a ConstraintLayout. Both margins come from the
        // bean, so the box lines up with the element it highlights.
        val lp = binding.clCheckList.ivCheckListBox.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = bean.top
        lp.leftMargin = bean.left
        binding.clCheckList.ivCheckListBox.layoutParams = lp
        binding.clCheckList.ivCheckListContent.setImageBitmap(bean.bitmap)
        binding.clCheckList.tvCheckListNext.setOnClickListener {
            showNext()
        }
        // Tapping the highlighted box ends the guide and opens the check list module instead of
        // advancing.
        binding.clCheckList.ivCheckListBox.setOnClickListener {
            dismiss()
            AppUtils.tryOpenModule(context, "https://app.example/inapp/mainCheckList")
        }
        // The last bean keeps the button's layout text with no counter. setText replaces any
        // earlier text before the counter is appended.
        if (list.lastOrNull() != bean) {
            binding.clCheckList.tvCheckListNext.setText(com.taltedex.taltedex.common.biz.R.string.common_next)
            binding.clCheckList.tvCheckListNext.append(" (" + (showIndex + 1) + "/" + list.size + ")")
        }
    }

    private fun showCommunity(bean: HomeGuideBean) {
        binding.clCommunity.root.visibility = View.VISIBLE
        val lp = binding.clCommunity.ivCommunityBox.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = bean.top
        lp.leftMargin = bean.left
        binding.clCommunity.ivCommunityBox.layoutParams = lp
        binding.clCommunity.ivCommunityContent.setImageBitmap(bean.bitmap)
        // showNext runs before the event is logged, so the next step's page view is recorded
        // before this click.
        binding.clCommunity.tvCommunityNext.setOnClickListener {
            showNext()
            TrackerUtils.trackEvent("Preg/Home/Guide2/Next", TrackCommonUtils.getCommonDataMap())
        }
        // Dismissing first fires the dismiss listener before the community module is opened.
        binding.clCommunity.ivCommunityBox.setOnClickListener {
            dismiss()
            AppUtils.tryOpenModule(context, "https://app.example/inapp/community")
            TrackerUtils.trackEvent("PregHome/Guide/Step3/Community", TrackCommonUtils.getCommonDataMap())
        }
        if (list.lastOrNull() != bean) {
            binding.clCommunity.tvCommunityNext.setText(com.taltedex.taltedex.common.biz.R.string.common_next)
            binding.clCommunity.tvCommunityNext.append(" (" + (showIndex + 1) + "/" + list.size + ")")
        }



        TrackerUtils.trackEvent("Preg/Home/Guide2/PV", TrackCommonUtils.getCommonDataMap())
        trackSkip = "Preg/Home/Guide2/Skip"
    }

    private fun showDailyLog(bean: HomeGuideBean) {
        binding.clDailyLog.root.visibility = View.VISIBLE
        val lp = binding.clDailyLog.ivDailyBox.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = bean.top
        lp.leftMargin = bean.left
        binding.clDailyLog.ivDailyBox.layoutParams = lp
        binding.clDailyLog.ivDailyContent.setImageBitmap(bean.bitmap)
        binding.clDailyLog.tvDailyLogNext.setOnClickListener {
            showNext()
            TrackerUtils.trackEvent("PregHome/Guide/Step2/Next", TrackCommonUtils.getCommonDataMap())
        }
        // No setText precedes this append, so the counter is added to whatever text the button
        // already holds.
        binding.clDailyLog.tvDailyLogNext.append(" (" + (showIndex + 1) + "/" + list.size + ")")
        TrackerUtils.trackEvent("PregHome/Guide/Step2/PV", TrackCommonUtils.getCommonDataMap())
        trackSkip = "PregHome/Guide/Step2/Skip"
    }

    private fun profile(bean: HomeGuideBean) {
        // This local binding shadows the dialog's field for the rest of the method.
        val binding = binding.profile
        // Only the top margin is applied here. The bean's left value is ignored for this step.
        val lp = binding.ivSettingBox.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = bean.top
        binding.ivSettingBox.layoutParams = lp
        // The content comes from a resource id rather than a bitmap and falls back to 0 when
        // intResource is null.
        binding.ivSettingContent.setImageResource(bean.intResource ?: 0)
        binding.tvSettingNext.setOnClickListener {
            showNext()
            TrackerUtils.trackEvent("Home/Language/Guide/Click")
        }
        binding.tvSettingNext.append(" (" + (showIndex + 1) + "/" + list.size + ")")
        // The overlay is made visible only after its margin, image and listener are set.
        binding.root.visibility = View.VISIBLE
        TrackerUtils.trackEvent("Home/Language/Guide/PV")
    }

    private fun viewGone() {
        binding.clWeekly.root.visibility = View.GONE
        binding.clDailyLog.root.visibility = View.GONE
        binding.clCommunity.root.visibility = View.GONE
        binding.clInsight.root.visibility = View.GONE
        binding.profile.root.visibility = View.GONE
        binding.clCheckList.root.visibility = View.GONE
    }

    private fun showWeekly(bean: HomeGuideBean) {
        binding.clWeekly.root.visibility = View.VISIBLE
        var user = MemData.getUserBaseInfo()?.firstName ?: ""
        // The leading space separates the name inside the tip string. An absent name leaves just "
        // ", and a name containing "Taltedex" is left out.
        user = " $user"
        if (user.contains("Taltedex")) {
            user = ""
        }
        // The prefixed name is passed as the format argument of the tip string.
        binding.clWeekly.tvTitle.setText(context.getString(com.taltedex.taltedex.common.biz.R.string.home_guide_pregnancy_tip1, user))
        // As in the profile step, only the top margin is used. It positions the flag above the tab
        // image.
        val lp = binding.clWeekly.ivFlag.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = bean.top
        binding.clWeekly.ivFlag.layoutParams = lp
        binding.clWeekly.ivTab.setImageBitmap(bean.bitmap)
        binding.clWeekly.tvNext.setOnClickListener {
            showNext()
            TrackerUtils.trackEvent("PregHome/Guide/Step1/Next", TrackCommonUtils.getCommonDataMap())
        }
        binding.clWeekly.tvNext.append(" (" + (showIndex + 1) + "/" + list.size + ")")
        TrackerUtils.trackEvent("PregHome/Guide/Step1/PV", TrackCommonUtils.getCommonDataMap())
        trackSkip = "PregHome/Guide/Step1/Skip"
    }

    // Only shown when a weekly guide is positioned near the top of the screen
    override fun show() {
        // The list is scanned in order, and the dialog opens on the first weekly bean whose top is
        // at most 100. If that bean's top is 150 and no other weekly bean qualifies, super.show is
        // never called, so onCreate and the guide never run.
        if (list.isNotEmpty()) {
            for (bean in list) {
                if (bean.type == "PREGNANCY_WEEKLY" && bean.top <= 100) {
                    super.show()
                    logFirstSignUpToHomeEvent()
                    return
                }
            }
        }
    }

    /**
     * Unlike the other steps, no step counter is appended to this next button. Its click still
     * calls showNext, which dismisses when no beans remain.
     */
    private fun showInsight(bean: HomeGuideBean) {
        binding.clInsight.root.visibility = View.VISIBLE
        val lp =
            binding.clInsight.ivInsightBox.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = bean.top
        lp.leftMargin = bean.left
        binding.clInsight.ivInsightBox.layoutParams = lp
        binding.clInsight.ivInsightContent.setImageBitmap(bean.bitmap)
        binding.clInsight.tvInsightNext.setOnClickListener {
            showNext()
            TrackerUtils.trackEvent("Preg/Home/Guide3/Got", TrackCommonUtils.getCommonDataMap())
        }
        // As with community, tapping the box ends the guide and opens the insights module instead
        // of advancing.
        binding.clInsight.ivInsightBox.setOnClickListener {
            dismiss()
            AppUtils.tryOpenModule(context, "https://app.example/inapp/insight")
            TrackerUtils.trackEvent("Preg/Home/Guide3/Insights", TrackCommonUtils.getCommonDataMap())
        }
        TrackerUtils.trackEvent("Preg/Home/Guide3/PV", TrackCommonUtils.getCommonDataMap())
        trackSkip = "Preg/Home/Guide3/Skip"
    }
}
