/*
 * Binds the home_dialog_report_daily_log layout, a FrameLayout root with a close ImageView and two
 * RTextView children, to final typed fields. Both inflate variants end in bind, which looks the
 * children up by id, and the private constructor stores what bind found. bind either returns a
 * binding with all three views or throws NullPointerException naming the first absent id, so code
 * holding an instance never has to null-check its fields.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogReportDailyLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RTextView tvNotNow;

  @NonNull
  public final RTextView tvReport;

  private HomeDialogReportDailyLogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull RTextView tvNotNow, @NonNull RTextView tvReport) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNotNow = tvNotNow;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogReportDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root and places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogReportDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root instead of parent, and that root is what bind
    // must receive.
    View root = inflater.inflate(AppResources.layout.home_dialog_report_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogReportDailyLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The three ids are tried in order; if tv_not_now and tv_report were both absent, the
    // exception would name tv_not_now.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_not_now;
      RTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = AppResources.id.tv_report;
      RTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; a root of another type throws ClassCastException here once
      // the lookups have passed.
      return new HomeDialogReportDailyLogBinding((FrameLayout) rootView, ivClose, tvNotNow,
          tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
