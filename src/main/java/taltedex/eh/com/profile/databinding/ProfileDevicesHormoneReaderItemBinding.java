/*
 * Keeps typed references to the sixteen child views of the hormone reader device card, whose root
 * is itself an RLinearLayout. inflate turns the layout into views and passes the root to bind.
 * bind looks up every child by id and builds an instance only when all of them exist; otherwise it
 * throws, naming the first missing one in lookup order. Its lookups are those of
 * ProfileDevicesItemBinding plus layout_strips, tv_action and tv_connection_state, in the same
 * kind of sequence.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDevicesHormoneReaderItemBinding implements ViewBinding {
  /**
   * Root typed as RLinearLayout. bind casts the incoming View to it only after all sixteen lookups
   * succeed.
   */
  private final RLinearLayout rootView;

  /**
   * Found by id under the root and stored apart from the root field, so the two are separate
   * references.
   */
  public final RLinearLayout cardContainer;

  public final ImageView ivAddDeviceIcon;

  public final ImageView ivAddDevicePlus;

  public final ImageView ivDelete;

  public final ImageView ivLogo;

  public final ImageView ivMyDeviceBanner;

  public final ConstraintLayout layoutAddDevice;

  public final ConstraintLayout layoutBoundDevice;

  public final ConstraintLayout layoutMyDeviceBanner;

  public final LinearLayout layoutStrips;

  public final TextView tvAction;

  public final TextView tvAddDevice;

  public final TextView tvConnectionState;

  public final TextView tvDeviceName;

  public final TextView tvDeviceState;

  /**
   * Typed as plain View, so any view class carrying this id is accepted. For the other fields, a
   * view of an unexpected class would fail with ClassCastException at its assignment in bind.
   */
  public final View vBannerDivider;

  /**
   * Private; only bind calls it, with every argument already checked as non-null.
   */
  private ProfileDevicesHormoneReaderItemBinding(RLinearLayout rootView,
      RLinearLayout cardContainer, ImageView ivAddDeviceIcon, ImageView ivAddDevicePlus,
      ImageView ivDelete, ImageView ivLogo, ImageView ivMyDeviceBanner,
      ConstraintLayout layoutAddDevice, ConstraintLayout layoutBoundDevice,
      ConstraintLayout layoutMyDeviceBanner, LinearLayout layoutStrips, TextView tvAction,
      TextView tvAddDevice, TextView tvConnectionState, TextView tvDeviceName, TextView tvDeviceState,
      View vBannerDivider) {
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
    this.layoutStrips = layoutStrips;
    this.tvAction = tvAction;
    this.tvAddDevice = tvAddDevice;
    this.tvConnectionState = tvConnectionState;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.vBannerDivider = vBannerDivider;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every step stores its id before the search, so a null result breaks out with id naming the
   * absent view. For example, if iv_logo is missing, the first four lookups succeed, id stays at
   * iv_logo, and the thrown message ends in id/iv_logo. Ids after it are never checked, so fixing
   * one missing view can expose the next on a later call.
   */
  public static ProfileDevicesHormoneReaderItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.card_container;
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

      id = ProfileResourceIds.id.layout_strips;
      LinearLayout layoutStrips = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrips == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_connection_state;
      TextView tvConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionState == null) {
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

      id = ProfileResourceIds.id.v_banner_divider;
      View vBannerDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBannerDivider == null) {
        break missingId;
      }

      // The root cast runs only here, so a missing child is reported before a wrong root type
      // would be.
      return new ProfileDevicesHormoneReaderItemBinding((RLinearLayout) rootView, cardContainer,
          ivAddDeviceIcon, ivAddDevicePlus, ivDelete, ivLogo, ivMyDeviceBanner, layoutAddDevice,
          layoutBoundDevice, layoutMyDeviceBanner, layoutStrips, tvAction, tvAddDevice,
          tvConnectionState, tvDeviceName, tvDeviceState, vBannerDivider);
    }
    // Turns the numeric id left by the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  public static ProfileDevicesHormoneReaderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileDevicesHormoneReaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent only shapes the layout
    // params. addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_devices_hormone_reader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
