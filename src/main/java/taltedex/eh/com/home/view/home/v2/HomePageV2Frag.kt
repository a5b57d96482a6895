/*
 * Runs the cycle-tracking home screen and swaps it with a child pregnancy fragment, drawing the
 * top area as a four-in-one hero, a cycle circle, a slide chart, a full chart or a day-per-page
 * pager. HomeRevisionPresenter loads cycle and pregnancy data and answers through the contract
 * callbacks, while HomePageV2Presenter supplies the page configuration that picks the top layout.
 * EventBus handlers react to logged data by invalidating caches and refreshing the affected areas.
 * Every refresh reads the shared currentDate. Network callbacks compare the view, readiness object
 * and user id captured at request time with the current ones and drop the answer when any of them
 * changed.
 */
package taltedex.eh.com.home.view.home.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.view.ShimmerLayout
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.db.entity.Btrecord
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.fourinone.FourInOneHeroReadiness
import taltedex.eh.com.home.view.fourinone.FourInOneTestPlanRingView
import taltedex.eh.com.home.view.fourinone.TestPlanHomeSnapshotRepository
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.HomePageViewTrack
import taltedex.eh.com.home.view.home.HomeTopTrackParams
import taltedex.eh.com.home.view.home.adapter1.HomeViewAdapter
import taltedex.eh.com.home.view.home.v2.chart.HomeV2SlideChartUtils
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyCallback
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.doOnAttach
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ruffian.library.widget.RTextView
import com.taltedex.common.flutter.FlutterUtils
import com.taltedex.taltedex.common.biz.R as BizResources
import com.taltedex.taltedex.common.biz.R as CommonAppResources
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneQrFallbackResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanV2ScheduleResp
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus.EmailStatus
import com.taltedex.taltedex.common.biz.common.MainStatusCallbackHelper
import com.taltedex.taltedex.common.biz.dialog.CommonBottomSheetDialog
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.dialog.guide.MainTabGuide
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.biz.fourinone.FourInOneConnectionStateChangedEvent
import com.taltedex.taltedex.common.biz.fourinone.FourInOneEntryStateCache
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrEducationViews
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrFirstLaunchCoordinator
import com.taltedex.taltedex.common.biz.fourinone.TestPlanSnapshotNativeMerge
import com.taltedex.taltedex.common.biz.fourinone.TestPlanV2HomeSnapshotMapper
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.BBTTrackUtils
import com.taltedex.taltedex.common.biz.utils.BBTTrackV2Utils
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil
import com.taltedex.taltedex.common.biz.utils.EcGuideTrackV2
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.HomeTrackStateInjector
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil
import com.taltedex.taltedex.common.biz.utils.MonthUtils
import com.taltedex.taltedex.common.biz.utils.RecycleViewItemPV
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotStateChangedEvent
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotTargets
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotUtil
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import com.taltedex.taltedex.common.biz.view.getDp
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.joda.time.LocalDateTime
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.client.BannerCloseRecordManager
import taltedex.eh.com.datalibrary.db.entity.AlgInfo
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.entity.DateDay
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg
import taltedex.eh.com.datalibrary.eventBusMsg.Calendar.CalendarSettingRefreshMessage
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeTestEvent
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg
import taltedex.eh.com.datalibrary.eventBusMsg.EmailOrPhoneStatusChangedEvent
import taltedex.eh.com.datalibrary.eventBusMsg.FastPassEvent
import taltedex.eh.com.datalibrary.eventBusMsg.FourInOneQrScanSyncedMsg
import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleMsg
import taltedex.eh.com.datalibrary.eventBusMsg.HomeSkeletonHideMsg
import taltedex.eh.com.datalibrary.eventBusMsg.LogBBTMsg
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg
import taltedex.eh.com.datalibrary.eventBusMsg.RedemptionHomeFloatingButtonVisibleMsg
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg
import taltedex.eh.com.datalibrary.eventBusMsg.ShowLogSexMsg
import taltedex.eh.com.datalibrary.eventBusMsg.TempUnitChangedMsg
import taltedex.eh.com.datalibrary.eventBusMsg.UpdateHomeFunctionMsg
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.R
import taltedex.eh.com.home.model.HomeV2ActionBean
import taltedex.eh.com.home.utils.TrackPregnancyAnimationUtils
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart
import taltedex.eh.com.home.view.chart_insight.HomeChartInsightAct
import taltedex.eh.com.home.view.fourinone.CycleCircleHeroBinder
import taltedex.eh.com.home.view.fourinone.CycleCircleHomePolicy
import taltedex.eh.com.home.view.fourinone.FourInOneEntryHeroBinder
import taltedex.eh.com.home.view.fourinone.FourInOneQrFallbackDialog
import taltedex.eh.com.home.view.fourinone.FourInOneQrFallbackPolicy
import taltedex.eh.com.home.view.fourinone.TestPlanHomeScheduleUi
import taltedex.eh.com.home.view.home.HomeLatePeriodQuestionDialog
import taltedex.eh.com.home.view.home.HomeTrackV2PVUtils
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.fast_pass.FastPassAdapter1
import taltedex.eh.com.home.view.home.adapter1.insights.DailyInsightsAdapter
import taltedex.eh.com.home.view.home.v2.chart.HomeV2SlideChartView
import taltedex.eh.com.home.view.home_pregnancy.HomeUtils
import taltedex.eh.com.profile.R as ProfileResourceIds
import taltedex.eh.com.shop2.R as UtilResources
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog
import taltedex.eh.com.utillibrary.eventBusMsg.AlgCycleChangedEvent
import taltedex.eh.com.utillibrary.eventBusMsg.ChangeGoalStatus
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataChangedEvent
import taltedex.eh.com.utillibrary.eventBusMsg.TestPlanChangedEvent
import taltedex.eh.com.utillibrary.util.DarkModeUtils

/**
 * Acts as the view for HomeRevisionPresenter, as a main-screen status callback and as a home page
 * callback. getPageType returns 4, and homeModuleRefresh compares that value with the type carried
 * by each HomeModuleMsg.
 */
class HomePageV2Frag() : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback, HomePageCallback {
    /**
     * Created in onViewCreated, so every use before that sees null and has to stay null-safe;
     * onDestroyView calls destroy on it.
     */
    private var presenter: HomeRevisionPresenter? = null
    /**
     * Built once in createAdapter and kept. getHomePageBottomAdapters clears it and adds the top
     * view and the bottom modules back.
     */
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Created lazily in createAdapter and set on the RecyclerView; the scroll listener reads
     * offsetToStart from it to work out how far the list has scrolled.
     */
    private var layoutManager: VirtualLayoutManager? = null
    /**
     * Set when a pager page is selected during a drag, so that queryTopic runs once the scroll
     * goes idle; queryTopic clears it again, so each selection syncs the calendar only once.
     */
    private var refresh = false
    /**
     * Records that initPeriodData was asked for while the page was hidden; onResume sees the flag
     * and runs the load then.
     */
    private var refreshPeriod = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * Snapshot that the four-in-one hero draws; it only counts for the key held in
     * testPlanSnapshotValueKey, and isFourInOneHeroReady discards it when the key for the shown
     * day differs.
     */
    private var testPlanSnapshot: TestPlanSnapshotResp? = null
    /**
     * Key that testPlanSnapshot was loaded for: user id, day and entry-state fingerprint.
     */
    private var testPlanSnapshotValueKey: TestPlanHomeSnapshotRepository.Key? = null
    /**
     * Snapshot for the cycle circle, filled by queryN1TestPlanSnapshot and read by the binder and
     * by click tracking.
     */
    private var n1TestPlanSnapshot: N1TestPlanSnapshotResp? = null
    /**
     * Key "userId:yyyy-MM-dd:revision" of the request in flight; it blocks an identical second
     * request and lets responses tell whether they still belong to the latest one.
     */
    private var n1SnapshotLoadingKey: String? = null
    /**
     * Bumped by invalidateTestPlanProgressCache whenever logged data changes while the circle
     * shows.
     */
    private var n1SnapshotRevision = 0L
    /**
     * Revision at which n1TestPlanSnapshot was loaded. It starts at -1 and the revision starts at
     * 0, so nothing counts as current before the first successful load.
     */
    private var n1SnapshotValueRevision = -1L
    /**
     * Range key of the schedule held in testPlanCalendarProgressByDate; a matching key lets
     * queryTestPlanSchedule skip the request.
     */
    private var testPlanCalendarRangeKey: String? = null
    /**
     * Range key of the schedule request in flight; only a response whose range still matches this
     * key is applied.
     */
    private var testPlanCalendarLoadingRangeKey: String? = null

    /**
     * Set to the result of the exposure send, so a send that returns false is tried again the next
     * time the banner becomes visible.
     */
    private var ecPregnancyBottomViewed = false

    /**
     * Per-second countdown task for the bottom banner, posted on the first time text view. Null
     * means no timer is running, and bottomBanner starts a new one only in that case.
     */
    internal var countdownRunnable: Runnable? = null
    /**
     * Header layout inflated in initRV; getView with fromRoot false searches only inside it.
     */
    private var topView: View? = null
    /**
     * Wraps topView as the first module of the delegate adapter.
     */
    private var topViewAdapter: HomeViewAdapter? = null
    /**
     * Icon entry chosen by iconCallback; applyRightIcon reads it each time the bubble state
     * changes.
     */
    private var pendingRightIcon: HomeActResp? = null

    /**
     * Host supplied through setHomeRevisionCallback; it handles navigation, status bar colour and
     * the bottom-state callback, and stays null until the host sets it.
     */
    private var revisionInterface: HomeRevisionContract.HomeRevisionInterface? = null
    /**
     * Bit set of PV_TTC and PV_PREP. Each bit is set the first time that mode is shown, so the
     * first-view tracking for each mode runs once per fragment instance.
     */
    private var showPV = 0
    /**
     * Last ViewPager2 scroll state, read by onPageSelected to tell whether it can query at once or
     * must wait for idle.
     */
    private var pageScrollState = 0
    /**
     * Page configuration presenter; it decides which top layout shows and supplies images and
     * cycle-circle config.
     */
    var v2Presenter: HomePageV2Presenter? = null
    /**
     * Single child instance, added under fragTag into fl_pregnancy by addPregnancyFragment and
     * reused afterwards.
     */
    private val homePregnancyFragment = HomePregnancyFragment()

    /**
     * True between onResume and onPause. It gates initPeriodData, refreshTop, the four-in-one
     * queries and AI copy PV tracking.
     */
    private var isVisibleToUser = false


    //有孕信的状态切换动画
    private var hasTrackPregnancyAnimPlayed = false

    /**
     * Raised by showSkeletonIfFirstColdStart. While true, initPeriodData skips the loading dialog;
     * hideSkeleton clears it and posts HomeSkeletonHideMsg once.
     */
    private var isSkeletonShowing = false
    //骨架屏
    private var skeletonView: ShimmerLayout? = null
    /**
     * Set once the child fragment is added, after which addPregnancyFragment only runs the ready
     * callback.
     */
    private var isInitPregnancy = false
    /**
     * Mode of the last AI copy request, sent with mascot clicks.
     */
    private var lastAiCopyMode: String? = null
    /**
     * Key of the last AI copy page view; clearing it lets the next usable copy be tracked again.
     */
    private var lastAiCopyPvKey: String? = null
    /**
     * Blocks a second QR fallback request until the first one settles.
     */
    private var qrFallbackRequestInFlight = false

    /**
     * Adds or reattaches the child pregnancy fragment, gives it a callback into this fragment,
     * then runs onReady once a view can accept posts. Once the fragment is added, later calls skip
     * straight to onReady, so the callback is only installed on the calls made before that.
     */
    private fun addPregnancyFragment(onReady: (() -> Unit)?) {
        if (isInitPregnancy) {
            onReady?.invoke()
            return
        }
        AppLog.d("===============addPregnancyFragment=================")
        // A fragment kept by the child manager after recreation is reattached instead of being
        // added a second time under the same tag.
        val fragment = childFragmentManager.findFragmentByTag(fragTag)
        val transaction = childFragmentManager.beginTransaction()
        if (fragment == null) {
            transaction.add(AppResources.id.fl_pregnancy, homePregnancyFragment, fragTag)
        } else {
            transaction.attach(fragment)
        }
        transaction.commit()
        // Runs the commit at once, so isAdded is already true on the next line and the flag can be
        // set in the same call.
        childFragmentManager.executePendingTransactions()
        if (homePregnancyFragment.isAdded) {
            isInitPregnancy = true
        }
        // Bridges the child's actions back into this fragment: date changes, weight, BBT and
        // jumping to today all run on this fragment's state and presenter.
        homePregnancyFragment.callback = object : HomePregnancyCallback {
            override fun getTodayBtrecord(): Btrecord? {
                return presenter?.getBtrecord()
            }

            // With bol true the child asks to leave pregnancy mode, so the TTC content is shown
            // for that date; otherwise only currentDate moves. The toolbar title follows in both
            // cases, and a null date does nothing.
            override fun changeDate(date: Date?, bol: Boolean) {
                if (date != null) {
                    if (bol) {
                        showTTC(date, true)
                    } else {
                        currentDate = date
                    }
                    refreshToolbarTitle()
                }
            }

            override fun logWeight(date: Date?) {
                presenter?.logWeight(date)
            }

            override fun onLogBBTClick() {
                logBBTFromHomeButton()
            }

            override fun jumpToday() {
                switchData(Date(), true, true)
            }

            override fun changeToolbarBg(isShowBg: Boolean) {
            }

            override fun getRvScrollListener() : RecyclerView.OnScrollListener? {
                return null
            }

        }
        // Waits for a frame so the child view exists: it posts on the child view when that exists,
        // otherwise on this view, which then tries the child view again and falls back to a 100 ms
        // delay. With no view at all, onReady runs immediately.
        if (onReady != null) {
            //孕期页面的 View 可能尚未创建，等到下一帧再回调
            homePregnancyFragment.view?.post {
                onReady.invoke()
            } ?: view?.post {
                homePregnancyFragment.view?.post {
                    onReady.invoke()
                } ?: view?.postDelayed({ onReady.invoke() }, 100)
            } ?: onReady.invoke()
        }
    }

