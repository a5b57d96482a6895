/*
 * Renders the pregnancy homepage: a vlayout list whose first sub-adapter is a header holding a day
 * pager, function buttons, content tabs and banners, followed by server-configured modules.
 * setData picks a pregnancy record and date, moves the pager and calls queryTopic, which reloads
 * topics, content cards, baby info, function data and the due-date card for that day; page changes
 * repeat that path. Paging past either end goes to checkDate, which reloads with another record or
 * offers a mode change. Before onViewCreated builds header and rvAdapter, setData only stores its
 * arguments for replay. EventBus messages and visibility checks refresh modules and resend view
 * tracking.
 */
package taltedex.eh.com.home.view.home_pregnancy

import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.ViewUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.home.HomeFunctionResp
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageShareStory
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageTabArticles
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.SwitchTTCResp
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean
import com.taltedex.taltedex.common.biz.dialog.guide.HomePregnancyGuideDialog
import com.taltedex.taltedex.common.biz.dialog.guide.MainTabGuide
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.MainUtils
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateType
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.RecycleViewItemPV
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.joda.time.LocalDateTime
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleMsg
import taltedex.eh.com.datalibrary.eventBusMsg.PCOSEvent
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshContractionTimerMsg
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshFetalHeartMsg
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshKickTrackerMsg
import taltedex.eh.com.datalibrary.eventBusMsg.UpdateUnitMsg
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.R
import taltedex.eh.com.home.model.DailyLogsModel
import taltedex.eh.com.home.utils.HomeTrackV2Utils
import taltedex.eh.com.home.view.dialog.HomeChangeModeDialog
import taltedex.eh.com.home.view.dialog.PhysiologicalSignalsDialog
import taltedex.eh.com.home.view.home.HomeTrackV2PVUtils
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.AdapterHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.preg_content.HomePregnancyContentAdapter
import taltedex.eh.com.home.view.home.v2.HomeAiCopyBinder
import taltedex.eh.com.home.view.home.v2.HomeAiCopyHelper
import taltedex.eh.com.home.view.home.v2.HomeAiCopyLinkPolicy
import taltedex.eh.com.home.view.home.v2.HomeAiCopyTypewriter
import taltedex.eh.com.home.view.home_pregnancy.adapter.FunctionAdapter
import taltedex.eh.com.home.view.home_pregnancy.adapter.HomePregnancyTopAdapter
import taltedex.eh.com.home.view.home_pregnancy.adapter.RVTopicAdapter
import taltedex.eh.com.home.view.home_pregnancy.adapter.VPInfoAdapter
import taltedex.eh.com.home.view.home_pregnancy.announcement.PregnancyAnnouncementEntranceRepository
import taltedex.eh.com.home.widget.FTCHeaderView
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.FormatUtil

class HomePregnancyFragment : BaseFragment() {

    /**
     * Host hooks for toolbar background, date changes, jumping to today, weight and BBT logging
     * and today's record. Every use is null-safe, so without a callback those actions silently do
     * nothing.
     */
    var callback: HomePregnancyCallback? = null

    /**
     * Last record passed to setData. It is stored even when the view is not ready, so
     * onViewCreated can replay it.
     */
    var firstInfo: PregnancyInfo? = null

    /**
     * Date paired with firstInfo and replayed with it at the end of onViewCreated.
     */
    var firstDate: Date? = null

    /**
     * Inflated top view holding the pager, function row, topics and cards. It stays null until
     * initHeader runs, and most helpers return early while it is null.
     */
    private var header: View? = null

    /**
     * vlayout DelegateAdapter of the main list. setData returns early while it is null, and
     * moduleRefresh rebuilds its sub-adapter list with topAdapter at index 0.
     */
    private var rvAdapter: DelegateAdapter? = null

    /**
     * Set when a page is selected while the pager is still scrolling. The idle callback then runs
     * the deferred queryTopic and clears the flag.
     */
    private var refresh = false

    private var tapLayoutTopic: TabLayout? = null

    /**
     * Supplies remote data through callbacks and holds tapTopicList, which the tab listener
     * indexes by tab position. It is disposed in onDestroyView.
     */
    private val presenter = HomePregnancyPresenter()

    /**
     * Maps pager positions to dates of the current pregnancy record. The position doubles as the
     * pregnancy day index used by currentDay, queryTopic and tracking.
     */
    private val vpAdapter = VPInfoAdapter()

    /**
     * Date of the page being shown. It is restored from saved state, follows onPageSelected, and
     * is passed to logging screens and to the future-day check; it starts as now.
     */
    var currentDate: Date? = Date()

    private var topAdapter: HomePregnancyTopAdapter? = null

    private val rvTopicAdapter = RVTopicAdapter()

    /**
     * Function button row. Taps go to functionClick; it starts with initDefaultFunction's list and
     * is replaced when presenter.queryFunction answers.
     */
    private val functionAdapter = FunctionAdapter(presenter) { functionClick(it) }

    /**
     * Becomes true once the server function list has arrived; queryTip does nothing before then,
     * because it inspects the adapter's first four buttons.
     */
    var queryFunctionResult: Boolean = false

    /**
     * Shared with the module adapters built by HomeModuleUtils.getAdapters. When the list starts
     * dragging, its pvTrack flag is set and track() is called.
     */
    private val adapterHelp = AdapterHelp()

    private var ftcHeaderView: FTCHeaderView? = null

    /**
     * 0 hides the due-date card, 1 means the record's state date is today, 2 means that date has
     * passed. setData computes it and initRemind reads it.
     */
    var remindType = 0

    private var rvTopic: RecyclerView? = null


    /**
     * Pager height, read lazily on the first scroll. Once the summed scroll exceeds it, the host
     * is told to change the toolbar background.
     */
    private var vpHeight = 0

    /**
     * Running sum of vertical scroll deltas. setData resets it to 0 when it scrolls the list back
     * to the top.
     */
    private var rvScrollDy = 0

    /**
     * Previously selected page. onPageSelected compares against it to choose the right or left
     * swipe event.
     */
    private var currentPosition = 0

    private var scrollBar: View? = null

    /**
     * Last pager scroll state. Topic and content results are applied only while it is idle, and
     * the page callback uses its old value to detect a drag that ends at an edge.
     */
    private var pageScrollState = 0

    /**
     * When true, the next onResume calls functionAdapter.notifyKick. It is set after opening a
     * kick tracker and cleared on every resume; its initial true makes the first resume notify as
     * well.
     */
    private var clickKick = true

    /** 当前内容 tab 的类型，用于判定 tab 切换埋点 */
    private var currentContentTabType: String? = null

    /** Hero 区本次拖动的起始天，-1 表示未开始拖动 */
    private var heroDragStartDay = -1

    /** 程序刷新 tab 时触发的选中，不上报 tab 切换 */
    private var isProgrammaticTabSelect = false

    // AI Copy
    private var aiCopyTypewriter: HomeAiCopyTypewriter? = null

    private val aiCopyHelper = HomeAiCopyHelper()

    /**
     * Key of the last reported AI copy view, built from aiCopyPvPeriodId and the text hash. It
     * suppresses repeat reports within one resume.
     */
    private var lastAiCopyPvKey: String? = null

    /**
     * Incremented on each resume while AI copy is enabled, so the same text is reported again
     * after the user comes back.
     */
    private var aiCopyPvPeriodId = 0

