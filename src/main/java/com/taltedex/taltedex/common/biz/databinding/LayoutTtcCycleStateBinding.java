/*
 * Gives typed access to the eight required children of one inflated layout whose root must be a
 * ConstraintLayout. Callers go through one of the two inflate methods, which inflate the layout
 * and hand its root to bind, or call bind themselves on an existing view. bind searches the root's
 * descendants for each id in a fixed order, and only if all eight are found does it build the
 * binding through the private constructor. Otherwise it throws a NullPointerException that names
 * the first id in that order with no matching view.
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

public final class LayoutTtcCycleStateBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivCycleStateBg;

  @NonNull
  public final ImageView ivCycleStateBg2;

  @NonNull
  public final FrameLayout ivCycleStateBox;

  @NonNull
  public final ImageView ivCycleStateContent;

  @NonNull
  public final ImageView ivCycleStateT;

  @NonNull
  public final RTextView tvCycleStateNext;

  @NonNull
  public final TextView tvCycleStateSub;

  @NonNull
  public final TextView tvCycleStateTitle;

  /**
   * Private, so every instance comes from bind and holds eight non-null views.
   */
  private LayoutTtcCycleStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RView ivCycleStateBg, @NonNull ImageView ivCycleStateBg2,
      @NonNull FrameLayout ivCycleStateBox, @NonNull ImageView ivCycleStateContent,
      @NonNull ImageView ivCycleStateT, @NonNull RTextView tvCycleStateNext,
      @NonNull TextView tvCycleStateSub, @NonNull TextView tvCycleStateTitle) {
    this.rootView = rootView;
    this.ivCycleStateBg = ivCycleStateBg;
    this.ivCycleStateBg2 = ivCycleStateBg2;
    this.ivCycleStateBox = ivCycleStateBox;
    this.ivCycleStateContent = ivCycleStateContent;
    this.ivCycleStateT = ivCycleStateT;
    this.tvCycleStateNext = tvCycleStateNext;
    this.tvCycleStateSub = tvCycleStateSub;
    this.tvCycleStateTitle = tvCycleStateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTtcCycleStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTtcCycleStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's own root rather than the parent; the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(AppResources.layout.layout_ttc_cycle_state, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and direct binding share these lookups, so a layout without a required id fails
    // right here.
    return bind(root);
  }

  @NonNull
  public static LayoutTtcCycleStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = AppResources.id.iv_cycle_state_bg;
      // This assignment casts to RView, so a view with this id but of another class throws
      // ClassCastException instead of taking the missing-view path.
      RView ivCycleStateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleStateBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_cycle_state_bg2;
      ImageView ivCycleStateBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleStateBg2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_cycle_state_box;
      FrameLayout ivCycleStateBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleStateBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_cycle_state_content;
      ImageView ivCycleStateContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleStateContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_cycle_state_t;
      ImageView ivCycleStateT = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleStateT == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_state_next;
      RTextView tvCycleStateNext = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleStateNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_state_sub;
      TextView tvCycleStateSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleStateSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_cycle_state_title;
      TextView tvCycleStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleStateTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; casting the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new LayoutTtcCycleStateBinding((ConstraintLayout) rootView, ivCycleStateBg,
          ivCycleStateBg2, ivCycleStateBox, ivCycleStateContent, ivCycleStateT, tvCycleStateNext,
          tvCycleStateSub, tvCycleStateTitle);
    }
    // Only the first failure is reported: with iv_cycle_state_bg missing, id still holds
    // iv_cycle_state_bg and the message names it in package:id/iv_cycle_state_bg form, even if
    // later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
