/*
 * Gives typed access to the EditText and done label of the home_activity_notes_log layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, and bind is the only path to the
 * private constructor, so no binding is built with a missing view.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeActivityNotesLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView tvDone;

  private HomeActivityNotesLogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editContent, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityNotesLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityNotesLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take that parent's layout params while the attach is
    // done separately, and only when asked for.
    View root = inflater.inflate(R.layout.home_activity_notes_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityNotesLogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the failed view; with edit_content
    // found and tv_done absent, the message names tv_done.
    missingId: {
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      return new HomeActivityNotesLogBinding((LinearLayout) rootView, editContent, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
