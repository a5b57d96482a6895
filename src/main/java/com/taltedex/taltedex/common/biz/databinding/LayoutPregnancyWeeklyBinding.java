/*
 * Holds typed references to the eight required child views of one inflated layout with a
 * ConstraintLayout root. Both inflate methods inflate the layout and hand its root to bind, which
 * can also be called directly on an existing view. bind resolves the children one by one and stops
 * at the first one that is missing, turning its id into the message of a NullPointerException. An
 * instance therefore exists only when every view was present, and each field is set once and never
 * changes.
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

public final class LayoutPregnancyWeeklyBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivBg;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final FrameLayout ivFlag;

  @NonNull
  public final ImageView ivT;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final RTextView tvNext;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind can call this, and only with views it has already checked for null.
   */
  private LayoutPregnancyWeeklyBinding(@NonNull ConstraintLayout rootView, @NonNull RView ivBg,
      @NonNull ImageView ivBg1, @NonNull FrameLayout ivFlag, @NonNull ImageView ivT,
      @NonNull ImageView ivTab, @NonNull RTextView tvNext, @NonNull TextView tvSub,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivFlag = ivFlag;
    this.ivT = ivT;
    this.ivTab = ivTab;
    this.tvNext = tvNext;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPregnancyWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPregnancyWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose, so inflate returns the root itself; attaching
    // is done below by hand.
    View root = inflater.inflate(AppResources.layout.layout_pregnancy_weekly, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregnancyWeeklyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = AppResources.id.iv_bg;
      // A child with this id that is not an RView fails the assignment cast with
      // ClassCastException, not with the missing-view error.
      RView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_bg1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_flag;
      FrameLayout ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = AppResources.id.iv_t;
      ImageView ivT = ViewBindings.findChildViewById(rootView, id);
      if (ivT == null) {
        break missingId;
      }

      id = AppResources.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = AppResources.id.tv_next;
      RTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is checked only now, after all child lookups, so a root of the wrong type
      // still throws ClassCastException here.
      return new LayoutPregnancyWeeklyBinding((ConstraintLayout) rootView, ivBg, ivBg1, ivFlag, ivT,
          ivTab, tvNext, tvSub, tvTitle);
    }
    // id holds the first failing lookup: if iv_bg and iv_bg1 resolve but iv_flag does not, the
    // message names iv_flag and nothing after it is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
