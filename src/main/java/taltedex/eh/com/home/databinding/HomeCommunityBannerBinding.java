/*
 * Binds home_community_banner, whose root is the Banner itself, with no child lookups. bind checks
 * the view for null and casts it, and both getRoot and the banner field then refer to that one
 * view.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taltedex.eh.com.home.AppResources;

import sm.widget.banner.Banner;

public final class HomeCommunityBannerBinding implements ViewBinding {
  private final Banner rootView;

  public final Banner banner;

  private HomeCommunityBannerBinding(Banner rootView, Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  public Banner getRoot() {
    return rootView;
  }

  public static HomeCommunityBannerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Banner banner = (Banner) rootView;
    return new HomeCommunityBannerBinding((Banner) rootView, banner);
  }

  public static HomeCommunityBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeCommunityBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the Banner root and not parent; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_community_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
