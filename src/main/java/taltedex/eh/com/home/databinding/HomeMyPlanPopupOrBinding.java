/*
 * Wraps home_my_plan_popup_or, whose only view is a TextView root, so bind needs no child lookups
 * and only checks and casts the root.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

/**
 * My plan 弹窗中的 "or" 分隔布局 {@code home_my_plan_popup_or} 的视图绑定。
 */
public final class HomeMyPlanPopupOrBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HomeMyPlanPopupOrBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyPlanPopupOrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyPlanPopupOrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_my_plan_popup_or, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyPlanPopupOrBinding bind(@NonNull View rootView) {
    // This check still runs because @NonNull is not enforced at run time; a null root fails with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws a ClassCastException here.
    return new HomeMyPlanPopupOrBinding((TextView) rootView);
  }
}
