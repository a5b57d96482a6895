/*
 * Turns a test-plan snapshot and the selected cycle day into a CenterContent value describing the
 * ring centre, binds that value onto a view tree, and also builds the hormone legend strip and the
 * hormone and product labels. centerContentFor picks one case: pair device, no last period, done,
 * partial or default day. Each day builder gets its title from phaseTitlePresentation and its
 * call-to-action from howToTestCta, then finishes through withTitlePresentation, which adds the
 * late-period fields. bindCenterContent reads only the CenterContent, looking views up by id and
 * setting their visibility, text and colours. The object keeps no mutable state; its only stored
 * data are the log tag and the fixed legend list.
 */
package taltedex.eh.com.home.view.fourinone

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting

import com.taltedex.taltedex.common.biz.R as BizR
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import com.ruffian.library.widget.RTextView

import java.util.Date
import java.util.Locale

import androidx.core.content.ContextCompat

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.home.R
import taltedex.eh.com.utillibrary.util.DateUtil

object TestPlanHomeHeroUi {
    private const val LOG_TAG = "FourInOneHero"

    /**
     * Picks the title text colour in bindCenterContent: NEUTRAL uses the primary text colour,
     * while FERTILE and PERIOD both resolve to the brand colour.
     */
    enum class TitleTone {
        NEUTRAL,
        FERTILE,
        PERIOD
    }

    /**
     * PERIOD_LATE sends the title to the separate late-period row with its help icon instead of
     * the plain title view, and makes withTitlePresentation add the late-day fields.
     */
    enum class TitleKind {
        STANDARD,
        PERIOD_LATE
    }

    /**
     * Drives CTA styling in bindCenterContent: HIDDEN sets the view GONE, the two outline styles
     * draw a transparent background with a coloured border and a trailing icon, and FILLED_PURPLE
     * goes through applyFilledPurpleCtaStyle. The builders in this object only produce HIDDEN and
     * FILLED_PURPLE.
     */
    enum class CtaStyle {
        HIDDEN,
        OUTLINE_GRAY,
        OUTLINE_PURPLE,
        FILLED_PURPLE
    }

    /**
     * Carried on CenterContent for the caller to act on; bindCenterContent never reads it.
     */
    enum class CtaKind {
        NONE,
        PAIR_DEVICE,
        VIEW_PLAN,
        VIEW_RESULTS
    }

    /**
     * One legend entry: code is the normalized key matched against active strips, name is the
     * spelling shown to the user, and count is used in the label.
     */
    data class HormoneLegendItem(
        val code: String,
        val name: String,
        val count: Int,
        @ColorRes val colorRes: Int,
    ) {
        /**
         * Computed once at construction, e.g. name PdG with count 7 gives PdGx7.
         */
        val label: String = "${name}x${count}"
    }

    /**
     * Immutable description of everything the ring centre shows. Each builder fills only the
     * fields for its case and leaves the rest at defaults that bindCenterContent treats as hidden:
     * null or blank text, false flags and a HIDDEN CTA. titleKind, showPeriodLateHelp and
     * periodLateDays are set together by withPeriodLateTitle.
     */
    data class CenterContent(
        val fertilityTitle: String? = null,
        val fertilityTitleTone: TitleTone = TitleTone.NEUTRAL,
        val titleKind: TitleKind = TitleKind.STANDARD,
        val testActionLabel: String? = null,
        val hormoneLabel: String? = null,
        val completedNote: String? = null,
        val showDoneBadge: Boolean = false,
        val doneBadgeTitle: String? = null,
        val doneBadgeSubtitle: String? = null,
        val secondaryMessage: String? = null,
        val showLogPeriodAction: Boolean = false,
        val logPeriodLabel: String? = null,
        val showPairDeviceTitle: Boolean = false,
        val pairDeviceTitleLine1: String? = null,
        val pairDeviceTitleLine2: String? = null,
        val ctaText: String? = null,
        val ctaStyle: CtaStyle = CtaStyle.HIDDEN,
        val ctaKind: CtaKind = CtaKind.NONE,
        val showPeriodLateHelp: Boolean = false,
        val periodLateDays: Int? = null,
    )

    /**
     * Returns the same pair-device content as unboundQrCenterContent whatever the state, snapshot
     * or isViewMode, since none of them is read.
     */
    fun centerContentForUnboundQr(
        context: Context,
        state: FourInOneEntryStateResp,
        snapshot: TestPlanSnapshotResp? = null,
        isViewMode: Boolean = false,
    ): CenterContent {
        return unboundQrCenterContent(context)
    }

    /**
     * Picks one case in a fixed order. No snapshot gives the pair-device setup. A snapshot with no
     * last-period date, or with home state no_lmp, gives either the nourish title or the
     * log-period prompt. A selected day that has plans, or is today, is split into completed and
     * pending plans to choose the done or partial layout. Everything else falls through to
     * dayCenterContent.
     */
    fun centerContentFor(
        context: Context,
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
        allDays: List<FourInOneTestPlanRingView.CycleDay> = emptyList(),
    ): CenterContent {
        if (snapshot == null) return setupCenterContent(context)
        if (!snapshot.hasLmp || snapshot.effectiveHomeState == "no_lmp") {
            // With no day selected, the current date is used, so the check then applies to today.
            val displayDate = selected?.date ?: Date()
            // When lastIsMis holds for that date, only the title is set and every other field
            // keeps its hidden default.
            if (HomeTopTitleUtils.getInstance().lastIsMis(displayDate)) {
                return CenterContent(fertilityTitle = context.getString(BizR.string.calendar_nourish_yourself))
            }
            return noLmpCenterContent(context)
        }
        // Past or future days without plans skip the split and go straight to dayCenterContent.
        if (selected != null && (selected.plans.isNotEmpty() || selected.isToday)) {
            val split = splitPlans(selected, snapshot)
            val completedPlans = split.first
            val pendingPlans = split.second
            // Done when the split has no pending plan and at least one completed plan, or when
            // today has no plans of its own but isTodayTestingFullyCompleted holds. Example: today
            // with no plans and recommendations LH COMPLETED, FSH COMPLETED splits into two
            // completed and zero pending, so the done layout is returned.
            if ((pendingPlans.isEmpty() && completedPlans.isNotEmpty()) ||
                (selected.isToday && selected.plans.isEmpty() && isTodayTestingFullyCompleted(snapshot, selected))
            ) {
                return completedCenterContent(context, snapshot, selected)
            }
            // Mixed state: e.g. LH completed and E3G pending gives the partial layout, listing E3G
            // as still to test and LH as done.
            if (completedPlans.isNotEmpty() && pendingPlans.isNotEmpty()) {
                return partialCenterContent(context, snapshot, selected)
            }
        }
        // Also reached when selected is null, or when the split yields only pending plans or
        // nothing at all.
        return dayCenterContent(context, snapshot, selected, allDays)
    }

