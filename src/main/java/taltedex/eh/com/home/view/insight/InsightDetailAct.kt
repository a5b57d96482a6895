/*
 * Displays a set of insight articles as swipeable pages in a ViewPager2 with tabs, where each page
 * is a web view that loads an article URL, and draws a membership overlay that blocks the content
 * when the pregnancy gate is locked. onCreate reads the dark-mode extra and inflates the binding,
 * then initView wires the adapter, tabs and page callback, and initData asks the presenter for
 * data. The presenter reports back through queryDetailSuccess or error, which set `type` and
 * refresh the adapter, and `type` decides the page count and view types. The gate overlay is
 * refreshed on resume and after a successful load, and page-viewed tracking goes through
 * pageViewedGate.
 */
package taltedex.eh.com.home.view.insight

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.taltedex.taltedex.common.biz.api.entity.response.insight.InsightDetailResp
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateType
import com.taltedex.taltedex.common.biz.utils.OpenType
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import com.taltedex.taltedex.common.biz.view.EHWebView
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.databinding.HomeActInsightDetailBinding
import taltedex.eh.com.home.utils.HomeTrackV2Utils
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity
import taltedex.eh.com.utillibrary.util.DarkModeUtils
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

@Route(path = "/home/InsightDetailAct")
class InsightDetailAct : BaseActivity(), IView {

    /**
     * The presenter gets this activity as its IView, so its results come back through
     * queryDetailSuccess and error.
     */
    private val presenter = InsightDetailPresenter(this)
    /**
     * Decides whether a page-viewed event should be sent; it returns tracking params or null.
     */
    private val pageViewedGate = InsightDetailPageViewedGate()

    private lateinit var binding: HomeActInsightDetailBinding

    /**
     * Set in onCreate; onDestroy reports the difference from it as the stay duration in
     * milliseconds.
     */
    private var enterTime: Long = 0

    /**
     * The adapter depends on this value: -1 gives one error page, 0 gives no pages, and any other
     * value (1 after success) gives one page per item, or a single empty page when there are no
     * items.
     */
    private var type = 0;// -1 error 0 loading 1 success
    /**
     * The adapter and the tab mediator read this same instance, so queryDetailSuccess refills it
     * in place instead of replacing it.
     */
    private var datas = arrayListOf<InsightDetailResp>()
    private var isDarkMode = false


