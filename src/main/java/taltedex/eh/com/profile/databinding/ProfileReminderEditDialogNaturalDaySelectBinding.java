/*
 * Gives typed access to the four child views of the
 * profile_reminder_edit_dialog_natural_day_select layout: a DatePickerView, a cancel image and two
 * text views under a LinearLayout root. inflate produces the tree and passes it to bind. bind
 * looks up each ID in order and builds the instance only when all are found; otherwise it throws
 * with the name of the first missing ID.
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

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.DatePickerView;

public final class ProfileReminderEditDialogNaturalDaySelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DatePickerView datePickerView;

  public final ImageView ivCancel;

  public final TextView tvDone;

  public final TextView tvTitle;

  private ProfileReminderEditDialogNaturalDaySelectBinding(LinearLayout rootView,
      DatePickerView datePickerView, ImageView ivCancel, TextView tvDone, TextView tvTitle) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.ivCancel = ivCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  public static ProfileReminderEditDialogNaturalDaySelectBinding bind(View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.date_picker_view;;
      // The cast requires the view at date_picker_view to be a DatePickerView from the util
      // library; another class there fails with ClassCastException.
      DatePickerView datePickerView = (DatePickerView) ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }
      // IDs such as iv_cancel, tv_done and tv_title are searched only below this root, so other
      // layouts reusing the same IDs do not interfere.
      id = ProfileResourceIds.id.iv_cancel;;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_done;;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_title;;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ProfileReminderEditDialogNaturalDaySelectBinding((LinearLayout) rootView,
          datePickerView, ivCancel, tvDone, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileReminderEditDialogNaturalDaySelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileReminderEditDialogNaturalDaySelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and attach set to false, so the
    // root is neither attached nor given layout params.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_reminder_edit_dialog_natural_day_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
