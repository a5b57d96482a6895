/*
 * Holds the views of one reminder list row, whose root is a ReminderItemView containing a
 * ReminderSwitchButton and three TextViews. A row comes from inflate, which can attach it to a
 * given parent, or from bind on an existing tree. bind checks the four children in order and
 * throws on the first one missing, so a returned holder has every field set.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.reminder.ReminderItemView;
import taltedex.eh.com.profile.view.reminder.ReminderSwitchButton;

public final class ProfileReminderListItemBinding implements ViewBinding {
  @NonNull
  private final ReminderItemView rootView;

  /**
   * bind casts the found view to ReminderSwitchButton, so any other view class under
   * switch_reminder throws ClassCastException.
   */
  @NonNull
  public final ReminderSwitchButton switchReminder;

  @NonNull
  public final TextView tvReminderName;

  @NonNull
  public final TextView tvReminderTime;

  @NonNull
  public final TextView tvReminderTimeZoom;

  private ProfileReminderListItemBinding(@NonNull ReminderItemView rootView,
      @NonNull ReminderSwitchButton switchReminder, @NonNull TextView tvReminderName,
      @NonNull TextView tvReminderTime, @NonNull TextView tvReminderTimeZoom) {
    this.rootView = rootView;
    this.switchReminder = switchReminder;
    this.tvReminderName = tvReminderName;
    this.tvReminderTime = tvReminderTime;
    this.tvReminderTimeZoom = tvReminderTimeZoom;
  }

  @Override
  @NonNull
  public ReminderItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileReminderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileReminderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row's layout_width and layout_height become LayoutParams of that
    // parent while attachToRoot stays false.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_reminder_list_item, parent, false);
    // A true flag adds the row to parent at once; with a null parent it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileReminderListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is switch, name, time, time-zoom; if the switch is absent, the message names
    // switch_reminder whatever else is missing.
    missingId: {
      id = ProfileResourceIds.id.switch_reminder;
      ReminderSwitchButton switchReminder = (ReminderSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_reminder_name;
      TextView tvReminderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderName == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_reminder_time;
      TextView tvReminderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTime == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_reminder_time_zoom;
      TextView tvReminderTimeZoom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTimeZoom == null) {
        break missingId;
      }

      // The cast of the root to ReminderItemView happens last, after all four children were found.
      return new ProfileReminderListItemBinding((ReminderItemView) rootView, switchReminder,
          tvReminderName, tvReminderTime, tvReminderTimeZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
