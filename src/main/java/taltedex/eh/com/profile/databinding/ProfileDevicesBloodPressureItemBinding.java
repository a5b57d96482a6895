/*
 * Holds typed references to the views of the blood pressure device list item, so callers can reach
 * them without repeated id lookups. An instance comes only from bind, which takes an already
 * inflated root, or from inflate, which inflates the layout and then calls bind. bind resolves
 * every required child by id in a fixed order and stops at the first one that is absent. The
 * banner child is wrapped in its own nested binding. All fields are final, so an instance keeps
 * the views it found at bind time.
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

public final class ProfileDevicesBloodPressureItemBinding implements ViewBinding {
  /**
   * Top view of the item. bind casts the root it is given to LinearLayout only after every child
   * lookup succeeds, so a root of another type fails with ClassCastException at that point.
   */
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found under bp_banner, not the raw View, so its own
   * children are reached through it.
   */
  public final ProfileDevicesBannerItemBinding bpBanner;

  public final RLinearLayout bpCard;

  public final ImageView ivBpAddDeviceIcon;

  public final ImageView ivBpAddDevicePlus;

  public final ImageView ivBpDelete;

  public final ConstraintLayout layoutBpAddDevice;

  public final LinearLayout layoutBpBoundDevice;

  public final TextView tvBpModel;

  public final TextView tvBpStatus;

  public final TextView tvBpTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ProfileDevicesBloodPressureItemBinding(LinearLayout rootView,
      ProfileDevicesBannerItemBinding bpBanner, RLinearLayout bpCard,
      ImageView ivBpAddDeviceIcon, ImageView ivBpAddDevicePlus, ImageView ivBpDelete,
      ConstraintLayout layoutBpAddDevice, LinearLayout layoutBpBoundDevice, TextView tvBpModel,
      TextView tvBpStatus, TextView tvBpTitle) {
    this.rootView = rootView;
    this.bpBanner = bpBanner;
    this.bpCard = bpCard;
    this.ivBpAddDeviceIcon = ivBpAddDeviceIcon;
    this.ivBpAddDevicePlus = ivBpAddDevicePlus;
    this.ivBpDelete = ivBpDelete;
    this.layoutBpAddDevice = layoutBpAddDevice;
    this.layoutBpBoundDevice = layoutBpBoundDevice;
    this.tvBpModel = tvBpModel;
    this.tvBpStatus = tvBpStatus;
    this.tvBpTitle = tvBpTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes its id into id before searching. When a view is null, the labeled break
   * leaves id naming that view, and the code after the block turns it into a resource name and
   * throws. Lookups run in field order, so only the first missing view is reported. For example,
   * if bp_card is absent, the message ends in id/bp_card and the later ids are never checked.
   */
  public static ProfileDevicesBloodPressureItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.bp_banner;
      View bpBanner = ViewBindings.findChildViewById(rootView, id);
      if (bpBanner == null) {
        break missingId;
      }
      // The nested binding is made as soon as the banner is found, before bp_card and the rest are
      // looked up.
      ProfileDevicesBannerItemBinding bpBanner_binding = ProfileDevicesBannerItemBinding.bind(bpBanner);

      id = ProfileResourceIds.id.bp_card;
      RLinearLayout bpCard = ViewBindings.findChildViewById(rootView, id);
      if (bpCard == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_bp_add_device_icon;
      ImageView ivBpAddDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBpAddDeviceIcon == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_bp_add_device_plus;
      ImageView ivBpAddDevicePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivBpAddDevicePlus == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_bp_delete;
      ImageView ivBpDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivBpDelete == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_bp_add_device;
      ConstraintLayout layoutBpAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutBpAddDevice == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.layout_bp_bound_device;
      LinearLayout layoutBpBoundDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutBpBoundDevice == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_bp_model;
      TextView tvBpModel = ViewBindings.findChildViewById(rootView, id);
      if (tvBpModel == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_bp_status;
      TextView tvBpStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBpStatus == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_bp_title;
      TextView tvBpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBpTitle == null) {
        break missingId;
      }

      return new ProfileDevicesBloodPressureItemBinding((LinearLayout) rootView, bpBanner_binding,
          bpCard, ivBpAddDeviceIcon, ivBpAddDevicePlus, ivBpDelete, layoutBpAddDevice,
          layoutBpBoundDevice, tvBpModel, tvBpStatus, tvBpTitle);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName gives the
    // package:type/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ProfileDevicesBloodPressureItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileDevicesBloodPressureItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it. Attaching is always false here
    // and is done by addView below when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_devices_blood_pressure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
