/*
 * Binds the general device card layout, whose root is an RLinearLayout, to twelve typed view
 * fields. It performs the same lookups as ProfileDevicesHormoneReaderItemBinding except
 * layout_strips, tv_action and tv_connection_state. inflate inflates profile_devices_item and
 * passes the root to bind. bind returns an instance with every field set, or throws and names the
 * first id it could not find.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDevicesItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as RLinearLayout rather than plain View, so callers need no cast.
   */
  private final RLinearLayout rootView;

  public final RLinearLayout cardContainer;

  public final ImageView ivAddDeviceIcon;

  public final ImageView ivAddDevicePlus;

  public final ImageView ivDelete;

  public final ImageView ivLogo;

  public final ImageView ivMyDeviceBanner;

  public final ConstraintLayout layoutAddDevice;

  public final ConstraintLayout layoutBoundDevice;

  public final ConstraintLayout layoutMyDeviceBanner;

  public final TextView tvAddDevice;

  public final TextView tvDeviceName;

  public final TextView tvDeviceState;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private ProfileDevicesItemBinding(RLinearLayout rootView, RLinearLayout cardContainer,
      ImageView ivAddDeviceIcon, ImageView ivAddDevicePlus, ImageView ivDelete, ImageView ivLogo,
      ImageView ivMyDeviceBanner, ConstraintLayout layoutAddDevice,
      ConstraintLayout layoutBoundDevice, ConstraintLayout layoutMyDeviceBanner, TextView tvAddDevice,
      TextView tvDeviceName, TextView tvDeviceState) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.ivAddDeviceIcon = ivAddDeviceIcon;
    this.ivAddDevicePlus = ivAddDevicePlus;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.ivMyDeviceBanner = ivMyDeviceBanner;
    this.layoutAddDevice = layoutAddDevice;
    this.layoutBoundDevice = layoutBoundDevice;
    this.layoutMyDeviceBanner = layoutMyDeviceBanner;
    this.tvAddDevice = tvAddDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, and each one sets id first, so the labeled break carries the
   * failing id out of the block. For example, if tv_device_name is missing, ten lookups succeed,
   * id is left at tv_device_name, and tv_device_state is never searched. The root is cast only on
   * success.
   */
  public static ProfileDevicesItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.card_container;
      // The target type comes from the variable's declared type. A view of another class found
      // under this id would throw ClassCastException here rather than reach the constructor.
      RLinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_add_device_icon;
      ImageView ivAddDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceIcon == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_add_device_plus;
      ImageView ivAddDevicePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevicePlus == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_my_device_banner;
      ImageView ivMyDeviceBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDeviceBanner == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_add_device;
      ConstraintLayout layoutAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDevice == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_bound_device;
      ConstraintLayout layoutBoundDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundDevice == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_my_device_banner;
      ConstraintLayout layoutMyDeviceBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyDeviceBanner == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      // Only reached when all twelve lookups returned non-null views. A root that is not an
      // RLinearLayout fails here with ClassCastException.
      return new ProfileDevicesItemBinding((RLinearLayout) rootView, cardContainer, ivAddDeviceIcon,
          ivAddDevicePlus, ivDelete, ivLogo, ivMyDeviceBanner, layoutAddDevice, layoutBoundDevice,
          layoutMyDeviceBanner, tvAddDevice, tvDeviceName, tvDeviceState);
    }
    // Runs only after a break; id holds the missing view's id, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attaching; the caller must add the root to a container itself.
   */
  public static ProfileDevicesItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileDevicesItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true with a null parent fails there,
    // after inflation.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_devices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
