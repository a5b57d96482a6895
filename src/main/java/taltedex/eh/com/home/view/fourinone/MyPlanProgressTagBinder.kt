/*
 * Binds the home page's plan progress capsule. A loader keyed by user id and today's date fetches
 * today's plan through ServerApi. render() then fills in the capsule's count or done icon, its
 * label, its accessibility text and its click handler. onFetched() decides whether to emphasize
 * the capsule, show the A2 summary popup or show the A1 guide popup. shownResp is set only by
 * render and gates onFetched and canShowNow, so popups can act only after a successful render.
 * Popup progress is stored per user in UserInfoSp: A1 as an encoded state and A2 as the date it
 * was last shown.
 */
package taltedex.eh.com.home.view.fourinone

import android.content.Context
import android.view.View
import android.widget.TextView
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.MyPlanTodayResp
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.R
import taltedex.eh.com.utillibrary.log.AppLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.taltedex.taltedex.common.biz.R as BizR

/**
 * 首页「我的计划」进度胶囊：渲染进度、点击跳转，并按 [MyPlanPopupPolicy] 展示 A1/A2 引导浮层。
 */
class MyPlanProgressTagBinder(private val host: Host) {

    /** 宿主适配接口：页面状态与胶囊视图经此获取。 */
    interface Host {
        /** 页面仍存活。 */
        fun isAlive(): Boolean

        /** 首页当前可见。 */
        fun isHomeVisible(): Boolean

        /** 当前选中的是今天。 */
        fun isSelectedToday(): Boolean

        /** 胶囊根节点，不存在时为 null。 */
        fun tagView(): View?
    }

    /**
     * The response the capsule currently shows. It is null whenever the capsule is hidden or the
     * view is destroyed, and both onFetched and canShowNow require it to be non-null.
     */
    var shownResp: MyPlanTodayResp? = null
        private set

    /**
     * The single popup shared by A1 and A2, so at most one of them can be on screen.
     */
    private val popup = MyPlanPopupBinder()

    /** 入口曝光只上报一次。 */
    private val entranceViewedOnce = MyPlanTrackParams.OncePerPage()

    /** 请求键 = userId | today。 */
    private val loader = MyPlanTodayLoader<MyPlanTodayResp>(
        { requestKey() },
        { host.isAlive() },
        { onSuccess, onFailure ->
            ServerApi.execute(
                ServerApi.apiService().getMyPlanToday(true),
                object : EmptyObserver<MyPlanTodayResp>() {
                    // The super call runs EmptyObserver's own error handling before the loader's
                    // failure callback is told.
                    override fun onServerError(message: String?, errorResponse: ApiErrorResponse?) {
                        super.onServerError(message, errorResponse)
                        onFailure()
                    }

                    // The data, which may be null, is handed to the loader's success callback
                    // after logging.
                    override fun onSuccess(data: MyPlanTodayResp?) {
                        super.onSuccess(data)
                        AppLog.devLog("MyPlanTag getToday: $data")
                        onSuccess(data)
                    }
                }
            )
        },
        { render(it) },
        { resp, cur, done -> onFetched(resp, cur, done) }
    )

    /** A1：按用户区分的存储 key。 */
    private fun a1Key(): String = A1_KEY_PREFIX + MemData.userId

    /** A2：按用户区分的存储 key，值为最近一次展示的日期。 */
    private fun a2Key(): String = A2_KEY_PREFIX + MemData.userId

    /** 存活 + 首页可见 + 选中今天 + 胶囊正在展示时才允许弹浮层。 */
    private fun canShowNow(): Boolean = MyPlanPopupPolicy.canShowNow(
        host.isAlive(),
        host.isHomeVisible(),
        host.isSelectedToday(),
        shownResp != null && host.tagView()?.visibility == View.VISIBLE
    )

