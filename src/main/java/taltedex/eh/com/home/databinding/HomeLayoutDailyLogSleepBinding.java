/*
 * Binds the home_layout_daily_log_sleep layout to a typed object with seven views: the
 * LinearLayout root, exposed again as llSleep, and six children found by ID. inflate creates the
 * layout and hands its root to bind. bind looks up the children in field order and throws a
 * NullPointerException naming the first ID it cannot find. All fields are final, so a binding
 * keeps referring to the views of the one root it was built from.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the ID hr. tv_hr is a different view, bound to tvHr by its own lookup.
   */
  @NonNull
  public final TextView hr;

  @NonNull
  public final AutoMirroredImageView ivQa;

  @NonNull
  public final ImageView ivSleepState;

  @NonNull
  public final LinearLayout llSleep;

  @NonNull
  public final TextView tvHr;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final LinearLayout tvSleepTime;

  private HomeLayoutDailyLogSleepBinding(@NonNull LinearLayout rootView, @NonNull TextView hr,
      @NonNull AutoMirroredImageView ivQa, @NonNull ImageView ivSleepState,
      @NonNull LinearLayout llSleep, @NonNull TextView tvHr, @NonNull TextView tvMin,
      @NonNull LinearLayout tvSleepTime) {
    this.rootView = rootView;
    this.hr = hr;
    this.ivQa = ivQa;
    this.ivSleepState = ivSleepState;
    this.llSleep = llSleep;
    this.tvHr = tvHr;
    this.tvMin = tvMin;
    this.tvSleepTime = tvSleepTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root even when a parent is given. A true
    // attachToParent then adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.home_layout_daily_log_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogSleepBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hr;
      TextView hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_sleep_state;
      ImageView ivSleepState = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepState == null) {
        break missingId;
      }

      // The root is taken as llSleep by a cast, since the child search below the root cannot match
      // the root's own ID. This step sets no id and cannot break out of the block.
      LinearLayout llSleep = (LinearLayout) rootView;

      id = R.id.tv_hr;
      TextView tvHr = ViewBindings.findChildViewById(rootView, id);
      if (tvHr == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      // tvSleepTime is typed as a LinearLayout, so the view with ID tv_sleep_time must be a
      // LinearLayout or this assignment fails with ClassCastException.
      id = R.id.tv_sleep_time;
      LinearLayout tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      return new HomeLayoutDailyLogSleepBinding((LinearLayout) rootView, hr, ivQa, ivSleepState,
          llSleep, tvHr, tvMin, tvSleepTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
