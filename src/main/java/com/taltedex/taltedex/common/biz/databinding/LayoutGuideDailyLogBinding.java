/*
 * Exposes the views of an inflated guide layout as final, typed fields. Both inflate overloads
 * create the tree and pass its root to bind. bind looks up four children by id in a fixed order
 * and uses the root itself for llShareGuide. The first child that cannot be found ends bind with a
 * NullPointerException naming its id.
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
import com.ruffian.library.widget.RView;

public final class LayoutGuideDailyLogBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance bind stores in llShareGuide.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivBg;

  /**
   * Unlike the ImageView of the same name in the chart-share bindings, this id must refer to a
   * FrameLayout here, or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout ivSettingBox;

  @NonNull
  public final ImageView ivT;

  @NonNull
  public final ConstraintLayout llShareGuide;

  @NonNull
  public final TextView tvTitle;

  private LayoutGuideDailyLogBinding(@NonNull ConstraintLayout rootView, @NonNull RView ivBg,
                                     @NonNull FrameLayout ivSettingBox, @NonNull ImageView ivT,
                                     @NonNull ConstraintLayout llShareGuide,
                                     @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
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
  public static LayoutGuideDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment: the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root. Any attaching is done by the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_guide_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideDailyLogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before every lookup, so a break leaves it holding the first missing child's
    // id, such as iv_setting_box when that view is absent but iv_bg is present.
    missingId: {
      id = AppResources.id.iv_bg;
      RView ivBg = (RView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_setting_box;
      FrameLayout ivSettingBox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_t;
      ImageView ivT = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivT == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches beneath it. This line
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llShareGuide = (ConstraintLayout) rootView;

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGuideDailyLogBinding((ConstraintLayout) rootView, ivBg, ivSettingBox, ivT,
          llShareGuide, tvTitle);
    }
    // Reached only through a break; getResourceName converts the id into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
