package taltedex.eh.com.home.view.home.v2

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.taltedex.taltedex.common.biz.R as BizResources
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus.EmailStatus
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.dialog.CommonBottomSheetDialog
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import androidx.core.content.ContextCompat
import java.util.Date
import kotlin.math.abs
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.home.HomeLatePeriodQuestionDialog
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.HomePageViewTrack
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment
import taltedex.eh.com.shop2.R as UtilResources
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

// This file shows part of the class HomePageV2Frag: the email and phone banner dialogs,
// the late-period question, pregnancy and calendar refresh, and the top button section.
// Members used here and declared in other parts:
//   private fun addPregnancyFragment(onAdded: () -> Unit)
//   private fun closeEmailBanner()
//   private fun closePhoneBanner()
//   private fun getCurrentEmail(): String
//   private fun <T : View> getView(id: Int, z: Boolean): T?   (z has a default value)
//   private fun gotoVerifyEmail(s: String)
//   private fun initPeriodData()
//   private fun isFourInOneHeroShowing(): Boolean
//   private fun isShowPregnancy(): Boolean
//   private fun onTimePickerCancel(date: Date?)
//   private fun openTopBtnPage(page: HomepageMatchPage?, z: Boolean)   (z has a default value)
//   private fun updateCurrentDate(date: Date, z: Boolean, z1: Boolean): Boolean   (z and z1 have default values)
//   private fun refreshCalendar(date: Date)
//   private fun refreshFourInOneTestPlan(date: Date)
//   private fun refreshToolbarTitle()
//   private fun refreshWeek(integer: Int?)
//   private fun registerFirstHomeView(list: List<HomePageViewTrack.FirstViewEvent>)
//   private fun setVisibility(i: Int, z: Boolean, z1: Boolean)   (z1 has a default value)
//   private fun toolBarTitle(i: Int)
//   private fun toolbarColor()
//   private fun updateAskAiIconPlacement(z: Boolean)   (z has a default value)
//   fun clickTab(z: Boolean)
//   val pageName: String
//   val scenarioName: String
//   fun hideEmailBanner()
class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback, HomePageCallback {

    private var presenter: HomeRevisionPresenter? = null
    private var v2Presenter: HomePageV2Presenter? = null

    private var layoutManager: VirtualLayoutManager? = null
    private var loadingDialog: LoadingDialog? = null
    private var showPV = 0
    private val homePregnancyFragment = HomePregnancyFragment()
    private var currentDate = Date()
    private var pvNameList: ArrayList<String> = ArrayList()

    companion object {
        private const val PV_TTC  = 1
        private const val PV_PREP = 2
    }

    private fun showCloseEmailBannerDialog(status: EmailStatus?) {
        if (status == null) {
            hideEmailBanner()
        }
        val ctx = context ?: return
        val userBaseInfo = MemData.getUserBaseInfo()
        // Null user info or any other country code falls back to the non-UK strings.
        val isUK = userBaseInfo?.countryCode == "GB"

        CommonBottomSheetDialog.Builder(ctx)
            .setTitle(
                when (status) {
                    // Any status other than NOT_BOUND, null included, gets the verify wording.
                    EmailStatus.NOT_BOUND -> getString(BizResources.string.profile_close_add_email_title)
                    else -> {
                        if (isUK) {
                            getString(BizResources.string.profile_close_verify_email_title_uk)
                        } else {
                            getString(BizResources.string.profile_close_verify_email_title)
                        }
                    }

                }
            )
            .setContent(
                getString(
                    if (isUK) {
                        BizResources.string.profile_close_verify_emali_tip_uk
                    } else BizResources.string.profile_close_verify_emali_tip
                )
            )
            .setLeftButtonText(
                when (status) {
                    EmailStatus.NOT_BOUND -> getString(BizResources.string.common_keep_add)
                    else -> {
                        if (isUK) {
                            getString(BizResources.string.user_email_verify_message__confirm_click_content)
                        } else {
                            getString(BizResources.string.common_keep_verify)
                        }
                    }
                }
            )
            .setRightButtonText(
                getString(BizResources.string.common_close)
            )
            .setLeftButtonClickListener {
                val email = getCurrentEmail()
                // A null status takes the verify path, like any bound status.
                if (status == EmailStatus.NOT_BOUND) {
                    // Passed as "0" or "1". A null or empty stored password counts as not an
                    // email-password login.
                    val isEmailPswdLogin = if (TextUtils.isEmpty(MemData.userPswd)) "0" else "1"
                    FlutterPage.openFlutterPage(
                        "addEmailDialog"
                    )
                        .withString("email", email)
                        .withBoolean("isPopWindow", true)
                        .withString("isEmailPasswordLogin", isEmailPswdLogin).navigation()
                } else {
                    gotoVerifyEmail(email)
                }
            }
            .setRightButtonClickListener {
                closeEmailBanner()
            }
            .setCancelable(true)
            .setClickHideDialog(true)
            .show()
    }

