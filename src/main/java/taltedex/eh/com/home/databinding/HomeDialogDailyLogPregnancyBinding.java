/*
 * Binds a dialog layout holding a close image, three texts and one LinearLayout to typed fields,
 * and builds an instance only when every required child is present. The inflate overloads inflate
 * the layout and hand the root to bind. bind resolves the five children in a fixed order, and the
 * first missing one ends the search with a NullPointerException naming its resource. Types are
 * checked only through the declared field types, so a child with the right ID but the wrong class
 * fails when it is assigned.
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

import taltedex.eh.com.home.AppResources;

public final class HomeDialogDailyLogPregnancyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView tvAddHistoryPregnancy;

  public final TextView tvBbtTitle;

  public final TextView tvTrackPregnancy;

  public final LinearLayout tvViewHistoryPregnancy;

  /**
   * Private, so bind is the only caller and every field it sets is non-null.
   */
  private HomeDialogDailyLogPregnancyBinding(LinearLayout rootView, ImageView ivClose,
      TextView tvAddHistoryPregnancy, TextView tvBbtTitle, TextView tvTrackPregnancy,
      LinearLayout tvViewHistoryPregnancy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAddHistoryPregnancy = tvAddHistoryPregnancy;
    this.tvBbtTitle = tvBbtTitle;
    this.tvTrackPregnancy = tvTrackPregnancy;
    this.tvViewHistoryPregnancy = tvViewHistoryPregnancy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogDailyLogPregnancyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogDailyLogPregnancyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation with attach false, so bind receives the
    // layout's top view; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.home_dialog_daily_log_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogDailyLogPregnancyBinding bind(View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_add_history_pregnancy;
      TextView tvAddHistoryPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHistoryPregnancy == null) {
        break missingId;
      }

      id = AppResources.id.tv_bbt_title;
      TextView tvBbtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBbtTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_track_pregnancy;
      TextView tvTrackPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackPregnancy == null) {
        break missingId;
      }

      id = AppResources.id.tv_view_history_pregnancy;
      // The view with this ID must be a LinearLayout, since the generic lookup result is assigned
      // to a LinearLayout variable and any other class throws ClassCastException.
      LinearLayout tvViewHistoryPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHistoryPregnancy == null) {
        break missingId;
      }

      return new HomeDialogDailyLogPregnancyBinding((LinearLayout) rootView, ivClose,
          tvAddHistoryPregnancy, tvBbtTitle, tvTrackPregnancy, tvViewHistoryPregnancy);
    }
    // getResourceName turns the numeric ID left in id into its resource name, so the error names
    // the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
