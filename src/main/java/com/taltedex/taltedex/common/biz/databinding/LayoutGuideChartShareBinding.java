/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout.
 * Either inflate overload builds the view tree and hands it to bind. bind finds each required
 * child by id in a fixed order and passes them all to the private constructor. The fields are set
 * once and never reassigned, and getRoot returns the top view. If any required child is absent,
 * bind throws a NullPointerException naming the first id it could not find.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RView;

public final class LayoutGuideChartShareBinding implements ViewBinding {
  /**
   * The top view that getRoot returns; bind sets it to the same object as llShareGuide.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivBg;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivSettingBox;

  @NonNull
  public final ImageView ivT;

  /**
   * Not a separate child: bind fills this with the root view itself, so it and rootView are the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout llShareGuide;

  @NonNull
  public final TextView tvTitle;

  private LayoutGuideChartShareBinding(@NonNull ConstraintLayout rootView, @NonNull RView ivBg,
                                       @NonNull ImageView ivBg1, @NonNull ImageView ivSettingBox,
                                       @NonNull ImageView ivT, @NonNull ConstraintLayout llShareGuide,
                                       @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivSettingBox = ivSettingBox;
    this.ivT = ivT;
    this.llShareGuide = llShareGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideChartShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and does not attach, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideChartShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the view returned is the layout root rather than
    // the parent. Passing parent still lets the root get layout params suited to it. Passing true
    // for attachToParent therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.layout_guide_chart_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideChartShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the first view not found. For
    // example, if iv_bg1 and tv_title are both absent, iv_bg1 is the one reported.
    missingId: {
      id = AppResources.id.iv_bg;
      RView ivBg = (RView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_bg1;
      ImageView ivBg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_setting_box;
      ImageView ivSettingBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_t;
      ImageView ivT = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivT == null) {
        break missingId;
      }

      // Taken from the root directly, because findChildViewById searches only below the root. A
      // root that is not a ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout llShareGuide = (ConstraintLayout) rootView;

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGuideChartShareBinding((ConstraintLayout) rootView, ivBg, ivBg1,
          ivSettingBox, ivT, llShareGuide, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
