/*
 * Holds typed references to the month item used for editing periods: a calendar view with month
 * and year labels. inflate builds the layout and hands its root to bind, and bind can also be used
 * on a view that already exists. bind resolves each child by id and throws if any is absent, so
 * every field is non-null once the constructor runs.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.CalendarView;

import taltedex.eh.com.profile.R;

/**
 * Auto-generated file. Do not modify!
 */
public final class ItemEditPeriodMonthBinding implements ViewBinding {

    /**
     * bind casts the root to LinearLayout, so a root of another type throws ClassCastException.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final CalendarView calendarView;
    @NonNull public final TextView tvMonth;
    @NonNull public final TextView tvYear;

    private ItemEditPeriodMonthBinding(
            @NonNull LinearLayout rootView,
            @NonNull CalendarView calendarView,
            @NonNull TextView tvMonth,
            @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditPeriodMonthBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root without parent-derived layout params and
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditPeriodMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent is passed only so the root's layout params
        // are built for it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_edit_period_month, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditPeriodMonthBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it still holds the id that was not
        // found. The order is calendar_view, tv_month, tv_year.
        missingId: {
            id = R.id.calendar_view;
            CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            return new ItemEditPeriodMonthBinding((LinearLayout) rootView, calendarView, tvMonth,
                    tvYear);
        }
        // For example, a missing tv_year leaves id at R.id.tv_year, and the message carries that
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
