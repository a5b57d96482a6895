/*
 * Binds a layout rooted at a RelativeLayout that holds two TextViews, tvTime and tvTimeTitle. The
 * inflate overloads build the tree and call bind. bind finds both children by id in order and
 * returns the binding, or throws naming the first id that is absent.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomeMedicationReminderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both fields are final and set once in the constructor, so one instance stays tied to one
   * inflated view tree.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  private HomeMedicationReminderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMedicationReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMedicationReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the explicit addView below is the only attach. When
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_medication_reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMedicationReminderItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // If tv_time is missing, the block exits at once and tv_time_title is never searched.
    missingId: {
      id = AppResources.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_time_title;
      // Throws ClassCastException if the view under this id is not a TextView.
      TextView tvTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a RelativeLayout.
      return new HomeMedicationReminderItemBinding((RelativeLayout) rootView, tvTime, tvTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
