/*
 * Gives typed access to the three child views of the profile_reminder_edit_dialog_repeat_select
 * layout: a cancel image, a done text view and one WheelPicker, under a LinearLayout root. inflate
 * builds the tree and passes it to bind. bind finds each ID in turn and either returns a complete
 * instance or throws with the first missing ID's name.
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

import com.aigestudio.wheelpicker.WheelPicker;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileReminderEditDialogRepeatSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCancel;

  public final TextView tvDone;

  public final WheelPicker wheelPicker1;

  private ProfileReminderEditDialogRepeatSelectBinding(LinearLayout rootView, ImageView ivCancel,
      TextView tvDone, WheelPicker wheelPicker1) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvDone = tvDone;
    this.wheelPicker1 = wheelPicker1;
  }

  public static ProfileReminderEditDialogRepeatSelectBinding bind(View rootView) {
    int id;
    missingId: {
      // This layout shares iv_cancel, tv_done and wheel_picker_1 with the ovulation-day dialog
      // layout. Lookups stay within this root, so the two layouts bind independently.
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
      id = ProfileResourceIds.id.wheel_picker_1;;
      WheelPicker wheelPicker1 = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker1 == null) {
        break missingId;
      }
      // Casting to LinearLayout requires the layout root to be one, matching getRoot's return
      // type.
      return new ProfileReminderEditDialogRepeatSelectBinding((LinearLayout) rootView, ivCancel,
          tvDone, wheelPicker1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileReminderEditDialogRepeatSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileReminderEditDialogRepeatSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_reminder_edit_dialog_repeat_select, parent, false);
    // A true attachToParent with a null parent throws here; the one-argument inflate avoids that
    // by passing false.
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