    /**
     * Pulses a view's scale on both axes and calls onEnd when the set finishes; a null view
     * returns without calling onEnd.
     */
    internal fun animAction(view: View?, onEnd: (() -> Unit)? = null) {
        if (view == null) return

        fun amin(target: View, property: String): ObjectAnimator {
            // Each run scales 1 to 1.2 and back to 1, so the view ends at its normal size.
            val animator = ObjectAnimator.ofFloat(target, property, 1F, 1.2F, 1F)
            animator.duration = 1500
            // repeatCount 9 gives ten runs of 1500 ms, so the pulse lasts 15 000 ms before onEnd
            // fires.
            animator.repeatCount = 9
            animator.repeatMode = ValueAnimator.RESTART
            return animator
        }

        AppLog.devLog("animAction...")
        view.visibility = View.VISIBLE
        view.scaleX = 1F
        view.scaleY = 1F

        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Scale is reset in the end listener as well, since cancelling the set can stop it
                // mid-pulse.
                view.scaleX = 1F
                view.scaleY = 1F
                onEnd?.invoke()
            }
        })
        animatorSet.playTogether(amin(view, "scaleX"), amin(view, "scaleY"))
        animatorSet.start()
    }

    /**
     * Shows the AI greeting for today only, and only when the page uses the full chart or slide
     * layout with no four-in-one hero. It swaps the title for the bubble, shows a typewriter
     * loading text and writes the reply through onAiCopyResult. Each failed check hides the bubble
     * and returns.
     */
    private fun applyAiCopy(date: Date, output: DayUnitDSOutput?) {
        if (v2Presenter?.showFullChartOrSlide() != true) {
            setAiCopyBubbleVisible(false)
            return
        }
        if (fourInOneEntryState?.shouldShowHomeFourInOneHero() == true) {
            setAiCopyBubbleVisible(false)
            return
        }
        val tvName = getView<TextView>(AppResources.id.tv_name) ?: return
        val tvDesc = getView<TextView>(AppResources.id.tv_desc) ?: return
        // Past and future days keep the plain title; their click listeners are cleared so an
        // earlier copy's links stop reacting.
        if (!DateUtil.isSameDay(date, Date())) {
            setAiCopyBubbleVisible(false)
            clearAiCopyClick(tvName, tvDesc)
            return
        }
        // With no algorithm output but a confirmed cycle on record, the request is skipped and the
        // bubble hidden; a later refresh with output ready sends it.
        if (output == null && HomeAiCopySignals.hasAnyConfirmedCycle()) {
            AppLog.devLog("HomeAiCopy \u7b97\u6cd5\u5c1a\u672a\u5c31\u7eea\u4e14\u672c\u5730\u5df2\u6709\u5468\u671f\u8bb0\u5f55\uff0c\u672c\u6b21\u4e0d\u4e0a\u62a5\uff0c\u7b49\u4e0b\u4e00\u6b21\u5237\u65b0")
            setAiCopyBubbleVisible(false)
            return
        }
        // The precheck can answer later, so the fragment state, the day and the hero are all
        // checked again inside the callback.
        aiCopyHelper.ensurePrecheck { ready ->
            if (!ready || !isAdded || isDetached) return@ensurePrecheck
            // Guards against the day having rolled over while the precheck was pending.
            if (!DateUtil.isSameDay(date, Date())) {
                setAiCopyBubbleVisible(false)
                return@ensurePrecheck
            }
            if (fourInOneEntryState?.shouldShowHomeFourInOneHero() == true) {
                setAiCopyBubbleVisible(false)
                return@ensurePrecheck
            }
            // Captured before the bubble swap; desc becomes both the typewriter's final text and
            // the fallback when the reply is unusable.
            val name = tvName.text?.toString()
            val desc = tvDesc.text?.toString()
            // Returns true only when the bubble view exists and is now shown; otherwise the copy
            // goes into the plain title and description views.
            val bubbleOn = setAiCopyBubbleVisible(true, name, desc)
            //气泡展示时文案写入气泡内，否则写回原标题/描述
            val tvAiName = (if (bubbleOn) getView<TextView>(AppResources.id.tv_ai_copy_phase) else null) ?: tvName
            // Falls back to tv_desc when the bubble description view can't be found.
            val tvAiDesc = (if (bubbleOn) getView<TextView>(AppResources.id.tv_ai_copy_desc) else null) ?: tvDesc
            // The request is built from the day output, its test list and the title and
            // description on screen.
            val req = aiCopyHelper.buildRequest(output, presenter?.getDayTestList(output), date, name, desc)
            lastAiCopyMode = req.mode
            // Copies and then clears the pending events, so each logged event goes out with
            // exactly one request.
            val justLogged = pendingJustLogged.toList()
            pendingJustLogged.clear()
            // Sensitive states always use the mode text; otherwise events just logged get their
            // own loading text, and anything else uses the mode text.
            val onLoading: () -> Unit = {
                val loadingText = if (aiCopyHelper.isSensitiveState(req)) {
                    modeLoadingText(req.mode)
                } else if (justLogged.isNotEmpty()) {
                    getString(com.taltedex.taltedex.common.biz.AppResources.string.home_ai_copy_loading_just_logged)
                } else {
                    modeLoadingText(req.mode)
                }
                aiCopyTypewriter?.stop()
                val typewriter = HomeAiCopyTypewriter(tvAiDesc)
                typewriter.start(loadingText, desc, aiCopyHelper.loadingTimeoutMs())
                aiCopyTypewriter = typewriter
            }
            // Forwards to onAiCopyResult with the request and the original description as
            // fallback.
            val onResult: (HomeAiCopyResp?) -> Unit = { resp ->
                onAiCopyResult(tvAiName, tvAiDesc, req, desc, resp)
            }
            // Events logged since the last request go through refreshAfterLog; with none, the
            // plain refresh runs.
            if (justLogged.isNotEmpty()) {
                aiCopyHelper.refreshAfterLog(req, justLogged, onLoading, onResult)
            } else {
                aiCopyHelper.refresh(req, onLoading, onResult)
            }
        }
    }

    /**
     * Lets showAction animate a core button only once per fragment instance.
     */
    private var isFirstAnim = true

    /**
     * Lets testPopTip show its bubble only once per fragment instance.
     */
    private var isFirstTestAnim = true

    /**
     * The pager offers 10000 pages with today at page 5000, so roughly 13 years in each direction
     * can be swiped to.
     */
    private val vp2MaxLength = 10000

    /**
     * Last send time per page-view key, used by pvTrackInterval for its five-minute throttle.
     */
    private val trackPVMap = HashMap<String, Long>()

    /**
     * Page-view names already sent; showPV adds to it and never removes.
     */
    private var pvNameList = ArrayList<String>()

    /**
     * Day the home shows. Almost every refresh reads it, and switchData, showTTC and showPregnancy
     * change it.
     */
    private var currentDate = Date()

    /**
     * Drives the week strip and the slide chart in the slide layout.
     */
    private val v2SlideChart = HomeV2SlideChartUtils()

    /**
     * Bottom state last reported to the host: 4 while the list is at the top, 3 once it has
     * scrolled past the header.
     */
    var lastState = 4

    //AI 文案，逻辑在 HomeAiCopyHelper
    private val aiCopyHelper = HomeAiCopyHelper()

    /**
     * Typewriter currently animating the AI loading text; it is stopped before a new one starts
     * and when a reply arrives.
     */
    private var aiCopyTypewriter: HomeAiCopyTypewriter? = null

    //刚记录、待随下一次 AI 文案请求一起上报的事件
    private val pendingJustLogged = linkedSetOf<String>()

    /**
     * Mirrors the last call to setAiCopyBubbleVisible; while true, applyRightIcon hides both Ask
     * AI icons.
     */
    private var aiCopyBubbleOn = false

    /**
     * Bumped on every onResume and built into the AI copy PV key, so the same copy is tracked
     * again after each return to the page.
     */
    private var aiCopyPvPeriodId: Int = 0

    /**
     * Set by setConfigId and sent with the page view; empty until set, and a null id keeps the old
     * value.
     */
    private var mConfigId = ""

    /**
     * Entry state from the server or the per-user cache; null until one of them answers. Its flags
     * decide whether the hero, the test plan or the QR fallback apply.
     */
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    /**
     * Fingerprint of the last entry state; a change after the first value marks the day's snapshot
     * dirty.
     */
    private var fourInOneEntryStateFingerprint: String? = null
    /**
     * User that fourInOneEntryState belongs to; restoreFourInOneEntryStateCache resets everything
     * when the logged-in user differs.
     */
    private var fourInOneEntryStateUserId: Long? = null
    /**
     * Guards the one-time layout switch in showFourInOneHeroChartArea; reset whenever the top area
     * must be laid out again.
     */
    private var fourInOneHeroLayoutApplied = false
    /**
     * Keeps startCycleReportAnimator to a single run while the hero shows.
     */
    private var fourInOneCycleReportAnimatorStarted = false

    /**
     * Top image each pager day used at bind time, keyed yyyy-MM-dd and read by
     * currentTopImageConfig for tracking parameters.
     */
    private val vp2TopImageByDate = HashMap<String, HomepageMatchPage?>()

    /**
     * Both lambdas read the live fields, so tracking always sees the current top image and entry
     * state; it is registered in onResume and unregistered in onDestroyView.
     */
    private val homeTrackStateProvider =
        HomeTopTrackParams.StateProvider({ currentTopImageConfig() }, { fourInOneEntryState })

    /**
     * Last known email or phone binding state; it picks the banner text and what its clicks open.
     */
    private var currentEmailStatus: EmailOrPhoneBannerStatus? = null
    /**
     * Once the user closes the banner, showEmailBanner refuses to show it until
     * resetEmailBannerClosedState runs.
     */
    private var isEmailBannerClosedByUser = false

    /**
     * Replaced whenever the view or the user changes; callbacks compare identity with the object
     * they captured to drop responses meant for an older state.
     */
    private var fourInOneHeroReadiness = FourInOneHeroReadiness()
    /**
     * Holds first-view events until the page data is ready, so the page view and top image view
     * are sent together with their final parameters.
     */
    private val firstHomeViewGate = HomePageViewTrack.FirstViewGate()
    /**
     * Main-thread handler that runs the 3 s first-view timeout.
     */
    private val firstHomeViewTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Forces the pending first-view events out when readiness never arrives.
     */
    private val firstHomeViewTimeout = Runnable {
        flushFirstHomeView(true)
    }
    /**
     * Test plan entries per day of the loaded schedule range, drawn as progress rings by the hero.
     */
    private var testPlanCalendarProgressByDate: Map<String, MutableList<FourInOneTestPlanRingView.Plan>> = emptyMap()
    private var askAiOriginalParent: ViewGroup? = null
    private var askAiOriginalIndex: Int = -1
    private var askAiOriginalLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Floating redemption button found in onViewCreated; its visibility comes from
     * RedemptionHomeFloatingButtonVisibleMsg.
     */
    private var redemptionCodeFloatingEntry: View? = null
    /**
     * Code carried by the last floating-button message; passed on to the redemption flow when the
     * button is tapped.
     */
    private var redemptionCodeFloatingEntryCode: String = ""
    /**
     * Date callback handed to the hero binders; a tapped day goes through switchData like any
     * other date change.
     */
    private val fourInOneOnDateSelected: (Date) -> Unit = { date ->
        switchData(date)
    }
    /**
     * Tag that lets addPregnancyFragment find an existing child fragment instead of adding
     * another.
     */
    private var fragTag = "HomePregnancyTAG"


    /**
     * Final step of an AI copy request: an unusable or missing reply restores the original
     * description and removes copy clicks, and a usable one is rendered.
     */
    private fun onAiCopyResult(
        tvAiName: TextView,
        tvAiDesc: TextView,
        request: HomeAiCopyReq,
        fallbackText: String?,
        resp: HomeAiCopyResp?
    ) {
        // The reply can arrive after the fragment left its activity, so it is dropped then.
        if (!isAdded || isDetached) return
        aiCopyTypewriter?.stop()
        if (resp == null || !resp.isUsable()) {
            tvAiDesc.text = fallbackText
            clearAiCopyClick(tvAiName, tvAiDesc)
            // Clearing the key means the next usable copy emits a page view even if its text
            // matches the last one.
            lastAiCopyPvKey = null
            return
        }
        renderAiCopy(tvAiName, tvAiDesc, resp, request.mode, request)
    }

    /**
     * Renders the top hero for a date. With the cycle circle active it binds that and stops;
     * otherwise, once the hero is ready, it either updates the content in place or binds from
     * scratch, and then binds the QR fallback entry. When nothing was rendered the normal top area
     * comes back through refreshHomeState.
     */
    private fun applyFourInOneEntryHero(date: Date) {
        if (shouldShowN1CycleCircle()) {
            val cycleRoot = getView<View>(R.id.four_in_one_entry_root)
            val days = fourInOneCycleDays(date)
            // bind returns whether the circle was drawn; when it returns false nothing else on
            // this path runs.
            if (CycleCircleHeroBinder.bind(
                    cycleRoot,
                    days,
                    date,
                    n1TestPlanSnapshot,
                    presenter?.isInitCycleData ?: false,
                    DateUtil.isSameDay(date, currentDate),
                    fourInOneOnDateSelected,
                    {
                        // Callback for a cycle with no last period: tracks the tap and opens the
                        // period editor.
                        trackCycleCircleNoLmpLogPeriod()
                        val context = context ?: return@bind
                        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(context)
                    },
                    {
                        trackCycleCircleViewPlan(date)
                        val context = context ?: return@bind
                        // The route is built from the yyyy-MM-dd form of the date, and its
                        // parameter name and value, date and entry are passed on to the Flutter
                        // page.
                        val route = CycleCircleHomePolicy.n1TestPlanRoute(
                            DateUtil.formatTimestamp(date, "yyyy-MM-dd")
                        )
                        FlutterPage.openFlutterPage(route.path)
                            .withString(route.parameterName, route.parameterValue)
                            .withString("date", route.date)
                            .withString("entry", route.entry)
                            .navigation(context)
                    },
                    { showLateQueForDate(date, it) }
                )
            ) {
                showFourInOneHeroChartArea()
                refreshFourInOneAccessoryButtons(date)
                return
            }
        } else if (isFourInOneHeroReady(date)) {
            val heroSnapshot = fourInOneHeroSnapshot(date)
            val heroRoot = getView<View>(R.id.four_in_one_entry_root)
            // The hero is already on screen: only its content needs refreshing.
            val refreshOnly = isFourInOneHeroShowing() &&
                fourInOneEntryState?.shouldShowHomeFourInOneHero() == true
            val rendered = if (refreshOnly) {
                refreshFourInOneHeroContent(date)
                true
            } else {
                FourInOneEntryHeroBinder.bind(
                    heroRoot,
                    fourInOneEntryState,
                    heroSnapshot,
                    fourInOneCycleDays(date),
                    date,
                    testPlanCalendarProgressByDate,
                    fourInOneOnDateSelected,
                    HomePageV2FragApplyFourInOneEntryHeroPeriodLateHelp(this),
                    HomePageV2FragApplyFourInOneEntryHeroCycleCircleConfig(this)
                )
            }
            // Bound on every ready pass so the fallback entry follows the latest entry state; a
            // tap opens the dialog, which calls requestQrFallback.
            FourInOneQrFallbackDialog.bindHomeEntry(
                getView(R.id.four_in_one_entry_root),
                fourInOneEntryState,
                HomePageV2FragQrFallbackEntryCycleCircleConfig(this)
            ) {
                getView<View>(R.id.four_in_one_entry_root)?.context?.let { context ->
                    FourInOneQrFallbackDialog.show(context, HomePageV2FragQrFallbackDialogCycleCircleConfig(this)) { onResolved ->
                        requestQrFallback(onResolved)
                    }
                }
            }
            // The binder drew nothing: clear the hero flags, move Ask AI back to the toolbar, show
            // the status prompt and refresh the normal top area.
            if (!rendered) {
                fourInOneHeroLayoutApplied = false
                fourInOneCycleReportAnimatorStarted = false
                updateAskAiIconPlacement(false)
                getView<View>(R.id.cycle_status_prompt)?.visibility = View.VISIBLE
                refreshHomeState()
                return
            }
            // Tells readiness the hero has been drawn, which feeds the first-view check.
            fourInOneHeroReadiness.rendered()
            showFourInOneHeroChartArea()
            // Header and accessory buttons are set on the full-bind path only;
            // refreshFourInOneHeroContent covers them on the refresh path.
            if (!refreshOnly) {
                refreshFourInOneGuideHeader(date)
                refreshFourInOneAccessoryButtons(date)
            }
        }
    }

    /**
     * Loads the algorithm output for the date and opens the late-period dialog with the given
     * filter type.
     */
    private fun showLateQueForDate(date: Date, filterType: Int) {
        val output = presenter?.getDayUnitDSOutput(date)
        showLateQue(output, date, filterType)
    }

    /**
     * Shows the Log Tests badge from the red-dot state. The view's tag holds whether the entry
     * owns a test, and a tag that isn't true counts as false.
     */
    private fun applyLogTestsBadge(tvEntryTest: TextView?) {
        val entryTest = tvEntryTest ?: return
        val entryHasTest = entryTest.tag as? Boolean == true
        val count = TestStripRedDotTargets.homeLogTestsBadgeCount(entryHasTest, TestStripRedDotUtil.getState())
        // A count the targets decline to show hides the badge instead of showing an empty or zero
        // label.
        if (!TestStripRedDotTargets.shouldShowBadge(count)) {
            entryTest.visibility = View.GONE
            return
        }
        entryTest.text = TestStripRedDotTargets.badgeText(count)
        entryTest.visibility = View.VISIBLE
    }

    /**
     * Puts the configured Ask AI icon on the toolbar or inside the hero card. While the AI bubble
     * shows, both icons are hidden and lose their listeners, and a missing or hidden config
     * changes nothing.
     */
    private fun applyRightIcon() {
        val rightIcon = getView<ImageView>(R.id.iv_right_icon) ?: return
        val fourInOneAskAi = getView<ImageView>(R.id.iv_four_in_one_ask_ai)
        if (aiCopyBubbleOn) {
            listOfNotNull(rightIcon, fourInOneAskAi).forEach {
                it.visibility = View.GONE
                it.setOnClickListener(null)
            }
            return
        }
        val resp = pendingRightIcon
        if (resp == null || !resp.show()) return

        // 曝光埋点：之前所有图标均不可见，本次首次变为可见才上报 PV。
        if (rightIcon.visibility != View.VISIBLE && fourInOneAskAi?.visibility != View.VISIBLE) {
            TrackerUtils.trackEvent(
                "Homepage/CoreButton/AskAI/PV",
                HomeTopTrackParams.legacyLinkConfigParams(resp.link, resp.id, homeTopCommonParams(), TrackerUtils.CONFIG_ID)
            )
        }

        // Both icon views get the same image and click, so the click works from whichever one
        // placement leaves visible.
        listOfNotNull(rightIcon, fourInOneAskAi).forEach { target ->
            target.setOnClickListener {
                BaseHelp().onTypeClick(resp.type, resp.link, it.context)
                TrackerUtils.trackEvent(
                    "Homepage/CoreButton/AskAI/Click",
                    HomeTopTrackParams.legacyLinkConfigParams(resp.link, resp.id, homeTopCommonParams(), TrackerUtils.CONFIG_ID)
                )
                trackHomepageAskAiIconClicked()
            }
            GlideHelper.loadIntoView(target.context, resp.icon, target, 0)
        }
        // The toolbar icon is made visible first because updateAskAiIconPlacement only shows one
        // of the two icons when one of them was already visible.
        rightIcon.visibility = View.VISIBLE
        updateAskAiIconPlacement(isFourInOneHeroShowing())
    }

    /**
     * Marks the entry as having a test. Badge visibility still comes from
     * [TestStripRedDotTargets].
     */
    private fun applyTestsEntryBadge(entryTest: TextView?) {
        // Every entry passed here is treated as owning a test; the badge count comes from the
        // red-dot state.
        val target = entryTest ?: return
        target.tag = true
        applyLogTestsBadge(target)
    }

    /**
     * Draws the bottom banner for the current mode. It resumes a countdown when the same banner
     * already shows, tracks the PV once per event name, hides expired or recently closed banners,
     * sets the image ratio and wires the click and close actions.
     */
    private fun bottomBanner(resp: CalendarBannerResp?) {
        if (resp == null) return
        val clBanner = getView<View>(R.id.cl_bottom_banner, true) ?: return
        // Skipped while the home list is hidden and pregnancy content isn't shown either.
        if (getRV()?.visibility == View.GONE && !isShowPregnancy()) return
        // homeClose is set by hideBottomBanner, so a banner closed once stays hidden for this
        // response object.
        if (resp.isEmpty() || resp.homeClose) {
            clBanner.visibility = View.GONE
            return
        }
        val isCountdown = TextUtils.equals(resp.bannerType, "COUNTDOWN_BANNER")
        // 已展示同一个 banner 时，PV / ratio 已处理，这里只负责恢复倒计时。
        if (clBanner.tag == resp.id && clBanner.visibility == View.VISIBLE) {
            // A still-visible countdown banner whose timer was stopped, for example by onPause,
            // gets its timer back.
            if (isCountdown && countdownRunnable == null) startCountdownTimer(resp)
            return
        }

        // The PV name depends on the mode, and showPV allows each name once per fragment instance.
        val pvEvent = if (isShowPregnancy()) "Preg/Home/Bottom/Banner/PV" else "Homepage/Bottom/Banner/PV"
        if (showPV(pvEvent)) {
            TrackerUtils.trackEvent(pvEvent, mapOf("Module_ID" to resp.id, TrackerUtils.CONFIG_ID to resp.id, "Link" to resp.link))
        }
        // The tag stores the banner id so later calls can tell the same banner is already on
        // screen.
        clBanner.tag = resp.id
        if (isCountdown) {
            val endTimeMillis = resp.endTimeMillis
            // An end time of zero or less passes here; startCountdownTimer then hides the banner
            // on its own check.
            if (endTimeMillis > 0 && System.currentTimeMillis() >= endTimeMillis) {
                hideBottomBanner(resp)
                return
            }
        }

        val ivBanner = getView<ImageView>(R.id.iv_bottom_banner, true) ?: return
        val ivClose = getView<ImageView>(R.id.iv_bottom_close, true) ?: return
        val llTime = getView<LinearLayout>(R.id.ll_bottom_time, true) ?: return
        // Applies the close-frequency rule once the banner has been closed before.
        if (!shouldShowBanner(resp)) {
            hideBottomBanner(resp)
            return
        }
        clBanner.visibility = View.VISIBLE
        if (isShowPregnancy() && !ecPregnancyBottomViewed) {
            // The callback may fire later, after the mode or banner changed, so it checks both
            // again before sending.
            RecycleViewItemPV.trackPVWhenVisible(clBanner) {
                if (!isShowPregnancy() || clBanner.tag != resp.id || ecPregnancyBottomViewed) return@trackPVWhenVisible
                // Stores the send result, so an exposure that didn't go out is tried again next
                // time.
                ecPregnancyBottomViewed = EcGuideTrackV2.pregnancyBottomBanner(false, resp.id, resp.link).send()
            }
        }
        GlideHelper.loadIntoView(ivBanner.context, resp.picture?.content, ivBanner, 0)

        ivBanner.setOnClickListener {
            BaseHelp().bannerClick(resp, it.context)
            // The FM value is 210 for a TC presenter and 211 otherwise, and 212 replaces both in
            // pregnancy mode.
            val fm = if (presenter?.isTC == true) "210" else "211"
            val finalFm = if (isShowPregnancy()) "212" else fm
            OrderTrackManager.getInstance().saveFM(finalFm)
            if (isShowPregnancy()) EcGuideTrackV2.pregnancyBottomBanner(true, resp.id, resp.link).send()
            TrackerUtils.trackEvent(if (isShowPregnancy()) "Preg/Home/Bottom/Banner/Click" else "Homepage/Bottom/Banner/Click", mapOf(
                "Module_ID" to resp.id, TrackerUtils.CONFIG_ID to resp.id, "Link" to resp.link))
        }

        // 根据图片宽高设置横幅比例（若有提供）
        val params = ivBanner.layoutParams as ConstraintLayout.LayoutParams
        // A countdown banner uses a fixed 375:48 ratio and starts its timer; an image with both
        // sizes uses them, so width 750 and height 96 give "750:96", and anything else falls back
        // to 375:48.
        val targetRatio = when {
            isCountdown -> {
                startCountdownTimer(resp)
                llTime.visibility = View.VISIBLE
                "375:48"
            }
            else -> {
                llTime.visibility = View.GONE
                val picture = resp.picture
                if (picture != null &&
                    !TextUtils.isEmpty(picture.width) && !TextUtils.isEmpty(picture.height)) {
                    "${picture.width}:${picture.height}".also {
                        AppLog.d("BannerCloseRecord: 设置banner比例 - ratio: $it") }
                } else "375:48"
            }
        }
        // Layout params are only set again when the ratio changed, which avoids a relayout on
        // every refresh.
        if (!TextUtils.equals(params.dimensionRatio, targetRatio)) {
            params.dimensionRatio = targetRatio
            ivBanner.layoutParams = params
        }

        if (resp.showClose()) {
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener {
                // The close is recorded before hiding so the close-frequency rule counts it next
                // time.
                recordBannerClose(resp)
                hideBottomBanner(resp)
                TrackerUtils.trackEvent(if (isShowPregnancy()) "Preg/Home/Bottom/Banner/Close" else "Homepage/Bottom/Banner/Close", mapOf(
                    "Module_ID" to resp.id, TrackerUtils.CONFIG_ID to resp.id, "Link" to resp.link))
            }
        } else {
            ivClose.visibility = View.GONE
        }
    }

    @Subcriber
    private fun changeGoalStatus(status: ChangeGoalStatus) {
        refreshHomeState()
        if (!isShowPregnancy()) toolBarTitle(modeSwitchDrawable())
    }


    /**
     * For a test plan it starts from the loaded snapshot, or one mapped from the entry state
     * alone, and merges in the day's local cycle data; otherwise it returns the loaded snapshot as
     * it is.
     */
    private fun fourInOneHeroSnapshot(date: Date): TestPlanSnapshotResp? {
        val entryState = fourInOneEntryState
        if (entryState?.isTestPlan() == true) {
            val snapshot = testPlanSnapshot
                ?: TestPlanV2HomeSnapshotMapper.merge(fourInOneEntryState, null)
            return TestPlanSnapshotNativeMerge.merge(snapshot, fourInOneDayUnit(date))
        }
        return testPlanSnapshot
    }

    /**
     * Returns the second laid-out child only when the adapter at index 1 is the daily insights
     * module and at least two children exist; the guide uses it as an anchor.
     */
    private fun getDailyInsightsView(): View? {
        if ((delegateAdapter?.itemCount ?: 0) <= 1) {
            return null
        }
        val adapter = delegateAdapter?.findAdapterByIndex(1)
        if ((layoutManager?.childCount ?: 0) > 1 && adapter is DailyInsightsAdapter) {
            return layoutManager?.getChildAt(1)
        }
        return null
    }

    /**
     * Gives tracking the top image actually on screen; pregnancy mode and a missing page presenter
     * give null, and the pager image is read for currentDate.
     */
    private fun currentTopImageConfig(): HomepageMatchPage? {
        if (isShowPregnancy()) return null
        val presenter = v2Presenter ?: return null
        return HomeTopTrackParams.displayedTopImage(
            fourInOneEntryState != null,
            fourInOneEntryState?.shouldShowHomeFourInOneHero() == true,
            shouldShowN1CycleCircle(),
            fourInOneHeroCycleCircleConfig(),
            presenter.getImageResp(5),
            presenter.getFullChartResp(),
            vp2TopImageByDate[DateUtil.formatTimestamp(currentDate, "yyyy-MM-dd")]
        )
    }

    /**
     * Drops the schedule and both range keys, so the next queryTestPlanSchedule fetches again.
     */
    private fun clearTestPlanCalendarProgress() {
        testPlanCalendarProgressByDate = emptyMap()
        testPlanCalendarRangeKey = null
        testPlanCalendarLoadingRangeKey = null
    }

    /**
     * Removes the copy click listeners but puts LinkMovementMethod back on the link view, so link
     * spans set later can still be tapped.
     */
    private fun clearAiCopyClick(copyView: TextView, linkView: TextView) {
        copyView.setOnClickListener(null)
        copyView.isClickable = false
        linkView.setOnClickListener(null)
        linkView.isClickable = false
        linkView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Future days can't be logged; for any other day the daily log screen opens with that date.
     */
    private fun dailyLog(date: Date) {
        if (true == presenter?.checkDayInTheFuture(date)) {
            return
        }
        ARouter.getInstance().build("/home/DailyLogsNewActivity").withSerializable("INTENT_EXTRA_DATE", date).navigation(activity)
    }

    /**
     * Maps a pager position to a day with today at the middle: position 5000 gives now, 5003 gives
     * now plus three days and 4999 now minus one day, keeping the current time of day.
     */
    private fun getVP2Time(position: Int): Date {
        return Date(Date().time + (position - vp2MaxLength / 2) * DateUtil.oneDayTime)
    }

    // Cycle circle config from the v2 presenter.
    fun fourInOneHeroCycleCircleConfig(): HomepageMatchPage? {
        // Null when the page presenter is missing or has no circle config.
        return v2Presenter?.getCycleCircleResp()
    }

    /**
     * With the circle active it fetches that day's snapshot first; the same day only refreshes the
     * hero, and another day goes through switchData.
     */
    private val fourInOneOnDateSelectedLambda: (Date) -> Unit = { selectedDate: Date ->
        val cycleActive = shouldShowN1CycleCircle()
        if (cycleActive) {
            queryN1TestPlanSnapshot(selectedDate)
        }
        if (DateUtil.isSameDay(selectedDate, currentDate)) {
            refreshFourInOneHeroContent(currentDate)
        } else {
            switchData(selectedDate)
        }
    }

    private fun gotoVerifyEmail(email: String?) {
        // The flag is "0" when no password is held in memory and "1" otherwise, telling the dialog
        // which login type to expect.
        val password = if (TextUtils.isEmpty(MemData.userPswd)) "0" else "1"
        FlutterPage.openFlutterPage("verifyEmailDialog").withString(
            "email",
            email
        ).withString("needVerifyEmail", "1").withString(
            "isEmailPasswordLogin", password
        ).withBoolean("isPopWindow", true).navigation()
    }

    /**
     * Returns the first usable email: the login name if it is a valid email, then the stored bound
     * email if valid, then the one in the banner status, else an empty string.
     */
    private fun getCurrentEmail(): String {
        val bindEmail = DataManager.getStringUserPref(App.getInstance(), "BIND_EMAIL")
        if (!TextUtils.isEmpty(MemData.emailPhone) && Patterns.EMAIL_ADDRESS.matcher(
                MemData.emailPhone
            ).matches()
        ) {
            return MemData.emailPhone
        } else if (!TextUtils.isEmpty(bindEmail) && Patterns.EMAIL_ADDRESS.matcher(
                bindEmail
            ).matches()
        ) {
            return bindEmail
        } else if (currentEmailStatus != null && currentEmailStatus!!.email != null) {
            return currentEmailStatus?.email ?: ""
        }
        return ""
    }

    /**
     * Shows the first-run guide matching the button layout: the three-button version, the
     * version-3 buttons, or the TTC guide anchored on the four core buttons. The daily insights
     * anchor is looked up lazily.
     */
    private fun showGuide(frag: HomePageV2Frag, c: Context) {
        val viewPresenter = frag.v2Presenter

        when {
            viewPresenter?.showThreeBtn() == true -> {
                viewPresenter.showNewBtnGuide(
                    frag.topView,
                    frag.getView(AppResources.id.v_fun_three),
                    frag.getPageType(), frag.getView(AppResources.id.ll_three_log_period),
                    frag.getView(AppResources.id.ll_three_add_test),
                    frag.getView(AppResources.id.ll_three_log)
                ) { frag.getDailyInsightsView() }
            }

            viewPresenter?.showThreeBtnV3() == true -> {
                viewPresenter.showNewBtnGuideV3(
                    frag.getView(AppResources.id.v_button_version3),
                    frag.getPageType(),
                    frag.getView(AppResources.id.ll_v3_log_period),
                    frag.getView(AppResources.id.ll_v3_add_test),
                    frag.getView(AppResources.id.ll_v3_log)
                )
            }

            else -> {
                frag.presenter?.showTTCGuide(
                    c,
                    frag.getView(AppResources.id.ll_period),
                    frag.getView(AppResources.id.fl_test),
                    frag.getView(AppResources.id.ll_daily),
                    frag.getView(AppResources.id.ll_bbt)
                )
            }
        }
    }

    private fun showPregnancyGuide(guide: MainTabGuide) {
        // Forwards to the pregnancy child with no callback.
        homePregnancyFragment.showGuideDialog(guide, null)
    }

    /**
     * Calls refresh on every fast pass module the delegate adapter holds.
     */
    private fun refreshFastPassAdapters() {
        val count = delegateAdapter?.adaptersCount ?: 0
        for (index in 0 until count) {
            val adapter = delegateAdapter?.findAdapterByIndex(index)
            if (adapter is FastPassAdapter1) {
                adapter.refresh()
            }
        }
    }

    /**
     * Pager adapter with 10000 pages, each showing one day's top card; binding maps the position
     * to a date through getVP2Time.
     */
    private fun getVp2Adapter(): RecyclerView.Adapter<BaseViewHolder> {
        return object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder {
                AppLog.devLog("onCreateViewHolder......")
                val view = LayoutInflater.from(parent.context).inflate(
                    AppResources.layout.home_page_v2_top_desc,
                    parent, false
                )

                // The small card chart is display-only: touch is off and the x axis isn't drawn.
                val chart = view.findViewById<HomeCombinedChart>(AppResources.id.ll_home_chart)
                if (chart != null) {
                    chart.initChartDefault()
                    chart.setTouchEnabled(false)
                    chart.drawX(false)
                }

                return BaseViewHolder(view)
            }

            override fun onBindViewHolder(
                holder: BaseViewHolder,
                position: Int
            ) {
                refreshVp2Top(holder, getVP2Time(position))
            }

            override fun getItemCount(): Int {
                return vp2MaxLength
            }

        }
    }

    /**
     * Returns the days of the cycle containing the date from the presenter's four-in-one snapshot,
     * or null when the presenter or snapshot is missing.
     */
    private fun fourInOneCycleDays(date: Date): List<DayUnitDSOutput>? {
        val frag = presenter ?: return null
        val snapshot = frag.fourInOneCycleSnapshot ?: return null
        val days = snapshot.cycleDays(date)
        if (days != null) {
            val current =
                days.firstOrNull { DateUtil.isSameDay(Date(it.date), date) }
            if (current != null) {
                HomeTopTitleUtils.getInstance()
                    .getTopTitle(current, context, current.isPredictPeriod)
            }
        }
        return days
    }

    /**
     * Returns the snapshot's output for one day, or null when the presenter, snapshot or day is
     * missing.
     */
    private fun fourInOneDayUnit(date: Date): DayUnitDSOutput? {
        val frag = presenter ?: return null
        val snapshot = frag.fourInOneCycleSnapshot ?: return null
        val dayUnit = snapshot.day(date) ?: return null
        HomeTopTitleUtils.getInstance()
            .getTopTitle(dayUnit, context, dayUnit.isPredictPeriod)
        return dayUnit
    }

    /**
     * Loads period data once the algorithm info is present, or at once for a user with no cycle;
     * otherwise it waits 2 s and tries once more.
     */
    private fun firstLoading() {
        // Loads the period data unless the presenter has already initialized it.
        fun load() {
            // Skips the load when the presenter already has cycle data.
            if (presenter?.isInitCycleData() == true) {
                return
            }
            AppLog.devLog("\u9996\u9875\u6ca1\u6709\u52a0\u8f7d\u6570\u636e,\u9700\u8981\u52a0\u8f7d")
            initPeriodData()
        }

        val algInfoMap: Map<Long, AlgInfo>? = MemData.algInfoMap
        // && binds tighter than ||, so this reads as "map present and not empty" or "no cycle".
        if (algInfoMap != null && algInfoMap.isNotEmpty() || MemData.isNoCycle()) {
            load()
            return
        }
        // Posted on the list view, so the retry is lost when the list isn't attached yet.
        getRV()?.postDelayed({ load() }, 2000L)
    }

    private fun closePhoneBanner() {
        // The flag is set before hiding so a status event arriving during the server call can't
        // bring the banner back.
        isEmailBannerClosedByUser = true
        hideEmailBanner()
        ServerApi.closePhoneBanner(HomePageV2FragClosePhoneBannerObserver())
    }

    private fun closeEmailBanner() {
        isEmailBannerClosedByUser = true
        hideEmailBanner()
        ServerApi.closeEmailBanner(HomePageV2FragCloseEmailBannerObserver())
    }

    /**
     * Creates the layout manager and delegate adapter on first use and adds the top view module.
     * initRV calls this before topViewAdapter exists, so the header is first added when
     * getHomePageBottomAdapters calls it again after clearing.
     */
    private fun createAdapter() {
        val c = context ?: return
        if (layoutManager == null) {
            layoutManager = VirtualLayoutManager(c)
            val rv = getRV()
            rv?.layoutManager = layoutManager
        }
        if (delegateAdapter == null) {
            delegateAdapter = HomeModuleUtils.getDelegateAdapter(layoutManager)
        }
        topViewAdapter?.let { delegateAdapter?.addAdapter(it) }
    }

    private fun getRV(): RecyclerView? {
        return getView<RecyclerView>(AppResources.id.rv, true)
    }

    /**
     * Tracks the click, then follows the configured link; a daily insights checklist link gets
     * selectTime added in seconds, so a currentDate of 1 700 000 000 000 ms gives
     * selectTime=1700000000. With no link the chart insight screen opens.
     */
    private fun chartV2Click(mD: HomepageMatchPage?, isChart: Boolean) {
        track(
            "Homepage/Top/ChartV2/Click", mapOf(
                "Module_ID" to mD?.id,
                "Tab" to if (isChart) "chart" else "icon"
            )
        )
        val mContext = context ?: return
        val link = mD?.link
        // A null or empty link skips the configured route.
        if (!TextUtils.isEmpty(link)) {
            val finalLink =
                if (link?.contains("ttcDailyInsightsCheckList") == true) UrlUtil.addParamToUrl(
                    link,
                    "selectTime=" + currentDate.time / 1000
                ) else link
            BaseHelp().onTypeClick(mD?.linkType, finalLink, mContext)
        } else {
            HomeChartInsightAct.start(mContext, currentDate.time)
        }
    }

    /**
     * Sends the held first-view events: forced by the timeout, or when the gate reports the page
     * ready. Pregnancy mode is passed so the gate can hold events for it.
     */
    private fun flushFirstHomeView(timeoutForced: Boolean) {
        if (!firstHomeViewGate.hasPending) return
        val holdForPregnancy = isShowPregnancy()
        // The gate returns the events to send now and keeps any others pending.
        val flush = if (timeoutForced) firstHomeViewGate.timeout(holdForPregnancy)
        else firstHomeViewGate.flush(
            isFirstHomeViewReady(),
            holdForPregnancy
        )
        // Once nothing is pending the timeout isn't needed any more.
        if (!firstHomeViewGate.hasPending) firstHomeViewTimeoutHandler.removeCallbacks(
            firstHomeViewTimeout
        )
        sendFirstHomeView(flush)
    }

    /**
     * Joins four entry flags with "|"; each null prints as "null", so a null response gives
     * "null|null|null|null". A change in any of them yields a new snapshot key.
     */
    private fun entryStateFingerprint(resp: FourInOneEntryStateResp?): String {
        return listOf(
            resp?.hasBoundFourInOne,
            resp?.qrFallbackActive,
            resp?.homeHeroMode,
            resp?.hasLmpOrCycleContext
        ).joinToString("|")
    }

    @Subcriber
    private fun hcgChange(event: ChangeTestEvent) {
        // A new HCG result changes the test plan, so cached progress is dropped, the event queued
        // for the AI copy and period data reloaded before the hero and greeting refresh.
        invalidateTestPlanProgressCache(event)
        pendingJustLogged.add("HCG")
        initPeriodData()
        refreshFourInOneTestPlan(currentDate)
        refreshTopForAiCopy()
    }

    /**
     * Common tracking parameters for the top area, built from the image on screen and the entry
     * state.
     */
    private fun homeTopCommonParams() =
        HomeTopTrackParams.commonParams(currentTopImageConfig(), fourInOneEntryState)

    @Subcriber
    private fun iconCallback(list: List<HomeActResp>?) {
        // An empty or null list keeps the icon already chosen.
        if (list.isNullOrEmpty()) return
        presenter?.setIconList(list)
        // the first entry flagged as button icon goes to the right icon slot
        pendingRightIcon = list.firstOrNull { it.isButtonIcon() }
        applyRightIcon()
        // Lets the daily insights module redraw with the new icon list.
        homeModuleRefresh(HomeModuleMsg("MyDailyInsights"))
    }

    /**
     * Fills the slide layout for a date: the pregnancy tracking row, the week strip with its click
     * handlers, and either a sample day or the real curves.
     */
    private fun initSlideChart(date: Date) {
        val dayUnitDSOutput = presenter?.getDayUnitDSOutput(date)
        showTrackPregnancy(dayUnitDSOutput, date)
        // A missing view or one of another type fails the cast and throws.
        val llSlideChart = getView(AppResources.id.ll_slide_chart) as HomeV2SlideChartView?
        val rvSlideWeek = getView(AppResources.id.rv_slide_week) as RecyclerView?

        v2SlideChart.setCalendarView(rvSlideWeek, llSlideChart, { it: Date ->
            if (switchData(it, false, false) == true) {
                // switchData returns true only after a date switch happened, so the strip only
                // jumps then; a missing presenter gives null and no jump.
                v2SlideChart.jumpDay(currentDate, rvSlideWeek)
            }
        }, {
            if (context == null) return@setCalendarView
            val page = v2Presenter?.getImageResp(5)
            trackHomepageChartClicked()
            chartV2Click(page, true)
        })
        // With no output for the day the example label shows and a sample day is drawn instead of
        // real data.
        val dayEmpty = dayUnitDSOutput == null
        setVisibility(AppResources.id.tv_slide_example, dayEmpty)
        if (dayEmpty) {
            llSlideChart?.noDataShow(v2SlideChart.initExampleDay(date), date)
        } else {
            llSlideChart?.drawAllDayData(presenter?.getNewAllCurveList(), dayUnitDSOutput, false)
        }
        // The centre line shows only when the chart is centred and real data exists.
        setVisibility(AppResources.id.v_slide_line, llSlideChart?.isShowCenter == true && !dayEmpty)
    }

    /**
     * Draws the full cycle chart for the day and places the fertile window marker. With no output
     * the example view shows instead.
     */
    private fun initFullChart(date: Date) {
        val dayUnitDSOutput = presenter?.getDayUnitDSOutput(date)
        val fl = getView<View>(AppResources.id.fl_chart_example)
        val ll = getView(AppResources.id.ll_full_chart) as HomeCombinedChart?
        var fertileTextView: TextView? = getView(AppResources.id.tv_fertile_window) as TextView?
        showTrackPregnancy(dayUnitDSOutput, date)
        if (dayUnitDSOutput === null) {
            fl?.visibility = View.VISIBLE
            ll?.visibility = View.GONE
            fertileTextView?.visibility = View.GONE
            return
        } else {
            fl?.visibility = View.GONE
            ll?.visibility = View.VISIBLE
            fertileTextView?.visibility = View.VISIBLE
        }
        val allDaysData = presenter?.getNewAllCurveList()
        // Picks the cycle whose first day has the same cycle number; an empty cycle counts as
        // cycle 0.
        val allDayUnitDS: List<DayUnitDSOutput>? = allDaysData?.find {
            (it.firstOrNull()?.currentCycle
                    ?: 0) == dayUnitDSOutput.currentCycle
        }
        if (allDayUnitDS !== null) {
            ll?.initAllXAxis(allDayUnitDS, allDayUnitDS.size, false)
            ll?.drawAllDayData(mutableListOf(allDayUnitDS), dayUnitDSOutput, 2)

            var firstIndex = -1
            var lastIndex = -1

            // Finds the first day with periodState 3 and the last with periodState 5; the marker
            // sits at their midpoint.
            allDayUnitDS.forEachIndexed { index, dayUnitDSOutput ->
                if (firstIndex == -1 && dayUnitDSOutput.periodState == 3) {
                    firstIndex = index
                }
                if (dayUnitDSOutput.periodState == 5) {
                    lastIndex = index
                }
            }

            val width = resources.displayMetrics.widthPixels

            // Fraction of the cycle times screen width: 30 days with indexes 12 and 16 on a 1080
            // px screen gives (12 + 16) / 2 / 30 * 1080 = 504 px.
            var percentStart: Float = if (firstIndex != -1) {
                (firstIndex + lastIndex) / 2f / allDayUnitDS.size * width
            } else {
                0f
            }

            // No state-3 day, or both indexes at 0, centres the marker at half the width.
            percentStart = if (percentStart == 0f) width / 2f else percentStart

            val v80 = getDp(100)
            // Keeps the marker at least getDp(100) from the start edge.
            val newStart = percentStart.coerceAtLeast(v80)

            // Also at least getDp(100) from the end edge, so on 1080 px the range runs from
            // getDp(100) to 1080 - getDp(100).
            percentStart = newStart.coerceAtMost(width - v80)


            val v = getView<View>(AppResources.id.v)
            if (v != null) {
                val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = percentStart.toInt()
                v.layoutParams = layoutParams
            }

            // A cycle with a detected LH peak gets the plain fertile window label, otherwise the
            // predicted one.
            fertileTextView?.text = if (dayUnitDSOutput.isCycleHaveLHPeak()) {
                getString(com.taltedex.taltedex.common.biz.AppResources.string.common_fertile_window)
            } else {
                getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_predicted_fertile_window)
            }
        }
    }

    /**
     * Sets up the week calendar from the start of 2017 to the end of next year, tracks taps and
     * swipes separately, and switches the home to the selected day.
     */
    private fun initCalendar() {
        val mWeekView = getView(AppResources.id.calendar_view) as CalendarView? ?: return
        val localDateTime = LocalDateTime.fromDateFields(Date())
        mWeekView.setRange(2017, 1, 1, (localDateTime.year + 1), 12, 31)
        mWeekView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                val day = DateDay(calendar.timeInMillis)
                // Days before the DateDay built from 2017, 0, 1 are ignored.
                if (day.before(DateDay(2017, 0, 1))) {
                    return
                }
                if (isClick) {
                    trackPageEvent("Homepage/Date/Slide")
                } else {
                    // A swipe that lands on the day already shown isn't tracked.
                    if (!DateUtil.isSameDay(day.date, currentDate)) {
                        trackPageEvent("Homepage/Calendar/Slide")
                    }
                }
                // After a switch the calendar is scrolled to currentDate, which the switch has
                // just set.
                if (switchData(day.date) == true) {
                    val localDateTime = LocalDateTime.fromDateFields(currentDate)
                    mWeekView.scrollToCalendar(localDateTime.year, localDateTime.monthOfYear, localDateTime.dayOfMonth, false, false)
                }
            }
        })

        // Week swipes update the weekday labels and the Today button.
        mWeekView.setOnWeekChangeListener { weekCalendars ->
            refreshDisplayedWeekHeader(weekCalendars)
        }

        // Starts on today's week with no animation.
        mWeekView.scrollToCalendar(localDateTime.year, localDateTime.monthOfYear, localDateTime.dayOfMonth, false, false)
    }

    /**
     * Builds the list and its header. The layout manager has to exist before the header is
     * inflated against the list, and the scroll listener maps the scroll offset to the sticky
     * header and to the host's bottom state.
     */
    private fun initRV() {
        val rv = getRV()
        createAdapter()
        topView = LayoutInflater.from(context).inflate(AppResources.layout.home_page_v2_top, rv, false)
        // Clipping is off so children can draw beyond their bounds, as the 1.2x pulse in
        // animAction does.
        rv?.clipChildren = false
        rv?.clipToPadding = false

        (topView as? ViewGroup)?.clipChildren = false
        (topView as? ViewGroup)?.clipToPadding = false

        // inflate with attachToRoot false returns the new view, so it is never null here.
        topViewAdapter = HomeViewAdapter(topView!!)
        initEmailBanner()
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager == null) return
                // The fallback height of util_160_dp applies only when topView is null; before
                // measurement measuredHeight is 0, so any scroll counts as past the header.
                val scrolled = layoutManager?.offsetToStart ?: 0
                val hasClick = scrolled > (topView?.measuredHeight
                    ?: resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_160_dp).toInt())
                if (hasClick) {
                    onBottomStateChange(3)
                }
                // Module exposure tracking starts once the list has scrolled more than util_60_dp.
                if (scrolled > resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_60_dp).toInt()) {
                    presenter?.setAdapterTrack()
                }
                if (scrolled == 0) {
                    onBottomStateChange(4)
                }
                val useV2Top = v2Presenter?.showThreeBtnV3() == true
                // Only one sticky header shows, chosen by whether the page uses the version-3
                // buttons.
                setVisibility(AppResources.id.ll_top, hasClick && !useV2Top, true)
                setVisibility(AppResources.id.ll_top_v3, hasClick && useV2Top, true)
            }
        })
        val ll = getView(AppResources.id.ll_full_chart) as HomeCombinedChart?
        ll?.apply {
            initChartDefault()
            setTouchEnabled(false)
            drawX(false)
        }
        // Takes any icon list the host already has; the host may still be null here.
        iconCallback(revisionInterface?.getIconList())
    }

    private fun initEmailBanner() {
        // Both banner listeners are set once and read currentEmailStatus when tapped, so they
        // follow later status changes.
        getView<View>(AppResources.id.ll_email_banner)?.setOnClickListener {
            onEmailBannerClick()
            TrackerUtils.trackEvent("Homepage/TopBanner/Click")
            TrackerUtilsV2.trackEventClick(
                "banner_clicked",
                "HomePage-Top Banner",
                "Banner Click"
            )
        }
        getView<View>(AppResources.id.fl_email_banner_close)?.setOnClickListener {
            onEmailBannerCloseClick()
            TrackerUtils.trackEvent("Homepage/TopBanner/Close")
            TrackerUtilsV2.trackEventClick(
                "close_button_clicked",
                "HomePage-Top Banner",
                "Banner Click Close"
            )
        }
    }

    private fun hideSkeleton() {
        // Runs once per skeleton showing; the message lets the host remove the skeleton.
        if (!isSkeletonShowing) return
        isSkeletonShowing = false
        EventBus.getDefault().post(HomeSkeletonHideMsg())
    }

    /**
     * Loads period and pregnancy data for currentDate, or records the request for onResume when
     * the page is hidden. The result comes back through getCurveListAndPregnancyInfo.
     */
    private fun initPeriodData() {
        if (!isVisibleToUser) {
            refreshPeriod = true
            return
        }
        // The loading dialog stays off while the skeleton covers the page.
        if (!isSkeletonShowing) loadingDialog?.show()
        refreshPeriod = false
        presenter?.initPeriodAndPregnancyData(currentDate)
    }

    /**
     * homeClose keeps this banner object hidden on later bottomBanner calls.
     */
    fun hideBottomBanner(homepageBanner: CalendarBannerResp?) {
        setVisibility(AppResources.id.cl_bottom_banner, false, true)
        homepageBanner?.homeClose = true
    }

    /**
     * Redraws the modules of a given style 200 ms later. A message without a style is ignored;
     * otherwise the message's type must be this page's type 4 or the message must not filter.
     */
    @Subcriber
    private fun homeModuleRefresh(event: HomeModuleMsg) {
        val style = event.moduleStyle
        if (style == null) {
            return
        }
        if (event.type == getPageType() || !event.filter()) {
            val adapterCount = delegateAdapter?.adaptersCount ?: 0
            for (i in 0 until adapterCount) {
                val adapter = delegateAdapter?.findAdapterByIndex(i)
                // Only the home module base adapters carry a style.
                if (adapter == null || adapter !is HomeNewBaseAdapter) continue
                if (TextUtils.equals(adapter.moduleStyle, style)) {
                    // The redraw is posted after 200 ms, one post per matching adapter.
                    getRV()?.postDelayed({
                        adapter.notifyDataSetChanged()
                    }, 200)
                }
            }
        }
    }


    /**
     * The version-3 and older sticky headers share one handler per action; with require true both
     * are searched from the fragment root.
     */
    private fun initStickyView() {
        setClicks(listOf(R.id.ll_v3_stick_log_period, R.id.ll_log_period), true) {
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation()
            TrackerUtils.trackEvent("Homepage/SwipeUp/Period")
            TrackerUtilsV2.trackEventClick(
                "period_button_clicked",
                "Second Screen Sticky Header",
                "Period Button"
            )
        }

        setClicks(listOf(R.id.ll_v3_tests, R.id.ll_tests), true) {
            AppUtils.tryOpenModule(context, "https://app.example/inapp/ovulationTests")
            TrackerUtils.trackEvent("Homepage/SwipeUp/Tests")
            OPKTrackManager.getInstance().putOPK("30")
            TrackerUtilsV2.trackEventClick(
                "tests_button_clicked",
                "Second Screen Sticky Header",
                "Tests Button"
            )
        }

        setClicks(listOf(R.id.ll_v3_daily_log, R.id.ll_daily_log), true) {
            dailyLog(currentDate)
            TrackerUtils.trackEvent("Homepage/SwipeUp/Logs")
            TrackerUtilsV2.trackEventClick(
                "daily_logs_button_clicked",
                "Second Screen Sticky Header",
                "Daily Logs Button"
            )
        }
        // Badges are refreshed once the sticky views have their listeners.
        refreshTestsEntryBadges()
    }

    /**
     * initRV runs first because setClick without require searches topView, which initRV inflates.
     */
    private fun initView(view: View) {
        initRV()
        getView<ViewPager2>(R.id.vp2)?.let {
            // Selecting a page sets refresh; a selection made while idle, as setCurrentItem
            // without animation does, queries at once, while a drag waits for the idle state.
            // queryTopic clears refresh, so one selection queries only once.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    pageScrollState = state
                    if (state == ViewPager2.SCROLL_STATE_IDLE && refresh) {
                        queryTopic(it.currentItem)
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refresh = true
                    if (pageScrollState == ViewPager2.SCROLL_STATE_IDLE) {
                        queryTopic(position)
                    }
                }
            })
        }
        initCalendar()
        refreshWeekFirstStart()
        initStickyView()
        setClick(R.id.ll_period) {
            revisionInterface?.gotoLogPeriod()
            TrackerUtilsV2.trackEventClick(
                "period_button_clicked",
                "Core Button",
                "Period Button",
            )
        }
        setClick(R.id.ll_v3_log_period) {
            revisionInterface?.gotoLogPeriod()
        }
        setClick(R.id.ll_v3_add_test) {
            revisionInterface?.gotoScanTest()
            trackHomeEvent("Homepage/Camera")
            OPKTrackManager.getInstance().putOPK("29")
        }
        setClick(R.id.ll_v3_log) {
            dailyLog(currentDate)
            trackHomeEvent("Homepage/Log")
        }
        // New-style reports open the cycle analysis; otherwise the report list opens on its second
        // tab. Both clear the report flag that keeps the red dot on.
        setClick(R.id.ll_cycle_report) {
            if (presenter != null && presenter!!.isNewReport) {
                CycleReportUtils.jumpCycleAnalysisReport(it.context)
            } else {
                ARouter.getInstance()
                    .build("/pregnancyplan/AllCycleReportActivity")
                    .withInt("chooseTabType", 1).withString("entry_source", "home_reports_button")
                    .navigation()
            }
            TrackerUtils.trackEvent("Homepage/CycleReport")
            OrderTrackManager.getInstance().saveFM("1")
            PersonalInfoSp.getInstance().isShowHomePageCycleReport = false
            TrackerUtilsV2.trackEventClick(
                "cycle_report_button_clicked",
                "Top Image",
                "Cycle Report Button",
                params = homeTopCommonParams())
        }
        setClick(R.id.tv_today) {
            openCalendarDate(Date())
        }
        setClick(R.id.view_profile, true) {
            revisionInterface?.profileClick()
            if (TrackCommonUtils.isPregnancy()) {
                TrackerUtils.trackEvent("Preg/Home/Profile")
            } else {
                TrackerUtilsV2.trackEventClick(
                    "profile_icon_clicked",
                    "Page Header",
                    "Profile Icon",
                    "Homepage Manager"
                )
            }
        }
        setClick(R.id.home_message_view, true) {
            revisionInterface?.messageClick()
            if (TrackCommonUtils.isPregnancy()) {
                TrackerUtils.trackEvent("Preg/Home/Inbox")
            } else {
                TrackerUtilsV2.trackEventClick(
                    "message_icon_clicked",
                    "Page Header",
                    "Message Icon"
                )
            }
        }
        setClick(R.id.fl_test) {
            revisionInterface?.gotoScanTest()
            trackHomeEvent("Homepage/Camera")
            OPKTrackManager.getInstance().putOPK("29")
            TrackerUtilsV2.trackEventClick(
                "tests_button_clicked",
                "Core Button",
                "Tests Button"
            )
        }
        // The AI bot view starts hidden.
        setVisibility(R.id.home_ai_bot, false, true)
        // In pregnancy the title opens the date picker; otherwise it opens the goal switch dialog.
        setClick(R.id.toolbar_title, true) {
            if (isShowPregnancy()) {
                showTimePickerDialog()
            } else {
                FlutterPage.openFlutterDialog("SwitchModelPage", context)
                trackHomeEvent("Homepage/MyGoal/Click")
                val goalTrackName = pageName
                TrackerUtilsV2.trackEventClick(
                    "my_goal_icon_clicked",
                    "Page Header",
                    "My Goal Icon",
                    scenarioName = scenarioName,
                    pageName = goalTrackName
                )
            }
        }
        setClick(R.id.ll_sex) {
            logSex()
            trackHomeEvent("3da279fd065aba4aeb4209d0a2a16d352578554ef8fdfd")
            TrackerUtilsV2.trackEventClick(
                "sex_button_clicked",
                "Core Button",
                "Sex Button"
            )
        }
        setClick(R.id.ll_daily) {
            dailyLog(currentDate)
            trackHomeEvent("Homepage/Log")
            TrackerUtilsV2.trackEventClick(
                "daily_logs_button_clicked",
                "Core Button",
                "Daily Logs Button"
            )
        }
        setClick(R.id.ll_bbt) {
            logBBTFromHomeButton()
            BBTTrackUtils.setTrackValue("2")
            TrackerUtilsV2.trackEventClick(
                "bbt_button_clicked",
                "Core Button",
                "BBT Button",
                params = BBTTrackV2Utils.bbtVersionProperties()
            )
        }

        setClick(R.id.ll_three_log) {
            dailyLog(currentDate)
            TrackerUtils.trackEventConfigId(
                "Homepage/CoreButton/Bbt/Click",
                v2Presenter?.getImageResp(5)?.id
            )
        }
        setClick(R.id.ll_three_add_test) {
            revisionInterface?.gotoScanTest()
            OPKTrackManager.getInstance().putOPK("75")
            TrackerUtils.trackEventConfigId(
                "Homepage/CoreButton/Test/Click",
                v2Presenter?.getImageResp(5)?.id
            )
        }
        setClick(R.id.ll_three_log_period) {
            revisionInterface?.gotoLogPeriod()
            TrackerUtils.trackEventConfigId(
                "Homepage/CoreButton/Period/Click",
                v2Presenter?.getImageResp(5)?.id
            )
        }

        // Link spans in the description are tappable with no highlight flash.
        getView<TextView>(R.id.tv_desc)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Moves the calendar to the day of the pager page that settled.
     */
    private fun queryTopic(position: Int) {
        AppLog.devLog("queryTopic...")
        refresh = false
        refreshCalendar(getVP2Time(position))
    }

    /**
     * Called on every data change: marks the day's snapshot dirty, drops the AI copy cache, queues
     * a generic logged event and forces the schedule and circle data to load again. A null reason
     * skips only the dirty mark.
     */
    private fun invalidateTestPlanProgressCache(reason: Any?) {
        reason?.let { markTestPlanSnapshotDirty(currentDate, it) }
        aiCopyHelper.invalidateForDataChange()
        // Cycle recalculations and full refreshes aren't user logs, so they don't add the event;
        // any other reason, null included, does.
        if (reason !is AlgCycleChangedEvent && reason !is CDrefreshAllDayMsg) pendingJustLogged.add("JnL")
        testPlanCalendarRangeKey = null
        testPlanCalendarLoadingRangeKey = null
        // Bumping the revision makes the held circle snapshot stale, and clearing the loading key
        // lets a new request start.
        if (shouldShowN1CycleCircle()) {
            n1SnapshotRevision++
            n1SnapshotLoadingKey = null
        }
    }

    /**
     * Ready when the entry request settled, an entry state is held and the page config is ready.
     */
    private fun isFirstHomeViewReady(): Boolean {
        return HomePageViewTrack.firstViewReady(
            pageDataLoaded = fourInOneHeroReadiness.isEntrySettled(),
            cacheLoaded = fourInOneEntryState != null,
            viewAttached = v2Presenter?.isPageConfigReady == true,
        )
    }

    /**
     * Returns true at once when no hero is wanted, so callers go on to bind. Otherwise a new key
     * drops the old snapshot and readiness decides; while waiting the hero stays INVISIBLE,
     * keeping its space, and the chart area stays hidden.
     */
    private fun isFourInOneHeroReady(date: Date): Boolean {
        if (fourInOneEntryState?.shouldShowHomeFourInOneHero() != true) return true
        val key = testPlanSnapshotKey(date)
        if (testPlanSnapshotValueKey != key) {
            testPlanSnapshot = null
            testPlanSnapshotValueKey = key
            fourInOneHeroReadiness.invalidateSnapshot()
        }
        // The test plan flag lets readiness require a snapshot only when the plan needs one.
        if (fourInOneHeroReadiness.canRender(key, fourInOneEntryState?.isTestPlan() == true)) {
            return true
        }
        getView<View>(R.id.four_in_one_entry_root)?.apply {
            visibility = View.INVISIBLE
        }
        showFourInOneHeroChartArea()
        return false
    }

    private fun isFourInOneHeroShowing(): Boolean {
        // The hero counts as showing only when VISIBLE; INVISIBLE while waiting counts as not
        // showing.
        return getView<View>(R.id.four_in_one_entry_root)?.visibility == View.VISIBLE
    }

    private fun isFourInOneHomeContentVisible(): Boolean {
        // The four-in-one requests only run while the page is resumed, in TTC mode and the list is
        // on screen.
        return isVisibleToUser && isShowPregnancy().not() && getRV()?.isShown == true
    }

    /** 是否显示怀孕模式
     * @return true:显示
     */
    private fun isShowPregnancy(): Boolean {
        // Pregnancy mode is read from the container's visibility, so it changes as soon as
        // showPregnancy or showTTC swap containers.
        return view?.findViewById<View>(R.id.fl_pregnancy)?.visibility == View.VISIBLE
    }

    private fun logBBT(isAddObj: Boolean) {
        // Runs only when the presenter exists; the presenter receives the host callback and
        // currentDate.
        if (presenter != null) {
            presenter!!.logBBT(activity, currentDate, revisionInterface, isAddObj)
        }
    }

    private fun logBBTFromHomeButton() {
        if (presenter != null) {
            presenter!!.logBBTFromHomeButton(activity, currentDate, revisionInterface)
        }
    }

    private fun markTestPlanSnapshotDirty(date: Date, reason: Any) {
        // Skipped when no key can be built, as for a user id of 0 or less.
        testPlanSnapshotKey(date)?.let { TestPlanHomeSnapshotRepository.markDirty(it, reason) }
    }

    private fun modeLoadingText(mode: String): String {
        // The string comes from the binder's loading text for the mode.
        return getString(HomeAiCopyBinder.loadingTextRes(mode))
    }


    private fun modeSwitchDrawable(): Int {
        // The toolbar mode icon follows whether the user tracks cycles or tries to conceive.
        if (TrackCommonUtils.isTrackCycle) {
            return R.drawable.home_mode_switch_cycle
        }
        return R.drawable.home_mode_switch_ttc
    }

    @Subcriber
    private fun onAlgCycleChangedForTestPlan(event: AlgCycleChangedEvent) {
        invalidateTestPlanProgressCache(event)
    }

    @Subcriber
    private fun onTestPlanChanged(event: TestPlanChangedEvent) {
        // Also refreshes the card when the page shows TTC content.
        refreshTestPlanCardAfterDataChange(event)
    }

    /**
     * Reports only real state changes to the host; reaching state 3 also sends a throttled
     * swipe-up PV.
     */
    private fun onBottomStateChange(newState: Int) {
        if(newState!=lastState){
            lastState=newState
            revisionInterface?.onBottomStateChange(newState)
            if (newState==3){
                trackPV("Homepage/SwipeUp/Period/PV")
            }
        }
    }

    // Allows one page-view hit per key every five minutes, and only for the current day.
    private fun pvTrackInterval(key: String, date: Date): Boolean {
        // Example: a key sent at 10:00:00 is refused at 10:04:59 and allowed at 10:05:00, which
        // resets its time; any day other than currentDate is refused and leaves the map untouched.
        if (DateUtil.isSameDay(date, currentDate)) {
            val lastTime = trackPVMap[key]
            if (lastTime != null && System.currentTimeMillis() - lastTime < 300000L) {
                return false
            }
            trackPVMap[key] = System.currentTimeMillis()
            return true
        }
        return false
    }

    /**
     * Routes the copy's goal to logging period, BBT or sex, or to its link; the link path can
     * refresh the copy first, and an opened product is recorded.
     */
    private fun openAiCopyGoal(
        resp: HomeAiCopyResp,
        req: HomeAiCopyReq,
        titleTextView: TextView,
        contentTextView: TextView,
        source: String?
    ) {
        HomeAiCopyBinder.routeGoal(
            context,
            resp,
            HomeAiCopyBinder.GoalHandlers(
                { revisionInterface?.gotoLogPeriod() },
                { logBBTFromHomeButton() },
                { logSex() }
            ),
            { refreshAiCopyLink(resp, req, titleTextView, contentTextView, source) },
            { aiCopyHelper.markProductOpened(it) }
        )
    }

    private fun openAskAiWithPrefill(messageId: String?) {
        // Opens Ask AI with the copy's prefill message id, which may be null.
        HomeAiCopyBinder.openAskAi(context, messageId)
    }

    /**
     * Shows the pregnancy story entry with yesterday's count and tracks exposure when a different
     * banner arrives or the entry was hidden.
     */
    private fun pregnancyStoryEntry(entity: CalendarBannerResp, root: View){
        var shouldTrackExposure = root.tag != entity.id || root.visibility != View.VISIBLE
        // A missing or negative count shows "--".
        val pregnancyStoryYesterdayCount = presenter?.pregnancyStoryYesterdayCount?.takeIf { it >= 0 }?.toString() ?: "--"
        root.findViewById<TextView>(R.id.home_tv_pregnancy_story_count)?.text =
            getString(com.taltedex.taltedex.common.biz.R.string.home_pregnancy_story_yesterday_count, pregnancyStoryYesterdayCount)
        root.visibility = View.VISIBLE
        root.tag = entity.id
        if (shouldTrackExposure) {
            trackPregnancyStoryEntryViewV2(entity)
        }
        root.setOnClickListener {
            trackPregnancyStoryEntryClickV2(entity)
            BaseHelp().bannerClick(entity, it.context)
        }
    }

    @Subcriber
    private fun onInseminationDataChanged(event: InseminationDataChangedEvent) {
        if ("INSEMINATION_CYCLE" == event.type) {
            initDailyLogEntityList()
        }
    }

    @Subcriber
    private fun openLogBBTDialog(msg: LogBBTMsg) {
        // Only while the page is added and visible; a null date ignores the message.
        if (msg.date != null && isAdded && isVisible) {
            // Delayed 300 ms and checked again, since the fragment can be removed in between.
            view?.postDelayed({
                if (isAdded) {
                    logBBT(false)
                }
            }, 300)
        }
    }

    @Subcriber
    private fun onFourInOneConnectionStateChanged(event: FourInOneConnectionStateChangedEvent) {
        AppLog.i("[4in1ConnectionSync][HomeV2] refresh")
        // Reloads the entry state, which redraws the hero.
        refreshHomeView()
    }

    @Subcriber
    private fun onFourInOneQrScanSynced(msg: FourInOneQrScanSyncedMsg) {
        // A synced QR scan may change the entry state, so it is fetched again.
        queryFourInOneEntryState()
    }

    /**
     * Updates the email or phone banner from a binding event, creating a new status object when
     * the banner type changes, then asks the presenter to check the status again.
     */
    @Subcriber
    private fun onEmailStatusChanged(eve: EmailOrPhoneStatusChangedEvent){
        when (eve.bindType) {
            "EMAIL" -> {
                // Non-empty emails are stored so getCurrentEmail can fall back to them.
                if (eve.email != null && !TextUtils.isEmpty(eve.email)) {
                    DataManager.saveUserPref(App.getInstance(), "BIND_EMAIL", eve.email)
                }
                val status = when (eve.status) {
                    "NOT_BOUND" -> EmailOrPhoneBannerStatus.EmailStatus.NOT_BOUND
                    "VERIFIED" -> EmailOrPhoneBannerStatus.EmailStatus.VERIFIED
                    "PENDING_VERIFY" -> EmailOrPhoneBannerStatus.EmailStatus.PENDING_VERIFY
                    else -> return
                }
                if (currentEmailStatus == null || currentEmailStatus?.bannerType != EmailOrPhoneBannerStatus.BannerType.EMAIL) {
                    val newStatus = EmailOrPhoneBannerStatus()
                    newStatus.bannerType = EmailOrPhoneBannerStatus.BannerType.EMAIL
                    newStatus.shouldShow = true
                    currentEmailStatus = newStatus
                }
                currentEmailStatus?.emailStatus = status
                if (!TextUtils.isEmpty(eve.email)) {
                    currentEmailStatus?.email = eve.email
                }
                when (status) {
                    EmailOrPhoneBannerStatus.EmailStatus.NOT_BOUND,
                    EmailOrPhoneBannerStatus.EmailStatus.PENDING_VERIFY -> showEmailBanner(currentEmailStatus, false)
                    EmailOrPhoneBannerStatus.EmailStatus.VERIFIED -> hideEmailBanner()
                }
            }
            "PHONE" -> {
                val status = when (eve.status) {
                    "NOT_BOUND" -> EmailOrPhoneBannerStatus.PhoneStatus.NOT_BOUND
                    "BOUND" -> EmailOrPhoneBannerStatus.PhoneStatus.BOUND
                    else -> return
                }
                if (currentEmailStatus == null || currentEmailStatus?.bannerType != EmailOrPhoneBannerStatus.BannerType.PHONE) {
                    val newStatus = EmailOrPhoneBannerStatus()
                    newStatus.bannerType = EmailOrPhoneBannerStatus.BannerType.PHONE
                    newStatus.shouldShow = true
                    currentEmailStatus = newStatus
                }
                currentEmailStatus?.phoneStatus = status
                when (status) {
                    EmailOrPhoneBannerStatus.PhoneStatus.NOT_BOUND -> showEmailBanner(currentEmailStatus, false)
                    EmailOrPhoneBannerStatus.PhoneStatus.BOUND -> hideEmailBanner()
                }
            }
        }
        v2Presenter?.checkEmailStatus()
    }

    /**
     * A phone banner opens phone binding; an email banner opens add-email when nothing is bound
     * and verification otherwise.
     */
    private fun onEmailBannerClick() {
        if (currentEmailStatus?.bannerType == EmailOrPhoneBannerStatus.BannerType.PHONE) {
            val ctx = context ?: return
            AppUtils.tryOpenModule(ctx, "https://app.example/inapp/phoneBind")
            return
        }

        val currentEmail = getCurrentEmail()
        val emailStatus = currentEmailStatus?.emailStatus
        if (emailStatus == EmailOrPhoneBannerStatus.EmailStatus.NOT_BOUND) {
            val isEmailPasswordLogin = if (TextUtils.isEmpty(MemData.userPswd)) "0" else "1"
            FlutterPage.openFlutterPage("addEmailDialog")
                .withString("email", currentEmail)
                .withBoolean("isPopWindow", true)
                .withString("isEmailPasswordLogin", isEmailPasswordLogin)
                .navigation()
        } else {
            gotoVerifyEmail(currentEmail)
        }
    }

    /**
     * With no status the banner just hides; phone and email banners ask first.
     */
    private fun onEmailBannerCloseClick() {
        if (currentEmailStatus == null) {
            hideEmailBanner()
        } else if (currentEmailStatus?.bannerType == EmailOrPhoneBannerStatus.BannerType.PHONE) {
            showClosePhoneBannerDialog()
        } else {
            showCloseEmailBannerDialog(currentEmailStatus?.emailStatus)
        }
    }

    /**
     * Fetches the entry state and applies it. Each callback first checks that the view, the
     * readiness object and the user are still the ones captured, then settles readiness, caches
     * the state and loads the test plan data when a plan applies.
     */
    private fun queryFourInOneEntryState() {
        val requestedReadiness = fourInOneHeroReadiness
        val requestedView = view ?: return
        val requestedUserId = MemData.userId
        ServerApi.execute(ServerApi.apiService().getFourInOneEntryState(), object : EmptyObserver<FourInOneEntryStateResp>() {
            // Lets onComplete tell whether a current success already arrived.
            private var receivedEntryState = false

            override fun onSuccess(`object`: FourInOneEntryStateResp?) {
                // A response for an older view, an older readiness object or another user is
                // dropped.
                super.onSuccess(`object`)
                if (this@HomePageV2Frag.view !== requestedView
                    || this@HomePageV2Frag.fourInOneHeroReadiness !== requestedReadiness
                    || !FourInOneEntryStateCache.isCurrentUser(requestedUserId, MemData.userId)) {
                    return
                }
                receivedEntryState = true
                requestedReadiness.entrySettled()
                // The state is cached per user so the next onResume can show the hero before the
                // server answers.
                FourInOneEntryStateCache.save(requestedUserId, MemData.userId, `object`)
                fourInOneEntryStateUserId = requestedUserId
                val nextFingerprint = entryStateFingerprint(`object`)
                // The first fingerprint after creation doesn't mark the snapshot dirty, since
                // nothing was drawn from an earlier one.
                if (fourInOneEntryStateFingerprint != null && fourInOneEntryStateFingerprint != nextFingerprint) {
                    markTestPlanSnapshotDirty(currentDate, "entry-state:$nextFingerprint")
                }
                fourInOneEntryStateFingerprint = nextFingerprint
                fourInOneEntryState = `object`
                // A new state can change the plan range, so the schedule loads again.
                testPlanCalendarRangeKey = null
                if (`object`?.isTestPlan == true) {
                    applyFourInOneEntryHero(currentDate)
                    queryTestPlanSnapshot(currentDate, true)
                    queryTestPlanSchedule(currentDate)
                } else {
                    testPlanSnapshot = null
                    clearTestPlanCalendarProgress()
                    applyFourInOneEntryHero(currentDate)
                }
                refreshN1Cycle()
                view?.post {
                    if (!isAdded) return@post
                    // The first-launch QR guide is posted so it opens after this frame, and only
                    // if the fragment is still added.
                    if (FourInOneQrFirstLaunchCoordinator.beginHomeGuideIfEligible(`object`?.hasBoundFourInOne == true)) {
                        FourInOneQrEducationViews.showHomeGuide(requireActivity()) {
                            FourInOneQrFirstLaunchCoordinator.dismissHomeGuide()
                        }
                    }
                }
            }

            override fun onServerError(responseCode: String, apiErrorResponse: ApiErrorResponse) {
                super.onServerError(responseCode, apiErrorResponse)
                if (view !== requestedView
                    || fourInOneHeroReadiness !== requestedReadiness
                    || !FourInOneEntryStateCache.isCurrentUser(requestedUserId, MemData.userId)) {
                    return
                }
                requestedReadiness.entrySettled()
                // An error keeps an entry state already held, such as one from cache, and only
                // clears plan data when there is none.
                if (fourInOneEntryState == null) {
                    testPlanSnapshot = null
                    clearTestPlanCalendarProgress()
                }
                queryTestPlanSnapshot(currentDate, true)
                applyFourInOneEntryHero(currentDate)
                refreshN1Cycle()
            }

            override fun onComplete() {
                // When no state arrived, completion still settles readiness so the hero stops
                // waiting.
                if (!receivedEntryState && view === requestedView && fourInOneHeroReadiness === requestedReadiness && requestedUserId == MemData.userId) {
                    requestedReadiness.entrySettled()
                    queryTestPlanSnapshot(currentDate, true)
                    applyFourInOneEntryHero(currentDate)
                    refreshN1Cycle()
                }
            }
        })
    }

    /**
     * Loads the cycle circle snapshot for a day, reusing the held one when it is current and
     * covers that day. A key built from user, day and revision stops duplicate requests, and the
     * hero is drawn with what is available before the request goes out.
     */
    private fun queryN1TestPlanSnapshot(targetDate: Date) {
        if (!shouldShowN1CycleCircle() || !isFourInOneHomeContentVisible()) return
        val requestedView = view ?: return
        val requestedUserId = MemData.userId
        val targetDateKey = DateUtil.formatTimestamp(targetDate, "yyyy-MM-dd")
        // Current means loaded at the latest revision and holding an entry for the day.
        if (n1SnapshotValueRevision == n1SnapshotRevision && n1TestPlanSnapshot?.dayForDate(targetDateKey) != null) {
            applyFourInOneEntryHero(targetDate)
            return
        }
        val requestRevision = n1SnapshotRevision
        // For user 7, a selected day and revision 3 the key is "7:<yyyy-MM-dd>:3"; a revision bump
        // gives a new key even for the same day.
        val requestKey = "$requestedUserId:$targetDateKey:$requestRevision"
        if (n1SnapshotLoadingKey == requestKey) return
        n1SnapshotLoadingKey = requestKey
        applyFourInOneEntryHero(targetDate)
        ServerApi.execute(ServerApi.apiService().getN1TestPlanCycleSchedule(targetDateKey), object : EmptyObserver<N1TestPlanSnapshotResp>() {
            override fun onSuccess(responseObject: N1TestPlanSnapshotResp?) {
                super.onSuccess(responseObject)
                // Dropped when the view, user or shown day changed, the circle is off, or a newer
                // request replaced this one.
                if (view !== requestedView
                    || MemData.userId != requestedUserId
                    || !shouldShowN1CycleCircle()
                    || DateUtil.formatTimestamp(currentDate, "yyyy-MM-dd") != targetDateKey
                    || n1SnapshotLoadingKey != requestKey) {
                    // Clears the loading key only if this request still owns it.
                    if (n1SnapshotLoadingKey == requestKey) n1SnapshotLoadingKey = null
                    return
                }
                n1SnapshotLoadingKey = null
                // A null body keeps the previous snapshot but still redraws nothing.
                if (responseObject != null) {
                    n1TestPlanSnapshot = responseObject
                    n1SnapshotValueRevision = requestRevision
                    applyFourInOneEntryHero(targetDate)
                }
            }

            override fun onServerError(responseCode: String, apiErrorResponse: ApiErrorResponse) {
                super.onServerError(responseCode, apiErrorResponse)
                if (view !== requestedView
                    || MemData.userId != requestedUserId
                    || DateUtil.formatTimestamp(currentDate, "yyyy-MM-dd") != targetDateKey
                    || n1SnapshotLoadingKey != requestKey) {
                    if (n1SnapshotLoadingKey == requestKey) n1SnapshotLoadingKey = null
                    return
                }
                n1SnapshotLoadingKey = null
                // On error the hero is drawn again with the snapshot it already has.
                applyFourInOneEntryHero(targetDate)
            }

            override fun onComplete() {
                super.onComplete()
                if (n1SnapshotLoadingKey == requestKey) n1SnapshotLoadingKey = null
            }
        })
    }

    /**
     * Loads the test plan schedule for the range around the day. No range clears progress, a range
     * already loaded only redraws, and a response applies only if its range is still the latest
     * one requested.
     */
    private fun queryTestPlanSchedule(targetDate: Date) {
        if (fourInOneEntryState?.isTestPlan != true) {
            clearTestPlanCalendarProgress()
            return
        }
        val range = TestPlanHomeScheduleUi.calendarRange(
            planCycles = fourInOneCycleDays(targetDate),
            selectedDate = targetDate,
            testPlanResp = fourInOneHeroSnapshot(targetDate),
            enabled = false,
        ) ?: run {
            clearTestPlanCalendarProgress()
            refreshFourInOneHeroContent(targetDate)
            return
        }
        // Same range as the loaded schedule: nothing to fetch.
        if (range.key == testPlanCalendarRangeKey) {
            refreshFourInOneHeroContent(targetDate)
            return
        }
        // Records the range in flight so an older response can be told apart.
        testPlanCalendarLoadingRangeKey = range.key
        ServerApi.execute(
            ServerApi.apiService().getTestPlanV2Schedule(range.start, range.end),
            object : EmptyObserver<TestPlanV2ScheduleResp>() {
                override fun onSuccess(response: TestPlanV2ScheduleResp?) {
                    super.onSuccess(response)
                    if (testPlanCalendarLoadingRangeKey == range.key) {
                        // The lists are copied into mutable lists to match the field's type.
                        testPlanCalendarProgressByDate = TestPlanHomeScheduleUi.plansByDate(response).mapValues { it.value.toMutableList() }
                        testPlanCalendarRangeKey = range.key
                        // The hero is redrawn only when the response's day is still the day shown.
                        if (DateUtil.isSameDay(targetDate, currentDate)) refreshFourInOneHeroContent(targetDate)
                    }
                }

                override fun onServerError(responseCode: String, apiErrorResponse: ApiErrorResponse) {
                    super.onServerError(responseCode, apiErrorResponse)
                    if (testPlanCalendarLoadingRangeKey == range.key) {
                        clearTestPlanCalendarProgress()
                        if (DateUtil.isSameDay(targetDate, currentDate)) refreshFourInOneHeroContent(targetDate)
                    }
                }
            },
        )
    }

    /**
     * Loads the day's test plan snapshot through the shared repository, merges in local day data
     * and redraws the hero when it settles. It only runs while the TTC list is on screen, for a
     * test plan user with a usable key.
     */
    private fun queryTestPlanSnapshot(targetDate: Date = currentDate, showLoading: Boolean = true) {
        if (!isFourInOneHomeContentVisible()) return
        val entryState = fourInOneEntryState
        if (entryState?.isTestPlan != true) return
        val key = testPlanSnapshotKey(targetDate) ?: return
        val readiness = fourInOneHeroReadiness
        val requestedView = view ?: return
        // Redraws first so the hero shows its loading state while the snapshot loads.
        if (showLoading && isFourInOneHeroShowing() && DateUtil.isSameDay(targetDate, currentDate)) {
            refreshFourInOneHeroContent(targetDate)
        }
        val service = ServerApi.apiService()
        // The repository keys the load, and the loader maps the raw day response together with the
        // entry state.
        ServerApi.execute(
            TestPlanHomeSnapshotRepository.load(
                key = key,
                loader = {
                    service.getTestPlanV2Day(key.dateKey).map {
                        TestPlanV2HomeSnapshotMapper.merge(entryState, it)
                    }
                }
            ),
            readiness.snapshotObserver(
                key = key,
                isCurrent = {
                    view === requestedView
                        && fourInOneHeroReadiness === readiness
                        && testPlanSnapshotKey(currentDate) == key
                },
                onValue = { response ->
                    testPlanSnapshotValueKey = key
                    testPlanSnapshot = TestPlanSnapshotNativeMerge.merge(response, fourInOneDayUnit(targetDate))
                },
                onSettled = {
                    if (testPlanSnapshotValueKey != key) testPlanSnapshot = null
                    testPlanSnapshotValueKey = key
                    applyFourInOneEntryHero(targetDate)
                },
            ),
        )
    }

    /**
     * Queues the sex log for the AI copy and refreshes the hero and greeting.
     */
    @Subcriber
    private fun receiverLogSex(msg: LogSexMsg) {
        presenter?.refreshLogSexTitle(true)
        presenter?.sexTrack(msg)
        pendingJustLogged += "SEX"
        refreshFourInOneHome()
    }

    /**
     * A logSex link that keeps the current page (homePage=0): the sex log dialog for its recordDate,
     * or for the day the home shows when the link names none.
     */
    @Subcriber
    private fun showLogSex(msg: ShowLogSexMsg) {
        // A message time of 0 or less means the link named no day, so currentDate is used.
        presenter?.onSaveSex(if (msg.getTime() > 0) Date(msg.getTime()) else currentDate)
    }

    private fun recordBannerClose(resp: CalendarBannerResp) {
        // Only closable banners with a close-frequency rule and an id are recorded.
        if (!resp.showClose() || resp.closeFrequency == null) return
        val bannerId = resp.id ?: return
        BannerCloseRecordManager.getInstance().recordBannerClose(bannerId)
    }

    /**
     * Refreshes just the copy's link. The two views are passed on in the same order to
     * handleAiCopyLinkRefresh, where they become tvName and tvDesc.
     */
    private fun refreshAiCopyLink(
        resp: HomeAiCopyResp,
        req: HomeAiCopyReq,
        linkTextView: TextView,
        titleView: TextView,
        segment: String?
    ) {
        aiCopyHelper.refreshLinkOnly(req, resp) { outcome ->
            handleAiCopyLinkRefresh(linkTextView, titleView, segment, req, outcome)
        }
    }


    /** 根据当前选中日期更新顶部 Today 按钮的显示。 */
    private fun updateFourInOneTodayVisibility() {
        // With the hero showing, Today appears whenever the shown day isn't today.
        if (isFourInOneHeroShowing()) {
            setVisibility(R.id.tv_today, !DateUtil.isSameDay(currentDate, Date()))
            return
        }
        val presenter = v2Presenter
        if (presenter != null && presenter.showSlideChart()) {
            // Slide layout: Today appears once the day lies more than half the visible strip away;
            // with 7 visible days, 7 / 2 = 3, so it appears from 4 days away.
            val days = Math.abs(DateUtil.getDayInterval(currentDate, Date()))
            val threshold = getView<RecyclerView>(R.id.rv_slide_week)
                ?.layoutManager?.childCount
            if (threshold != null) {
                setVisibility(R.id.tv_today, threshold > 0 && days > threshold / 2)
            }
            return
        }

        // Other layouts refresh the weekday labels with no today highlight.
        refreshSlideWeek()
    }
 
     private fun markAiCopyOpened(resp: HomeAiCopyResp) {
         aiCopyHelper.markProductOpened(resp)
     }


     /**
      * Applies a link refresh only while the copy is still on screen: Open follows the server link
      * and records the product, Redraw renders the new copy.
      */
     private fun handleAiCopyLinkRefresh(
         tvName: TextView,
         tvDesc: TextView,
         displayDate: String?,
         copyReq: HomeAiCopyReq,
         outcome: HomeAiCopyLinkPolicy.LinkRefreshOutcome,
     ) {
         if (!isAdded || isDetached || !isVisibleToUser || !tvDesc.isShown) {
             return
         }
         when (outcome) {
             is HomeAiCopyLinkPolicy.LinkRefreshOutcome.Open -> HomeAiCopyBinder.openServerLink(context, outcome.resp, ::markAiCopyOpened)
             is HomeAiCopyLinkPolicy.LinkRefreshOutcome.Redraw -> renderAiCopy(tvName, tvDesc, outcome.resp, displayDate, copyReq)

         }
     }

    /**
     * Slides the cycle report entry by util_41_dp over 1500 ms, towards the start side in
     * right-to-left layouts, and leaves it at the end offset.
     */
    private fun startCycleReportAnimator() {
        val root = getView<View>(R.id.ll_cycle_report) ?: return
        if (!isAdded || context == null) return

        val tx = root.translationX
        if (tx > 0) {
            // A positive leftover offset is turned negative before the animation runs again.
            root.translationX = -tx
        }
        val window = resources.getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_41_dp)
        val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        val startXOri = 0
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
      * Stops the report icon animation, restores its image, hides the red dot unless the report
      * flag keeps it, and hides the entry.
      */
     private fun resetFourInOneCycleReportUi() {
         fourInOneCycleReportAnimatorStarted = false
         getView<ImageView>(AppResources.id.iv_cycle)?.let { icon ->
             icon.animate().cancel()
             icon.rotation = 0F
             icon.setImageResource(AppResources.drawable.home_ic_cycle_report)
         }
         setCycleReportRedDot(false)
         getView<View>(AppResources.id.ll_cycle_report)?.isVisible = false
     }



 
     @Subcriber
     private fun refreshAllDay(msg: CDrefreshAllDayMsg) {
         AppLog.i("-------------首页数据刷新refreshAllDay---------------")
         presenter?.initPeriodAndPregnancyData(currentDate)
         presenter?.initDailyLogs(currentDate)
         invalidateTestPlanProgressCache(msg)
     }

     @Subcriber
     private fun refreshTemp(msg: RefreshTempMsg) {
         presenter?.queryBBT()
         refreshBottomRv(500)
         pendingJustLogged.add("BBT")
         refreshTopForAiCopy()
     }

     @Subcriber
     private fun refreshDailyLogs(msg: DailyLogsMsg) {
         AppLog.i("-------------新首页数据刷新refreshDailyLogs---------------")
         invalidateTestPlanProgressCache(msg)
         presenter?.initDailyLogs(currentDate)
         presenter?.refreshCycleColor(1200)
         refreshBottomRv()
     }

     /**
      * Recolours after 500 ms and fetches the entry state again.
      */
     private fun onDailyLogsRefresh() {
         presenter?.refreshCycleColor(500)
         queryFourInOneEntryState()
     }

     /**
      * Posts a full redraw of the bottom modules after the delay; with isTemp, a second pass 1 s
      * later also refreshes every module that supports it. Exceptions are caught and logged.
      */
     private fun refreshBottomRv(delay: Long = 0L, isTemp: Boolean = false) {
         AppLog.devLog("refreshBottomRv....")
         getRV()?.postDelayed({
             try {
                 delegateAdapter?.apply {
                     notifyDataSetChanged()
                     if (isTemp) {
                         getRV()?.postDelayed({
                             for (index in 0 until (delegateAdapter?.adaptersCount ?: 0)) {
                                 val adapter = delegateAdapter?.findAdapterByIndex(index)
                                 if (adapter != null && adapter is RefreshRv) {
                                     adapter.refresh()
                                     adapter.notifyDataSetChanged()
                                 }
                             }
                         }, 1000)
                     }
                 }
             } catch (e: Exception) {
                 e.printStackTrace()
                 AppLog.d("刷新报错了 refreshBottomRv")
             }
         }, delay)
     }

    /**
     * Switches between the button layouts from the page config: the three-button strip and its
     * tip, or the version-1 buttons, and the version-3 buttons. It also sends the core button PV
     * once.
     */
    private fun showTopBtn() {
        val showThreeBtn = v2Presenter?.showThreeBtn() == true
        val show3BtnV3 = v2Presenter?.showThreeBtnV3() == true
        val imageResp = v2Presenter?.getImageResp(5)
        setVisibility(AppResources.id.v_fun_three, showThreeBtn)
        // The tip needs a configured image as well as the three-button layout.
        setVisibility(AppResources.id.tv_three_tip, showThreeBtn && (imageResp != null))
        setVisibility(AppResources.id.v_fun_bg, !showThreeBtn)
        setVisibility(AppResources.id.ll_button_version1,  !show3BtnV3)
        setVisibility(AppResources.id.v_button_version3, show3BtnV3)
        getView<TextView>(AppResources.id.tv_three_tip)?.let {
            if (showThreeBtn && showPV("Homepage/CoreButton/PV")) {
                TrackerUtils.trackEventConfigId("Homepage/CoreButton/PV", imageResp?.id)
            }
            if (it.visibility == View.VISIBLE) {
                it.setOnClickListener {
                    openTopBtnPage(imageResp)
                }
                // The end arrow is added once; the tag marks that it is there.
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
     * Animates one core button once per fragment. The checks run in order, so period beats tests,
     * which beats sex; a null bean or a bean with no flag changes nothing.
     */
    private fun showAction(bean: HomeV2ActionBean?) {
        if (!isFirstAnim || bean == null) {
            return
        }
        var view: View? = null
        if (bean.isSexAnim) {
            view = getView(R.id.ll_sex)
        }
        if (bean.isTestsAnim) {
            view = getView(R.id.fl_test)
        }
        if (bean.isPeriodAnim) {
            view = getView(R.id.ll_period)
        }
        if (view != null) {
            isFirstAnim = false
            // Waits for attachment and then a frame so the button has its size before scaling.
            view.doOnAttach { attachedView ->
                attachedView.post(HomePageV2FragShowActionRunnable(this, attachedView))
            }
            AppLog.devLog("showAction: " + bean.animType)
        }
    }

    /**
     * Scales the view to 1.1x over 300 ms and back over 300 ms, only while the fragment is added.
     */
    internal fun showAction(attachedView: View) {
        if (isAdded) {
            attachedView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300L)
                .withEndAction {
                    attachedView.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
                }
                .start()
        }
    }


    /**
     * Writes the weekday labels in the header and turns the label at today's index into "Today".
     */
    private fun refreshWeek(defaultWeek: Int?) {
        if (!isAdded) return
        val topView = topView ?: return
        val week: LinearLayout = topView.findViewById(R.id.ll_week)
        var defaultWeek = defaultWeek
        MonthUtils.getWeekStr(topView.context).apply weekStr@ {
            // Shift the index when the week starts on Monday
            defaultWeek?.let {
                // For a Monday start the index shifts down by one and wraps, so week 0 maps to 6
                // and week 3 to 2.
                if (!UserInfoSp.getInstance().calenderSettingStartSunday) {
                    defaultWeek = if (it - 1 < 0) 6 else it - 1
                }
            }

            (0 until week.childCount).forEach { index ->
                val tvWeek = week[index] as? TextView ?: return@forEach
                tvWeek.apply {
                    text = this@weekStr.getOrNull(index)
                    setTextColor(this@HomePageV2Frag.resources.getColor(UtilResources.color.util_bdbdbd))
                    // Only the label at today's index gets the darker colour; null leaves every
                    // label grey.
                    if (defaultWeek != null && index == defaultWeek) {
                        setText(CommonAppResources.string.common_today)
                        setTextColor(this@HomePageV2Frag.resources.getColor(ProfileResourceIds.color.profile_383838))
                    }
                }
            }
        }
    }

     /**
      * Moves the calendar and slide strip to a day; pregnancy mode skips both, and a hidden
      * calendar only moves the strip.
      */
     private fun refreshCalendar(date: Date) {
         if(isShowPregnancy()){
             return
         }
         val localDateTime = LocalDateTime.fromDateFields(date)
         v2SlideChart.jumpDay(date, getView(AppResources.id.rv_slide_week))
         val tcvCalendarView = getView<CalendarView>(AppResources.id.calendar_view) ?: return
         if (tcvCalendarView.visibility == View.GONE){
             return
         }
         val selectedCalendar = tcvCalendarView.selectedCalendar//拿到当前日历类里面选中的日期.
         // Already on that day: only the header labels are refreshed.
         if (localDateTime.year == selectedCalendar.year && localDateTime.monthOfYear == selectedCalendar.month && localDateTime.dayOfMonth == selectedCalendar.day) {
             AppLog.devLog("同一天,不需要切换日历")
             tcvCalendarView.post { refreshDisplayedWeekHeader() }
             return
         }
         tcvCalendarView.scrollToCalendar(localDateTime.year, localDateTime.monthOfYear, localDateTime.dayOfMonth, false)
         /** 先滚动日历,再在 post 中刷新当前周的标题. */
         tcvCalendarView.post { refreshDisplayedWeekHeader() }
     }

     private fun refreshFourInOneEntryStateNow() {
         queryFourInOneEntryState()
     }

 
     /**
      * A hero not yet on screen gets a full apply; one already showing only refreshes its content.
      */
     private fun refreshFourInOneHeroIfShowing(date: Date) {
         if (!isFourInOneHeroShowing()) {
             applyFourInOneEntryHero(date)
             return
         }
         refreshFourInOneHeroContent(date)
     }

 
     /**
      * Test plan users refresh the hero and load snapshot and schedule; cycle circle users load
      * the circle snapshot; otherwise a visible hero just redraws.
      */
     private fun refreshFourInOneTestPlan(date: Date) {
         if (fourInOneEntryState?.isTestPlan == true) {
             refreshFourInOneHeroContent(date)
             queryTestPlanSnapshot(date, showLoading = false)
             queryTestPlanSchedule(date)
             return
         }
         if (shouldShowN1CycleCircle()) {
             queryN1TestPlanSnapshot(date)
             return
         }
         if (isFourInOneHeroShowing()) {
             refreshFourInOneHeroContent(date)
         }
     }

     /**
      * Data changed: drop caches, then refresh the plan only while TTC content is on screen.
      */
     private fun refreshTestPlanCardAfterDataChange(event: Any?) {
         invalidateTestPlanProgressCache(event)
         if (isVisibleToUser && !isShowPregnancy()) {
             refreshFourInOneTestPlan(currentDate)
         }
     }

 
     /**
      * Sets the hero title and phase icon for a day. With no output it shows the log-period or
      * miscarriage prompt; a late period keeps the neutral icon.
      */
     private fun refreshFourInOneGuideHeader(date: Date) {
         val output = presenter?.getDayUnitDSOutput(date)
         val tvName = getView<TextView>(AppResources.id.tv_name)
         var resIcon = AppResources.drawable.ic_home_type_other
         if (output == null) {
             val isMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
             tvName?.setText(if (isMis) com.taltedex.taltedex.common.biz.AppResources.string.home_miscarriage_title_tip else com.taltedex.taltedex.common.biz.AppResources.string.homepage_log_period)
         } else {
             tvName?.text = HomeTopTitleUtils.getInstance().getTopTitle(output, context, output.isPredictPeriod)
             if (!output.isLate) {
                 // periodState: 1 为经期, 2 为排卵期
                 resIcon = when (output.periodState) {
                     1 -> AppResources.drawable.ic_home_type_period
                     // State 2 shows the luteal icon after ovulation and the ovulation icon
                     // before; other states default to ovulation.
                     2 -> if (output.isDPO) AppResources.drawable.ic_home_type_luteal_phase else AppResources.drawable.ic_home_type_ovu
                     else -> AppResources.drawable.ic_home_type_ovu
                 }
             }
         }
         getView<ImageView>(AppResources.id.iv_home_name_icon)?.let {
             it.visibility = View.VISIBLE
             it.setImageResource(resIcon)
         }
         refreshFourInOneGuideDescription(output, date)
     }

 
     /**
      * Marks every test entry as owning a test and updates its badge; all five views are searched
      * from the fragment root.
      */
     private fun refreshTestsEntryBadges() {
         arrayOf(
             AppResources.id.tv_home_test_red_dot_badge,
             AppResources.id.tv_home_v3_test_red_dot_badge,
             AppResources.id.tv_home_three_test_red_dot_badge
         ).forEach { id ->
             applyTestsEntryBadge(getView<TextView>(id))
         }
         arrayOf(
             AppResources.id.tv_sticky_tests_red_dot_badge,
             AppResources.id.tv_sticky_v3_tests_red_dot_badge
         ).forEach { id ->
             applyTestsEntryBadge(getView<TextView>(id, true))
         }
     }

     /**
      * Also updates the badges on pager pages already bound, which keep the test flag set in
      * refreshVp2Top.
      */
     private fun refreshAttachedLogTestsBadges() {
         refreshTestsEntryBadges()
         val viewPager = getView<ViewPager2>(AppResources.id.vp2) ?: return
         // ViewPager2 holds its RecyclerView as child 0.
         val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
         for (index in 0 until recyclerView.childCount) {
             applyLogTestsBadge(recyclerView.getChildAt(index).findViewById<TextView>(AppResources.id.tv_btn_red_dot_badge))
         }
     }

 

 

 
     /**
      * Writes the description for a day once cycle data is loaded; with no output it picks a
      * miscarriage or no-cycle text for the user's mode.
      */
     private fun refreshFourInOneGuideDescription(output: DayUnitDSOutput?, date: Date) {
         if (presenter?.isInitCycleData != true) {
             return
         }
         if (output != null) {
             // A null document gives "", which setText ignores, so the old text stays.
             setText(AppResources.id.tv_desc, text = presenter?.getDocument3(output) ?: "")
         } else {
             val isMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
             val descId = when {
                 isMis && TrackCommonUtils.isTrackCycle -> com.taltedex.taltedex.common.biz.AppResources.string.home_tc_bkty
                 isMis -> com.taltedex.taltedex.common.biz.AppResources.string.home_miscarriage_text_tip
                 TrackCommonUtils.isTrackCycle -> com.taltedex.taltedex.common.biz.AppResources.string.home_tc_no_cycle
                 else -> com.taltedex.taltedex.common.biz.AppResources.string.homepage_no_period_tip
             }
             setText(AppResources.id.tv_desc, descId)
         }
     }

 
     /**
      * Updates tracking, Today and the cycle report button under the hero once cycle data is
      * loaded; the entry animation runs once until reset.
      */
     private fun refreshFourInOneAccessoryButtons(date: Date) {
         val output = presenter?.getDayUnitDSOutput(date)
         showTrackPregnancy(output, date)
         updateFourInOneTodayVisibility()
         if (presenter?.isInitCycleData == true) {
             getView<ImageView>(AppResources.id.iv_cycle)?.let { imageView ->
                 imageView.setImageResource(
                     if (presenter?.isNewReport == true) AppResources.drawable.home_ic_to_do
                     else AppResources.drawable.home_ic_cycle_report
                 )
             }
             setCycleReportRedDot(MessageRedDotUtil.getInstance().checkCycleReportRedDot())
             getView<View>(AppResources.id.ll_cycle_report)?.isVisible = true
             if (!fourInOneCycleReportAnimatorStarted) {
                 fourInOneCycleReportAnimatorStarted = true
                 startCycleReportAnimator()
             }
         }
     }

 
     /**
      * Fills the top text and action prompt for a day once cycle data is loaded, then the test pop
      * and the AI copy.
      */
     private fun refreshDocument(date: Date) {
         showTopBtn()
         if (presenter?.isInitCycleData == true) {
             val dayUnitDSOutput = presenter?.getDayUnitDSOutput(date)
             if (dayUnitDSOutput == null) {
                 val lastIsMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
                 setText(
                     AppResources.id.tv_desc,
                     when {
                         lastIsMis -> if (TrackCommonUtils.isTrackCycle) com.taltedex.taltedex.common.biz.AppResources.string.home_tc_bkty else com.taltedex.taltedex.common.biz.AppResources.string.home_miscarriage_text_tip
                         TrackCommonUtils.isTrackCycle -> com.taltedex.taltedex.common.biz.AppResources.string.home_tc_no_cycle
                         else -> com.taltedex.taltedex.common.biz.AppResources.string.homepage_no_period_tip
                     }
                 )
                 setText(AppResources.id.tv_three_tip,
                     if (lastIsMis) com.taltedex.taltedex.common.biz.AppResources.string.home_take_care_of_yourself_today else com.taltedex.taltedex.common.biz.AppResources.string.homepage_log_period)
                 val bean = HomeV2ActionBean()
                 // With no cycle and no miscarriage the period button is the one to animate.
                 if (!lastIsMis) {
                     bean.periodAnim()
                 }
                 showAction(bean)
             } else {
                 HomeTopTitleUtils.getInstance().getTopTitle(
                     dayUnitDSOutput,
                     context,
                     dayUnitDSOutput.isPredictPeriod
                 )
                 setText(
                     AppResources.id.tv_desc,
                     text = presenter?.getDocument3(dayUnitDSOutput) ?: ""
                 )
                 setText(AppResources.id.tv_three_tip,
                     text = HomeTopTitleUtils.getInstance().getHomeTopTitle(dayUnitDSOutput, context) ?: "")
                 showAction(presenter?.v2ActionBean)
             }
             testPopTip(dayUnitDSOutput)
             applyAiCopy(date, dayUnitDSOutput)
         }
     }

 
     /**
      * Refreshes the hero for a day: the circle path delegates, and otherwise it stops when no
      * hero is wanted or it isn't ready, binds in full when not showing, and updates content in
      * place when it is.
      */
     private fun refreshFourInOneHeroContent(date: Date) {
         if(shouldShowN1CycleCircle()){
             applyFourInOneEntryHero(date)
             return
         }
         val entryState = fourInOneEntryState
         if (entryState == null || !entryState.shouldShowHomeFourInOneHero()) {
             return
         }
         if (!isFourInOneHeroReady(date)) {
             return
         }
         if (!isFourInOneHeroShowing()) {
             applyFourInOneEntryHero(date)
             return
         }
         FourInOneEntryHeroBinder.updateContent(
             getView<View>(AppResources.id.four_in_one_entry_root),
             fourInOneEntryState,
             fourInOneHeroSnapshot(date),
             fourInOneCycleDays(date),
             date,
             testPlanCalendarProgressByDate,
             HomePageV2FragRefreshFourInOneHeroPeriodLateHelp(this),
             HomePageV2FragRefreshFourInOneHeroCycleCircleConfig(this)
         )
         refreshFourInOneGuideHeader(date)
         refreshFourInOneAccessoryButtons(date)
     }

 
     /**
      * Updates weekday labels and Today for the week passed in, or for the calendar's current
      * week.
      */
     private fun refreshDisplayedWeekHeader(displayedWeekCalendars: List<Calendar>? = null) {
         val tcvCalendarView = getView<CalendarView>(AppResources.id.calendar_view) ?: return
         if (tcvCalendarView.visibility == View.GONE) {
             return
         }
         val weekCalendars = displayedWeekCalendars ?: tcvCalendarView.getCurrentWeekCalendars()
         val todayInDisplayedWeek = weekCalendars.firstOrNull { it.isCurrentDay }
         refreshWeek(todayInDisplayedWeek?.week)

         // today 按钮的显示逻辑:
         // - 非 hero 状态:当前显示的周不含"今天"就显示 today 按钮.
         // - hero 状态:只要 currentDate 不是今天就显示 today 按钮.
         val showTodayButton = if (isFourInOneHeroShowing()) {
             !DateUtil.isSameDay(currentDate, Date())
         } else {
             todayInDisplayedWeek == null
         }
         setTodayTextVisible(AppResources.id.tv_today, showTodayButton)
     }




    /**
     * ovulation can test or pdg test
     */
    fun testPopTip(output: DayUnitDSOutput?,) {
        // Shows the test suggestion bubble once, only for today's non-late day in state 2, once
        // the test button is attached and shown.
        if (!isFirstTestAnim) return
        if (output == null || output.isLate || output.getPeriodState() != 2 ||
            !DateUtil.isSameDay(Date(output.date), Date())
        ) return

        val flTestView = getView<View>(R.id.fl_test) ?: return
        if (!flTestView.isAttachedToWindow) {
            // Calls itself again after attachment and a frame.
            flTestView.doOnAttach { it.post { testPopTip(output) } }
        } else {
            if (!flTestView.isShown) return
            // The flag is spent here, so a day that doesn't qualify below still uses up the one
            // chance.
            isFirstTestAnim = false
            var isOv: Boolean? = null
            // After ovulation, a homePageOvulation of -2 selects the PdG suggestion; any other
            // value shows nothing.
            if (output.isDPO) {
                isOv = if (output.getHomePageOvulation() == -2) false else null
            } else {
                // Before ovulation, the ovulation suggestion shows when yesterday was state 1.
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
                if (!it) {
                    ivPopTest?.setImageResource(R.drawable.ic_home_pdg_test)
                    tvPopTest?.setText(com.taltedex.taltedex.common.biz.R.string.home_start_pdg_testing)
                }
                // Grows in from 0.2x over 600 ms, then shrinks away after 10 s and goes GONE.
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


 

 

 

 

 

  /**
   * Reloads the day's logs and writes the title: the pregnancy title, or the day as "MMM d".
   */
  private fun refreshToolbarTitle() {
    presenter?.initDailyLogs(currentDate)
    setText(AppResources.id.toolbar_title,
            text = if (isShowPregnancy()) {
              HomeUtils.getTitle(currentDate)
            } else {
              getShowDay(currentDate)
            },
            required = true)
  }

  /**
   * Redraws the top area for a day when the TTC list is visible. The hero or circle takes over
   * when wanted; otherwise the page config picks the slide chart, the full chart or the day pager.
   */
  private fun refreshTop(date: Date = currentDate, update: Boolean = false) {
    if (!isVisibleToUser || isShowPregnancy() || getRV()?.visibility == View.GONE) {
      AppLog.devLog("refreshTop... 不可见, return")
      return
    }
    AppLog.devLog("refreshTop...")
    trackCycleReportViewed(date)
    val vp2 = getView<ViewPager2>(AppResources.id.vp2)
    if (vp2?.adapter == null) {
      vp2?.adapter = getVp2Adapter()
    }
    val fourInOneEntryState = fourInOneEntryState
    if ((fourInOneEntryState?.shouldShowHomeFourInOneHero() == true) ||
        shouldShowN1CycleCircle()) {
      // Resetting the flag makes showFourInOneHeroChartArea apply its layout again, since a chart
      // layout may have changed it.
      fourInOneHeroLayoutApplied = false

      showFourInOneHeroChartArea()
      refreshFourInOneHeroContent(date)
      refreshFourInOneTestPlan(date)
      return
    }

    val fl_top_content = getView<View>(AppResources.id.fl_chart)
    // Slide layout hides the pager and full chart and draws the strip.
    if (v2Presenter?.showSlideChart() == true) {
      refreshSlideChartViews(true)
      vp2?.visibility = View.GONE
      fl_top_content?.visibility = View.GONE
      initSlideChart(date)
    } else {
      refreshSlideChartViews(false)
      if (v2Presenter?.showFullChart() == true) {
        vp2?.visibility = View.GONE
        fl_top_content?.visibility = View.VISIBLE
        initFullChart(date)
        fl_top_content?.setOnClickListener {
          HomeChartInsightAct.start(it.context, currentDate.time)
          val id = v2Presenter?.getFullChartResp()?.id
          track("Homepage/Top/Chart/Click",
                mapOf("Module_ID" to id))
          trackHomepageChartClicked()
        }
      } else {
        vp2?.visibility = View.VISIBLE
        fl_top_content?.visibility = View.GONE
        // Today sits at the middle page of the pager
        val item = DateUtil.getDayInterval(Date(), date) + vp2MaxLength / 2
        // Today is page 5000, so a day interval of 2 gives page 5002; the page is only set when it
        // differs, without animation.
        if (vp2 == null || vp2.currentItem != item) {
          vp2?.setCurrentItem(item, false)
          AppLog.devLog("滚动view page2")
        }

        // Posted so the page redraws after setCurrentItem has taken effect.
        if (update) {
          vp2?.post { vp2.adapter?.notifyItemChanged(item) }
        }
      }
    }
    refreshCycleLabels()
  }

  /**
   * The slide group and the calendar with its weekday row are exclusive.
   */
  private fun refreshSlideChartViews(isSlide: Boolean) {
    getView<View>(AppResources.id.group_slide)?.visibility =
      if (isSlide) {
        View.VISIBLE
      } else View.GONE
    getView<View>(AppResources.id.ll_week)?.visibility =
      if (!isSlide) {
        View.VISIBLE
      } else View.GONE

    getView<View>(AppResources.id.calendar_layout)?.visibility =
      if (isSlide) {
        View.GONE
      } else View.VISIBLE
  }

  private fun refreshTopForAiCopy() {
    // Skipped when the copy helper says the greeting doesn't apply.
    if (aiCopyHelper.isEligible) {
      refreshAiCopyTop()
    }
  }

  /**
   * Binds one pager page. btnType picks the button: -1 none or question, 0 fertile window text, 1
   * log period, 2 pregnant, 3 log tests. rightType picks the right image: 0 conception, 1 OPK, 2
   * chart, 3 pregnancy; the configured image type can override it.
   */
  private fun refreshVp2Top(holder: BaseViewHolder, date: Date) {
    // Days inside a period or pregnancy record hide the whole page.
    if (HomeUtils.checkPeriodOrPregnancy(date) != null) {
      holder.itemView.visibility = View.GONE
      return
    } else holder.itemView.visibility = View.VISIBLE

    AppLog.devLog("refreshVp2Top..... ${DateUtil.getYYMMDDStr(date)}")
    val context = context ?: return

    val output = presenter?.getDayUnitDSOutput(date)
    val tv_btn = holder.getViewOrNull<TextView>(AppResources.id.tv_btn)
    val tv_content = holder.getViewOrNull<TextView>(AppResources.id.tv_content)

    var btnType = 0
    var rightType = 0

    // OPK support gives the OPK image, and an LH test already logged switches it to the chart.
    val canLhTest = v2Presenter?.chooseOpk() == true
    if (canLhTest) {
      rightType = 1
    }
    val haveLhTest = presenter?.isHaveLhTest == true
    if (haveLhTest) {
      rightType = 2
    }
    if (output == null) {
      //一定为 未记录经期的
      val lastIsMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
      tv_content?.setText(if (lastIsMis) {
        CommonAppResources.string.home_miscarriage_title_tip
      } else {
        CommonAppResources.string.homepage_log_period
      })
      tv_btn?.setText(CommonAppResources.string.common_log_period)

      trackWithDate("Homepage/Period/PV", date)
      btnType = 1
      if (lastIsMis) {
        //只显示问号
        btnType = -1
      }
    } else {
      tv_content?.text =
        HomeTopTitleUtils.getInstance().getTopTitle(output, context, output.isPredictPeriod)
      val trackCycle = TrackCommonUtils.isTrackCycle
      if (output.isLate) {
        tv_btn?.setText(CommonAppResources.string.profile_i_am_pregnant)
        //怀孕
        btnType = 2
        trackWithDate("Homepage/Pregnancy/PV", date)

        // A late period with a positive HCG shows the pregnancy image; without one, a cycle
        // tracker gets the log-period button instead.
        val dayTestList = presenter?.getDayTestList(output)
        //有HCG阳性
        if (dayTestList?.haveHCGPos() == true) {
          rightType = 3
        } else if (trackCycle) {
          //追踪没有怀孕
          btnType = 1
          tv_btn?.setText(CommonAppResources.string.common_log_period)
        }
      } else if (output.periodState != 1) {
        //不是经期
        if (presenter?.isHaveLhTest == false && canLhTest) {
          btnType = 3
          tv_btn?.setText(CommonAppResources.string.chart_log_tests)
          //记录测试
          trackWithDate("Homepage/Tests/PV", date)
        }
      }

      // No button chosen: show the fertile window dates as text.
      if (btnType == 0) {
        val firstHighFertilityCD = output.firstHighFertilityCD
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = output.date
        // Begin is the day plus (firstHighFertilityCD - dayOfCycle) days: day 5 of the cycle with
        // first high fertility on day 10 gives day + 5.
        calendar.add(java.util.Calendar.DATE, (firstHighFertilityCD - output.dayOfCycle))
        val begin = calendar.time
        // End adds (ovuCD - firstHighFertilityCD) to begin; ovulation on day 14 ends four days
        // after begin.
        calendar.add(java.util.Calendar.DATE, (output.ovuCD - firstHighFertilityCD))
        val end = calendar.time

        setTextSafe(holder, AppResources.id.tv_btn_text,
                    getString(CommonAppResources.string.homepage_fertile_window, getShowDay(begin),
                              getShowDay(end)))
        // Cycle trackers see an ovulation countdown instead: states 1, 3 and 4 count down, and an
        // ovulation value of 1 or less reads as "in one day".
        if (trackCycle) {
          var fertileText: String = when (output.periodState) {
            1, 3, 4 -> {
              val homePageOvulation = output.homePageOvulation
              if (homePageOvulation <= 1) {
                getString(CommonAppResources.string.common_ovulation_in_one_day)
              } else {
                getString(CommonAppResources.string.common_ovulation_in_x_days,
                          homePageOvulation.toString())
              }
            }
            5 -> getString(CommonAppResources.string.home_tc_mfd)
            else -> ""
          }
          setTextSafe(holder, AppResources.id.tv_btn_text, fertileText)
          // Other states give no text, so the page falls back to the question-only layout.
          if (TextUtils.isEmpty(fertileText)) {
            btnType = -1
          }
        }
      }
    }


    // The late question icon and its dialog apply only to today.
    val isLate = output?.isLate == true && DateUtil.isSameDay(date, Date())
    if (isLate) {
      showQuestion(tv_content)
    }
    tv_content?.setOnClickListener {
      if (isLate) {
        showLateQue(output, date, null)
        track("Homepage/LOGPeriod/Question/Click")
      }
    }

    // The image is stored by date for tracking, then its image type may replace rightType.
    val imageResp: HomepageMatchPage? =
      v2Presenter?.getImageResp(rightType).also { imageResp ->
        vp2TopImageByDate[DateUtil.formatTimestamp(
          date,
          "yyyy-MM-dd")] = imageResp
        val imageType = imageResp?.imageType
        if (imageType != null) {
          when (imageType) {
            "SwitchToPregnancy" -> {
              rightType = 3
            }
            "ConceptionAndOPKEducation" -> {
              rightType = 0
            }
            "GuideToLogOPK" -> {
              rightType = 1
            }
            "ConceptionRateChart" -> {
              rightType = 2
            }
          }
        }
      }
    // Only a customised image replaces the built-in artwork and the built-in click targets.
    val topRespOrNull = if (imageResp?.isCustomizedImage == true) {
      imageResp
    } else {
      null
    }

    val track = when (rightType) {
      0 -> {
        "Homepage/Image/Conception/Click"
      }
      1 -> {
        "Homepage/Image/Opk/Click"
      }
      2 -> {
        "Homepage/Image/Chat/Click"
      }
      3 -> {
        "Homepage/Image/Baby/Click"
      }
      else -> null
    }
    val topView = holder.getViewOrNull<ImageView>(AppResources.id.iv_top_content)
    // The live chart shows only for the chart type with data and no customised image.
    val isShowChart = (rightType == 2) && output != null && topRespOrNull == null
    holder.setGone(AppResources.id.iv_top_content, isShowChart)
    holder.setGone(AppResources.id.ll_home_chart, !isShowChart)
    holder.setGone(AppResources.id.iv_chart_arrow, !isShowChart)
    holder.setGone(AppResources.id.iv_bg, !isShowChart)
    holder.getViewOrNull<View>(AppResources.id.fl_top_content)?.setOnClickListener {
      onTopContentClick(topRespOrNull, rightType, context, track, it)
    }
    AppLog.devLog("rightType: " + rightType)
    when (rightType) {
      0 -> refreshVp2TopPv(context, topRespOrNull, topView, date,
                           AppResources.drawable.home_v2_ovu,
                           "Homepage/Image/Conception/PV")
      1 -> refreshVp2TopPv(context, topRespOrNull, topView, date,
                           AppResources.drawable.home_v2_opk,
                           "Homepage/Image/Opk/PV")
      2 -> {
        refreshVp2TopPv(context, topRespOrNull, topView, date,
                        AppResources.drawable.home_v2_chart, "Homepage/Image/Chat/PV")
        if (output != null) {
          val newAllCurveList = presenter?.newAllCurveList
          val unitC = newAllCurveList?.find {
            output.currentCycle == (it.firstOrNull()?.currentCycle ?: 0)
          }
          if (unitC != null) {
            holder.getViewOrNull<HomeCombinedChart>(AppResources.id.ll_home_chart)
              ?.drawAllDayData(arrayListOf(unitC), output, 1)
          }
        }
      }
      3 -> refreshVp2TopPv(context, topRespOrNull, topView, date,
                           AppResources.drawable.home_v2_switch,
                           "Homepage/Image/Baby/PV")
    }

    val isToday = if (btnType == 2) {
      DateUtil.isSameDay(date, Date())
    } else false
    // The button hides for text-only, question-only and today's pregnant case, where the tracker
    // below replaces it.
    holder.setGone(AppResources.id.tv_btn,
                   btnType == 0 || btnType == -1 || (btnType == 2 && isToday))
    // Text shows only for btnType 0.
    holder.setGone(AppResources.id.tv_btn_text, btnType > 0 || btnType == -1)
    if (btnType == 2) {
      if (isToday) {
        val fl_top_track_pregnancy =
          holder.getViewOrNull<View>(AppResources.id.fl_top_track_pregnancy)
        val iv_top_tack_pregnancy =
          holder.getViewOrNull<ImageView>(AppResources.id.iv_top_tack_pregnancy)
        val tv_top_track_pregnancy =
          holder.getViewOrNull<TextView>(AppResources.id.tv_top_track_pregnancy)
        if (fl_top_track_pregnancy != null && iv_top_tack_pregnancy != null
            && tv_top_track_pregnancy != null) {
          fl_top_track_pregnancy.visibility = View.GONE
          val hasPlayed =
            fl_top_track_pregnancy.getTag(AppResources.id.tag_track_pregnancy_anim_played) as? Boolean
          // The tracker animation plays once per page view; the tag on the view remembers it.
          if (hasPlayed != true) {
            TrackPregnancyAnimationUtils.startRightChartTrackPregnancyAnimation(
              iv_top_tack_pregnancy,
              tv_top_track_pregnancy,
              resources
            ) {
              fl_top_track_pregnancy.visibility = if (it) View.VISIBLE else View.GONE
            }
            fl_top_track_pregnancy.setTag(
              AppResources.id.tag_track_pregnancy_anim_played,
              true
            )
          } else {
            fl_top_track_pregnancy.visibility = View.VISIBLE
          }
          tv_top_track_pregnancy.setOnClickListener {
            FlutterPage.switchPregnancy(activity, "1", "16")
            track("Pregnancy/Track/Chart/Click")
          }
        }
      } else {
        holder.setGone(AppResources.id.tv_btn, false)
        holder.setGone(AppResources.id.fl_top_track_pregnancy, true)
      }
    } else {
      holder.setGone(AppResources.id.fl_top_track_pregnancy, true)
    }

    AppLog.devLog("btntype: $btnType , " + "vis: ${
      holder.getView<View>(AppResources.id.tv_btn_text)?.visibility == View.VISIBLE
    }")

    val tv_btn_red_dot_badge = holder.getViewOrNull<TextView>(AppResources.id.tv_btn_red_dot_badge)
    // Only the log-tests button owns a test, which drives the badge count.
    tv_btn_red_dot_badge?.tag = btnType == 3
    applyLogTestsBadge(tv_btn_red_dot_badge)

    tv_btn?.setOnClickListener {
      // Tapping log tests turns its red dot off before opening the tests screen.
      if (btnType == 3) {
        presenter?.setShouldShowHomeLogTestsRedDot(false)
        applyLogTestsBadge(tv_btn_red_dot_badge)
      }
      if (btnType == -1) {
        showAdvantages(resources.getString(CommonAppResources.string.home_miscarriage_title),
                       resources.getString(CommonAppResources.string.home_miscarriage_title_tip))
        return@setOnClickListener
      }
      if (btnType == 0) {
        track("Homepage/FERTILEwindow2/Click")
        showFertileWindow()
        return@setOnClickListener
      }
      if (btnType == 1) {
        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(context)
      } else if (btnType == 2) {
        vp2TopGotoPregnancy()
        track("Homepage/Report/LOGPregnancy/Click")
      } else if (btnType == 3) {
        ARouter.getInstance().build("/ovulation/OvulationActivity").navigation()
        track("Homepage/Report/LOGTests/Click")
      }
    }
  }


    // Click on the top pager card: refreshes the top area when allowed.
    private fun onVp2TopOutputClick(refresh: Boolean, output: DayUnitDSOutput) {
        // Refreshes the top area only when asked to.
        if (refresh) {
            refreshTopOutput(output)
        }
    }

    // Click on the right entry of the top pager; the page link is only followed directly
    // through the built-in targets when no page is configured.
    private fun onVp2TopPageClick(
        page: HomepageMatchPage?,
        rightType: Ref.IntRef,
        itemContext: Context,
        event: String?
    ) {
        // A page that is null or empty counts as no page; the built-in target then opens, while
        // the OPK source is set for types 0 to 2 either way.
        val noPage = page == null || page.isEmpty()
        when (rightType.element) {
            0 -> {
                if (noPage) {
                    WebViewUtil.gotoWebView(UrlUtil.getAppWebViewUrl("curveEducation"))
                }
                OPKTrackManager.getInstance().putOPK("31")
            }
            1 -> {
                if (noPage) {
                    presenter?.jumpEZTestGuide(context, "32")
                }
                OPKTrackManager.getInstance().putOPK("32")
            }
            2 -> {
                if (noPage) {
                    HomeChartInsightAct.start(itemContext, currentDate.time)
                }
                OPKTrackManager.getInstance().putOPK("33")
            }
            3 -> {
                if (noPage) {
                    FlutterPage.switchPregnancy(activity, "1", "18")
                }
            }
        }
        if (event != null) {
            track(event, mapOf("Link" to (page?.link ?: ""), TrackerUtils.CONFIG_ID to page?.id))
        }
        // A configured page always follows its own link.
        if (page != null) {
            EventHelp().onTypeClick(page.linkType, page.link, itemContext)
        }
    }

    private fun setVp2TopViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onVp2TopGotoPregnancyClick() {
        vp2TopGotoPregnancy()
    }

    private fun onVp2TopBtnClick(btnType: Ref.IntRef) {
        // Opens the action for the button type; types other than 1, 2 and 3 do nothing.
        when (btnType.element) {
            1 -> {
                ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(context)
                trackClick("Homepage/Period/Click")
            }
            2 -> vp2TopGotoPregnancy()
            3 -> {
                ARouter.getInstance().build("/ovulation/OvulationActivity").navigation()
                trackClick("Homepage/Tests/Click")
                OPKTrackManager.getInstance().putOPK("28")
            }
        }
    }

    // Loads the top image of a pager page and tracks its page view.
    private fun refreshVp2TopPv(
        itemContext: Context,
        page: HomepageMatchPage?,
        view: ImageView?,
        date: Date,
        defaultRes: Int,
        event: String
    ) {
        // A null page or image falls back to the default resource; the PV goes through the
        // five-minute throttle.
        GlideHelper.loadIntoView(itemContext, page?.image, view, defaultRes)
        trackPV(event, date, mapOf(TrackerUtils.CONFIG_ID to page?.id))
    }

    /**
     * Applies the week start setting, then refreshes the Today state with a forced label refresh.
     */
    private fun refreshWeekFirstStart() {
        val calendarView: CalendarView? = getView(R.id.calendar_view)
        if (UserInfoSp.getInstance().calenderSettingStartSunday) {
            calendarView?.setWeekStarWithSun()
        } else {
            calendarView?.setWeekStarWithMon()
        }
        showToday(true)
    }

    /**
     * Sends whatever the gate releases at once; anything still pending restarts a 3 s timeout.
     */
    private fun registerFirstHomeView(events: List<HomePageViewTrack.FirstViewEvent>) {
        sendFirstHomeView(firstHomeViewGate.register(events, isFirstHomeViewReady()))
        if (firstHomeViewGate.hasPending) {
            firstHomeViewTimeoutHandler.removeCallbacks(firstHomeViewTimeout)
            firstHomeViewTimeoutHandler.postDelayed(firstHomeViewTimeout, 3000L)
        }
    }

    /**
     * Renders a copy's description with its click areas: the segment routes the goal, the card and
     * title open Ask AI. A null description leaves the views unchanged.
     */
    private fun renderAiCopy(
        tvName: TextView,
        tvDesc: TextView,
        resp: HomeAiCopyResp,
        mode: String?,
        req: HomeAiCopyReq
    ) {
        val description = resp.description ?: return
        HomeAiCopyBinder.renderDescription(
            tvDesc, description,
            {
                trackAiCopyClick(resp, mode, "Segment")
                openAiCopyGoal(resp, req, tvName, tvDesc, mode)
            },
            {
                trackAiCopyClick(resp, mode, "Card")
                openAskAiWithPrefill(resp.prefillQuestion)
            },
            HomeAiCopyLinkPolicy.isProductLink(resp)
        )
        tvName.setOnClickListener {
            trackAiCopyClick(resp, mode, "Card")
            openAskAiWithPrefill(resp.prefillQuestion)
        }
        trackAiCopyPvIfNew(resp, mode, description)
    }

    /**
     * On resume, keeps the entry state held for the same user; after a user switch it resets all
     * four-in-one state and reloads period data, then applies the cached state for the current
     * user, if any.
     */
    private fun restoreFourInOneEntryStateCache() {
        val userId = MemData.userId
        val currentCacheUserId = fourInOneEntryStateUserId
        // Already holding this user's state: nothing to restore.
        if (fourInOneEntryState != null && currentCacheUserId != null && currentCacheUserId == userId) {
            return
        }
        if (currentCacheUserId != null && currentCacheUserId != userId) {
            // A new readiness object makes callbacks of the previous user's requests stale.
            fourInOneHeroReadiness = FourInOneHeroReadiness()
            testPlanSnapshot = null
            n1TestPlanSnapshot = null
            n1SnapshotLoadingKey = null
            fourInOneEntryState = null
            fourInOneEntryStateFingerprint = null
            testPlanSnapshotValueKey = null
            clearTestPlanCalendarProgress()
            initPeriodData()
        }
        // Set before the cache load, so it names the current user even when no cache exists.
        fourInOneEntryStateUserId = userId
        FourInOneEntryStateCache.load(userId)?.let { resp ->
            fourInOneEntryStateUserId = userId
            fourInOneEntryState = resp
            fourInOneEntryStateFingerprint = entryStateFingerprint(resp)
            applyFourInOneEntryHero(currentDate)
            showCurrentDate(currentDate)
            refreshEntryView()
        } ?: run {
            // With no cache the hero is applied with whatever state is held.
            applyFourInOneEntryHero(currentDate)
        }
    }

    /**
     * Sends the released events; the top image event carries the current top tracking parameters.
     */
    private fun sendFirstHomeView(events: List<HomePageViewTrack.FirstViewEvent>) {
        for (event in events) {
            when (event) {
                HomePageViewTrack.FirstViewEvent.PAGE_VIEWED -> pagePVTrackV2()
                HomePageViewTrack.FirstViewEvent.TOP_IMAGE_VIEWED -> HomePageViewTrack.send(
                    HomePageViewTrack.topImageViewed(getScenarioName(), getPageName(), homeTopCommonParams())
                )
            }
        }
    }

    /**
     * Shows the scan badge until the stored counter is positive; a view already GONE stays GONE.
     */
    private fun setScanNewShow() {
        val view = getView<View>(R.id.tv_scan_new)
        //if gone then return
        if (view != null && view.visibility == View.GONE) {
            return
        }
        val key = AppSp.getInstance().getIntValue("BBT_OCR_NEW_KEY", 0)
        view?.visibility = if (key > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Gives every view in the list the same listener.
     */
    private fun setClicks(list: List<Int>, require: Boolean, utils: View.OnClickListener) {
        list.forEach {
            setClick(it, require, utils)
        }
    }

    /**
     * require is passed as fromRoot: false, the default, searches only topView, and true searches
     * the fragment root.
     */
    private fun setClick(viewId: Int, require: Boolean = false, intent: View.OnClickListener) {
        getView<View>(viewId, require)?.setOnClickListener(intent)
    }

    /**
     * Closable banners with a close-frequency rule ask the close record whether they may show
     * again; a banner without an id always shows.
     */
    private fun shouldShowBanner(banner: CalendarBannerResp): Boolean {
        if (banner.showClose()) {
            val closeFrequency = banner.closeFrequency
            if (closeFrequency != null) {
                val id = banner.id ?: return true
                return BannerCloseRecordManager.getInstance()
                    .shouldShowBanner(id, closeFrequency.time, closeFrequency.day)
            }
        }
        return true
    }

    /**
     * Decided by the policy from the circle config, pregnancy mode and entry state.
     */
    private fun shouldShowN1CycleCircle(): Boolean {
        return CycleCircleHomePolicy.shouldShowN1(
            v2Presenter?.getCycleCircleResp() != null,
            isShowPregnancy(),
            fourInOneEntryState
        )
    }

    /**
     * Swaps the title and description for the AI bubble and back; returns true only when the
     * bubble exists and is now shown.
     */
    private fun setAiCopyBubbleVisible(visible: Boolean, segment: String? = null, body: String? = null): Boolean {
        val bubble = getView<View>(R.id.fl_ai_copy_bubble) ?: return false
        bubble.visibility = if (visible) View.VISIBLE else View.GONE
        // Updated before applyRightIcon, which reads it to hide or restore Ask AI.
        aiCopyBubbleOn = visible

        getView<TextView>(R.id.tv_ai_copy_disclaimer)?.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                val disclaimer = context.getString(CommonAppResources.string.home_ai_copy_disclaimer)
                this.text = "*$disclaimer"
                this.contentDescription = disclaimer
            }
        }

        applyRightIcon()
        getView<View>(R.id.tv_name)?.visibility = if (visible) View.GONE else View.VISIBLE
        getView<View>(R.id.iv_home_name_icon)?.let {
            if (visible) it.visibility = View.GONE
        }

        // The title row collapses to zero height under the bubble and returns to util_64_dp
        // afterwards.
        getView<View>(R.id.ll_home_title_row)?.let { row ->
            row.layoutParams = row.layoutParams?.apply {
                height = if (visible) 0 else resources.getDimensionPixelSize(UtilResources.dimen.util_64_dp)
            }
        }
        getView<View>(R.id.tv_desc)?.visibility = if (visible) View.GONE else View.VISIBLE
        // Hiding ends here, returning false.
        if (visible.not()) {
            return false
        }

        // The mascot opens Ask AI with the current copy's prefill, or none when no copy is held.
        getView<View>(R.id.iv_ai_copy_mascot)?.setOnClickListener {
            val reply = aiCopyHelper.currentCopy()
            trackAiCopyClick(reply, lastAiCopyMode, "Avatar")
            openAskAiWithPrefill(reply?.prefillQuestion)
        }

        segment?.let {
            getView<TextView>(R.id.tv_ai_copy_phase)?.text = it
        }
        body?.let {
            getView<TextView>(R.id.tv_ai_copy_desc)?.text = it
        }
        getView<TextView>(R.id.tv_ai_copy_desc)?.highlightColor = Color.TRANSPARENT

        return true
    }

    /**
     * 设置文本
     *
     * @param id       id
     * @param res      string res, used when > 0
     * @param text     text, used when not empty
     * @param required require
     */
    private fun setText(
        id: Int,
        res: Int = 0,
        text: CharSequence? = null,
        required: Boolean = false,
    ) {
        // Both branches can run; text is set second, so it wins. An empty text is ignored, so
        // passing "" keeps the previous text.
        if (res > 0) {
            getView<TextView>(id, required)?.setText(res)
        }
        if (text != null && text.isNotEmpty()) {
            getView<TextView>(id, required)?.text = text
        }
    }

    /**
     * required defaults to false, which searches topView; pass true for views in the fragment
     * root.
     */
    private fun setVisibility(ids: Int, visible: Boolean, required: Boolean = false) {
        getView<View>(ids, required)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The pieces of this file call some helpers under their own names; these forward to the
    // fragment's existing code for the same job.
    private fun trackHomeEvent(key: String) = track(key)
    /**
     * Like the helpers around it, this one only forwards to an existing method with fixed
     * arguments.
     */
    private fun trackPageEvent(key: String) = track(key)
    private fun trackClick(key: String) = track(key)
    private fun trackWithDate(key: String, date: Date) = trackPV(key, date)
    private fun setClickListener(viewId: Int, listener: View.OnClickListener) = setClick(viewId, false, listener)
    private fun setTodayTextVisible(id: Int, visible: Boolean) = setVisibility(id, visible)
    /**
     * Redraws the top area for currentDate with the pager page refresh.
     */
    private fun refreshHomeState() = refreshTop(currentDate, true)
    private fun refreshHomeView() = refreshFourInOneEntryStateNow()
    private fun refreshN1Cycle() = refreshFourInOneTestPlan(currentDate)
    private fun refreshAiCopyTop() = applyAiCopy(currentDate, presenter?.getDayUnitDSOutput(currentDate))
    private fun refreshFourInOneHome() {
        refreshFourInOneHeroIfShowing(currentDate)
        refreshAiCopyTop()
    }
    private fun refreshSlideWeek() = refreshWeek(null)
    private fun refreshTopOutput(output: DayUnitDSOutput) = refreshTop(currentDate, true)
    private fun refreshEntryView() = refreshTestsEntryBadges()
    private fun showCurrentDate(date: Date) = refreshCalendar(date)
    private fun updateCalendarDate() = refreshCalendar(currentDate)
    private fun updateState() = refreshTop(currentDate, true)
    /**
     * Defaults to today; isCount true lets switchData run again even when the day is unchanged.
     */
    private fun updateCurrentDate(date: Date = Date()) {
        switchData(date, true, true)
    }
    private fun openCalendarDate(date: Date) {
        switchData(date, true, true)
    }
    private fun onTimePickerCancel(date: Date?) {
        // Cancelling the picker keeps the shown date.
    }
    private fun openTopBtnPage(page: HomepageMatchPage?) {
        BaseHelp().onTypeClick(page?.linkType, page?.link, context)
    }
    private fun showDayDetail(output: DayUnitDSOutput?) = showLateQue(output, currentDate, null)
    private fun applyPregnancyInfo(info: PregnancyInfo) = showPregnancy(info, currentDate)
    private fun onTopContentClick(page: HomepageMatchPage?, rightType: Int, itemContext: Context, event: String?, view: View) {
        // Wraps rightType in an IntRef, as onVp2TopPageClick takes.
        onVp2TopPageClick(page, Ref.IntRef().also { it.element = rightType }, itemContext, event)
    }

    private fun updateDateBanners() = mbBannerSuccess()
    private fun refreshMembership() = mbBannerSuccess()
    private fun refreshCycleLabels() = refreshDisplayedWeekHeader()
    private fun showAdvantages(title: String, message: String) {
        val activity = activity ?: return
        CommonMessageDialog(activity)
            .setTitle(title)
            .setMessage(message)
            .setDismissDialogAfterClick(true)
            .setCancelable(true)
            .show()
    }
    private fun showFertileWindow() {
        showAdvantages(
            getString(CommonAppResources.string.common_fertile_window),
            getString(CommonAppResources.string.homepage_fertile_window_tip)
        )
    }

    companion object {
        /**
         * Bit set in showPV after the first TTC view.
         */
        private const val PV_TTC  = 1
        /**
         * Bit set in showPV after the first pregnancy view.
         */
        private const val PV_PREP = 2
    }

    /**
     * Asks before closing the email banner, with separate wording for add and verify and for users
     * in the UK; the left button continues, and the right button closes the banner and tells the
     * server.
     */
    private fun showCloseEmailBannerDialog(status: EmailStatus?) {
        if (status == null) {
            hideEmailBanner()
        }
        val ctx = context ?: return
        val userBaseInfo = MemData.getUserBaseInfo()
        // Country code "GB" selects the UK wording.
        val isUK = userBaseInfo?.countryCode == "GB"

        CommonBottomSheetDialog.Builder(ctx)
            .setTitle(
                when (status) {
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
                // The left button reads the email when tapped, so a change made while the sheet
                // was open is used.
                val email = getCurrentEmail()
                if (status == EmailStatus.NOT_BOUND) {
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
                AppUtils.tryOpenModule(ctx, "https://app.example/inapp/phoneBind")
            }
            .setRightButtonClickListener {
                closePhoneBanner()
            }
            .setCancelable(true)
            .setClickHideDialog(true)
            .show()
    }

    // 四合一主视图：首次应用时隐藏曲线与滑动区域，显示周视图和日历
    private fun showFourInOneHeroChartArea() {
        // Ask AI placement and the status prompt are updated on every call; the rest runs once
        // until the flag resets.
        updateAskAiIconPlacement(true)
        getView<View>(AppResources.id.cycle_status_prompt)?.visibility = View.GONE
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
        // The help is always for today, whatever day is shown.
        val date = Date()
        showLateQue(presenter?.getDayUnitDSOutput(date), date, remindId)
    }

    private fun showLateQue(output: DayUnitDSOutput?, date: Date, remindId: Int?) {
        val ctx = context ?: return
        // The dialog's callback shows the loading dialog.
        HomeLatePeriodQuestionDialog.show(ctx, output, date, remindId) {
            loadingDialog?.show()
        }
    }

    /**
     * True the first time a name is seen, false after; null is always false.
     */
    private fun showPV(pvName: String?): Boolean {
        if (pvName == null) return false
        val b = !pvNameList.contains(pvName)
        if (b) {
            pvNameList.add(pvName)
        }
        return b
    }

    /**
     * Swaps to the pregnancy container, then sets data and the toolbar once the child is ready.
     * The first pregnancy view sends its page view through clickTab(false).
     */
    private fun showPregnancy(pregnancyInfo: PregnancyInfo?, date: Date) {
        setVisibility(AppResources.id.fl_pregnancy, true, true)
        setVisibility(AppResources.id.rv, false, true)
        addPregnancyFragment {
            currentDate = date
            homePregnancyFragment.setData(pregnancyInfo, date)
            refreshToolbarTitle()
            toolbarColor()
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
                // Two spaces are appended and the icon replaces the second: for "Late", length 4,
                // the span covers index 5 to 6.
                val spannableString = SpannableString("$tag  ")
                val drawable = ContextCompat.getDrawable(requireContext(), UtilResources.drawable.ic_question_gray_round)
                drawable?.let {
                    it.setBounds(0,0,it.intrinsicWidth,it.intrinsicHeight)
                    val span = CenteredImageSpan(it)
                   spannableString.setSpan(span,tag.length + 1, tag.length +2 , Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                textView.text = spannableString
            }
        }
    }
    private fun showSkeletonIfFirstColdStart(containerRootView: View?) {
        isSkeletonShowing = true
    }

    /**
     * Shows TTC content for a day: swaps containers, moves the calendar, sets the toolbar and
     * refreshes the plan. The first TTC view registers the page and top image views and sends
     * module PVs.
     */
    private fun showTTC(date: Date, isChangeDate: Boolean) {
        currentDate = date
        if (isChangeDate) {
            presenter?.allCurveList?.let {
                // Reloads period data when the curve list is empty while leaving pregnancy mode.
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
        if (isFourInOneHeroShowing()) {
            refreshFourInOneTestPlan(date)
        } else {
            refreshFourInOneTestPlan(date)
            updateAskAiIconPlacement()
        }
        // Runs once per fragment instance.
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
        // The toolbar arrow points up while the picker is open and back down on dismiss.
        toolBarTitle(AppResources.drawable.ic_data_white_arrow_up_white)
        val pvEvent = "Preg/Home/Date"
        // Years run from 2017 to next year; Done switches to the picked day.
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
        pickTime.seStarttDate(currentDate)
        pickTime.show()
    }

    /**
     * Updates Today: in the slide layout it shows beyond half the visible strip, and otherwise
     * when the calendar's week lacks today. The weekday labels are refreshed when forced or when
     * that state changed.
     */
    private fun showToday(isSwitchAnim: Boolean) {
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
                return
            }
        } else {
            val calendarView = getView<CalendarView>(AppResources.id.calendar_view) ?: return
            if (calendarView.visibility == View.GONE) return
            val list = calendarView.getCurrentWeekCalendars()
            var isToDay: Calendar? = null
            for (item in list) {
                if (item.isCurrentDay) {
                    isToDay = item
                }
            }
            // last is true while Today is hidden, which matches today being in the week; a
            // mismatch means the state changed.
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

    /**
     * 页面 PV 曝光上报
     */
    private fun showTopModulePV() {
        // Always tracks the page header; the ceiling buttons are tracked with their config id,
        // otherwise the core buttons.
        trackModulePV("Page Header", "Homepage Manager")
        if (v2Presenter?.showThreeBtn() == true || v2Presenter?.showThreeBtnV3() == true) {
            trackModulePV(
                "Second Screen Ceiling Button",
                "Homepage V2 First Screen",
                v2Presenter?.getBtnVersion2()?.id ?: v2Presenter?.getBtnVersion3()?.id
            )
        } else {
            trackModulePV("Core Button")
        }
    }

    /**
     * Sends one module_viewed event for the current scenario and page.
     */
    private fun trackModulePV(
        moduleName: String,
        zoneName: String? = null,
        bizId: String? = null
    ) {
        TrackerUtilsV2.trackEventPV(
            eventName = "module_viewed",
            objectName = moduleName,
            objectType = zoneName,
            objectId = bizId,
            scenarioName = scenarioName,
            pageName = pageName
        )
    }


    /**
     * 显示追踪怀孕图标
     */
    private fun showTrackPregnancy(
        output: DayUnitDSOutput?,
        date: Date?,
    ) {
        val tvName = getView<TextView>(R.id.tv_name)
        // Title and icon follow the same rules as the hero header.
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


        // The pregnancy tracker applies to a late period today; cycle trackers also need a
        // positive HCG test.
        var visible = output?.isLate == true && DateUtil.isSameDay(date, Date())
        if (visible && TrackCommonUtils.isTrackCycle) {
            val dayTestList = presenter?.getDayTestList(output)
            val haveHCGPos = dayTestList?.haveHCGPos() == true
            visible = haveHCGPos
        }
        // The PV is throttled to one per five minutes per key.
        if (visible && date != null && pvTrackInterval("Homepage/Top/TrackPreg/PV", date)) {
            TrackerUtils.trackEvent("Homepage/Top/TrackPreg/PV")
            TrackerUtilsV2.trackEventPV(
                "track_pregnancy_button_viewed",
                "Top Image",
                "Track Pregnancy Button",
                "Homepage Manager",
                params = homeTopCommonParams()
            )
        }
        setVisibility(R.id.iv_question, visible)
        setClickListener(R.id.iv_question) { showDayDetail(output) }
        setVisibility(R.id.iv_ai_copy_help, visible)
        setClickListener(R.id.iv_ai_copy_help) { showDayDetail(output) }


        setClickListener(R.id.tv_track_pregnancy) {
            // The source passed is "21" with the full or slide chart and "16" otherwise.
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
                params = homeTopCommonParams()
            )
        }

        if(visible) {
            // The first time it shows, the icon margin is set and the entry animates; the
            // animation's result sets the container's visibility.
            if (!hasTrackPregnancyAnimPlayed) {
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
    // showTrackPregnancy sets the flag only after calling this, so the first call passes.
    if (hasTrackPregnancyAnimPlayed) return
    TrackPregnancyAnimationUtils.startNewChartTrackPregnancyAnimation(iv, tv, resources, callback)
}


    /**
     * Starts the per-second countdown of a banner. It stops any previous timer and colours the
     * digits, units and colons; a missing end time hides the banner.
     */
    private fun startCountdownTimer(resp: CalendarBannerResp) {
        stopCountdownTimer()
        val tv1 = getView<RTextView>(R.id.tv_bottom_time_value1, fromRoot = true) ?: return
        val tv2 = getView<RTextView>(R.id.tv_bottom_time_value2, fromRoot = true) ?: return
        val tv3 = getView<RTextView>(R.id.tv_bottom_time_value3, fromRoot = true) ?: return
        val tvUnit1 = getView<TextView>(R.id.tv_bottom_time_unit1, fromRoot = true)
        val tvUnitHour = getView<TextView>(R.id.tv_bottom_time_unit2, fromRoot = true)
        val tvUnitMin = getView<TextView>(R.id.tv_bottom_time_unit3, fromRoot = true)
        val tvColon1 = getView<TextView>(R.id.tv_bottom_time_split1, fromRoot = true)
        val tvColon2 = getView<TextView>(R.id.tv_bottom_time_split2, fromRoot = true)

        val bgColor = resp.timeBgColor
        val textColor = resp.timeColor

        listOf(tv1, tv2, tv3).forEach {
            it.helper.setBackgroundColorNormal(bgColor)
            it.setTextColor(textColor)
        }
        listOf(tvUnit1, tvUnitHour, tvUnitMin, tvColon1, tvColon2).forEach {
            it?.setTextColor(bgColor)
        }

        val endTime = resp.endTimeMillis
        if (endTime <= 0L) {
            hideBottomBanner(resp)
            return
        }

        countdownRunnable = object : Runnable {
            override fun run() {
                // Remaining time until the banner ends, refreshed every second
                val remaining = endTime - System.currentTimeMillis()
                // Once the end passes, the banner hides and the task isn't posted again.
                if (remaining <= 0L) {
                    hideBottomBanner(resp)
                    return
                }
                // 3 725 000 ms left gives 3725 s, shown as 01:02:05.
                val totalSeconds = remaining / 1000L
                // Hours aren't capped at 24: 90 000 s shows "25".
                val hours = totalSeconds / 3600L
                val minutes = totalSeconds % 3600L / 60L
                val seconds = totalSeconds % 60L
                tv1.text = "%02d".format(hours)
                tv2.text = "%02d".format(minutes)
                tv3.text = "%02d".format(seconds)
                // Posted again on the same view that stopCountdownTimer removes it from.
                tv1.postDelayed(this, 1000L)
            }
        }
        tv1.post(countdownRunnable!!)
    }

    /**
     * 停止倒计时
     */
    private fun stopCountdownTimer() {
        // Removed from the first time text view, where startCountdownTimer posts it.
        countdownRunnable?.let {
            getView<TextView>(R.id.tv_bottom_time_value1, fromRoot = true)?.removeCallbacks(it)
        }
        countdownRunnable = null
    }

    /**
     * Shows the TTC or pregnancy content for the selected date; returns null without a presenter.
     */
    private fun switchData(date: Date, isCount: Boolean = false, needShowIsLog: Boolean = false): Boolean? {
        // Switches the content to a day: the same day returns false unless isCount is set, and
        // otherwise the presenter decides between TTC and pregnancy through its callback.
        var diffDay = false
        if (DateUtil.isSameDay(date, currentDate)) {
            AppLog.d("switchData 同一天的回调....")
            diffDay = false
            if (!isCount) return false
        } else {
            diffDay = true//不同日期

        }
        // The result is the callback's true or the presenter's own value, and null when there is
        // no presenter.
        return presenter?.judgPopDialog(date, isShowPregnancy(), diffDay) { lastPregnancyInfo, isLastMis ->
            val isPregnancy = isShowPregnancy()
            // Without a miscarriage flag the mode flips from the current one; with it, TTC shows
            // only when pregnancy is currently shown.
            val isShowTTC = if (isLastMis == true) isPregnancy else !isPregnancy
            if (isShowTTC) showTTC(date, needShowIsLog)  else showPregnancy(lastPregnancyInfo as PregnancyInfo?, date)
            true
        }
    }

    @Subcriber
    private fun tempUnitChangedMsg(msg: TempUnitChangedMsg) {
        // Redraws the bottom modules 10 ms later so temperatures use the new unit.
        refreshBottomRv(10L, false)
    }

    /**
     * Build cache key for the 4-in-1 / test plan snapshot of the given day.
     */
    private fun testPlanSnapshotKey(date: Date?): TestPlanHomeSnapshotRepository.Key? {
        // No key for a user id of 0 or less.
        val uid = MemData.userId
        if (uid <= 0L) return null
        val dayKey = DateUtil.getYYMMDDStr(date)
        // An empty fingerprint before the first entry state still forms a valid key.
        val fingerprint = fourInOneEntryStateFingerprint.orEmpty()
        return TestPlanHomeSnapshotRepository.Key(
            userId = uid.toString(),
            dateKey = dayKey,
            entryStateKey = fingerprint,
        )
    }

    private fun toolBarTitle(icon: Int) {
        view?.findViewById<TextView>(R.id.toolbar_title)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
    }

    /**
     * Colours the toolbar for the mode: light surface with dark icons for TTC, purple with white
     * for pregnancy. It runs only when all four toolbar views exist, and ends by refreshing the
     * top banners.
     */
    private fun toolbarColor() {
        val isPregnant = isShowPregnancy()
        view?.findViewById<ImageView>(R.id.home_message)?.let { ivMessage ->
            view?.findViewById<ImageView>(R.id.iv_profile)?.let { ivProfile ->
                view?.findViewById<View>(R.id.toolbar)?.let { toolbar ->
                    view?.findViewById<TextView>(R.id.toolbar_title)?.let { title ->
                        title.layoutParams = title.layoutParams.apply {
                            // The title wraps its content so the arrow icon sits right after the
                            // text.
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
                        // Banner positions depend on the mode, so they are refreshed here.
                        mbBannerSuccess()
                    }
                }
            }
        }
    }
    /** 顶部区域：根据 banner 配置决定显示 (topIcon) 或隐藏。 */
    private fun topEntries(icon: CalendarBannerResp?, pregnancyStory: CalendarBannerResp?) {
        // Decides which top entries show: with the story tab allowed, the icon moves left and the
        // story shows; otherwise the story hides and the icon goes right.
        val ivLeft = getView<ImageView>(R.id.iv_home_icon_left, true) ?: return
        val ivRight = getView<ImageView>(R.id.iv_home_icon, true) ?: return
        val story = getView<android.view.View>(R.id.home_pregnancy_story_entry, true) ?: return
        val iconShowing = icon != null && icon.isNotEmpty()
        val storyShowing = pregnancyStory != null && pregnancyStory.isNotEmpty()
        val storyAllowed = storyShowing && (presenter?.hasPregnancyStoryTab() == true)
        // Checks both slots so moving the icon between them doesn't send its PV again.
        val alreadyShowing = (icon != null && ((ivLeft.tag == icon.id && ivLeft.visibility == View.VISIBLE) ||
            (ivRight.tag == icon.id && ivRight.visibility == View.VISIBLE)))
        if (storyShowing) {
            // Queries the story summary whenever a story banner exists, even if the tab isn't
            // allowed.
            presenter?.queryPregnancyStorySummaryIfNeeded()
        }
        if (storyAllowed) {
            ivRight.visibility = View.GONE
            if (iconShowing && icon != null) {
                topIcon(icon, ivLeft, !alreadyShowing)
            } else {
                ivLeft.visibility = View.GONE
            }
            if (pregnancyStory != null) {
                pregnancyStoryEntry(pregnancyStory, story)
            }
        } else {
            story.visibility = View.GONE
            ivLeft.visibility = View.GONE
            if (iconShowing && icon != null) {
                topIcon(icon, ivRight, !alreadyShowing)
            } else {
                ivRight.visibility = View.GONE
            }
        }
    }

    /** 顶部图标 (iv_home_icon)：展示 + PV + 点击行为。 */
    private fun topIcon(icon: CalendarBannerResp, ivHomeIcon: ImageView, shouldTrack: Boolean) {
        // The same icon already showing in this slot is left alone.
        val aleadyShow = ivHomeIcon.tag == icon.id && ivHomeIcon.visibility == View.VISIBLE
        if (aleadyShow) return
        if (shouldTrack) {
            val trackKey = if (isShowPregnancy()) "Preg/Home/Top/PV" else "Homepage/Top/PV"
            if (showPV(trackKey)) {
                TrackerUtils.trackEvent(trackKey, mapOf(
                    "Module_ID" to icon.id,
                    TrackerUtils.CONFIG_ID to icon.id,
                    "Link" to icon.link
                ))
            }
            trackTopIconViewV2(icon)
        }
        ivHomeIcon.tag = icon.id
        ivHomeIcon.visibility = View.VISIBLE

        GlideHelper.loadIntoView(ivHomeIcon.context, icon.picture?.content, ivHomeIcon, 0)
        ivHomeIcon.setOnClickListener {
            BaseHelp().bannerClick(icon, it.context)
            // The FM value is 208 by default, 207 for a TC presenter and 209 in pregnancy mode,
            // the last taking precedence.
            var source = "208"
            presenter?.let {
                if (it.isTC()) {
                    source = "207"
                }
            }
            if (isShowPregnancy()) {
                source = "209"
            }
            taltedex.eh.com.datalibrary.util.OrderTrackManager.getInstance().saveFM(source)
            TrackerUtils.trackEvent(if (isShowPregnancy()) "Preg/Home/Top/Click" else "Homepage/Top/Click", mapOf(
                "Module_ID" to icon.id,
                TrackerUtils.CONFIG_ID to icon.id,
                "Link" to icon.link
            ))
            trackTopIconClickV2(icon)
        }
    }

    private fun track(key: String, args: Map<String, Any?>? = null) {
        TrackerUtils.trackEvent(key, args)
    }

    /**
     * Sends only when pvTrackInterval allows it.
     */
    private fun trackPV(key: String, date: Date = currentDate, args: Map<String, Any?> = emptyMap()) {
        if (pvTrackInterval(key, date)) {
            TrackerUtils.trackEvent(key, args)
        }
    }

    /**
     * Source is FALLBACK when no copy exists, otherwise the copy's source or AI.
     */
    private fun trackAiCopyClick(copy: HomeAiCopyResp?, oldState: String?, clickArea: String) {
        val args = mutableMapOf<String, Any>(
            "Goal" to (copy?.goal ?: ""),
            "Source" to (if (copy == null) "FALLBACK" else copy.source ?: "AI"),
            "Mode" to (oldState ?: ""),
            "ClickArea" to clickArea,
        )
        args.putAll(HomeAiCopyLinkPolicy.trackDimensions(copy, clickArea, android.os.SystemClock.elapsedRealtime()))
        TrackerUtilsV2.trackEventClick("ai_copy_clicked", "Greeting Text", "AI Copy", objectId = null, objectValue = null, params = args, scenarioName = "Homepage", pageName = "Homepage")
    }

    /**
     * PV：仅在页面可见时上报；同一 period + 同一 id 只上报一次。
     */
    private fun trackAiCopyPvIfNew(copy: HomeAiCopyResp, oldState: String?, id: String) {
        if (!isVisibleToUser) return
        // Marked as seen even when the PV is a repeat.
        aiCopyHelper.markProductSeen(copy)
        // The key joins the resume counter and the text hash, such as "3|<hash>", so the same text
        // is tracked once per resume.
        val key = "$aiCopyPvPeriodId|${id.hashCode()}"
        if (key == lastAiCopyPvKey) return
        lastAiCopyPvKey = key
        val args = mutableMapOf<String, Any>(
            "Goal" to (copy.goal ?: ""),
            "Source" to (copy.source ?: "AI"),
            "Mode" to (oldState ?: ""),
        )
        args.putAll(HomeAiCopyLinkPolicy.trackDimensions(copy, null, android.os.SystemClock.elapsedRealtime()))
        TrackerUtilsV2.trackEventPV("ai_copy_viewed", "Greeting Text", "AI Copy", objectId = null, objectValue = null, params = args, scenarioName = "Homepage", pageName = "Homepage")
    }

    private fun trackCycleCircleViewPlan(date: Date) {
        val dateStr = DateUtil.formatTimestamp(date, "yyyy-MM-dd")
        // Uses the day's entry, or the snapshot itself when its date is that day.
        val snap = n1TestPlanSnapshot?.forDate(dateStr)
            ?: n1TestPlanSnapshot?.takeIf { it.date == dateStr }
        val args = HomeTopTrackParams.viewPlanClickParams(
            currentTopImageConfig(),
            fourInOneEntryState,
            snap,
            date,
        )
        TrackerUtilsV2.trackEventClick("cta_button_clicked", "Top Image", "View Plan Button", params = args, scenarioName = "Homepage", pageName = "Homepage")
    }

    private fun trackCycleCircleNoLmpLogPeriod() {
        val args = HomeTopTrackParams.noLmpLogPeriodClickParams(currentTopImageConfig(), fourInOneEntryState)
        TrackerUtilsV2.trackEventClick("period_button_clicked", "Top Image", "Period Button", params = args, scenarioName = "Homepage", pageName = "Homepage")
    }

    private fun trackCycleReportViewed(date: Date) {
        val reportEntry = getView<android.view.View>(R.id.ll_cycle_report)
        // Tracked only when the entry is visible and the five-minute throttle allows it for the
        // day.
        if (reportEntry?.visibility != View.VISIBLE) return
        val trackKey = "cycle_report_button_viewed"
        if (!pvTrackInterval(trackKey, date)) return
        val args = HomeTopTrackParams.cycleReportViewedParams(currentTopImageConfig(), fourInOneEntryState)
        TrackerUtilsV2.trackEventPV(trackKey, "Top Image", "Cycle Report Button", params = args)
    }

    private fun trackPregnancyStoryEntryViewV2(resp: CalendarBannerResp) {
        // Reports the story entry as a page header element with the banner id and link.
        TrackerUtilsV2.trackEventPV(
            eventName = "element_viewed",
            objectName = "Page Header",
            objectType = "Pregnancy Story Button",
            objectId = "Membership&EC-Product Banner",
            objectValue = resp.id,
            params = mapOf(
                "link" to resp.link,
            ),
            scenarioName = "Homepage",
            pageName = "Homepage")
    }

    private fun trackPregnancyStoryEntryClickV2(resp: CalendarBannerResp) {
        TrackerUtilsV2.trackEventClick(
            eventName = "element_clicked",
            objectName = "Page Header",
            objectType = "Pregnancy Story Button",
            objectId = "Membership&EC-Product Banner",
            objectValue = resp.id,
            params = mapOf(
                "link" to resp.link,
            ),
            scenarioName = "Homepage",
            pageName = "Homepage")
    }

    private fun trackTopIconClickV2(resp: CalendarBannerResp) {
        // Reports the shop icon click with the banner id and link for the current scenario and
        // page.
        TrackerUtilsV2.trackEventClick(
            eventName = "element_clicked",
            objectName = "Page Header",
            objectType = "Shop Icon",
            objectId = "Membership&EC-Product Banner",
            objectValue = resp.id,
            params = mapOf(
                "link" to resp.link,
            ),
            scenarioName = getScenarioName(),
            pageName = getPageName())
    }

    private fun trackTopIconViewV2(resp: CalendarBannerResp) {
        TrackerUtilsV2.trackEventPV(
            eventName = "element_viewed",
            objectName = "Page Header",
            objectType = "Shop Icon",
            objectId = "Membership&EC-Product Banner",
            objectValue = resp.id,
            params = mapOf(
                "link" to resp.link,
            ),
            scenarioName = getScenarioName(),
            pageName = getPageName())
    }

    private fun trackHomepageChartClicked() {
        val args = HomeTopTrackParams.homepageChartClickParams(currentTopImageConfig(), fourInOneEntryState)
        TrackerUtilsV2.trackEventClick("homepage_chart_clicked", "Top Image", "Homepage Chart", params = args, scenarioName = "Homepage", pageName = "Homepage")
    }

    private fun trackHomepageAskAiIconClicked() {
        val args = HomeTopTrackParams.askAiIconClickParams(currentTopImageConfig(), fourInOneEntryState)
        TrackerUtilsV2.trackEventClick("ask_ai_icon_clicked", "Top Image", "Ask AI Icon", params = args, scenarioName = "Homepage", pageName = "Homepage")
    }

    /**
     * hide 为 true 时，把 Ask AI 按钮放到 Four In One 卡片内显示，并隐藏顶部原 AI 图标。
     */
    private fun updateAskAiIconPlacement(hide: Boolean = false) {
        // Moves the card icon into the hero card and places it at the card's bottom end, 64dp
        // square with 20dp margins. Visibility then moves to one icon or the other; when neither
        // was visible both stay hidden.
        val topRight = getView<android.widget.ImageView>(R.id.iv_right_icon) ?: return
        val fourInOneIcon = getView<android.widget.ImageView>(R.id.iv_four_in_one_ask_ai) ?: return
        val card = getView<androidx.constraintlayout.widget.ConstraintLayout>(R.id.four_in_one_entry_root) ?: return

        // Detaches the icon from any other parent first, since a view can have only one.
        if (fourInOneIcon.parent !== card) {
            (fourInOneIcon.parent as? android.view.ViewGroup)?.removeView(fourInOneIcon)
            card.addView(fourInOneIcon)
        }
        val sizePx = resources.getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_64_dp)
        val marginPx = resources.getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_20_dp)
        val lp = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(sizePx, sizePx)
        lp.bottomToBottom = R.id.four_in_one_entry_card
        lp.endToEnd = R.id.four_in_one_entry_card
        lp.marginEnd = marginPx
        lp.bottomMargin = marginPx
        fourInOneIcon.layoutParams = lp

        val originalAskAiVisible = topRight.visibility == View.VISIBLE || fourInOneIcon.visibility == View.VISIBLE
        topRight.visibility = if (originalAskAiVisible && !hide) View.VISIBLE else View.GONE
        fourInOneIcon.visibility = if (originalAskAiVisible && hide) View.VISIBLE else View.GONE
    }

    @Subcriber
    private fun updateFunction(msg: UpdateHomeFunctionMsg) {
        taltedex.eh.com.utillibrary.log.AppLog.devLog("test首页刷新问题 updateFunction......")
        // Type 3 refreshes the pregnancy modules; any other type rebuilds the TTC function
        // modules.
        if (msg.type == 3) {
            homePregnancyFragment.moduleRefresh()
        } else {
            presenter?.initFunctionAdapter()
        }
    }

    @Subcriber
    private fun uploadTestSuccess(msg: taltedex.eh.com.utillibrary.eventBusMsg.UploadTestSuccess?) {
        invalidateTestPlanProgressCache(msg)
        pendingJustLogged.add("OPK")
        initPeriodData()
        refreshFourInOneTestPlan(currentDate)
        refreshTopForAiCopy()
    }

    override fun changeLogPeriodState(state:Boolean){
        // Handled by the shared helper.
        MainStatusCallbackHelper.changeLogPeriodState(this, state)
    }

    private fun vp2TopGotoPregnancy() {
        FlutterPage.switchPregnancy(activity, "1", "16")
        track("Homepage/Pregnancy/Click")

    }

    override fun checkDailyLogFinish() {
        // Redraws the top area for currentDate and the bottom modules after 10 ms.
        refreshTop()
        refreshBottomRv(10L, false)
    }


    @Subcriber
    fun PCOSEvent(msg: taltedex.eh.com.datalibrary.eventBusMsg.PCOSEvent) {
        refreshBottomRv(10L, false)
    }

    /**
     * Sends the page view when the home tab is selected; needRefresh true is ignored, and a TTC
     * page view still held by the first-view gate is left to the gate.
     */
    override fun clickTab(needRefresh:Boolean){
        if (needRefresh) return

        if (firstHomeViewGate.isPending(HomePageViewTrack.FirstViewEvent.PAGE_VIEWED)
            && !isShowPregnancy()) {
            return
        }

        if(isShowPregnancy()) {
            homePregnancyFragment.pagePVTrackV2(mConfigId)
        } else {
            pagePVTrackV2()
        }

    }


    @Subcriber
    fun fastPassEvent(event: FastPassEvent) {
        getRV()?.postDelayed({
            // The local today shadows the field, so currentDate itself isn't changed.
            val currentDate = Date()
            refreshTop(currentDate)
            refreshWeek(null)
            queryTestPlanSnapshot(currentDate, false)
        }, 1000)
    }

    /**
     * Cycle data has arrived: readiness is told, the hero applied, loaders closed, and the content
     * for TTC or pregnancy updated.
     */
    override fun getCurveListAndPregnancyInfo(info: PregnancyInfo?, list: MutableList<MutableList<DayUnitDSOutput>>?, list1: MutableList<DayUnitDSOutput>?, currentPosition: Int, isUpdate: Boolean) {
        fourInOneHeroReadiness.cycleSettled()
        applyFourInOneEntryHero(currentDate)
        loadingDialog?.dismiss()
        presenter?.dismissLoading()
        hideSkeleton()
        AppLog.d("怀孕:  ${info!=null} , currentPosition: $currentPosition")
        // No pregnancy record: the calendar and banners follow currentDate.
        if (info==null) {
            updateCalendarDate()
            updateDateBanners()
        } else {
            applyPregnancyInfo(info)
        }

        refreshMembership()

    }

    val data: Date
        get() = currentDate


    /**
     * Rebuilds the list: clears views and modules, re-adds the header, adds the bottom modules and
     * sets the adapter again.
     */
    override fun getHomePageBottomAdapters(list: MutableList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>?) {
        AppLog.devLog("initFunctionRecycleView....getHomePageBottomAdapters")
        layoutManager?.removeAllViews()
        delegateAdapter?.clear()
        createAdapter()
        if (list != null && list.size > 0) {
            delegateAdapter?.addAdapters(list)
        }
        getRV()?.adapter = delegateAdapter
    }
    override fun getPageName(): String? {
        // Pregnancy mode reports the child's names.
        return if (isShowPregnancy()) {
            homePregnancyFragment.pageName
        } else "Homepage"
    }

    override fun getScenarioName(): String? {
        return  if (isShowPregnancy())
        {
            homePregnancyFragment.scenarioName
        } else "Homepage"
    }

    override fun getShowData(): Date {
        return currentDate
    }


    /**
     * Default pattern "MMM d".
     */
    fun  getShowDay(d:Date,pattern:String = "MMM d"):String{
        return DateUtil.formatTimestamp(d, pattern)
    }

    /**
     * fromRoot true searches the fragment's view, false only the header; both return null before
     * the views exist.
     */
    fun <T : View> getView(id: Int, fromRoot: Boolean = true): T? {
        return if (fromRoot) {
            getView()?.findViewById(id)
        } else {
            topView?.findViewById(id)
        }
    }

    override fun guide(firstIn: Boolean,guide: MainTabGuide?) {
        if (isAdded){
            // firstIn is whether the user is pregnant, as the main screen passes it (and as
            // HomeRevisionFragment.guide names it): the TTC guide for the others, the pregnancy
            // guide below for her.
            if (GuideUtils.ttcPageShow() && !firstIn){
                // Shown through the local dialog manager under its own key.
                context?.let { context->
                    MessageDialogManager.getInstance().checkLocalDialogClickShowListener(activity, "pop_home_guide") {
                        // 判断ttc开启  创建治愈指引视图
                        showGuide(this, context)
                    }
                }
            }
            if (GuideUtils.pregnancyPageShow() && firstIn){
                MessageDialogManager.getInstance().checkLocalDialogClickShowListener(activity, "pop_pregnancy_home_guide") {
                    // 创建孕妇模式首页指引
                    guide?.let { showPregnancyGuide(it) }
                }
            }
        }

    }

    fun hideEmailBanner() {
        getView<View>(R.id.ll_email_banner)?.visibility = View.GONE
    }


    override fun initDailyLogEntityList() {
        // Saves the daily log settings from the server and refreshes the sex button; a failure
        // only logs.
        ServerApi.getDailyLogSettingList(object : HttpObserver<DailyLogEntityResponse>() {
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                AppLog.d("获取服务器的dailyLog设置失败")
            }

            override fun onSuccess(response: DailyLogEntityResponse?) {
                AppLog.d("获取服务器的dailyLog设置成功")
                response?.let {
                    DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(it.items)
                    refreshLogSexTitle()
                }
            }

        })
    }

    override fun isRedemptionFloatingEntryVisible(): Boolean {
        val floatingEntry = redemptionCodeFloatingEntry ?: return false
        // Visible means VISIBLE, shown on screen and more than 1% opaque.
        return floatingEntry.visibility == View.VISIBLE && floatingEntry.isShown && floatingEntry.alpha > 0.01f
    }


    override fun logBBTFinish(bbt: String?) {
        // An empty reading leaves the pregnancy BBT text unchanged.
        if (!TextUtils.isEmpty(bbt)){
          homePregnancyFragment.setBBTText(bbt)
        }
    }

    override fun logSex() {
        presenter?.onSaveSex(currentDate)
    }

    /**
     * Picks the top icon and bottom banner positions by mode; the story banner is dropped in
     * pregnancy mode.
     */
    override fun mbBannerSuccess() {
        // 刷新顶部icon位置
        val isShow = isShowPregnancy()
        val topPositionId = if (isShow) "PREGNANCYHOMEPAGE_TOP_ICON" else "TTCHOMEPAGE_TOP_ICON"
        // 在孕期页面，不显示孕期故事按钮
        val pregnancyStoryBanner = presenter?.getBannerResp("HOMEPAGE_TOP_ICON_PREGNANCY_STORY")
        // 孕期 TTC 共用一个位置 区分pos_id处理
        val topBanner = presenter?.getBannerResp(topPositionId)
        topEntries(icon = topBanner, pregnancyStory = pregnancyStoryBanner?.takeUnless { isShow })

        val bottomPositionId = if (isShow) "PREGNANCYHOMEPAGE_BOTTOM_BANNER" else "TTCHomePage_Bottom_Banner"
        //底部banner
        val bottomBanner = presenter?.getBannerResp(bottomPositionId)
        bottomBanner(bottomBanner)


    }

    override fun membershipStateChange() {
        refreshMembership()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Each new view starts with fresh four-in-one state; the new readiness object makes
        // callbacks for the old view stale.
        fourInOneHeroReadiness = FourInOneHeroReadiness()
        fourInOneEntryState = null
        fourInOneEntryStateUserId = null
        fourInOneEntryStateFingerprint = null
        testPlanSnapshot = null
        testPlanSnapshotValueKey = null
        clearTestPlanCalendarProgress()
        fourInOneHeroLayoutApplied = false
        return inflater.inflate(R.layout.home_page_v2, container, false)

    }

    override fun onDestroyView() {
        // Cancels the first-view timeout and closes the gate before the view goes.
        firstHomeViewTimeoutHandler.removeCallbacks(firstHomeViewTimeout)
        firstHomeViewGate.close()
        v2Presenter?.onPageConfigSettled = null
        fourInOneHeroReadiness = FourInOneHeroReadiness()
        super.onDestroyView()
        HomeTrackStateInjector.unregister(homeTrackStateProvider)
        askAiOriginalParent = null
        askAiOriginalIndex = -1
        askAiOriginalLayoutParams = null
        skeletonView?.stopShimmer()
        skeletonView = null
        // Unregistered here, matching the register in onViewCreated.
        EventBus.getDefault().unregister(this)
        presenter?.destroy()
        stopCountdownTimer()

    }

    override fun onPause() {
        super.onPause()
        // Pausing makes later initPeriodData calls wait for onResume.
        isVisibleToUser = false
        FlutterUtils.redemptionHomeDetectionState(homeResourcesLoaded = true, isCurrentPageHome = false)
        presenter?.onPause()
        stopCountdownTimer()
    }

    @Subcriber
    fun onRedemptionHomeFloatingButtonVisible(msg: RedemptionHomeFloatingButtonVisibleMsg?) {
        // A null message hides the button and clears the code.
        redemptionCodeFloatingEntryCode = msg?.code.orEmpty()
        redemptionCodeFloatingEntry?.visibility =
            if (msg?.isVisible == true) View.VISIBLE else View.GONE
        if (msg?.isVisible == true) {
            redemptionCodeFloatingEntry?.bringToFront()
        }
    }

    /**
     * Order matters: visibility is set before the cache restore so initPeriodData runs at once,
     * and deferred loads then run. It then sets the greeting, the report entry and the banners,
     * and fetches the entry state again.
     */
    override fun onResume() {
        super.onResume()
        HomeTrackStateInjector.register(homeTrackStateProvider)
        // A new period id lets the same AI copy be tracked once more.
        aiCopyPvPeriodId++
        isVisibleToUser = true
        restoreFourInOneEntryStateCache()
        FlutterUtils.redemptionHomeDetectionState(homeResourcesLoaded = true, isCurrentPageHome = true)
        if (refreshPeriod) {
            initPeriodData()
        }
        refreshAttachedLogTestsBadges()
        if (v2Presenter?.showFullChartOrSlide() != true) {
            // Hours 3 to 11 give the morning text, 12 to 17 afternoon, 18 to 20 evening, and the
            // rest night.
            val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
            var str = "✨"+getString(com.taltedex.taltedex.common.biz.R.string.common_good_night)
            when (hour) {
                in 3..11 -> str = "\uD83D\uDD05"+getString(com.taltedex.taltedex.common.biz.R.string.homepage_good_morning)
                in 12..17 -> str ="\uD83D\uDD05"+ getString(com.taltedex.taltedex.common.biz.R.string.home_good_afternoon)
                in 18..20 -> str = "\uD83C\uDF19"+getString(com.taltedex.taltedex.common.biz.R.string.home_good_evening)
            }
            // The name goes after a comma and a space; an empty first name leaves just ", ".
            var name = MemData.getUserBaseInfo()?.firstName.orEmpty()
            name = ", $name"
            // A first name containing "Taltedex" drops the name part, leaving only the greeting.
            if (name.contains("Taltedex")) name = ""
            setText(R.id.tv_name, text = str + name)
            //头像
            setVisibility(R.id.iv_home_name_icon, false)
            setVisibility(R.id.iv_question, false)
        }
        //头像上的小红点
        setVisibility(R.id.view_profile_red_dot, presenter?.showProfilePoint()==true, true)

        presenter?.onResume()
        getView<ImageView>(R.id.iv_cycle)?.setImageResource(
            if (presenter?.isNewReport() == true) R.drawable.home_ic_to_do else R.drawable.home_ic_cycle_report
        )
        setCycleReportRedDot(MessageRedDotUtil.getInstance().checkCycleReportRedDot())
        startCycleReportAnimator()
        refreshLogSexTitle()
        updateDateBanners()
        setScanNewShow()
        mbBannerSuccess()
        queryFourInOneEntryState()

    }

    @Subcriber
    fun onTestStripRedDotStateChanged(event: TestStripRedDotStateChangedEvent) {
        refreshAttachedLogTestsBadges()
    }

    /**
     * Registers EventBus before building views, builds views before the presenters, then loads
     * settings, bottom modules and the first data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HomeTrackV2PVUtils.clear()
        loadingDialog = LoadingDialog(context)
        // 注册 事件总线
        EventBus.getDefault().register(this)
        redemptionCodeFloatingEntry = view.findViewById(R.id.home_redemption_code_floating_entry)
        redemptionCodeFloatingEntry?.setOnClickListener {
            if (redemptionCodeFloatingEntryCode.isNotEmpty()) {
                FlutterUtils.redemptionClipboardCodeDetected(redemptionCodeFloatingEntryCode)
            }
            redemptionCodeFloatingEntry?.visibility = View.GONE
            FlutterPage.openFlutterPage("redemption_home_floating_button").navigation(context)
        }
        showSkeletonIfFirstColdStart(view)
        initView(view)
        presenter = HomeRevisionPresenter(activity, this)
        v2Presenter = HomePageV2Presenter(this).apply {
            // Flushes the first-view events when config settles, but only once the host callback
            // is set.
            onPageConfigSettled = {
                revisionInterface?.let { flushFirstHomeView(false) }
            }
        }
        initDailyLogEntityList()
        presenter?.initBottomAdapters(null)
        iconCallback(revisionInterface?.iconList)
        firstLoading()

    }

    fun pagePVTrackV2(){
        // Sends the page view with the config id and top parameters.
        HomePageViewTrack.send(HomePageViewTrack.pageViewed(scenarioName,pageName,mConfigId,homeTopCommonParams()))
    }

    @Subcriber
    fun refreshCalenderBySetting(event: CalendarSettingRefreshMessage) {
        refreshWeekFirstStart()
    }

    fun refreshEmailBannerStatus() {
        v2Presenter?.checkEmailStatus()
    }

    override fun refreshFourInOneEntryState() {
        view?.post { queryFourInOneEntryState() }
    }


    override fun refreshLogSexTitle() {
        val openSexLog = DailyLogSettingUtil.getInstance().isSexPregnancy
        // Reloads period data when there is no presenter or the sex setting changed.
        if (presenter == null || presenter?.logSexTitle != openSexLog) {
            initPeriodData()
        }
        val ivSexArrow = getView<ImageView>(AppResources.id.iv_sex_icon)
        if (openSexLog) {
            presenter?.logSexTitle = true
            getView<TextView>(AppResources.id.tv_sex)?.setText(BizResources.string.common_sex)
            ivSexArrow?.setImageResource(AppResources.drawable.ic_insight_sex)
        } else {
            presenter?.logSexTitle = false
            getView<TextView>(AppResources.id.tv_sex)?.setText(BizResources.string.iui_insemination_cycle)
            ivSexArrow?.setImageResource(AppResources.drawable.ic_home_v2_insemination)
        }
    }

    override fun refreshPregnancyView(pregnancyInfo: PregnancyInfo?) {
        homePregnancyFragment.setData(pregnancyInfo, currentDate)
    }

    /**
     * Resets the day to today, redraws the top area, then sends throttled chart PVs for TTC mode.
     */
    override fun refreshTopImage() {
        updateCurrentDate()
        updateState()

        // Homepage/Top/Chart/PV
        if (v2Presenter?.showFullChart() == true && !isShowPregnancy()) {
            val resp = v2Presenter?.getFullChartResp()
            trackPV(
                "Homepage/Top/Chart/PV", currentDate,
                mapOf("Module_ID" to resp?.id, TrackerUtils.CONFIG_ID to resp?.id)
            )
        }
        if (!isShowPregnancy() && v2Presenter != null) {
            val img5 = v2Presenter?.getImageResp(5)
            if (img5 != null) {
                trackPV(
                    "Homepage/Top/ChartV2/PV",
                    currentDate,
                    mapOf(
                        "Module_ID" to img5.id,
                        TrackerUtils.CONFIG_ID to img5.id
                    )
                )
            }
        }
    }

    override fun getPageType(): Int {
        // Compared with HomeModuleMsg.type in homeModuleRefresh.
        return 4
    }

    override fun setConfigId(configId: String?) {
        if (configId != null) {
            mConfigId = configId
        }
    }

    override fun checkSexState(sexState: Int) {

    }

    override fun checkPeriodState(isFiveDaysReminder: Boolean) {

    }

    override fun isNewHomePage(): Boolean {
        return false
    }

    override fun refreshCycleState() {

    }

    override fun showFTCView() {
    }

    override fun displayBBTTemp() {

    }

    override fun checkZoomState() {
    }

    override fun setWeightData(first: Int, second: Float) {
        homePregnancyFragment.setWeightData(first, second)
    }

    override fun showHomeMessageStatus(show: Boolean) {
        setVisibility(AppResources.id.home_chat_text, show, true)
    }

    override fun initHomeBanner(model: HomeBannerModel?) {
    }

    override fun setTitle(title: String?) {
        MainStatusCallbackHelper.setTitle(this, title)
    }

    override fun statusDarkText(): Boolean {
        return !isShowPregnancy()
    }

    override fun statusBarColor(): Int? {
        return MainStatusCallbackHelper.statusBarColor(this)
    }

    override fun toTop() {
        // Already at the top: no scroll or state change.
        if (lastState == 4) return
        getRV()?.scrollToPosition(0)
        onBottomStateChange(4)
    }

    /**
     * The dot also stays while the cycle report flag remains set.
     */
    fun setCycleReportRedDot(showRedDot: Boolean) {
        getView<View>(AppResources.id.tv_red_dot_cycle)?.visibility =
            if (!showRedDot && !PersonalInfoSp.getInstance().isShowHomePageCycleReport) View.GONE else View.VISIBLE
    }

    fun setHomeRevisionCallback(revisionInterface: HomeRevisionContract.HomeRevisionInterface) {
        this.revisionInterface = revisionInterface
    }

    /**
     * Asks the server for the QR fallback and passes the resolved result to [onResolved].
     * Responses are ignored when the view or the logged-in user changed in the meantime.
     */
    internal fun requestQrFallback(onResolved: (FourInOneQrFallbackPolicy.Result) -> Unit) {
        val fourInOneEntryState = fourInOneEntryState
        // One request at a time, and only when the policy offers the fallback.
        if (qrFallbackRequestInFlight) return
        if (!FourInOneQrFallbackPolicy.shouldOffer(fourInOneEntryState)) return

        val requestView = view ?: return
        val requestUserId = MemData.userId
        qrFallbackRequestInFlight = true
        ServerApi.execute(
            ServerApi.apiService().activateFourInOneQrFallback(),
            object : EmptyObserver<FourInOneQrFallbackResp>() {
                override fun onSuccess(resp: FourInOneQrFallbackResp?) {
                    super.onSuccess(resp)
                    // A response for another view or user leaves the in-flight flag for
                    // onComplete.
                    if (view !== requestView || MemData.userId != requestUserId) return
                    qrFallbackRequestInFlight = false
                    val result = FourInOneQrFallbackPolicy.resolve(resp)
                    onResolved.invoke(result)
                    // A recorded fallback changes the entry state, so it is fetched again.
                    if (result == FourInOneQrFallbackPolicy.Result.RECORDED) {
                        queryFourInOneEntryState()
                    }
                }

                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    super.onServerError(httpCode, errorResponse)
                    if (view !== requestView || MemData.userId != requestUserId) return
                    qrFallbackRequestInFlight = false
                    onResolved.invoke(FourInOneQrFallbackPolicy.resolve(null, errorResponse.code))
                    queryFourInOneEntryState()
                }

                override fun onComplete() {
                    // Completion clears the flag for the same user even when the view changed.
                    if (MemData.userId == requestUserId) {
                        qrFallbackRequestInFlight = false
                    }
                }
            }
        )
    }

    /**
     * Shows the binding banner unless the user closed it, choosing phone or email text, with a UK
     * variant for email; only calls from the banner path track a PV.
     */
    fun showEmailBanner(status: EmailOrPhoneBannerStatus?, fromBanner: Boolean) {
        if (isEmailBannerClosedByUser) {
            AppLog.d("Banner was closed by user, will not show")
            return
        }
        currentEmailStatus = status

        val tvEmailBannerText = getView<TextView>(AppResources.id.tv_email_banner_text)
        val isGB = MemData.getUserBaseInfo()?.countryCode == "GB"
        val emailTextResId = if (isGB) BizResources.string.profile_verify_and_bind_email_uk else BizResources.string.profile_verify_and_bind_email
        val text = when (status?.bannerType) {
            EmailOrPhoneBannerStatus.BannerType.PHONE -> {
                BizResources.string.profile_verify_and_bind_phone
            } else -> {
                emailTextResId
            }
        }
        tvEmailBannerText?.setText(text)

        val llEmailBanner = getView<View>(AppResources.id.ll_email_banner)
        llEmailBanner?.visibility = View.VISIBLE

        if (fromBanner) {
            TrackerUtils.trackEvent("Homepage/TopBanner/PV")
            TrackerUtilsV2.trackEventPV("banner_viewed", "HomePage-Top Banner", "Banner Exposure")
        }
    }

    fun resetEmailBannerClosedState() {
        // Allows showEmailBanner to show the banner again.
        isEmailBannerClosedByUser = false
        AppLog.d("Email banner closed state reset")
    }
}
