/*
 * Dims the whole view with a mask that has a rounded cutout over a target given in screen
 * coordinates, draws a bubble background with an arrow, and positions three children: the bubble,
 * the skip button and a placeholder over the cutout. onMeasure sizes the children. onLayout
 * converts the target into this view's coordinates, asks HomeV4TestGuideLogic.place for positions,
 * and caches the result in hole and placement. onDraw paints only from those cached fields, so it
 * shows whatever the last accepted layout produced. followHole can be called repeatedly and
 * triggers a new layout only when HomeV4TestGuideLogic.needsRelayout reports it.
 */
package taltedex.eh.com.home.view.home.v4

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import taltedex.eh.com.home.R

/**
 * 试测首次引导浮层。
 *
 * 调用方只提供 [holeOnScreen]（屏幕坐标），并可读取 [placement]；屏幕坐标到本 View 坐标的换算、
 * 顶部状态栏 inset 的读取都封在 View 内部。
 *
 * 气泡 / 「跳过」两个子 View 的位置由 [HomeV4TestGuideLogic.place] 算出；本 View
 * 负责：全屏 mask（镂空挖穿）+ 气泡填充衬底 + 气泡小箭头 + 摆放子 View。
 */
class HomeV4TestGuideOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.home_v4_guide_mask)
    }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.home_v4_card_white)
    }
    /**
     * With EVEN_ODD filling, the area inside both the outer rectangle and the hole's rounded
     * rectangle is covered twice and so stays unpainted, which produces the cutout.
     */
    private val maskPath = Path().apply { fillType = Path.FillType.EVEN_ODD }
    /**
     * Scratch rectangle shared by the hole, arrow and bubble steps in onDraw, so no rectangle is
     * allocated per frame; each step overwrites it before use.
     */
    private val rect = RectF()

    /**
     * Read once at construction, in pixels.
     */
    private val holeRadius = resources.getDimension(R.dimen.home_v4_guide_hole_radius)
    private val bubbleRadius = resources.getDimension(R.dimen.home_v4_guide_bubble_radius)
    private val arrowSide = resources.getDimension(R.dimen.home_v4_guide_arrow_size)
    private val arrowRadius = resources.getDimension(R.dimen.home_v4_guide_arrow_radius)

    /** 镂空目标的屏幕坐标（left, top, right, bottom）；每次布局时现取 */
    var holeOnScreen: (() -> IntArray?)? = null

    /** 最近一次布局结果；null = 无镂空目标 */
    var placement: HomeV4TestGuideLogic.Placement? = null
        private set

    /**
     * The hole in this view's coordinates from the last layout that was applied; onDraw cuts it
     * out and followHole compares fresh positions against it.
     */
    private var hole: HomeV4TestGuideLogic.Box? = null

    /**
     * Looked up on every access, so these ids must exist among the children before measure or
     * layout runs.
     */
    private val bubble: View get() = findViewById(R.id.ll_v4_guide_bubble)
    private val skip: View get() = findViewById(R.id.tv_v4_guide_skip)
    private val holeTarget: View get() = findViewById(R.id.v_v4_guide_hole)

    init {
        // FrameLayout 默认跳过自身绘制；本 View 要自绘 mask / 气泡 / 箭头，需放行 onDraw
        setWillNotDraw(false)
    }

    /** 气泡与「跳过」的摆放参数；顶部状态栏 inset 每次现算 */
    private fun metrics(): HomeV4TestGuideLogic.Metrics {
        val insets = ViewCompat.getRootWindowInsets(this)
        // Root insets are null while the view is detached, so the status bar inset then falls back
        // to 0.
        val statusBarTop = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        // arrowTipBelow scales with arrowSide; for example, a 20px arrow gives 9.28px.
        return HomeV4TestGuideLogic.Metrics(
            resources.getDimension(R.dimen.home_v4_guide_bubble_margin_h),
            resources.getDimension(R.dimen.home_v4_guide_bubble_gap),
            bubbleRadius,
            arrowSide,
            arrowSide * HomeV4TestGuideLogic.ARROW_TIP_PER_SIDE,
            resources.getDimension(R.dimen.home_v4_guide_skip_gap),
            resources.getDimension(R.dimen.home_v4_guide_skip_padding),
            statusBarTop.toFloat(),
        )
    }

    /**
     * Subtracts this view's own screen origin from the provider's rectangle; e.g. target
     * (100,300,400,380) with this view at (0,60) gives Box(100,240,400,320). Returns null when
     * there is no provider or it returns null, and reads four elements from the array.
     */
    private fun currentHole(): HomeV4TestGuideLogic.Box? {
        val loc = holeOnScreen?.invoke() ?: return null
        val holeOnViewLoc = IntArray(2)
        getLocationOnScreen(holeOnViewLoc)
        val left = loc[0] - holeOnViewLoc[0]
        val top = loc[1] - holeOnViewLoc[1]
        return HomeV4TestGuideLogic.Box(left.toFloat(), top.toFloat(), (loc[2] - holeOnViewLoc[0]).toFloat(), (loc[3] - holeOnViewLoc[1]).toFloat())
    }

    /**
     * 镂空目标跟踪：目标位移超过阈值时才 requestLayout。
     */
    fun followHole() {
        // Passes the cached hole, a freshly converted hole and the display density to
        // needsRelayout.
        if (HomeV4TestGuideLogic.needsRelayout(hole, currentHole(), resources.displayMetrics.density)) {
            requestLayout()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 全屏 mask：外矩形 + 镂空圆角矩形，EVEN_ODD 挖穿
        maskPath.reset()
        // The outer rectangle spans the whole view and is drawn even when hole is null, so with no
        // target the mask has no cutout.
        maskPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        hole?.let {
            rect.set(it.left, it.top, it.right, it.bottom)
            maskPath.addRoundRect(rect, holeRadius, holeRadius, Path.Direction.CW)
        }
        canvas.drawPath(maskPath, maskPaint)

        // Without a placement, only the mask is drawn.
        val p = placement ?: return
        // 小箭头：填充方块旋转 45° = 指向镂空的三角
        canvas.save()
        // Rotating about the arrow centre turns the square into a diamond. The arrow is drawn
        // before the bubble, so the bubble fill covers it wherever the two overlap.
        canvas.rotate(45f, p.arrowCenterX, p.arrowCenterY)
        // Half the side length, so the square is centred on the arrow point.
        val h = arrowSide / 2f
        rect.set(p.arrowCenterX - h, p.arrowCenterY - h, p.arrowCenterX + h, p.arrowCenterY + h)
        canvas.drawRoundRect(rect, arrowRadius, arrowRadius, bubblePaint)
        canvas.restore()
        // 气泡填充衬底
        rect.set(p.bubble.left, p.bubble.top, p.bubble.right, p.bubble.bottom)
        canvas.drawRoundRect(rect, bubbleRadius, bubbleRadius, bubblePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val h = currentHole()
        // place relies on measured child sizes, so this depends on onMeasure having run first;
        // with no hole, no placement is computed.
        val p = h?.let {
            HomeV4TestGuideLogic.place(
                it,
                width.toFloat(),
                bubble.measuredHeight.toFloat(),
                skip.measuredWidth.toFloat(),
                skip.measuredHeight.toFloat(),
                metrics(),
            )
        }
        // 本轮取不到摆放结果时保留上一次的摆放，避免子 View 被 layout(0,0,0,0) 塌回左上角
        if (p == null && placement != null) return
        // Both fields are replaced together, so onDraw never pairs a new hole with an old
        // placement.
        hole = h
        placement = p

        if (h == null || p == null) {
            // Zero-size bounds hide all three children without changing their visibility; this
            // only happens when there was no earlier placement.
            listOf(bubble, skip, holeTarget).forEach { it.layout(0, 0, 0, 0) }
            invalidate()
            return
        }
        // The bubble's width comes from its measured width, not from the placement's right edge,
        // while its bottom comes from the placement.
        bubble.layout(p.bubble.left.toInt(), p.bubble.top.toInt(),
            p.bubble.left.toInt() + bubble.measuredWidth, p.bubble.bottom.toInt())
        skip.layout(p.skip.left.toInt(), p.skip.top.toInt(),
            p.skip.right.toInt(), p.skip.bottom.toInt())
        // 占位子 View 覆盖镂空区域
        holeTarget.layout(h.left.toInt(), h.top.toInt(), h.right.toInt(), h.bottom.toInt())
        // Repaints the mask and bubble from the updated cached fields.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes whatever the mode, so the overlay fills the space it is offered.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(w, h)
        // 气泡宽度 = 视图宽度减去两侧边距
        val bubbleW = w - resources.getDimensionPixelSize(R.dimen.home_v4_guide_bubble_margin_h) * 2
        bubble.measure(
            MeasureSpec.makeMeasureSpec(bubbleW.coerceAtLeast(0), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST),
        )
        // The skip button wraps its content, bounded by the whole view.
        skip.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST),
        )
        // 占位子 View 尺寸 = 镂空尺寸；当前取不到时沿用上一次的镂空
        val holeForSize = currentHole() ?: hole
        // With no current or previous hole, the placeholder is measured at exactly 0×0.
        holeTarget.measure(
            MeasureSpec.makeMeasureSpec((holeForSize?.width ?: 0f).toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((holeForSize?.height ?: 0f).toInt(), MeasureSpec.EXACTLY),
        )
    }
}
