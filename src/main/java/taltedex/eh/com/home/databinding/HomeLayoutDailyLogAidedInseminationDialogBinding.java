/*
 * Binds the home_layout_daily_log_aided_insemination_dialog layout: a LinearLayout root and eleven
 * child views found by ID, six LinearLayout containers and five AppCompatTextView items. inflate
 * creates the view tree and hands it to bind. bind resolves every child in a fixed order and
 * builds the holder only once all are found. The first absent ID ends the lookup with a
 * NullPointerException naming that ID. The public final fields then give callers each child
 * without further lookups.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeLayoutDailyLogAidedInseminationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionHistory;

  @NonNull
  public final AppCompatTextView cbAtHome;

  /**
   * Despite the cb prefix, this field and cbIuiSpermPrep, cbMedication and cbUltrasounds are
   * LinearLayout containers. The other cb fields are AppCompatTextView.
   */
  @NonNull
  public final LinearLayout cbBloodTests;

  @NonNull
  public final AppCompatTextView cbFrozenSperm;

  @NonNull
  public final AppCompatTextView cbIui;

  @NonNull
  public final LinearLayout cbIuiSpermPrep;

  @NonNull
  public final LinearLayout cbMedication;

  @NonNull
  public final AppCompatTextView cbNoInsemination;

  @NonNull
  public final AppCompatTextView cbTriggerShot;

  @NonNull
  public final LinearLayout cbUltrasounds;

  @NonNull
  public final LinearLayout llAided;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private HomeLayoutDailyLogAidedInseminationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionHistory, @NonNull AppCompatTextView cbAtHome,
      @NonNull LinearLayout cbBloodTests, @NonNull AppCompatTextView cbFrozenSperm,
      @NonNull AppCompatTextView cbIui, @NonNull LinearLayout cbIuiSpermPrep,
      @NonNull LinearLayout cbMedication, @NonNull AppCompatTextView cbNoInsemination,
      @NonNull AppCompatTextView cbTriggerShot, @NonNull LinearLayout cbUltrasounds,
      @NonNull LinearLayout llAided) {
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
    this.llAided = llAided;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogAidedInseminationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater builds no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogAidedInseminationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root itself, which bind needs.
    // When attachment is asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.home_layout_daily_log_aided_insemination_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogAidedInseminationDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Each step stores the ID before looking it up. For example, if the first ten lookups succeed
    // and ll_aided is absent, id still equals R.id.ll_aided when the break lands below.
    missingId: {
      id = R.id.action_history;
      LinearLayout actionHistory = ViewBindings.findChildViewById(rootView, id);
      if (actionHistory == null) {
        break missingId;
      }

      id = R.id.cb_at_home;
      AppCompatTextView cbAtHome = ViewBindings.findChildViewById(rootView, id);
      if (cbAtHome == null) {
        break missingId;
      }

      id = R.id.cb_blood_tests;
      LinearLayout cbBloodTests = ViewBindings.findChildViewById(rootView, id);
      if (cbBloodTests == null) {
        break missingId;
      }

      id = R.id.cb_frozen_sperm;
      AppCompatTextView cbFrozenSperm = ViewBindings.findChildViewById(rootView, id);
      if (cbFrozenSperm == null) {
        break missingId;
      }

      id = R.id.cb_iui;
      AppCompatTextView cbIui = ViewBindings.findChildViewById(rootView, id);
      if (cbIui == null) {
        break missingId;
      }

      id = R.id.cb_iui_sperm_prep;
      LinearLayout cbIuiSpermPrep = ViewBindings.findChildViewById(rootView, id);
      if (cbIuiSpermPrep == null) {
        break missingId;
      }

      id = R.id.cb_medication;
      LinearLayout cbMedication = ViewBindings.findChildViewById(rootView, id);
      if (cbMedication == null) {
        break missingId;
      }

      id = R.id.cb_no_insemination;
      AppCompatTextView cbNoInsemination = ViewBindings.findChildViewById(rootView, id);
      if (cbNoInsemination == null) {
        break missingId;
      }

      id = R.id.cb_trigger_shot;
      AppCompatTextView cbTriggerShot = ViewBindings.findChildViewById(rootView, id);
      if (cbTriggerShot == null) {
        break missingId;
      }

      id = R.id.cb_ultrasounds;
      LinearLayout cbUltrasounds = ViewBindings.findChildViewById(rootView, id);
      if (cbUltrasounds == null) {
        break missingId;
      }

      id = R.id.ll_aided;
      LinearLayout llAided = ViewBindings.findChildViewById(rootView, id);
      if (llAided == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new HomeLayoutDailyLogAidedInseminationDialogBinding((LinearLayout) rootView,
          actionHistory, cbAtHome, cbBloodTests, cbFrozenSperm, cbIui, cbIuiSpermPrep, cbMedication,
          cbNoInsemination, cbTriggerShot, cbUltrasounds, llAided);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
