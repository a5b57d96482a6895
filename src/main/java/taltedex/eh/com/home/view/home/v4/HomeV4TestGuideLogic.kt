package taltedex.eh.com.home.view.home.v4

import kotlin.math.abs
import kotlin.math.sqrt

object HomeV4TestGuideLogic {

    const val STORE_KEY_PREFIX = "HOME_V4_TEST_GUIDE_SHOWN_"
    const val OPK_SOURCE = "34"
    const val OVULATION_TESTS_URL = "https://app.fertility.example/inapp/ovulationTests"
    const val TEST_DISMISS_DELAY_MS = 1_000L
    const val HOLE_FOLLOW_TOLERANCE_DP = 0.5f
    const val TRACK_STEP = 1

    const val ARROW_TIP_PER_SIDE = 0.464f

    /**
     * Sizes for the guide overlay. The arrow is a square box of side `arrowSide`
     * rotated 45 degrees, so its corner reaches half the box diagonal from its center.
     */
    data class Metrics(
        val marginH: Float,
        val bubbleGap: Float,
        val bubbleRadius: Float,
        val arrowSide: Float,
        val arrowTipBelow: Float,
        val skipGap: Float,
        val skipPadding: Float,
        val minTop: Float,
    )

    /** Screen-space rect. */
    data class Box(val left: Float, val top: Float, val right: Float, val bottom: Float) {
        val width: Float get() = right - left
        val height: Float get() = bottom - top
        val centerX: Float get() = (left + right) / 2f
    }

    /** Resolved positions. `arrowCenterX` is the arrow box center; the box is a square. */
    data class Placement(
        val bubble: Box,
        val arrowCenterX: Float,
        val arrowCenterY: Float,
        val skip: Box,
    )

    /**
     * Geometry: the bubble sits above the hole between the horizontal margins, the arrow
     * below the bubble follows the hole horizontally, and Skip is right-aligned above the
     * bubble. Returns null when the hole is empty or Skip would rise above `minTop`.
     */
    @JvmStatic
    fun place(
        hole: Box,
        screenW: Float,
        bubbleHeight: Float,
        contentWidth: Float,
        contentHeight: Float,
        m: Metrics,
    ): Placement? {
        /**
         * An empty hole or a zero screen width gives no placement.
         */
        if (hole.width <= 0f || hole.height <= 0f || screenW <= 0f) return null

        val marginH = m.marginH
        val right = screenW - m.marginH
        /**
         * The horizontal margins use up the whole width.
         */
        if (right <= marginH) return null

        // Bubble: horizontal margins, bottom `bubbleGap` above the hole.
        val blockBottom = hole.top - m.bubbleGap
        val blockTop = blockBottom - bubbleHeight
        val bub = Box(marginH, blockTop, right, blockBottom)

        // Arrow box: square rotated 45 degrees; its center follows the hole, kept inside the
        // bubble's rounded corners so the rotated corner stays on the bubble.
        val tipOvershoot = m.arrowSide * sqrt(2f) / 2f
        val innerLeft = marginH + m.bubbleRadius + tipOvershoot
        val innerRight = right - m.bubbleRadius - tipOvershoot
        /**
         * When the margins, corner radius and overshoot leave no room, the arrow centers on the
         * bubble instead of following the hole.
         */
        val arrowCx =
            if (innerLeft > innerRight) bub.centerX
            else hole.centerX.coerceIn(innerLeft, innerRight)

        // Tip below the bubble bottom, pointing at the hole.
        val arrowCy = blockBottom + m.arrowTipBelow - tipOvershoot

        // Skip: right-aligned to the bubble (not past the screen edge), above the bubble by `skipGap`.
        val skipRight = (right + m.skipPadding).coerceAtMost(screenW)
        /**
         * The padding widens the touch box downward, so its content ends skipGap above the bubble.
         */
        val skipBottom = bub.top - m.skipGap + m.skipPadding
        val skip = Box(skipRight - contentWidth, skipBottom - contentHeight, skipRight, skipBottom)

        /**
         * There is no room above the bubble for Skip, so nothing is placed.
         */
        if (skip.top < m.minTop) return null
        return Placement(bub, arrowCx, arrowCy, skip)
    }

    enum class Tap { TEST, SKIP, MASK, BACK }

    /** What a tap on the guide does. */
    data class Reaction(val openOvulationTests: Boolean, val dismissDelayMs: Long?, val oldTrack: String?, val testsClick: Boolean)

