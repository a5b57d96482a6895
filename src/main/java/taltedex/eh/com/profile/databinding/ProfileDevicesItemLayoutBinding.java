/*
 * Binds the profile_devices_item_layout row, whose RelativeLayout root holds three text views and
 * an AutoMirroredImageView found by id. bind checks deviceFmwVer, deviceId, deviceTitle and
 * rightArrow in that order. It either returns a binding with all four set or throws naming the
 * first one absent. inflate only adds inflation and optional attachment in front of it.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ProfileDevicesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceFmwVer;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceTitle;

  /**
   * The view at R.id.rightArrow must be an AutoMirroredImageView or a subclass, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final AutoMirroredImageView rightArrow;

  private ProfileDevicesItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceFmwVer, @NonNull TextView deviceId, @NonNull TextView deviceTitle,
      @NonNull AutoMirroredImageView rightArrow) {
    this.rootView = rootView;
    this.deviceFmwVer = deviceFmwVer;
    this.deviceId = deviceId;
    this.deviceTitle = deviceTitle;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDevicesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params generated by that
   * parent without adding it, so other code can add it later.
   */
  @NonNull
  public static ProfileDevicesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_devices_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDevicesItemLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.deviceFmwVer;
      TextView deviceFmwVer = ViewBindings.findChildViewById(rootView, id);
      if (deviceFmwVer == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.deviceTitle;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AutoMirroredImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Casts to RelativeLayout, matching getRoot's return type. A root of another class throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ProfileDevicesItemLayoutBinding((RelativeLayout) rootView, deviceFmwVer, deviceId,
          deviceTitle, rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
