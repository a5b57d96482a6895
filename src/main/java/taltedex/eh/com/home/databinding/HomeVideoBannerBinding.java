/*
 * Wraps a layout that consists of a single Banner, exposing it both as the root and as the banner
 * field. bind performs no child lookup: it rejects a null view and casts the rest.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

import sm.widget.banner.Banner;

@SuppressWarnings("all")
public final class HomeVideoBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  /**
   * The same object as rootView, since the Banner is the layout's only view.
   */
  @NonNull
  public final Banner banner;

  private HomeVideoBannerBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_video_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoBannerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a Banner.
    Banner banner = (Banner) rootView;

    return new HomeVideoBannerBinding((Banner) rootView, banner);
  }
}
