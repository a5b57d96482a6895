/*
 * Drives the AskAI greeting area of the V4 home page. For each date it decides between local copy
 * and AI copy, plays a typewriter animation while the AI copy loads, renders the result with click
 * routing, and reports view and click events. apply is the entry point: it runs the helper's
 * precheck, then requestAi, whose result callback is gated by an arrivalGate token and by date
 * checks, so stale results are dropped or redrawn from the cache. inAiFlow, bodySource,
 * typewriter, lastMode and the pending justLogged signals are shared across these steps. init runs
 * once the top view exists, onResume opens a new PV period, and onDestroyView stops the animation.
 */
package taltedex.eh.com.home.view.home.v4

import android.content.Context
import android.os.SystemClock
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.R
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.v2.HomeAiCopyBinder
import taltedex.eh.com.home.view.home.v2.HomeAiCopyHelper
import taltedex.eh.com.home.view.home.v2.HomeAiCopyLinkPolicy
import taltedex.eh.com.home.view.home.v2.HomeAiCopySignals
import taltedex.eh.com.home.view.home.v2.HomeAiCopyTypewriter
import taltedex.eh.com.utillibrary.util.DateUtil
import java.util.Date

/**
 * V4 主页的 AskAI 问候区编排器。
 */
class HomeV4AskAiController(private val host: Host) {

    /**
     * 宿主向控制器暴露的接口。
     */
    interface Host {
        fun context(): Context?
        fun isAlive(): Boolean
        fun isVisibleToUser(): Boolean
        /**
         * The date the page currently shows; it is compared with the request date and with the
         * device's today.
         */
        fun currentDate(): Date
        /**
         * Root for every view lookup here; when it is null, each lookup returns null and the
         * caller bails out or skips that view.
         */
        fun topView(): View?
        fun dayTestList(dto: DayUnitDSOutput?): HomeRevisionPresenter.DayTestList?
        fun refreshTop()
        fun onRecordPeriod()
        fun onRecordBbt()
        fun onRecordSex()
    }

    /**
     * Holds eligibility, the current cached copy and request sending; shared by the request, link
     * refresh, avatar and tracking paths.
     */
    private val aiCopyHelper = HomeAiCopyHelper()
    // 每次 onResume 递增，作为 PV 去重 key 的一部分
    private var pvPeriodId = 0
    /**
     * Last reported PV key; it is reset to null on fallback so the next successful render reports
     * again.
     */
    private var lastPvKey: String? = null
    // 待随下一次 AI copy 请求带上的 justLogged 信号
    private val pendingJustLogged = LinkedHashSet<String>()
    // 加载期间的打字机动画，按需创建并复用
    private var typewriter: HomeAiCopyTypewriter? = null
    // 当前 body 来源；决定 sparkle / 免责声明 / chevron 的可见性
    private var bodySource: HomeV4AskAiLogic.BodySource = HomeV4AskAiLogic.BodySource.LOCAL
    // 是否处于 AI 文案流；requestAi 时置 true，showLocal 时清除
    private var inAiFlow = false
    // 反陈旧请求 token（见 HomeV4AskAiLogic.ArrivalGate）
    private val arrivalGate = HomeV4AskAiLogic.ArrivalGate()
    // 最近一次请求的 mode，用于点击埋点的 Mode 维度
    private var lastMode: String? = null

    /**
     * 开启新一轮 PV 去重周期。
     */
    fun onResume() {
        // A new period id changes every PV key, so the same text is reported once more after each
        // resume.
        pvPeriodId++
    }

    /**
     * 停止正在播放的打字机动画。
     */
    fun onDestroyView() {
        typewriter?.stop()
        // Dropping the instance makes the next requestAi build a fresh typewriter on the current
        // description view.
        typewriter = null
    }

    /**
     * 记录 justLogged 信号，随下一次 AI copy 请求一并带上。
     */
    fun markJustLogged(signal: String) {
        // The set ignores duplicate signals and keeps them in insertion order; requestAi takes and
        // clears them all.
        pendingJustLogged.add(signal)
    }

