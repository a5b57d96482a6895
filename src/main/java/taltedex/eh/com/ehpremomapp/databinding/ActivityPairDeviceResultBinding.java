/*
 * Maps the activity_pair_device_result layout onto fields: its RelativeLayout root plus one
 * ImageView and two TextViews found beneath it. inflate builds the tree and hands it to bind. bind
 * fetches the three children by ID and throws if any is absent, so a returned binding always has
 * every child field non-null.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ActivityPairDeviceResultBinding implements ViewBinding {
  /**
   * Same object as activityPairDeviceResult; both come from the single rootView argument to bind.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout activityPairDeviceResult;

  public final TextView closeTv;

  public final ImageView pairDeviceResultIv;

  public final TextView pairDeviceResultTv;

  private ActivityPairDeviceResultBinding(RelativeLayout rootView,
      RelativeLayout activityPairDeviceResult, TextView closeTv, ImageView pairDeviceResultIv,
      TextView pairDeviceResultTv) {
    this.rootView = rootView;
    this.activityPairDeviceResult = activityPairDeviceResult;
    this.closeTv = closeTv;
    this.pairDeviceResultIv = pairDeviceResultIv;
    this.pairDeviceResultTv = pairDeviceResultTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPairDeviceResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true with a null parent, the call reaches parent.addView and fails. The
   * inflater itself never attaches, so the returned root stays the layout's own view.
   */
  public static ActivityPairDeviceResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_pair_device_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPairDeviceResultBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // The order of the checks decides the message. If close_tv and pair_device_result_tv were both
    // missing, id would still hold the close_tv ID at the break, and that name would be reported.
    missingId: {
      RelativeLayout activityPairDeviceResult = (RelativeLayout) rootView;

      id = AppResources.id.close_tv;
      TextView closeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = AppResources.id.pair_device_result_iv;
      ImageView pairDeviceResultIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceResultIv == null) {
        break missingId;
      }

      id = AppResources.id.pair_device_result_tv;
      TextView pairDeviceResultTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceResultTv == null) {
        break missingId;
      }

      return new ActivityPairDeviceResultBinding((RelativeLayout) rootView,
          activityPairDeviceResult, closeTv, pairDeviceResultIv, pairDeviceResultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
