/*
 * Binds the home_layout_daily_log_other layout to final fields: a LinearLayout root holding six
 * HomeFlexView children, a FlexboxLayout, ivModified and ivQa. Callers get an instance either from
 * an inflate overload, which inflates the layout and passes the root to bind, or from bind on an
 * existing tree. bind resolves the nine children in a fixed order and stops at the first absent
 * one, so a binding either has every field non-null or is never returned.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogOtherBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HomeFlexView cbAlcohol;

    @NonNull
    public final HomeFlexView cbAthleticEvent;

    @NonNull
    public final HomeFlexView cbIllness;

    @NonNull
    public final HomeFlexView cbInjury;

    @NonNull
    public final HomeFlexView cbStress;

    @NonNull
    public final HomeFlexView cbTravel;

    @NonNull
    public final FlexboxLayout flFlow;

    @NonNull
    public final ImageView ivModified;

    @NonNull
    public final AutoMirroredImageView ivQa;

    /**
     * Not looked up by id: it is the root cast to LinearLayout, so this field and getRoot() return
     * the same view.
     */
    @NonNull
    public final LinearLayout llOther;

    private HomeLayoutDailyLogOtherBinding(@NonNull LinearLayout rootView,
            @NonNull HomeFlexView cbAlcohol, @NonNull HomeFlexView cbAthleticEvent,
            @NonNull HomeFlexView cbIllness, @NonNull HomeFlexView cbInjury,
            @NonNull HomeFlexView cbStress, @NonNull HomeFlexView cbTravel,
            @NonNull FlexboxLayout flFlow, @NonNull ImageView ivModified,
            @NonNull AutoMirroredImageView ivQa, @NonNull LinearLayout llOther) {
        this.rootView = rootView;
        this.cbAlcohol = cbAlcohol;
        this.cbAthleticEvent = cbAthleticEvent;
        this.cbIllness = cbIllness;
        this.cbInjury = cbInjury;
        this.cbStress = cbStress;
        this.cbTravel = cbTravel;
        this.flFlow = flFlow;
        this.ivModified = ivModified;
        this.ivQa = ivQa;
        this.llOther = llOther;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutDailyLogOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes are not turned into
        // LayoutParams until some later container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutDailyLogOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the result is always the inflated root
        // rather than the parent, which is what bind needs. addView below does the attaching and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.home_layout_daily_log_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutDailyLogOtherBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the shared error path with id still set to the view
        // being sought. Lookups run in the listed order, so if both cb_stress and fl_flow were
        // absent, only cb_stress would be named.
        missingId: {
            id = R.id.cb_alcohol;
            // findChildViewById returns a generic type, so the assignment performs the cast. A
            // view with this id but another class fails with ClassCastException here rather than
            // returning null.
            HomeFlexView cbAlcohol = ViewBindings.findChildViewById(rootView, id);
            if (cbAlcohol == null) {
                break missingId;
            }

            id = R.id.cb_athletic_event;
            HomeFlexView cbAthleticEvent = ViewBindings.findChildViewById(rootView, id);
            if (cbAthleticEvent == null) {
                break missingId;
            }

            id = R.id.cb_illness;
            HomeFlexView cbIllness = ViewBindings.findChildViewById(rootView, id);
            if (cbIllness == null) {
                break missingId;
            }

            id = R.id.cb_injury;
            HomeFlexView cbInjury = ViewBindings.findChildViewById(rootView, id);
            if (cbInjury == null) {
                break missingId;
            }

            id = R.id.cb_stress;
            HomeFlexView cbStress = ViewBindings.findChildViewById(rootView, id);
            if (cbStress == null) {
                break missingId;
            }

            id = R.id.cb_travel;
            HomeFlexView cbTravel = ViewBindings.findChildViewById(rootView, id);
            if (cbTravel == null) {
                break missingId;
            }

            id = R.id.fl_flow;
            FlexboxLayout flFlow = ViewBindings.findChildViewById(rootView, id);
            if (flFlow == null) {
                break missingId;
            }

            id = R.id.iv_modified;
            ImageView ivModified = ViewBindings.findChildViewById(rootView, id);
            if (ivModified == null) {
                break missingId;
            }

            id = R.id.iv_qa;
            AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
            if (ivQa == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not a LinearLayout; the
            // constructor call below makes the same cast.
            LinearLayout llOther = (LinearLayout) rootView;

            return new HomeLayoutDailyLogOtherBinding((LinearLayout) rootView, cbAlcohol,
                    cbAthleticEvent, cbIllness, cbInjury, cbStress, cbTravel, flFlow, ivModified,
                    ivQa, llOther);
        }
        // getResourceName yields the package:type/entry form, so the message reads like "Missing
        // required view with ID: <package>:id/cb_travel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
