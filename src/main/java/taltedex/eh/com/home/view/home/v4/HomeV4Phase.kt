package taltedex.eh.com.home.view.home.v4

/**
 * Cycle phases of the home chart, in cycle order.
 */
enum class HomeV4Phase {
    PERIOD,
    FOLLICULAR,
    FERTILE_WINDOW,
    OVULATION,
    LUTEAL,
}
