/*
 * Binds a small layout with a ConstraintLayout root and a single ImageView, ivMyDeviceBanner. bind
 * looks up that one id and either returns the binding or throws a NullPointerException naming the
 * id.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDevicesBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMyDeviceBanner;

  private ProfileDevicesBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMyDeviceBanner) {
    this.rootView = rootView;
    this.ivMyDeviceBanner = ivMyDeviceBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDevicesBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDevicesBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a non-null parent is required if attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_devices_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDevicesBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.iv_my_device_banner;
      ImageView ivMyDeviceBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyDeviceBanner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after the image lookup succeeds; a root of
      // another class raises ClassCastException.
      return new ProfileDevicesBannerItemBinding((ConstraintLayout) rootView, ivMyDeviceBanner);
    }
    // id can only be iv_my_device_banner here; getResourceName turns it into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