    /** 「微放大回弹」：轻放大 → 回弹，先取消进行中的动画。 */
    private fun emphasize(view: View) {
        val inDuration = EMPHASIS_HALF_MS
        val outDuration = EMPHASIS_HALF_MS
        val scale = EMPHASIS_SCALE
        // Cancelling first stops repeated emphasis calls from stacking. Each call then runs 160 ms
        // up to 1.12x and 160 ms back to 1x, 320 ms in total.
        view.animate().cancel()
        view.animate().scaleX(scale).scaleY(scale).setDuration(inDuration).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(outDuration).start()
        }.start()
    }

    /** 今天是否为注册当天；取不到注册时间按 0 处理。 */
    private fun isRegisterDay(): Boolean {
        val registerTime = MemData.getUserBaseInfo()?.registerTime ?: 0L
        return MyPlanHomePolicy.isRegisterDay(registerTime, System.currentTimeMillis())
    }

    /**
     * 拉取到新数据后的处理：
     * 1) 更新 A1 存档
     * 2) 计算 A2 结果；仅放大时直接放大并回调 [done]
     * 3) 可展示时（等待布局完成）优先 A2 浮层，未展示则尝试 A1
     */
    private fun onFetched(resp: MyPlanTodayResp?, cur: MyPlanTodayResp?, done: () -> Unit) {
        // With no current response, or nothing rendered, this returns before touching either
        // stored popup state.
        if (cur == null || shownResp == null) return
        val today = todayString()
        val policy = MyPlanPopupPolicy
        val storedA1 = policy.decodeA1(UserInfoSp.getInstance().getString(a1Key()))
        // observe's result is written only when it differs from the stored state, so an unchanged
        // fetch causes no write; saveA1 also ignores null.
        policy.observe(storedA1, cur, today)?.takeIf { it != storedA1 }?.let(::saveA1)

        val outcome = policy.a2Outcome(
            resp?.tasks, cur.tasks, UserInfoSp.getInstance().getString(a2Key()), today
        )
        val popupA2 = outcome == MyPlanPopupPolicy.A2Outcome.POPUP
        // EMPHASIZE_ONLY calls done right away and does not return, so the A1 popup may still
        // appear below.
        if (outcome == MyPlanPopupPolicy.A2Outcome.EMPHASIZE_ONLY) {
            host.tagView()?.let { emphasize(it) }
            done()
        }
        // This is checked now, before any wait for layout, and again inside showPopups, because
        // page state may change before the next layout pass.
        if (!canShowNow()) return
        val tag = host.tagView() ?: return

        val showPopups = {
            if (canShowNow()) {
                // If A2 was not wanted, or showA2 returned false because its popup failed to
                // appear, this falls back to A1. done is called only when A2 counted as handled.
                if (popupA2 && showA2(tag, cur, today)) {
                    done()
                } else {
                    showA1IfDue(tag, cur, today)
                }
            }
        }
        // A view that is laid out with no pending layout request has its final position, so the
        // popup anchors correctly right away.
        if (tag.isLaidOut && !tag.isLayoutRequested) {
            showPopups()
        } else {
            // 布局尚未完成时等下一次布局再弹，避免锚点位置不准
            tag.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself, so popups are attempted once per fetch rather
                    // than on every later layout.
                    v.removeOnLayoutChangeListener(this)
                    showPopups()
                }
            })
        }
    }

    private fun open(context: Context, fastPass: Boolean, entry: String) {
        // The policy picks either a Flutter route, which is opened with its entry passed as the
        // "entry" extra, or an H5 path opened in a CDN web view.
        when (val destination = MyPlanHomePolicy.destinationFor(fastPass, entry)) {
            is MyPlanHomePolicy.Destination.Flutter ->
                FlutterPage.openFlutterPage(destination.route)
                    .withString("entry", destination.entry)
                    .navigation(context)
            is MyPlanHomePolicy.Destination.H5 ->
                WebViewUtil.goNewCDNWebView(context, destination.path)
        }
    }

    private fun render(resp: MyPlanTodayResp?) {
        val tag = host.tagView()
        val policy = MyPlanHomePolicy
        val state = policy.tagState(resp)
        // A missing view or a null state hides the capsule, clears shownResp and closes the popup,
        // so nothing stays anchored to a hidden capsule.
        if (tag == null || state == null) {
            shownResp = null
            tag?.visibility = View.GONE
            dismissPopup()
            return
        }
        shownResp = resp
        val fastPass = policy.isFastPassMode(resp)
        val context = tag.context
        val countView = tag.findViewById<TextView>(R.id.tv_my_plan_tag_count)
        val doneView = tag.findViewById<View>(R.id.iv_my_plan_tag_done)
        val labelView = tag.findViewById<TextView>(R.id.tv_my_plan_tag)
        labelView?.setText(
            if (fastPass) BizR.string.my_plan_entry_fastpass else BizR.string.my_plan_entry_my_plan
        )
        when (state) {
            MyPlanHomePolicy.TagState.Done -> {
                countView?.visibility = View.GONE
                doneView?.visibility = View.VISIBLE
                tag.contentDescription = context.getString(
                    if (fastPass) BizR.string.my_plan_tag_a11y_fastpass_done
                    else BizR.string.my_plan_tag_a11y_done
                )
            }
            is MyPlanHomePolicy.TagState.Progress -> {
                // For example, completed 2 of required 5 shows "2/5", and the same numbers, as
                // strings, fill the accessibility format.
                countView?.text = "${state.completed}/${state.required}"
                countView?.visibility = View.VISIBLE
                doneView?.visibility = View.GONE
                val descRes = if (fastPass) BizR.string.my_plan_tag_a11y_fastpass
                else BizR.string.my_plan_tag_a11y
                tag.contentDescription = context.getString(
                    descRes, state.completed.toString(), state.required.toString()
                )
            }
        }
        // The listener is replaced on every render so it captures this render's resp and fastPass.
        tag.setOnClickListener { v ->
            dismissPopup()
            MyPlanTrack.entranceClicked(resp)
            open(v.context, fastPass, MyPlanHomePolicy.entryFor(MyPlanHomePolicy.EntrySource.CAPSULE))
        }
        tag.visibility = View.VISIBLE
        if (entranceViewedOnce.shouldReport(host.isHomeVisible(), host.isSelectedToday())) {
            MyPlanTrack.entranceViewed(resp)
        }
    }

    /**
     * User 42, for example, gives "42|" followed by today's yyyy-MM-dd date, so a new day or a
     * different user produces a new key.
     */
    private fun requestKey(): String = MemData.userId.toString() + "|" + todayString()

    private fun saveA1(state: MyPlanPopupPolicy.A1State?) {
        if (state != null) {
            UserInfoSp.getInstance().putString(a1Key(), MyPlanPopupPolicy.encodeA1(state))
        }
    }

    private fun showA1IfDue(tag: View, cur: MyPlanTodayResp, today: String) {
        // A popup already on screen is not replaced by A1.
        if (popup.isShowing) return
        val policy = MyPlanPopupPolicy
        val stored = policy.decodeA1(UserInfoSp.getInstance().getString(a1Key()))
        // A null decision means no A1 popup is due. The current hour of day is passed to the copy
        // builder.
        val decision = policy.decideA1(stored, cur, today, isRegisterDay()) ?: return
        val content = MyPlanPopupCopy.buildTriggerContent(
            decision.shown,
            cur,
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
            MemData.getUserBaseInfo()?.firstName
        )
        val fastPass = content.fastPass
        val trigger = MyPlanTrackParams.popupTrigger(decision.shown)
        // show reports whether the popup appeared. Tracking and advancing the A1 state happen only
        // when it did, so a failed show leaves A1 due for a later fetch.
        if (popup.show(tag, content, 0L) {
                MyPlanTrack.popupClicked(cur, trigger)
                open(tag.context, fastPass, MyPlanHomePolicy.entryFor(MyPlanHomePolicy.EntrySource.GUIDE_POPUP))
            }
        ) {
            MyPlanTrack.popupViewed(cur, trigger)
            saveA1(policy.afterA1Shown(stored, cur, today, decision))
        }
    }

    /** 展示 A2 浮层；当天已展示过也视为已处理，返回 true。 */
    private fun showA2(tag: View, cur: MyPlanTodayResp, today: String): Boolean {
        val policy = MyPlanPopupPolicy
        // An unavailable A2 counts as handled. Returning true makes onFetched call done and skip
        // A1.
        if (!policy.a2Available(UserInfoSp.getInstance().getString(a2Key()), today)) {
            return true
        }
        val content = MyPlanPopupCopy.buildSummaryContent(cur, MemData.getUserBaseInfo()?.firstName)
        val fastPass = content.fastPass
        val trigger = "first_task_done"
        if (!popup.show(tag, content, 4000L) {
                MyPlanTrack.popupClicked(cur, trigger)
                open(tag.context, fastPass, MyPlanHomePolicy.entryFor(MyPlanHomePolicy.EntrySource.GUIDE_POPUP))
            }
        ) {
            // Returning false leaves the A2 date unwritten, so A2 can be retried, and lets
            // onFetched try A1 instead.
            return false
        }
        MyPlanTrack.popupViewed(cur, trigger)
        // Storing today's date is what a2Available compares against on later fetches.
        UserInfoSp.getInstance().putString(a2Key(), today)
        // A2 展示后同时把当前到期的 A1 记为已展示
        val stored = policy.decodeA1(UserInfoSp.getInstance().getString(a1Key()))
        policy.decideA1(stored, cur, today, isRegisterDay())?.let {
            saveA1(policy.afterA1Shown(stored, cur, today, it))
        }
        // The capsule is emphasized only after the A2 popup has actually been shown.
        emphasize(tag)
        return true
    }

    /**
     * Locale.US keeps the digits ASCII, so stored dates and request keys match whatever the device
     * language. The date follows the device's default time zone.
     */
    private fun todayString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun dismissPopup() {
        popup.dismiss()
    }

    fun invalidate() {
        loader.invalidate()
    }

    fun markRecordBaseline() {
        loader.markRecordBaseline()
    }

    /**
     * Clearing shownResp makes any later onFetched or canShowNow call stop before touching the
     * destroyed view.
     */
    fun onDestroyView() {
        dismissPopup()
        shownResp = null
    }

    /**
     * This forwards to the loader, which decides from force and silent whether to fetch.
     */
    fun refresh(force: Boolean, silent: Boolean) {
        loader.refresh(force, silent)
    }

    private companion object {
        /**
         * Each prefix has MemData.userId appended, so every user keeps separate popup records.
         */
        const val A1_KEY_PREFIX = "T214_MY_PLAN_POPUP_A1_"
        const val A2_KEY_PREFIX = "T214_MY_PLAN_POPUP_A2_DATE_"
        const val EMPHASIS_HALF_MS = 160L
        const val EMPHASIS_SCALE = 1.12f
    }
}
