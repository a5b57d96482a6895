/*
 * Wraps the views of the layout_ttc_home_daily_insight resource in final typed fields. The inflate
 * methods create the tree and hand its root to bind. bind resolves six children by id in a fixed
 * order and builds the binding only when none of them is absent. Otherwise it throws with the name
 * of the first absent one.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutTtcHomeDailyInsightBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind. getRoot hands back this same object.
   */
  private final ConstraintLayout rootView;

  public final RView ivDailyInsightBg;

  public final ImageView ivDailyInsightBg2;

  public final FrameLayout ivDailyInsightBox;

  public final ImageView ivDailyInsightContent;

  public final RTextView tvDailyInsightNext;

  public final TextView tvDailyInsightSub;

  /**
   * Only bind calls this, after checking every view for null. The constructor itself checks
   * nothing.
   */
  private LayoutTtcHomeDailyInsightBinding(ConstraintLayout rootView, RView ivDailyInsightBg,
      ImageView ivDailyInsightBg2, FrameLayout ivDailyInsightBox,
      ImageView ivDailyInsightContent, RTextView tvDailyInsightNext, TextView tvDailyInsightSub) {
    this.rootView = rootView;
    this.ivDailyInsightBg = ivDailyInsightBg;
    this.ivDailyInsightBg2 = ivDailyInsightBg2;
    this.ivDailyInsightBox = ivDailyInsightBox;
    this.ivDailyInsightContent = ivDailyInsightContent;
    this.tvDailyInsightNext = tvDailyInsightNext;
    this.tvDailyInsightSub = tvDailyInsightSub;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The result has no container-specific
   * layout parameters until someone adds it.
   */
  public static LayoutTtcHomeDailyInsightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only to build fitting layout parameters. Attaching happens
   * separately through addView, which needs a non-null parent whenever attachToParent is true.
   */
  public static LayoutTtcHomeDailyInsightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_ttc_home_daily_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTtcHomeDailyInsightBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below. The id
    // assigned just before that lookup names the culprit. If iv_daily_insight_content is absent,
    // the three earlier views have already been found and the message names
    // iv_daily_insight_content.
    missingId: {
      id = AppResources.id.iv_daily_insight_bg;
      RView ivDailyInsightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyInsightBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_insight_bg2;
      ImageView ivDailyInsightBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyInsightBg2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_insight_box;
      FrameLayout ivDailyInsightBox = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyInsightBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_insight_content;
      ImageView ivDailyInsightContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyInsightContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_insight_next;
      RTextView tvDailyInsightNext = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyInsightNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_insight_sub;
      TextView tvDailyInsightSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyInsightSub == null) {
        break missingId;
      }

      // All six views were found. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new LayoutTtcHomeDailyInsightBinding((ConstraintLayout) rootView, ivDailyInsightBg,
          ivDailyInsightBg2, ivDailyInsightBox, ivDailyInsightContent, tvDailyInsightNext,
          tvDailyInsightSub);
    }
    // Turns the remembered int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
