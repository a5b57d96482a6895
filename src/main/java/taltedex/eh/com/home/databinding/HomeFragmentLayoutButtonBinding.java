/*
 * Binds the home_fragment_layout_button layout, a RelativeLayout root with two required TextViews.
 * Inflation goes through bind, which resolves tv_log_bbt and then tv_log_sex. It either builds the
 * binding with both views or throws a NullPointerException naming the first ID it could not find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeFragmentLayoutButtonBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvLogBbt;

  public final TextView tvLogSex;

  private HomeFragmentLayoutButtonBinding(RelativeLayout rootView,
      TextView tvLogBbt, TextView tvLogSex) {
    this.rootView = rootView;
    this.tvLogBbt = tvLogBbt;
    this.tvLogSex = tvLogSex;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HomeFragmentLayoutButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeFragmentLayoutButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the root enters parent only through the addView below,
    // and that call needs parent to be non-null.
    View root = inflater.inflate(AppResources.layout.home_fragment_layout_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFragmentLayoutButtonBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.tv_log_bbt;
      // The lookups run in a fixed order that decides which ID the error reports when both views
      // are absent. In that case it reports tv_log_bbt.
      TextView tvLogBbt = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBbt == null) {
        break missingId;
      }

      id = AppResources.id.tv_log_sex;
      TextView tvLogSex = ViewBindings.findChildViewById(rootView, id);
      if (tvLogSex == null) {
        break missingId;
      }

      return new HomeFragmentLayoutButtonBinding((RelativeLayout) rootView, tvLogBbt, tvLogSex);
    }
    // Reads the name from rootView's Resources, so the message shows the ID's resource name, not
    // its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
