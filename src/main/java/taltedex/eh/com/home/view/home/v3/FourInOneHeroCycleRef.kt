/*
 * Wraps a call to the fragment's fourInOneHeroCycleCircleConfig as a no-argument function, so each
 * invoke fetches the config afresh.
 */
package taltedex.eh.com.home.view.home.v3

import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage

/** Bound reference to [HomePageV3Frag.fourInOneHeroCycleCircleConfig]. */
internal class FourInOneHeroCycleRef(
    private val receiver: HomePageV3Frag,
) : () -> HomepageMatchPage {
    override fun invoke(): HomepageMatchPage =
        receiver.fourInOneHeroCycleCircleConfig()
}