    /**
     * With no "id" extra, returns the first item flagged isSelected; otherwise returns the first
     * item whose id matches. It falls back to 0, so for id "b" among items a, b, c it returns 1.
     * On a match with a non-empty "scroll" extra, getUrl is called with a scroll param, but this
     * only takes effect if that item has no cached localUrl yet.
     */
    private fun getSelectIndex(): Int {
        val id = intent.getStringExtra("id").orEmpty()
        datas.forEachIndexed { index, detailResp ->
            if (TextUtils.isEmpty(id)) {
                if (detailResp.isSelected) {
                    return index
                }
            } else {
                if (TextUtils.equals(detailResp.id, id)) {
                    val scroll = intent.getStringExtra("scroll").orEmpty()
                    if (scroll.isNotEmpty()) {
                        getUrl(detailResp, "scroll=${scroll}")
                    }
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Returns "" for null. Otherwise it builds a relative article path from the id and the dark
     * flag, resolves it through ResourceRequestUtil, and caches the result in resp.localUrl; later
     * calls return the cache and ignore param.
     */
    private fun getUrl(resp: InsightDetailResp?, param: String? = null): String {
        if (resp == null) return ""
        if (TextUtils.isEmpty(resp.localUrl)) {
            val url = "pregnancy/articleDetail?id=${resp.id}&isDarkMode=${isDarkMode}"
            resp.localUrl = ResourceRequestUtil.getInstance().getUsableH5Path(url, param)
        }

        return resp.localUrl
    }

    /**
     * A "isFromRoute" extra selects a query by day count (default 0); otherwise it queries by
     * tabId and topicId, and missing extras become empty strings. The error page's retry button
     * also calls this.
     */
    private fun initData() {
        if (intent.getBooleanExtra("isFromRoute", false)) {
            presenter.queryDay(intent.getIntExtra("days", 0))
        } else {
            presenter.queryDetail(
                intent.getStringExtra("tabId").orEmpty(), intent.getStringExtra("topicId").orEmpty()
            )
        }
    }

    /**
     * Must run after binding is inflated. It applies the dark palette only when isDarkMode is set,
     * then installs the adapter, tabs, page callback and gate overlay.
     */
    private fun initView() {
        if (isDarkMode) {
            binding.flBg.setBackgroundColor(Color.parseColor("#292929"))
            binding.tvTitle.setTextColor(Color.WHITE)
            binding.ivBack.setColorFilter(Color.WHITE)

            binding.viewHeaderLine.setBackgroundColor(Color.parseColor("#292929"))
            binding.tabLayout.setBackgroundColor(Color.parseColor("#292929"))
            binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#477EEB"))
            binding.tabLayout.setTabTextColors(
               Color.parseColor("#61FFFFFF"),
                Color.parseColor("#477EEB")
            )
            binding.vLine.setBackgroundColor(Color.parseColor("#525252"))
            binding.gateOverlay.setBackgroundResource(
                AppResources.drawable.home_pregnancy_weekly_unlock_overlay_dark
            )
            binding.gateTitle.setTextColor(Color.parseColor("#8EA8FF"))
            binding.gateContent.setTextColor(Color.parseColor("#D6D6D6"))
        }
        // The adapter holds no data of its own and reads `type` and `datas` directly, so every
        // change to either must be followed by notifyDataSetChanged.
        binding.vp2.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun getItemCount(): Int {
                return when (type) {
                    -1 -> 1
                    0 -> 0
                    else -> {
                        // For example, three loaded items give three pages, and a successful but
                        // empty load still gives one empty page.
                        if (datas.isEmpty()) 1 else datas.size
                    }
                }
            }

            override fun getItemViewType(position: Int): Int {
                // View types are -1 for error, -2 for empty, 1 for an item without access, and 0
                // (the default from super) for a web page.
                return when (type) {
                    -1 -> -1
                    else -> {
                        if (datas.isEmpty()) {
                            -2
                        } else {
                            val detailResp = datas.getOrNull(position)
                            if (detailResp != null && !detailResp.isAccess) 1 else super.getItemViewType(position)
                        }
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = when (viewType) {
                    -2 -> {
                        LayoutInflater.from(parent.context).inflate(R.layout.util_layout_empty_view, parent, false)
                    }
                    -1 -> {
                        LayoutInflater.from(parent.context).inflate(R.layout.util_layout_error_view_new, parent, false).apply {
                            // The retry button does not reset `type`, so the error page stays
                            // until the presenter calls back.
                            findViewById<View>(AppResources.id.btn_try_again).setOnClickListener {
                                initData()
                            }
                        }
                    }
                    1 -> {
                        LayoutInflater.from(parent.context).inflate(AppResources.layout.home_pregnancy_topic_item_error, parent, false)
                    }
                    else -> {
                        EHWebView(parent.context).apply {
                            setLoadHeight(false)
                            setShowProgress(false)
                            this.setVP2Parent(true)
                            setNeedShowLoading(true)
                        }
                    }
                }
                // ViewPager2 requires its pages to fill it completely, so every view type gets
                // match_parent in both dimensions.
                view.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )

                return object : RecyclerView.ViewHolder(view) {

                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Only web pages need binding. Holders are recycled across positions, so the old
                // page is cleared before the new URL loads.
                when (holder.itemViewType) {
                    0 -> {
                        val data = datas.getOrNull(position)
                        val webView = holder.itemView as EHWebView
                        val url = getUrl(data)
                        webView.clear()
                        webView.loadUrl(url)
                        webView.setNeedShowLoading(true)
                        webView.showLoadingBg()
                    }
                }
            }

        }

        // Creates one tab per adapter item; the error and empty pages get a blank label because
        // they have no item.
        TabLayoutMediator(binding.tabLayout, binding.vp2) { tab, position ->
            tab.text = datas.getOrNull(position)?.topName ?: ""
        }.attach()

        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The error and empty pages have no item, so they skip the view recording and the
                // tracking.
                val data = datas.getOrNull(position) ?: return
                presenter.articleViews(data.id)
                TrackerUtils.trackEvent(
                    "Preg/Detail/Tab/Click", mapOf(
                        "Tab" to data.tabId, "Title" to data.id
                    )
                )
                // Switching pages changes which item's access is checked, so the page-viewed
                // report is evaluated again.
                reportPageViewedIfNeeded(
                    MembershipFeatureGateManager.shouldLock(MembershipFeatureGateType.PREGNANCY)
                )
            }

        })
        updateGateOverlay()
    }

    /**
     * Passes the lock state, whether a successful load produced items, and whether the current
     * page's item has access; tracking fires only when the gate returns params.
     */
    private fun reportPageViewedIfNeeded(isLocked: Boolean) {
        val data = datas.getOrNull(binding.vp2.currentItem)
        pageViewedGate.onGateEvaluated(
            isLocked,
            type == 1 && datas.isNotEmpty(),
            data?.isAccess == true
        )?.let { params ->
            HomeTrackV2Utils.pregnancyWeeklyTrimesterContentPageViewed(params)
        }
    }

    /**
     * Reads the lock state fresh each time, so a membership change is picked up on resume. When
     * locked, it shows the overlay, blocks swiping, hides the pager from accessibility, and makes
     * both the overlay and the CTA open the paywall. When unlocked, it removes the listeners.
     */
    private fun updateGateOverlay() {
        val isLocked = MembershipFeatureGateManager.shouldLock(
            MembershipFeatureGateType.PREGNANCY
        )
        binding.gateOverlay.isVisible = isLocked
        binding.vp2.isUserInputEnabled = !isLocked
        binding.vp2.importantForAccessibility = if (isLocked) {
            android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            android.view.View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
        binding.gateOverlay.setOnClickListener(
            if (isLocked) {
                android.view.View.OnClickListener {
                    MembershipFeatureGateManager.openPregnancyPaywallIfLocked(
                        this,
                        "PREGNANCY_WEEKLY_TRIMESTER_LOCKED_CONTENT",
                        "256"
                    )
                }
            } else {
                null
            }
        )
        binding.gateCta.setOnClickListener(
            if (isLocked) {
                android.view.View.OnClickListener {
                    // Only the CTA tracks a click and opens the paywall with OpenType.ACTIVE; a
                    // tap on the overlay opens it without either.
                    HomeTrackV2Utils.pregnancyWeeklyTrimesterContentCtaClick()
                    MembershipFeatureGateManager.openPregnancyPaywallIfLocked(
                        this,
                        "PREGNANCY_WEEKLY_TRIMESTER_LOCKED_CONTENT",
                        "256",
                        OpenType.ACTIVE
                    )
                }
            } else {
                null
            }
        )
        reportPageViewedIfNeeded(isLocked)
    }

    /**
     * Hides the tabs and shows a single error page through the adapter.
     */
    override fun error() {
        type = -1
        binding.tabLayout.isGone = true
        // The divider always follows the tab layout's visibility.
        binding.vLine.visibility = binding.tabLayout.visibility
        binding.vp2.adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reads the current item after super returns and skips tracking when there is no item, as
        // on the error or empty page.
        val data = datas.getOrNull(binding.vp2.currentItem) ?: return
        TrackerUtils.trackEvent(
            "Preg/Detail/Back", mapOf(
                "Tab" to data.tabId, "Title" to data.id
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before initView and before any getUrl call, because both use it.
        isDarkMode = intent.getBooleanExtra("isDarkMode", false)
        if (isDarkMode) {
            StatusbarColorUtils.setStatusBarBgColor(this@InsightDetailAct, Color.parseColor("#292929"), false)
        } else {

            StatusbarColorUtils.setStatusBarBgColor(
                this@InsightDetailAct,
                ContextCompat.getColor(this, R.color.surface_primary), !DarkModeUtils.isNightMode(this)
            );
        }
        binding = HomeActInsightDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { this.onBackPressed() }
        TaltedexEdgeToEdgeUtils.edgeToView(binding.root);

        enterTime = System.currentTimeMillis()

        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        TrackerUtils.trackEvent(
            "PageStay/PregDetail/Time", mapOf("Duration" to (System.currentTimeMillis() - enterTime).toString())

        )
    }

    override fun onResume() {
        super.onResume()
        // The overlay reads views from binding, so it is refreshed only once binding exists.
        if (::binding.isInitialized) {
            updateGateOverlay()
        }
    }

    override fun queryDetailSuccess() {
        type = 1
        datas.clear()
        // A null presenter result leaves the list empty, which shows the empty page.
        presenter.data?.let { datas.addAll(it) }

        binding.vp2.adapter?.notifyDataSetChanged()
        // Tabs and their divider are hidden when there is at most one item.
        binding.tabLayout.isGone = datas.size <= 1
        binding.vLine.visibility = binding.tabLayout.visibility

        binding.tvTitle.text = datas.firstOrNull()?.topicName.orEmpty()

        val index = getSelectIndex()
        // Jumps to the chosen page without animation; the overlay update that follows also reports
        // the page view, since `type` is now 1.
        binding.vp2.setCurrentItem(index, false)
        updateGateOverlay()
    }

}
