/*
 * Wraps one inflated layout with a ConstraintLayout root and exposes its eight required child
 * views, two of them RTextView instances, as final fields. Inflation goes through inflate, which
 * always ends in bind; bind may also be called directly on a view that was inflated elsewhere.
 * bind searches the root's descendants by id in a fixed order and builds the binding only after
 * every search succeeds. The first id that finds nothing is turned into a resource name and thrown
 * in a NullPointerException, so no binding is ever returned with a missing view.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutTestAddResultBinding implements ViewBinding {
  /**
   * Set once by the constructor and returned by getRoot; typed as ConstraintLayout because bind
   * casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivTestResultBg;

  @NonNull
  public final FrameLayout ivTestResultBox;

  @NonNull
  public final ImageView ivTestResultContent;

  @NonNull
  public final ImageView ivTestResultT;

  @NonNull
  public final RTextView tvOk;

  @NonNull
  public final RTextView tvTakeNow;

  @NonNull
  public final TextView tvTestResultSub;

  @NonNull
  public final TextView tvTestResultTitle;

  /**
   * Private; every instance comes from bind after all eight views were found.
   */
  private LayoutTestAddResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RView ivTestResultBg, @NonNull FrameLayout ivTestResultBox,
      @NonNull ImageView ivTestResultContent, @NonNull ImageView ivTestResultT,
      @NonNull RTextView tvOk, @NonNull RTextView tvTakeNow, @NonNull TextView tvTestResultSub,
      @NonNull TextView tvTestResultTitle) {
    this.rootView = rootView;
    this.ivTestResultBg = ivTestResultBg;
    this.ivTestResultBox = ivTestResultBox;
    this.ivTestResultContent = ivTestResultContent;
    this.ivTestResultT = ivTestResultT;
    this.tvOk = tvOk;
    this.tvTakeNow = tvTakeNow;
    this.tvTestResultSub = tvTestResultSub;
    this.tvTestResultTitle = tvTestResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestAddResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestAddResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root rather than the parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(AppResources.layout.layout_test_add_result, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout that lacks a required id fails here
    // during inflation.
    return bind(root);
  }

  @NonNull
  public static LayoutTestAddResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = AppResources.id.iv_test_result_bg;
      // The found view is cast to RView by this assignment, so a same-id view of another type
      // throws ClassCastException.
      RView ivTestResultBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTestResultBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_test_result_box;
      FrameLayout ivTestResultBox = ViewBindings.findChildViewById(rootView, id);
      if (ivTestResultBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_test_result_content;
      ImageView ivTestResultContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTestResultContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_test_result_t;
      ImageView ivTestResultT = ViewBindings.findChildViewById(rootView, id);
      if (ivTestResultT == null) {
        break missingId;
      }

      id = AppResources.id.tv_ok;
      // tvOk and tvTakeNow are both required RTextView children; either one missing stops the
      // lookup at its own id.
      RTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = AppResources.id.tv_take_now;
      RTextView tvTakeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeNow == null) {
        break missingId;
      }

      id = AppResources.id.tv_test_result_sub;
      TextView tvTestResultSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResultSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_test_result_title;
      TextView tvTestResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResultTitle == null) {
        break missingId;
      }

      // Reached only once all eight views exist; the cast of the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new LayoutTestAddResultBinding((ConstraintLayout) rootView, ivTestResultBg,
          ivTestResultBox, ivTestResultContent, ivTestResultT, tvOk, tvTakeNow, tvTestResultSub,
          tvTestResultTitle);
    }
    // For example, if all lookups pass up to tv_ok and tv_take_now is absent, id holds tv_take_now
    // and the message names it in package:id/tv_take_now form; the two later views are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
