/*
 * Gives typed access to the child views of the home_cycle_comparison layout. The inflate overloads
 * produce the view tree and pass its root to bind, which resolves each required child by id and
 * builds the binding only when all twelve are present. The private constructor stores the root and
 * the children in final fields. The first missing id stops the process with an exception that
 * carries its resource name.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeCycleComparisonBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot. bind casts whatever root it receives to this
   * type.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivCycleQuestion;

  @NonNull
  public final ImageView ivCycleStatus;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivLutealQuestion;

  @NonNull
  public final ImageView ivLutealStatus;

  /**
   * Has the same RLinearLayout type as the root, but it is a separate child found by its own id,
   * not the root itself.
   */
  @NonNull
  public final RLinearLayout llMembership;

  @NonNull
  public final TextView tvComparisonTitle;

  @NonNull
  public final TextView tvCycleLength;

  @NonNull
  public final TextView tvCycleText;

  @NonNull
  public final TextView tvLutealLength;

  @NonNull
  public final TextView tvLutealText;

  @NonNull
  public final RTextView tvMyReport;

  /**
   * Only bind calls this, and only after checking every argument, so callers never see a null
   * field. Parameter order matches the order in which bind finds the views.
   */
  private HomeCycleComparisonBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivCycleQuestion, @NonNull ImageView ivCycleStatus,
      @NonNull ImageView ivExample, @NonNull ImageView ivLutealQuestion,
      @NonNull ImageView ivLutealStatus, @NonNull RLinearLayout llMembership,
      @NonNull TextView tvComparisonTitle, @NonNull TextView tvCycleLength,
      @NonNull TextView tvCycleText, @NonNull TextView tvLutealLength,
      @NonNull TextView tvLutealText, @NonNull RTextView tvMyReport) {
    this.rootView = rootView;
    this.ivCycleQuestion = ivCycleQuestion;
    this.ivCycleStatus = ivCycleStatus;
    this.ivExample = ivExample;
    this.ivLutealQuestion = ivLutealQuestion;
    this.ivLutealStatus = ivLutealStatus;
    this.llMembership = llMembership;
    this.tvComparisonTitle = tvComparisonTitle;
    this.tvCycleLength = tvCycleLength;
    this.tvCycleText = tvCycleText;
    this.tvLutealLength = tvLutealLength;
    this.tvLutealText = tvLutealText;
    this.tvMyReport = tvMyReport;
  }

  /**
   * Returns the narrower RLinearLayout type instead of View, so no cast is needed at call sites.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCycleComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout params without the inflater adding
   * the view. The explicit addView then attaches the root only when asked, which requires parent
   * to be non-null in that case.
   */
  @NonNull
  public static HomeCycleComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_cycle_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCycleComparisonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failing lookup breaks out of this block to the shared throw below, leaving id set to that
    // lookup's id.
    missingId: {
      // For example, if iv_cycle_status is missing, iv_cycle_question resolves first, id is then
      // set to iv_cycle_status, and the break reports that name even if later views such as
      // tv_my_report are also absent.
      id = AppResources.id.iv_cycle_question;
      ImageView ivCycleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleQuestion == null) {
        break missingId;
      }

      id = AppResources.id.iv_cycle_status;
      ImageView ivCycleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleStatus == null) {
        break missingId;
      }

      id = AppResources.id.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = AppResources.id.iv_luteal_question;
      ImageView ivLutealQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivLutealQuestion == null) {
        break missingId;
      }

      id = AppResources.id.iv_luteal_status;
      ImageView ivLutealStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLutealStatus == null) {
        break missingId;
      }

      id = AppResources.id.ll_membership;
      RLinearLayout llMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMembership == null) {
        break missingId;
      }

      id = AppResources.id.tv_comparison_title;
      TextView tvComparisonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComparisonTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_length;
      TextView tvCycleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleLength == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_text;
      TextView tvCycleText = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleText == null) {
        break missingId;
      }

      id = AppResources.id.tv_luteal_length;
      TextView tvLutealLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLutealLength == null) {
        break missingId;
      }

      id = AppResources.id.tv_luteal_text;
      TextView tvLutealText = ViewBindings.findChildViewById(rootView, id);
      if (tvLutealText == null) {
        break missingId;
      }

      id = AppResources.id.tv_my_report;
      RTextView tvMyReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMyReport == null) {
        break missingId;
      }

      // The root must itself be an RLinearLayout. Otherwise this cast throws a ClassCastException
      // after all the child lookups have passed.
      return new HomeCycleComparisonBinding((RLinearLayout) rootView, ivCycleQuestion, ivCycleStatus,
          ivExample, ivLutealQuestion, ivLutealStatus, llMembership, tvComparisonTitle,
          tvCycleLength, tvCycleText, tvLutealLength, tvLutealText, tvMyReport);
    }
    // Converts the failed id to its package:type/entry name, so the message identifies the view
    // without a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
