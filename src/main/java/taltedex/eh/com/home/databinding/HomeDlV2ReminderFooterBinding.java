/*
 * Holds a typed reference to the single reminder entry view of the home_dl_v2_reminder_footer
 * layout, whose root is a FrameLayout. The inflate overloads build the view and pass it to bind.
 * bind looks up the entry by id and throws a NullPointerException naming that id when the entry is
 * absent.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

/**
 * Binding wrapper for {@code AppResources.layout.home_dl_v2_reminder_footer}
 */
public final class HomeDlV2ReminderFooterBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RLinearLayout homeDlV2ReminderEntry;

  private HomeDlV2ReminderFooterBinding(FrameLayout rootView,
      RLinearLayout homeDlV2ReminderEntry) {
    this.rootView = rootView;
    this.homeDlV2ReminderEntry = homeDlV2ReminderEntry;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeDlV2ReminderFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDlV2ReminderFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent only to get layout parameters. addView below attaches
    // it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_dl_v2_reminder_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDlV2ReminderFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.home_dl_v2_reminder_entry;
      RLinearLayout homeDlV2ReminderEntry = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2ReminderEntry == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind is handed a view of another type.
      return new HomeDlV2ReminderFooterBinding((FrameLayout) rootView, homeDlV2ReminderEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
