/*
 * Binds the views of the home_layout_daily_log_blood_pressure layout, whose root is an
 * RLinearLayout, to typed fields. inflate inflates the layout and passes the root to bind. bind
 * looks up each child by id in a fixed order, stops at the first one that is missing with a
 * NullPointerException naming it, and otherwise builds the binding through the private
 * constructor.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("unused")
public final class HomeLayoutDailyLogBloodPressureBinding implements ViewBinding {
    /**
     * Typed as RLinearLayout, so getRoot returns that class directly and callers need no cast.
     */
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final ImageView bpArrow;

    @NonNull
    public final LinearLayout bpContent;

    @NonNull
    public final TextView bpDiaValue;

    @NonNull
    public final TextView bpEdit;

    @NonNull
    public final LinearLayout bpHeader;

    @NonNull
    public final TextView bpPulseValue;

    @NonNull
    public final TextView bpSysValue;

    @NonNull
    public final TextView bpTitle;

    /**
     * Only bind calls this, after all lookups succeed, so no field is null.
     */
    private HomeLayoutDailyLogBloodPressureBinding(@NonNull RLinearLayout rootView,
        @NonNull ImageView bpArrow, @NonNull LinearLayout bpContent, @NonNull TextView bpDiaValue,
        @NonNull TextView bpEdit, @NonNull LinearLayout bpHeader, @NonNull TextView bpPulseValue,
        @NonNull TextView bpSysValue, @NonNull TextView bpTitle) {
        this.rootView = rootView;
        this.bpArrow = bpArrow;
        this.bpContent = bpContent;
        this.bpDiaValue = bpDiaValue;
        this.bpEdit = bpEdit;
        this.bpHeader = bpHeader;
        this.bpPulseValue = bpPulseValue;
        this.bpSysValue = bpSysValue;
        this.bpTitle = bpTitle;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and doesn't attach; the caller must add the root to a container.
     */
    @NonNull
    public static HomeLayoutDailyLogBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout params; attaching happens in the explicit addView.
     * With attachToParent true, parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static HomeLayoutDailyLogBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.home_layout_daily_log_blood_pressure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each null lookup breaks out of the labeled block, so the first missing view is the one
     * reported. For example, if bp_edit is absent, the lookups stop after bp_dia_value, and the
     * message names bp_edit. A child whose class differs from its field type throws
     * ClassCastException instead.
     */
    @NonNull
    public static HomeLayoutDailyLogBloodPressureBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the exception below can name the missing view.
        int id;
        missingId: {
            id = AppResources.id.bp_arrow;
            ImageView bpArrow = ViewBindings.findChildViewById(rootView, id);
            if (bpArrow == null) {
                break missingId;
            }

            id = AppResources.id.bp_content;
            LinearLayout bpContent = ViewBindings.findChildViewById(rootView, id);
            if (bpContent == null) {
                break missingId;
            }

            id = AppResources.id.bp_dia_value;
            TextView bpDiaValue = ViewBindings.findChildViewById(rootView, id);
            if (bpDiaValue == null) {
                break missingId;
            }

            id = AppResources.id.bp_edit;
            TextView bpEdit = ViewBindings.findChildViewById(rootView, id);
            if (bpEdit == null) {
                break missingId;
            }

            id = AppResources.id.bp_header;
            LinearLayout bpHeader = ViewBindings.findChildViewById(rootView, id);
            if (bpHeader == null) {
                break missingId;
            }

            id = AppResources.id.bp_pulse_value;
            TextView bpPulseValue = ViewBindings.findChildViewById(rootView, id);
            if (bpPulseValue == null) {
                break missingId;
            }

            id = AppResources.id.bp_sys_value;
            TextView bpSysValue = ViewBindings.findChildViewById(rootView, id);
            if (bpSysValue == null) {
                break missingId;
            }

            id = AppResources.id.bp_title;
            TextView bpTitle = ViewBindings.findChildViewById(rootView, id);
            if (bpTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root isn't an RLinearLayout, even with
            // every child present.
            return new HomeLayoutDailyLogBloodPressureBinding((RLinearLayout) rootView, bpArrow,
                bpContent, bpDiaValue, bpEdit, bpHeader, bpPulseValue, bpSysValue, bpTitle);
        }
        // getResourceName converts the id left by the failed lookup into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
