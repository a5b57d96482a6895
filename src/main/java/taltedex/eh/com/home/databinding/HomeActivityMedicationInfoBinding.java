/*
 * Binds the home_activity_medication_info layout to its root LinearLayout, a RecyclerView and a
 * TextView. Either inflate overload inflates the layout and hands the root to bind. bind requires
 * both ids to resolve under the root and throws a NullPointerException naming the first one that
 * does not.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityMedicationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMedList;

  @NonNull
  public final TextView tvDone;

  private HomeActivityMedicationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMedList, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.rvMedList = rvMedList;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMedicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params, so the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMedicationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot false keeps the layout root as
    // the returned view.
    View root = inflater.inflate(AppResources.layout.home_activity_medication_info, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMedicationInfoBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block so its id can be reported.
    int id;
    // rv_med_list is checked before tv_done, so if both are missing rv_med_list is the one
    // reported.
    missingId: {
      id = AppResources.id.rv_med_list;
      RecyclerView rvMedList = ViewBindings.findChildViewById(rootView, id);
      if (rvMedList == null) {
        break missingId;
      }

      id = AppResources.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new HomeActivityMedicationInfoBinding((LinearLayout) rootView, rvMedList, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