    /**
     * 满足 AI copy 资格时让宿主刷新顶部区域。
     */
    fun refreshTopIfEligible() {
        if (aiCopyHelper.isEligible) {
            host.refreshTop()
        }
    }

    /**
     * Returns null when the host has no top view or the id is not found in it.
     */
    private fun <T : View> view(viewId: Int): T? = host.topView()?.findViewById(viewId)

    /** 问候区描述文本；视图不可用时返回 null。 */
    private fun tvDesc(): TextView? = view<TextView>(R.id.tv_desc)

    /** 渲染 AI 文案：bodySource 切到 AI，绑定片段 / 卡片点击并上报曝光。 */
    private fun renderAiCopy(
        tvName: TextView,
        tvDesc: TextView,
        resp: HomeAiCopyResp,
        mode: String?,
        ctx: HomeAiCopyReq,
    ) {
        // A null description renders nothing and leaves the body source unchanged.
        val text = resp.description ?: return
        showBodySource(HomeV4AskAiLogic.BodySource.AI)
        // Judging by the click areas they report, the first lambda handles a segment click and the
        // second a card click; the last argument tells the binder whether the response is a
        // product link.
        HomeAiCopyBinder.renderDescription(
            tvDesc,
            text,
            {
                trackClick(resp, mode, clickArea = "Segment")
                // Goal routing can call back to record actions, ask for a link-only refresh, or
                // mark a product as opened.
                HomeAiCopyBinder.routeGoal(
                    host.context(), resp,
                    HomeAiCopyBinder.GoalHandlers(
                        { host.onRecordPeriod() },
                        { host.onRecordBbt() },
                        { host.onRecordSex() }
                    ),
                    { refreshAiCopyLink(resp, ctx, tvName, tvDesc, mode) },
                    { aiCopyHelper.markProductOpened(it) }
                )
            },
            {
                trackClick(resp, mode, clickArea = "Card")
                HomeAiCopyBinder.openAskAi(host.context(), resp.prefillQuestion)
            },
            HomeAiCopyLinkPolicy.isProductLink(resp),
        )
        // 标题点击同样打开 AskAI 并预填问题
        tvName.setOnClickListener {
            trackClick(resp, mode, clickArea = "Card")
            HomeAiCopyBinder.openAskAi(host.context(), resp.prefillQuestion)
        }
        // Tracking runs after binding, so every successful render, including redraws, goes through
        // PV dedup.
        trackPvIfNew(resp, mode, text)
    }

    /** 仅刷新 AI 文案中的链接；结果落地后打开链接或就地重绘。 */
    private fun refreshAiCopyLink(
        resp: HomeAiCopyResp,
        ctx: HomeAiCopyReq,
        tvName: TextView,
        tvDesc: TextView,
        mode: String?,
    ) {
        // The outcome may land later, so it is applied only if the host is alive and visible, the
        // description is shown, and the flow is still AI on today's date.
        aiCopyHelper.refreshLinkOnly(ctx, resp) { outcome ->
            // 回调落地时重新判断是否仍应处理
            val landsOnLiveView = HomeV4AskAiLogic.linkRefreshLands(
                host.isAlive(), host.isVisibleToUser(), tvDesc.isShown,
                inAiFlow && DateUtil.isSameDay(host.currentDate(), Date()),
            )
            if (!landsOnLiveView) return@refreshLinkOnly
            // Open passes the refreshed response to the binder; Redraw renders it again, which
            // re-runs PV tracking.
            when (outcome) {
                is HomeAiCopyLinkPolicy.LinkRefreshOutcome.Open ->
                    HomeAiCopyBinder.openServerLink(
                        host.context(), outcome.resp,
                    ) { aiCopyHelper.markProductOpened(it) }
                // 用刷新后的文案就地重绘
                is HomeAiCopyLinkPolicy.LinkRefreshOutcome.Redraw -> renderAiCopy(tvName, tvDesc, outcome.resp, mode, ctx)
            }
        }
    }

