/*
 * Binds the home_activity_daily_log_setting layout, whose root is a LinearLayout, to its two
 * required children: an RTextView and a RecyclerView. bind finds both by ID and creates the
 * binding only if both exist, else it throws naming the missing ID. The inflate overloads build
 * the tree and hand it to bind.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityDailyLogSettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * ruffian RTextView under tv_restore; the view there must be of that class or bind throws
     * ClassCastException.
     */
    public final RTextView tvRestore;

    /**
     * Despite its name, typed as RecyclerView, so the view under view_daily_log must be a
     * RecyclerView.
     */
    public final RecyclerView viewDailyLog;

    /**
     * Bind the provided layout.
     */
    public static HomeActivityDailyLogSettingBinding bind(View rootView) {
        // Keeps the ID of the current lookup: if tv_restore is missing, the message names
        // tv_restore and view_daily_log is never looked up.
        int viewId;

        viewId = AppResources.id.tv_restore;
        RTextView rTextViewById = (RTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (rTextViewById != null) {
            viewId = AppResources.id.view_daily_log;
            RecyclerView recyclerViewById = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (recyclerViewById != null) {
                // The root cast needs a LinearLayout root, or it throws ClassCastException.
                return new HomeActivityDailyLogSettingBinding((LinearLayout) rootView, rTextViewById, recyclerViewById);
            }
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActivityDailyLogSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActivityDailyLogSettingBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // Inflates with attach false so the LinearLayout root comes back for bind. The root is
        // added by hand below, which needs a non-null container when attachToParent is true.
        View layoutViewByLayoutID = inflater.inflate(AppResources.layout.home_activity_daily_log_setting, container, false);
        if (attachToParent)
            container.addView(layoutViewByLayoutID);
        return bind(layoutViewByLayoutID);
    }

    private HomeActivityDailyLogSettingBinding(LinearLayout rootView, RTextView tvRestore,
            RecyclerView viewDailyLog) {
        this.rootView = rootView;
        this.tvRestore = tvRestore;
        this.viewDailyLog = viewDailyLog;
    }

    /**
     * rootView.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
