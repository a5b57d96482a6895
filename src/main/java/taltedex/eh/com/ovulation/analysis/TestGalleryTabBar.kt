/*
 * Drives a horizontal RecyclerView tab strip for a host that supplies titles and the selected
 * index. It measures the titles into a cached TabLayout of item spans, binds item views from that
 * layout, draws an underline indicator as an item decoration, and scrolls the selected tab toward
 * the middle. The indicator's position over time comes from a shared
 * TestGalleryTabIndicatorMotion, whose clock also paces the frame-by-frame scroll runnable. That
 * clock starts only when the indicator is first drawn after a move, so the animated scroll stays
 * at its starting offset until the decoration runs.
 */
package taltedex.eh.com.ovulation.analysis

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import taltedex.eh.com.ovulation.R
import kotlin.math.roundToInt

class TestGalleryTabBar(private val bar: RecyclerView, private val host: Host) {
  /**
   * Every layout, bind, scroll and draw pass reads this afresh; a selected index with no matching
   * item leaves the strip unscrolled and the indicator undrawn.
   */
  interface Host {
    fun tabTitles(): List<CharSequence>
    fun selectedTabPosition(): Int
  }

  /**
   * textWidthsPx measures every tab in the selected typeface so item widths don't shift when
   * selection changes, while visibleTextWidthsPx uses each tab's actual state.
   */
  class TabLayout(
    val items: List<TestGalleryTabPolicy.ItemSpan>,
    val textWidthsPx: List<Int>,
    val visibleTextWidthsPx: List<Int>,
    val textSizeDp: Float,
    val dotPx: Int,
    val dotTextGapPx: Int,
    val textEndPadPx: Int
  ) {
    /**
     * Lets the motion look up indicator spans by position, yielding null for positions outside
     * items.
     */
    val spanSource = object : TestGalleryTabIndicatorMotion.SpanSource {
      override fun spanOf(position: Int) = items.getOrNull(position)?.let(TestGalleryTabPolicy::indicatorSpan)
    }
  }

  private val motion = TestGalleryTabIndicatorMotion()
  private val indicatorPaint = Paint().apply {
    color = ContextCompat.getColor(bar.context, R.color.test_gallery_tab_indicator)
  }
  private val indicatorHeightPx = bar.resources.getDimensionPixelSize(R.dimen.test_gallery_tab_indicator_height)
  private val measurer = TextView(bar.context)
  private var cache: TabLayout? = null
  /**
   * Titles as strings, selected index, screen width in px and density; a change in any of them
   * forces a full remeasure in layout().
   */
  private var cacheKey: List<Any>? = null
  /**
   * Start and end of the animated scroll, set by scrollToSelected just before it posts scrollStep.
   */
  private var scrollFromPx = 0
  private var scrollToPx = 0
  /**
   * Each frame maps eased progress onto the scroll endpoints, e.g. from 0 to 200 at eased progress
   * 0.5 gives 100, then scrolls by the difference from the measured current offset and reposts
   * until the motion ends.
   */
  private val scrollStep = object : Runnable {
    override fun run() {
      val frameTimeMs = AnimationUtils.currentAnimationTimeMillis()
      val currentLayout = layout()
      // With no child mapped to an item there is no offset to measure, so the runnable stops
      // without reposting.
      val currentOffset = currentScrollOffset(currentLayout) ?: return
      val progress = TestGalleryTabPolicy.easeInOut(motion.progressAt(frameTimeMs))
      val scrollPx = (scrollFromPx + (scrollToPx - scrollFromPx) * progress).roundToInt()
      val dx = TestGalleryTabPolicy.scrollByPx(currentOffset, scrollPx, isRtl())
      if (dx != 0) bar.scrollBy(dx, 0)
      if (motion.isAnimating(frameTimeMs) && ViewCompat.isAttachedToWindow(bar) && motion.targetPosition in currentLayout.items.indices) {
        ViewCompat.postOnAnimation(bar, this)
      }
    }
  }

