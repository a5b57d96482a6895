/*
 * Binds the home_activity_medication_list layout: the root LinearLayout, a FrameLayout and a
 * RecyclerView. inflate builds the tree from that layout and passes it to bind, which returns a
 * binding only when both ids resolve. Otherwise bind throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityMedicationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layAddNew;

  @NonNull
  public final RecyclerView rvMedList;

  private HomeActivityMedicationListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layAddNew, @NonNull RecyclerView rvMedList) {
    this.rootView = rootView;
    this.layAddNew = layAddNew;
    this.rvMedList = rvMedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMedicationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMedicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; any attaching is done
    // below.
    View root = inflater.inflate(AppResources.layout.home_activity_medication_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMedicationListBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block so its id can be reported.
    int id;
    // lay_add_new is looked up first, so when both views are missing lay_add_new is the id named
    // in the exception.
    missingId: {
      id = AppResources.id.lay_add_new;
      FrameLayout layAddNew = ViewBindings.findChildViewById(rootView, id);
      if (layAddNew == null) {
        break missingId;
      }

      id = AppResources.id.rv_med_list;
      RecyclerView rvMedList = ViewBindings.findChildViewById(rootView, id);
      if (rvMedList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException despite
      // both lookups succeeding.
      return new HomeActivityMedicationListBinding((LinearLayout) rootView, layAddNew, rvMedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
