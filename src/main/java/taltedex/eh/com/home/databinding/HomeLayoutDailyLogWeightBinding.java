/*
 * Wraps the views of the home_layout_daily_log_weight layout so callers reach each one through a
 * typed final field instead of repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind, which finds every required child by ID and hands the results to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere, as long as
 * it has the same structure. A binding holds only view references, so it is usable for as long as
 * that tree is. If any required child is absent, bind throws and names the first missing ID it
 * reached.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogWeightBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; the same object is also exposed as
   * llWeight.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWeight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivModified;

  @NonNull
  public final AutoMirroredImageView ivQa;

  @NonNull
  public final ImageView ivWeightUtil;

  @NonNull
  public final RLinearLayout llBmiTip;

  @NonNull
  public final LinearLayout llUnit;

  /**
   * Not found by an ID search: bind assigns the root view itself here, so this field always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final AppCompatTextView tvBmi;

  /**
   * Typed as AppCompatImageView; bind fills it from the tv_clean ID, and a view of another class
   * under that ID fails the lookup's cast.
   */
  @NonNull
  public final AppCompatImageView tvClean;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvLb;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field of a
   * constructed binding is non-null.
   */
  private HomeLayoutDailyLogWeightBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWeight, @NonNull ImageView ivClose, @NonNull ImageView ivModified,
      @NonNull AutoMirroredImageView ivQa, @NonNull ImageView ivWeightUtil,
      @NonNull RLinearLayout llBmiTip, @NonNull LinearLayout llUnit, @NonNull LinearLayout llWeight,
      @NonNull AppCompatTextView tvBmi, @NonNull AppCompatImageView tvClean, @NonNull TextView tvKg,
      @NonNull TextView tvLb, @NonNull TextView tvText, @NonNull TextView tvUnit,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightText) {
    this.rootView = rootView;
    this.flWeight = flWeight;
    this.ivClose = ivClose;
    this.ivModified = ivModified;
    this.ivQa = ivQa;
    this.ivWeightUtil = ivWeightUtil;
    this.llBmiTip = llBmiTip;
    this.llUnit = llUnit;
    this.llWeight = llWeight;
    this.tvBmi = tvBmi;
    this.tvClean = tvClean;
    this.tvKg = tvKg;
    this.tvLb = tvLb;
    this.tvText = tvText;
    this.tvUnit = tvUnit;
    this.tvWeight = tvWeight;
    this.tvWeightText = tvWeightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static HomeLayoutDailyLogWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent is used only to build layout params.
    // Adding the view manually below means bind always receives the layout's own root; letting the
    // inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.home_layout_daily_log_weight, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogWeightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the ID that was not found. Lookups run in the alphabetical order of their IDs and
    // stop at the first miss.
    missingId: {
      id = R.id.fl_weight;
      // findChildViewById searches below rootView, and the result is cast to the variable's type,
      // so a view of a different class under this ID throws ClassCastException.
      FrameLayout flWeight = ViewBindings.findChildViewById(rootView, id);
      if (flWeight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.iv_weight_util;
      ImageView ivWeightUtil = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightUtil == null) {
        break missingId;
      }

      id = R.id.ll_bmi_tip;
      RLinearLayout llBmiTip = ViewBindings.findChildViewById(rootView, id);
      if (llBmiTip == null) {
        break missingId;
      }

      id = R.id.ll_unit;
      LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      // This step has no lookup and cannot take the missing-ID path. A root that is not a
      // LinearLayout fails here with ClassCastException, after the seven lookups above have
      // passed.
      LinearLayout llWeight = (LinearLayout) rootView;

      id = R.id.tv_bmi;
      AppCompatTextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      AppCompatImageView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_lb;
      TextView tvLb = ViewBindings.findChildViewById(rootView, id);
      if (tvLb == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_text;
      TextView tvWeightText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; rootView is passed twice, once as
      // the root and once as llWeight.
      return new HomeLayoutDailyLogWeightBinding((LinearLayout) rootView, flWeight, ivClose,
          ivModified, ivQa, ivWeightUtil, llBmiTip, llUnit, llWeight, tvBmi, tvClean, tvKg, tvLb,
          tvText, tvUnit, tvWeight, tvWeightText);
    }
    // getResourceName turns the integer ID into its full resource name. For example, if every view
    // up to tv_kg was found but tv_kg was not, id holds R.id.tv_kg and the message ends with a
    // name of the form package:id/tv_kg.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees a NullPointerException for a layout that lacks a required view; no binding
    // is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