    /**
     * Used when there is no snapshot; delegates to the pair-device content.
     */
    fun setupCenterContent(context: Context): CenterContent {
        return unboundQrCenterContent(context)
    }

    /**
     * Shows only the hint and the log-period row, with title and CTA hidden. Because
     * showLogPeriodAction is true, bindCenterContent switches the secondary message to the primary
     * text colour.
     */
    private fun noLmpCenterContent(context: Context): CenterContent {
        return CenterContent(
            secondaryMessage = context.getString(BizR.string.a4in1_test_plan_no_lmp_hint),
            showLogPeriodAction = true,
            logPeriodLabel = context.getString(BizR.string.common_log_period),
            ctaStyle = CtaStyle.HIDDEN,
        )
    }

    /**
     * Pair-device layout: the pair title replaces the fertility title, the null second line makes
     * bindText hide that view, and a filled CTA of kind PAIR_DEVICE is shown.
     */
    fun unboundQrCenterContent(context: Context): CenterContent {
        return CenterContent(
            showPairDeviceTitle = true,
            pairDeviceTitleLine1 = context.getString(BizR.string.a4in1_test_plan_pair_device_title_line1),
            pairDeviceTitleLine2 = null,
            ctaText = context.getString(BizR.string.a4in1_pair_my_device),
            ctaStyle = CtaStyle.FILLED_PURPLE,
            ctaKind = CtaKind.PAIR_DEVICE,
        )
    }

