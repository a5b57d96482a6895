/*
 * Binds the home_activity_medication layout: a LinearLayout and a SwipeMenuRecyclerView, both
 * found by id under the root LinearLayout. inflate builds the tree and always ends in bind. bind
 * either returns a binding with both views set or throws a NullPointerException naming the first
 * missing id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityMedicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddTime;

  @NonNull
  public final SwipeMenuRecyclerView swipeRecyclerView;

  private HomeActivityMedicationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddTime, @NonNull SwipeMenuRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.llAddTime = llAddTime;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching waits for the
    // explicit addView.
    View root = inflater.inflate(AppResources.layout.home_activity_medication, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMedicationBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block so its id can be reported.
    int id;
    // ll_add_time is looked up before swipe_recycler_view, so if both are absent ll_add_time is
    // the id reported.
    missingId: {
      id = AppResources.id.ll_add_time;
      LinearLayout llAddTime = ViewBindings.findChildViewById(rootView, id);
      if (llAddTime == null) {
        break missingId;
      }

      id = AppResources.id.swipe_recycler_view;
      SwipeMenuRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, a separate view from llAddTime; another root type
      // throws ClassCastException here.
      return new HomeActivityMedicationBinding((LinearLayout) rootView, llAddTime, swipeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
