/*
 * Holds route constants and the rules for whether the home screen shows the N1 hero and today's
 * content. A user counts as a four-in-one plan user when bound or when the hero mode is one of
 * four listed modes. shouldShowN1 requires the opposite, and also an existing N1 user who is not
 * new and a non-null entry state. n1TestPlanRoute builds the test-plan home route with planType n1
 * and the home_dial entry.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp

internal object CycleCircleHomePolicy {
    const val N1_PLAN_TYPE = "n1"
    const val TEST_PLAN_HOME_PATH = "/test_plan/home"
    const val TEST_PLAN_TYPE_PARAMETER = "planType"
    const val ENTRY_HOME_DIAL = "home_dial"

    const val ENTRY_PARAMETER = "entry"
    private val FOUR_IN_ONE_HERO_MODES = setOf(
        "QR_PAIR_GUIDE",
        "TEST_PLAN",
        "UNBOUND_QR_WITH_LMP",
        "UNBOUND_QR_NO_LMP",
    )

    data class FlutterRoute(
        val path: String,
        val parameterName: String,
        val parameterValue: String,
        val date: String? = null,
        val entry: String = ENTRY_HOME_DIAL,
    )

    fun isFourInOnePlanUser(entryState: FourInOneEntryStateResp): Boolean =
        entryState.hasBoundFourInOne || entryState.homeHeroMode in FOUR_IN_ONE_HERO_MODES

    fun shouldShowTodayContent(isUserLogin: Boolean, hasN1TestPlan: Boolean): Boolean =
        isUserLogin && hasN1TestPlan

    fun shouldShowN1(
        isN1User: Boolean,
        isNewUser: Boolean,
        entryState: FourInOneEntryStateResp?,
    ): Boolean {
        if (!isN1User || isNewUser) {
            return false
        }
        entryState ?: return false
        // Mode matching is an exact, case-sensitive string comparison; a null mode is not in the
        // set.
        return !entryState.hasBoundFourInOne && entryState.homeHeroMode !in FOUR_IN_ONE_HERO_MODES
    }

    fun n1TestPlanRoute(date: String? = null): FlutterRoute =
        FlutterRoute(
            path = TEST_PLAN_HOME_PATH,
            parameterName = TEST_PLAN_TYPE_PARAMETER,
            parameterValue = N1_PLAN_TYPE,
            date = date,
            entry = ENTRY_HOME_DIAL,
        )
}
