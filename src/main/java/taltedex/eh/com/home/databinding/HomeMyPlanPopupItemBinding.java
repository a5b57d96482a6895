/*
 * Binds one inflated home_my_plan_popup_item row to typed fields for its icon frame, its two
 * images and its label. The inflate overloads create the row and hand it to bind, which looks up
 * four views beneath the root in a fixed order. bind throws on the first view it cannot find, so a
 * returned binding has every field set. The class keeps no state beyond these final references.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

/**
 * My plan 弹窗单个子项布局 {@code home_my_plan_popup_item} 的视图绑定。
 */
public final class HomeMyPlanPopupItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; the root is never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMyPlanPopupItemIcon;

  @NonNull
  public final ImageView ivMyPlanPopupItemDone;

  @NonNull
  public final ImageView ivMyPlanPopupItemIcon;

  @NonNull
  public final TextView tvMyPlanPopupItemLabel;

  private HomeMyPlanPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMyPlanPopupItemIcon, @NonNull ImageView ivMyPlanPopupItemDone,
      @NonNull ImageView ivMyPlanPopupItemIcon, @NonNull TextView tvMyPlanPopupItemLabel) {
    this.rootView = rootView;
    this.flMyPlanPopupItemIcon = flMyPlanPopupItemIcon;
    this.ivMyPlanPopupItemDone = ivMyPlanPopupItemDone;
    this.ivMyPlanPopupItemIcon = ivMyPlanPopupItemIcon;
    this.tvMyPlanPopupItemLabel = tvMyPlanPopupItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyPlanPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a container for the row to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyPlanPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_my_plan_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyPlanPopupItemBinding bind(@NonNull View rootView) {
    // 依次查找各子视图，任一缺失时按其资源名抛出异常。
    int id;
    // The lookup order decides which id is reported. If both the done image and the label are
    // missing, the error names iv_my_plan_popup_item_done, because that lookup runs first.
    missingId: {
      id = AppResources.id.fl_my_plan_popup_item_icon;
      FrameLayout flMyPlanPopupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (flMyPlanPopupItemIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_my_plan_popup_item_done;
      ImageView ivMyPlanPopupItemDone = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPlanPopupItemDone == null) {
        break missingId;
      }

      id = AppResources.id.iv_my_plan_popup_item_icon;
      ImageView ivMyPlanPopupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPlanPopupItemIcon == null) {
        break missingId;
      }

      id = AppResources.id.tv_my_plan_popup_item_label;
      TextView tvMyPlanPopupItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlanPopupItemLabel == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a LinearLayout
      // but has every child fails here with a ClassCastException, not with the missing-view error.
      return new HomeMyPlanPopupItemBinding((LinearLayout) rootView, flMyPlanPopupItemIcon,
          ivMyPlanPopupItemDone, ivMyPlanPopupItemIcon, tvMyPlanPopupItemLabel);
    }
    // id still holds the lookup that broke out, so its resource name points at the exact view
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
