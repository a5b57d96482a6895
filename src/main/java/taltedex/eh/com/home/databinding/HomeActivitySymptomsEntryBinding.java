/*
 * Wraps the home_activity_symptoms_entry layout, a LinearLayout root with a done label and a
 * RecyclerView. inflate creates the tree, bind checks that both children exist and builds the
 * binding, and getRoot returns that root for the caller to place on screen.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeActivitySymptomsEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final RecyclerView viewSymptoms;

  private HomeActivitySymptomsEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDone, @NonNull RecyclerView viewSymptoms) {
    this.rootView = rootView;
    this.tvDone = tvDone;
    this.viewSymptoms = viewSymptoms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySymptomsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySymptomsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload arrives here with null and false, which skips addView; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.home_activity_symptoms_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySymptomsEntryBinding bind(@NonNull View rootView) {
    int id;
    // tv_done is checked before view_symptoms, so if both are absent only tv_done appears in the
    // thrown message.
    missingId: {
      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.view_symptoms;
      RecyclerView viewSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (viewSymptoms == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new HomeActivitySymptomsEntryBinding((LinearLayout) rootView, tvDone, viewSymptoms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
