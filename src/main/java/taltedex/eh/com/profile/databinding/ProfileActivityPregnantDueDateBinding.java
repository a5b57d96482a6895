/*
 * Binds the profile_activity_pregnant_due_date layout to an object holding its LinearLayout root
 * and four TextViews, btnDueDateContinue among them. Either inflate overload builds the tree and
 * passes it to bind. bind resolves the four ids in order and throws a NullPointerException naming
 * the first one it cannot find. Only a fully resolved set of views reaches the private
 * constructor.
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

public final class ProfileActivityPregnantDueDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so the layout element for this id must be a TextView or a subclass, or bind
   * fails with a ClassCastException when it assigns the view.
   */
  @NonNull
  public final TextView btnDueDateContinue;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvLastPeriodDate;

  @NonNull
  public final TextView tvSecondTitle;

  private ProfileActivityPregnantDueDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDueDateContinue, @NonNull TextView tvDueDate,
      @NonNull TextView tvLastPeriodDate, @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.btnDueDateContinue = btnDueDateContinue;
    this.tvDueDate = tvDueDate;
    this.tvLastPeriodDate = tvLastPeriodDate;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityPregnantDueDateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityPregnantDueDateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent; the manual addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_activity_pregnant_due_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityPregnantDueDateBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its id.
    int id;
    missingId: {
      id = R.id.btn_due_date_continue;
      TextView btnDueDateContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDueDateContinue == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_last_period_date;
      TextView tvLastPeriodDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPeriodDate == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      return new ProfileActivityPregnantDueDateBinding((LinearLayout) rootView, btnDueDateContinue,
          tvDueDate, tvLastPeriodDate, tvSecondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
