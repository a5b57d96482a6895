/*
 * Binds the home_activity_exercise layout: the root LinearLayout, a RecyclerView and a TextView.
 * inflate builds the tree and passes it to bind, which returns a binding only if both ids resolve;
 * otherwise it throws a NullPointerException naming the missing id.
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

public final class HomeActivityExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExerciseList;

  @NonNull
  public final TextView tvDone;

  private HomeActivityExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExerciseList, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.rvExerciseList = rvExerciseList;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent layout params are applied; the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, supplies layout params only; attaching is left
    // to the addView below.
    View root = inflater.inflate(AppResources.layout.home_activity_exercise, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityExerciseBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block so its id can be reported.
    int id;
    // rv_exercise_list is checked first, so when both views are absent it is the one reported.
    missingId: {
      id = AppResources.id.rv_exercise_list;
      RecyclerView rvExerciseList = ViewBindings.findChildViewById(rootView, id);
      if (rvExerciseList == null) {
        break missingId;
      }

      id = AppResources.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new HomeActivityExerciseBinding((LinearLayout) rootView, rvExerciseList, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
