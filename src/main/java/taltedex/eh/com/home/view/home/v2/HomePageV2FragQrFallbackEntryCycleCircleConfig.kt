/*
 * No-argument function object that forwards to the fragment's fourInOneHeroCycleCircleConfig() and
 * returns its result, which may be null.
 */
package taltedex.eh.com.home.view.home.v2

import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage

class HomePageV2FragQrFallbackEntryCycleCircleConfig(
    private val receiver: HomePageV2Frag,
) : () -> HomepageMatchPage? {
    override fun invoke(): HomepageMatchPage? {
        return receiver.fourInOneHeroCycleCircleConfig()
    }
}
