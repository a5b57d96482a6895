/*
 * Binds the profile_activity_notifications layout to two typed switch-item fields, one for the
 * ovulation reminder and one for the period reminder, under a LinearLayout root. inflate builds
 * the tree and passes its root to bind. bind requires both items to be found by id and throws
 * naming the first missing one, so a binding never has a null item.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.widget.ProfileSettingSwitchItemView;

public final class ProfileActivityNotificationsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProfileSettingSwitchItemView itemOvulationReminder;

  public final ProfileSettingSwitchItemView itemPeriodReminder;

  /**
   * Private, so instances come only from bind after both items have been checked.
   */
  private ProfileActivityNotificationsBinding(LinearLayout rootView,
      ProfileSettingSwitchItemView itemOvulationReminder,
      ProfileSettingSwitchItemView itemPeriodReminder) {
    this.rootView = rootView;
    this.itemOvulationReminder = itemOvulationReminder;
    this.itemPeriodReminder = itemPeriodReminder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileActivityNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileActivityNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added afterwards by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityNotificationsBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // item_ovulation_reminder is checked before item_period_reminder, so if both are missing the
    // error names the ovulation item. The root must be a LinearLayout, or the final cast throws.
    missingId: {
      id = ProfileResourceIds.id.item_ovulation_reminder;
      ProfileSettingSwitchItemView itemOvulationReminder = ViewBindings.findChildViewById(rootView, id);
      if (itemOvulationReminder == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_period_reminder;
      ProfileSettingSwitchItemView itemPeriodReminder = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriodReminder == null) {
        break missingId;
      }

      // Each field receives the view found under its own id, so the two same-typed arguments must
      // keep this order to match the constructor.
      return new ProfileActivityNotificationsBinding((LinearLayout) rootView,
          itemOvulationReminder, itemPeriodReminder);
    }
    // The id that broke out of the block is turned into its full package:id/name form for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