    /**
     * Applies a CenterContent to the views under root, found by id. Every lookup is nullable, so a
     * layout lacking one of these views is skipped rather than failing. Most elements get their
     * visibility set on every call, so the same root can be rebound from one case to another. A
     * null root returns at once.
     */
    fun bindCenterContent(root: View?, center: CenterContent) {
        if (root == null) return
        val tvFertilityTitle = root.findViewById<TextView?>(R.id.tv_four_in_one_title)
        val titleRow = root.findViewById<View?>(R.id.ll_four_in_one_period_late_title)
        val tvPeriodLateTitle = root.findViewById<TextView?>(R.id.tv_four_in_one_period_late_title)
        val periodLateHelp = root.findViewById<View?>(R.id.iv_four_in_one_period_late_help)
        val pairTitleRow = root.findViewById<View?>(R.id.ll_four_in_one_pair_title)
        val tvPairTitleLine1 = root.findViewById<TextView?>(R.id.tv_four_in_one_pair_title_line1)
        val tvPairTitleLine2 = root.findViewById<TextView?>(R.id.tv_four_in_one_pair_title_line2)
        val tvSecondary = root.findViewById<TextView?>(R.id.tv_four_in_one_secondary_message)
        val testStack = root.findViewById<View?>(R.id.ll_four_in_one_test_stack)
        val tvActionLabel = root.findViewById<TextView?>(R.id.tv_four_in_one_test_action)
        val tvHormoneLabel = root.findViewById<TextView?>(R.id.tv_four_in_one_hormone)
        val tvCompletedNote = root.findViewById<TextView?>(R.id.tv_four_in_one_completed_note)
        val doneRow = root.findViewById<View?>(R.id.ll_four_in_one_done_row)
        val tvDoneTitle = root.findViewById<TextView?>(R.id.tv_four_in_one_done_title)
        val tvDoneSubtitle = root.findViewById<TextView?>(R.id.tv_four_in_one_done_subtitle)
        val logRow = root.findViewById<View?>(R.id.ll_four_in_one_log_period)
        val tvLog = root.findViewById<TextView?>(R.id.tv_four_in_one_log_period)
        val tvCta = root.findViewById<RTextView?>(R.id.tv_four_in_one_cta)

        // Pair mode hides both fertility title variants and the pair info icon. The late-period
        // touch delegate is still cleared below, because pair content leaves showPeriodLateHelp
        // false.
        if (center.showPairDeviceTitle) {
            tvFertilityTitle?.visibility = View.GONE
            titleRow?.visibility = View.GONE
            pairTitleRow?.visibility = View.VISIBLE
            tvPairTitleLine1?.text = center.pairDeviceTitleLine1
            bindText(tvPairTitleLine2, center.pairDeviceTitleLine2)
            root.findViewById<View?>(R.id.iv_four_in_one_pair_info)?.visibility = View.GONE
        } else {
            pairTitleRow?.visibility = View.GONE
            // The late row needs both the PERIOD_LATE kind and non-blank text. Otherwise the plain
            // title view is used, and bindText hides it too when the text is blank.
            val showPeriodLateTitle = center.titleKind == TitleKind.PERIOD_LATE &&
                !center.fertilityTitle.isNullOrBlank()
            titleRow?.visibility = if (showPeriodLateTitle) View.VISIBLE else View.GONE
            tvPeriodLateTitle?.text = center.fertilityTitle
            periodLateHelp?.visibility = if (showPeriodLateTitle) View.VISIBLE else View.GONE
            if (showPeriodLateTitle) {
                tvFertilityTitle?.visibility = View.GONE
            } else {
                bindText(tvFertilityTitle, center.fertilityTitle)
                if (tvFertilityTitle != null) {
                    // FERTILE and PERIOD share the brand colour, so only NEUTRAL renders
                    // differently.
                    val titleColor = when (center.fertilityTitleTone) {
                        TitleTone.NEUTRAL -> R.color.text_primary
                        TitleTone.FERTILE -> R.color.brand_primary
                        TitleTone.PERIOD -> R.color.brand_primary
                    }
                    tvFertilityTitle.setTextColor(ContextCompat.getColor(root.context, titleColor))
                }
            }
        }
        // Runs on every bind, so a delegate left by an earlier late-period bind is removed when
        // help is no longer shown.
        updatePeriodLateHelpTouchTarget(root, periodLateHelp, center.showPeriodLateHelp)
        bindText(tvSecondary, center.secondaryMessage)
        // The secondary text is darker when it accompanies the log-period action and lighter in
        // every other case.
        tvSecondary?.setTextColor(
            ContextCompat.getColor(
                root.context,
                if (center.showLogPeriodAction) R.color.text_primary 
                else R.color.text_secondary
            )
        )
        bindText(tvDoneTitle, center.doneBadgeTitle)
        bindText(tvDoneSubtitle, center.doneBadgeSubtitle)
        // The check icon is always made visible; the row's own visibility alone decides whether it
        // appears.
        root.findViewById<View?>(R.id.iv_four_in_one_done_check)?.visibility = View.VISIBLE
        doneRow?.visibility = if (center.showDoneBadge) View.VISIBLE else View.GONE
        // bindText has already shown the subtitle when it has text; this also hides it whenever
        // the badge itself is hidden.
        tvDoneSubtitle?.let { tv ->
            val showSubtitle = center.showDoneBadge && !center.doneBadgeSubtitle.isNullOrBlank()
            tv.visibility = if (showSubtitle) View.VISIBLE else View.GONE
        }
        val hasActionLabel = !center.testActionLabel.isNullOrBlank()
        val hasHormoneLabel = !center.hormoneLabel.isNullOrBlank()
        val hasCompletedNote = !center.completedNote.isNullOrBlank()
        // The stack is shown when any of its three lines has text; each line then hides itself
        // through bindText when blank.
        testStack?.visibility = if (hasActionLabel || hasHormoneLabel || hasCompletedNote) View.VISIBLE else View.GONE
        bindText(tvActionLabel, center.testActionLabel)
        bindText(tvHormoneLabel, center.hormoneLabel)
        bindText(tvCompletedNote, center.completedNote)
        if (center.showLogPeriodAction) {
            logRow?.visibility = View.VISIBLE
            tvLog?.text = center.logPeriodLabel
        } else {
            logRow?.visibility = View.GONE
        }
        // The two outline styles share a branch and differ in border, text colour and trailing
        // icon. Gray uses the divider border with a chevron; purple uses the brand colour with an
        // add icon.
        when (center.ctaStyle) {
            // Only the visibility changes, so the previous text and colours stay on the hidden
            // view.
            CtaStyle.HIDDEN -> tvCta?.visibility = View.GONE
            CtaStyle.OUTLINE_GRAY,
            CtaStyle.OUTLINE_PURPLE -> {
                tvCta?.visibility = View.VISIBLE
                tvCta?.text = center.ctaText
                val borderColor = if (center.ctaStyle == CtaStyle.OUTLINE_GRAY) R.color.surface_divider else R.color.brand_primary
                val textColor = if (center.ctaStyle == CtaStyle.OUTLINE_GRAY) R.color.text_tertiary else R.color.brand_primary
                tvCta?.setTextColor(ContextCompat.getColor(root.context, textColor))
                tvCta?.helper?.setBorderColorNormal(ContextCompat.getColor(root.context, borderColor))
                tvCta?.helper?.setBackgroundColorNormal(ContextCompat.getColor(root.context, android.R.color.transparent))
                val drawableRes = if (center.ctaStyle == CtaStyle.OUTLINE_GRAY) R.drawable.home_four_in_one_ic_chevron_right else R.drawable.home_four_in_one_ic_add
                tvCta?.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
            }
            // Delegates to applyFilledPurpleCtaStyle, which tests can also call directly.
            CtaStyle.FILLED_PURPLE -> {
                tvCta?.visibility = View.VISIBLE
                tvCta?.text = center.ctaText
                applyFilledPurpleCtaStyle(tvCta)
            }
        }
    }

    /**
     * Trims and uppercases the code, except that PDG in any letter case is shown as PdG. Null or
     * blank input gives an empty string, e.g. " lh " gives LH and "pdg" gives PdG.
     */
    fun displayHormone(value: String?): String {
        val code = value?.trim().orEmpty()
        return when (code.uppercase(Locale.ROOT)) {
            "PDG" -> "PdG"
            else -> code.uppercase(Locale.ROOT)
        }
    }

    /**
     * Empty results are dropped before joining, e.g. ["lh", "", "pdg"] gives "LH & PdG".
     */
    fun displayHormones(hormones: List<String>): String {
        return hormones.map { displayHormone(it) }
            .filter { it.isNotEmpty() }
            .joinToString(" & ")
    }

    /**
     * Maps a hormone and a test method to a product name string. Only LH and PDG tell the
     * FIA_QUANTITATIVE method (stick name) apart from any other or null method (strip name). E3G
     * and FSH always use stick names, and HCG uses a strip name. Unknown codes return early
     * through displayHormone without calling getString, e.g. "xyz" gives XYZ.
     */
    fun displayProduct(context: Context, hormone: String?, method: String?): String {
        val code = hormone?.trim()?.uppercase(Locale.ROOT).orEmpty()
        val methodCode = method?.trim()?.uppercase(Locale.ROOT)
        val quantitative = methodCode == "FIA_QUANTITATIVE"
        val resId = when (code) {
            "LH" -> if (quantitative) BizR.string.a4in1_test_plan_product_lh_stick else BizR.string.a4in1_test_plan_product_lh_strip
            "E3G" -> BizR.string.a4in1_test_plan_product_e3g_stick
            "PDG" -> if (quantitative) BizR.string.a4in1_test_plan_product_pdg_stick else BizR.string.a4in1_test_plan_product_pdg_strip
            "FSH" -> BizR.string.a4in1_test_plan_product_fsh_stick
            "HCG" -> BizR.string.a4in1_test_plan_product_hcg_strip
            else -> return displayHormone(hormone)
        }
        return context.getString(resId)
    }

