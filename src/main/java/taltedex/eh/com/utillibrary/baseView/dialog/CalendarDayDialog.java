/*
 * Builds a dialog in code and configures it through chained setters that each return this.
 * builder() must run first, because it creates every child view and the Dialog that the setters
 * and show() use. The checkboxes report changes straight to their listeners while the dialog stays
 * open. The two links and the save button go through closing, which runs the listener and then
 * dismisses the dialog.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.utillibrary.R;

/**
 * The calendar's day dialog: the month and day, three marks for the day (PdG positive, ovulation
 * day, LH surge), links to log a period and to the day summary, and a save button. Save and the
 * two links close the dialog after calling their listener.
 */
public class CalendarDayDialog {
    private final Context context;
    private final String date;
    private boolean pregnancy;
    private Dialog dialog;
    private TextView monthTitle;
    private TextView dayTitle;
    private CheckBox pdgPositive;
    private CheckBox ovulationDay;
    private CheckBox lhSurge;
    private TextView logPeriod;
    private TextView daySummary;
    private Button save;

    public CalendarDayDialog(Context context, String date) {
        this.context = context;
        this.date = date;
    }

    /** Marks that the day falls in the current pregnancy; the marks then stay as the page sets them. */
    public void setPregnancy(boolean pregnancy) {
        this.pregnancy = pregnancy;
    }

    public CalendarDayDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels, rounded: a density of 2.75 gives 44 px. The two links get half
        // of it above and below.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        monthTitle = new TextView(context);
        dayTitle = new TextView(context);
        // A plain number is read as sp, so the day title scales with the user's font size setting.
        dayTitle.setTextSize(28);
        pdgPositive = new CheckBox(context);
        pdgPositive.setText(R.string.calendar_dialog_check_pdg_day);
        ovulationDay = new CheckBox(context);
        ovulationDay.setText(R.string.common_ovulation_day);
        lhSurge = new CheckBox(context);
        lhSurge.setText(R.string.calendar_dialog_check_lh_surge);
        logPeriod = new TextView(context);
        logPeriod.setText(R.string.common_log_period);
        logPeriod.setPadding(0, pad / 2, 0, pad / 2);
        daySummary = new TextView(context);
        daySummary.setText(R.string.common_day_summary);
        daySummary.setPadding(0, pad / 2, 0, pad / 2);
        save = new Button(context);
        save.setText(R.string.common_save);
        // Children are added in this array's order, which is their top-to-bottom order on screen.
        for (View child : new View[]{monthTitle, dayTitle, pdgPositive, ovulationDay, lhSurge, logPeriod, daySummary, save}) {
            root.addView(child);
        }
        monthTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        dayTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        // The dialog is created after all views are set up, and its content is the finished root.
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
        dialog.setContentView(root);
        return this;
    }

    public CalendarDayDialog setMonthTitle(String title) {
        monthTitle.setText(title);
        return this;
    }

    public CalendarDayDialog setDayTitle(String title) {
        dayTitle.setText(title);
        return this;
    }

    /**
     * setChecked fires any checked-change listener already set on this box when the state changes.
     * Set the defaults before the listeners to avoid a call for the preset state.
     */
    public CalendarDayDialog setPDGPositiveDefaultChecked(boolean checked) {
        pdgPositive.setChecked(checked);
        return this;
    }

    public CalendarDayDialog setOvulationDayDefaultChecked(boolean checked) {
        ovulationDay.setChecked(checked);
        return this;
    }

    public CalendarDayDialog setLHSurgeDefaultChecked(boolean checked) {
        lhSurge.setChecked(checked);
        return this;
    }

    /**
     * This runs on back press or an outside touch when the style allows it. It does not run when
     * closing dismisses after a click.
     */
    public CalendarDayDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    /**
     * Despite the name, this fires on every checked change, including changes made by the default
     * setters.
     */
    public CalendarDayDialog setOnPDGPositiveClickListener(CompoundButton.OnCheckedChangeListener listener) {
        pdgPositive.setOnCheckedChangeListener(listener);
        return this;
    }

    public CalendarDayDialog setOnOvulationDayClickListener(CompoundButton.OnCheckedChangeListener listener) {
        ovulationDay.setOnCheckedChangeListener(listener);
        return this;
    }

    public CalendarDayDialog setOnLHSurgeClickListener(CompoundButton.OnCheckedChangeListener listener) {
        lhSurge.setOnCheckedChangeListener(listener);
        return this;
    }

    public CalendarDayDialog setOnLogPeriodClickListener(View.OnClickListener listener) {
        logPeriod.setOnClickListener(closing(listener));
        return this;
    }

    public CalendarDayDialog setOnDaySummaryClickListener(View.OnClickListener listener) {
        daySummary.setOnClickListener(closing(listener));
        return this;
    }

    public CalendarDayDialog setOnSave(View.OnClickListener listener) {
        save.setOnClickListener(closing(listener));
        return this;
    }

    /**
     * The listener runs before dismiss, so it can still read the checkboxes. A null listener fails
     * on the first click.
     */
    private View.OnClickListener closing(View.OnClickListener listener) {
        return v -> {
            listener.onClick(v);
            dialog.dismiss();
        };
    }

    /**
     * Requires builder() first. Calling builder() again creates a new Dialog and new views, so
     * listeners and texts set before that are not on them.
     */
    public void show() {
        dialog.show();
    }
}
