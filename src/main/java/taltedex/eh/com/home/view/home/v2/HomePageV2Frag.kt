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

class HomePageV2Frag() : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback, HomePageCallback {
    private var presenter: HomeRevisionPresenter? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var layoutManager: VirtualLayoutManager? = null
    private var refresh = false
    private var refreshPeriod = false
    private var loadingDialog: LoadingDialog? = null
    private var testPlanSnapshot: TestPlanSnapshotResp? = null
    private var testPlanSnapshotValueKey: TestPlanHomeSnapshotRepository.Key? = null
    private var n1TestPlanSnapshot: N1TestPlanSnapshotResp? = null
    private var n1SnapshotLoadingKey: String? = null
    private var n1SnapshotRevision = 0L
    /**
     * Starts at -1, below the initial n1SnapshotRevision of 0, so the two never match before a
     * value is stored.
     */
    private var n1SnapshotValueRevision = -1L
    private var testPlanCalendarRangeKey: String? = null
    private var testPlanCalendarLoadingRangeKey: String? = null

    private var ecPregnancyBottomViewed = false

    private var countdownRunnable: Runnable? = null
    private var topView: View? = null
    private var topViewAdapter: HomeViewAdapter? = null
    private var pendingRightIcon: HomeActResp? = null

    private var revisionInterface: HomeRevisionContract.HomeRevisionInterface? = null
    private var showPV = 0
    private var pageScrollState = 0
    var v2Presenter: HomePageV2Presenter? = null
    private val homePregnancyFragment = HomePregnancyFragment()

    private var isVisibleToUser = false


    //有孕信的状态切换动画
    private var hasTrackPregnancyAnimPlayed = false

    private var isSkeletonShowing = false
    //骨架屏
    private var skeletonView: ShimmerLayout? = null
    private var isInitPregnancy = false
    private var lastAiCopyMode: String? = null
    private var lastAiCopyPvKey: String? = null
    private var qrFallbackRequestInFlight = false

