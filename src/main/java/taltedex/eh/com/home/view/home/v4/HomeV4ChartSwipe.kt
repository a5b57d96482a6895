/*
 * Pure swipe logic for moving the chart between cycles, with no Android view types. While the
 * finger moves, `classify` decides the gesture axis. On release, `releaseDirection` turns the
 * displacement and velocity into a `Direction`, or null. `target` then walks from the current
 * day's cycle to the next non-empty cycle in that direction and picks its day through
 * `landingDay`. The cycle lists are generic, and callers pass lambdas that read the cycle number,
 * forecast value and confirm value of each element.
 */
package taltedex.eh.com.home.view.home.v4

import kotlin.math.abs

/**
 * V4 图表左右滑动切 cycle 的纯逻辑。
 */
object HomeV4ChartSwipe {

    /** 松手判定为有效滑动的最小横向距离（dp）。 */
    const val MIN_DISTANCE_DP: Float = 30f

    /** 松手判定为惯性滑动的最小横向速度（dp/s）。 */
    const val MIN_VELOCITY_DP_PER_S: Float = 500f

    enum class Axis { UNDECIDED, HORIZONTAL, VERTICAL }
    enum class Direction { NEXT_CYCLE, PREVIOUS_CYCLE }

    /** 当前日所在的 cycle 能在列表中找到时才可滑。 */
    fun <T> canSwipe(cycleVMList: List<List<T>>?, currentVM: T?, cycleOf: (T) -> Int): Boolean =
        currentVM != null && HomeV4ChartLogic.findCycle(cycleVMList, cycleOf(currentVM), cycleOf) != null

    /** 按位移判断手势方向轴；两个方向都未超过 touchSlop 时未定。 */
    fun classify(dx: Float, dy: Float, touchSlop: Float): Axis {
        val ax = abs(dx)
        val ay = abs(dy)
        // Example with touchSlop 8: dx 5, dy -6 stays UNDECIDED. dx 20, dy 20 gives VERTICAL,
        // because a tie never counts as horizontal.
        if (ax <= touchSlop && ay <= touchSlop) return Axis.UNDECIDED
        return if (ax > ay) Axis.HORIZONTAL else Axis.VERTICAL
    }

    /** 松手释放判别。未达阈值返回 null = 回弹不切。 */
    fun releaseDirection(
        dx: Float,
        dy: Float,
        velocityX: Float,
        minDistancePx: Float,
        minVelocityPxPerS: Float,
        isRtl: Boolean,
    ): Direction? {
        // A zero horizontal move, or one no larger than the vertical move, always snaps back.
        if (dx == 0f || abs(dx) <= abs(dy)) return null
        val distanceOk = abs(dx) >= minDistancePx
        // Velocity only counts when its sign matches the drag, so a quick flick back against the
        // drag direction cannot trigger a switch.
        val velocityOk = abs(velocityX) >= minVelocityPxPerS && (velocityX < 0f == dx < 0f)
        if (!distanceOk && !velocityOk) return null
        val dragLeft = dx < 0f
        // Example: a left drag with isRtl false gives NEXT_CYCLE, and the same drag with isRtl
        // true gives PREVIOUS_CYCLE.
        return if (dragLeft != isRtl) Direction.NEXT_CYCLE else Direction.PREVIOUS_CYCLE
    }

    /**
     * 算出滑动后目标 cycle 的落地日。
     * 无目标（边界 / 数据异常）或落地日不可选（[isSelectable]）时返回 null。
     */
    fun <T> target(
        cycleVMList: List<List<T>>?,
        currentVM: T?,
        direction: Direction,
        cycleOf: (T) -> Int,
        forecastOf: (T) -> Int,
        confirmOf: (T) -> Int,
        isSelectable: (T) -> Boolean = { true },
    ): T? {
        if (cycleVMList == null || currentVM == null) return null
        val currentCycle = cycleOf(currentVM)
        // Each non-empty inner list is identified by the cycle of its first element, so the match
        // compares against that first day only.
        val fromIdx = cycleVMList.indexOfFirst { it.isNotEmpty() && cycleOf(it.first()) == currentCycle }
        if (fromIdx < 0) return null
        val step = if (direction == Direction.NEXT_CYCLE) 1 else -1
        var targetIdx = fromIdx + step
        // Empty cycles are skipped in the step direction; the loop stops as soon as the index
        // leaves the list.
        while (targetIdx >= 0 && targetIdx < cycleVMList.size && cycleVMList[targetIdx].isEmpty()) {
            targetIdx += step
        }
        if (targetIdx !in cycleVMList.indices) return null
        val landing = HomeV4ChartSwipe.landingDay(
            cycle = cycleVMList[targetIdx],
            forecastOf = forecastOf,
            confirmOf = confirmOf,
        ) ?: return null
        return if (isSelectable(landing)) landing else null
    }

    /**
     * 目标 cycle 落地日挑选：优先 [confirmOf] 为 4 的日子，没有再取 [forecastOf] 为 4 的，都没有取第一天。
     */
    fun <T> landingDay(
        cycle: List<T>,
        forecastOf: (T) -> Int,
        confirmOf: (T) -> Int,
    ): T? {
        return cycle.find { confirmOf(it) == 4 }
            ?: cycle.find { forecastOf(it) == 4 }
            ?: cycle.firstOrNull()
    }
}
