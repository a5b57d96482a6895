/*
 * Binds the profile_activity_pregnant_end_loss layout to typed fields: a confirm button, a date
 * title, an end date and a due date view under a LinearLayout root. inflate creates the tree and
 * always finishes in bind, so a binding built either way has passed the same id checks. bind can
 * also wrap a view that was inflated elsewhere.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;

public final class ProfileActivityPregnantEndLossBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatTextView tvDateTitle;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final TextView tvYourDueDate;

  private ProfileActivityPregnantEndLossBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull AppCompatTextView tvDateTitle,
      @NonNull AppCompatTextView tvEndDate, @NonNull TextView tvYourDueDate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvDateTitle = tvDateTitle;
    this.tvEndDate = tvEndDate;
    this.tvYourDueDate = tvYourDueDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityPregnantEndLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityPregnantEndLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_activity_pregnant_end_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityPregnantEndLossBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups run in declared order and stop at the first miss. With btn_confirm and tv_date_title
    // present but tv_end_date absent, the break leaves id as R.id.tv_end_date, and
    // tv_your_due_date is never searched.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      // The generic lookup returns its result as AppCompatTextView without a check, so the view at
      // this id must be that class or a subclass, or the assignment throws ClassCastException.
      AppCompatTextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_your_due_date;
      TextView tvYourDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDueDate == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ProfileActivityPregnantEndLossBinding((LinearLayout) rootView, btnConfirm,
          tvDateTitle, tvEndDate, tvYourDueDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
