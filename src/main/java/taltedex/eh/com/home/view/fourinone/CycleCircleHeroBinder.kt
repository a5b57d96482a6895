/*
 * Binds the home cycle-circle hero view from cycle data, a selected date and an optional N1
 * test-plan snapshot, and returns whether the hero ends up shown. bind first resolves a data
 * state. Loading hides the view, no cycle shows a log-period prompt, and a cycle builds a ring
 * timeline whose selected day drives the title, the late-period help icon and today's task stack.
 * Both visible paths call resetOtherContent before showing their own extras, so widgets left on by
 * an earlier bind are hidden again. bindTaskContent turns the plan's task summary into a pending
 * list, a done row or nothing, building spanned text with summaryText and completedNoteText.
 */
package taltedex.eh.com.home.view.fourinone

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp
import com.ruffian.library.widget.RTextView
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.home.R

object CycleCircleHeroBinder {
    /**
     * Returns true only when the hero is set VISIBLE. A null view returns false, and Loading
     * returns false after setting INVISIBLE, which keeps the layout space. Any null callback makes
     * the matching tap do nothing.
     */
    fun bind(
        heroView: View?,
        cycleData: List<DayUnitDSOutput>?,
        selectedDate: Date,
        n1TestPlan: N1TestPlanSnapshotResp? = null,
        isUserLogin: Boolean = true,
        isNetworkConnected: Boolean = true,
        onSelectDate: ((Date) -> Unit)? = null,
        onLogPeriodClick: (() -> Unit)? = null,
        onViewPlanClick: (() -> Unit)? = null,
        onLateHelp: ((Int) -> Unit)? = null
    ): Boolean {
        heroView ?: return false
        val state = CycleCircleDataState.resolve(cycleData, isUserLogin)

        if (state == CycleCircleDataState.Result.Loading) {
            heroView.visibility = View.INVISIBLE
            return false
        }

        if (state == CycleCircleDataState.Result.NoCycle) {
            bindNoCycleContent(heroView, onLogPeriodClick)
            heroView.visibility = View.VISIBLE
            return true
        }

        // The cast relies on Loading and NoCycle having returned above; any other Result case
        // reaching here would throw ClassCastException.
        val days = (state as CycleCircleDataState.Result.Cycle).days

        val timeline = FourInOneTestPlanRingView.buildCycleDays(days, selectedDate, null, false)
        // If the selected date falls outside the timeline, getOrNull gives null, so phase, copy
        // and title all become null and the title view is hidden.
        val selectedDay = timeline.getOrNull(FourInOneTestPlanRingView.selectedIndex(timeline, selectedDate))

        val ringView = heroView.findViewById<FourInOneTestPlanRingView>(R.id.four_in_one_ring)
        ringView?.background = null
        ringView?.bind(timeline, selectedDate, null, false)
        ringView?.onSelectDate = onSelectDate

        val phase = selectedDay?.run { FourInOneTestPlanRingView.resolveDisplayedPhase(this, null, false) }
        val copy = selectedDay?.let { CycleCircleTitle.resolveN1(it, timeline) }
        // When resolveN1 supplies a day count, it fills the resource's placeholder as a string;
        // for example, days 3 is passed as "3". Without a count, the plain string is used.
        val title = copy?.let { resolved ->
            val titleDays = resolved.days
            if (titleDays == null) {
                heroView.context.getString(resolved.resource)
            } else {
                heroView.context.getString(resolved.resource, titleDays.toString())
                    ?: heroView.context.getString(resolved.resource)
            }
        }

        val titleView = heroView.findViewById<TextView>(R.id.tv_four_in_one_title)
        titleView?.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        titleView?.text = title

        // Runs after the title is set but before the late-help branch and the CTA, so leftovers
        // are cleared and those later steps can re-show what applies.
        resetOtherContent(heroView)
        // In the late-period case the title text moves into its own row beside a help icon, and
        // the plain title is hidden.
        if (copy != null && copy.showPeriodLateHelp) {
            heroView.findViewById<View>(R.id.tv_four_in_one_title)?.visibility = View.GONE
            heroView.findViewById<View>(R.id.ll_four_in_one_period_late_title)?.visibility =
                View.VISIBLE
            heroView.findViewById<TextView>(R.id.tv_four_in_one_period_late_title)?.text = title
            val lateHelpView = heroView.findViewById<View>(R.id.iv_four_in_one_period_late_help)
            lateHelpView
                ?.apply {
                    visibility = View.VISIBLE
                }?.setOnClickListener {
                    // Days the period is late, never less than one
                    val lateDays = selectedDay?.sourceDay?.let { day -> day.lateDay - 1 } ?: 1
                    // lateDay is reduced by one, so lateDay 4 gives 3. lateDay 1, 0, or a missing
                    // source day ends at 1 after coerceAtLeast.
                    onLateHelp?.invoke(lateDays.coerceAtLeast(1))
                }
            // The enlarged touch target is enabled only when a late-help handler exists.
            TestPlanHomeHeroUi.updatePeriodLateHelpTouchTarget(
                heroView,
                lateHelpView,
                onLateHelp != null,
            )
        }
        // Locale.US keeps the yyyy-MM-dd key in ASCII digits on any device locale; the formatter
        // uses the default time zone.
        val selectedDateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selectedDate)
        // Looks up the selected day in the snapshot first and falls back to the snapshot itself
        // only if its own date matches. Otherwise the result is null, so no tasks and no CTA are
        // shown.
        val selectedN1TestPlan = n1TestPlan?.forDate(selectedDateString)
            ?: n1TestPlan?.takeIf { it.date == selectedDateString }
        // Login is passed as true here, so today's content depends only on whether a plan matched
        // the selected day.
        val todayContentEnabled = CycleCircleHomePolicy.shouldShowTodayContent(
            true,
            selectedN1TestPlan != null,
        )
        // A start-BBT task needs a selected day, a recorded-period phase, and the policy's check
        // of cycle day and pending task types.
        val recordedPeriodStartTask = selectedDay != null &&
                CycleCircleStartBbtPolicy.showsStartBbt(
                    isRecordedPeriod = CycleCircleStartBbtPolicy.isRecordedPeriod(phase),
                    cycleDay = selectedDay.cycleDay,
                    pendingTaskTypes = CycleCircleStartBbtPolicy.pendingTaskTypes(selectedN1TestPlan),
                )
        bindTaskContent(
            heroView = heroView,
            n1TestPlan = selectedN1TestPlan,
            todayContentEnabled = todayContentEnabled,
            isNetworkConnected = isNetworkConnected,
            hasRecordedPeriodStartTask = recordedPeriodStartTask,
        )
        // The log-period row is shown only by the no-cycle path, so a cycle bind always hides it.
        heroView.findViewById<View>(R.id.ll_four_in_one_log_period)?.visibility =
            View.GONE