    /** 按日期和当日数据决定显示本地文案还是请求 AI 文案。 */
    fun apply(date: Date, dto: DayUnitDSOutput?) {
        // Without the title or the description view nothing is applied.
        val tvName = view<TextView>(R.id.tv_name) ?: return
        val tvDesc = tvDesc() ?: return
        // 先按当前宽度适配标题字号
        fitTitle()
        // Compared with the device clock, not with the page's current date.
        val isToday = DateUtil.isSameDay(date, Date())
        val hasConfirmedCycle = HomeAiCopySignals.hasAnyConfirmedCycle()
        // The logic class picks LOCAL or AI entry from today-ness, data presence and
        // confirmed-cycle state; LOCAL never touches the helper.
        if (HomeV4AskAiLogic.entry(isToday, dto != null, hasConfirmedCycle) == HomeV4AskAiLogic.Entry.LOCAL) {
            showLocal(tvName, tvDesc)
            return
        }

        // The precheck callback can arrive after teardown or after the page changed day, which the
        // checks below catch.
        aiCopyHelper.ensurePrecheck { eligible ->
            // 宿主已销毁则不再处理
            if (!host.isAlive()) return@ensurePrecheck
            // Falls back to local copy when the user is not eligible or the page no longer shows
            // the requested day.
            if (HomeV4AskAiLogic.afterPrecheck(eligible, stillOnRequestDay(date)) == HomeV4AskAiLogic.AfterPrecheck.LOCAL) {
                showLocal(tvName, tvDesc)
                return@ensurePrecheck
            }
            requestAi(tvName, tvDesc, date, dto)
        }
    }

    /** 组装请求并发起 AI 文案刷新；结果按发起时的 token 和日期决定采纳、按缓存重绘或丢弃。 */
    private fun requestAi(tvName: TextView, tvDesc: TextView, currentDate: Date, dto: DayUnitDSOutput?) {
        // The title text is captured before loading as the fallback mode; the description text is
        // what fallback and discard restore.
        val fallbackMode = tvName.text?.toString()
        val originalDesc = tvDesc.text?.toString()
        // Set before the request, so the arrival and link-refresh checks treat this as an AI flow.
        inAiFlow = true
        showBodySource(HomeV4AskAiLogic.BodySource.AI_LOADING)
        val ctx = aiCopyHelper.buildRequest(dto, host.dayTestList(dto), currentDate, fallbackMode, originalDesc)
        lastMode = ctx.mode
        // 记录发起时的 token，结果落地时用于判断是否过期
        val token = arrivalGate.current()
        // The snapshot is taken and the list cleared, so each signal goes with exactly one
        // request; signals marked later wait for the next apply.
        val pending = pendingJustLogged.toList().also { pendingJustLogged.clear() }
        // The loading text depends on the sensitive state and on whether signals are sent; an
        // existing typewriter is reused and restarted with the helper's timeout.
        val onStart: () -> Unit = {
            val copyRefresh = HomeV4AskAiLogic.loadingText(
                aiCopyHelper.isSensitiveState(ctx),
                pending.isNotEmpty()
            )
            val loadingText = when (copyRefresh) {
                HomeV4AskAiLogic.LoadingText.JUST_LOGGED -> tvDesc.context.getString(com.taltedex.taltedex.common.biz.R.string.home_ai_copy_loading_just_logged)
                HomeV4AskAiLogic.LoadingText.MODE -> tvDesc.context.getString(HomeAiCopyBinder.loadingTextRes(ctx.mode))
            }
            val tw = typewriter ?: HomeAiCopyTypewriter(tvDesc)
            tw.start(loadingText, originalDesc, aiCopyHelper.loadingTimeoutMs())
            typewriter = tw
        }
        // Results for a dead host are ignored; otherwise arrival decides adopt, cache redraw or
        // discard from the token captured at request time.
        val onResult: (HomeAiCopyResp?) -> Unit = { resp ->
            if (host.isAlive()) {
                when (arrival(token, currentDate)) {
                    HomeV4AskAiLogic.Arrival.ADOPT -> {
                        // The loading animation is stopped before the final text is written.
                        typewriter?.stop()
                        // result gets true only for a non-null usable response, which the AI
                        // branch's non-null assertion relies on.
                        when (HomeV4AskAiLogic.result(resp?.isUsable() == true)) {
                            HomeV4AskAiLogic.Result.AI -> renderAiCopy(tvName, tvDesc, resp!!, ctx.mode, ctx)
                            HomeV4AskAiLogic.Result.FALLBACK_LOCAL -> {
                                // Fallback restores the pre-loading description and removes the AI
                                // click bindings.
                                tvDesc.text = originalDesc
                                clearAiCopyClick(tvName, tvDesc)
                                // 清空 PV key，后续成功渲染可再次上报
                                lastPvKey = null
                                showBodySource(HomeV4AskAiLogic.bodySource(HomeV4AskAiLogic.Result.FALLBACK_LOCAL))
                            }
                        }
                    }
                    // A cache redraw uses the helper's current copy instead of this response.
                    HomeV4AskAiLogic.Arrival.RERENDER_FROM_CACHE ->
                        rerenderFromCache(tvName, tvDesc, originalDesc, ctx.mode, ctx)
                    HomeV4AskAiLogic.Arrival.DISCARD -> {
                        // 丢弃过期结果；若打字机仍在播放则恢复原文案
                        val tw = typewriter
                        // stop returns true only while the animation still plays; only then is the
                        // original text restored, so finished text is left as it is.
                        if (tw?.stop() == true) tvDesc.text = originalDesc
                    }
                }
            }
        }
        // A request with justLogged signals goes through refreshAfterLog; otherwise it is a plain
        // refresh.
        if (pending.isNotEmpty()) {
            aiCopyHelper.refreshAfterLog(ctx, pending, onStart, onResult)
        } else {
            aiCopyHelper.refresh(ctx, onStart, onResult)
        }
    }

