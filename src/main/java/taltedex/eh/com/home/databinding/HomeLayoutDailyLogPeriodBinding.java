/*
 * Binds the home_layout_daily_log_period layout to typed final fields: a LinearLayout root holding
 * an image view and a TextView. inflate builds the tree, and bind resolves the two children,
 * throwing if either is absent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.R;

public final class HomeLayoutDailyLogPeriodBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivModified;

    /**
     * Although it is a separate field, this holds the root view itself, the same object getRoot()
     * returns.
     */
    @NonNull
    public final LinearLayout llOvuTest;

    @NonNull
    public final TextView tvSummary;

    private HomeLayoutDailyLogPeriodBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivModified, @NonNull LinearLayout llOvuTest,
            @NonNull TextView tvSummary) {
        this.rootView = rootView;
        this.ivModified = ivModified;
        this.llOvuTest = llOvuTest;
        this.tvSummary = tvSummary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutDailyLogPeriodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives the layout's root. Attaching
        // happens just after and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.home_layout_daily_log_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutDailyLogPeriodBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the thrown message names it: a tree that has
        // iv_modified but lacks tv_summary reports <package>:id/tv_summary.
        missingId: {
            id = R.id.iv_modified;
            ImageView ivModified = ViewBindings.findChildViewById(rootView, id);
            if (ivModified == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, before tv_summary
            // is checked.
            LinearLayout llOvuTest = (LinearLayout) rootView;

            id = R.id.tv_summary;
            TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            return new HomeLayoutDailyLogPeriodBinding((LinearLayout) rootView, ivModified,
                    llOvuTest, tvSummary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
