/*
 * Gives typed access to the profile_reminder_edit_dialog_ovulation_day_select layout, whose
 * LinearLayout root holds a cancel image, a done and a title text view, and two WheelPicker
 * controls from the aigestudio library. bind checks each ID in the order iv_cancel, tv_done,
 * tv_title, wheel_picker_1, wheel_picker_2, and only then builds the instance. inflate creates the
 * tree from the layout and hands it to bind.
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

public final class ProfileReminderEditDialogOvulationDaySelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCancel;

  public final TextView tvDone;

  public final TextView tvTitle;

  /**
   * wheelPicker1 and wheelPicker2 are bound to the IDs wheel_picker_1 and wheel_picker_2
   * respectively, and both must exist for bind to succeed.
   */
  public final WheelPicker wheelPicker1;

  public final WheelPicker wheelPicker2;

  private ProfileReminderEditDialogOvulationDaySelectBinding(LinearLayout rootView,
      ImageView ivCancel, TextView tvDone, TextView tvTitle, WheelPicker wheelPicker1,
      WheelPicker wheelPicker2) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.wheelPicker1 = wheelPicker1;
    this.wheelPicker2 = wheelPicker2;
  }

  public static ProfileReminderEditDialogOvulationDaySelectBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id naming the view that was missing. For example, with both
    // wheels absent, the error names wheel_picker_1 because it is checked first.
    missingId: {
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
      id = ProfileResourceIds.id.wheel_picker_1;;
      WheelPicker wheelPicker1 = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker1 == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.wheel_picker_2;;
      WheelPicker wheelPicker2 = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker2 == null) {
        break missingId;
      }
      return new ProfileReminderEditDialogOvulationDaySelectBinding((LinearLayout) rootView,
          ivCancel, tvDone, tvTitle, wheelPicker1, wheelPicker2);
    }
    // getResourceName turns the integer ID into its package:type/entry form so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileReminderEditDialogOvulationDaySelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileReminderEditDialogOvulationDaySelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root for bind; addView attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_reminder_edit_dialog_ovulation_day_select, parent, false);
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
