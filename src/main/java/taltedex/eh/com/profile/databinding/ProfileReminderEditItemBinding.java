/*
 * Wraps the reminder edit item layout, whose root is a ReminderEditItemView, in a holder that
 * exposes its arrow image and three text views. The inflate overloads build the view tree and pass
 * it to bind, and bind can also be called on a tree that already exists. bind finds every child by
 * id. It returns a holder with all fields set, or it throws NullPointerException naming the first
 * id it could not find.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.reminder.edit.ReminderEditItemView;

public final class ProfileReminderEditItemBinding implements ViewBinding {
  @NonNull
  private final ReminderEditItemView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTimeText;

  private ProfileReminderEditItemBinding(@NonNull ReminderEditItemView rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvItemName, @NonNull TextView tvSelect,
      @NonNull TextView tvTimeText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvItemName = tvItemName;
    this.tvSelect = tvSelect;
    this.tvTimeText = tvTimeText;
  }

  @Override
  @NonNull
  public ReminderEditItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileReminderEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root stays detached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileReminderEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_reminder_edit_item, parent, false);
    // Attaching is done here, not by the inflater; a true flag with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileReminderEditItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in this order: arrow, item name, select text, time text; the first null stops the
    // chain.
    missingId: {
      id = ProfileResourceIds.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_item_name;
      TextView tvItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_select;
      TextView tvSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_time_text;
      TextView tvTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText == null) {
        break missingId;
      }

      // A root that is not a ReminderEditItemView makes this cast throw ClassCastException, even
      // when all four children were found.
      return new ProfileReminderEditItemBinding((ReminderEditItemView) rootView, ivArrow, tvItemName,
          tvSelect, tvTimeText);
    }
    // If only tv_select is absent, id equals tv_select's id here and the exception message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
