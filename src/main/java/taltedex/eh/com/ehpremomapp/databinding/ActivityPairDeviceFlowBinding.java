/*
 * Exposes the views of the activity_pair_device_flow layout as typed fields: the ConstraintLayout
 * root plus eight children, which include image views, RTextView labels and a WaveView. Callers
 * get an instance through inflate, which builds and optionally attaches the tree, or through bind
 * on an existing tree. bind checks the children in a fixed order and stops at the first absent
 * one. The root field has the same name, activityPairDevice, as the one in
 * ActivityPairDeviceBinding, but here it is a ConstraintLayout.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.ehpremomapp.ble.view.WaveView;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ActivityPairDeviceFlowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object as activityPairDevice, since bind passes the
   * root for both.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout activityPairDevice;

  public final AutoMirroredImageView ivBack;

  public final AutoMirroredImageView ivRipple;

  public final ImageView ivThermometer;

  public final RTextView tvBluetooth;

  public final RTextView tvFirst;

  public final RTextView tvSecond;

  public final RTextView tvThermometer;

  public final WaveView wv;

  private ActivityPairDeviceFlowBinding(ConstraintLayout rootView, ConstraintLayout activityPairDevice,
      AutoMirroredImageView ivBack, AutoMirroredImageView ivRipple, ImageView ivThermometer,
      RTextView tvBluetooth, RTextView tvFirst, RTextView tvSecond, RTextView tvThermometer,
      WaveView wv) {
    this.rootView = rootView;
    this.activityPairDevice = activityPairDevice;
    this.ivBack = ivBack;
    this.ivRipple = ivRipple;
    this.ivThermometer = ivThermometer;
    this.tvBluetooth = tvBluetooth;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThermometer = tvThermometer;
    this.wv = wv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPairDeviceFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false keeps the return value as the layout root, which bind
   * needs. The later addView attaches it only on request, and in that case parent must not be
   * null.
   */
  public static ActivityPairDeviceFlowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_pair_device_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPairDeviceFlowBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // Eight lookups follow. A null result at any of them breaks out with id left at that view's
    // ID, so the failure message names exactly one view: the first missing in this order.
    missingId: {
      ConstraintLayout activityPairDevice = (ConstraintLayout) rootView;

      id = AppResources.id.iv_back;
      AutoMirroredImageView ivBack = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.iv_ripple;
      AutoMirroredImageView ivRipple = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRipple == null) {
        break missingId;
      }

      id = AppResources.id.iv_thermometer;
      ImageView ivThermometer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThermometer == null) {
        break missingId;
      }

      id = AppResources.id.tv_bluetooth;
      // If a view with this ID exists but is of another type, the cast to RTextView fails with
      // ClassCastException instead of the missing-view error.
      RTextView tvBluetooth = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = AppResources.id.tv_first;
      RTextView tvFirst = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = AppResources.id.tv_second;
      RTextView tvSecond = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = AppResources.id.tv_thermometer;
      RTextView tvThermometer = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThermometer == null) {
        break missingId;
      }

      // wv is checked last, so its ID is reported only when every earlier view was present.
      id = AppResources.id.wv;
      WaveView wv = (WaveView) ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      return new ActivityPairDeviceFlowBinding((ConstraintLayout) rootView, activityPairDevice, ivBack,
          ivRipple, ivThermometer, tvBluetooth, tvFirst, tvSecond, tvThermometer, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
