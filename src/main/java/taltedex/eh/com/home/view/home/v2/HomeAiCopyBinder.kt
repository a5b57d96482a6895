/*
 * Turns server-provided AI copy into a tappable TextView and routes taps to their targets.
 * renderDescription asks SpannableTextUtils for the first highlighted range. It can insert a gift
 * icon via placeGift and GiftIconSpan, then lays a styled ClickableSpan over the segment and
 * unstyled ones over the surrounding text. routeGoal hands dispatch to HomeAiCopyLinkPolicy
 * through an adapter that maps its callbacks onto openAskAi, openBuiltinGoal, link opening and
 * refresh. openServerLink opens the response's fragment link directly, bypassing the policy.
 */
package taltedex.eh.com.home.view.home.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils
import kotlin.math.roundToInt
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.home.R

/**
 * 首页 AI 文案渲染工具：负责文案的渲染、点击跳转、加载占位文案以及服务端链接的打开。
 */
object HomeAiCopyBinder {

    /**
     * Sent as the "entry" extra when the Flutter AI ask page is opened from here.
     */
    const val ENTRY_HOME_AI_COPY = "HOME_AI_COPY"

    private const val FLUTTER_PAGE_PATH = "/flutter/page"
    private const val FLUTTER_PAGE_AI_ASK = "aiAsk"

    /** 礼盒 icon 占位字符 */
    const val GIFT_PLACEHOLDER = "\uFFFC"

    /** 不可见、不可断行的粘连字符（WORD JOINER） */
    const val GIFT_GLUE = "\u2060"

