/*
 * Binds the home_layout_daily_log_ultrasound layout to a typed object holding its LinearLayout
 * root, exposed also as llUltrasound, plus an ImageView and a TextView. inflate creates the layout
 * and hands its root to bind. bind looks up the two children and throws a NullPointerException
 * naming the first one absent.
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

public final class HomeLayoutDailyLogUltrasoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUltrasoundState;

  @NonNull
  public final LinearLayout llUltrasound;

  @NonNull
  public final TextView tvUltrasoundRecord;

  private HomeLayoutDailyLogUltrasoundBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUltrasoundState, @NonNull LinearLayout llUltrasound,
      @NonNull TextView tvUltrasoundRecord) {
    this.rootView = rootView;
    this.ivUltrasoundState = ivUltrasoundState;
    this.llUltrasound = llUltrasound;
    this.tvUltrasoundRecord = tvUltrasoundRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutDailyLogUltrasoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutDailyLogUltrasoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. The root is attached by hand when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.home_layout_daily_log_ultrasound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutDailyLogUltrasoundBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_ultrasound_state;
      ImageView ivUltrasoundState = ViewBindings.findChildViewById(rootView, id);
      if (ivUltrasoundState == null) {
        break missingId;
      }

      // llUltrasound is the root by cast, not a lookup, and leaves id holding
      // R.id.iv_ultrasound_state. The next assignment moves id on before any further break.
      LinearLayout llUltrasound = (LinearLayout) rootView;

      id = R.id.tv_ultrasound_record;
      TextView tvUltrasoundRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvUltrasoundRecord == null) {
        break missingId;
      }

      // Reaching this line means both children were found. Had tv_ultrasound_record been missing,
      // the block would have broken with id equal to R.id.tv_ultrasound_record.
      return new HomeLayoutDailyLogUltrasoundBinding((LinearLayout) rootView, ivUltrasoundState,
          llUltrasound, tvUltrasoundRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
