/*
 * Turns the repeat-time selection layout into a typed holder for its cancel icon, its done text
 * and five WheelPicker views. Callers get an instance from either inflate overload, which builds
 * the view tree and passes it to bind, or by calling bind on a tree they already hold. bind finds
 * the children one at a time by id. It returns a holder with every field set, or it throws, so no
 * field is ever left null. getRoot returns the LinearLayout that bind cast from its argument.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aigestudio.wheelpicker.WheelPicker;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileReminderEditDialogRepeatTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final WheelPicker wheelPickerAm;

  @NonNull
  public final WheelPicker wheelPickerDay;

  @NonNull
  public final WheelPicker wheelPickerHour;

  @NonNull
  public final WheelPicker wheelPickerMinute;

  @NonNull
  public final WheelPicker wheelPickerWeek;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ProfileReminderEditDialogRepeatTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull TextView tvDone, @NonNull WheelPicker wheelPickerAm,
      @NonNull WheelPicker wheelPickerDay, @NonNull WheelPicker wheelPickerHour,
      @NonNull WheelPicker wheelPickerMinute, @NonNull WheelPicker wheelPickerWeek) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvDone = tvDone;
    this.wheelPickerAm = wheelPickerAm;
    this.wheelPickerDay = wheelPickerDay;
    this.wheelPickerHour = wheelPickerHour;
    this.wheelPickerMinute = wheelPickerMinute;
    this.wheelPickerWeek = wheelPickerWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileReminderEditDialogRepeatTimeSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileReminderEditDialogRepeatTimeSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // is fixed at false and attaching is left to the branch below.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_reminder_edit_dialog_repeat_time_select, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileReminderEditDialogRepeatTimeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, cancel icon first and week picker last, so when several views
    // are absent the reported id is the earliest one in that order.
    missingId: {
      id = ProfileResourceIds.id.iv_cancel;
      // The cast assumes the view with this id is an ImageView; a view of another type raises
      // ClassCastException instead of the missing-view error.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_done;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.wheel_picker_am;
      WheelPicker wheelPickerAm = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerAm == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.wheel_picker_day;
      WheelPicker wheelPickerDay = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDay == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.wheel_picker_hour;
      WheelPicker wheelPickerHour = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerHour == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.wheel_picker_minute;
      WheelPicker wheelPickerMinute = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerMinute == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.wheel_picker_week;
      WheelPicker wheelPickerWeek = (WheelPicker) ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerWeek == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ProfileReminderEditDialogRepeatTimeSelectBinding((LinearLayout) rootView, ivCancel,
          tvDone, wheelPickerAm, wheelPickerDay, wheelPickerHour, wheelPickerMinute,
          wheelPickerWeek);
    }
    // If only wheel_picker_hour is absent, id still holds that id here and the message names that
    // resource; getResourceName turns the integer id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
