/*
 * Positions a guide overlay next to a captured target. show() fills in the bubble text,
 * illustration and per-step paddings, then hides the root by alpha and requests layout. Any layout
 * change on the root, bubble or Got It button posts relayout(). relayout() maps the target into
 * root coordinates, asks TestGalleryGuideGeometry for the bubble and arrow positions, moves the
 * views, and hands either a hole or the target bitmap to the mask view. Each margin change
 * triggers another layout pass and another relayout, so the root stays transparent until a pass
 * changes nothing.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import com.taltedex.taltedex.common.biz.databinding.LayoutGuideTestGalleryBinding
import kotlin.math.roundToInt

internal class TestGalleryGuideOverlay(private val binding: LayoutGuideTestGalleryBinding) {
    private  var target: HomeGuideBean? = null
    private  var step = TestGalleryGuideStep.TAB
    /**
     * Reused buffer for the root's on-screen position. relayout refreshes it before calling
     * rectOf, so rectOf and pieceOf depend on that refresh having run.
     */
    private  val rootLocation = IntArray(2)
    /**
     * Posting runs relayout after the current layout pass. The layout-param changes it makes then
     * request a new pass instead of landing inside this one.
     */
    private  val relayoutListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.root.post { relayout() }
        }

    /**
     * The bubble and Got It heights both feed the positioning, so a size change in either one
     * re-runs relayout.
     */
    init {
        binding.root.addOnLayoutChangeListener(relayoutListener)
        binding.galleryGuideBubble.addOnLayoutChangeListener(relayoutListener)
        binding.galleryGuideGotIt.addOnLayoutChangeListener(relayoutListener)
        TextViewCompat.setLineHeight(
            binding.galleryGuideTitle,
            sp(TITLE_LINE_HEIGHT_SP)
        )
        TextViewCompat.setLineHeight(
            binding.galleryGuideBody,
            sp(BODY_LINE_HEIGHT_SP)
        )
        // Got It 的行高与标题一致，relayout 时据此让文字视觉居中。
        TextViewCompat.setLineHeight(
            binding.galleryGuideGotIt,
            sp(TITLE_LINE_HEIGHT_SP)
        )
    }

    /**
     * updateTarget has no visible effect until this runs, because relayout returns early while the
     * root is not VISIBLE. When onTargetClick is null, the target click view is hidden and its
     * listener cleared.
     */
    fun show(
        step: TestGalleryGuideStep,
        target: HomeGuideBean,
        copy: TestGuideCopy,
        imageRes: Int,
        onGotIt: () -> Unit,
        onTargetClick: (() -> Unit)?
    ) {
        this.step = step
        this.target = target
        binding.galleryGuideTitle.setText(copy.title)
        binding.galleryGuideBody.setText(copy.body)
        binding.galleryGuideIllustration.setImageResource(imageRes)
        applyStepPaddings(step)
        binding.galleryGuideGotIt.setOnClickListener { onGotIt() }
        if (onTargetClick == null) {
            binding.galleryGuideTarget.visibility = View.GONE
            binding.galleryGuideTarget.setOnClickListener(null)
        } else {
            binding.galleryGuideTarget.visibility = View.VISIBLE
            binding.galleryGuideTarget.setOnClickListener { onTargetClick() }
        }
        // 先隐藏，待 relayout 定位稳定后再显示。
        binding.root.alpha = 0f
        binding.root.visibility = View.VISIBLE
        binding.root.requestLayout()
    }

    fun updateTarget(target: HomeGuideBean) {
        this.target = target
        relayout()
    }

    /**
     * 按步骤设置文字区内边距、body 上间距、插图上边距与气泡最小高度。
     */
    private fun applyStepPaddings(step: TestGalleryGuideStep) {
        val textBox = binding.galleryGuideTextBox
        // At density 2, TAB gives 30px top padding, 12px body gap and 34px bottom padding.
        // ADD_RESULT gives 24, 8 and 32.
        val (topDp, gapDp, bottomDp) = when (step) {
            TestGalleryGuideStep.TAB -> Triple(
                TAB_TEXT_TOP_DP, TAB_TEXT_GAP_DP,
                TAB_TEXT_BOTTOM_DP
            )
            TestGalleryGuideStep.ADD_RESULT -> Triple(
                ADD_TEXT_TOP_DP, ADD_TEXT_GAP_DP,
                ADD_TEXT_BOTTOM_DP
            )
        }
        textBox.setPaddingRelative(0, dp(topDp), 0, dp(bottomDp))
        (binding.galleryGuideBody.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dp(gapDp)
        val illustrationLp = binding.galleryGuideIllustration.layoutParams as ViewGroup.MarginLayoutParams
        illustrationLp.topMargin = dp(
            TestGalleryGuideGeometry.illustrationTopDp(step)
        )
        // 气泡按步骤设最小高度。
        binding.galleryGuideBubble.minimumHeight = dp(
            TestGalleryGuideGeometry.bubbleMinHeightDp(step)
        )
    }

    /**
     * Rounds to the nearest pixel. For example, 15dp at density 2.75 is 41.25, which becomes 41.
     */
    private  fun dp(value: Float): Int {
        return (value * binding.root.resources.displayMetrics.density).roundToInt()
    }

    private  fun relayout() {
        val root = binding.root
        val target = target ?: return
        // Returns silently until a target exists and the first real layout has sized both the root
        // and the bubble. A later layout change calls relayout again.
        if (root.visibility != View.VISIBLE || root.width == 0 || binding.galleryGuideBubble.height == 0) {
            return
        }
        root.getLocationOnScreen(rootLocation)
        val density = root.resources.displayMetrics.density

        val rect = rectOf(target)
        // 气泡几何由 TestGalleryGuideGeometry 计算。
        val bubble = binding.galleryGuideBubble
        val layout = TestGalleryGuideGeometry.layout(step, rect, root.width.toFloat(), bubble.height.toFloat(), density)

        var changed = setTopMargin(bubble, layout.bubbleTop)
        val gotIt = binding.galleryGuideGotIt
        // Shifts the button up by half its extra height so its one text line starts at
        // gotItTextTop. For example, an 80px button with a 60px line height gets a margin of
        // gotItTextTop minus 10.
        changed = setTopMargin(
            gotIt,
            layout.gotItTextTop - (gotIt.height - sp(TITLE_LINE_HEIGHT_SP)) / 2f
        ) || changed
        // A hidden target view keeps its previous frame and does not count as a change.
        if (binding.galleryGuideTarget.visibility == View.VISIBLE) {
            changed = setFrame(binding.galleryGuideTarget, rect) || changed
        }

        // Uses the freshly computed top rather than bubble.top, because the new margin has not
        // been laid out yet. Left, right and height come from the current layout.
        val maskRect = GuideRect(
            bubble.left.toFloat(),
            layout.bubbleTop,
            bubble.right.toFloat(),
            layout.bubbleTop + bubble.height
        )
        // With a hole, the target bitmap is drawn inside the cutout. Without one, it is passed as
        // an overlay piece instead; the list is empty if the bitmap is null.
        val piece = if (layout.hole != null) pieceOf(target) else null
        binding.galleryGuideMask.setHighlight(
            hole = layout.hole,
            holeRadius = 12f * density,
            holePiece = piece,
            overlayPieces = if (layout.hole != null) emptyList() else listOfNotNull(pieceOf(target))
        )
        val bubbleMaskFallback = (16f * density)
        val arrowLen = (28.3f * density)
        val arrowInsetDx = (2f * density)
        binding.galleryGuideMask.setBubble(
            maskRect,
            bubbleMaskFallback, layout.arrowCenterX, layout.arrowCenterY, arrowLen, arrowInsetDx
        )
        // 本轮定位未再改变布局时揭幕（见 show() 中的 alpha 抑制）
        if (!changed) root.alpha = 1f
    }

    /**
     * Rounds every edge before comparing, so sub-pixel jitter does not count as a change. Gravity
     * is forced to top-left only when the params are rewritten.
     */
    private  fun setFrame(view: View, rect: GuideRect): Boolean {
        val lp = view.layoutParams as FrameLayout.LayoutParams
        val w = rect.width.roundToInt()
        val h = rect.height.roundToInt()
        val l = rect.left.roundToInt()
        val t = rect.top.roundToInt()
        if (lp.width == w && lp.height == h && lp.leftMargin == l && lp.topMargin == t) return false
        lp.gravity = Gravity.TOP or Gravity.LEFT
        lp.width = w
        lp.height = h
        lp.leftMargin = l
        lp.topMargin = t
        view.layoutParams = lp
        return true
    }

    /**
     * Returning true signals that setLayoutParams requested another layout. This keeps relayout
     * iterating until the margin stops moving.
     */
    private  fun setTopMargin(view: View, target: Float): Boolean {
        val lp = view.layoutParams as FrameLayout.LayoutParams
        val value = target.roundToInt()
        if (lp.topMargin == value) return false
        lp.topMargin = value
        view.layoutParams = lp
        return true
    }

    /**
     * Unlike dp, this follows the user's font scale, matching how the line heights set in init
     * scale.
     */
    private  fun sp(value: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, binding.root.resources.displayMetrics).roundToInt()
    }

    /**
     * Converts screen coordinates to root-local ones and sizes the rectangle from the bitmap. For
     * example, a target at screen (100, 500) with the root at (0, 80) starts at (100, 420). A null
     * bitmap yields a zero-size rectangle.
     */
    private  fun rectOf(bean: HomeGuideBean): GuideRect {
        val l = (bean.left - rootLocation[0]).toFloat()
        val t = (bean.top - rootLocation[1]).toFloat()
        return GuideRect(l, t, l + (bean.bitmap?.width ?: 0), t + (bean.bitmap?.height ?: 0))
    }

    /**
     * Returns null when there is no bitmap, so nothing is drawn over the target.
     */
    private  fun pieceOf(bean: HomeGuideBean): TestGalleryGuideMaskView.Piece? {
        val b = bean.bitmap ?: return null
        val r = rectOf(bean)
        return TestGalleryGuideMaskView.Piece(b, r.left, r.top)
    }

    private companion object {
        const val TITLE_LINE_HEIGHT_SP = 20f
        const val BODY_LINE_HEIGHT_SP = 16.7f
        const val TAB_TEXT_TOP_DP = 15f
        const val TAB_TEXT_GAP_DP = 6f
        const val TAB_TEXT_BOTTOM_DP = 17f
        const val ADD_TEXT_TOP_DP = 12f
        const val ADD_TEXT_GAP_DP = 4f
        const val ADD_TEXT_BOTTOM_DP = 16f
    }
}