    /** 孕期首页是否启用 AI Copy */
    private var AI_COPY_ENABLED_IN_PREGNANCY = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        AppLog.d("HomePregnancyFragment onCreateView called")
        return inflater.inflate(R.layout.home_frag_pregnancy, container, false)
    }

    /**
     * 预产期提醒卡片：仅在当前页为今天且 remindType 不为 0 时展示，
     * 今日已关闭过则不再展示。
     */
    private fun initRemind() {
        // The reminder views live in the header inflated by initHeader. Until topAdapter exists
        // this returns without touching anything.
        val header = topAdapter?.v ?: return
        val cl = header.findViewById<View>(R.id.cl_due_date_remind)
        if (remindType == 0) {
            cl.visibility = View.GONE
            return
        }
        val today = Date()
        // 仅当渲染目标日期为今日时才展示
        if (!DateUtil.isSameDay(today, currentDate)) {
            cl.visibility = View.GONE
            return
        }
        // The stored close marker is compared with today's date string, so closing hides the card
        // only until the date string changes on a later day.
        val todayStr = DateUtil.getYYMMDDStr(today)
        // 今日已手动关闭过提示则不再展示，按日保留
        if (TextUtils.equals(todayStr, UserInfoSp.getInstance().getString("PREGNANCY_DUE_DATE_TIP"))) {
            cl.visibility = View.GONE
            AppLog.d("close提示")
            return
        }
        val isDueDate = remindType == 1
        // The PV event fires only when the view goes from hidden to visible. Repeated queryTopic
        // calls on the same day therefore do not resend it.
        if (cl.visibility != View.VISIBLE) {
            TrackerUtils.trackEvent(if (isDueDate) "Preg/Home/DueDate/PV" else "Preg/Home/DueDate/Pass/PV", TrackCommonUtils.getCommonDataMap())
        }
        cl.visibility = View.VISIBLE
        val tvTitle = header.findViewById<TextView>(R.id.tv_remind_title)
        val tvDesc = header.findViewById<TextView>(R.id.tv_remind_desc)
        val flClose = header.findViewById<View>(R.id.fl_remind_close)
        val tvNo = header.findViewById<View>(R.id.tv_remind_no)
        val tvYes = header.findViewById<View>(R.id.tv_remind_yes)
        // remindType 1 (state date is today) uses the first title/description pair; 2 (state date
        // passed) uses the second.
        if (isDueDate) {
            tvTitle.setText(com.taltedex.taltedex.common.biz.R.string.home_remind_tip_title1)
            tvDesc.setText(com.taltedex.taltedex.common.biz.R.string.home_remind_tip_desc1)
        } else {
            tvTitle.setText(com.taltedex.taltedex.common.biz.R.string.home_remind_tip_title2)
            tvDesc.setText(com.taltedex.taltedex.common.biz.R.string.home_remind_tip_desc2)
        }

        // Closing writes today's string under the preference key, so every later initRemind on
        // that day hides the card.
        flClose.setOnClickListener {
            initRemindClose("PREGNANCY_DUE_DATE_TIP", todayStr, cl)
            TrackerUtils.trackEvent(if (isDueDate) "Preg/Home/DueDate/Close" else "Preg/Home/DueDate/Pass/Close", TrackCommonUtils.getCommonDataMap())
        }
        // The No dialog's left and close buttons dismiss the card for today. Its right button
        // opens the pregnancy edit page with the record's client_unique_id, or an empty id when
        // there is no record, and leaves the card showing.
        tvNo.setOnClickListener {
            NewCommonMessageDialog.Builder(context)
                .setTitle(" ")
                .setLeftText(com.taltedex.taltedex.common.biz.R.string.common_no) {
                    initRemindClose("PREGNANCY_DUE_DATE_TIP", todayStr, cl)
                    TrackerUtils.trackEvent("DueDate/NotBorn/No", TrackCommonUtils.getCommonDataMap())
                }.setCancelable(false).setCloseClickListener {
                    initRemindClose("PREGNANCY_DUE_DATE_TIP", todayStr, cl)
                    TrackerUtils.trackEvent("DueDate/NotBorn/Close", TrackCommonUtils.getCommonDataMap())
                }.setRightText(com.taltedex.taltedex.common.biz.R.string.common_yes) {
                    val postcard = FlutterPage.openFlutterPage("/pregnant/edit")
                    val pregnancyInfo = vpAdapter.pregnancyInfo
                    val clientUniqueId = pregnancyInfo?.client_unique_id?:""
                    postcard.withString("id", clientUniqueId).navigation(context)
                    TrackerUtils.trackEvent("DueDate/NotBorn/Yes", TrackCommonUtils.getCommonDataMap())
                }.setContentTextGravity(Gravity.CENTER).setContent(com.taltedex.taltedex.common.biz.R.string.home_edit_due_data).show()
            TrackerUtils.trackEvent(if (isDueDate) "Preg/Home/DueDate/No" else "Preg/Home/DueDate/Pass/No", TrackCommonUtils.getCommonDataMap())
        }
        // The Yes dialog's left and close buttons dismiss the card for today. Its right button
        // opens the birth status-change page without hiding the card.
        tvYes.setOnClickListener {
            NewCommonMessageDialog.Builder(context)
                .setTitle(com.taltedex.taltedex.common.biz.R.string.tests_congratulations)
                .setLeftText(com.taltedex.taltedex.common.biz.R.string.common_no) {
                    initRemindClose("PREGNANCY_DUE_DATE_TIP", todayStr, cl)
                    TrackerUtils.trackEvent("DueDate/Born/No", TrackCommonUtils.getCommonDataMap())
                }.setCancelable(false).setCloseClickListener {
                    initRemindClose("PREGNANCY_DUE_DATE_TIP", todayStr, cl)
                    TrackerUtils.trackEvent("DueDate/Born/Close", TrackCommonUtils.getCommonDataMap())
                }.setRightText(com.taltedex.taltedex.common.biz.R.string.home_switch_modes) {
                    FlutterPage.openFlutterPage("/pregnant/changestatus_birth").navigation(context)
                    TrackerUtils.trackEvent("DueDate/Born/Switch", TrackCommonUtils.getCommonDataMap())
                }.setContent(com.taltedex.taltedex.common.biz.R.string.home_pregnancy_due_data_tip).show()
            TrackerUtils.trackEvent(if (isDueDate) "Preg/Home/DueDate/Yes" else "Preg/Home/DueDate/Pass/Yes", TrackCommonUtils.getCommonDataMap())
        }
    }

    /**
     * Persists the day string under the key first, then hides the view, so a reload on the same
     * day keeps it hidden.
     */
    private fun initRemindClose(key: String, value: String, cl: View) {
        UserInfoSp.getInstance().putString(key, value)
        cl.visibility = View.GONE
    }

    /**
     * Module page type 3. It is used to request and refresh modules and to filter HomeModuleMsg
     * events meant for this page.
     */
    val pageType: Int
        get() = 3

    // 默认的功能列表
    private fun initDefaultFunction(): List<HomeFunctionResp> {
        // Fallback buttons shown until the server list arrives. Weight uses weightType and four
        // entries use toolType with a link name. The calendar entry has only a link containing
        // calendarPage, so if functionClick reaches its generic branch, the current date is
        // appended to that link.
        val list = mutableListOf<HomeFunctionResp>()
        val weightResp = HomeFunctionResp(
            "Preg/Home/Weight",
            getString(com.taltedex.taltedex.common.biz.R.string.common_weight),
            R.drawable.ic_home_log_weight_lb
        )
        weightResp.weightType()
        list.add(weightResp)

        val bpResp = HomeFunctionResp(
            "Preg/Home/LogVitamins",
            getString(com.taltedex.taltedex.common.biz.R.string.home_log_vitamins),
            0
        )
        bpResp.toolType()
        bpResp.link = "Vitamins"
        list.add(bpResp)

        val appointmentsResp = HomeFunctionResp(
            "Preg/Home/Appointments",
            getString(com.taltedex.taltedex.common.biz.R.string.common_appointments),
            0
        )
        appointmentsResp.toolType()
        appointmentsResp.link = "PregnancyAppointment"
        list.add(appointmentsResp)

        val bumpPicResp = HomeFunctionResp(
            "Preg/Home/BumpPic",
            getString(com.taltedex.taltedex.common.biz.R.string.reminder_title_new_bump_pic),
            0
        )
        bumpPicResp.toolType()
        bumpPicResp.link = "BUMP_PIC"
        list.add(bumpPicResp)

        val kickResp = HomeFunctionResp(
            "Preg/Home/KickTrackerV2",
            getString(com.taltedex.taltedex.common.biz.R.string.check_list_title_kick_counter),
            0
        )
        kickResp.toolType()
        kickResp.link = "KICK_TRACKER_V2"
        list.add(kickResp)

        val jacResp = HomeFunctionResp(
            "Preg/Home/Calendar",
            getString(com.taltedex.taltedex.common.biz.R.string.common_calender),
            R.drawable.ic_intercourse_calendar
        )
        jacResp.link = "https://app.example/inapp/calendarPage"
        list.add(jacResp)

        return list
    }

    private fun initFunction(header: View) {
        val rvFunction = header.findViewById<RecyclerView>(R.id.rv_function)
        // Nested scrolling is turned off so this horizontal row does not take part in the outer
        // list's nested scroll.
        rvFunction.isNestedScrollingEnabled = false
        rvFunction.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Spacing works like this: item 0 gets a 5dp leading gap and every other item 8dp;
                // only the last item gets a 5dp trailing gap. With three items the pairs are
                // [5,0], [8,0], [8,5].
                val pos = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                val first = resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_8_dp).toInt()
                val end = resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_5_dp).toInt()
                var left = first
                var right = end
                if (pos == 0) {
                    left = end
                }
                if (pos != parent.adapter!!.itemCount - 1) {
                    right = 0
                }
                // In RTL the leading and trailing values are written into right and left, so the
                // 5dp edges stay at the visual start and end.
                if (ViewUtils.isLayoutRtl(rvFunction)) {
                    outRect[right, 0, left] = 0
                }else{
                    outRect[left, 0, right] = 0
                }

            }
        })
        rvFunction.adapter = functionAdapter
    }

    private fun initHeader(rv: RecyclerView) {

        // The DelegateAdapter is created against this layout manager, so the two are built
        // together and attached as a pair.
        val vHeader = VirtualLayoutManager(rv.context)
        rvAdapter = HomeModuleUtils.getDelegateAdapter(vHeader)
        rv.layoutManager = vHeader
        rv.adapter = rvAdapter

        // The top view is inflated with rv only for layout params and is not attached. It becomes
        // topAdapter's view, which moduleRefresh puts first in the list.
        val pregnancyTop = LayoutInflater.from(rv.context).inflate(R.layout.home_pregnancy_top, rv, false)
        ftcHeaderView = pregnancyTop.findViewById(R.id.view_ftc)
        topAdapter = HomePregnancyTopAdapter(pregnancyTop)
        scrollBar = pregnancyTop.findViewById(R.id.recycleview_hd)
        // Registers the pager callbacks and attaches vpAdapter before any setData call can move
        // the pager.
        setPregnancyInfo(pregnancyTop)

        pregnancyTop.findViewById<View>(R.id.tv_today).setOnClickListener {
            callback?.jumpToday()
            TrackerUtils.trackEvent("Preg/Home/Today")
        }

        initTopic(pregnancyTop)
        initFunction(pregnancyTop)
        // Assigned last. topicShow, shareStory, switchTTC and initRemind read this field and
        // return early until it is set.
        this.header = pregnancyTop
        // 孕期顶部固定模块（Fetal / Core Button）挂载到窗口时补一次 PV
        pregnancyTop.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Posted so the check runs after layout, when isShown and the measured sizes
                // reflect the attached view.
                v.post { showPregnancyTopModulePV() }
            }
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    private fun initTopic(view: View) {
        // An empty listener makes the topic block clickable, so taps on its blank area are
        // consumed by it.
        view.findViewById<View>(R.id.ll_topic).setOnClickListener { }
        val topicGroup = view.findViewById<View>(R.id.g_topic)
        val daily = view.findViewById<View>(R.id.ll_daily_content)
        val tv = view.findViewById<TextView>(R.id.tv_more)
        val line = view.findViewById<View>(R.id.line)
        val tap = view.findViewById<TabLayout>(R.id.tab_layout)
        val rvTopic = view.findViewById<RecyclerView>(R.id.rv_topic)
        rvTopic.isNestedScrollingEnabled = false
        rvTopic.adapter = rvTopicAdapter
        // Index 2 of compoundDrawablesRelative is the end drawable; auto-mirroring flips it in
        // RTL.
        tv.compoundDrawablesRelative[2].setAutoMirrored(true)
        tv.setOnClickListener {
            // More opens the list for the selected tab. The position indexes
            // presenter.tapTopicList, and getOrNull skips navigation when the tabs and the list
            // disagree; days is the pager position.
            val position = tap.selectedTabPosition
            AppLog.d("selectedTabPosition: $position")
            val topics = presenter.tapTopicList
            val topics1 = topics?.getOrNull(position)
            if (topics1 != null) {
                FlutterPage.openFlutterPage("/insight/more").withString("tabId", topics1.tabId).withString("title", topics1.tabName).withInt("days", currentDay).navigation(context)
            }
            TrackerUtils.trackEvent("Preg/Home/Unfold")
        }
        tap.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val tapTopic = presenter.tapTopicList
                    val topic = tapTopic?.getOrNull(tab.position)

                    // Tab 切换埋点
                    trackContentTabSelected(topic)

                    if (topic != null) {
                        // There are two data sources. Topics shows the article list and sends the
                        // tab click only when the position differs from selectIndex. DailyContent
                        // shows the single daily card. Any other source changes only the tab
                        // styling below.
                        if (TextUtils.equals(topic.dataSource, "Topics")) {
                            topicGroup.visibility = View.VISIBLE
                            daily.setVisibility(View.GONE)
                            topicShow(topic)
                            if (selectIndex != tab.position) {

                                TrackerUtils.trackEvent("Preg/Home/Tab/Click", mapOf("Tab" to topic.tabId))
                            }
                            selectIndex = tab.position
                        }
                        if (TextUtils.equals(topic.dataSource, "DailyContent")) {
                            topicGroup.visibility = View.GONE
                            daily.setVisibility(View.VISIBLE)
                            dailyContentShow(topic, daily)
                        }
                    }

                    // The selected tab's title grows to 20sp and its red dot is hidden;
                    // onTabUnselected puts the title back to 16sp.
                    val customView = tab.customView
                    if (customView != null) {
                        val tvName = customView.findViewById<TextView>(R.id.tv_name)
                        tvName?.textSize = 20f
                    }
                    val customView1 = tab.customView
                    if (customView1 != null) {
                        val vPoint = customView1.findViewById<View>(R.id.v_point)
                        vPoint?.setVisibility(View.GONE)
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val customView = tab.customView
                    if (customView != null) {
                        val tvName = customView.findViewById<TextView>(R.id.tv_name)
                        tvName?.textSize = 16f
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        tapLayoutTopic = tap
        this.rvTopic = rvTopic
    }

    /**
     * Last tab position whose Topics content was shown. It starts at 0, so the first selection of
     * tab 0 sends no click event.
     */
    private var selectIndex = 0

    private fun topicShow(topic: HomepageTabArticles) {
        val header = header ?: return
        val tv = header.findViewById<View>(R.id.tv_more)
        val line = header.findViewById<View>(R.id.line)
        val articles = topic.articles
        val articlesDTO = articles.firstOrNull()
        val subtitles = articlesDTO?.subtitles
        // At most the first two subtitles of the first article are shown. For example, 5 subtitles
        // give subList(0,2) and 1 gives subList(0,1); the list is null when there are no articles.
        val list = subtitles?.subList(0, 2.coerceAtMost(subtitles.size))
        val isMore = topic.isMore
        val moreVisibility = if (isMore) View.VISIBLE else View.GONE
        tv.visibility = moreVisibility
        line.visibility = moreVisibility
        // A red-dotted topic is reported as read through the presenter. It is also cleared locally
        // so a later refreshTopic does not redraw the dot.
        if (topic.isRedDot) {
            presenter.removeRead(topic.tabId)
        }
        topic.isRedDot = false
        // Inaccessible topics clear the list and show the error layout as the empty view; that
        // view is set only once.
        if (!topic.isAccess) {
            rvTopicAdapter.setList(ArrayList())
            if (!rvTopicAdapter.hasEmptyView()) {
                rvTopicAdapter.setEmptyView(R.layout.home_pregnancy_topic_item_error)
            }
        } else {
            rvTopicAdapter.setList(list)
        }

        // The listener is replaced on every call, so it always uses the latest topic. Position 0
        // opens the detail with no scroll target; position n passes "n" as the scroll parameter.
        rvTopicAdapter.setOnItemClickListener { _, _, position ->
            val topicContentType = HomeTrackV2Utils.pregnancyTopicContentType(topic.tabName, topic.tabId)
            HomeTrackV2Utils.pregnancyContentItemClick(topicContentType)
            jumpInsightDetail(topic.tabId, articlesDTO?.id, articlesDTO?.topicId, if (position == 0) null else "$position")
            TrackerUtils.trackEvent("Preg/Home/Info/Click", mapOf("Tab" to topic.tabId, "Title" to articlesDTO?.id))
        }


    }


    private fun jumpInsightDetail(tabId: String?, id: String?, topicId: String?, scroll: String? = null) {
        // days is the pager position, so the detail page receives the pregnancy day being viewed
        // along with tab, article and topic ids.
        ARouter.getInstance().build("/home/InsightDetailAct").withString("tabId", tabId).withString("id", id).withString("topicId", topicId).withString("scroll", scroll).withInt("days", currentDay).navigation(context)
    }

    private fun dailyContentShow(topic: HomepageTabArticles?, view: View) {
        // The lock state is read once here for visibility and the locked PV, and read again at
        // click time, because membership or the shown date can change between the two.
        val isLocked = isDailyContentLocked()
        val tvTitle = view.findViewById<TextView>(R.id.tv_daily_title)
        val tvDesc = view.findViewById<TextView>(R.id.tv_daily_desc)
        val tvLockDesc = view.findViewById<View>(R.id.tv_lock_desc)
        val ivLock = view.findViewById<ImageView>(R.id.iv_lock)
        tvTitle.visibility = if (isLocked) View.GONE else View.VISIBLE
        tvDesc.visibility = if (isLocked) View.GONE else View.VISIBLE
        tvLockDesc.visibility = if (isLocked) View.VISIBLE else View.GONE
        ivLock.visibility = if (isLocked) View.VISIBLE else View.GONE
        if (isLocked) {
            TrackerUtils.trackEvent("Preg/Home/LockedContent/PV", TrackCommonUtils.getCommonDataMap())
        }
        val dailyArticles = topic?.dailyArticles
        // Only the first daily article is used. When there is none, the texts and the click
        // listener keep whatever they held before.
        val articlesDto = if (topic == null || dailyArticles == null) null else dailyArticles.firstOrNull()
        if (articlesDto != null) {
            tvTitle.text = articlesDto.title
            tvDesc.text = articlesDto.text
            view.setOnClickListener {
                HomeTrackV2Utils.pregnancyContentItemClick("Daily Content")
                if (isDailyContentLocked()) {
                    MembershipUtils.jumpPregnancyMembership(context, "PREGNANCY_DAILY_LOCKED_CONTENT")
                    OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("49"))
                    TrackerUtils.trackEvent("Preg/Home/LockedContent/Click", TrackCommonUtils.getCommonDataMap())
                } else {
                    // Passes currentDate in millis (0 when null) together with the day index and
                    // the article id.
                    FlutterPage.openFlutterPage("pregnant_daily_article").withLong("date", currentDate?.time ?: 0L).withInt("days", currentDay).withString("articleId", articlesDto.id).navigation(context)
                }
            }
        }
    }

    private fun isDailyContentLocked(): Boolean {
        // Members above none/bronze are never locked. For others, a future day is always locked,
        // today (difference 0) is always open, and past days are locked only when the pregnancy
        // feature gate says so.
        if (!MembershipUtils.isNoneOrBronze()) {
            return false
        }
        val differenceFromToday = todayDifference()
        if (differenceFromToday > 0) {
            return true
        }
        return MembershipFeatureGateManager.shouldLock(
            MembershipFeatureGateType.PREGNANCY
        ) && differenceFromToday != 0L
    }


    /**
     * 功能点击
     */
    private fun functionClick(resp: HomeFunctionResp) {
        // Every tap is tracked under both schemes before routing, including taps that are later
        // refused for a future day.
        if (!TextUtils.isEmpty(resp.eventName)) {
            TrackerUtils.trackEvent(resp.eventName, TrackCommonUtils.getCommonDataMap())
        }

        TrackerUtilsV2.trackEventClick(
            "item_button_clicked",
            "Core Button",
            "Item Button",
            "Homepage Icon",
            resp.id,
            mapOf(
                "link" to resp.link,
                "item_event_name" to resp.eventName
            )
        )

        // The FM code is saved before navigation so later order tracking can attribute it to this
        // button.
        OrderTrackManager.getInstance().saveFM(resp.fmCode)
        // The flags are tested in order and the first match wins. Weight, both kick trackers,
        // vitamins and daily-log links refuse future days through checkDayInTheFuture.
        if (resp.isBloodPressure) {
            val postcard = FlutterPage.openFlutterPage("blood-pressure/home")
            postcard.withString("selectedDate", DateUtil.getYYMMDDStr(currentDate ?: Date())).navigation(context)
        } else if (resp.isAppointments) {
            AppUtils.tryOpenModule(context, "https://app.example/inapp/appointmentsList")
        } else if (resp.isBBt) {
            callback?.onLogBBTClick()
        } else if (resp.isVTM) {
            vtmDialog()
        } else if (resp.isWeight) {
            if (checkDayInTheFuture()) {
                return
            }
            callback?.logWeight(currentDate)
        } else if (resp.isBumpPic) {
            AppUtils.tryOpenModule(context, "https://app.example/inapp/bumpPicList")
        } else if (resp.isFetalHeart) {
            AppUtils.tryOpenModule(context, "https://app.example/inapp/fetalHeart")
        } else if (resp.isKickTrackerV2) {
            if (checkDayInTheFuture()) {
                return
            }
            AppUtils.tryOpenModule(context, "https://app.example/inapp/kickTrackerV2")
            // Setting clickKick makes the next onResume refresh the kick data after the tracker
            // screen closes.
            clickKick = true
        } else if (resp.isKickTracker) {
            if (checkDayInTheFuture()) {
                return
            }
            AppUtils.tryOpenModule(context, "https://app.example/inapp/kickTracker")
            clickKick = true
        } else if (resp.isContractionTimer) {
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("244"))
            AppUtils.tryOpenModule(context, "https://app.example/inapp/contractionTimer")
        } else {
            // Generic branch: a link containing dailyLog is treated as a log entry and blocked for
            // future days; otherwise a link containing calendarPage is the calendar. Both get
            // data=<currentDate millis> appended, for example data=0 when currentDate is null,
            // then BaseHelp opens it by linkType.
            var url = resp.link
            var isLog = false
            if (url != null && url.contains("dailyLog")) {
                isLog = true
            }
            if (isLog) {
                if (checkDayInTheFuture()) {
                    return
                }
            }
            var isCalendar = false
            if (!isLog) {
                if (url != null && url.contains("calendarPage")) {
                    isCalendar = true
                }
            }
            if (isLog || isCalendar) {
                url = UrlUtil.addParamToUrl(url, "data=" + (currentDate?.time ?: 0L))
            }

            BaseHelp().onTypeClick(resp.linkType, url, context)

        }
    }

    private fun vtmDialog() {
        // Future days are rejected before any loading. Both success and server error open the
        // dialog, the error case with a null banner, so a failed banner request never blocks
        // vitamin logging.
        if (checkDayInTheFuture()) {
            return
        }
        showLoadingDialog()
        MembershipUtils.queryBannerPageLink("LogVitamins", object : HttpObserver<CalendarBannerResp>() {
            override fun onServerError(desc: String?, error: ApiErrorResponse?) {
                showVtmDialog(null)
            }

            override fun onSuccess(data: CalendarBannerResp?) {
                showVtmDialog(data)
            }
        })
    }

    private fun showVtmDialog(bannerResp: CalendarBannerResp?) {
        // The loading dialog is dismissed first. Nothing opens when the callback has no record for
        // today; a save writes the chosen supplement value under that record's date and tracks
        // success.
        dismissLoadingDialogImmediately()
        val todayBtrecordResp = callback?.getTodayBtrecord()
        if (todayBtrecordResp != null) {
            AppLog.d("todayBtrecord: $todayBtrecordResp")
            PhysiologicalSignalsDialog(context, todayBtrecordResp.dietarySupplement, bannerResp).setOnSaveListener {
                DailyLogsModel().saveVtm(todayBtrecordResp.record_date, it)
                TrackerUtilsV2.trackEventByBusiness(
                    "daily_logs_save_success",
                    CommonEventProperty("Pregnancy Homepage", "Pregnancy Homepage", "Vitamins Popup"),
                    mutableMapOf("daily_log_type" to "DietarySupplement", "value" to it.toString())
                )
            }.show()

            TrackerUtilsV2.trackEventPV(
                eventName = "module_viewed",
                objectName = "Vitamins Popup",
                scenarioName = getScenarioName(),
                pageName = getPageName()
            )
            TrackerUtils.trackEvent("Preg/Home/LogVitamins", TrackCommonUtils.getCommonDataMap())
        }
    }

    private fun getPregnancyContentAdapter(): MutableList<HomePregnancyContentAdapter> {
        // Scans every sub-adapter of the DelegateAdapter and keeps the HomePregnancyContentAdapter
        // ones. It returns an empty list when rvAdapter is null; how many match depends on the
        // server module config.
        val adapter = rvAdapter ?: return mutableListOf()
        val adaptersCount = adapter.adaptersCount
        val list = mutableListOf<HomePregnancyContentAdapter>()
        for (i in 0 until adaptersCount) {
            val findAdapterByIndex = adapter.findAdapterByIndex(i)
            if (findAdapterByIndex != null) {
                if (findAdapterByIndex is HomePregnancyContentAdapter) {
                    list.add(findAdapterByIndex)
                }
            }
        }
        return list
    }

    private fun loadPregnancyContent(day: Int) {
        // Sends one card-article query per content adapter, passing that adapter's count. Results
        // that arrive mid-scroll are dropped because the day may still change, and the next
        // queryTopic requests them again.
        for (adapter in getPregnancyContentAdapter()) {
            presenter.queryCardArticle(false, { list ->
                if (pageScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setList(list)
                    header?.post { adapter.notifyDataSetChanged() }
                    rvHaveMore()
                }
            }, adapter.count, day = day)
        }
    }

    private fun applyAiCopy() {
        // Called from onResume only while AI_COPY_ENABLED_IN_PREGNANCY is true. After the
        // precheck, a request for currentDate is built. The loading callback starts a typewriter
        // with the mode's loading text, bounded by the helper's timeout. The result callback stops
        // it and either renders the text or hides the view. Lifecycle checks repeat at each async
        // step because the fragment may have left by then.
        val header = header ?: return
        val aiCopyView = header.findViewById<TextView>(R.id.tv_ai_copy) ?: return
        aiCopyHelper.ensurePrecheck { ok ->
            if (!ok || !isAdded || isDetached) return@ensurePrecheck
            val req = aiCopyHelper.buildRequest(null, null, currentDate ?: Date(), null, null)
            aiCopyHelper.refresh(
                req,
                {
                    val loadingText = getString(HomeAiCopyBinder.loadingTextRes(req.mode))
                    aiCopyView.visibility = View.VISIBLE
                    // 打字机展示加载文案
                    aiCopyTypewriter?.stop()
                    val tw = HomeAiCopyTypewriter(aiCopyView)
                    tw.start(loadingText, null, aiCopyHelper.loadingTimeoutMs())
                    aiCopyTypewriter = tw
                },
                { result ->
                    if (isAdded && !isDetached) {
                        aiCopyTypewriter?.stop()
                        // A null or unusable result is handled exactly like missing text, so the
                        // view is hidden and made unclickable.
                        val text = if (result != null && result.isUsable()) result.description else null
                        if (text != null) {
                            renderAiCopy(aiCopyView, result!!, text, req.mode, req)
                        } else {
                            // 无可用文案 → 直接隐藏
                            aiCopyView.visibility = View.GONE
                            aiCopyView.text = ""
                            aiCopyView.setOnClickListener(null)
                            aiCopyView.isClickable = false
                        }
                    }
                }
            )
        }
    }

    /** 渲染文案：片段点击跳转目标 / 卡片点击打开 AskAI，并上报 PV */
    private fun renderAiCopy(
        view: TextView,
        resp: HomeAiCopyResp,
        text: String,
        mode: String?,
        req: HomeAiCopyReq
    ) {
        // A segment tap is tracked and then routed to the goal; routeGoal's callbacks either
        // refresh the link or mark the product opened. A card tap opens Ask AI with the prefilled
        // question. The view PV is sent last.
        view.visibility = View.VISIBLE
        HomeAiCopyBinder.renderDescription(
            view,
            text,
            {
                trackAiCopyClick(resp, mode, "Segment")
                HomeAiCopyBinder.routeGoal(context, resp, null, {
                    refreshAiCopyLink(view, resp, mode, req)
                }, {
                    aiCopyHelper.markProductOpened(it)
                })
            },
            {
                trackAiCopyClick(resp, mode, "Card")
                HomeAiCopyBinder.openAskAi(context, resp.prefillQuestion)
            },
            HomeAiCopyLinkPolicy.isProductLink(resp)
        )
        trackAiCopyPvIfNew(resp, mode, text)
    }

    /**
     * 仅刷新链接：按结果直接打开服务端链接，或重绘文案。
     */
    private fun refreshAiCopyLink(view: TextView, remote: HomeAiCopyResp, mode: String?, req: HomeAiCopyReq) {
        aiCopyHelper.refreshLinkOnly(req, remote) { outcome ->
            if (!isAdded || isDetached || !isResumed || !view.isShown) return@refreshLinkOnly
            val resp = outcome.resp
            when (outcome) {
                is HomeAiCopyLinkPolicy.LinkRefreshOutcome.Open ->
                    HomeAiCopyBinder.openServerLink(context, resp) {
                        aiCopyHelper.markProductOpened(it)
                    }
                is HomeAiCopyLinkPolicy.LinkRefreshOutcome.Redraw ->
                    resp.description?.let {
                        renderAiCopy(view, resp, it, mode, req)
                    }
            }
        }
    }

    private fun trackAiCopyPvIfNew(resp: HomeAiCopyResp, mode: String?, descriptionRaw: String) {
        // The product is marked as seen on every render; only the PV is deduplicated. For example,
        // period 3 with the same text keeps key "3|hash" and is skipped, while the next resume
        // makes "4|hash" and reports again.
        aiCopyHelper.markProductSeen(resp)
        // 同一 period 内同一文案只上报一次
        val key = "$aiCopyPvPeriodId|${descriptionRaw.hashCode()}"
        if (key == lastAiCopyPvKey) return
        lastAiCopyPvKey = key
        val extra = mutableMapOf<String, Any>(
            "Goal" to (resp.goal ?: ""),
            "Source" to (resp.source ?: "AI"),
            "Mode" to (mode ?: "")
        )
        extra.putAll(HomeAiCopyLinkPolicy.trackDimensions(resp, null, SystemClock.elapsedRealtime()))
        TrackerUtilsV2.trackEventPV(
            "ai_copy_viewed",
            "Greeting Text",
            "AI Copy",
            null,
            null,
            extra,
            "Pregnancy Homepage",
            "Pregnancy Homepage"
        )
    }

    private fun trackAiCopyClick(resp: HomeAiCopyResp, mode: String?, clickArea: String) {
        // Every click is reported without any dedupe. ClickArea is either Segment or Card, and the
        // same value feeds the link-policy dimensions.
        val extra = mutableMapOf<String, Any>(
            "Goal" to (resp.goal ?: ""),
            "Source" to (resp.source ?: "AI"),
            "Mode" to (mode ?: ""),
            "ClickArea" to clickArea
        )
        extra.putAll(HomeAiCopyLinkPolicy.trackDimensions(resp, clickArea, SystemClock.elapsedRealtime()))
        TrackerUtilsV2.trackEventClick(
            "ai_copy_clicked",
            "Greeting Text",
            "AI Copy",
            null,
            null,
            extra,
            "Pregnancy Homepage",
            "Pregnancy Homepage"
        )
    }

    private fun trackContentTabSelected(topic: HomepageTabArticles?) { runCatching {
        // The new type is always recorded. A switch is reported only when it is user-driven, both
        // types are known and they differ; the first selection, with a null previous type, only
        // records. Errors are caught so tracking cannot break tab handling.
        val previousType = currentContentTabType
        val newType = HomeTrackV2Utils.pregnancyContentTabType(topic?.dataSource, topic?.tabId)
        currentContentTabType = newType
        if (!isProgrammaticTabSelect && previousType != null && newType != null && previousType != newType) {
            HomeTrackV2Utils.pregnancyContentTabClick(previousType, newType)
        }
    }.onFailure {
        AppLog.devLog("trackContentTabSelected error: $it")
    } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.d("HomePregnancyFragment onViewCreated called")
        // Registered here and unregistered in onDestroyView, so subscriptions follow the view's
        // lifetime.
        EventBus.getDefault().register(this)
        val rv = view.findViewById<RecyclerView>(R.id.rv)

        //恢复时间
        val currentTime = savedInstanceState?.getLong(CURRENT_TIME)
        // A stored 0 is treated as no saved date, keeping the default of now.
        if (currentTime != null && currentTime != 0L) {
            currentDate = Date(currentTime)
        }
        // initHeader must run before the scroll listeners and before setData, since both read
        // header and rvAdapter.
        initHeader(rv)
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The start of a user drag turns on module PV tracking and flushes pending
                    // items.
                    adapterHelp.pvTrack = true
                    adapterHelp.track()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                rvScrollDy +=  dy

                // 0 means not measured yet; the pager may not be laid out when the listener is
                // added, so its height is read on the first scroll.
                if (vpHeight == 0) {

                    vpHeight = getVP2(header)!!.measuredHeight
                }
                // For example, with a pager height of 600 and 650 pixels of summed scroll, the
                // host is told to use the scrolled toolbar background.
                callback?.changeToolbarBg(rvScrollDy > vpHeight)
            }

        })


        // Lets the host add its own scroll listener alongside this one.
        val rvScrollListener = callback?.getRvScrollListener()
        if (rvScrollListener != null) {
            rv.addOnScrollListener(rvScrollListener)
        }
        presenter.getFTCNoticeInfo { showFTCView() }
        queryBabyInfo()
        presenter.queryNewUserText { switchTTC(it) }
        // Default buttons are shown at once and replaced when the server list returns; that reply
        // also sets queryFunctionResult, which queryTip requires.
        presenter.queryFunction {
            functionAdapter.refresh(it)
            scrollDailyLog()
            queryFunctionResult = true
        }
        functionAdapter.refresh(initDefaultFunction())
        scrollDailyLog()
        presenter.initShareStory { shareStory(it) }

        // 布局变化时检查孕期首页是否露出，用于补报模块 PV
        view.viewTreeObserver.addOnGlobalLayoutListener(pregnancyPageShownLayoutListener)

        // Replays any record and date given before the view existed; with none it returns after
        // storing nulls.
        setData(firstInfo, firstDate)
    }

    /**
     * Kept in a field so the same listener instance can be removed in onDestroyView.
     */
    private val pregnancyPageShownLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkPregnancyPageShown()
    }

    /** 仅用于打点：记录「孕期首页是否已在屏上露出」的上一帧状态 */
    private var lastPregnancyPageShown: Boolean = false

    /**
     * 检查孕期首页是否露出：由 OnGlobalLayoutListener、onResume、setData 调用，
     * 判 isResumed && isPregnancy && view.isShown。
     * 只在状态从「不可见」变「可见」时触发一次模块 PV 补报。
     */
    private fun checkPregnancyPageShown() { runCatching {
        val shown = isPregnancyPageShown()
        if (shown && !lastPregnancyPageShown) {
            onPregnancyPageBecameVisible()
        }
        // The state is saved on every call, so only a false to true change triggers the resend.
        // onPause and onDestroyView reset it to false.
        lastPregnancyPageShown = shown
    }.onFailure {
        AppLog.devLog("checkPregnancyPageShown error: $it")
    } }

    /** 当前 Fragment 是否可见（孕期首页上报点用） */
    private fun isPregnancyPageShown(): Boolean {
        // isResumed, pregnancy mode and the view's own isShown must all hold; a missing view
        // counts as not shown.
        val view = view ?: return false
        return isResumed && TrackCommonUtils.isPregnancy() && view.isShown
    }

    /** 孕期首页是否可见且在屏幕上有可见区域 */
    private fun isPregnancyPageOnScreen(): Boolean {
        // Beyond isPregnancyPageShown, getGlobalVisibleRect must report some visible area, so a
        // view that is shown but fully clipped or offscreen counts as off screen.
        if (!isPregnancyPageShown()) {
            return false
        }
        val view = view ?: return false
        return view.getGlobalVisibleRect(Rect())
    }

    private fun onPregnancyPageBecameVisible() {
        // 清除本页模块 PV 记录后重新上报
        HomeTrackV2PVUtils.clearByPage("Pregnancy Homepage", "module_viewed")
        showPregnancyTopModulePV()
        retrackVisibleModulePV()
    }

    fun showPregnancyTopModulePV() { runCatching {
        // The pager and function row live in the header, not in a HomeNewBaseAdapter, so they are
        // reported separately from retrackVisibleModulePV.
        if (!isPregnancyPageShown()) return
        val header = header ?: return
        trackFixedModulePV(getVP2(header), "Fetal Section")
        trackFixedModulePV(header.findViewById(R.id.rv_function), "Core Button")
    }.onFailure {
        AppLog.devLog("showPregnancyTopModulePV error: $it")
    } }


    private fun trackFixedModulePV(view: View?, moduleName: String) {
        // Hidden views and modules already recorded for this page are skipped. Otherwise
        // RecycleViewItemPV waits until the view is visible, and the mode is checked again at that
        // moment since it may have changed.
        if (view == null || !view.isShown) return
        if (HomeTrackV2PVUtils.isTrack("module_viewed", moduleName, cExtra = "Pregnancy Homepage")) return
        RecycleViewItemPV.trackPVWhenVisible(view) {
            if (!TrackCommonUtils.isPregnancy()) return@trackPVWhenVisible
            HomeTrackV2PVUtils.trackPV(
                eventName = "module_viewed",
                cPage = moduleName,
                cExtra = "Pregnancy Homepage",
                pageName = "Pregnancy Homepage"
            )
        }
    }

    /**
     * 遍历 rv 当前可见的子 view，对 HomeNewBaseAdapter 模块补报一次模块 PV。
     */
    private fun retrackVisibleModulePV() {
        val rootView = view ?: return
        val rv = rootView.findViewById<RecyclerView>(R.id.rv) ?: return
        val delegateAdapter = rvAdapter ?: return
        val childCount = rv.childCount
        for (i in 0 until childCount) {
            val child = rv.getChildAt(i) ?: continue
            // Children that are being removed or animated have NO_POSITION and are skipped.
            val adapterPosition = rv.getChildAdapterPosition(child)
            if (adapterPosition == RecyclerView.NO_POSITION) continue
            // findAdapterByPosition returns a pair whose second element is the sub-adapter that
            // owns that list position.
            val adapter = delegateAdapter.findAdapterByPosition(adapterPosition)?.second
            if (adapter is HomeNewBaseAdapter<*>) {
                adapter.trackModuleViewedPV(child)
            }
        }
    }

    /**
     * Null-safe lookup of the day pager; a null view, such as a header not yet built, gives null.
     */
    private fun getVP2(view: View?) = view?.findViewById<ViewPager2>(R.id.vp)

    private fun setPregnancyInfo(header: View) {
        val vp2 = getVP2(header) ?: return

        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Hero swipe tracking sees the new state before pageScrollState is overwritten
                // below.
                trackHeroSwipe(state, vp2.currentItem)
                // A drag that goes straight to idle, with no settling phase, while on the first or
                // last page is treated as an attempt to leave the range, and switchMode checks the
                // date beyond that end.
                if (pageScrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE) {
                    val currentItem = vp2.currentItem
                    val itemCount = vpAdapter.itemCount
                    if (currentItem == 0) {
                        switchMode(false)
                    }
                    if (currentItem == itemCount - 1) {
                        switchMode(true)
                    }
                }
                pageScrollState = state
                // At idle, a selection that was deferred during the scroll finally loads its day.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if (refresh) {
                        queryTopic(vp2.currentItem)
                        refresh = false
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentDate = vpAdapter.getDate(position)
                changeTitle()
                refresh = false
                // When a page is selected mid-scroll, loading waits for idle, so a fling across
                // several pages loads only the page it settles on.
                if (pageScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    queryTopic(position)
                } else {
                    refresh = true
                }
                // Jumps through setCurrentItem also reach this point, so they send swipe events as
                // well.
                if (position > currentPosition) {
                    TrackerUtils.trackEvent("Preg/Home/SwipeRight")
                }
                if (position < currentPosition) {
                    TrackerUtils.trackEvent("Preg/Home/SwipeLeft")
                }
                currentPosition = position
            }
        })
        vp2.adapter = vpAdapter
        val ivTurnLeft = header.findViewById<ImageView>(R.id.iv_turn_left)
        val ivTurnRight = header.findViewById<ImageView>(R.id.iv_turn_right)
        ivTurnLeft.setOnClickListener {
            slide(false,vp2)
        }
        ivTurnRight.setOnClickListener {
            slide(true,vp2)
        }

    }

    private fun slide(isRight: Boolean, vp2: ViewPager2) {
        // Arrow buttons step one page. Stepping outside the range goes to switchMode: with 10
        // pages, pressing right on page 9 gives 10, which is out of range, so switchMode(true)
        // runs.
        val currentItem = vp2.currentItem
        var item = currentItem
        if (isRight) {
            item++
        } else {
            item--
        }
        val itemCount = vpAdapter.itemCount
        if (item in 0..<itemCount) {
            vp2.setCurrentItem(item)
        } else {
            switchMode(isRight)
        }
    }

    /**
     * 滑出孕期范围时，检查越界日期的状态
     */
    private fun switchMode(isRight: Boolean) {
        // Asks vpAdapter for the date one position past either end: itemCount for the day after
        // the last page, -1 for the day before the first.
        val item = if (isRight) vpAdapter.itemCount else -1
        checkDate(vpAdapter.getDate(item))
    }

    private fun changeTitle() {
        // Tells the host the new date, and hides the Today shortcut when today is already the page
        // shown.
        callback?.changeDate(currentDate, false)
        val isToday = DateUtil.isSameDay(currentDate, Date())
        header?.findViewById<View>(R.id.tv_today)?.visibility = if (isToday) View.GONE else View.VISIBLE
    }

    var sdf = SimpleDateFormat("MMMM dd", DateUtil.DEFAULT_LOCALE)

    /**
     * Hero 区 ViewPager2 手势滑动埋点：开始拖动时记录起始天，
     * 静止时若当前天与起始天不同则上报一次。
     */
    private fun trackHeroSwipe(state: Int, currentItem: Int) { runCatching {
        // Only the first DRAGGING of a gesture records the start day, so a second drag before idle
        // keeps the original start.
        when (state) {
            // 开始拖动 → 记录本次滑动起始天
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                if (heroDragStartDay < 0) heroDragStartDay = currentItem
            }
            // 静止 → 起点有效且终点变化则上报一次滑动
            ViewPager2.SCROLL_STATE_IDLE -> {
                val startDay = heroDragStartDay
                // The start is reset on every idle. For example, start 30 and end 32 report (30,
                // 32), while ending back on 30 reports nothing.
                heroDragStartDay = -1
                if (startDay < 0 || currentItem == startDay) return
                HomeTrackV2Utils.pregnancyHeroSwipe(startDay, currentItem)
            }
        }
    }.onFailure {
        AppLog.devLog("trackHeroSwipe error: $it")
    } }

    /**
     * A unit change redraws every pager page through refreshUnit.
     */
    @Subcriber
    private fun updateUnit(msg: UpdateUnitMsg) {
        refreshUnit()
    }

    fun refreshUnit() {
        vpAdapter.notifyDataSetChanged()
    }

    /**
     * 检查月份/孕期状态
     */
    private fun checkDate(date: Date?) {
        // A record found for the date reloads the page with that record and date. Null opens the
        // mode-change dialog, whose yes action goes to HomePregnancyCheckDateListener with the
        // date, or now when the date is null.
        AppLog.devLog(" checkDate : ${DateUtil.getYYMMDDStr(date)}")
        val pregnancyInfo = HomeUtils.checkPeriodOrPregnancy(date)
        if (pregnancyInfo == null) {
            val changeModeDialog = HomeChangeModeDialog(requireContext(), false)

            changeModeDialog.show()
            changeModeDialog.setYesClick(HomePregnancyCheckDateListener(changeModeDialog, this, date ?: Date()))

        } else {
            setData(pregnancyInfo, date)
        }
    }

    @Subcriber
    private fun homeModuleRefresh(msg: HomeModuleMsg) {
        // Messages without a style or for another page type are ignored. Matching module adapters
        // redraw after 200ms; the post goes through rvTopic, so nothing is redrawn while rvTopic
        // is null.
        msg.moduleStyle ?: return
        if (msg.type != pageType) return
        val count = rvAdapter?.adaptersCount ?: 0
        for (i in 0 until count) {
            val adapter = rvAdapter?.findAdapterByIndex(i)
            if (adapter != null && adapter is HomeNewBaseAdapter) {
                if (TextUtils.equals(adapter.moduleStyle, msg.moduleStyle)) {
                    rvTopic?.postDelayed(Runnable { adapter.notifyDataSetChanged() }, 200)
                }
            }
        }
    }

    @Subcriber
    private fun onPCOSEvent(event: PCOSEvent) {
        // Any PCOS event redraws the whole list.
        AppLog.devLog("dev HomePregnancyFragment PCOSEvent received")
        rvAdapter?.notifyDataSetChanged()
    }

    private val currentDay: Int
        get() {
            // The pager position used as the day index. It is 0 when the header or pager is
            // absent.
            val item = getVP2(header)?.currentItem ?: return 0
            return item
        }
    /**
     * True until the first setData that passes the early return. onDestroyView resets it, so a new
     * view requests modules again.
     */
    var isFirst: Boolean = true
    fun setData(pregnancyInfo: PregnancyInfo?, date: Date?) {

        // Stored before the guard, so onViewCreated can replay the call once rvAdapter exists.
        firstDate = date
        firstInfo = pregnancyInfo
        if (rvAdapter == null || pregnancyInfo == null) {
            return
        }
        // Recomputed on every call and set only for the current-state record. state_datetime is in
        // seconds, hence ×1000: same day gives 1, a past date gives 2, a future date stays 0.
        remindType = 0
        if (pregnancyInfo.isCurrentState) {
            val today = Date()
            val stateDate = Date(pregnancyInfo.state_datetime * 1000)
            if (DateUtil.isSameDay(today, stateDate)) {
                remindType = 1
            } else if (today.after(stateDate)) {
                remindType = 2
            }
        }
        vpAdapter.setData(pregnancyInfo)
        // Position of the date within the new record; the pager then jumps to it without
        // animation.
        val datePosition = vpAdapter.getDatePosition(date)

        val vp2 = getVP2(header)
        // 重置 Hero 滑动起点
        heroDragStartDay = -1
        vp2?.setCurrentItem(datePosition, false)

        // queryTopic is called directly because onPageSelected does not fire when the position is
        // unchanged, and its own call may be deferred.
        queryTopic(datePosition)
        rvScrollDy = 0
        view?.findViewById<RecyclerView>(R.id.rv)?.scrollToPosition(0)
        if (isFirst) {
            // 初次进入：请求首页模块并刷新
            HomeModuleUtils.queryHomeViewModules(pageType)
            moduleRefresh()
        }
        isFirst = false
        // The tracking globals hold today's day index and the LMP in millis, so they are updated
        // only when the shown date is today.
        if (DateUtil.isSameDay(date, Date())) {
            TrackCommonUtils.pregnancyDay = datePosition
            TrackCommonUtils.pregnancyLmpTimeMillis = pregnancyInfo.last_menstrual_period_datetime * 1000L
            AppLog.d("孕期第" + TrackCommonUtils.pregnancyDay + "天")
        }
        queryTip() // 设置了数据后重新查询提示
        checkPregnancyPageShown()
        refreshAnnouncementEntrance()
    }

    private fun refreshAnnouncementEntrance() {
        // Asks the repository about this user, mode and gestational week. The answer toggles the
        // pager's entrance and the header margins; the check runs from both setData and onResume.
        PregnancyAnnouncementEntranceRepository.check(
            MemData.userId,
            TrackCommonUtils.isPregnancy(),
            TrackCommonUtils.getGestationalWeekV2()
        ) { visible ->
            vpAdapter.setAnnouncementEntranceVisible(visible)
            applyAnnouncementEntranceSpacing(visible)
        }
    }

    private fun applyAnnouncementEntranceSpacing(visible: Boolean) {
        // Guarded because the answer may arrive after the view is gone. Visible gives a 24dp top
        // margin on the AI copy and a 24dp start margin on the topic block, otherwise 0; params
        // are reassigned only when the value changes.
        if (!isAdded || view == null) {
            return
        }
        val header = header ?: return
        val normalMargin = if (visible) {
            header.resources.getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_24_dp)
        } else {
            0
        }

        header.findViewById<View>(R.id.tv_ai_copy)?.let { view ->
            val params = view.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null && params.topMargin != normalMargin) {
                params.topMargin = normalMargin
                view.layoutParams = params
            }
        }
        header.findViewById<View>(R.id.ll_topic)?.let { view ->
            val params = view.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null && params.marginStart != normalMargin) {
                params.marginStart = normalMargin
                view.layoutParams = params
            }
        }
    }

    private fun queryBabyInfo() {
        // The baby info answer goes straight into the pager adapter; queryTopic requests it again
        // on every day change.
        presenter.getBabyInfoData {
            vpAdapter.setBabyInfoData(it)
        }
    }
    @Subcriber
    private fun refreshKick(msg: RefreshKickTrackerMsg) {
        refreshKick()
    }
    /**
     * Fetal heart data is re-queried for today, not for currentDate.
     */
    @Subcriber
    private fun refreshFetalHeart(msg: RefreshFetalHeartMsg) {
        functionAdapter.queryRecordFetalHeart(Date(), true)
    }
    /**
     * Public so the host can force a kick refresh; it queries today's kick record and forces the
     * reload.
     */
    fun refreshKick() {

        AppLog.devLog("refreshKick: ")
        functionAdapter.queryRecordKick(Date(), true)
    }
    /**
     * A contraction timer change only redraws the button row.
     */
    @Subcriber
    private fun refreshContractionTimer(msg: RefreshContractionTimerMsg) {
        functionAdapter.notifyDataSetChanged()
    }

    fun setWeightData(lbPounds: Int, lbKgs: Float) {
        // Also sets the vitamin check from today's record: a supplement value above 0 checks it,
        // and a missing record leaves it unchecked.
        val bt = callback?.getTodayBtrecord()
        functionAdapter.checkVTM = (bt?.dietarySupplement ?: 0) > 0
        functionAdapter.setWeightData(lbPounds, lbKgs)
    }

    fun setBBTText(bbtText: String?) {
        // Stores the BBT text on the adapter and redraws the row.
        functionAdapter.temperature = bbtText
        functionAdapter.notifyDataSetChanged()
    }

    private fun queryTopic(currentDay: Int) {
        // The day is capped at MAX_NUM_DAYS_PREGNANCY, e.g. 300 becomes 294, for topics and
        // content. Baby info and function data follow currentDate. The topic result is dropped
        // mid-scroll, and the second callback posts a popup state while the guide page shows.
        val min = currentDay.coerceAtMost(MAX_NUM_DAYS_PREGNANCY)
        presenter.queryTabTopic(min, {
            if (pageScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                return@queryTabTopic
            }
            refreshTopic()
        }, {
            if (GuideUtils.pregnancyPageShow()) {
                val state = HomeNewPopupMessageShowState()
                state.type = 1
                EventBus.getDefault().post(state)
            }

        })
        loadPregnancyContent(min)
        queryBabyInfo()
        functionAdapter.setShowData(currentDate)
        initRemind()
    }

    private fun refreshTopic() {
        // Tabs are rebuilt from the presenter list, and the whole block hides when the list is
        // empty. Adding the first tab selects it, which runs onTabSelected and shows its content;
        // the flag keeps that selection out of tab-switch tracking and is reset in finally, even
        // on exceptions.
        val topics = presenter.tapTopicList
        val tap = tapLayoutTopic ?: return
        val header = header
        if (header != null) {
            val group = header.findViewById<View>(R.id.ll_topic)
            if (group != null) {
                group.visibility = if (topics.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        isProgrammaticTabSelect = true
        try {
            tap.removeAllTabs()
            if (topics != null) {
                for (topic in topics) {
                    val tab = tap.newTab().setCustomView(R.layout.home_pregnancy_tab_item)
                    val customView = tab.customView
                    if (customView != null) {
                        val tv = customView.findViewById<TextView>(R.id.tv_name)

                        tv?.text = topic.tabName
                    }
                    val customView1 = tab.customView
                    if (customView1 != null) {
                        val vPoint = customView1.findViewById<View>(R.id.v_point)

                        vPoint?.visibility = if (topic.isRedDot) View.VISIBLE else View.GONE
                    }
                    tap.addTab(tab)
                }
            }
        } finally {
            isProgrammaticTabSelect = false
        }
    }

    private fun queryTip() {

        // Runs only after the server function list has arrived and while no guide page shows.
        // dotCount is today's position; below 42 nothing happens, so 41 returns and 42 continues.
        // Only the first four buttons are checked for weight and the original kick tracker.
        if (!queryFunctionResult || GuideUtils.pregnancyPageShow()) return

        val dotCount = vpAdapter.getDatePosition(Date())
        AppLog.devLog("queryTip: $dotCount")
        if (dotCount < 42) return
        var haveKick = false

        var haveWeight = false
        functionAdapter.data.forEachIndexed { index, it ->
            if (index < 4) {
                if (it.isWeight) {
                    haveWeight = true
                }
                if (it.isKickTracker) {
                    haveKick = true
                }
            }
        }
        presenter.queryPopup(dotCount, haveKick, haveWeight) {
            functionAdapter.showPopup()
        }
    }

    fun showGuideDialog(guide: MainTabGuide?, bean: HomeGuideBean?) {
        // Shown only when the presenter reports the first visit of the week and the guide page
        // applies. A pending checklist guide for a user who is not new shows alone. Otherwise the
        // given bean, the topic tabs (null when there are none), checklist, insights and community
        // are combined in that order.
        scrollDailyLog()
        if (presenter.queryWeeklyFirst && GuideUtils.pregnancyPageShow()) {
            val context = context ?: return
            if (!GuideUtils.newUserPregnancyShow() && GuideUtils.haveCheckListGuide()) {
                val dialog = HomePregnancyGuideDialog(context)
                dialog.addGuideBean(guide?.getTabGuideBean("Pregnancy_Check_List", "PREGNANCY_CHECK_LIST"))
                dialog.show()
                return
            }
            val topic = if ((tapLayoutTopic?.tabCount ?: 0) == 0) null else tapLayoutTopic
            val topicBean = GuideUtils.getBean(topic, 1.5f, "PREGNANCY_WEEKLY")
            val dialog = HomePregnancyGuideDialog(context)
            dialog.addGuideBean(bean)
            dialog.addGuideBean(topicBean)
            dialog.addGuideBean(guide?.getTabGuideBean("Pregnancy_Check_List", "PREGNANCY_CHECK_LIST"))
            dialog.addGuideBean(guide?.getTabGuideBean("Insights_Blog", "PREGNANCY_INSIGHTS"))
            dialog.addGuideBean(guide?.getTabGuideBean("Community", "PREGNANCY_COMMUNITY"))
            dialog.show()
        }
    }

    fun showFTCView() {
        // Reads the stored notice JSON; when it parses and its switch is on, the header shows
        // variant 2.
        if (ftcHeaderView == null || !isAdded || activity == null) {
            return
        }
        val ftcNoticeInfo = AppSp.getInstance().ftcNoticeInfo
        if (!TextUtils.isEmpty(ftcNoticeInfo)) {
            val bean = Gson().fromJson(ftcNoticeInfo, FTCNoticeInfo::class.java)
            if (bean != null && bean.showNoticeSwitch) {
                ftcHeaderView!!.showView(2, bean)
                return
            }
            if (ftcHeaderView!!.visibility == View.VISIBLE) {
            }
            return
        }
        if (ftcHeaderView!!.visibility == View.VISIBLE) {
        }
    }

    fun moduleRefresh() {
        // Rebuilds the whole list: clear, then setAdapters with the top header first and the
        // server modules after it. The modules' loading callback toggles the loading dialog;
        // content adapters reload for the current day and get the detail-opening click.
        val adapter = rvAdapter ?: return
        val topAdapter = topAdapter ?: return

        val adapters = HomeModuleUtils.getAdapters(pageType, adapterHelp, { showLoading ->
            if (showLoading == true) showLoadingDialog() else dismissLoadingDialog()
        })

        adapters.add(0, topAdapter)

        adapter.clear()
        adapter.setAdapters(adapters)

        loadPregnancyContent(currentDay)
        getPregnancyContentAdapter().forEach { adapter ->
            adapter.click = { insightTopic: HomepageTabArticles.ArticlesDTO ->
                jumpInsightDetail(insightTopic.tabId, insightTopic.id, insightTopic.topicId, null)
            }
        }
    }


    private fun rvHaveMore() {}

    private fun checkDayInTheFuture(): Boolean {
        // Shows the toast and returns true only for a future day; today and past days pass.
        if (todayDifference() > 0) {
            FormatUtil.showToast(context, requireContext().resources.getString(com.taltedex.taltedex.common.biz.R.string.common_your_cannot_edit_future_data), 0)
            return true
        }
        return false
    }

    private fun todayDifference(): Long {
        // Both dates are truncated to local midnight and subtracted in millis, so tomorrow is
        // about 86,400,000, today is 0 and yesterday is negative. Only the sign and zero are used
        // by callers.
        val today = LocalDateTime.now()
            .let { now -> LocalDateTime(now.year, now.monthOfYear, now.dayOfMonth, 0, 0, 0) }.toDate()
        val dateTime = LocalDateTime.fromDateFields(currentDate)
            .let { data -> LocalDateTime(data.year, data.monthOfYear, data.dayOfMonth, 0, 0, 0) }.toDate()
        return dateTime.time - today.time
    }

    private fun scrollDailyLog() {}

    private fun shareStory(pregnancyShareStory: HomepageShareStory) {
        // The banner shows when its content is non-empty, and the PV is sent 2 seconds later.
        // Closing writes 0 to the change flag; tapping opens the story URL.
        val header = header ?: return
        val cl = header.findViewById<View>(R.id.ll_share_story) ?: return
        val empty = TextUtils.isEmpty(pregnancyShareStory.content)
        if (!empty) {
            cl.postDelayed({ TrackerUtils.trackEvent("Preg/ShareStory/PV") }, 2000)
        }
        cl.visibility = if (empty) View.GONE else View.VISIBLE
        val ivClose = cl.findViewById<View>(R.id.iv_share_story)
        ivClose.setOnClickListener {
            cl.visibility = View.GONE
            UserInfoSp.getInstance().putInt("KEY_CHANGE_PREGNANCY_FLAG", 0)
            TrackerUtils.trackEvent("Preg/ShareStory/Close")
            HomeTrackV2Utils.pregnancyShareStoryBannerClose()
        }
        cl.setOnClickListener {
            BaseHelp().onTypeClick("", pregnancyShareStory.url, context)
            TrackerUtils.trackEvent("Preg/ShareStory/Click")
        }
    }

    private fun switchTTC(userText: SwitchTTCResp?) {

        // The banner shows when the text is non-empty. Closing records that the user no longer
        // chose pregnancy as new; tapping opens the mode dialog, whose continue button opens the
        // status-change page with fromType 1.
        val header = header ?: return
        val cl = header.findViewById<LinearLayout>(R.id.ll_switch_ttc) ?: return
        val empty = TextUtils.isEmpty(userText?.text)
        if (!empty) {
            TrackerUtils.trackEvent("Preg/Home/SwitchMode/PV")
        }
        cl.visibility = if (empty) View.GONE else View.VISIBLE
        val ivClose = cl.findViewById<View>(R.id.iv_close_switch_ttc)
        ivClose.setOnClickListener {
            cl.visibility = View.GONE
            MainUtils.saveNewUserSelectPregnancy(false)
            TrackerUtils.trackEvent("Preg/Home/SwitchMode/Close")
        }
        val tvText = cl.findViewById<TextView>(R.id.tv_switch_ttc)
        tvText.text = userText?.text ?: ""
        cl.setOnClickListener {
            val changeModeDialog = HomeChangeModeDialog(requireContext(), false, 1)
            changeModeDialog.show()
            changeModeDialog.setYesClick { home ->
                FlutterPage.openFlutterPage("/pregnant/changestatus").withString("fromType", "1").navigation(context)
                changeModeDialog.dismiss()
                TrackerUtils.trackEvent("Preg/Home/SwitchMode/Popup/Continue")
            }
            changeModeDialog.setText(com.taltedex.taltedex.common.biz.R.string.pregnant_p_degihba)
            TrackerUtils.trackEvent("Preg/Home/SwitchMode/Click")
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The shown date is saved in millis under CURRENT_TIME, and onViewCreated restores it.
        super.onSaveInstanceState(outState)
        currentDate?.let { outState.putLong(CURRENT_TIME, it.time) }
    }

    override fun onPause() {
        super.onPause()
        // 离开本页：重置露出状态，下次回到本页重新补报 PV
        lastPregnancyPageShown = false
    }

    override fun onDestroyView() {
        // 移除布局监听
        runCatching {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(pregnancyPageShownLayoutListener)
        }.onFailure { AppLog.devLog("removeOnGlobalLayoutListener error: $it") }
        lastPregnancyPageShown = false
        isFirst = true
        super.onDestroyView()
        presenter.dispose()
        rvTopic?.clearOnScrollListeners()
        view?.findViewById<RecyclerView>(R.id.rv)?.clearOnScrollListeners()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        // Order on resume: kick refresh if pending, tips, module refresh, then optional AI copy.
        // The instance is then stored as a weak reference, so a destroyed fragment can still be
        // collected and a paused one answers false through isResumed. Visibility and announcement
        // checks run last.
        super.onResume()
        if (clickKick) {
            functionAdapter.notifyKick()
        }
        clickKick = false
        queryTip()
        HomeModuleUtils.refresh(pageType)
        // 每次回到首页刷新一次 AI 文案
        if (AI_COPY_ENABLED_IN_PREGNANCY) {
            aiCopyPvPeriodId++
            applyAiCopy()
        }
        // 记录当前实例，供 isPregnancyHomeOnScreen 判断
        resumedInstance = WeakReference(this)
        checkPregnancyPageShown()
        refreshAnnouncementEntrance()
    }

    fun pagePVTrackV2(triggerEvent: String?) {
        // Sends page_viewed with the trigger as object type under this page's scenario and page
        // names.
        TrackerUtilsV2.trackEventPV(
            eventName = "page_viewed",
            objectName = "Menu",
            objectType = triggerEvent,
            scenarioName = getScenarioName(),
            pageName = getPageName()
        )
    }

    override fun getScenarioName(): String? = "Pregnancy Homepage"

    override fun getPageName(): String? = "Pregnancy Homepage"

    companion object {
        /**
         * Upper bound for the day index passed to topic and content queries in queryTopic.
         */
        @JvmStatic
        val MAX_NUM_DAYS_PREGNANCY = 294

        /**
         * Bundle key for the shown date's millis, written in onSaveInstanceState and read in
         * onViewCreated.
         */
        @JvmStatic
        val CURRENT_TIME = "currentTime"

        /** 最近一次 onResume 的实例（弱引用），供 isPregnancyHomeOnScreen 判断首页是否露出 */
        private var resumedInstance: WeakReference<HomePregnancyFragment>? = null

        /** 对外：孕期首页当前是否在屏上露出；无实例或异常时返回 false */
        @JvmStatic
        fun isPregnancyHomeOnScreen(): Boolean = runCatching {
            (resumedInstance?.get()?.isPregnancyPageOnScreen() == true)
        }.getOrElse { false }
    }
}
