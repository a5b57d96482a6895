/*
 * Gives typed, non-null references to the views of the comparison layout
 * R.layout.home_v4_cycle_comparison, covering its status rows, labels, icons, membership panel and
 * text. The inflate methods expand that layout and pass the result to bind, which can also be
 * called on a tree already inflated from it. bind resolves each required child in a fixed order
 * and either constructs the binding or throws with the resource name of the first id it could not
 * find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.home.R;

public final class HomeV4CycleComparisonBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts its argument to LinearLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView ivCycleQuestion;

  public final ImageView ivCycleStatus;

  public final ImageView ivExample;

  public final ImageView ivLutealQuestion;

  public final ImageView ivLutealStatus;

  /**
   * Must be a ConstraintLayout in the layout, because the lookup result in bind is cast to that
   * type when it is assigned.
   */
  public final ConstraintLayout llMembership;

  public final LinearLayout llV4CycleStatus;

  public final LinearLayout llV4LutealStatus;

  public final Space spaceV4ComparisonBottom;

  public final TextView tvComparisonTitle;

  public final TextView tvCycleLength;

  public final TextView tvCycleText;

  public final TextView tvLutealLength;

  public final TextView tvLutealText;

  public final TextView tvMyReport;

  public final TextView tvV4CycleLabel;

  public final TextView tvV4LutealLabel;

  /**
   * Held as a plain View, so any view class with this id satisfies bind; callers who need a
   * specific type must cast it themselves.
   */
  public final View vV4ComparisonDivider;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private HomeV4CycleComparisonBinding(LinearLayout rootView, ImageView ivCycleQuestion,
      ImageView ivCycleStatus, ImageView ivExample, ImageView ivLutealQuestion,
      ImageView ivLutealStatus, ConstraintLayout llMembership, LinearLayout llV4CycleStatus,
      LinearLayout llV4LutealStatus, Space spaceV4ComparisonBottom, TextView tvComparisonTitle,
      TextView tvCycleLength, TextView tvCycleText, TextView tvLutealLength, TextView tvLutealText,
      TextView tvMyReport, TextView tvV4CycleLabel, TextView tvV4LutealLabel,
      View vV4ComparisonDivider) {
    this.rootView = rootView;
    this.ivCycleQuestion = ivCycleQuestion;
    this.ivCycleStatus = ivCycleStatus;
    this.ivExample = ivExample;
    this.ivLutealQuestion = ivLutealQuestion;
    this.ivLutealStatus = ivLutealStatus;
    this.llMembership = llMembership;
    this.llV4CycleStatus = llV4CycleStatus;
    this.llV4LutealStatus = llV4LutealStatus;
    this.spaceV4ComparisonBottom = spaceV4ComparisonBottom;
    this.tvComparisonTitle = tvComparisonTitle;
    this.tvCycleLength = tvCycleLength;
    this.tvCycleText = tvCycleText;
    this.tvLutealLength = tvLutealLength;
    this.tvLutealText = tvLutealText;
    this.tvMyReport = tvMyReport;
    this.tvV4CycleLabel = tvV4CycleLabel;
    this.tvV4LutealLabel = tvV4LutealLabel;
    this.vV4ComparisonDivider = vV4ComparisonDivider;
  }

  /**
   * Returns the LinearLayout that bind was given, which is the root of the comparison layout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeV4CycleComparisonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so parent only supplies layout parameters, then attaches with
   * addView when attachToParent is true; parent must be non-null in that case, and bind runs after
   * attaching.
   */
  public static HomeV4CycleComparisonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_v4_cycle_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in declaration order; the first absent id ends the search and triggers a
   * NullPointerException naming that id, so a partial binding is never returned.
   */
  public static HomeV4CycleComparisonBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and lands on the error path after it.
    missingId: {
      id = R.id.iv_cycle_question;
      ImageView ivCycleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleQuestion == null) {
        break missingId;
      }

      id = R.id.iv_cycle_status;
      ImageView ivCycleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleStatus == null) {
        break missingId;
      }

      id = R.id.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.iv_luteal_question;
      ImageView ivLutealQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivLutealQuestion == null) {
        break missingId;
      }

      id = R.id.iv_luteal_status;
      ImageView ivLutealStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLutealStatus == null) {
        break missingId;
      }

      id = R.id.ll_membership;
      ConstraintLayout llMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMembership == null) {
        break missingId;
      }

      id = R.id.ll_v4_cycle_status;
      LinearLayout llV4CycleStatus = ViewBindings.findChildViewById(rootView, id);
      if (llV4CycleStatus == null) {
        break missingId;
      }

      id = R.id.ll_v4_luteal_status;
      LinearLayout llV4LutealStatus = ViewBindings.findChildViewById(rootView, id);
      if (llV4LutealStatus == null) {
        break missingId;
      }

      // Space draws nothing, but its id must still exist in the layout, or bind fails here.
      id = R.id.space_v4_comparison_bottom;
      Space spaceV4ComparisonBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceV4ComparisonBottom == null) {
        break missingId;
      }

      id = R.id.tv_comparison_title;
      TextView tvComparisonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComparisonTitle == null) {
        break missingId;
      }

      id = R.id.tv_cycle_length;
      TextView tvCycleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleLength == null) {
        break missingId;
      }

      id = R.id.tv_cycle_text;
      TextView tvCycleText = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleText == null) {
        break missingId;
      }

      id = R.id.tv_luteal_length;
      TextView tvLutealLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLutealLength == null) {
        break missingId;
      }

      id = R.id.tv_luteal_text;
      TextView tvLutealText = ViewBindings.findChildViewById(rootView, id);
      if (tvLutealText == null) {
        break missingId;
      }

      id = R.id.tv_my_report;
      TextView tvMyReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMyReport == null) {
        break missingId;
      }

      id = R.id.tv_v4_cycle_label;
      TextView tvV4CycleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvV4CycleLabel == null) {
        break missingId;
      }

      id = R.id.tv_v4_luteal_label;
      TextView tvV4LutealLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvV4LutealLabel == null) {
        break missingId;
      }

      id = R.id.v_v4_comparison_divider;
      View vV4ComparisonDivider = ViewBindings.findChildViewById(rootView, id);
      if (vV4ComparisonDivider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new HomeV4CycleComparisonBinding((LinearLayout) rootView, ivCycleQuestion, ivCycleStatus,
          ivExample, ivLutealQuestion, ivLutealStatus, llMembership, llV4CycleStatus,
          llV4LutealStatus, spaceV4ComparisonBottom, tvComparisonTitle, tvCycleLength, tvCycleText,
          tvLutealLength, tvLutealText, tvMyReport, tvV4CycleLabel, tvV4LutealLabel,
          vV4ComparisonDivider);
    }
    // id holds the id of the lookup that returned null; for example, if iv_cycle_question and
    // iv_cycle_status resolve but iv_example does not, the message ends with the full resource
    // name of iv_example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
