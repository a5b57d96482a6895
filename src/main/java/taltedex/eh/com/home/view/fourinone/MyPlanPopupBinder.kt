/*
 * Shows a task summary popup for an anchor view and removes it again. show() first clears any
 * earlier popup and refuses anchors that are detached, zero-sized or partly off-screen. It then
 * inflates the layout, fills it through bind() and opens a full-screen transparent window at the
 * origin. After layout, placeUnder() moves the card beneath the anchor. The fields popup and
 * autoDismiss are shared by show(), dismiss() and the auto-dismiss task, and dismiss() puts both
 * back to null.
 */
package taltedex.eh.com.home.view.fourinone

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.taltedex.taltedex.common.biz.R as CommonResources
import taltedex.eh.com.home.R as AppResources
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Attaches one popup to an anchor as a full-screen [PopupWindow]: a transparent touch sink for
 * tap-to-dismiss, with the card + arrow positioned **under** the anchor. Renders greeting + task line
 * and the task items; done items show a checkmark, alternative items are joined by an "Or" divider.
 */
internal class MyPlanPopupBinder {

    /**
     * Main-looper handler, so the auto-dismiss task runs on the UI thread and dismiss() can cancel
     * it by identity.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The window currently shown, or null; isShowing and dismiss() read it.
     */
    private var popup: PopupWindow? = null
    /**
     * The pending auto-dismiss task, kept so that dismiss() can remove exactly this callback.
     */
    private var autoDismiss: Runnable? = null

    val isShowing: Boolean
        get() = popup?.isShowing == true

    /**
     * Tears down any prior popup, then shows [content] anchored under [anchor]. A tap outside or on
     * the X dismisses; a tap on the card dismisses and fires [onOpen]. Auto-dismisses after
     * [autoDismissMs] when it is positive. Returns true when shown.
     */
    fun show(anchor: View, content: MyPlanPopupCopy.Content, autoDismissMs: Long, onOpen: () -> Unit): Boolean {
        // Clearing first means a second show() never stacks windows, and it cancels the old timer
        // so it cannot close the new popup.
        dismiss()
        // A width or height of zero means the anchor has not been laid out, so placeUnder would
        // have no real size to position against.
        if (!anchor.isAttachedToWindow || anchor.width <= 0 || anchor.height <= 0) return false

        // Only show when the anchor is fully on-screen.
        if (!isFullyVisible(anchor)) return false

        val ctx = anchor.context
        // Inflated with no parent; the PopupWindow below sets the root's size to MATCH_PARENT both
        // ways.
        val root = LayoutInflater.from(ctx).inflate(AppResources.layout.home_my_plan_popup, null)
        bind(ctx, root, content)

        // Full-screen and focusable, so the root receives a tap anywhere outside the card.
        val pw = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
            // The background is transparent so only the card and arrow are seen over the screen,
            // and clipping is off so the window is not held inside the screen bounds.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isClippingEnabled = false
        }
        // A tap on bare root area dismisses; the card below has its own listener, so taps on it go
        // there instead.
        root.setOnClickListener { dismiss() }
        root.findViewById<View?>(AppResources.id.iv_my_plan_popup_close)?.setOnClickListener { dismiss() }
        // The popup is dismissed before onOpen runs, so it is already gone when the callback acts.
        root.findViewById<View?>(AppResources.id.ll_my_plan_popup_card)?.setOnClickListener {
            dismiss()
            onOpen()
        }

