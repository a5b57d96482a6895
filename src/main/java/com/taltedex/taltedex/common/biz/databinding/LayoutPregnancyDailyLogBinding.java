/*
 * Holds references to the eleven child views of the pregnancy daily-log card, rooted in a
 * ConstraintLayout. inflate builds R.layout.layout_pregnancy_daily_log and hands it to bind, while
 * bind alone wraps an existing tree. bind checks each ID in turn, the Barrier and the Space
 * included, and constructs the binding only after every lookup succeeds; the first absent ID ends
 * the search with a NullPointerException that names it.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutPregnancyDailyLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier that is required like the visible views, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final RView ivDailyBg;

  @NonNull
  public final FrameLayout ivDailyBox;

  @NonNull
  public final ImageView ivDailyContent;

  @NonNull
  public final ImageView ivDailyT;

  /**
   * Also required: bind fails if the layout has no view with R.id.space.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final RTextView tvDailyLogNext;

  @NonNull
  public final TextView tvSub2;

  @NonNull
  public final RTextView tvTest;

  @NonNull
  public final TextView tvTitle2;

  private LayoutPregnancyDailyLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivBg2, @NonNull RView ivDailyBg,
      @NonNull FrameLayout ivDailyBox, @NonNull ImageView ivDailyContent,
      @NonNull ImageView ivDailyT, @NonNull Space space, @NonNull RTextView tvDailyLogNext,
      @NonNull TextView tvSub2, @NonNull RTextView tvTest, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivBg2 = ivBg2;
    this.ivDailyBg = ivDailyBg;
    this.ivDailyBox = ivDailyBox;
    this.ivDailyContent = ivDailyContent;
    this.ivDailyT = ivDailyT;
    this.space = space;
    this.tvDailyLogNext = tvDailyLogNext;
    this.tvSub2 = tvSub2;
    this.tvTest = tvTest;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPregnancyDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; the
   * inflater itself never attaches, so the view is added exactly once.
   */
  @NonNull
  public static LayoutPregnancyDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pregnancy_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregnancyDailyLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // The Barrier is searched first, so a layout without it fails on R.id.barrier before any other
    // view is checked; the exception reports only the earliest gap in this order.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_bg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_daily_bg;
      RView ivDailyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBg == null) {
        break missingId;
      }

      id = R.id.iv_daily_box;
      FrameLayout ivDailyBox = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBox == null) {
        break missingId;
      }

      id = R.id.iv_daily_content;
      ImageView ivDailyContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyContent == null) {
        break missingId;
      }

      id = R.id.iv_daily_t;
      ImageView ivDailyT = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyT == null) {
        break missingId;
      }

      // The result is cast to Space on assignment, so a view of another class under this ID throws
      // ClassCastException here rather than NullPointerException.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_daily_log_next;
      RTextView tvDailyLogNext = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogNext == null) {
        break missingId;
      }

      id = R.id.tv_sub2;
      TextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2 == null) {
        break missingId;
      }

      id = R.id.tv_test;
      RTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Every argument is non-null here; the root cast is the last check, so a root that is not a
      // ConstraintLayout passes all eleven lookups and then fails with ClassCastException.
      return new LayoutPregnancyDailyLogBinding((ConstraintLayout) rootView, barrier, ivBg2,
          ivDailyBg, ivDailyBox, ivDailyContent, ivDailyT, space, tvDailyLogNext, tvSub2, tvTest,
          tvTitle2);
    }
    // The ID is resolved to its resource name only on the failure path, so a successful bind does
    // no name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
