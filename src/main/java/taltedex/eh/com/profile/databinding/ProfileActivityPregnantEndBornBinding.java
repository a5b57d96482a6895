/*
 * Wraps the profile_activity_pregnant_end_born layout. inflate builds the view tree and hands it
 * to bind, which looks up the confirm button and the two date text views by id and stores them
 * with the LinearLayout root. Callers keep the returned object and reach the views through its
 * final fields, which the private constructor sets once.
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

public final class ProfileActivityPregnantEndBornBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvYourDueDate;

  private ProfileActivityPregnantEndBornBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView tvBirthDate, @NonNull TextView tvYourDueDate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvBirthDate = tvBirthDate;
    this.tvYourDueDate = tvYourDueDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityPregnantEndBornBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated without parent layout params and stays
    // detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityPregnantEndBornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. A parent, if given, still supplies layout params, and attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.profile_activity_pregnant_end_born, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityPregnantEndBornBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_birth_date;
      TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tv_your_due_date;
      TextView tvYourDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDueDate == null) {
        break missingId;
      }

      return new ProfileActivityPregnantEndBornBinding((LinearLayout) rootView, btnConfirm,
          tvBirthDate, tvYourDueDate);
    }
    // For a missing tv_birth_date, getResourceName gives a name of the form
    // package:id/tv_birth_date, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
