/*
 * Gives typed access to the three wheel pickers of the profile_view_date_picker layout, whose root
 * is a LinearLayout. inflate builds the tree, adds it to a parent if asked, and delegates to bind.
 * bind looks up each wheel by id and throws NullPointerException naming the first one absent.
 */
package taltedex.eh.com.profile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker wheelAa;

  @NonNull
  public final WheelPicker wheelHour;

  @NonNull
  public final WheelPicker wheelMinutes;

  private ProfileViewDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker wheelAa, @NonNull WheelPicker wheelHour,
      @NonNull WheelPicker wheelMinutes) {
    this.rootView = rootView;
    this.wheelAa = wheelAa;
    this.wheelHour = wheelHour;
    this.wheelMinutes = wheelMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the view the parent's layout params without attaching it.
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_view_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order wheel_aa, wheel_hour, wheel_minutes and stop at the first one
    // absent, leaving its id for the message.
    missingId: {
      id = ProfileResourceIds.id.wheel_aa;
      WheelPicker wheelAa = ViewBindings.findChildViewById(rootView, id);
      if (wheelAa == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.wheel_hour;
      WheelPicker wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.wheel_minutes;
      WheelPicker wheelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinutes == null) {
        break missingId;
      }

      // The root is cast only after all three wheels are found. A missing wheel is therefore
      // reported before a non-LinearLayout root would raise ClassCastException.
      return new ProfileViewDatePickerBinding((LinearLayout) rootView, wheelAa, wheelHour,
          wheelMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
