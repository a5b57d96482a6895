/*
 * Binds the profile_activity_edit_pregnancy_record layout to an object holding its RelativeLayout
 * root and its one required child, a RecyclerView. Both inflate overloads inflate the layout and
 * call bind. bind throws a NullPointerException naming the id if the RecyclerView is absent.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;

public final class ProfileActivityEditPregnancyRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPregnancyRecord;

  private ProfileActivityEditPregnancyRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPregnancyRecord) {
    this.rootView = rootView;
    this.rvPregnancyRecord = rvPregnancyRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityEditPregnancyRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityEditPregnancyRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.profile_activity_edit_pregnancy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityEditPregnancyRecordBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its id.
    int id;
    missingId: {
      id = R.id.rv_pregnancy_record;
      RecyclerView rvPregnancyRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvPregnancyRecord == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; the cast throws ClassCastException unless
      // the layout root is a RelativeLayout.
      return new ProfileActivityEditPregnancyRecordBinding((RelativeLayout) rootView,
          rvPregnancyRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
