package taltedex.eh.com.home.view.home.v4

/**
 * Updates the sticky header first, then tries to show the V4 test guide.
 */
internal class ShowV4TestGuideRunnable(
    private val frag: HomePageV4Frag,
) : Runnable {

    override fun run() {
        // Fixed order: the sticky header is refreshed before the guide is attempted.
        frag.updateSticky()
        frag.tryShowV4TestGuide()
    }
}
