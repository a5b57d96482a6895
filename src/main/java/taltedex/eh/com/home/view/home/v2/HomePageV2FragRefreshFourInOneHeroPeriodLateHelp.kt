/*
 * Function object that forwards its Int argument to the fragment's showFourInOnePeriodLateHelp.
 */
package taltedex.eh.com.home.view.home.v2

class HomePageV2FragRefreshFourInOneHeroPeriodLateHelp(
    private val receiver: HomePageV2Frag,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        receiver.showFourInOnePeriodLateHelp(p1)
    }
}