    /** 按缓存中的最新文案重绘；无缓存时回到本地态。 */
    private fun rerenderFromCache(
        tvName: TextView,
        tvDesc: TextView,
        originalDesc: String?,
        fallbackMode: String?,
        ctx: HomeAiCopyReq,
    ) {
        // 先停掉打字机，仍在播放时恢复原文案
        val tw = typewriter
        // Same stop-and-restore as the discard path.
        if (tw?.stop() == true) tvDesc.text = originalDesc
        val cached = aiCopyHelper.currentCopy()
        // cacheRerender gets whether a cached copy exists, and the AI branch's non-null assertion
        // depends on that.
        val reshown = HomeV4AskAiLogic.cacheRerender(cached != null)
        when (reshown) {
            // fallbackMode here is the mode of the request that triggered the redraw.
            HomeV4AskAiLogic.CacheRerender.AI -> renderAiCopy(tvName, tvDesc, cached!!, fallbackMode, ctx)
            HomeV4AskAiLogic.CacheRerender.LOCAL -> showLocal(tvName, tvDesc)
        }
    }

    /** 切回本地文案：停打字机、作废在途请求并清除 AI 文案点击。 */
    private fun showLocal(tvName: TextView, tvDesc: TextView) {
        typewriter?.stop()
        arrivalGate.invalidate() // 使在途请求的结果失效
        // With inAiFlow false, pending link-refresh outcomes fail linkRefreshLands and are
        // dropped.
        inAiFlow = false
        showBodySource(HomeV4AskAiLogic.BodySource.LOCAL)
        clearAiCopyClick(tvName, tvDesc)
    }

    /** 当前页是否仍是请求发出时的那一天。 */
    private fun stillOnRequestDay(requestDate: Date): Boolean {
        val current = host.currentDate()
        // The logic gets two checks: the page still shows the request day, and the page shows
        // today.
        return HomeV4AskAiLogic.stillOnRequestDay(DateUtil.isSameDay(current, requestDate), DateUtil.isSameDay(current, Date()))
    }

    private fun arrival(requestToken: Int, requestDate: Date): HomeV4AskAiLogic.Arrival {
        val current = host.currentDate()
        // The gate combines the token comparison with the day checks and the current AI-flow flag.
        return arrivalGate.arrival(
            requestToken,
            DateUtil.isSameDay(current, requestDate),
            DateUtil.isSameDay(current, Date()),
            inAiFlow
        )
    }

