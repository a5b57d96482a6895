/*
 * Binds the splash layout: a LinearLayout root holding a Banner and two TextViews, tvFirst and
 * tvSecond. bind looks up the three ids in the order banner, tv_first, tv_second, and the first
 * one not found is named in the NullPointerException it throws, so a returned binding always has
 * all three set.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.ProfileResourceIds;

import sm.widget.banner.Banner;

public final class ProfileActivitySplashingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private; called only from bind once all three views are found.
   */
  private ProfileActivitySplashingBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.banner = banner;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivitySplashingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivitySplashingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attaching happens in the next step.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_splashing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivitySplashingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.banner;
      // The cast expects the sm.widget.banner.Banner class; a different widget with this id raises
      // ClassCastException rather than the missing-view error.
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_first;
      TextView tvFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_second;
      TextView tvSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the lookups, so a root of another class
      // fails with ClassCastException after all three views were found.
      return new ProfileActivitySplashingBinding((LinearLayout) rootView, banner, tvFirst, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