        // The CTA shows only for a matched plan; its listener is set either way.
        heroView.findViewById<RTextView>(R.id.tv_four_in_one_cta)?.apply {
            visibility = if (selectedN1TestPlan != null) View.VISIBLE else View.GONE
            text = heroView.context.getString(com.taltedex.taltedex.common.biz.R.string.a4in1_test_plan_view_plan)
            TestPlanHomeHeroUi.applyFilledPurpleCtaStyle(this)
            setOnClickListener { onViewPlanClick?.invoke() }
        }
        heroView.visibility = View.VISIBLE
        return true
    }

    /**
     * Draws an empty ring for today's date rather than the caller's date, passing null days with
     * the trailing flag true.
     */
    private fun bindNoCycleContent(heroView: View, onLogPeriodClick: (() -> Unit)?) {
        val selectedDate = Date()
        heroView.findViewById<FourInOneTestPlanRingView>(R.id.four_in_one_ring)?.apply {
            background = null
            bind(
                FourInOneTestPlanRingView.buildCycleDays(null, selectedDate, null, true),
                selectedDate,
                null,
                true,
            )
        }

        heroView.findViewById<TextView>(R.id.tv_four_in_one_title)?.apply {
            visibility = View.VISIBLE
            text = heroView.context.getString(R.string.home_cycle_circle_n1_no_lmp_title)
        }
        // Reset comes before the secondary message is shown, so that message stays visible.
        resetOtherContent(heroView)
        heroView.findViewById<TextView>(R.id.tv_four_in_one_secondary_message)?.apply {
            visibility = View.VISIBLE
            text = heroView.context.getString(R.string.home_cycle_circle_no_lmp_hint)
        }
        // todayContentEnabled false makes bindTaskContent hide the test stack, done row and done
        // subtitle.
        bindTaskContent(
            heroView = heroView,
            n1TestPlan = null,
            todayContentEnabled = false,
            isNetworkConnected = true,
        )
        heroView.findViewById<View>(R.id.ll_four_in_one_log_period)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { onLogPeriodClick?.invoke() }
        }
        heroView.findViewById<TextView>(R.id.tv_four_in_one_log_period)?.apply {
            text = heroView.context.getString(R.string.home_cycle_circle_n1_log_period)
        }
    }

    /**
     * Shows at most one of the test stack and the done row; the done check icon and done subtitle
     * are hidden on every path.
     */
    private fun bindTaskContent(
        heroView: View,
        n1TestPlan: N1TestPlanSnapshotResp?,
        todayContentEnabled: Boolean,
        isNetworkConnected: Boolean,
        hasRecordedPeriodStartTask: Boolean = false,
    ) {
        val contentView = heroView.findViewById<View>(R.id.ll_four_in_one_test_stack)
        val completedContainer = heroView.findViewById<View>(R.id.ll_four_in_one_done_row)
        heroView.findViewById<View>(R.id.iv_four_in_one_done_check)?.visibility =
            View.GONE
        val completedNote =
            heroView.findViewById<TextView>(R.id.tv_four_in_one_done_subtitle)

        if (!todayContentEnabled) {
            contentView?.visibility = View.GONE
            completedContainer?.visibility = View.GONE
            completedNote?.visibility = View.GONE
            return
        }

        // The start-BBT variant of the summary is applied only when the caller found a
        // recorded-period start task.
        val displaySummary = CycleCircleTaskSummary.resolve(n1TestPlan)
            .let { if (hasRecordedPeriodStartTask) CycleCircleTaskSummary.withStartBbt(it) else it }
        when (displaySummary) {
            CycleCircleTaskSummary.State.Unavailable -> {
                contentView?.visibility = View.GONE
                completedContainer?.visibility = View.GONE
                completedNote?.visibility = View.GONE
            }
            CycleCircleTaskSummary.State.Complete -> {
                contentView?.visibility = View.GONE
                completedContainer?.visibility = View.VISIBLE
                heroView.findViewById<TextView>(R.id.tv_four_in_one_done_title)?.text =
                    heroView.context.getString(CycleCircleTaskSummary.completedCopyRes(isNetworkConnected))
                completedNote?.visibility = View.GONE
            }
            is CycleCircleTaskSummary.State.Pending -> {
                completedContainer?.visibility = View.GONE
                completedNote?.visibility = View.GONE
                // A Pending state with no tasks hides the stack and returns before any row text is
                // set.
                if (displaySummary.tasks.isEmpty()) {
                    contentView?.visibility = View.GONE
                    return
                }
                contentView?.visibility = View.VISIBLE
                heroView.findViewById<TextView>(R.id.tv_four_in_one_test_action)?.apply {
                    // The "today test" label is hidden when the summary is the start-BBT variant.
                    visibility = if (displaySummary.startBbt) View.GONE else View.VISIBLE
                    text = heroView.context.getString(com.taltedex.taltedex.common.biz.R.string.a4in1_test_plan_today_test)
                }
                heroView.findViewById<TextView>(R.id.tv_four_in_one_hormone)?.apply {
                    // The text is built even when pendingRow is empty and the row is hidden.
                    visibility = if (displaySummary.pendingRow.isEmpty()) View.GONE else View.VISIBLE
                    text = summaryText(heroView, displaySummary)
                }
                heroView.findViewById<TextView>(R.id.tv_four_in_one_completed_note)?.apply {
                    val completedText = completedNoteText(heroView, displaySummary.completedLines)
                    // A null note, from an empty completedLines list, hides the view.
                    visibility = if (completedText == null) View.GONE else View.VISIBLE
                    text = completedText
                }
            }
        }
    }

    /**
     * Hides every optional hero widget and clears the late-help click listener, so an earlier
     * handler cannot fire. The title, ring, task stack and log-period row are left for the callers
     * to set.
     */
    private fun resetOtherContent(heroView: View) {
        val lateHelpView = heroView.findViewById<View>(R.id.iv_four_in_one_period_late_help)
        lateHelpView?.apply {
            visibility = View.GONE
            setOnClickListener(null)
        }
        TestPlanHomeHeroUi.updatePeriodLateHelpTouchTarget(heroView, lateHelpView, false)
        heroView.findViewById<View>(R.id.ll_four_in_one_period_late_title)?.visibility =
            View.GONE
        heroView.findViewById<View>(R.id.ll_four_in_one_pair_title)?.visibility =
            View.GONE
        heroView.findViewById<View>(R.id.tv_four_in_one_secondary_message)?.visibility =
            View.GONE
        heroView.findViewById<View>(R.id.iv_four_in_one_pair_info)?.visibility =
            View.GONE
        heroView.findViewById<View>(R.id.tv_four_in_one_cta)?.visibility =
            View.GONE
        heroView.findViewById<View>(R.id.iv_four_in_one_bluetooth_status)?.visibility =
            View.GONE
        heroView.findViewById<View>(R.id.ll_four_in_one_strip_plan)?.visibility =
            View.GONE
    }

    /**
     * Joins pending labels with " & " and appends a more-tasks string when tasks remain. For
     * example, labels A and B with remainingCount 2 give "A & B " followed by the more-tasks text
     * carrying "2", formatted for the default locale.
     */
    private fun summaryText(
        heroView: View,
        summary: CycleCircleTaskSummary.State.Pending,
    ): CharSequence = SpannableStringBuilder().apply {
        summary.pendingRow.forEachIndexed { index, line ->
            if (index > 0) {
                append(" & ")
            }
            append(heroView.context.getString(line.labelRes))
        }
        if (summary.remainingCount > 0) {
            val count = NumberFormat.getIntegerInstance(Locale.getDefault())
                .format(summary.remainingCount)
            append(" ")
            append(
                heroView.context.getString(
                    com.taltedex.taltedex.common.biz.R.string.a4in1_test_plan_more_tasks,
                    count,
                )
            )
        }
    }

    private fun completedNoteText(
        heroView: View,
        lines: List<CycleCircleTaskSummary.TaskLabel>,
    ): CharSequence? {
        // null lets the caller hide the view instead of showing empty text.
        if (lines.isEmpty()) {
            return null
        }
        val context = heroView.context
        return SpannableStringBuilder().apply {
            val iconSize = heroView.resources.getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_12_dp)
            lines.forEachIndexed { index, line ->
                if (index > 0) {
                    append('\n')
                }
                // Each line gets its own mutated drawable, so every ImageSpan holds a separate
                // instance with its own bounds.
                val icon = ContextCompat.getDrawable(
                    context,
                    R.drawable.home_four_in_one_ic_check_circle,
                )?.mutate()
                if (icon != null) {
                    icon.setBounds(0, 0, iconSize, iconSize)
                    val iconStart = length
                    // U+FFFC is the one-character placeholder the ImageSpan covers.
                    // EXCLUSIVE_EXCLUSIVE stops the text appended after it from joining the span.
                    // If the drawable is null, the line shows text only.
                    append('\uFFFC')
                    setSpan(
                        ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER),
                        iconStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    append(' ')
                }
                append(context.getString(line.labelRes))
            }
        }
    }
}
