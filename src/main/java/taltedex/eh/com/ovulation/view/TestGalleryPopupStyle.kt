/*
 * Styles the test gallery popup's views: row card margins, row elevation and the list's shadow
 * padding, the title gap, progress dots and the mom event bar. Each public method takes a size or
 * mode from TestGalleryPopupPolicy and converts dp to pixels with the private dp extension. Most
 * setters compare with the current value first, so a repeated bind does not reassign layout params
 * or padding. The methods share no state, so they can be called in any order.
 */
package taltedex.eh.com.ovulation.view

import androidx.core.content.ContextCompat

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import kotlin.math.roundToInt

import taltedex.eh.com.ovulation.R
import taltedex.eh.com.ovulation.analysis.TestGalleryPopupPolicy

object TestGalleryPopupStyle {

    private const val DOT_SIZE_DP = 14f
    private const val DOT_GAP_DP = 8f
    private const val EXTRA_TEXT_SP = 13f

    private const val CARD_ROW_Z_DP = 1f

    private const val MOM_TITLE_EMOJI = " 💕"
    private const val MOM_CONTENT_EMOJI = " 🎁"

    @JvmStatic
    fun applyRowCardTopMargin(rowCard: View?, isFirst: Boolean, isSingle: Boolean) {
        rowCard ?: return
        // A null row card, or layout params without margins, makes this a no-op.
        val lp = rowCard.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val top = rowCard.dp(TestGalleryPopupPolicy.rowCardTopMarginDp(isFirst, isSingle)).roundToInt()
        // Assigning layoutParams requests a layout, so it is skipped when the rounded margin
        // already matches.
        if (lp.topMargin != top) {
            lp.topMargin = top
            rowCard.layoutParams = lp
        }
    }

    @JvmStatic
    fun applyRowOverflow(row: View, list: ViewGroup?, protrudes: Boolean, rowIndex: Int, clipList: Boolean) {
        // A protruding row's Z comes from 1dp and its row index via the policy. Any other row is
        // reset to 0, so a reused row loses its earlier elevation.
        row.translationZ = if (protrudes) {
            TestGalleryPopupPolicy.cardRowTranslationZ(row.dp(CARD_ROW_Z_DP), rowIndex)
        } else {
            0f
        }
        if (list != null) {
            // This only turns clipping off; a later call with protrudes false leaves it off.
            if (protrudes) list.clipChildren = false
            // Bottom padding is only changed when the caller passes clipList.
            if (clipList) applyListBottomShadowRoom(list, protrudes)
        }
    }

    private fun applyListBottomShadowRoom(list: ViewGroup, hasShadow: Boolean) {
        // With a shadow, the padding is the shadow's reach below the card. It is built from the
        // policy's blur sigma and a 10dp feather. Without a shadow it is 0.
        val bottomPadding = if (hasShadow) {
            val blurSigma = list.dp(TestGalleryPopupPolicy.shadowSigmaDp())
            val feather = list.dp(10f)
            TestGalleryPopupPolicy.shadowExtentBelowCardPx(feather, TestGalleryPopupPolicy.shadowMarginPx(blurSigma))
        } else {
            0
        }

        // This lets children draw into the added bottom padding, so the shadow shows there.
        if (hasShadow) list.clipToPadding = false

        if (list.paddingBottom == bottomPadding) return
        list.setPaddingRelative(list.paddingStart, list.paddingTop, list.paddingEnd, bottomPadding)
        // The layout request is posted, so it runs after the current pass instead of during it.
        list.post { list.requestLayout() }
    }

    @JvmStatic
    fun applyTitleBodyGap(titleView: View?, bodyView: View?) {
        titleView ?: return
        val titleParams = titleView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // A null or GONE body counts as absent. An INVISIBLE body still counts as visible, because
        // it keeps its space.
        val bodyVisible = bodyView != null && bodyView.visibility != View.GONE
        val marginBottom = titleView.dp(TestGalleryPopupPolicy.titleBodyGapDp(bodyVisible)).roundToInt()
        // The gap is written to the title's bottom margin.
        if (titleParams.bottomMargin != marginBottom) {
            titleParams.bottomMargin = marginBottom
            titleView.layoutParams = titleParams
        }
    }

    @JvmStatic
    fun bindProgressDots(dots: LinearLayout, days: Int) {
        dots.removeAllViews()
        val doneDots = TestGalleryPopupPolicy.filledProgressDots(days)
        val overflow = TestGalleryPopupPolicy.extraCheckInDays(days)
        val inset = dots.dp(DOT_SIZE_DP).roundToInt()
        val gap = dots.dp(DOT_GAP_DP).roundToInt()
        repeat(8) { index ->
            val dot = View(dots.context)
            dot.setBackgroundResource(
                if (index < doneDots) R.drawable.test_gallery_popup_dot_done
                else R.drawable.test_gallery_popup_dot_todo
            )
            // The dots are decoration, so accessibility services skip them.
            dot.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            val params = LinearLayout.LayoutParams(inset, inset)
            // The last dot only gets a gap when the "+N" label follows it
            if (index < 7 || overflow > 0) params.marginEnd = gap
            dots.addView(dot, params)
        }
        // Days beyond the dots appear as a label. For example, overflow 2 shows "+2".
        if (overflow > 0) {
            val extra = TextView(dots.context)
            extra.text = "+$overflow"
            extra.includeFontPadding = false
            // The size is in SP, so the label follows the user's font scale.
            extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, EXTRA_TEXT_SP)
            extra.setTextColor(ContextCompat.getColor(dots.context, R.color.test_gallery_popup_dot_extra))
            dots.addView(extra, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    @JvmStatic
    fun setMomEventCardClick(popup: View?, listener: View.OnClickListener) {
        popup ?: return
        // If the popup has no activity card, nothing is set.
        popup.findViewById<View>(R.id.test_gallery_activity_card)?.setOnClickListener(listener)
    }

    @JvmStatic
    fun bindMomEventBar(popup: View?, isMom: Boolean, isActive: Boolean) {
        popup ?: return
        val legacy = popup.findViewById<View>(R.id.layout_activity)
        val card = popup.findViewById<View>(R.id.test_gallery_layout_activity)
        // The policy is told whether this layout has the card view. Each bar is visible only for
        // its own mode, so at most one shows.
        val mode = TestGalleryPopupPolicy.momEventBar(isMom, isActive, card != null)
        legacy?.visibility = if (mode == TestGalleryPopupPolicy.MomEventBar.LEGACY) View.VISIBLE else View.GONE
        card?.visibility = if (mode == TestGalleryPopupPolicy.MomEventBar.CARD) View.VISIBLE else View.GONE
        if (card != null && mode == TestGalleryPopupPolicy.MomEventBar.CARD) {
            val resources = popup.context
            // Each text is the string resource with an emoji appended.
            card.findViewById<TextView>(R.id.test_gallery_activity_title)?.text =
                resources.getString(com.taltedex.taltedex.common.biz.R.string.activity_mom_day_event) + MOM_TITLE_EMOJI
            card.findViewById<TextView>(R.id.test_gallery_activity_content)?.text =
                resources.getString(com.taltedex.taltedex.common.biz.R.string.activity_upload_share_tips) + MOM_CONTENT_EMOJI
        }
    }

    private fun View.dp(value: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        resources.displayMetrics
    )

}
