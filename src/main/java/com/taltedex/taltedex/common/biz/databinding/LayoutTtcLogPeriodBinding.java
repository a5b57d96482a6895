/*
 * Gives typed access to the children of the layout_ttc_log_period resource. Either inflate
 * overload produces the tree and delegates to bind. bind checks eight required ids one after
 * another and creates an instance only when every one resolves. Code holding a binding can
 * therefore use its public fields without null checks. A tree built some other way can be wrapped
 * by calling bind directly, provided its root is a ConstraintLayout.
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

public final class LayoutTtcLogPeriodBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  public final RView ivLogPeriodBg;

  public final ImageView ivLogPeriodBg1;

  public final FrameLayout ivLogPeriodBox;

  public final ImageView ivLogPeriodContent;

  public final ImageView ivLogPeriodT;

  public final RTextView tvLogPeriodNext;

  public final TextView tvLogPeriodSub;

  public final TextView tvLogPeriodTitle;

  /**
   * Reachable only from bind, which has already rejected any null view, so each field here is set
   * once and never null.
   */
  private LayoutTtcLogPeriodBinding(ConstraintLayout rootView, RView ivLogPeriodBg,
      ImageView ivLogPeriodBg1, FrameLayout ivLogPeriodBox, ImageView ivLogPeriodContent,
      ImageView ivLogPeriodT, RTextView tvLogPeriodNext, TextView tvLogPeriodSub,
      TextView tvLogPeriodTitle) {
    this.rootView = rootView;
    this.ivLogPeriodBg = ivLogPeriodBg;
    this.ivLogPeriodBg1 = ivLogPeriodBg1;
    this.ivLogPeriodBox = ivLogPeriodBox;
    this.ivLogPeriodContent = ivLogPeriodContent;
    this.ivLogPeriodT = ivLogPeriodT;
    this.tvLogPeriodNext = tvLogPeriodNext;
    this.tvLogPeriodSub = tvLogPeriodSub;
    this.tvLogPeriodTitle = tvLogPeriodTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root keeps default layout parameters and stays detached until the
   * caller places it.
   */
  public static LayoutTtcLogPeriodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent for layout parameters but does not attach. addView then
   * attaches only on request, and that call fails with NullPointerException if parent is null.
   */
  public static LayoutTtcLogPeriodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_ttc_log_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTtcLogPeriodBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the id of the first view
    // not found. The order matches the fields, for example: bg, bg1, box, content, T, next, sub,
    // title. If only tv_log_period_title is absent, seven lookups pass and the error names that
    // id.
    missingId: {
      id = AppResources.id.iv_log_period_bg;
      RView ivLogPeriodBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLogPeriodBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_log_period_bg1;
      ImageView ivLogPeriodBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogPeriodBg1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_log_period_box;
      FrameLayout ivLogPeriodBox = ViewBindings.findChildViewById(rootView, id);
      if (ivLogPeriodBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_log_period_content;
      ImageView ivLogPeriodContent = ViewBindings.findChildViewById(rootView, id);
      if (ivLogPeriodContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_log_period_t;
      ImageView ivLogPeriodT = ViewBindings.findChildViewById(rootView, id);
      if (ivLogPeriodT == null) {
        break missingId;
      }

      id = AppResources.id.tv_log_period_next;
      RTextView tvLogPeriodNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLogPeriodNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_log_period_sub;
      TextView tvLogPeriodSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLogPeriodSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_log_period_title;
      TextView tvLogPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogPeriodTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new LayoutTtcLogPeriodBinding((ConstraintLayout) rootView, ivLogPeriodBg,
          ivLogPeriodBg1, ivLogPeriodBox, ivLogPeriodContent, ivLogPeriodT, tvLogPeriodNext,
          tvLogPeriodSub, tvLogPeriodTitle);
    }
    // Converts the failing id into its full resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
