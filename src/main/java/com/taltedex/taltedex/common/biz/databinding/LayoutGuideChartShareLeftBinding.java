/*
 * Binds the views of a single inflated layout to typed, final fields. inflate creates the tree,
 * and bind then looks up each child by id in a set order. bind builds the object through the
 * private constructor only when every child is present. getRoot exposes the top ConstraintLayout,
 * which bind also stores as llShareGuide. When a child is missing, bind reports it by its resource
 * name in a NullPointerException.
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

public final class LayoutGuideChartShareLeftBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object that bind also stores in llShareGuide.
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
   * Assigned from the root view in bind, not found among the children.
   */
  @NonNull
  public final ConstraintLayout llShareGuide;

  @NonNull
  public final TextView tvTitle;

  private LayoutGuideChartShareLeftBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RView ivBg, @NonNull ImageView ivBg1,
                                           @NonNull ImageView ivSettingBox, @NonNull ImageView ivT,
                                           @NonNull ConstraintLayout llShareGuide,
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
  public static LayoutGuideChartShareLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the root is created without a parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideChartShareLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; this method attaches it afterwards with
    // addView, so the returned binding always wraps the layout root. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.layout_guide_chart_share_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideChartShareLeftBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in declaration order, and id always holds the id being tried. Breaking out of
    // this block therefore reports exactly the first absent child, even if later children are also
    // missing.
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

      // findChildViewById does not match the root itself, so the root is cast and used directly.
      // This cast throws ClassCastException if the inflated root is another view type.
      ConstraintLayout llShareGuide = (ConstraintLayout) rootView;

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup above has returned non-null, so each @NonNull field really
      // holds a view.
      return new LayoutGuideChartShareLeftBinding((ConstraintLayout) rootView, ivBg, ivBg1,
          ivSettingBox, ivT, llShareGuide, tvTitle);
    }
    // getResourceName gives the readable package:type/name form of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
