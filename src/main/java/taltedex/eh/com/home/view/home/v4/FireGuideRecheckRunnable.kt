package taltedex.eh.com.home.view.home.v4

/**
 * Fires the test-guide recheck, but only while the fragment is still added.
 */
internal class FireGuideRecheckRunnable(
    private val frag: HomePageV4Frag,
) : Runnable {

    override fun run() {
        // The fragment may no longer be added when this runs; then nothing fires.
        if (!frag.isAdded) return
        HomeV4TestGuide.fireRecheckIfArmed()
    }
}
