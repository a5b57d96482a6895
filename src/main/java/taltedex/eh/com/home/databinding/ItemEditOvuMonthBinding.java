/*
 * Wraps the inflated month-item layout, a LinearLayout root holding a CalendarView and two
 * TextViews, in typed fields. Both inflate overloads end in bind, which looks up each required
 * child by id and throws if one is absent.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;

import taltedex.eh.com.home.R;

public final class ItemEditOvuMonthBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CalendarView calendarView;
    public final TextView tvMonth;
    public final TextView tvYear;

    private ItemEditOvuMonthBinding(LinearLayout rootView, CalendarView calendarView,
                                        TextView tvMonth, TextView tvYear) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemEditOvuMonthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEditOvuMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is this item's own root rather
        // than the parent, then attaches it by hand; passing true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_edit_ovu_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEditOvuMonthBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this labeled block leaves
        // id holding the first missing view's id, which becomes the resource name in the
        // exception.
        missingId: {
            id = R.id.calendar_view;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ItemEditOvuMonthBinding((LinearLayout) rootView, calendarView, tvMonth,
                    tvYear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
