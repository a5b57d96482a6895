/*
 * Wraps the home_layout_daily_log_aided_insemination layout, whose root must be a LinearLayout,
 * and exposes no child views, only that root through getRoot.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import taltedex.eh.com.home.R;

public final class HomeLayoutDailyLogAidedInseminationBinding implements ViewBinding {
  private final LinearLayout rootView;

  private HomeLayoutDailyLogAidedInseminationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeLayoutDailyLogAidedInseminationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeLayoutDailyLogAidedInseminationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_layout_daily_log_aided_insemination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLayoutDailyLogAidedInseminationBinding bind(View rootView) {
    // Only null is checked here. A root that is not a LinearLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeLayoutDailyLogAidedInseminationBinding((LinearLayout) rootView);
  }
}
