/*
 * Holds typed references to the views of the profile_select_mode_act_t1 layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind. bind looks up nine child views by id in a
 * fixed order, including a Barrier and a Guideline used as constraint helpers, and throws with the
 * resource name of the first id it cannot find. The root itself is stored twice, as rootView and
 * as vCl.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.profile.R;

public final class ProfileSelectModeActT1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final Guideline line1;

  @NonNull
  public final RLinearLayout llPregnancy;

  @NonNull
  public final RLinearLayout llTrackCycle;

  @NonNull
  public final RLinearLayout llTtc;

  /**
   * Typed only as View, so the lookup for status_bar accepts any view class under that id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHaveAccount;

  @NonNull
  public final AppCompatTextView tvLinearGradientTitle;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout vCl;

  private ProfileSelectModeActT1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivPic, @NonNull Guideline line1,
      @NonNull RLinearLayout llPregnancy, @NonNull RLinearLayout llTrackCycle,
      @NonNull RLinearLayout llTtc, @NonNull View statusBar, @NonNull TextView tvHaveAccount,
      @NonNull AppCompatTextView tvLinearGradientTitle, @NonNull ConstraintLayout vCl) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivPic = ivPic;
    this.line1 = line1;
    this.llPregnancy = llPregnancy;
    this.llTrackCycle = llTrackCycle;
    this.llTtc = llTtc;
    this.statusBar = statusBar;
    this.tvHaveAccount = tvHaveAccount;
    this.tvLinearGradientTitle = tvLinearGradientTitle;
    this.vCl = vCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and nothing is attached.
   */
  @NonNull
  public static ProfileSelectModeActT1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added to parent by hand only when attachToParent is
   * true, and that case needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static ProfileSelectModeActT1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_select_mode_act_t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts after the lookups throw ClassCastException.
   */
  @NonNull
  public static ProfileSelectModeActT1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left on the first null, so id names the view
    // that was not found.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_pregnancy;
      RLinearLayout llPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (llPregnancy == null) {
        break missingId;
      }

      id = R.id.ll_track_cycle;
      RLinearLayout llTrackCycle = ViewBindings.findChildViewById(rootView, id);
      if (llTrackCycle == null) {
        break missingId;
      }

      id = R.id.ll_ttc;
      RLinearLayout llTtc = ViewBindings.findChildViewById(rootView, id);
      if (llTtc == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_have_account;
      TextView tvHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAccount == null) {
        break missingId;
      }

      id = R.id.tv_linear_gradient_title;
      AppCompatTextView tvLinearGradientTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinearGradientTitle == null) {
        break missingId;
      }

      ConstraintLayout vCl = (ConstraintLayout) rootView;

      return new ProfileSelectModeActT1Binding((ConstraintLayout) rootView, barrier, ivPic, line1,
          llPregnancy, llTrackCycle, llTtc, statusBar, tvHaveAccount, tvLinearGradientTitle, vCl);
    }
    // Example: if barrier, iv_pic and line1 are found but ll_pregnancy is not, id holds
    // R.id.ll_pregnancy and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
