/*
 * Binds the home_view_pop_symptoms layout, whose root is a FrameLayout, and exposes its
 * isb_progress TextView as a field. Both inflate overloads inflate the layout, add it to the
 * parent when asked, and pass the root to bind. bind looks up the child view and throws a
 * NullPointerException naming the resource ID when it is absent.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeViewPopSymptomsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView isbProgress;

  private HomeViewPopSymptomsBinding(@NonNull FrameLayout rootView, @NonNull TextView isbProgress) {
    this.rootView = rootView;
    this.isbProgress = isbProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewPopSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewPopSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand makes inflate return
    // the layout root rather than the parent. The parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.home_view_pop_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewPopSymptomsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the failed lookup break out to the shared error path below, which
    // reports the ID that was being looked up.
    missingId: {
      id = R.id.isb_progress;
      TextView isbProgress = ViewBindings.findChildViewById(rootView, id);
      if (isbProgress == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new HomeViewPopSymptomsBinding((FrameLayout) rootView, isbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
