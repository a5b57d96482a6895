/*
 * Binds the views of the home_layout_daily_log_aided_insemination_dialog1 layout to typed fields
 * so callers can reach them without doing their own lookups. Both inflate overloads inflate the
 * layout and hand the resulting view to bind. bind finds the child views by id, checks each one,
 * and passes them with the root to the private constructor. If any child is missing, binding stops
 * with a NullPointerException that names its id, so a finished instance holds a non-null reference
 * in every field.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("unused")
public final class HomeLayoutDailyLogAidedInseminationDialog1Binding implements ViewBinding {
    /**
     * The inflated root is kept private and exposed only through getRoot. bind casts it to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionHistory;

    @NonNull
    public final HomeFlexView cbAtHome;

    @NonNull
    public final HomeFlexView cbBloodTests;

    @NonNull
    public final HomeFlexView cbFrozenSperm;

    @NonNull
    public final HomeFlexView cbIui;

    @NonNull
    public final HomeFlexView cbIuiSpermPrep;

    @NonNull
    public final HomeFlexView cbMedication;

    @NonNull
    public final HomeFlexView cbNoInsemination;

    @NonNull
    public final HomeFlexView cbTriggerShot;

    @NonNull
    public final HomeFlexView cbUltrasounds;

    /**
     * Only bind calls this, and only after every view has been found. That is what lets each field
     * be marked non-null.
     */
    private HomeLayoutDailyLogAidedInseminationDialog1Binding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout actionHistory, @NonNull HomeFlexView cbAtHome,
        @NonNull HomeFlexView cbBloodTests, @NonNull HomeFlexView cbFrozenSperm,
        @NonNull HomeFlexView cbIui, @NonNull HomeFlexView cbIuiSpermPrep,
        @NonNull HomeFlexView cbMedication, @NonNull HomeFlexView cbNoInsemination,
        @NonNull HomeFlexView cbTriggerShot, @NonNull HomeFlexView cbUltrasounds) {
        this.rootView = rootView;
        this.actionHistory = actionHistory;
        this.cbAtHome = cbAtHome;
        this.cbBloodTests = cbBloodTests;
        this.cbFrozenSperm = cbFrozenSperm;
        this.cbIui = cbIui;
        this.cbIuiSpermPrep = cbIuiSpermPrep;
        this.cbMedication = cbMedication;
        this.cbNoInsemination = cbNoInsemination;
        this.cbTriggerShot = cbTriggerShot;
        this.cbUltrasounds = cbUltrasounds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. The root therefore gets no layout params from a
     * container until the caller adds it to one.
     */
    @NonNull
    public static HomeLayoutDailyLogAidedInseminationDialog1Binding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater so the root's layout params are generated for it, but
     * the inflater is told not to attach. Attaching is left to the addView below, so passing true
     * with a null parent fails there with a NullPointerException.
     */
    @NonNull
    public static HomeLayoutDailyLogAidedInseminationDialog1Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.home_layout_daily_log_aided_insemination_dialog1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order inside the labeled block. A null result breaks out and
     * skips the constructor, so only the first absent view is reported even when several are
     * missing. For example, if cb_at_home is absent, id still holds its value at the break, and
     * the message names that resource. A child whose class differs from its field type fails with
     * a ClassCastException at the assignment instead.
     */
    @NonNull
    public static HomeLayoutDailyLogAidedInseminationDialog1Binding bind(@NonNull View rootView) {
        // Each lookup stores its id so the exception below can name the missing view.
        int id;
        // A break is the only way out of this block that reaches the throw; a full set of views
        // returns from inside it.
        missingId: {
            id = AppResources.id.action_history;
            LinearLayout actionHistory = ViewBindings.findChildViewById(rootView, id);
            if (actionHistory == null) {
                break missingId;
            }

            id = AppResources.id.cb_at_home;
            HomeFlexView cbAtHome = ViewBindings.findChildViewById(rootView, id);
            if (cbAtHome == null) {
                break missingId;
            }

            id = AppResources.id.cb_blood_tests;
            HomeFlexView cbBloodTests = ViewBindings.findChildViewById(rootView, id);
            if (cbBloodTests == null) {
                break missingId;
            }

            id = AppResources.id.cb_frozen_sperm;
            HomeFlexView cbFrozenSperm = ViewBindings.findChildViewById(rootView, id);
            if (cbFrozenSperm == null) {
                break missingId;
            }

            id = AppResources.id.cb_iui;
            HomeFlexView cbIui = ViewBindings.findChildViewById(rootView, id);
            if (cbIui == null) {
                break missingId;
            }

            id = AppResources.id.cb_iui_sperm_prep;
            HomeFlexView cbIuiSpermPrep = ViewBindings.findChildViewById(rootView, id);
            if (cbIuiSpermPrep == null) {
                break missingId;
            }

            id = AppResources.id.cb_medication;
            HomeFlexView cbMedication = ViewBindings.findChildViewById(rootView, id);
            if (cbMedication == null) {
                break missingId;
            }

            id = AppResources.id.cb_no_insemination;
            HomeFlexView cbNoInsemination = ViewBindings.findChildViewById(rootView, id);
            if (cbNoInsemination == null) {
                break missingId;
            }

            id = AppResources.id.cb_trigger_shot;
            HomeFlexView cbTriggerShot = ViewBindings.findChildViewById(rootView, id);
            if (cbTriggerShot == null) {
                break missingId;
            }

            id = AppResources.id.cb_ultrasounds;
            HomeFlexView cbUltrasounds = ViewBindings.findChildViewById(rootView, id);
            if (cbUltrasounds == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root isn't a LinearLayout, even
            // when every child was found.
            return new HomeLayoutDailyLogAidedInseminationDialog1Binding((LinearLayout) rootView,
                actionHistory, cbAtHome, cbBloodTests, cbFrozenSperm, cbIui, cbIuiSpermPrep,
                cbMedication, cbNoInsemination, cbTriggerShot, cbUltrasounds);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
