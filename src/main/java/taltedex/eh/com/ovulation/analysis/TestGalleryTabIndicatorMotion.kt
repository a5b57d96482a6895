/*
 * Tracks which tab the indicator is heading to and interpolates its span over a 250 ms eased
 * animation whose clock starts at the first spanAt call after a move. Retargeting mid-animation
 * freezes the current interpolated span as the new start.
 */
package taltedex.eh.com.ovulation.analysis

class TestGalleryTabIndicatorMotion {
  fun interface SpanSource {
    fun spanOf(position: Int): TestGalleryTabPolicy.IndicatorSpan?
  }

  var targetPosition = -1
    private set

  private var fromPosition = -1
  private var frozenFrom: TestGalleryTabPolicy.IndicatorSpan? = null
  private var animating = false
  private var startMs = 0L
  private var started = false

  /**
   * True from a move until 250 ms after the clock starts; an animation whose clock has not started
   * counts as running.
   */
  fun isAnimating(nowMs: Long) =
    animating && (!started || nowMs - startMs < 250L)

  fun moveTo(
    targetPosition: Int,
    nowMs: Long,
    animate: Boolean,
    source: SpanSource
  ) {
    val oldTarget = this.targetPosition
    if (targetPosition == oldTarget) return
    // Snaps with no animation when asked to, or when either the old or the new target is unset.
    if (!animate || oldTarget < 0 || targetPosition < 0) {
      this.targetPosition = targetPosition
      animating = false
      frozenFrom = null
      return
    }
    if (isAnimating(nowMs)) {
      frozenFrom = spanAt(nowMs, source)
      fromPosition = -1
    } else {
      frozenFrom = null
      fromPosition = oldTarget
    }
    this.targetPosition = targetPosition
    started = false
    animating = true
  }

  fun progressAt(nowMs: Long): Float {
    if (!isAnimating(nowMs)) return 1f
    if (!started) return 0f
    // Linear fraction, e.g. 125 ms in gives 0.5; callers apply the easing.
    return ((nowMs - startMs).toFloat() / 250L).coerceIn(0f, 1f)
  }

  fun spanAt(
    nowMs: Long,
    source: SpanSource
  ): TestGalleryTabPolicy.IndicatorSpan? {
    val to = targetPosition.takeIf { it >= 0 }?.let(source::spanOf) ?: return null
    if (animating && !started) {
      started = true
      startMs = nowMs
    }
    if (!isAnimating(nowMs)) return to
    val from = frozenFrom ?: fromPosition.takeIf { it >= 0 }?.let(source::spanOf) ?: return to
    return TestGalleryTabPolicy.lerp(from, to, TestGalleryTabPolicy.easeInOut((nowMs - startMs).toFloat() / 250L))
  }
}