        // If showAtLocation throws, popup is never assigned, so the state left by the first
        // dismiss() stays empty and false is returned.
        try {
            // Placed at 0,0 with no gravity, covering the screen from the top-left; the card is
            // positioned inside it later.
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
            popup = pw

            // Posted so that it runs once the root is attached and laid out, when
            // getLocationOnScreen for the root is meaningful.
            root.post { placeUnder(anchor, root) }

            if (autoDismissMs > 0) {
                // The task nulls autoDismiss before calling dismiss(), so dismiss() has nothing
                // left to remove.
                val task = Runnable { autoDismiss = null; dismiss() }
                autoDismiss = task
                handler.postDelayed(task, autoDismissMs)
            }
            return true
        } catch (e: Exception) {
            AppLog.devLog("MyPlanPopup skipped: ${e.message}")
            return false
        }
    }

    /**
     * Can be called when nothing is showing; each step then does nothing, and both fields end up
     * null.
     */
    fun dismiss() {
        autoDismiss?.let { handler.removeCallbacks(it) }
        autoDismiss = null
        popup?.let { if (it.isShowing) it.dismiss() }
        popup = null
    }

    /**
     * Every view lookup is nullable, so a view missing from the layout is skipped instead of
     * throwing.
     */
    private fun bind(ctx: Context, root: View, content: MyPlanPopupCopy.Content) {
        root.findViewById<TextView?>(AppResources.id.tv_my_plan_popup_greeting)?.text =
            greetingText(ctx, content.greeting, content.name)

        root.findViewById<TextView?>(AppResources.id.tv_my_plan_popup_line)?.apply {
            // With no line the view is GONE and keeps whatever text the layout gave it.
            visibility = if (content.line == null) View.GONE else View.VISIBLE
            content.line?.let { text = lineText(ctx, it) }
        }

        root.findViewById<TextView?>(AppResources.id.tv_my_plan_popup_btn)?.setText(
            if (content.fastPass) CommonResources.string.my_plan_popup_btn_fastpass
            else CommonResources.string.my_plan_popup_btn_my_plan
        )

        // Tinted drop shadow on the card (API 28+).
        root.findViewById<View?>(AppResources.id.ll_my_plan_popup_card)?.let { card ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Spot and ambient shadows get the same colour; below API 28 the default shadow
                // stays.
                val shadow = ContextCompat.getColor(ctx, AppResources.color.home_my_plan_popup_shadow)
                card.outlineSpotShadowColor = shadow
                card.outlineAmbientShadowColor = shadow
            }
        }

        // Without the item container the method returns here, after the header views are already
        // filled.
        val list = root.findViewById<LinearLayout?>(AppResources.id.ll_my_plan_popup_items) ?: return
        list.removeAllViews()
        val inflater = LayoutInflater.from(ctx)
        content.items.forEachIndexed { index, item ->
            if (content.alternative && index > 0) {
                // With alternative set, an "Or" divider goes before every item but the first, so
                // three items become item, Or, item, Or, item. It is attached at once, ahead of
                // the item it precedes.
                inflater.inflate(AppResources.layout.home_my_plan_popup_or, list, true)
            }
            // Inflated against list for its attributes but not attached; its layout params are
            // then replaced below.
            val cell = inflater.inflate(AppResources.layout.home_my_plan_popup_item, list, false)
            // Alternative items take their natural width. Otherwise each gets width 0 and weight
            // 1, so four items each take a quarter of the row.
            cell.layoutParams = if (content.alternative) LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            else LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

            cell.findViewById<ImageView?>(AppResources.id.iv_my_plan_popup_item_icon)?.setImageResource(iconRes(item.kind))
            cell.findViewById<TextView?>(AppResources.id.tv_my_plan_popup_item_label)?.setText(labelRes(item.kind))
            // Icon background and checkmark reflect whether the item is done.
            cell.findViewById<View?>(AppResources.id.fl_my_plan_popup_item_icon)?.setBackgroundResource(
                if (item.done) AppResources.drawable.home_my_plan_popup_icon_bg_done
                else AppResources.drawable.home_my_plan_popup_icon_bg
            )
            // The checkmark is shown only for done items and removed from layout otherwise.
            cell.findViewById<View?>(AppResources.id.iv_my_plan_popup_item_done)?.visibility =
                if (item.done) View.VISIBLE else View.GONE

            list.addView(cell)
        }
    }

    /**
     * True when [view] is fully on-screen — visible and its whole rect unclipped.
     */
    private fun isFullyVisible(view: View): Boolean {
        // isShown is false if the view or any ancestor is not VISIBLE.
        if (!view.isShown) return false
        val r = Rect()
        // getGlobalVisibleRect returns false when no part of the view is visible.
        if (!view.getGlobalVisibleRect(r)) return false
        // A clipped view yields a smaller rect, so both sizes must match exactly.
        return r.width() == view.width && r.height() == view.height
    }

    /**
     * Positions the card just under the anchor, with the arrow's tip aligned to the anchor's
     * horizontal centre (`arrow.left = centerX - pad - arrowW/2`). Dismisses if the anchor is detached.
     */
    private fun placeUnder(anchor: View, root: View) {
        val card = root.findViewById<View?>(AppResources.id.ll_my_plan_popup_container) ?: return
        val arrow = root.findViewById<View?>(AppResources.id.iv_my_plan_popup_arrow) ?: return
        // The anchor can detach between show() and this posted run; the popup is then closed
        // instead of placed.
        if (!anchor.isAttachedToWindow) { dismiss(); return }

        val anchorXY = IntArray(2); anchor.getLocationOnScreen(anchorXY)
        val rootXY = IntArray(2); root.getLocationOnScreen(rootXY)
        val res = root.resources
        val arrowH = res.getDimensionPixelSize(AppResources.dimen.home_my_plan_popup_arrow_height)
        val gap = res.getDimensionPixelSize(AppResources.dimen.home_my_plan_popup_top_gap)

        // The anchor's bottom edge in root coordinates. For example, anchor top 300, root top 0
        // and height 100 give 400; with gap 8 and arrowH 10 the container moves down by 398.
        val btnBottom = anchorXY[1] - rootXY[1] + anchor.height
        card.translationY = (btnBottom + gap - arrowH).toFloat()

        // The anchor's horizontal centre in root coordinates. With left 200, width 100 and root
        // left 0 it is 250; card padding 16 and arrow width 24 then give a margin of
        // 250-16-12=222, and a negative result is clamped to 0.
        val tipX = anchorXY[0] - rootXY[0] + anchor.width / 2
        (arrow.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
            lp.leftMargin = (tipX - card.paddingLeft - arrow.layoutParams.width / 2).coerceAtLeast(0)
            // The params are assigned back so the arrow is laid out again with the new margin.
            arrow.layoutParams = lp
        }
        // The container is made visible only after it has been moved into place.
        card.visibility = View.VISIBLE
    }

    private companion object {

        /**
         * A non-null name, even an empty one, picks the string with a name argument; null picks
         * the plain string.
         */
        fun greetingText(ctx: Context, g: MyPlanPopupCopy.Greeting, name: String?): String {
            val (nameRes, plainRes) = when (g) {
                MyPlanPopupCopy.Greeting.HI -> CommonResources.string.my_plan_popup_hi_name to CommonResources.string.my_plan_popup_hi
                MyPlanPopupCopy.Greeting.FERTILE_NEAR -> CommonResources.string.my_plan_popup_fertile_name to CommonResources.string.my_plan_popup_fertile
                MyPlanPopupCopy.Greeting.CHECK_IN -> CommonResources.string.my_plan_popup_check_in_name to CommonResources.string.my_plan_popup_check_in
                MyPlanPopupCopy.Greeting.NICE_START -> CommonResources.string.my_plan_popup_nice_start_name to CommonResources.string.my_plan_popup_nice_start
                MyPlanPopupCopy.Greeting.ALL_DONE -> CommonResources.string.my_plan_popup_all_done_name to CommonResources.string.my_plan_popup_all_done
            }
            return if (name == null) ctx.getString(plainRes) else ctx.getString(nameRes, name)
        }

        /**
         * Both mappings are exhaustive over ItemKind, so a new kind fails to compile until it gets
         * an icon and a label.
         */
        fun iconRes(kind: MyPlanPopupCopy.ItemKind): Int = when (kind) {
            MyPlanPopupCopy.ItemKind.BBT -> AppResources.drawable.ic_home_my_plan_popup_bbt
            MyPlanPopupCopy.ItemKind.LH -> AppResources.drawable.ic_home_my_plan_popup_lh
            MyPlanPopupCopy.ItemKind.SEX -> AppResources.drawable.ic_home_my_plan_popup_sex
            MyPlanPopupCopy.ItemKind.PREGNANCY_TEST -> AppResources.drawable.ic_home_my_plan_popup_hcg
            MyPlanPopupCopy.ItemKind.LOG_PERIOD -> AppResources.drawable.ic_home_my_plan_popup_period
        }

        fun labelRes(kind: MyPlanPopupCopy.ItemKind): Int = when (kind) {
            MyPlanPopupCopy.ItemKind.BBT -> CommonResources.string.common_bbt
            MyPlanPopupCopy.ItemKind.LH -> CommonResources.string.my_plan_popup_task_lh
            MyPlanPopupCopy.ItemKind.SEX -> CommonResources.string.common_sex
            MyPlanPopupCopy.ItemKind.PREGNANCY_TEST -> CommonResources.string.my_plan_popup_task_pregnancy_test
            MyPlanPopupCopy.ItemKind.LOG_PERIOD -> CommonResources.string.common_log_period1
        }

        /**
         * Line types are matched as strings. An unmatched SlotTask type falls to the sex string
         * and an unmatched Remind type to the hcg string. MoreToGo passes remaining as text into
         * its format string.
         */
        fun lineText(ctx: Context, line: MyPlanPopupCopy.Line): String = when (line) {
            is MyPlanPopupCopy.Line.SlotTask -> ctx.getString(
                when (line.type) {
                    "BBT" -> CommonResources.string.my_plan_popup_next_bbt
                    "LH" -> CommonResources.string.my_plan_popup_next_lh
                    else -> CommonResources.string.my_plan_popup_next_sex
                }
            )
            is MyPlanPopupCopy.Line.Remind -> ctx.getString(
                when (line.type) {
                    "LH" -> CommonResources.string.my_plan_popup_remind_lh
                    "BBT" -> CommonResources.string.my_plan_popup_remind_bbt
                    "SEX" -> CommonResources.string.my_plan_popup_remind_sex
                    else -> CommonResources.string.my_plan_popup_remind_hcg
                }
            )
            MyPlanPopupCopy.Line.AllSet -> ctx.getString(CommonResources.string.my_plan_popup_all_set)
            MyPlanPopupCopy.Line.PeriodLate -> ctx.getString(CommonResources.string.my_plan_popup_period_late)
            is MyPlanPopupCopy.Line.MoreToGo -> ctx.getString(CommonResources.string.my_plan_popup_more_to_go, line.remaining.toString())
            MyPlanPopupCopy.Line.SeeYouTomorrow -> ctx.getString(CommonResources.string.my_plan_popup_see_you_tomorrow)
        }
    }
}