    fun reaction(tap: Tap): Reaction = when (tap) {
        /**
         * Opens the tests and dismisses after one second.
         */
        Tap.TEST -> Reaction(true, TEST_DISMISS_DELAY_MS, "Home/Guide/Tests/Icon", true)
        Tap.SKIP -> Reaction(false, 0L, "Home/Guide/Tests/Skip", false)
        /**
         * The mask has no dismiss delay and no track, unlike Skip and Back, which dismiss at once.
         */
        Tap.MASK -> Reaction(false, null, null, false)
        Tap.BACK -> Reaction(false, 0L, null, false) // no track
    }

    /**
     * Relayout only when there is a target box and either there was no current box or
     * any of left, top, width or height moved by more than half the tolerance.
     */
    fun needsRelayout(current: Box?, target: Box?, tolerancePx: Float): Boolean {
        if (target == null) return false
        if (current == null) return true
        // Half the tolerance, compared strictly. For example, tolerancePx 2 triggers relayout only
        // when a value moves by more than 1.
        val t = tolerancePx * 0.5f
        return abs(current.left - target.left) > t ||
            abs(current.top - target.top) > t ||
            abs(current.width - target.width) > t ||
            abs(current.height - target.height) > t
    }

    /** Key for the guide's shown flag, or null for a non-positive id. */
    fun storeKey(openKeyInputId: Long): String? =
        if (openKeyInputId > 0L) STORE_KEY_PREFIX + openKeyInputId else null

    enum class Admit { OPEN, BUSY, NOT_PENDING }

    /** Tracks whether a guide is showing, so only one presents at a time. */
    class PresentGate {
        var showing = false
            private set

        /** A pending item may be enqueued only while no guide is showing. */
        fun canEnqueue(pending: Boolean): Boolean = pending && !showing

        /**
         * Busy is checked before pending, so BUSY wins even with nothing pending. Only OPEN sets
         * showing.
         */
        fun begin(pending: Boolean): Admit = when {
            showing -> Admit.BUSY
            !pending -> Admit.NOT_PENDING
            else -> {
                showing = true
                Admit.OPEN
            }
        }

        /**
         * Clears unconditionally, even if begin never returned OPEN.
         */
        fun end() { showing = false }
    }

    enum class TtcAction { NONE, FINISH_ONLY, SHOW_V4_GUIDE, DEFER_AND_FINISH }

    /**
     * Nothing to do once the guide was shown or when neither guide is pending; an immediate
     * v4 guide defers and finishes, a pending v4 guide is shown, otherwise only finish.
     */
    fun ttcAction(guideShown: Boolean, v4Immediate: Boolean, v2Pending: Boolean, v4Pending: Boolean): TtcAction =
        when {
            // Order matters. A shown guide wins over everything, and v4Immediate counts only if
            // some guide is pending, even if only v2 is.
            guideShown -> TtcAction.NONE
            !v2Pending && !v4Pending -> TtcAction.NONE
            v4Immediate -> TtcAction.DEFER_AND_FINISH
            v4Pending -> TtcAction.SHOW_V4_GUIDE
            else -> TtcAction.FINISH_ONLY
        }

    /** True while either the v2 or the v4 guide is showing. */
    @JvmStatic
    fun guideInProgress(v2Showing: Boolean, v4Showing: Boolean): Boolean = v2Showing || v4Showing

    /**
     * Arms only when every condition holds and no coordinator is in progress.
     */
    @JvmStatic
    fun shouldArmRecheck(
        hasInProgressCoord: Boolean,
        lifecycleStarted: Boolean,
        guideShown: Boolean,
        isAddTestPage: Boolean,
        alertEligible: Boolean,
    ): Boolean = !hasInProgressCoord && lifecycleStarted && !guideShown && isAddTestPage && alertEligible

    /**
     * Defers at most once, and only while the guide is pending and eligible.
     */
    @JvmStatic
    fun shouldDeferReminderPermission(
        permissionNeeded: Boolean,
        alreadyDeferred: Boolean,
        guidePending: Boolean,
        guideEligible: Boolean,
    ): Boolean = permissionNeeded && !alreadyDeferred && guidePending && guideEligible

    /** True when a positive persisted id matches the current input id. */
    @JvmStatic
    fun v2GuideShownThisProcess(currentInputId: Long, persistedShownInputId: Long): Boolean =
        persistedShownInputId > 0L && currentInputId == persistedShownInputId
}