    /**
     * 把文案渲染进 [tvDesc]：高亮片段变成可点的 [onSegmentClick]，
     * 其余文本变成可点的 [onTextClick]；[withGift] 时在高亮段前插入礼盒 icon。
     */
    fun renderDescription(
        tvDesc: TextView,
        desc: String,
        onSegmentClick: () -> Unit,
        onTextClick: () -> Unit,
        withGift: Boolean = false
    ) {
        val result: SpannableTextUtils.ResultBean? = SpannableTextUtils.getInstance().getText(desc)
        val highlight = result?.startIndex
        // A null result or an empty start list falls through to the plain-text branch below.
        if (result != null && !highlight.isNullOrEmpty()) {
            var text: String = result.resultText
            // Only the first highlighted range is used; any later ranges get no segment styling.
            var start = result.startIndex[0]
            var end = result.endIndex[0]

            // 可选的礼盒 icon：在高亮段前插入占位符并挂上 icon span
            val giftSpan: ReplacementSpan? = if (withGift) giftSpan(tvDesc) else null
            val spanStart: Int
            val giftEnd: Int
            // The placeholder is inserted at start, so start stays valid while the segment end
            // moves two characters to the right.
            if (giftSpan != null) {
                val placed = placeGift(text, start, end)
                text = placed.text
                giftEnd = placed.iconEnd
                end = placed.segmentEnd
                spanStart = start
            } else {
                spanStart = start
                // Without a gift the icon range is empty and is never attached.
                giftEnd = start
            }

            val spannable = SpannableString(text).apply {
                if (giftSpan != null) {
                    setSpan(giftSpan, spanStart, giftEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // With a gift this range also covers the placeholder and glue, so tapping the icon
                // triggers onSegmentClick too.
                setSpan(segmentSpan(tvDesc, onSegmentClick), spanStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (start > 0) {
                    setSpan(plainSpan(onTextClick), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // text already contains the two inserted characters, so this uses the shifted end
                // and the grown length.
                if (end < text.length) {
                    setSpan(plainSpan(onTextClick), end, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // ClickableSpans only receive taps when the TextView uses a link movement method.
            tvDesc.movementMethod = LinkMovementMethod.getInstance()
            tvDesc.text = spannable
            // Clears a whole-view listener left by an earlier fallback bind; setOnClickListener
            // marks the view clickable even with null, so clickable is reset afterwards.
            tvDesc.setOnClickListener(null)
            tvDesc.isClickable = false
        } else {
            // 兜底：无高亮段时文案照原样显示，整段可点
            tvDesc.movementMethod = LinkMovementMethod.getInstance()
            tvDesc.text = desc
            // Without spans the whole view takes the tap and calls onTextClick.
            tvDesc.setOnClickListener { onTextClick() }
        }
    }

    /**
     * B 动作：交由 [HomeAiCopyLinkPolicy] 按目标类型路由：问 AI、打开链接（并回调 onLinkOpened）、
     * 刷新链接（onRefreshLink）或内建目标。
     */
    fun routeGoal(
        context: Context?,
        resp: HomeAiCopyResp,
        handlers: GoalHandlers?,
        onRefreshLink: () -> Unit,
        onLinkOpened: (HomeAiCopyResp) -> Unit
    ) {
        // Adapter that binds the policy's abstract actions to this response, context and the
        // caller's callbacks.
        val actions = object : HomeAiCopyLinkPolicy.ClickActions {
            override fun openAskAi() = openAskAi(context, resp.prefillQuestion)

            override fun openBuiltin(code: String) = openBuiltinGoal(context, code, resp, handlers)

            override fun openLink(linkType: String?, link: String) {
                // EventHelp performs the navigation, then the caller is told which response's link
                // was opened.
                EventHelp().onTypeClick(linkType, link, context)
                onLinkOpened(resp)
            }

            override fun refreshLink() = onRefreshLink()
        }
        // Passes the current elapsedRealtime, a monotonic clock unaffected by wall-clock changes.
        HomeAiCopyLinkPolicy.route(resp, SystemClock.elapsedRealtime(), actions)
    }

    /**
     * Maps a goal type to a loading string; null or any unlisted type uses the ttc string.
     */
    fun loadingTextRes(goalType: String?): Int = when (goalType) {
        "TRACK_CYCLE" -> com.taltedex.taltedex.common.biz.R.string.home_ai_copy_loading_track
        "TRACK_PREGNANCY" -> com.taltedex.taltedex.common.biz.R.string.home_ai_copy_loading_pregnancy
        else -> com.taltedex.taltedex.common.biz.R.string.home_ai_copy_loading_ttc
    }

    /**
     * A 动作：打开服务端下发的链接并回调 onLinkOpened。无链接则不响应。
     */
    fun openServerLink(context: Context?, resp: HomeAiCopyResp, onLinkOpened: (HomeAiCopyResp) -> Unit) {
        val fragmentLink = resp.fragmentLink ?: return
        // Returns without calling onLinkOpened when there is no fragment link or its link is null
        // or blank.
        val link = fragmentLink.link?.takeIf { it.isNotBlank() } ?: return
        EventHelp().onTypeClick(fragmentLink.linkType, link, context)
        onLinkOpened(resp)
    }

    /**
     * A null prefill question is sent as an empty string; a null context is passed on to
     * navigation as is.
     */
    fun openAskAi(context: Context?, prefillQuestion: String?) {
        FlutterPage.openFlutterPage("AI_ASK")
            .withString("askQuestion", prefillQuestion ?: "")
            .withString("entry", ENTRY_HOME_AI_COPY)
            .navigation(context)
    }

    private fun openBuiltinGoal(
        context: Context?,
        code: String,
        resp: HomeAiCopyResp,
        handlers: GoalHandlers?
    ) {
        // Unknown codes do nothing. Each RECORD_* code falls back to opening Ask AI when handlers
        // or that particular callback is null, and the chosen lambda is invoked immediately.
        when (code) {
            "TEST_HCG" -> AppUtils.tryOpenModule(
                context,
                "https://app.example/inapp/ovulationTests?page=hCG&opk=78"
            )
            "RECORD_OPK" -> AppUtils.tryOpenModule(
                context,
                "https://app.example/inapp/ovulationTests?opk=46"
            )
            "SWITCH_PREGNANCY" -> AppUtils.tryOpenModule(
                context,
                "https://app.example/inapp/flow?code=track_pregnancy"
            )
            "RECORD_PERIOD" -> (handlers?.onRecordPeriod ?: { openAskAi(context, resp.prefillQuestion) })()
            "RECORD_BBT" -> (handlers?.onRecordBbt ?: { openAskAi(context, resp.prefillQuestion) })()
            "RECORD_SEX" -> (handlers?.onRecordSex ?: { openAskAi(context, resp.prefillQuestion) })()
            else -> {}
        }
    }

    /** 礼盒 icon span：尺寸取文字大小（至少 1px），间距为尺寸的四分之一；无图时返回 null */
    private fun giftSpan(view: TextView): ReplacementSpan? {
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_home_ai_copy_gift_placeholder)
            ?.mutate() ?: return null
        // e.g. a textSize of 42.6px gives a 43px icon and a 10px gap by integer division; the
        // lower bound keeps the icon from being zero-sized.
        val size = view.textSize.roundToInt().coerceAtLeast(1)
        return GiftIconSpan(drawable, size, size / 4)
    }

    /** 普通文本的点击 span：不改样式，跟随普通文字色 */
    private fun plainSpan(onClick: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            /**
             * Leaving the paint untouched keeps the normal text colour and no underline.
             */
            override fun updateDrawState(ds: TextPaint) {}
        }
    }

    /** 高亮段的点击 span：高亮色 + 下划线 */
    private fun segmentSpan(tv: TextView, onClick: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                // The colour is resolved from the view's context each time the draw state is
                // updated.
                ds.color = ContextCompat.getColor(tv.context, R.color.color_738cf9)
                ds.isUnderlineText = true
            }
        }
    }

    /**
     * 礼盒小 icon span：宽度为 icon 尺寸加上 [gapPx] 间距，icon 相对文字中线垂直居中
     */
    private class GiftIconSpan(
        private val drawable: Drawable,
        private val sizePx: Int,
        private val gapPx: Int
    ) : ReplacementSpan() {

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Copies the paint's own metrics so the line height follows the text, not the icon; fm
            // is null when only the width is measured.
            fm?.let { paint.getFontMetricsInt(it) }
            // e.g. a 43px icon with a 10px gap reserves 53px of width.
            return sizePx + gapPx
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // 以文字 ascent/descent 的中线居中绘制
            val fm: Paint.FontMetricsInt = paint.fontMetricsInt
            // Despite the name, this is the vertical centre of the glyph box: y=100, ascent=-40,
            // descent=10 gives 85.
            val baselineY: Float = y + (fm.ascent + fm.descent) / 2f
            // Half the gap goes before the icon, which leaves the other half after it.
            val left: Float = x + gapPx / 2f
            // With a 43px icon and the centre at 85, the icon's top lands at 63.5.
            val drawTop: Float = baselineY - sizePx / 2f

            canvas.save()
            canvas.translate(left, drawTop)
            // Bounds are set on every draw, so the drawable's intrinsic size is ignored.
            drawable.setBounds(0, 0, sizePx, sizePx)
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * 在目标段起点前插入“占位符 + 粘连符”双字符，返回替换后的文本与 icon / 段的
     * 新区间。`U+2060 WORD JOINER` 不可见也不可断行，使 icon 不会与后面的文字被折行分开
     */
    internal fun placeGift(text: String, start: Int, end: Int): GiftPlacement {
        // Requires 0 ≤ start ≤ end ≤ text.length; e.g. "abcXYZ" with start 3 and end 6 becomes
        // "abc"+placeholder+glue+"XYZ", with iconEnd 4 and segmentEnd 8.
        val replaced = text.substring(0, start) +
            GIFT_PLACEHOLDER +
            GIFT_GLUE +
            text.substring(start)
        return GiftPlacement(replaced, start + 1, end + 2)
    }

    /** 挂件摆位结果：新的正文 + 礼盒 icon span 覆盖区间 + 引用段新落点 */
    class GiftPlacement(val text: String, val iconEnd: Int, val segmentEnd: Int)

    /** 内建目标中由首页注入的录入回调 */
    class GoalHandlers(
        val onRecordPeriod: (() -> Unit)? = null,
        val onRecordBbt: (() -> Unit)? = null,
        val onRecordSex: (() -> Unit)? = null
    )

}
