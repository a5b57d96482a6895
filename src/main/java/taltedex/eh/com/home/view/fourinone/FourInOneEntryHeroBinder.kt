/*
 * Binds the home screen's four-in-one hero card. It decides whether the card is shown, builds the
 * cycle ring's days, and sets the bluetooth status icon along with its enlarged tap area. It also
 * fills the center content and wires every click target to its destination page. bind controls
 * visibility and then calls updateContent, which can also be called on its own to refresh content;
 * it returns the center content it bound. Click handlers are rebuilt on each update from the
 * current response, snapshot and selected date, so no handler keeps state from an earlier bind.
 */
package taltedex.eh.com.home.view.fourinone

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.route.FlutterPage
import java.util.Date
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.home.view.home.HomeTopTrackParams
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.DateUtil

object FourInOneEntryHeroBinder {
    private const val LOG_TAG = "FourInOneHero"
    const val TEST_PLAN_HOME_PATH = "/test_plan/home"
    const val TEST_PLAN_CHANGE_PATH = "a4in1/test_plan/change"
    const val MY_DEVICE_PATH = "/profile/DevicesActivity"
    const val EDIT_PERIOD_PATH = "/maincalendar/EditPeriodActivity"
    private const val FOUR_IN_ONE_PAIRING_PATH = "a4in1/pairing"
    private const val RESULTS_SECTION = "results"

    /**
     * Result of resolveCtaAction; NONE makes the primary CTA click do nothing.
     */
    enum class CtaAction {
        OPEN_TEST_PLAN,
        OPEN_PAIRING,
        NONE
    }

    /**
     * Returns false and hides the container (when there is one) if the container or response is
     * missing or the response says the hero should not show. Otherwise it shows the container,
     * binds the content, attaches the date callback and returns true.
     */
    fun bind(
        container: View?,
        resp: FourInOneEntryStateResp?,
        snapshot: TestPlanSnapshotResp? = null,
        hormoneList: List<DayUnitDSOutput>? = null,
        selectedDate: Date = Date(),
        planProgressByDate: Map<String, MutableList<FourInOneTestPlanRingView.Plan>> = mapOf(),
        onSelectDateCallback: ((Date) -> Unit)? = null,
        onPeriodLateHelpCallback: ((Int) -> Unit)? = null,
        cycleCircleConfig: () -> HomepageMatchPage?,
    ): Boolean {
        if (container == null || resp == null || !resp.shouldShowHomeFourInOneHero()) {
            container?.visibility = View.GONE
            return false
        }

        container.visibility = View.VISIBLE
        updateContent(
            container,
            resp,
            snapshot,
            hormoneList,
            selectedDate,
            planProgressByDate,
            onPeriodLateHelpCallback,
            cycleCircleConfig,
        )

        // The ring's date callback is set only here, never in updateContent, so a refresh through
        // updateContent alone keeps whatever callback bind last set; passing null clears it.
        container.findViewById<FourInOneTestPlanRingView>(taltedex.eh.com.home.R.id.four_in_one_ring)
            ?.onSelectDate = onSelectDateCallback

        return true
    }