    private fun showClosePhoneBannerDialog() {
        val ctx = context ?: return
        CommonBottomSheetDialog.Builder(ctx)
            .setTitle(getString(BizResources.string.profile_close_verify_phone_title))
            .setContent(getString(BizResources.string.profile_close_verify_emali_tip))
            .setLeftButtonText(
                getString(BizResources.string.common_keep_verify)
            )
            .setRightButtonText(
                getString(BizResources.string.common_close)
            )
            .setLeftButtonClickListener {
                AppUtils.tryOpenModule(ctx, "https://app.company.example/inapp/phoneBind")
            }
            .setRightButtonClickListener {
                closePhoneBanner()
            }
            .setCancelable(true)
            .setClickHideDialog(true)
            .show()
    }

    private var fourInOneHeroLayoutApplied = false

    // 四合一主视图：首次应用时隐藏曲线与滑动区域，显示周视图和日历
    private fun showFourInOneHeroChartArea() {
        updateAskAiIconPlacement(true)
        getView<View>(AppResources.id.cycle_status_prompt)?.visibility = View.GONE
        // Hiding the prompt and placing the ask-AI icon happen on every call. The layout swap
        // below runs only once, guarded by this flag.
        if (fourInOneHeroLayoutApplied) return
        fourInOneHeroLayoutApplied = true

        getView<ViewPager2>(AppResources.id.vp2)?.let {
            it.visibility = View.GONE
        }
        getView<View>(AppResources.id.fl_chart)?.let {
            it.visibility = View.GONE
        }
        getView<View>(AppResources.id.group_slide)?.let {
            it.visibility = View.GONE
        }
        getView<View>(AppResources.id.tv_slide_example)?.let {
            it.visibility = View.GONE
        }
        getView<View>(AppResources.id.v_slide_line)?.let {
            it.visibility = View.GONE
        }

        getView<View>(AppResources.id.ll_week)?.let {
            it.visibility = View.VISIBLE
        }
        getView<View>(AppResources.id.calendar_layout)?.let {
            it.visibility = View.VISIBLE
        }
    }

    internal fun showFourInOnePeriodLateHelp(remindId: Int) {
        val date = Date()
        // The question is always asked for today's date, whatever date the page shows.
        showLateQue(presenter?.getDayUnitDSOutput(date), date, remindId)
    }

    private fun showLateQue(output: DayUnitDSOutput?, date: Date, remindId: Int?) {
        val ctx = context ?: return
        HomeLatePeriodQuestionDialog.show(ctx, output, date, remindId) {
            // The loading dialog is shown from the question dialog's callback. This fragment does
            // not dismiss it here.
            loadingDialog?.show()
        }
    }

    private fun showPV(pvName: String?): Boolean {
        if (pvName == null) return false
        // Returns true only the first time a name is seen by this fragment, so a page-view event
        // is tracked at most once. A null name is never tracked.
        val b = !pvNameList.contains(pvName)
        if (b) {
            pvNameList.add(pvName)
        }
        return b
    }