    /** 清除 AI 文案绑定的点击。 */
    private fun clearAiCopyClick(tvName: TextView, tvDesc: TextView) {
        tvName.setOnClickListener(null)
        tvName.isClickable = false
        tvDesc.setOnClickListener(null)
        tvDesc.isClickable = false
        // The link movement method is set again, so links in the description stay tappable after
        // the click listeners are removed.
        tvDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    /** 按屏幕缩放比例设置 chevron 的尺寸。 */
    private fun scaleChevron() {
        val chevron = view<ImageView>(R.id.iv_v4_askai_chevron) ?: return
        val opened = chevron.drawable ?: return
        // The scale is computed by HomeV4ModuleSpec from a 100-percent dimension and the display
        // density.
        val metrics = chevron.resources.run { HomeV4ModuleSpec.screenScale(getDimension(R.dimen.home_v4_screen_scale_100), displayMetrics.density) }
        // FIT_XY stretches the drawable to fill the scaled bounds set below.
        chevron.scaleType = ImageView.ScaleType.FIT_XY
        // The new size is the drawable's intrinsic size run through the same scale.
        chevron.layoutParams = chevron.layoutParams?.apply { width = HomeV4ModuleSpec.scaledPx(opened.intrinsicWidth, metrics); height = HomeV4ModuleSpec.scaledPx(opened.intrinsicHeight, metrics) }
    }

    /** 记录 body 来源并据此切换 sparkle / 免责声明 / chevron 的可见性。 */
    private fun showBodySource(bodySource: HomeV4AskAiLogic.BodySource) {
        this.bodySource = bodySource
        val label = HomeV4AskAiLogic.aiLabel(bodySource)
        // INVISIBLE keeps each view's space, so toggling sources does not shift the layout.
        view<View>(R.id.iv_v4_ai_sparkle)?.visibility = if (label.sparkleVisible) View.VISIBLE else View.INVISIBLE
        view<View>(R.id.tv_ai_copy_disclaimer)?.visibility = if (label.disclaimerVisible) View.VISIBLE else View.INVISIBLE
        view<View>(R.id.iv_v4_askai_chevron)?.visibility = if (label.chevronVisible) View.VISIBLE else View.INVISIBLE
    }

    /** 一次性初始化：描述文本的链接点击、头像与角标点击、chevron 尺寸。 */
    fun init() {
        // Skipped when the description view is not available yet.
        tvDesc()?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            // 去掉链接点击时的高亮底色
            highlightColor = android.graphics.Color.TRANSPARENT
        }
        // 头像与角标共用同一点击
        val onEnterAiContext = android.view.View.OnClickListener { onAvatarClick() }
        // The avatar image is chosen by HomeV4AskAiLogic from MemData.isIN().
        view<ImageView>(R.id.iv_v4_askai_avatar)?.setImageResource(HomeV4AskAiLogic.avatarRes(MemData.isIN()))
        view<View>(R.id.iv_v4_askai_avatar)?.setOnClickListener(onEnterAiContext)
        view<View>(R.id.iv_v4_askai_badge)?.setOnClickListener(onEnterAiContext)
        scaleChevron()
    }

    /** 头像 / 角标点击：按需上报点击埋点后打开 AskAI。 */
    private fun onAvatarClick() {
        // May be null, in which case a tracked click reports Source FALLBACK.
        val lastDto = aiCopyHelper.currentCopy()
        val trackAvatar = HomeV4AskAiLogic.avatarTracksAiCopyClick(bodySource)
        if (trackAvatar) trackClick(lastDto, lastMode, clickArea = "Avatar")
        // The prefill depends on whether an AI flow is active and on the cached prefill question.
        val prefill = HomeV4AskAiLogic.avatarPrefill(inAiFlow, lastDto?.prefillQuestion)
        HomeAiCopyBinder.openAskAi(host.context(), prefill)
    }