    /**
     * Does not check shouldShowHomeFourInOneHero or change visibility; it returns null only when
     * the container or response is null.
     */
    fun updateContent(
        container: View?,
        resp: FourInOneEntryStateResp?,
        snapshot: TestPlanSnapshotResp? = null,
        hormoneList: List<DayUnitDSOutput>? = null,
        selectedDate: Date = Date(),
        planProgressByDate: Map<String, MutableList<FourInOneTestPlanRingView.Plan>> = mapOf(),
        onPeriodLateHelpCallback: ((Int) -> Unit)? = null,
        cycleCircleConfig: () -> HomepageMatchPage?,
    ): TestPlanHomeHeroUi.CenterContent? {
        if (container == null || resp == null) return null

        val ring = container.findViewById<FourInOneTestPlanRingView>(taltedex.eh.com.home.R.id.four_in_one_ring)
        // The same day list feeds both the ring and the selected-day lookup. An index outside the
        // list yields a null selectedDay through getOrNull.
        val cycleDays = FourInOneTestPlanRingView.buildCycleDays(
            hormoneList,
            selectedDate,
            snapshot,
            resp.isUnboundQr,
            planProgressByDate,
        )
        val selectedDay = cycleDays.getOrNull(FourInOneTestPlanRingView.selectedIndex(cycleDays, selectedDate))
        ring?.bind(
            cycleDays,
            selectedDate,
            snapshot,
            resp.isUnboundQr,
        )

        // The icon shows only for a bound device, and a null snapshot counts as disconnected.
        val shouldShowBluetoothStatus = shouldShowBluetoothStatus(resp)
        container.findViewById<ImageView>(taltedex.eh.com.home.R.id.iv_four_in_one_bluetooth_status)?.let { bluetoothIcon ->
            bluetoothIcon.isVisible = shouldShowBluetoothStatus
            applyBluetoothIconTopOffset(bluetoothIcon)
            // The tap area is recomputed on every update and dropped when the icon is hidden.
            updateBluetoothTouchTarget(container, bluetoothIcon, shouldShowBluetoothStatus)
            if (shouldShowBluetoothStatus) {
                val deviceConnected = snapshot?.deviceState?.bluetoothConnected == true
                bluetoothIcon.setImageResource(bluetoothStatusIcon(deviceConnected))
                bluetoothIcon.contentDescription = bluetoothIcon.context.getString(
                    if (deviceConnected) {
                        com.taltedex.taltedex.common.biz.R.string.a4in1_device_connected_accessibility
                    } else {
                        com.taltedex.taltedex.common.biz.R.string.a4in1_device_disconnected_accessibility
                    },
                )
            }
        }

        // Test-plan users get plan content. Everyone else gets unbound-QR content, which is told
        // whether any hormone data exists.
        val ui = if (resp.isTestPlan) {
            TestPlanHomeHeroUi.centerContentFor(container.context, snapshot, selectedDay, cycleDays)
        } else {
            TestPlanHomeHeroUi.centerContentForUnboundQr(
                container.context,
                resp,
                snapshot,
                !hormoneList.isNullOrEmpty(),
            )
        }

        TestPlanHomeHeroUi.bindCenterContent(container, ui)
        TestPlanHomeHeroUi.bindHormoneBadges(container, false, snapshot)

        val selectedHormone = selectedDay?.sourceDay
        // dpo stays null without source data for the selected day, and testPlanDpoParameter also
        // gives null unless the day is post-ovulation with a positive day count.
        val dpo = selectedHormone?.let {
            testPlanDpoParameter(
                ovulation = it.homePageOvulation,
                isPostOvulation = it.isDPO(),
            )
        }
        val showPeriodLateHelp = ui.showPeriodLateHelp
        val periodLateDays = ui.periodLateDays
        applyClickListeners(
            root = container,
            state = resp,
            snapshot = snapshot,
            selectedDate = selectedDate,
            dpo = dpo,
            onPeriodLateHelpCallback = onPeriodLateHelpCallback,
            showPeriodLateHelp = showPeriodLateHelp,
            periodLateDays = periodLateDays,
            pageType = HomeTopTrackParams.fourInOneCtaType(ui.ctaKind),
            taskList = HomeTopTrackParams.fourInOneTaskList(
                TestPlanHomeHeroUi.pendingHormonesForTracking(snapshot, selectedDay),
            ),
            cycleCircleConfig = cycleCircleConfig
        )
        return ui
    }

    /**
     * Pulls the icon up by the negative util_12_dp size whether it is visible or not. It skips
     * views without margin params, and it reassigns layoutParams only when the margin changes, so
     * repeated updates don't request layout needlessly.
     */
    private fun applyBluetoothIconTopOffset(bluetoothIcon: ImageView) {
        val layoutParams = bluetoothIcon.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val topOffset = -bluetoothIcon.resources.getDimensionPixelSize(R.dimen.util_12_dp)
        if (layoutParams.topMargin != topOffset) {
            layoutParams.topMargin = topOffset
            bluetoothIcon.layoutParams = layoutParams
        }
    }

