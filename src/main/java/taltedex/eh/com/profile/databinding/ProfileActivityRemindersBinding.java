/*
 * Binds the profile_activity_reminders layout to three typed reminder-item fields, itemBbt, itemLh
 * and itemPdg, under a LinearLayout root. inflate builds the tree and hands its root to bind. bind
 * finds each item by id and builds the binding only when all three exist; otherwise it throws with
 * the first missing id.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.widget.ProfileReminderItemView;

public final class ProfileActivityRemindersBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProfileReminderItemView itemBbt;

  public final ProfileReminderItemView itemLh;

  public final ProfileReminderItemView itemPdg;

  /**
   * The three items share one type, so swapping arguments here or in bind compiles silently but
   * crosses the fields.
   */
  private ProfileActivityRemindersBinding(LinearLayout rootView, ProfileReminderItemView itemBbt,
      ProfileReminderItemView itemLh, ProfileReminderItemView itemPdg) {
    this.rootView = rootView;
    this.itemBbt = itemBbt;
    this.itemLh = itemLh;
    this.itemPdg = itemPdg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileActivityRemindersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileActivityRemindersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to the parent only by the addView below, so a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityRemindersBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Checks run item_bbt, item_lh, item_pdg; if item_lh and item_pdg are both absent, only
    // item_lh is reported.
    missingId: {
      id = ProfileResourceIds.id.item_bbt;
      ProfileReminderItemView itemBbt = ViewBindings.findChildViewById(rootView, id);
      if (itemBbt == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_lh;
      ProfileReminderItemView itemLh = ViewBindings.findChildViewById(rootView, id);
      if (itemLh == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.item_pdg;
      ProfileReminderItemView itemPdg = ViewBindings.findChildViewById(rootView, id);
      if (itemPdg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new ProfileActivityRemindersBinding((LinearLayout) rootView, itemBbt, itemLh, itemPdg);
    }
    // Reached only through a break. The message gives the package:id/name of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
