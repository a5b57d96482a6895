/*
 * Binds the home_layout_daily_log_sex layout, a LinearLayout root with an AutoMirroredImageView
 * iv_qa and an RTextView tv_sex_tip, to a typed object. inflate creates the layout and passes the
 * root to bind. bind requires both children and throws, naming the first one missing.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoMirroredImageView ivQa;

  @NonNull
  public final RTextView tvSexTip;

  private HomeLayoutDailyLogSexBinding(@NonNull LinearLayout rootView,
      @NonNull AutoMirroredImageView ivQa, @NonNull RTextView tvSexTip) {
    this.rootView = rootView;
    this.ivQa = ivQa;
    this.tvSexTip = tvSexTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. The root is attached separately, so the value
    // passed to bind is always this layout's root.
    View root = inflater.inflate(R.layout.home_layout_daily_log_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogSexBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // iv_qa is checked before tv_sex_tip, so when both are absent the message names iv_qa.
    missingId: {
      id = R.id.iv_qa;
      AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.tv_sex_tip;
      RTextView tvSexTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTip == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after both children have been found.
      return new HomeLayoutDailyLogSexBinding((LinearLayout) rootView, ivQa, tvSexTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