    private fun updateBluetoothTouchTarget(
        container: View,
        bluetoothIcon: ImageView,
        shouldShowBluetoothStatus: Boolean,
    ) {
        val heroCard = container.findViewById<ViewGroup>(taltedex.eh.com.home.R.id.four_in_one_entry_card) ?: return
        // A view holds only one TouchDelegate, so the old one is cleared first; otherwise a hidden
        // icon would still take taps through a stale rectangle.
        heroCard.touchDelegate = null
        if (!shouldShowBluetoothStatus) return

        // Grows the icon's hit area to at least 48dp in each direction.
        fun expandBluetoothTouchTarget() {
            // An icon that is not shown leaves the delegate cleared.
            if (!bluetoothIcon.isShown) return
            val hitRect = Rect()
            bluetoothIcon.getDrawingRect(hitRect)
            // TouchDelegate bounds are in the owning view's coordinates, so the icon's local rect
            // is mapped into the card's space.
            heroCard.offsetDescendantRectToMyCoords(bluetoothIcon, hitRect)
            // 48dp converted to pixels with rounding; for example, density 3 gives 144.5, which
            // becomes 144.
            val minTouchTarget = (heroCard.resources.displayMetrics.density * 48f + 0.5f).toInt()
            // A negative inset grows each side by half the shortfall. For example, a 96px-wide
            // icon at density 3 gains (144-96)/2 = 24px per side, reaching 144. Icons already at
            // least 144px stay unchanged because of coerceAtLeast(0), and an odd shortfall ends
            // one pixel short after integer division.
            hitRect.inset(
                -((minTouchTarget - hitRect.width()).coerceAtLeast(0) / 2),
                -((minTouchTarget - hitRect.height()).coerceAtLeast(0) / 2),
            )
            heroCard.touchDelegate = TouchDelegate(hitRect, bluetoothIcon)
        }

        // Sizes are only valid after layout, so the rect is computed now if the card is laid out
        // with nothing pending; otherwise the work waits for the next layout pass.
        if (heroCard.isLaidOut && !heroCard.isLayoutRequested) {
            expandBluetoothTouchTarget()
        } else {
            heroCard.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself so it runs once per registration.
                    view.removeOnLayoutChangeListener(this)
                    expandBluetoothTouchTarget()
                }
            })
        }
    }

    /**
     * True only when hasBoundFourInOne is true; a null response or flag gives false.
     */
    internal fun shouldShowBluetoothStatus(resp: FourInOneEntryStateResp?): Boolean {
        return resp?.hasBoundFourInOne == true
    }

    internal fun bluetoothStatusIcon(isConnected: Boolean): Int {
        return if (isConnected) {
            taltedex.eh.com.home.R.drawable.home_four_in_one_bluetooth_connected
        } else {
            taltedex.eh.com.home.R.drawable.home_four_in_one_bluetooth_disconnected
        }
    }

    /**
     * A test plan always wins. Pairing needs both an unbound QR and permission for active pairing;
     * for example, (false, true, false) gives NONE.
     */
    internal fun resolveCtaAction(
        isTestPlan: Boolean,
        isUnboundQr: Boolean,
        allowActivePairing: Boolean,
    ): CtaAction {
        return when {
            isTestPlan -> CtaAction.OPEN_TEST_PLAN
            isUnboundQr && allowActivePairing -> CtaAction.OPEN_PAIRING
            else -> CtaAction.NONE
        }
    }

    private fun applyClickListeners(
        root: View,
        state: FourInOneEntryStateResp,
        snapshot: TestPlanSnapshotResp?,
        selectedDate: Date,
        dpo: Int?,
        onPeriodLateHelpCallback: ((Int) -> Unit)?,
        showPeriodLateHelp: Boolean,
        periodLateDays: Int?,
        pageType: String?,
        taskList: String,
        cycleCircleConfig: () -> HomepageMatchPage?
    ) {
        // These lambdas capture this call's state, snapshot and date, which is why all listeners
        // are replaced on every update.
        val openPrimaryCta = {
            when (resolveCtaAction(state.isTestPlan, state.isUnboundQr, state.allowActivePairing)) {
                CtaAction.OPEN_TEST_PLAN -> {
                    // Tracking is sent only when pageType is non-null, but navigation to the test
                    // plan happens either way.
                    pageType?.let {
                        FourInOneQrTrack.heroCtaClicked(it, taskList, selectedDate, cycleCircleConfig())
                    }
                    openTestPlan(
                    context = root,
                    snapshot = snapshot,
                    selectedDate = selectedDate,
                    dpo = dpo,
                )}
                CtaAction.OPEN_PAIRING -> {
                    FourInOneQrTrack.pairDeviceClicked(cycleCircleConfig())
                    openFourInOnePairing(root)
                }
                CtaAction.NONE -> Unit
            }
        }

        val openMyDevice = {
            openMyDevice(root)
        }

        val openEditPeriod = {
            @Suppress("kotlin:S3776")
            ARouter.getInstance()
                .build(EDIT_PERIOD_PATH)
                .navigation(root.context)
        }

        root.findViewById<View>(taltedex.eh.com.home.R.id.four_in_one_entry_card)?.apply {
            // The card itself is made non-clickable so that only its child targets respond.
            setOnClickListener(null)
            isClickable = false
        }

        // With the status hidden the icon's listener is removed rather than left pointing at the
        // device page.
        root.findViewById<View>(taltedex.eh.com.home.R.id.iv_four_in_one_bluetooth_status)?.setOnClickListener(
            if (shouldShowBluetoothStatus(state)) View.OnClickListener { openMyDevice() } else null
        )

        root.findViewById<View>(taltedex.eh.com.home.R.id.tv_four_in_one_cta)
            ?.setOnClickListener { openPrimaryCta() }

        root.findViewById<View>(taltedex.eh.com.home.R.id.ll_four_in_one_log_period)
            ?.setOnClickListener { openEditPeriod() }

        root.findViewById<View>(taltedex.eh.com.home.R.id.iv_four_in_one_period_late_help)
            ?.setOnClickListener(
                if (!showPeriodLateHelp || onPeriodLateHelpCallback == null) {
                    null
                } else {
                    View.OnClickListener {
                        // Late days come from the UI value, then from a positive snapshot value,
                        // and otherwise default to 1. For example, a null UI value with a snapshot
                        // of 0 yields 1.
                        val lateDays = periodLateDays
                            ?: snapshot?.periodLateDays?.takeIf { it > 0 }
                            ?: 1
                        onPeriodLateHelpCallback(lateDays)
                    }
                }
            )
    }

    /**
     * Opens the test plan with the formatted date and the fixed entry "home_dial". dpo is added
     * only when non-null, and the results section is requested when the snapshot's home state is
     * "today_completed".
     */
    private fun openTestPlan(
        context: View,
        snapshot: TestPlanSnapshotResp?,
        selectedDate: Date,
        dpo: Int?,
    ) {
        FlutterPage.openFlutterPage(
            TEST_PLAN_HOME_PATH
        )
            .withString("date", testPlanDateParameter(selectedDate))
            .withString("entry", "home_dial")
            .apply {
                dpo?.let { withString("dpo", it.toString()) }
                if (snapshot?.effectiveHomeState == "today_completed") {
                    withString("section", RESULTS_SECTION)
                }
            }
            .navigation(context.context)
    }

    private fun openFourInOnePairing(context: View) {
        FlutterPage.openFlutterPage(
            FOUR_IN_ONE_PAIRING_PATH,
            context.context
        )
    }

    private fun openMyDevice(context: View) {
        ARouter.getInstance()
            .build(MY_DEVICE_PATH)
            .navigation(context.context)
    }

    internal fun testPlanDateParameter(selectedDate: Date): String {
        return DateUtil.getYYMMDDStr(selectedDate)
    }

    /**
     * The sign of ovulation is ignored through abs. For example, -5 post-ovulation gives 5, while
     * 0 or a day that is not post-ovulation gives null.
     */
    internal fun testPlanDpoParameter(ovulation: Int, isPostOvulation: Boolean): Int? {
        val days = kotlin.math.abs(ovulation)
        return days.takeIf { isPostOvulation && it > 0 }
    }

}
