/*
 * Wraps the root of the home_layout_daily_log_blood_glucose layout; no child views are bound, so
 * getRoot is its only accessor. inflate inflates the layout and passes it to bind, which rejects
 * null and casts the root to LinearLayout.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("unused")
public final class HomeLayoutDailyLogBloodGlucoseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private HomeLayoutDailyLogBloodGlucoseBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutDailyLogBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.home_layout_daily_log_blood_glucose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutDailyLogBloodGlucoseBinding bind(@NonNull View rootView) {
        // Casting null would succeed and store a null root, so this check is what stops a binding
        // from being built around nothing.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root isn't a LinearLayout.
        return new HomeLayoutDailyLogBloodGlucoseBinding((LinearLayout) rootView);
    }
}
