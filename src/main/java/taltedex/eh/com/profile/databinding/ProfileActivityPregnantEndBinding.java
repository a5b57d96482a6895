/*
 * Binds the profile_activity_pregnant_end layout to an object holding its LinearLayout root, a
 * btnNext TextView, three CheckBox views and a tvYourDueDate TextView. Both inflate overloads
 * inflate the tree and hand it to bind. bind resolves five ids in order and builds the binding
 * only when every one is present; otherwise it throws a NullPointerException naming the first
 * absent id. The fields are final and set once, so the binding always refers to the views of the
 * tree it was made from.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;

public final class ProfileActivityPregnantEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Declared CheckBox, so the layout element must be a CheckBox or a subclass; all three CheckBox
   * fields share this rule, and a mismatch fails in bind with ClassCastException.
   */
  @NonNull
  public final CheckBox cbBabyWasBorn;

  @NonNull
  public final CheckBox cbLoggedIncorrectly;

  @NonNull
  public final CheckBox cbMiscarriage;

  @NonNull
  public final TextView tvYourDueDate;

  private ProfileActivityPregnantEndBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull CheckBox cbBabyWasBorn,
      @NonNull CheckBox cbLoggedIncorrectly, @NonNull CheckBox cbMiscarriage,
      @NonNull TextView tvYourDueDate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbBabyWasBorn = cbBabyWasBorn;
    this.cbLoggedIncorrectly = cbLoggedIncorrectly;
    this.cbMiscarriage = cbMiscarriage;
    this.tvYourDueDate = tvYourDueDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityPregnantEndBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityPregnantEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_activity_pregnant_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityPregnantEndBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Checked after btn_next, so if btn_next and cb_baby_was_born are both missing, the message
      // names btn_next.
      id = R.id.cb_baby_was_born;
      CheckBox cbBabyWasBorn = ViewBindings.findChildViewById(rootView, id);
      if (cbBabyWasBorn == null) {
        break missingId;
      }

      id = R.id.cb_logged_incorrectly;
      CheckBox cbLoggedIncorrectly = ViewBindings.findChildViewById(rootView, id);
      if (cbLoggedIncorrectly == null) {
        break missingId;
      }

      id = R.id.cb_miscarriage;
      CheckBox cbMiscarriage = ViewBindings.findChildViewById(rootView, id);
      if (cbMiscarriage == null) {
        break missingId;
      }

      id = R.id.tv_your_due_date;
      TextView tvYourDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDueDate == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ProfileActivityPregnantEndBinding((LinearLayout) rootView, btnNext,
          cbBabyWasBorn, cbLoggedIncorrectly, cbMiscarriage, tvYourDueDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