  init {
    // Clear start/end padding so the tab layout owns the horizontal insets.
    bar.setPaddingRelative(0, bar.paddingTop, 0, bar.paddingBottom)
    bar.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawIndicator(c)
      }
    })
  }

  private fun currentScrollOffset(layout: TabLayout): Int? {
    val (child, span) = referenceChild(layout) ?: return null
    return TestGalleryTabPolicy.currentScrollOffsetPx(
      ref = span,
      scrollXPx = child.left,
      viewportPx = child.right,
      totalPx = bar.width,
      isRtl = isRtl()
    )
  }

  private fun isRtl() = ViewCompat.getLayoutDirection(bar) == ViewCompat.LAYOUT_DIRECTION_RTL

  fun layout(): TabLayout {
    val tabs = host.tabTitles()
    val selected = host.selectedTabPosition()
    val metrics = bar.resources.displayMetrics
    val key = listOf(tabs.map(CharSequence::toString), selected, metrics.widthPixels, metrics.density)
    // Cache hit: the same titles, selection and screen give back the previous TabLayout without
    // measuring.
    cache?.takeIf { key == cacheKey }?.let { return it }
    val resources = bar.resources
    val widthDp = metrics.widthPixels / metrics.density
    val scale = TestGalleryTabPolicy.scale(widthDp)
    // All spacing dimensions are scaled by one factor derived from the screen width in dp.
    fun px(id: Int) = TestGalleryTabPolicy.scaledPx(resources.getDimension(id), scale)
    val dotPx = px(R.dimen.test_gallery_tab_dot_size)
    val dotTextGapPx = px(R.dimen.test_gallery_tab_dot_text_gap)
    val textEndPadPx = px(R.dimen.test_gallery_tab_text_end_pad)
    val textSizeDp = TestGalleryTabPolicy.textSizeDp(widthDp)
    measurer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
    fun widthOf(text: CharSequence, selected: Boolean): Int {
      measurer.typeface = TestGalleryTabStyle.typeface(selected)
      return Math.ceil(Layout.getDesiredWidth(text, measurer.paint).toDouble()).toInt()
    }
    val textWidthsPx = tabs.map { widthOf(it, selected = true) }
    val visibleTextWidthsPx = tabs.mapIndexed { index, text ->
      if (index == selected) textWidthsPx[index] else widthOf(text, selected = false)
    }
    val contentWidthsPx = textWidthsPx.map { textWidthPx -> TestGalleryTabPolicy.contentWidthPx(dotPx, dotTextGapPx, textWidthPx, textEndPadPx) }
    val firstInsetPx = px(R.dimen.test_gallery_tab_first_start)
    val gapPx = px(R.dimen.test_gallery_tab_gap)
    val endInsetPx = px(R.dimen.test_gallery_tab_last_end)
    val items = TestGalleryTabPolicy.layoutItems(contentWidthsPx, firstInsetPx, gapPx, endInsetPx)
    val layout = TabLayout(items, textWidthsPx, visibleTextWidthsPx, textSizeDp, dotPx, dotTextGapPx, textEndPadPx)
    cacheKey = key
    cache = layout
    return layout
  }

  fun bindItem(item: View, adapterPosition: Int) {
    val layout = layout()
    val span = layout.items.getOrNull(adapterPosition) ?: return
    val title = host.tabTitles().getOrNull(adapterPosition) ?: return
    TestGalleryTabStyle.bind(item, title, adapterPosition == host.selectedTabPosition(), span, layout, adapterPosition)
  }

  fun syncIndicator(animate: Boolean) {
    val layout = layout()
    // Animation is used only when the bar is laid out and visible; otherwise the indicator and
    // scroll snap.
    val useAnim = animate && ViewCompat.isLaidOut(bar) && bar.isShown
    motion.moveTo(
      targetPosition = host.selectedTabPosition(),
      nowMs = AnimationUtils.currentAnimationTimeMillis(),
      animate = useAnim,
      source = layout.spanSource
    )
    scrollToSelected(layout, animate = useAnim)
    bar.invalidate()
  }

  private fun drawIndicator(canvas: Canvas) {
    val layout = layout()
    val now = AnimationUtils.currentAnimationTimeMillis()
    // Snaps only if the selection changed without a syncIndicator call; moveTo ignores an
    // unchanged target, so a running animation carries on.
    motion.moveTo(
      targetPosition = host.selectedTabPosition(),
      nowMs = now,
      animate = false,
      source = layout.spanSource
    )
    // spanAt also starts the motion clock on the first draw after a move.
    val span = motion.spanAt(now, layout.spanSource) ?: return
    val childRef = referenceChild(layout) ?: return
    val child = childRef.first
    val spanRef = childRef.second
    // translationX is added so the indicator follows items that are being animated.
    val draftLeftPx = child.left + child.translationX
    val draftRightPx = child.right + child.translationX
    val left = TestGalleryTabPolicy.indicatorLeftOnScreenPx(
      span = span,
      ref = spanRef,
      absoluteStartPx = draftLeftPx,
      viewportStartPx = draftRightPx,
      isRtl = isRtl()
    )
    val bottom = (bar.height - bar.paddingBottom).toFloat()
    canvas.drawRect(left, bottom - indicatorHeightPx, left + span.widthPx, bottom, indicatorPaint)
    // Keeps redrawing each frame until the motion's animation window has passed.
    if (motion.isAnimating(now)) ViewCompat.postInvalidateOnAnimation(bar)
  }

  private fun referenceChild(layout: TabLayout): Pair<View, TestGalleryTabPolicy.ItemSpan>? {
    // Picks the first child in child order whose layout position maps to an item; children without
    // a valid position are skipped.
    return (0 until bar.childCount).asSequence()
      .map { bar.getChildAt(it) }
      .mapNotNull { child -> layout.items.getOrNull(bar.getChildLayoutPosition(child))?.let { child to it } }
      .firstOrNull()
  }

  // 将选中项滚动到可见宽度的中央
  private fun scrollToSelected(layout: TabLayout, animate: Boolean) {
    val position = host.selectedTabPosition()
    val span = layout.items.getOrNull(position) ?: return
    val viewportWidth = bar.width - bar.paddingLeft - bar.paddingRight
    if (viewportWidth <= 0) {
      // Retries once after layout, without animation and with a fresh layout; if the width is
      // still zero nothing happens.
      bar.post {
        if (bar.width > 0) scrollToSelected(layout(), animate = false)
      }
      return
    }
    val totalWidthPx = TestGalleryTabPolicy.totalWidthPx(layout.items)
    val targetPx = TestGalleryTabPolicy.scrollOffsetToCenterPx(span, totalWidthPx, viewportWidth)
    val currentPx = currentScrollOffset(layout)
    // Stops any fling and any pending scrollStep so only one source moves the bar.
    bar.stopScroll()
    bar.removeCallbacks(scrollStep)
    // Without a reference child it falls through to an immediate jump that places the item at
    // span.startPx - targetPx from the start edge, e.g. startPx 300 and target 200 puts it 100 px
    // in.
    if (animate && currentPx != null) {
      scrollFromPx = currentPx
      scrollToPx = targetPx
      ViewCompat.postOnAnimation(bar, scrollStep)
      return
    }
    (bar.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, span.startPx - targetPx)
  }
}