    /**
     * Products are de-duplicated after mapping, so two plans that map to the same product text are
     * listed once.
     */
    fun displayProducts(context: Context, plans: List<FourInOneTestPlanRingView.Plan>): String {
        return plans.map { displayProduct(context, it.hormone, it.method) }
            .filter { it.isNotEmpty() }
            .distinct()
            .joinToString(" & ")
    }

    /**
     * The mapping from state to text resource lives in CycleCircleTitle.fertility.
     */
    fun fertilityLabel(context: Context, state: String?): String {
        return context.getString(CycleCircleTitle.fertility(state).resource)
    }

    /**
     * True for any snapshot whose home state is not no_lmp; selected is not read.
     */
    fun shouldShowHowToTest(
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay? = null,
    ): Boolean {
        return snapshot != null && snapshot.effectiveHomeState != "no_lmp"
    }

    /**
     * Rebuilds the legend strip from scratch. It hides the strip when not visible or when there
     * are no items; otherwise it clears the strip's children and adds one horizontal item per
     * legend entry, made of a colour swatch and a label. It returns early if root or the strip
     * view is missing.
     */
    fun bindHormoneBadges(
        root: View?,
        visible: Boolean,
        snapshot: TestPlanSnapshotResp? = null,
    ) {
        if (root == null) return
        val strip = root.findViewById<LinearLayout?>(R.id.ll_four_in_one_strip_plan) ?: return
        val ctx = strip.context
        if (!visible) {
            strip.visibility = View.GONE
            return
        }
        val items = hormoneLegendItems(snapshot)
        if (items.isEmpty()) {
            strip.visibility = View.GONE
            return
        }
        strip.visibility = View.VISIBLE
        strip.removeAllViews()
        // The strip's visibility is set before its children are rebuilt, and every child is
        // created fresh on each call.
        items.forEachIndexed { index, item ->
            val itemLayout = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    // The 16dp margin goes only between items, never before the first one.
                    if (index > 0) marginStart = dp(ctx, 16f)
                }
            }
            // The swatch is a 9x6dp rectangle with 3dp corners, filled from the item's colour
            // resource.
            val dot = View(ctx).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp(ctx, 3f).toFloat()
                    setColor(ContextCompat.getColor(ctx, item.colorRes))
                }
                layoutParams = LinearLayout.LayoutParams(dp(ctx, 9f), dp(ctx, 6f))
            }
            itemLayout.addView(dot)
            val text = TextView(ctx).apply {
                this.text = item.label
                setTextColor(ContextCompat.getColor(ctx, BizR.color.text_secondary))
                textSize = 11f
                includeFontPadding = false
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = dp(ctx, 4f)
                }
            }
            itemLayout.addView(text)
            strip.addView(itemLayout)
        }
    }

    /**
     * Resolves the copy through CycleCircleTitle. When the copy carries a day count, that count is
     * formatted into the string as text; otherwise the plain resource is returned.
     */
    fun cyclePhaseTitle(
        context: Context,
        phase: FourInOneTestPlanRingView.Phase?,
        cycleDay: Int,
        sourceDay: DayUnitDSOutput? = null,
        inTryToConceive: Boolean = false,
    ): String {
        val copy = CycleCircleTitle.resolve(phase, cycleDay, sourceDay, inTryToConceive)
        return copy.days?.let {
            context.getString(copy.resource, it.toString())
        } ?: context.getString(copy.resource)
    }
    /**
     * Default layout for a day: the title comes from phaseTitlePresentation, the CTA from
     * howToTestCta, and a hormone line from the day's scheduled plans. With no scheduled plans it
     * shows the no-test text plus the next-test hint.
     */
    private fun dayCenterContent(
        context: Context,
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
        allDays: List<FourInOneTestPlanRingView.CycleDay>,
    ): CenterContent {
        val cta = howToTestCta(context, snapshot, selected)
        val titlePresentation = phaseTitlePresentation(context, selected, snapshot)
        val scheduledPlans = scheduledPlansForDay(snapshot, selected)
        // Prefers unfinished plans but falls back to all of them when every plan is completed. For
        // example, [LH done, E3G pending] names E3G only, while [LH done] still names LH.
        val activePlans = scheduledPlans.filter { !it.completed }.ifEmpty { scheduledPlans }
        val hormoneLabel = if (scheduledPlans.isEmpty()) {
            context.getString(BizR.string.a4in1_test_plan_no_test_today)
        } else {
            context.getString(BizR.string.a4in1_test_plan_test_hormone, displayProducts(context, activePlans))
        }
        val completedNote = if (scheduledPlans.isEmpty()) nextTestHint(context, selected, allDays) else null
        // withTitlePresentation overwrites fertilityTitle and titleKind, and for late titles also
        // resets the tone to NEUTRAL, so the tone computed here only survives for standard titles.
        return withTitlePresentation(
            CenterContent(
                fertilityTitle = titlePresentation.text,
                fertilityTitleTone = titleTone(selected, snapshot),
                hormoneLabel = hormoneLabel,
                completedNote = completedNote,
                ctaText = cta.text,
                ctaStyle = cta.style,
                ctaKind = cta.kind,
            ),
            context,
            snapshot,
            selected,
            titlePresentation,
        )
    }

    /**
     * Same shape as dayCenterContent with no scheduled plans: it always shows the no-test text and
     * the next-test hint, whatever plans the day has.
     */
    private fun noWindowCenterContent(
        context: Context,
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
        allDays: List<FourInOneTestPlanRingView.CycleDay>,
    ): CenterContent {
        val cta = howToTestCta(context, snapshot, selected)
        val titlePresentation = phaseTitlePresentation(context, selected, snapshot)
        return withTitlePresentation(
            CenterContent(
                fertilityTitle = titlePresentation.text,
                fertilityTitleTone = titleTone(selected, snapshot),
                hormoneLabel = context.getString(BizR.string.a4in1_test_plan_no_test_today),
                completedNote = nextTestHint(context, selected, allDays),
                ctaText = cta.text,
                ctaStyle = cta.style,
                ctaKind = cta.kind,
            ),
            context,
            snapshot,
            selected,
            titlePresentation,
        )
    }

    /**
     * Forces a late-period title with resolvePeriodLateDays and shows the HCG product name as the
     * action line. The CTA is computed with no day selected, so its plan check uses the snapshot's
     * recommendations.
     */
    private fun periodLateCenterContent(
        context: Context,
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
    ): CenterContent {
        val cta = howToTestCta(context, snapshot, null)
        val titlePresentation = TitlePresentation(
            TitleKind.PERIOD_LATE,
            periodLateText(context, resolvePeriodLateDays(snapshot, selected)),
        )
        return withTitlePresentation(
            CenterContent(
                fertilityTitle = titlePresentation.text,
                testActionLabel = context.getString(BizR.string.a4in1_test_plan_product_hcg_strip),
                ctaText = cta.text,
                ctaStyle = cta.style,
                ctaKind = cta.kind,
            ),
            context,
            snapshot,
            selected,
            titlePresentation,
        )
    }

    /**
     * Converts dp to pixels, rounding half up. For example, 9dp at density 2.75 gives 24.75 + 0.5
     * = 25.25, which truncates to 25.
     */
    private fun dp(context: Context, value: Float): Int {
        return (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * With no day selected, the title is the snapshot's fertility label. Today in home state
     * period_late always gets the late title. Any other day takes the cycle-phase copy, which may
     * itself be a late kind when the copy asks for the help icon.
     */
    private fun phaseTitlePresentation(
        context: Context,
        selected: FourInOneTestPlanRingView.CycleDay?,
        snapshot: TestPlanSnapshotResp?,
    ): TitlePresentation {
        if (selected == null) {
            return TitlePresentation(TitleKind.STANDARD, fertilityLabel(context, snapshot?.fertilityState))
        }
        if (selected.isToday && snapshot?.effectiveHomeState == "period_late") {
            val lateDays = resolvePeriodLateDays(snapshot, selected)
            return TitlePresentation(TitleKind.PERIOD_LATE, periodLateText(context, lateDays))
        }
        return cyclePhaseTitlePresentation(
            context = context,
            phase = selected.phase,
            cycleDay = selected.cycleDay,
            sourceDay = selected.sourceDay,
        )
    }

    /**
     * Resolves the copy here for the kind, and cyclePhaseTitle resolves it again for the text;
     * both calls leave inTryToConceive at its default of false.
     */
    private fun cyclePhaseTitlePresentation(
        context: Context,
        phase: FourInOneTestPlanRingView.Phase?,
        cycleDay: Int,
        sourceDay: DayUnitDSOutput?,
    ): TitlePresentation {
        val copy = CycleCircleTitle.resolve(phase, cycleDay, sourceDay)
        val kind = if (copy.showPeriodLateHelp) TitleKind.PERIOD_LATE else TitleKind.STANDARD
        return TitlePresentation(kind, cyclePhaseTitle(context, phase, cycleDay, sourceDay))
    }

    /**
     * Only counts above one use the numbered string; 0, 1 or negative values all use the
     * unnumbered text.
     */
    private fun periodLateText(context: Context, days: Int): String {
        return if (days > 1) {
            context.getString(BizR.string.homepage_period_is_late_02, days.toString())
        } else {
            context.getString(BizR.string.homepage_period_is_late)
        }
    }

    /**
     * Prefers the day's own late count minus one when that count is above one, e.g. lateDay 4
     * gives 3. Otherwise it uses the snapshot's periodLateDays if positive, and 1 if not. The
     * result is always at least 1.
     */
    private fun resolvePeriodLateDays(
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
    ): Int {
        if (selected?.sourceDay?.isLate == true && selected.sourceDay.lateDay > 1) return selected.sourceDay.lateDay - 1
        return snapshot?.periodLateDays?.takeIf { it > 0 } ?: 1
    }

    /**
     * Final step of every day builder: copies in the presentation's text and kind, and for
     * PERIOD_LATE also adds the help flag and day count.
     */
    private fun withTitlePresentation(
        content: CenterContent,
        context: Context,
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
        presentation: TitlePresentation,
    ): CenterContent {
        val withTitle = content.copy(
            fertilityTitle = presentation.text,
            titleKind = presentation.kind,
        )
        return if (presentation.kind == TitleKind.PERIOD_LATE) {
            withPeriodLateTitle(withTitle, context, snapshot, selected, presentation.text)
        } else {
            withTitle
        }
    }

    /**
     * Tone follows the selected day's phase. With no day selected, the fertile tone is used only
     * for a HIGH or PEAK fertility state (trimmed and compared case-insensitively), and never
     * while the home state is period_late.
     */
    private fun titleTone(
        selected: FourInOneTestPlanRingView.CycleDay?,
        snapshot: TestPlanSnapshotResp?,
    ): TitleTone {
        return when (selected?.phase) {
            FourInOneTestPlanRingView.Phase.PERIOD,
            FourInOneTestPlanRingView.Phase.PREDICTED_PERIOD -> TitleTone.PERIOD
            FourInOneTestPlanRingView.Phase.FERTILE,
            FourInOneTestPlanRingView.Phase.PREDICTED_FERTILE -> TitleTone.FERTILE
            FourInOneTestPlanRingView.Phase.PERIOD_LATE,
            FourInOneTestPlanRingView.Phase.FOLLICULAR,
            FourInOneTestPlanRingView.Phase.LUTEAL,
            FourInOneTestPlanRingView.Phase.NORMAL -> TitleTone.NEUTRAL
            null -> {
                val state = snapshot?.fertilityState?.trim()?.uppercase(Locale.ROOT)
                if (snapshot?.effectiveHomeState != "period_late" && (state == "HIGH" || state == "PEAK")) {
                    TitleTone.FERTILE
                } else {
                    TitleTone.NEUTRAL
                }
            }
        }
    }

    /**
     * A day's own plans come first. With no day selected, or for today without plans, the snapshot
     * recommendations are used; any other day without plans has none.
     */
    private fun scheduledPlansForDay(
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
    ): List<FourInOneTestPlanRingView.Plan> {
        if (selected == null) return recommendationPlans(snapshot)
        if (selected.plans.isNotEmpty()) return selected.plans
        return if (selected.isToday) recommendationPlans(snapshot) else emptyList()
    }

    /**
     * Finds the selected day in allDays by cycle day and calendar day, then scans forward
     * circularly for the next day with plans. The offset runs up to the list size, so the last
     * step checks the selected day itself: with size 5 and index 3 it checks indexes 4, 0, 1, 2,
     * 3. Returns null when the day is not found or no day has plans.
     */
    private fun nextTestHint(
        context: Context,
        selected: FourInOneTestPlanRingView.CycleDay?,
        allDays: List<FourInOneTestPlanRingView.CycleDay>,
    ): String? {
        if (selected == null || allDays.isEmpty()) return null
        val index = allDays.indexOfFirst {
            it.cycleDay == selected.cycleDay && DateUtil.isSameDay(it.date, selected.date)
        }
        if (index < 0) return null
        for (offset in 1..allDays.size) {
            val day = allDays[(index + offset) % allDays.size]
            if (day.plans.isNotEmpty()) {
                return context.getString(
                    BizR.string.a4in1_test_plan_next_test_format,
                    DateUtil.formatTimestamp(day.date, "MMM d"),
                    day.cycleDay,
                )
            }
        }
        return null
    }

    /**
     * Done layout: the badge with its title and subtitle takes the place of the test lines. The
     * CTA comes from howToTestCta, which gives the results kind when all the day's plans are
     * completed or today is marked today_completed.
     */
    private fun completedCenterContent(
        context: Context,
        snapshot: TestPlanSnapshotResp,
        selected: FourInOneTestPlanRingView.CycleDay,
    ): CenterContent {
        val cta = howToTestCta(context, snapshot, selected)
        val titlePresentation = phaseTitlePresentation(context, selected, snapshot)
        return withTitlePresentation(
            CenterContent(
                fertilityTitle = titlePresentation.text,
                fertilityTitleTone = titleTone(selected, snapshot),
                showDoneBadge = true,
                doneBadgeTitle = context.getString(BizR.string.a4in1_test_plan_well_done),
                doneBadgeSubtitle = context.getString(BizR.string.a4in1_test_plan_todays_tests_complete),
                ctaText = cta.text,
                ctaStyle = cta.style,
                ctaKind = cta.kind,
            ),
            context,
            snapshot,
            selected,
            titlePresentation,
        )
    }

    /**
     * Recomputes the split and words the pending part by count. One pending plan uses the colon
     * label and wraps the product in the test-hormone string; several use the test label with a
     * bare joined list. For example, LH done with E3G and PDG pending gives a two-product list and
     * one done line.
     */
    private fun partialCenterContent(
        context: Context,
        snapshot: TestPlanSnapshotResp,
        selected: FourInOneTestPlanRingView.CycleDay,
    ): CenterContent {
        val split = splitPlans(selected, snapshot)
        val completedPlans = split.first
        val pendingPlans = split.second
        val testActionLabel = if (pendingPlans.size == 1) {
            context.getString(BizR.string.a4in1_test_plan_today_colon)
        } else {
            context.getString(BizR.string.a4in1_test_plan_today_test)
        }
        val hormoneLabel = if (pendingPlans.size == 1) {
            context.getString(BizR.string.a4in1_test_plan_test_hormone, displayProducts(context, pendingPlans))
        } else {
            displayProducts(context, pendingPlans)
        }
        val cta = howToTestCta(context, snapshot, selected)
        val titlePresentation = phaseTitlePresentation(context, selected, snapshot)
        return withTitlePresentation(
            CenterContent(
                fertilityTitle = titlePresentation.text,
                fertilityTitleTone = titleTone(selected, snapshot),
                testActionLabel = testActionLabel,
                hormoneLabel = hormoneLabel,
                completedNote = completedPlans.joinToString("\n") {
                    context.getString(
                        BizR.string.a4in1_test_plan_hormone_done,
                        displayProduct(context, it.hormone, it.method),
                    )
                }.takeIf { it.isNotBlank() },
                ctaText = cta.text,
                ctaStyle = cta.style,
                ctaKind = cta.kind,
            ),
            context,
            snapshot,
            selected,
            titlePresentation,
        )
    }

    /**
     * A today_completed home state returns true before isToday is even checked. Otherwise it needs
     * today, with no pending plan and at least one completed plan in the split.
     */
    private fun isTodayTestingFullyCompleted(
        snapshot: TestPlanSnapshotResp,
        selected: FourInOneTestPlanRingView.CycleDay,
    ): Boolean {
        if (snapshot.effectiveHomeState == "today_completed") return true
        if (!selected.isToday) return false
        val split = splitPlans(selected, snapshot)
        val pendingPlans = split.second
        val completedPlans = split.first
        return pendingPlans.isEmpty() && completedPlans.isNotEmpty()
    }

    // Returns (completed, pending); falls back to the snapshot's recommendations when the day has no plans.
    private fun splitPlans(
        selected: FourInOneTestPlanRingView.CycleDay,
        snapshot: TestPlanSnapshotResp,
    ): Pair<List<FourInOneTestPlanRingView.Plan>, List<FourInOneTestPlanRingView.Plan>> {
        if (selected.plans.isNotEmpty()) {
            val completed = selected.plans.filter { it.completed }
            val pending = selected.plans.filter { !it.completed }
            if (pending.isNotEmpty() || completed.isNotEmpty()) return completed to pending
        }
        // Recommendations are divided by a case-insensitive COMPLETED status, and toPlan drops
        // entries with a blank hormone. For example, LH COMPLETED and E3G PENDING give one
        // completed and one pending plan.
        val completed = snapshot.recommendations
            .orEmpty()
            .filter { it.status.equals("COMPLETED", ignoreCase = true) }
            .mapNotNull { rec -> rec.toPlan(completed = true) }
        val pending = snapshot.recommendations
            .orEmpty()
            .filterNot { it.status.equals("COMPLETED", ignoreCase = true) }
            .mapNotNull { rec -> rec.toPlan(completed = false) }
        return completed to pending
    }

    /**
     * Joins the product names for plansForDay, or returns the no-recommendation text when there
     * are none.
     */
    private fun recommendedHormonesLabel(
        context: Context,
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
    ): String {
        val plans = plansForDay(snapshot, selected)
        if (plans.isEmpty()) return context.getString(BizR.string.a4in1_test_plan_no_recommendation)
        return displayProducts(context, plans)
    }

    /**
     * For today with a snapshot, pending split plans come first; if the split has only completed
     * plans, nothing is returned. Otherwise today prefers the snapshot recommendations, and any
     * other day falls back to its own plans.
     */
    private fun plansForDay(
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
    ): List<FourInOneTestPlanRingView.Plan> {
        if (selected == null) return recommendationPlans(snapshot)
        if (selected.isToday && snapshot != null) {
            val split = splitPlans(selected, snapshot)
            if (split.second.isNotEmpty()) return split.second
            if (split.first.isNotEmpty()) return emptyList()
        }
        val effectiveRecommendationPlans = recommendationPlans(snapshot)
        if (selected.isToday && effectiveRecommendationPlans.isNotEmpty()) return effectiveRecommendationPlans
        return selected.plans
    }

    /**
     * Structured recommendations take precedence, keeping their completion status. Only when there
     * are none are pending plans built from the recommendedHormones codes, normalized and
     * de-duplicated.
     */
    private fun recommendationPlans(snapshot: TestPlanSnapshotResp?): List<FourInOneTestPlanRingView.Plan> {
        val recommendations = snapshot?.recommendations.orEmpty()
        if (recommendations.isNotEmpty()) {
            return recommendations.mapNotNull { it.toPlan(completed = it.status.equals("COMPLETED", ignoreCase = true)) }
        }
        return normalizedHormones(snapshot?.recommendedHormones.orEmpty()).map {
            FourInOneTestPlanRingView.Plan(it, false)
        }
    }

    /**
     * A missing day or snapshot gives the normalized recommended codes. For today, split pending
     * plans are used whenever something is completed or the day has plans of its own; otherwise
     * the recommendedHormones list is normalized. Other days list their own unfinished plans, and
     * codes from plans come back without normalization.
     */
    private fun pendingHormonesForDay(
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
    ): List<String> {
        if (selected == null || snapshot == null) {
            return normalizedHormones(snapshot?.recommendedHormones.orEmpty())
        }
        if (selected.isToday) {
            val split = splitPlans(selected, snapshot)
            return if (split.first.isNotEmpty() || selected.plans.isNotEmpty()) {
                split.second.map { it.hormone }
            } else {
                normalizedHormones(snapshot.recommendedHormones)
            }
        }
        return selected.plans.filter { !it.completed }.map { it.hormone }
    }

    // Orders pending hormones by their lowest recommendation priority; ties keep their original order.
    @VisibleForTesting
    internal fun pendingHormonesForTracking(
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
    ): List<String> {
        // Keeps the smallest priority per normalized hormone, e.g. LH at 3 then LH at 1 keeps 1.
        // Entries without a priority or a recognized hormone are ignored.
        val priorityByHormone = mutableMapOf<String, Int>()
        snapshot?.recommendations.orEmpty().forEach { rec ->
            val hormone = normalizeHormone(rec.hormone)
            val priority = rec.priority
            if (priority != null && hormone.isNotEmpty()) {
                val current = priorityByHormone[hormone]
                if (current == null || priority < current) priorityByHormone[hormone] = priority
            }
        }
        // Hormones without a priority sort after every prioritized one through Int.MAX_VALUE. For
        // example, E3G at 2, LH at 1 and FSH unranked give LH, E3G, FSH.
        return pendingHormonesForDay(snapshot, selected)
            .map { normalizeHormone(it) }
            .filter { it.isNotEmpty() }
            .distinct()
            .sortedBy { priorityByHormone[it] ?: Int.MAX_VALUE }
    }

    /**
     * Gives the results kind when either flag holds and the plan kind otherwise; it never returns
     * NONE.
     */
    @VisibleForTesting
    internal fun howToTestCtaKind(
        allSelectedPlansCompleted: Boolean,
        todayCompleted: Boolean,
    ): CtaKind {
        return if (allSelectedPlansCompleted || todayCompleted) CtaKind.VIEW_RESULTS else CtaKind.VIEW_PLAN
    }

    /**
     * Returns HIDDEN with kind NONE when shouldShowHowToTest fails; otherwise the CTA is always
     * filled. allCompleted needs at least one scheduled plan, so an empty list never counts as
     * done. The home-state completion only counts when no day or today is selected.
     */
    private fun howToTestCta(
        context: Context,
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
    ): HowToCta {
        if (!shouldShowHowToTest(snapshot, selected)) {
            return HowToCta(text = null, style = CtaStyle.HIDDEN, kind = CtaKind.NONE)
        }
        val selectedPlans = scheduledPlansForDay(snapshot, selected)
        val allCompleted = selectedPlans.isNotEmpty() && selectedPlans.all { it.completed }
        val todayCompleted = (selected == null || selected.isToday) &&
            snapshot?.effectiveHomeState == "today_completed"
        val kind = howToTestCtaKind(allCompleted, todayCompleted)
        val resId = if (kind == CtaKind.VIEW_RESULTS) {
            BizR.string.activity_pcos_landingpage_conception_t28
        } else {
            BizR.string.a4in1_test_plan_view_plan
        }
        return HowToCta(text = context.getString(resId), style = CtaStyle.FILLED_PURPLE, kind = kind)
    }

    /**
     * Sets white text, a transparent border, a brand-coloured background and a white chevron. Does
     * nothing when the view is null.
     */
    @VisibleForTesting
    internal fun applyFilledPurpleCtaStyle(tvCta: RTextView?) {
        val ctx = tvCta?.context ?: return
        tvCta.setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
        tvCta.helper?.setBorderColorNormal(ContextCompat.getColor(ctx, android.R.color.transparent))
        tvCta.helper?.setBackgroundColorNormal(
            ContextCompat.getColor(ctx, R.color.brand_primary)
        )
        tvCta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_four_in_one_ic_chevron_right_white, 0)
    }

    /**
     * Maps each value through normalizeHormone, then drops unrecognized values and duplicates,
     * keeping first-seen order.
     */
    private fun normalizedHormones(values: List<String>): List<String> {
        return values.mapNotNull { normalizeHormone(it).takeIf { hormone -> hormone.isNotEmpty() } }
            .distinct()
    }

    /**
     * Fills the late-period fields: blank text is replaced with periodLateText for the resolved
     * day count, and the tone is forced to NEUTRAL.
     */
    private fun withPeriodLateTitle(
        content: CenterContent,
        context: Context,
        snapshot: TestPlanSnapshotResp?,
        selected: FourInOneTestPlanRingView.CycleDay?,
        text: String,
    ): CenterContent {
        val lateDays = resolvePeriodLateDays(snapshot, selected)
        return content.copy(
            fertilityTitle = text.ifBlank { periodLateText(context, lateDays) },
            fertilityTitleTone = TitleTone.NEUTRAL,
            titleKind = TitleKind.PERIOD_LATE,
            showPeriodLateHelp = true,
            periodLateDays = lateDays,
        )
    }

    /**
     * Clears any delegate first. When active and the icon exists, it posts so that the work runs
     * after layout, when the icon has real bounds. It maps the icon's rect into container
     * coordinates and grows it to at least 48dp on each axis; for example, a 24x24px icon at
     * density 2 (a 96px target) gains 36px on every side. A TouchDelegate then forwards taps in
     * that area to the icon.
     */
    @VisibleForTesting
    internal fun updatePeriodLateHelpTouchTarget(
        root: View,
        icon: View?,
        active: Boolean,
    ) {
        val container = root.findViewById<ViewGroup?>(R.id.four_in_one_ring_container) ?: return
        container.touchDelegate = null
        if (!active || icon == null) return
        container.post {
            // If the icon is not on screen when the posted block runs, no delegate is installed.
            if (!icon.isShown) return@post
            val bounds = Rect()
            icon.getDrawingRect(bounds)
            container.offsetDescendantRectToMyCoords(icon, bounds)
            val minTouchTarget = dp(root.context, 48f)
            // coerceAtLeast keeps icons larger than the target unchanged instead of shrinking
            // them.
            val horizontalInset = ((minTouchTarget - bounds.width()).coerceAtLeast(0) / 2)
            val verticalInset = ((minTouchTarget - bounds.height()).coerceAtLeast(0) / 2)
            bounds.inset(-horizontalInset, -verticalInset)
            container.touchDelegate = TouchDelegate(bounds, icon)
        }
    }

    /**
     * Keeps the legend entries whose codes appear among the normalized active strips, in fixed
     * legend order. When no active strip is recognized, every entry is shown. Example: active
     * strips [pdg, lh] give LH then PdG.
     */
    fun hormoneLegendItems(
        snapshot: TestPlanSnapshotResp?,
    ): List<HormoneLegendItem> {
        val activeStrips = normalizedHormones(snapshot?.activeStrips.orEmpty())
        val visibleCodes = activeStrips.ifEmpty { legendItemOrder.map { it.code } }
        return legendItemOrder.filter { it.code in visibleCodes }
    }

    /**
     * Result of howToTestCta, copied field by field into CenterContent.
     */
    private data class HowToCta(
        val text: String?,
        val style: CtaStyle,
        val kind: CtaKind,
    )

    /**
     * Title text and kind handed to withTitlePresentation.
     */
    private data class TitlePresentation(
        val kind: TitleKind,
        val text: String,
    )

    /**
     * Fixed legend entries in display order; each count feeds the label, e.g. LHx10.
     */
    private val legendItemOrder = listOf(
        HormoneLegendItem(
            "LH",
            "LH",
            10,
            R.color.four_in_one_hormone_lh,
        ),
        HormoneLegendItem(
            "E3G",
            "E3G",
            10,
            R.color.four_in_one_hormone_e3g,
        ),
        HormoneLegendItem(
            "PDG",
            "PdG",
            7,
            R.color.four_in_one_hormone_pdg,
        ),
        HormoneLegendItem(
            "FSH",
            "FSH",
            3,
            R.color.four_in_one_hormone_fsh,
        ),
    )

    /**
     * Trims and uppercases the hormone without substring normalization, and returns null for a
     * blank hormone; a null method becomes an empty string.
     */
    private fun TestPlanSnapshotResp.Recommendation.toPlan(completed: Boolean): FourInOneTestPlanRingView.Plan? {
        val hormone = hormone?.trim()?.uppercase(Locale.ROOT).orEmpty()
        if (hormone.isEmpty()) return null
        return FourInOneTestPlanRingView.Plan(
            hormone = hormone,
            completed = completed,
            method = method.orEmpty(),
        )
    }

    /**
     * Matches by substring in a fixed order, PDG then E3G then FSH then LH, so a value holding
     * several codes resolves to the first one checked, e.g. "e3g/pdg" gives PDG and "lh-strip"
     * gives LH. Unknown values become empty.
     */
    private fun normalizeHormone(value: String?): String {
        return value?.trim()?.uppercase(Locale.ROOT).orEmpty().let { code ->
            when {
                "PDG" in code -> "PDG"
                "E3G" in code -> "E3G"
                "FSH" in code -> "FSH"
                "LH" in code -> "LH"
                else -> ""
            }
        }
    }

    /**
     * Shows non-blank text; otherwise it hides the view and clears its text. A null view is
     * skipped.
     */
    private fun bindText(view: TextView?, text: String?) {
        if (view == null) return
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
            view.text = ""
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }
}
