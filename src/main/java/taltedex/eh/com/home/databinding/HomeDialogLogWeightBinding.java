/*
 * Inflates the home_dialog_log_weight layout and binds its five required child views under a
 * LinearLayout root. The inflate overloads forward to bind, which searches each id in turn. bind
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it could not find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.widget.WeightPickerView;

public final class HomeDialogLogWeightBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind obtains it by casting the view it is given, so a root that is not
     * a LinearLayout fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout llUnit;

    public final TextView save;

    public final TextView tvKg;

    public final TextView tvLb;

    public final WeightPickerView weightPickerView;

    private HomeDialogLogWeightBinding(LinearLayout rootView, LinearLayout llUnit, TextView save,
            TextView tvKg, TextView tvLb, WeightPickerView weightPickerView) {
        this.rootView = rootView;
        this.llUnit = llUnit;
        this.save = save;
        this.tvKg = tvKg;
        this.tvLb = tvLb;
        this.weightPickerView = weightPickerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeDialogLogWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeDialogLogWeightBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so bind always sees the inflated root. When attachToParent
        // is true, the root is added to parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.home_dialog_log_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeDialogLogWeightBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and leaves id set to the lookup that failed.
        missingId: {
            id = AppResources.id.ll_unit;
            final LinearLayout llUnit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUnit == null) {
                break missingId;
            }
            id = AppResources.id.save;
            final TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            id = AppResources.id.tv_kg;
            final TextView tvKg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvKg == null) {
                break missingId;
            }
            id = AppResources.id.tv_lb;
            final TextView tvLb = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLb == null) {
                break missingId;
            }
            id = AppResources.id.weight_picker_view;
            // A view carrying this id but of another class would throw ClassCastException here
            // rather than reach the missing-view error.
            final WeightPickerView weightPickerView = (WeightPickerView) ViewBindings.findChildViewById(rootView, id);
            if (weightPickerView == null) {
                break missingId;
            }
            return new HomeDialogLogWeightBinding((LinearLayout) rootView, llUnit, save, tvKg, tvLb, weightPickerView);
        }
        // Example: when ll_unit, save and tv_kg are found but tv_lb is missing, id holds
        // AppResources.id.tv_lb and the message names it. weight_picker_view is never searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
