/*
 * Drives the height of a v4 home web card through a HomeV4WebCardHeightGate kept in a view tag,
 * one gate per view. The host calls beforeLoad when a load begins, which collapses the card and
 * starts a new generation. It calls onMainFrameStarted when the main frame starts, and reports are
 * accepted from then on. onReport is called for each height the page reports, and
 * onMainFrameLoadFailed on failure, which collapses the card and rejects further reports. An
 * accepted report is posted; the page content is then measured by script, and the height chosen by
 * HomeV4WebCardContentHeight is committed through the gate and set as the view's layout height.
 * Every public entry point does nothing unless enabledFor accepts the focusKey.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.view.View
import android.webkit.WebView
import com.taltedex.taltedex.common.biz.common.HomeV4Switch
import com.taltedex.taltedex.common.biz.view.EHWebView
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * v4 首页 web 卡片（[EHWebView]）的高度管理：收到前端上报的高度后测量页面内容，
 * 按结果设置卡片高度；加载开始与主框架加载失败时把卡片收起。
 *
 * 每个 web 卡片的状态保存在挂在视图 tag 上的 [HomeV4WebCardHeightGate] 里。
 */
internal object HomeV4WebCardHeight {

    /**
     * 日志用的卡片标签：URL 的最后一段路径（优先取 # 之后的部分，没有则取 :// 之后的部分），
     * 加上 wb 的 identity hash（十六进制）。
     */
    internal fun cardLabel(url: String?, wb: Any): String {
        // For example, a URL whose part after :// is h/app/page?x=1 has no # part, so the path
        // before ? is h/app/page and the label is page. With #/detail/ the # part wins, and
        // trimming the trailing slash gives detail. A null URL or an empty last segment gives ?,
        // followed by @ and the hex identity hash.
        return "${(url?.substringAfter('#', "")?.takeIf { it.isNotEmpty() } ?: url?.substringAfter("://", url))?.substringBefore('?')?.trimEnd('/')?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "?" }@${Integer.toHexString(System.identityHashCode(wb))}"
    }

    /**
     * 开始加载前：取消尚未执行的高度应用任务，开启新一代并把卡片收起。
     */
    fun beforeLoad(
        focusKey: Int,
        wb: EHWebView
    ) {
        if (!enabledFor(focusKey = focusKey)) return
        val heightGate = gate(wb)
        // Only delayed applies are recorded in pending, so this cancels one scheduled apply. An
        // immediately posted apply is not cancelled here; it is dropped later by the generation
        // check in measureAndApply.
        heightGate.pending?.let { wb.removeCallbacks(it) }
        heightGate.pending = null
        setHeightPx(wb, HomeDimenUtils.dp2px(heightGate.onLoadStart()))
    }

    /** 用 ticket 直接提交一个修正后的高度（dp）。 */
    fun commitCorrection(
        wb: EHWebView,
        ticket: HomeV4WebCardHeightGate.Ticket,
        heightDp: Int
    ): Boolean =
        gate(wb).commit(ticket, heightDp)

    /** 只对 v4 首页类型生效。 */
    fun enabledFor(focusKey: Int): Boolean =
        HomeV4Switch.isHomeV4PageType(focusKey)

    /** 当前代的主框架加载是否失败；卡片还没有闸时返回 false，且不会创建闸。 */
    fun lastLoadFailed(
        focusKey: Int,
        wb: EHWebView
    ): Boolean =
        enabledFor(focusKey = focusKey) &&
            (wb.getTag(R.id.home_v4_web_card_height_gate) as? HomeV4WebCardHeightGate)?.lastLoadFailed() == true

    /**
     * 主框架加载失败：取消尚未执行的高度应用任务，把卡片收起。
     */
    fun onMainFrameLoadFailed(focusKey: Int, wb: EHWebView) {
        if (!enabledFor(focusKey = focusKey)) return
        val heightGate = gate(wb)
        heightGate.pending?.let { wb.removeCallbacks(it) }
        heightGate.pending = null
        setHeightPx(wb, HomeDimenUtils.dp2px(heightGate.onLoadFailed()))
    }

    /** 主框架开始加载：更新日志标签，当前代开始接受高度上报。 */
    fun onMainFrameStarted(focusKey: Int, wb: EHWebView ) {
        if (!enabledFor(focusKey = focusKey)) return
        val heightGate = gate(wb)
        heightGate.label = cardLabel(
            (wb.findViewById<WebView>(com.taltedex.taltedex.common.biz.R.id.web_view)?.url), wb
        )
        heightGate.onMainFrameStarted()
        AppLog.d("HomeV4WebCardHeight[${heightGate.label}]: main frame started")
    }

