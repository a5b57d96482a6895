/*
 * Gives typed access to the eight required child views of one inflated layout whose root must be a
 * ConstraintLayout. Callers either use one of the two inflate methods, which both end in bind, or
 * call bind on a view they already have. bind looks up every child by id in a fixed order and
 * builds the object only after all eight are found. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned binding never holds a null view.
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

public final class LayoutPregnancyInsightBinding implements ViewBinding {
  /**
   * Handed out by getRoot; the cast in bind is what guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivInsightBg;

  @NonNull
  public final ImageView ivInsightBg2;

  @NonNull
  public final FrameLayout ivInsightBox;

  @NonNull
  public final ImageView ivInsightContent;

  @NonNull
  public final ImageView ivInsightT;

  @NonNull
  public final RTextView tvInsightNext;

  @NonNull
  public final TextView tvInsightSub2;

  @NonNull
  public final TextView tvInsightTitle2;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all eight
   * lookups succeeded.
   */
  private LayoutPregnancyInsightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RView ivInsightBg, @NonNull ImageView ivInsightBg2,
      @NonNull FrameLayout ivInsightBox, @NonNull ImageView ivInsightContent,
      @NonNull ImageView ivInsightT, @NonNull RTextView tvInsightNext,
      @NonNull TextView tvInsightSub2, @NonNull TextView tvInsightTitle2) {
    this.rootView = rootView;
    this.ivInsightBg = ivInsightBg;
    this.ivInsightBg2 = ivInsightBg2;
    this.ivInsightBox = ivInsightBox;
    this.ivInsightContent = ivInsightContent;
    this.ivInsightT = ivInsightT;
    this.tvInsightNext = tvInsightNext;
    this.tvInsightSub2 = tvInsightSub2;
    this.tvInsightTitle2 = tvInsightTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPregnancyInsightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPregnancyInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the call returns the layout's own root rather than the parent;
    // the parent is still passed so its layout params are applied to the root.
    View root = inflater.inflate(AppResources.layout.layout_pregnancy_insight, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregnancyInsightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = AppResources.id.iv_insight_bg;
      // The assignment casts the found view to RView, so a view with this id but of another type
      // throws ClassCastException instead of breaking out.
      RView ivInsightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInsightBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_insight_bg2;
      ImageView ivInsightBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInsightBg2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_insight_box;
      FrameLayout ivInsightBox = ViewBindings.findChildViewById(rootView, id);
      if (ivInsightBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_insight_content;
      ImageView ivInsightContent = ViewBindings.findChildViewById(rootView, id);
      if (ivInsightContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_insight_t;
      ImageView ivInsightT = ViewBindings.findChildViewById(rootView, id);
      if (ivInsightT == null) {
        break missingId;
      }

      id = AppResources.id.tv_insight_next;
      RTextView tvInsightNext = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_insight_sub2;
      TextView tvInsightSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightSub2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_insight_title2;
      TextView tvInsightTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightTitle2 == null) {
        break missingId;
      }

      // Reached only when all eight views were found; this cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutPregnancyInsightBinding((ConstraintLayout) rootView, ivInsightBg,
          ivInsightBg2, ivInsightBox, ivInsightContent, ivInsightT, tvInsightNext, tvInsightSub2,
          tvInsightTitle2);
    }
    // For example, if iv_insight_bg is found but iv_insight_bg2 is not, id still holds
    // iv_insight_bg2 here and the message ends with its full resource name in
    // package:id/iv_insight_bg2 form; views later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
