/*
 * Binds the reminder list screen: a LinearLayout root holding an add-reminder LinearLayout, a
 * close ImageView, a RecyclerView and a notification-off TextView. inflate builds the tree and
 * hands it to bind. bind resolves the four children by id in order and builds an immutable holder
 * only if none is missing. If one is missing, it throws NullPointerException with that id's
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileReminderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout, so bind's cast requires the view under this id to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout btnAddNewReminder;

  @NonNull
  public final ImageView btnCloseNotificationOff;

  /**
   * The list view itself; no adapter or layout manager is set here, so that is up to the code that
   * uses this holder.
   */
  @NonNull
  public final RecyclerView rvReminder;

  @NonNull
  public final TextView tvNotificationOff;

  private ProfileReminderListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddNewReminder, @NonNull ImageView btnCloseNotificationOff,
      @NonNull RecyclerView rvReminder, @NonNull TextView tvNotificationOff) {
    this.rootView = rootView;
    this.btnAddNewReminder = btnAddNewReminder;
    this.btnCloseNotificationOff = btnCloseNotificationOff;
    this.rvReminder = rvReminder;
    this.tvNotificationOff = tvNotificationOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind receives the inflated root itself; with true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_reminder_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileReminderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is add button, close icon, list, text; if the layout lacks both the list and the text,
    // the error names rv_reminder.
    missingId: {
      id = ProfileResourceIds.id.btn_add_new_reminder;
      LinearLayout btnAddNewReminder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewReminder == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.btn_close_notification_off;
      ImageView btnCloseNotificationOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotificationOff == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.rv_reminder;
      RecyclerView rvReminder = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReminder == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_notification_off;
      TextView tvNotificationOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationOff == null) {
        break missingId;
      }

      return new ProfileReminderListBinding((LinearLayout) rootView, btnAddNewReminder,
          btnCloseNotificationOff, rvReminder, tvNotificationOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
