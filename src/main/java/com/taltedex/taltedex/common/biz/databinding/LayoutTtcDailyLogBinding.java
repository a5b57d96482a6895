/*
 * Holds typed references to the views of the layout_ttc_daily_log resource so that callers can
 * reach them without their own lookups. Both inflate methods build the tree from that resource and
 * pass its root to bind. bind looks up each required child by id and calls the private constructor
 * only after all of them are found, so every public field is non-null once an instance exists.
 * bind can also wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout.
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

public final class LayoutTtcDailyLogBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is the same object that bind received, and getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final RView ivDailyLogBg;

  public final ImageView ivDailyLogBg2;

  public final FrameLayout ivDailyLogBox;

  public final ImageView ivDailyLogContent;

  public final ImageView ivDailyLogT;

  public final RTextView tvDailyLogNext;

  public final TextView tvDailyLogSub;

  public final TextView tvDailyLogTitle;

  /**
   * Private, so bind is the only way to create an instance. It stores the views as given and
   * relies on bind's null checks.
   */
  private LayoutTtcDailyLogBinding(ConstraintLayout rootView, RView ivDailyLogBg,
      ImageView ivDailyLogBg2, FrameLayout ivDailyLogBox, ImageView ivDailyLogContent,
      ImageView ivDailyLogT, RTextView tvDailyLogNext, TextView tvDailyLogSub,
      TextView tvDailyLogTitle) {
    this.rootView = rootView;
    this.ivDailyLogBg = ivDailyLogBg;
    this.ivDailyLogBg2 = ivDailyLogBg2;
    this.ivDailyLogBox = ivDailyLogBox;
    this.ivDailyLogContent = ivDailyLogContent;
    this.ivDailyLogT = ivDailyLogT;
    this.tvDailyLogNext = tvDailyLogNext;
    this.tvDailyLogSub = tvDailyLogSub;
    this.tvDailyLogTitle = tvDailyLogTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add it.
   */
  public static LayoutTtcDailyLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attaching turned off, so the root gets layout parameters
   * that suit that parent, and it is added by hand only when requested. Passing true with a null
   * parent makes addView throw NullPointerException.
   */
  public static LayoutTtcDailyLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_ttc_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTtcDailyLogBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the absent view. The
    // checks run in field order and stop at the first gap. For example, with iv_daily_log_bg found
    // but iv_daily_log_bg2 absent, the error names iv_daily_log_bg2.
    missingId: {
      id = AppResources.id.iv_daily_log_bg;
      RView ivDailyLogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_log_bg2;
      ImageView ivDailyLogBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogBg2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_log_box;
      FrameLayout ivDailyLogBox = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_log_content;
      ImageView ivDailyLogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_log_t;
      ImageView ivDailyLogT = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogT == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_log_next;
      RTextView tvDailyLogNext = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_log_sub;
      TextView tvDailyLogSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_log_title;
      TextView tvDailyLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutTtcDailyLogBinding((ConstraintLayout) rootView, ivDailyLogBg, ivDailyLogBg2,
          ivDailyLogBox, ivDailyLogContent, ivDailyLogT, tvDailyLogNext, tvDailyLogSub,
          tvDailyLogTitle);
    }
    // getResourceName expands the int id into its package:type/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
