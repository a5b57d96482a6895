/*
 * Binds the blood pressure row of Daily Log V2. A null summary keeps the row collapsed, and a
 * header tap then runs open; with a summary, a header tap toggles ExpandState and rebinds the same
 * row, while the edit link always runs open. ExpandState remembers the last date and summary, so a
 * reload expands the row only when the date or reading changes and otherwise keeps the user's
 * toggle.
 */
package taltedex.eh.com.home.view.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltedex.common.flutter.BloodPressureDailySummary;

import taltedex.eh.com.home.AppResources;

/**
 * Stateless renderer for the Daily Log V2 Blood Pressure row.
 */
public final class BloodPressureDailyLogRow {

    private BloodPressureDailyLogRow() {
    }

    public static void bind(
            View row,
            BloodPressureDailySummary summary,
            ExpandState expandState,
            Runnable open) {
        ((TextView) row.findViewById(AppResources.id.bp_title)).setText("Blood Pressure");

        boolean valid = summary != null;
        View content = row.findViewById(AppResources.id.bp_content);
        ImageView arrow = row.findViewById(AppResources.id.bp_arrow);
        // Expansion also needs a summary, so a leftover expanded flag never reveals empty value
        // fields.
        boolean expanded = valid && expandState.isExpanded();
        content.setVisibility(expanded ? View.VISIBLE : View.GONE);
        arrow.setImageResource(expanded
                ? AppResources.drawable.home_dl_v2_ic_arrow_down
                : AppResources.drawable.home_dl_v2_ic_jump);

        if (summary != null) {
            ((TextView) row.findViewById(AppResources.id.bp_sys_value))
                    .setText(String.valueOf(summary.getSystolic()));
            ((TextView) row.findViewById(AppResources.id.bp_dia_value))
                    .setText(String.valueOf(summary.getDiastolic()));
            ((TextView) row.findViewById(AppResources.id.bp_pulse_value))
                    .setText(String.valueOf(summary.getPulse()));
        }

        TextView edit = row.findViewById(AppResources.id.bp_edit);
        edit.setText(row.getResources().getString(
                com.taltedex.taltedex.common.biz.AppResources.string.common_edit) + " ›");
        // Listeners are replaced on every bind; after a toggle the recursive bind redraws the
        // content visibility and arrow from the new flag.
        row.findViewById(AppResources.id.bp_header).setOnClickListener(clicked -> {
            if (!valid) {
                open.run();
                return;
            }
            expandState.toggle();
            bind(row, summary, expandState, open);
        });
        edit.setOnClickListener(clicked -> open.run());
    }

    public static final class ExpandState {
        private String lastDate;
        private BloodPressureDailySummary lastSettledSummary;
        private boolean expanded;

        public boolean isExpanded() {
            return expanded;
        }

        /**
         * Example: the first load of "d1" with summary S expands because lastDate is null;
         * reloading "d1" with equal content leaves the flag as is, so a user collapse survives;
         * any null summary collapses. date must be non-null because equals is called on it.
         */
        public boolean onSummaryLoaded(
                String date,
                BloodPressureDailySummary summary) {
            if (summary == null) {
                expanded = false;
            } else if (!date.equals(lastDate) || !sameContent(summary, lastSettledSummary)) {
                expanded = true;
            }
            lastDate = date;
            lastSettledSummary = summary;
            return expanded;
        }

        /**
         * Returns the stored summary only for the same date and null for any other date; date must
         * be non-null.
         */
        public BloodPressureDailySummary settledSummaryFor(String date) {
            return date.equals(lastDate) ? lastSettledSummary : null;
        }

        public void toggle() {
            expanded = !expanded;
        }
    }

    /**
     * Two nulls, or the same object, give true; exactly one null gives false; otherwise the local
     * id and the systolic, diastolic, pulse and measuredAt values must all match.
     */
    public static boolean sameContent(
            BloodPressureDailySummary left,
            BloodPressureDailySummary right) {
        if (left == right) {
            return true;
        }
        return left != null && right != null
                && left.getLocalId().equals(right.getLocalId())
                && left.getSystolic() == right.getSystolic()
                && left.getDiastolic() == right.getDiastolic()
                && left.getPulse() == right.getPulse()
                && left.getMeasuredAt() == right.getMeasuredAt();
    }
}
