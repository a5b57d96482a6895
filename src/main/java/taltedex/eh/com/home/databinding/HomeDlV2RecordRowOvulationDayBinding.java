/*
 * Binds a row layout whose LinearLayout root holds two ImageViews and three TextViews, keeping
 * each in a final field. bind looks them up in a fixed order and throws NullPointerException on
 * the first one absent, naming its resource, so a built binding never holds null. inflate produces
 * the root from the layout resource and always finishes in bind, optionally adding the root to a
 * parent.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

/**
 * View binding helper class for layout {@code layout/home_dl_v2_record_row_ovulation_day.xml}
 */
public final class HomeDlV2RecordRowOvulationDayBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout; getRoot returns it unchanged.
     */
    private final LinearLayout rootView;

    /**
     * {@code id.home_dl_v2_ovu_day_help}
     */
    public final ImageView homeDlV2OvuDayHelp;

    /**
     * {@code id.home_dl_v2_ovu_day_pill_no}
     */
    public final TextView homeDlV2OvuDayPillNo;

    /**
     * {@code id.home_dl_v2_ovu_day_pill_yes}
     */
    public final TextView homeDlV2OvuDayPillYes;

    /**
     * {@code id.home_dl_v2_ovu_day_pin}
     */
    public final ImageView homeDlV2OvuDayPin;

    /**
     * {@code id.home_dl_v2_ovu_day_title}
     */
    public final TextView homeDlV2OvuDayTitle;

    /**
     * Private and reached only from bind, after every lookup has returned a view.
     */
    private HomeDlV2RecordRowOvulationDayBinding(LinearLayout rootView, ImageView homeDlV2OvuDayHelp,
            TextView homeDlV2OvuDayPillNo, TextView homeDlV2OvuDayPillYes, ImageView homeDlV2OvuDayPin,
            TextView homeDlV2OvuDayTitle) {
        this.rootView = rootView;
        this.homeDlV2OvuDayHelp = homeDlV2OvuDayHelp;
        this.homeDlV2OvuDayPillNo = homeDlV2OvuDayPillNo;
        this.homeDlV2OvuDayPillYes = homeDlV2OvuDayPillYes;
        this.homeDlV2OvuDayPin = homeDlV2OvuDayPin;
        this.homeDlV2OvuDayTitle = homeDlV2OvuDayTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDlV2RecordRowOvulationDayBinding bind(View view) {
        // The id variable is overwritten before each lookup, so the shared error branch names the
        // id that failed.
        int id;
        id = AppResources.id.home_dl_v2_ovu_day_help;
        ImageView homeDlV2OvuDayHelp = (ImageView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2OvuDayHelp == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Example: if the layout has the help icon but no home_dl_v2_ovu_day_pill_no, this branch
        // throws with Missing required view with ID: followed by that id's full resource name, and
        // the yes pill, pin and title are never searched.
        id = AppResources.id.home_dl_v2_ovu_day_pill_no;
        TextView homeDlV2OvuDayPillNo = (TextView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2OvuDayPillNo == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The yes pill is checked only once the no pill exists, so a layout missing both reports
        // the no pill.
        id = AppResources.id.home_dl_v2_ovu_day_pill_yes;
        TextView homeDlV2OvuDayPillYes = (TextView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2OvuDayPillYes == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = AppResources.id.home_dl_v2_ovu_day_pin;
        ImageView homeDlV2OvuDayPin = (ImageView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2OvuDayPin == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = AppResources.id.home_dl_v2_ovu_day_title;
        TextView homeDlV2OvuDayTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (homeDlV2OvuDayTitle == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root itself is not searched, only cast; a root that is not a LinearLayout throws
        // ClassCastException at this point.
        return new HomeDlV2RecordRowOvulationDayBinding((LinearLayout) view, homeDlV2OvuDayHelp,
                homeDlV2OvuDayPillNo, homeDlV2OvuDayPillYes, homeDlV2OvuDayPin, homeDlV2OvuDayTitle);
    }

    public static HomeDlV2RecordRowOvulationDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDlV2RecordRowOvulationDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the root pick up the parent's layout params
        // while the code below decides on attaching, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.layout.home_dl_v2_record_row_ovulation_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
