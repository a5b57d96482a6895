/*
 * Binds the profile_activity_pregnant_due_date_show layout to an object exposing its LinearLayout
 * root and four TextViews: btnStartNow, tvBirthCountdown, tvYourDueDate and tvYourPregnancy. The
 * inflate overloads create the tree and delegate to bind. So a layout lacking any of the four ids
 * fails at inflation with a NullPointerException naming that id.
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

public final class ProfileActivityPregnantDueDateShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStartNow;

  @NonNull
  public final TextView tvBirthCountdown;

  @NonNull
  public final TextView tvYourDueDate;

  @NonNull
  public final TextView tvYourPregnancy;

  /**
   * Private, so every instance comes from bind with all four views already checked non-null.
   */
  private ProfileActivityPregnantDueDateShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStartNow, @NonNull TextView tvBirthCountdown,
      @NonNull TextView tvYourDueDate, @NonNull TextView tvYourPregnancy) {
    this.rootView = rootView;
    this.btnStartNow = btnStartNow;
    this.tvBirthCountdown = tvBirthCountdown;
    this.tvYourDueDate = tvYourDueDate;
    this.tvYourPregnancy = tvYourPregnancy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityPregnantDueDateShowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityPregnantDueDateShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.profile_activity_pregnant_due_date_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityPregnantDueDateShowBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its id.
    int id;
    missingId: {
      id = R.id.btn_start_now;
      TextView btnStartNow = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNow == null) {
        break missingId;
      }

      id = R.id.tv_birth_countdown;
      TextView tvBirthCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthCountdown == null) {
        break missingId;
      }

      id = R.id.tv_your_due_date;
      TextView tvYourDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDueDate == null) {
        break missingId;
      }

      // The last lookup; tv_your_pregnancy is reported only when the three before it were found.
      id = R.id.tv_your_pregnancy;
      TextView tvYourPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPregnancy == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new ProfileActivityPregnantDueDateShowBinding((LinearLayout) rootView, btnStartNow,
          tvBirthCountdown, tvYourDueDate, tvYourPregnancy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
