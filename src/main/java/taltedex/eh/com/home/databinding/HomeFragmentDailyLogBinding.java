/*
 * Binds the home_fragment_daily_log layout: a FrameLayout root with a LinearLayout, a
 * NestedScrollView and a TextView, all of which must be present. Both inflate overloads end in
 * bind, which checks the three IDs in field order. It builds the binding only when every lookup
 * has succeeded, so the public fields are non-null in any instance it returns.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import taltedex.eh.com.home.AppResources;

public final class HomeFragmentDailyLogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout llDaily;

  public final NestedScrollView scrollView;

  public final TextView tvSubmit;

  private HomeFragmentDailyLogBinding(FrameLayout rootView, LinearLayout llDaily,
      NestedScrollView scrollView, TextView tvSubmit) {
    this.rootView = rootView;
    this.llDaily = llDaily;
    this.scrollView = scrollView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeFragmentDailyLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeFragmentDailyLogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the root joins parent solely through the
    // explicit addView below.
    View root = inflater.inflate(AppResources.layout.home_fragment_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFragmentDailyLogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // ll_daily is checked first, so if it and tv_submit are both absent the exception names
      // ll_daily.
      id = AppResources.id.ll_daily;
      LinearLayout llDaily = ViewBindings.findChildViewById(rootView, id);
      if (llDaily == null) {
        break missingId;
      }

      // This ID resource is referenced as scrollView, unlike the snake_case IDs of its siblings,
      // so renaming it in the layout changes this reference.
      id = AppResources.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException before any binding
      // exists.
      return new HomeFragmentDailyLogBinding((FrameLayout) rootView, llDaily, scrollView, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