    private fun showPregnancy(pregnancyInfo: PregnancyInfo?, date: Date) {
        setVisibility(AppResources.id.fl_pregnancy, true, true)
        setVisibility(AppResources.id.rv, false, true)
        // Date and data are applied inside the callback given to addPregnancyFragment, after the
        // pregnancy container is made visible and the list hidden.
        addPregnancyFragment {
            currentDate = date
            homePregnancyFragment.setData(pregnancyInfo, date)
            refreshToolbarTitle()
            toolbarColor()
            // showPV is a bit set, and PV_PREP (2) is independent of PV_TTC (1). The first
            // pregnancy show per fragment instance triggers clickTab once; later shows skip it.
            if ((showPV and PV_PREP) == 0) {
                showPV = (showPV or PV_PREP)
                clickTab(false)
            }
        }
    }

    private fun showQuestion(view: TextView?) {
        view?.let { textView ->
            val tag = textView.text?.toString()
            tag?.let {
                val spannableString = SpannableString("$tag  ")
                val drawable = ContextCompat.getDrawable(requireContext(), UtilResources.drawable.ic_question_gray_round)
                drawable?.let {
                    it.setBounds(0,0,it.intrinsicWidth,it.intrinsicHeight)
                    val span = CenteredImageSpan(it)
                   // The text is the label plus two spaces, and the icon span covers only the
                   // second space so the first stays as a gap. For "Fertile" (length 7) the string
                   // is 9 characters long and the span covers index 8 only.
                   spannableString.setSpan(span,tag.length + 1, tag.length +2 , Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                textView.text = spannableString
            }
        }
    }

    private var isSkeletonShowing: Boolean = false
    private fun showSkeletonIfFirstColdStart(containerRootView: View?) {
        isSkeletonShowing = true
    }

    private fun showTTC(date: Date, isChangeDate: Boolean) {
        currentDate = date
        if (isChangeDate) {
            presenter?.allCurveList?.let {
                // Period data is re-initialised only on a date change when the curve list exists
                // but is empty and isShowPregnancy() is true. A null list skips this.
                if (it.isEmpty() && isShowPregnancy()) {
                    // 曲线数据为空时重新初始化经期数据
                    initPeriodData()
                }
            }
        }
        setVisibility(AppResources.id.fl_pregnancy, false, true)
        setVisibility(AppResources.id.rv, true, true)
        refreshCalendar(date)
        refreshToolbarTitle()
        toolbarColor()
        // Both branches refresh the test plan. Only the non-hero branch calls
        // updateAskAiIconPlacement, with its default argument.
        if (isFourInOneHeroShowing()) {
            refreshFourInOneTestPlan(date)
        } else {
            refreshFourInOneTestPlan(date)
            updateAskAiIconPlacement()
        }
        // The first-view events and module exposures fire once per fragment instance, guarded by
        // the PV_TTC bit.
        if ((showPV and PV_TTC) == 0) {
            showPV = (showPV or PV_TTC)
            registerFirstHomeView(
                listOf(
                HomePageViewTrack.FirstViewEvent.PAGE_VIEWED,
                HomePageViewTrack.FirstViewEvent.TOP_IMAGE_VIEWED
            ))
            showTopModulePV()
        }
    }

    private fun showTimePickerDialog() {
        // The arrow points up while the picker is open. The dismiss listener flips it back down
        // whether the user cancels or confirms.
        toolBarTitle(AppResources.drawable.ic_data_white_arrow_up_white)
        val pvEvent = "Preg/Home/Date"
        val pickTime = TimePickerDialog(this.context, true).builder(
        ).setCancel(
            this.getString(BizResources.string.common_cancel)
        ) { date ->
            onTimePickerCancel(date)
        }.setDone(
            this.getString(BizResources.string.common_done)
        ) { date ->
            date?.let {
                AppLog.e("选择的时间 = ${it.time}")
                updateCurrentDate(it)
            }
        }.setYearFrame(2017, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)+1)
            .setYearCyclic(false)
            .setTitleVisible(false, "")
            .setYearAndMonthDayVisible()
            .setBtnColor("#9E3CF8")
            .setDackgroundDimAmount(0f)
            .setBackgroundCancel(true)

        pickTime.dialog.setOnDismissListener {
            toolBarTitle(AppResources.drawable.ic_data_white_arrow_down_white)
        }

        TrackerUtils.trackEvent(pvEvent)
        // The picker opens on the date currently shown on the page.
        pickTime.seStarttDate(currentDate)
        pickTime.show()
    }

    private fun showToday(isSwitchAnim: Boolean) {
        // Records whether the today button was hidden before this call. A missing view counts as
        // not hidden.
        val last = getView<View>(AppResources.id.tv_today)?.let {
            it.visibility == View.GONE
        } ?: false

        if (v2Presenter?.showSlideChart() == true) {
            val dayInterval = abs(DateUtil.getDayInterval(currentDate, Date()))
            val rvSlideWeek = getView<RecyclerView>(AppResources.id.rv_slide_week)
            rvSlideWeek?.layoutManager?.let {
                val childCount = it.childCount
                setVisibility(
                    AppResources.id.tv_today,
                    childCount > 0 && dayInterval > childCount / 2
                )
                // This returns from showToday itself, not just from the let block. If the layout
                // manager is null, control falls past the branch and nothing more runs.
                return
            }
        } else {
            val calendarView = getView<CalendarView>(AppResources.id.calendar_view) ?: return
            // A hidden calendar gives no week to inspect, so the today button is left as it is.
            if (calendarView.visibility == View.GONE) return
            val list = calendarView.getCurrentWeekCalendars()
            var isToDay: Calendar? = null
            for (item in list) {
                if (item.isCurrentDay) {
                    isToDay = item
                }
            }
            // The week is refreshed only on a switch animation, or when whether today is in the
            // shown week differs from the earlier button state. This avoids redrawing the week on
            // every call.
            if (isSwitchAnim || last != (isToDay != null)) {
                AppLog.devLog("今天是周几: " + isToDay?.week.toString())
                refreshWeek(isToDay?.week)
            }
            setVisibility(
                AppResources.id.tv_today,
                isToDay == null
            )
        }
    }

    private fun showTopBtn() {
        val showThreeBtn = v2Presenter?.showThreeBtn() == true
        val show3BtnV3 = v2Presenter?.showThreeBtnV3() == true
        val imageResp = v2Presenter?.getImageResp(5)
        setVisibility(AppResources.id.v_fun_three, showThreeBtn)
        setVisibility(AppResources.id.tv_three_tip, showThreeBtn && (imageResp != null))
        setVisibility(AppResources.id.v_fun_bg, !showThreeBtn)
        setVisibility(AppResources.id.ll_button_version1,  !show3BtnV3)
        setVisibility(AppResources.id.v_button_version3, show3BtnV3)
        getView<TextView>(AppResources.id.tv_three_tip)?.let {
            if (showThreeBtn && showPV("Homepage/CoreButton/PV")) {
                TrackerUtils.trackEventConfigId("Homepage/CoreButton/PV", imageResp?.id)
            }
            // The tip is visible only when the three-button layout shows and imageResp is
            // non-null, so the click never opens a page for a missing response.
            if (it.visibility == View.VISIBLE) {
                it.setOnClickListener {
                    openTopBtnPage(imageResp)
                }
                // The tag "end" marks that the end drawable has already been set, so it is applied
                // only once.
                if (showThreeBtn && imageResp?.displayIcon == true && it.tag == null) {
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        AppResources.drawable.ic_home_top_title_right,
                        0
                    )
                    it.tag = "end"
                }
            }
        }
    }

    /**
     * 页面 PV 曝光上报
     */
    private fun showTopModulePV() {
        trackModulePV("Page Header", "Homepage Manager")
        if (v2Presenter?.showThreeBtn() == true || v2Presenter?.showThreeBtnV3() == true) {
            trackModulePV(
                "Second Screen Ceiling Button",
                "Homepage V2 First Screen",
                v2Presenter?.btnVersion2?.id ?: v2Presenter?.btnVersion3?.id
            )
        } else {
            trackModulePV("Core Button")
        }
    }

    private fun trackModulePV(
        moduleName: String,
        zoneName: String? = null,
        bizId: String? = null
    ) {
        // Every module exposure uses the same event id. They differ only by module, zone and
        // bizId, and all carry this page's scenario and page name.
        TrackerUtilsV2.trackEventPV(
            eventId = "module_viewed",
            moduleName = moduleName,
            zoneName = zoneName,
            bizId = bizId,
            scenario = scenarioName,
            pageName = pageName
        )
    }

}