    private fun trackClick(resp: HomeAiCopyResp?, mode: String?, clickArea: String) {
        // Source is "FALLBACK" without a response; otherwise it is the response's source, or "AI"
        // when that source is null.
        val dataMap = mutableMapOf<String, Any>(
            "Goal" to (resp?.goal ?: ""),
            "Source" to (if (resp == null) "FALLBACK" else resp.source ?: "AI"),
            "Mode" to (mode ?: ""),
            "ClickArea" to clickArea
        )
        // Keys returned by the link policy overwrite any same-named keys above.
        dataMap.putAll(HomeAiCopyLinkPolicy.trackDimensions(resp, clickArea, SystemClock.elapsedRealtime()))
        TrackerUtilsV2.trackEventClick(
            "ai_copy_clicked", "Greeting Text", "AI Copy", null, null, dataMap, "Homepage", "Homepage"
        )
    }

    /** 可见时标记产品曝光，并按 pvPeriodId + 文案去重上报 ai_copy_viewed。 */
    private fun trackPvIfNew(resp: HomeAiCopyResp, mode: String?, text: String) {
        // Renders the user cannot see are neither marked as seen nor given a key, so a later
        // visible render of the same text still reports.
        if (!host.isVisibleToUser()) return
        aiCopyHelper.markProductSeen(resp)
        // For example, period 3 gives "3|<hash>"; rendering the same text again in that period is
        // skipped, and after onResume period 4 makes a new key.
        val key = "$pvPeriodId|${text.hashCode()}"
        if (key == lastPvKey) return
        lastPvKey = key
        val dataMap = mutableMapOf<String, Any>(
            "Goal" to (resp.goal ?: ""),
            "Source" to (resp.source ?: "AI"),
            "Mode" to (mode ?: "")
        )
        dataMap.putAll(HomeAiCopyLinkPolicy.trackDimensions(resp, null, SystemClock.elapsedRealtime()))
        TrackerUtilsV2.trackEventPV(
            "ai_copy_viewed", "Greeting Text", "AI Copy", null, null, dataMap, "Homepage", "Homepage"
        )
    }

    /** 按标题所在区域的可用宽度计算并设置标题字号；尚未布局时等待首次布局后再算。 */
    fun fitTitle() {
        val tvName = view<TextView>(R.id.tv_name) ?: return
        val contentView = tvName.parent as? View ?: return
        if (contentView.width > 0) {
            // Converts a dimension resource into whole pixels.
            fun dp(resource: Int) = tvName.resources.getDimensionPixelSize(resource)
            // The question icon and its gap are reserved only while the icon is visible.
            val questionReserve = view<View>(R.id.iv_question)?.takeIf { it.visibility == View.VISIBLE }
                ?.let { dp(R.dimen.home_v4_askai_question) + dp(R.dimen.home_v4_askai_question_gap) } ?: 0
            // Example: width 1000, padding 40 + 40, avatar 120, gap 24, no question icon gives 776
            // px.
            val maxWidth = contentView.width - contentView.paddingStart - contentView.paddingEnd -
                dp(R.dimen.home_v4_askai_avatar) - dp(R.dimen.home_v4_askai_title_gap) - questionReserve
            val text = tvName.text?.toString().orEmpty()
            // A copy of the paint is used, so measuring at trial sizes leaves the view's own paint
            // unchanged.
            val paint = TextPaint(tvName.paint)
            // titleTextSize gets the max width, the default and minimum sizes, and a callback that
            // measures the current text at a given size.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                HomeV4AskAiLogic.titleTextSize(
                    maxWidth.toFloat(),
                    tvName.resources.getDimension(R.dimen.home_v4_askai_title_text),
                    tvName.resources.getDimension(R.dimen.home_v4_askai_title_text_min)
                ) { size -> paint.textSize = size; paint.measureText(text) })
            return
        }
        // If the view is already laid out but has zero width, no listener is added and the title
        // keeps its size.
        if (contentView.isLaidOut) return
        // Otherwise the measurement waits for the first layout pass.
        contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself first, so it fires once, and it retries only for a
                // positive width, which prevents a loop.
                v.removeOnLayoutChangeListener(this)
                if (v.width > 0) fitTitle()
            }
        })
    }
}
