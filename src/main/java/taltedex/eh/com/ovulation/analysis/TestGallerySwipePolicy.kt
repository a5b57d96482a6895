package taltedex.eh.com.ovulation.analysis

import kotlin.math.abs

/**
 * Gesture policy for swiping between adjacent tests: tracking, claiming and the
 * decision taken on release, kept free of view and touch types.
 */
object TestGallerySwipePolicy {

    /** Minimum distance as a multiple of the touch slop. */
    const val MIN_DISTANCE_SLOP_MULTIPLE = 6f

    /** Minimum fling velocity as a multiple of the minimum fling velocity. */
    const val MIN_VELOCITY_FLING_MULTIPLE = 8f

    /** Direction must beat vertical by this ratio to count as a horizontal swipe. */
    const val DOMINANCE_RATIO = 2f

    /**
     * Gesture state: `IDLE` before anything is tracked, `TRACKING` while undecided,
     * `CLAIMED` once the swipe is taken, `ABANDONED` when an extra pointer ended a claimed swipe.
     */
    enum class Phase { IDLE, TRACKING, CLAIMED, ABANDONED }

    enum class Direction { NEXT, PREVIOUS }

    enum class Axis { UNDECIDED, HORIZONTAL, VERTICAL }

    /** True while the gesture is claimed or abandoned. */
    @JvmStatic
    fun consumesEvents(phase: Phase): Boolean =
            phase == Phase.CLAIMED || phase == Phase.ABANDONED

    /** A released gesture that had already been claimed commits; anything still tracking does not. */
    @JvmStatic
    fun switchesOnRelease(phase: Phase): Boolean = phase == Phase.CLAIMED

    /**
     * Resolves axis lock from the displacement accumulated so far. A move within the
     * slop on both axes stays `UNDECIDED`.
     */
    @JvmStatic
    fun classify(dx: Float, dy: Float, slop: Float): Axis {
        val ax = abs(dx)
        val ay = abs(dy)
        return when {
            // A move of 5 and 8 with slop 10 stays undecided.
            ax <= slop && ay <= slop -> Axis.UNDECIDED
            // With slop 10, dx 30 and dy 15 lock horizontal, while dy 16 locks vertical.
            ax > slop && ax >= ay * DOMINANCE_RATIO -> Axis.HORIZONTAL
            else -> Axis.VERTICAL
        }
    }

    /** A second pointer resets tracking and abandons a claimed gesture. */
    @JvmStatic
    fun afterExtraPointerDown(phase: Phase): Phase = when (phase) {
        // Tracking restarts from IDLE, but a claimed swipe keeps consuming events as ABANDONED, so
        // it never commits.
        Phase.IDLE -> Phase.IDLE
        Phase.TRACKING -> Phase.IDLE
        Phase.CLAIMED, Phase.ABANDONED -> Phase.ABANDONED
    }

    /**
     * Direction committed by a horizontal release, or null when the gesture proved
     * nothing. The release must be horizontally dominant and either cover the minimum
     * distance or fling fast enough in the same direction.
     */
    @JvmStatic
    fun releaseDirection(
            delta: Float,
            crossDelta: Float,
            velocity: Float,
            minDistance: Float,
            minVelocity: Float,
            reverse: Boolean
    ): Direction? {
        // A delta of 40 against a cross delta of 25 is rejected, because 40 is less than 2 × 25.
        if (delta == 0f || abs(delta) < abs(crossDelta) * DOMINANCE_RATIO) return null
        val distanceMet = abs(delta) >= minDistance
        // A fling only counts when it moves the same way as the drag.
        val velocityMet = abs(velocity) >= minVelocity && (velocity < 0f) == (delta < 0f)
        if (!distanceMet && !velocityMet) return null
        // Without reverse, a negative delta goes to NEXT.
        val toNext = if (reverse) delta > 0f else delta < 0f
        return if (toNext) Direction.NEXT else Direction.PREVIOUS
    }

    /** Adjacent position, or null when the current or the target position is out of range. */
    @JvmStatic
    fun targetPosition(position: Int, count: Int, direction: Direction): Int? {
        // An invalid current position yields null even when the target would be in range.
        if (position !in 0 until count) return null
        val target = if (direction == Direction.NEXT) position + 1 else position - 1
        // With count 5, position 4 going NEXT or position 0 going PREVIOUS yields null.
        return target.takeIf { it in 0 until count }
    }
}