    private fun addPregnancyFragment(onReady: (() -> Unit)?) {
        if (isInitPregnancy) {
            onReady?.invoke()
            return
        }
        AppLog.d("===============addPregnancyFragment=================")
        // Looks the fragment up by fragTag first, so a copy the child manager already holds is
        // attached again rather than added a second time.
        val fragment = childFragmentManager.findFragmentByTag(fragTag)
        val transaction = childFragmentManager.beginTransaction()
        if (fragment == null) {
            transaction.add(AppResources.id.fl_pregnancy, homePregnancyFragment, fragTag)
        } else {
            transaction.attach(fragment)
        }
        transaction.commit()
        // Runs the commit at once so that isAdded below reflects this transaction and not one
        // still queued.
        childFragmentManager.executePendingTransactions()
        // isInitPregnancy is set only once the instance is really added; until then later calls
        // repeat the transaction and the callback setup.
        if (homePregnancyFragment.isAdded) {
            isInitPregnancy = true
        }
        homePregnancyFragment.setCallback(object : HomePregnancyCallback {
            override fun getTodayBtrecord(): Btrecord? {
                return presenter?.getBtrecord()
            }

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
                showTrackPregnancy()
            }

            override fun jumpToday() {
                switchData(Date(), true, true)
            }

            override fun changeToolbarBg(isShowBg: Boolean) {
            }

            override fun getRvScrollListener() : RecyclerView.OnScrollListener? {
                return null
            }

        })
        // Fallback chain for onReady: post on the pregnancy view if it exists; otherwise post on
        // this fragment's view and try the pregnancy view again one frame later, falling back to a
        // 100 ms delay; with no view at all, onReady runs immediately.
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
     * Pulses the view 1 → 1.2 → 1 on both axes; 1500 ms per run, repeated 9 more times, so about
     * 15 s in all before onEnd.
     */
    internal fun animAction(view: View?, onEnd: (() -> Unit)? = null) {
        if (view == null) return

        fun amin(target: View, property: String): ObjectAnimator {
            val animator = ObjectAnimator.ofFloat(target, property, 1F, 1.2F, 1F)
            animator.duration = 1500
            animator.repeatCount = 9
            animator.repeatMode = ValueAnimator.RESTART
            return animator
        }

        AppLog.devLog("animAction...")
        // Scale is reset before starting so a previously interrupted pulse does not leave the view
        // enlarged.
        view.visibility = View.VISIBLE
        view.scaleX = 1F
        view.scaleY = 1F

        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // Also called when the set is cancelled, so the scale is restored and onEnd runs in
            // that case too.
            override fun onAnimationEnd(animation: Animator) {
                view.scaleX = 1F
                view.scaleY = 1F
                onEnd?.invoke()
            }
        })
        animatorSet.playTogether(amin(view, "scaleX"), amin(view, "scaleY"))
        animatorSet.start()
    }

    private fun applyAiCopy(date: Date, output: DayUnitDSOutput?) {
        // The AI copy bubble is only used with the full or slide chart, and never while the
        // four-in-one hero is shown.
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
        // Copy is only requested for today; for any other date the bubble is hidden and the title
        // and description lose their AI click handling.
        if (!DateUtil.isSameDay(date, Date())) {
            setAiCopyBubbleVisible(false)
            clearAiCopyClick(tvName, tvDesc)
            return
        }
        // With no algorithm output while a confirmed cycle exists locally, nothing is requested
        // this time; the bubble stays hidden until a later refresh.
        if (output == null && HomeAiCopySignals.hasAnyConfirmedCycle()) {
            AppLog.devLog("HomeAiCopy \u7b97\u6cd5\u5c1a\u672a\u5c31\u7eea\u4e14\u672c\u5730\u5df2\u6709\u5468\u671f\u8bb0\u5f55\uff0c\u672c\u6b21\u4e0d\u4e0a\u62a5\uff0c\u7b49\u4e0b\u4e00\u6b21\u5237\u65b0")
            setAiCopyBubbleVisible(false)
            return
        }
        // The precheck completes asynchronously, so the fragment state, the day and the hero state
        // are checked again inside the callback.
        aiCopyHelper.ensurePrecheck { ready ->
            if (!ready || !isAdded || isDetached) return@ensurePrecheck
            if (!DateUtil.isSameDay(date, Date())) {
                setAiCopyBubbleVisible(false)
                return@ensurePrecheck
            }
            if (fourInOneEntryState?.shouldShowHomeFourInOneHero() == true) {
                setAiCopyBubbleVisible(false)
                return@ensurePrecheck
            }
            // Captures the current title and description before the bubble is toggled; they are
            // passed to the request and used as the fallback text.
            val name = tvName.text?.toString()
            val desc = tvDesc.text?.toString()
            val bubbleOn = setAiCopyBubbleVisible(true, name, desc)
            //气泡展示时文案写入气泡内，否则写回原标题/描述
            val tvAiName = (if (bubbleOn) getView<TextView>(AppResources.id.tv_ai_copy_phase) else null) ?: tvName
            val tvAiDesc = (if (bubbleOn) getView<TextView>(AppResources.id.tv_ai_copy_desc) else null) ?: tvDesc
            val req = aiCopyHelper.buildRequest(output, presenter?.getDayTestList(output), date, name, desc)
            lastAiCopyMode = req.mode
            // Takes a snapshot and clears the set, so each just-logged event goes out with exactly
            // one request.
            val justLogged = pendingJustLogged.toList()
            pendingJustLogged.clear()
            val onLoading: () -> Unit = {
                val loadingText = if (aiCopyHelper.isSensitiveState(req)) {
                    modeLoadingText(req.mode)
                } else if (justLogged.isNotEmpty()) {
                    getString(com.taltedex.taltedex.common.biz.AppResources.string.home_ai_copy_loading_just_logged)
                } else {
                    modeLoadingText(req.mode)
                }
                val typewriter = aiCopyTypewriter ?: HomeAiCopyTypewriter(tvAiDesc)
                typewriter.start(loadingText, desc, aiCopyHelper.loadingTimeoutMs())
                aiCopyTypewriter = typewriter
            }
            val onResult: (HomeAiCopyResp) -> Unit = { resp ->
                showAiCopyResult(tvAiName, tvAiDesc, req, desc, resp)
            }
            // Events logged since the previous request go through refreshAfterLog; otherwise a
            // plain refresh is made.
            if (justLogged.isNotEmpty()) {
                aiCopyHelper.refreshAfterLog(req, justLogged, onLoading, onResult)
            } else {
                aiCopyHelper.refresh(req, onLoading, onResult)
            }
        }
    }

    private var isFirstAnim = true

    private var isFirstTestAnim = true

    private val vp2MaxLength = 10000

    private val trackPVMap = HashMap<String, Long>()

    private var pvNameList = ArrayList<String>()

    private var currentDate = Date()

    private val v2SlideChart = HomeV2SlideChartUtils()

    var lastState = 4

    //AI 文案，逻辑在 HomeAiCopyHelper
    private val aiCopyHelper = HomeAiCopyHelper()

    private var aiCopyTypewriter: HomeAiCopyTypewriter? = null

    //刚记录、待随下一次 AI 文案请求一起上报的事件
    private val pendingJustLogged = linkedSetOf<String>()

    private var aiCopyBubbleOn = false

    private var aiCopyPvPeriodId: Int = 0

    private var mConfigId = ""

    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var fourInOneEntryStateFingerprint: String? = null
    private var fourInOneEntryStateUserId: Long? = null
    private var fourInOneHeroLayoutApplied = false
    private var fourInOneCycleReportAnimatorStarted = false

    private val vp2TopImageByDate = HashMap<String, HomepageMatchPage>()

    private val homeTrackStateProvider =
        HomeTopTrackParams.StateProvider({ homeTrackMatchPage() }, { homeTrackFourInOneState() })

    private var currentEmailStatus: EmailOrPhoneBannerStatus? = null
    private var isEmailBannerClosedByUser = false

    private var fourInOneHeroReadiness = FourInOneHeroReadiness()
    private val firstHomeViewGate = HomePageViewTrack.FirstViewGate()
    /**
     * Bound to the main looper, so firstHomeViewTimeout runs on the UI thread.
     */
    private val firstHomeViewTimeoutHandler = Handler(Looper.getMainLooper())
    private val firstHomeViewTimeout = Runnable {
        onFirstHomeViewTimeout()
    }
    private var testPlanCalendarProgressByDate: Map<String, List<FourInOneTestPlanRingView.Plan>> = emptyMap()
    private var askAiOriginalParent: ViewGroup? = null
    private var askAiOriginalIndex: Int = -1
    private var askAiOriginalLayoutParams: ViewGroup.LayoutParams? = null
    private var redemptionCodeFloatingEntry: View? = null
    private var redemptionCodeFloatingEntryCode: String = ""
    private val fourInOneOnDateSelected: (Date) -> Unit = { date ->
        switchData(date)
    }
    /**
     * Tag used to find an existing pregnancy fragment in the child fragment manager.
     */
    private var fragTag = "HomePregnancyTAG"

}