    /**
     * 处理前端上报的高度（dp），返回是否由这里处理。
     * 零值、过期或加载失败后的上报会被丢弃（见 [HomeV4WebCardHeightGate]）；
     * 其余的在 [delayMs] 之后（为 0 时直接 post）测量内容并应用高度，应用后回调 [path]。
     */
    fun onReport(
        focusKey: Int,
        wb: EHWebView,
        heightDp: Int,
        delayMs: Long = 0L,
        path: ((HomeV4WebCardHeightGate.Ticket, Int) -> Unit)? = null
    ): Boolean {
        if (!enabledFor(focusKey = focusKey)) return false
        val heightGate = gate(wb)
        // A dropped report still returns true: the card is v4, so the report counts as handled
        // here.
        val ticket = heightGate.onReport(heightDp = heightDp) ?: run {
            AppLog.d("HomeV4WebCardHeight[${heightGate.label}]: drop report $heightDp (zero / stale / failed)")
            return true
        }
        val apply = Runnable { measureAndApply(heightGate = heightGate, ticket = ticket, wb = wb, path = path) }
        if (delayMs > 0) {
            // The delayed path first posts schedulePost, so pending is read and replaced from the
            // view's message queue. A newer delayed report therefore cancels an older one that has
            // not fired yet.
            wb.post { schedulePost(heightGate = heightGate, wb = wb, apply, delayMs) }
        } else {
            wb.post(apply)
        }
        return true
    }

    /** 取出挂在视图 tag 上的闸，没有就新建一个挂上。 */
    private fun gate(
        wb: View,
    ): HomeV4WebCardHeightGate {
        return wb.getTag(R.id.home_v4_web_card_height_gate) as? HomeV4WebCardHeightGate
            ?: HomeV4WebCardHeightGate().also {
                wb.setTag(R.id.home_v4_web_card_height_gate, it)
            }
    }

    private fun measureAndApply(
        heightGate: HomeV4WebCardHeightGate,
        ticket: HomeV4WebCardHeightGate.Ticket,
        wb: EHWebView,
        path: ((HomeV4WebCardHeightGate.Ticket, Int) -> Unit)?
    ) {
        // The ticket is checked before the script runs, so stale tickets skip measuring.
        if (!heightGate.isCurrent(ticket = ticket)) return
        measureContentDp(wb = wb) { contentDp ->
            applyMeasured(
                ticket = ticket,
                heightGate = heightGate,
                wb = wb,
                path = path,
                measured = contentDp
            )
        }
    }

    private fun applyMeasured(
        ticket: HomeV4WebCardHeightGate.Ticket,
        heightGate: HomeV4WebCardHeightGate,
        wb: EHWebView,
        path: ((HomeV4WebCardHeightGate.Ticket, Int) -> Unit)?,
        measured: Int?
    ) {
        // commit checks the ticket again because the script result arrives asynchronously, and a
        // new load may have started in between.
        val apply = HomeV4WebCardContentHeight.INSTANCE.heightToApply(
            ticket.heightDp,
            measured
        )
        // ticket 已过期时不再应用。
        if (!heightGate.commit(
                ticket,
                apply
            )
        ) return
        AppLog.d(
            "HomeV4WebCardHeight[${heightGate.label}]: reported=${ticket.heightDp} measured=$measured apply=$apply"
        )
        val px = HomeDimenUtils.dp2px(apply)
        setHeightPx(view = wb, heightPx = px)
        // path receives the ticket and the height in pixels that was just set.
        path?.invoke(ticket, px)
    }

    /** 在页面里执行测量脚本，把内容高度（dp）交给 [onMeasured]；没有内部 WebView 时交 null。 */
    private fun measureContentDp(
        wb: EHWebView,
        onMeasured: (Int?) -> Unit
    ) {
        val web = wb.findViewById<WebView>(com.taltedex.taltedex.common.biz.R.id.web_view)

        if (web == null) {
            // Without the inner WebView the callback runs at once with null, so the report still
            // reaches applyMeasured and commit.
            onMeasured.invoke(null)
            return
        }
        web.evaluateJavascript(
            HomeV4WebCardContentHeight.INSTANCE.getMEASURE_SCRIPT()
        ) { json ->
            onMeasured.invoke(HomeV4WebCardContentHeight.INSTANCE.parseMeasuredDp(json))
        }
    }

    /** 取消上一个待执行的任务，延迟执行新的。 */
    private fun schedulePost(
        heightGate: HomeV4WebCardHeightGate,
        wb: EHWebView,
        apply: Runnable,
        delayMs: Long
    ) {
        heightGate.pending?.let { wb.removeCallbacks(it) }
        heightGate.pending = apply
        wb.postDelayed(
            apply,
            delayMs
        )
    }

    private fun setHeightPx(view: View, heightPx: Int) {
        // Views without layout params are left alone. An unchanged height returns early, so no
        // layout pass is requested.
        view.layoutParams?.let { lp  ->
            if (lp.height == heightPx) return
            lp.height = heightPx
            view.layoutParams = lp
        }
    }
}
