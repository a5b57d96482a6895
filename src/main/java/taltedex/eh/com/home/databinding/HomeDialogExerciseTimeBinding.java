/*
 * Binds a dialog layout made of a cancel image, a RecyclerView list and a save text to typed
 * fields. Both inflate overloads end in bind, which looks up the three children in order and
 * throws at the first one that is missing. The returned instance exposes each child directly, and
 * no field is ever null.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogExerciseTimeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView cancel;

  public final RecyclerView rvTimeList;

  public final TextView save;

  private HomeDialogExerciseTimeBinding(LinearLayout rootView, ImageView cancel,
      RecyclerView rvTimeList, TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rvTimeList = rvTimeList;
    this.save = save;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogExerciseTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogExerciseTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the layout's top view
    // rather than the parent passed in.
    View root = inflater.inflate(AppResources.layout.home_dialog_exercise_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogExerciseTimeBinding bind(View rootView) {
    // Each ID is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.rv_time_list;
      // The list view is only looked up here and gets no adapter or layout manager; callers must
      // set those before it shows any rows.
      RecyclerView rvTimeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeList == null) {
        break missingId;
      }

      id = AppResources.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new HomeDialogExerciseTimeBinding((LinearLayout) rootView, cancel, rvTimeList, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
