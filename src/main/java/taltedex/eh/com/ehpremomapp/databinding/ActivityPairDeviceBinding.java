/*
 * Gives typed field access to the views of the activity_pair_device layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and hand it to bind. bind finds six child
 * views by ID under the root and passes them to the private constructor, together with the root
 * under two names. Nothing is looked up after construction, so the fields always refer to the
 * views found when bind ran.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ActivityPairDeviceBinding implements ViewBinding {
  /**
   * getRoot returns this with its RelativeLayout type; it refers to the same view as
   * activityPairDevice.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout activityPairDevice;

  public final AutoMirroredImageView backImg;

  public final LinearLayout backLayout;

  public final TextView buyThermometerTv;

  public final TextView pairImmediatelyTv;

  public final AutoMirroredImageView qaImg;

  public final RelativeLayout topBar;

  private ActivityPairDeviceBinding(RelativeLayout rootView, RelativeLayout activityPairDevice,
      AutoMirroredImageView backImg, LinearLayout backLayout, TextView buyThermometerTv,
      TextView pairImmediatelyTv, AutoMirroredImageView qaImg, RelativeLayout topBar) {
    this.rootView = rootView;
    this.activityPairDevice = activityPairDevice;
    this.backImg = backImg;
    this.backLayout = backLayout;
    this.buyThermometerTv = buyThermometerTv;
    this.pairImmediatelyTv = pairImmediatelyTv;
    this.qaImg = qaImg;
    this.topBar = topBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPairDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Inflating with attachRoot false and
   * adding the view by hand means bind receives the inflated root itself rather than the parent it
   * was attached to.
   */
  public static ActivityPairDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_pair_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPairDeviceBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // A break from this labeled block means one child was not found. id still holds that child's
    // resource ID, which is turned into its full resource name for the exception message.
    missingId: {
      RelativeLayout activityPairDevice = (RelativeLayout) rootView;

      id = AppResources.id.back_img;
      AutoMirroredImageView backImg = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = AppResources.id.back_layout;
      LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = AppResources.id.buy_thermometer_tv;
      TextView buyThermometerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyThermometerTv == null) {
        break missingId;
      }

      id = AppResources.id.pair_immediately_tv;
      TextView pairImmediatelyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairImmediatelyTv == null) {
        break missingId;
      }

      id = AppResources.id.qa_img;
      AutoMirroredImageView qaImg = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (qaImg == null) {
        break missingId;
      }

      // topBar is the last check, so it is reported only when all five earlier views were found.
      id = AppResources.id.topBar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityPairDeviceBinding((RelativeLayout) rootView, activityPairDevice, backImg,
          backLayout, buyThermometerTv, pairImmediatelyTv, qaImg, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
