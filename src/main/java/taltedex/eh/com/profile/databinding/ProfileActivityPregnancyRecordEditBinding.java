/*
 * Binds the profile_activity_pregnancy_record_edit layout to an object holding its LinearLayout
 * root and three TextViews. Inflation goes through bind, which resolves btn_save, tv_due_date and
 * tv_pregnancy_date in that order. It constructs the binding only if all three exist; otherwise
 * the first absent id is named in a NullPointerException.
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

public final class ProfileActivityPregnancyRecordEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvPregnancyDate;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private ProfileActivityPregnancyRecordEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave, @NonNull TextView tvDueDate, @NonNull TextView tvPregnancyDate) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvDueDate = tvDueDate;
    this.tvPregnancyDate = tvPregnancyDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityPregnancyRecordEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityPregnancyRecordEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_activity_pregnancy_record_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityPregnancyRecordEditBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its id.
    int id;
    missingId: {
      // The order of lookups decides the reported id: if btn_save and tv_due_date are both absent,
      // the message names btn_save.
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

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

      // The cast runs only after all three lookups succeed, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ProfileActivityPregnancyRecordEditBinding((LinearLayout) rootView, btnSave,
          tvDueDate, tvPregnancyDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
