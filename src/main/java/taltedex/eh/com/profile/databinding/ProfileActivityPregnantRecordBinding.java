/*
 * Holds the views of the profile_activity_pregnant_record layout: two date text views, a save text
 * view and a status text view inside a LinearLayout root. bind resolves each id once, and the
 * fields keep those references for the life of the binding, so callers read them instead of
 * repeating findViewById. inflate inflates the layout and then calls bind.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;

public final class ProfileActivityPregnantRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvPregnancyDate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStatus;

  private ProfileActivityPregnantRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDueDate, @NonNull TextView tvPregnancyDate, @NonNull TextView tvSave,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvDueDate = tvDueDate;
    this.tvPregnancyDate = tvPregnancyDate;
    this.tvSave = tvSave;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityPregnantRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityPregnantRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_activity_pregnant_record, parent, false);
    if (attachToParent) {
      // Adding the root after inflation places it last among parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityPregnantRecordBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // The labeled block lets every miss share one error path. A break skips the constructor call
    // and falls through to the name lookup for whichever id was being tried.
    missingId: {
      id = R.id.tv_due_date;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_pregnancy_date;
      TextView tvPregnancyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyDate == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ProfileActivityPregnantRecordBinding((LinearLayout) rootView, tvDueDate,
          tvPregnancyDate, tvSave, tvStatus);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing tv_status
    // yields a message ending in id/tv_status rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
