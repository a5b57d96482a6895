/*
 * Full-screen dialog that lets the user pick one of seven calendar filters. Each option's click
 * tells the listener, leaves that option as the only one selected, logs a tracking event for five
 * of the seven, and closes the dialog. On creation the option matching the shared
 * CalendarFilterType.currentFilter is highlighted. The dialog never writes currentFilter itself,
 * so the highlight follows a choice only if that value is updated elsewhere.
 */
package taltedex.eh.com.maincalendar.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;

public class CalendarFilterDialog extends Dialog {
    /**
     * Set once in the private constructor and called by every option click, so it must not be
     * null.
     */
    private final OnCalendarFilterSelectedListener listener;

    private TextView tvAllAction;
    private TextView tvLHTestAction;
    private TextView tvBBTTestAction;
    private TextView tvSexAction;
    private TextView tvIuiCyclesAction;
    private TextView tvCMTestAction;
    private TextView tvSymptomsAction;

    /**
     * Private, so instances can only be made through create.
     */
    private CalendarFilterDialog(Context activity, OnCalendarFilterSelectedListener listener) {
        super(activity, R.style.DialogTranslucent);
        this.listener = listener;
    }

    public static CalendarFilterDialog create(Context context, OnCalendarFilterSelectedListener listener) {
        return new CalendarFilterDialog(context, listener);
    }

    /**
     * Clears all seven options and then selects the given view, which leaves one highlighted when
     * that view is one of the seven fields.
     */
    private void setSelected(View view){
        tvAllAction.setSelected(false);
        tvLHTestAction.setSelected(false);
        tvBBTTestAction.setSelected(false);
        tvSexAction.setSelected(false);
        tvIuiCyclesAction.setSelected(false);
        tvCMTestAction.setSelected(false);
        tvSymptomsAction.setSelected(false);

        view.setSelected(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the maincalendar R while the style comes from the shop2 R; the
        // seven ids below must exist in this layout, or findViewById returns null and the listener
        // setup fails.
        setContentView(taltedex.eh.com.maincalendar.R.layout.calendar_filter_dialog);
        // Stretching the window to the full screen lets the outer area of the layout take the tap
        // that dismisses the dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // setSelected needs all seven fields, so it is only called after they are found here.
        tvAllAction = findViewById(taltedex.eh.com.maincalendar.R.id.tv_all_action);
        tvLHTestAction = findViewById(taltedex.eh.com.maincalendar.R.id.tv_lh_test_action);
        tvBBTTestAction = findViewById(taltedex.eh.com.maincalendar.R.id.tv_bbt_test_action);
        tvSexAction = findViewById(taltedex.eh.com.maincalendar.R.id.tv_sex_action);
        tvIuiCyclesAction = findViewById(taltedex.eh.com.maincalendar.R.id.tv_iui_cycles_action);
        tvCMTestAction = findViewById(taltedex.eh.com.maincalendar.R.id.tv_cm_test_action);
        tvSymptomsAction = findViewById(taltedex.eh.com.maincalendar.R.id.tv_symptoms_action);

        // The listener is told first and the dialog dismissed last, so the choice is delivered
        // even though the dialog closes right away.
        tvAllAction.setOnClickListener(view -> {
            listener.onSelected(CalendarFilterType.ALL);
            setSelected(tvAllAction);
            TrackerUtils.trackEvent("Calendar/Filter/All");
            dismiss();
        });
        tvLHTestAction.setOnClickListener(view -> {
            listener.onSelected(CalendarFilterType.LH_TEST);
            setSelected(tvLHTestAction);
            TrackerUtils.trackEvent("e27656f434383211023287ec1c867a381af2e5a18dd658");
            dismiss();
        });
        tvBBTTestAction.setOnClickListener(view -> {
            listener.onSelected(CalendarFilterType.BBT_TEST);
            setSelected(tvBBTTestAction);
            TrackerUtils.trackEvent("4344f58e1d2a82406d72115d7fc38a0b991016eface1eb");
            dismiss();
        });
        tvSexAction.setOnClickListener(view -> {
            listener.onSelected(CalendarFilterType.SEX);
            setSelected(tvSexAction);
            TrackerUtils.trackEvent("7a44577a3ec3237455c4ca14507c48037a854ab74b8471");
            dismiss();
        });
        tvIuiCyclesAction.setOnClickListener(view -> {
            listener.onSelected(CalendarFilterType.IUI_CYCLES);
            setSelected(tvIuiCyclesAction);
            TrackerUtils.trackEvent("c0aac62973488c7e0ac0124c2d4e3a1a9124c4fad1b08b");
            dismiss();
        });
        // Unlike the five options above, the CM test and symptoms options log no tracking event.
        tvCMTestAction.setOnClickListener(view -> {
            listener.onSelected(CalendarFilterType.CM_TEST);
            setSelected(tvCMTestAction);
            dismiss();
        });
        tvSymptomsAction.setOnClickListener(view -> {
            listener.onSelected(CalendarFilterType.SYMPTOMS);
            setSelected(tvSymptomsAction);
            dismiss();
        });

        ((ViewGroup) getWindow().getDecorView()).getChildAt(0).setOnClickListener(view -> dismiss());

        // Restores the highlight from the shared filter; the final else throws if a new enum value
        // has no branch here, for example an eighth filter type.
        if (CalendarFilterType.currentFilter == CalendarFilterType.ALL) {
            setSelected(tvAllAction);
        } else if (CalendarFilterType.currentFilter == CalendarFilterType.LH_TEST) {
            setSelected(tvLHTestAction);
        } else if (CalendarFilterType.currentFilter == CalendarFilterType.BBT_TEST) {
            setSelected(tvBBTTestAction);
        } else if (CalendarFilterType.currentFilter == CalendarFilterType.SEX) {
            setSelected(tvSexAction);
        } else if (CalendarFilterType.currentFilter == CalendarFilterType.IUI_CYCLES) {
            setSelected(tvIuiCyclesAction);
        } else if (CalendarFilterType.currentFilter == CalendarFilterType.CM_TEST) {
            setSelected(tvCMTestAction);
        } else if (CalendarFilterType.currentFilter == CalendarFilterType.SYMPTOMS) {
            setSelected(tvSymptomsAction);
        } else {
            throw new IllegalStateException("Unknown filter: " + CalendarFilterType.currentFilter);
        }

        // Opening the dialog is logged on each onCreate, apart from the events logged by the
        // options.
        TrackerUtils.trackEvent("Calendar/Filter");
    }

    /**
     * Click handlers run on the main thread and call this before the dialog is dismissed.
     */
    public interface OnCalendarFilterSelectedListener {
        void onSelected(CalendarFilterType type);
    }
}
