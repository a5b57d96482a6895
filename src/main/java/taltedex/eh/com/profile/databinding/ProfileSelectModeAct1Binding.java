/*
 * Holds typed references to the views of the profile_select_mode_act1 layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or call bind on a view tree they already have. bind looks up fourteen child
 * views by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Only when all fourteen are found does it build the instance. Every field is final
 * and set once in the private constructor, so a binding never changes after bind returns.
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

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.R;

public final class ProfileSelectModeAct1Binding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same object as vCl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPregnancy;

  @NonNull
  public final LinearLayout llTrackCycle;

  @NonNull
  public final LinearLayout llTtc;

  @NonNull
  public final TextView tvHaveAccount;

  @NonNull
  public final AppCompatTextView tvPregSubtitle;

  @NonNull
  public final AppCompatTextView tvPregTitle;

  @NonNull
  public final RTextView tvPregnancyBottomText;

  @NonNull
  public final RTextView tvTcBottomText;

  @NonNull
  public final AppCompatTextView tvTcSubtitle;

  @NonNull
  public final AppCompatTextView tvTcTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RTextView tvTtcBottomText;

  @NonNull
  public final AppCompatTextView tvTtcSubtitle;

  @NonNull
  public final AppCompatTextView tvTtcTitle;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same instance as rootView
   * and getRoot().
   */
  @NonNull
  public final LinearLayout vCl;

  private ProfileSelectModeAct1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPregnancy, @NonNull LinearLayout llTrackCycle,
      @NonNull LinearLayout llTtc, @NonNull TextView tvHaveAccount,
      @NonNull AppCompatTextView tvPregSubtitle, @NonNull AppCompatTextView tvPregTitle,
      @NonNull RTextView tvPregnancyBottomText, @NonNull RTextView tvTcBottomText,
      @NonNull AppCompatTextView tvTcSubtitle, @NonNull AppCompatTextView tvTcTitle,
      @NonNull TextView tvTitle, @NonNull RTextView tvTtcBottomText,
      @NonNull AppCompatTextView tvTtcSubtitle, @NonNull AppCompatTextView tvTtcTitle,
      @NonNull LinearLayout vCl) {
    this.rootView = rootView;
    this.llPregnancy = llPregnancy;
    this.llTrackCycle = llTrackCycle;
    this.llTtc = llTtc;
    this.tvHaveAccount = tvHaveAccount;
    this.tvPregSubtitle = tvPregSubtitle;
    this.tvPregTitle = tvPregTitle;
    this.tvPregnancyBottomText = tvPregnancyBottomText;
    this.tvTcBottomText = tvTcBottomText;
    this.tvTcSubtitle = tvTcSubtitle;
    this.tvTcTitle = tvTcTitle;
    this.tvTitle = tvTitle;
    this.tvTtcBottomText = tvTtcBottomText;
    this.tvTtcSubtitle = tvTtcSubtitle;
    this.tvTtcTitle = tvTtcTitle;
    this.vCl = vCl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ProfileSelectModeAct1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the root is built with the parent's layout
   * params but not yet added; it is then added by hand only when asked. Passing true with a null
   * parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static ProfileSelectModeAct1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_select_mode_act1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the LinearLayout root of this layout; a root of another type passes
   * every lookup and then fails the casts with ClassCastException.
   */
  @NonNull
  public static ProfileSelectModeAct1Binding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block is left by break it still holds the id
    // that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null and skips the return. The order of
    // lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.ll_pregnancy;
      LinearLayout llPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (llPregnancy == null) {
        break missingId;
      }

      id = R.id.ll_track_cycle;
      LinearLayout llTrackCycle = ViewBindings.findChildViewById(rootView, id);
      if (llTrackCycle == null) {
        break missingId;
      }

      id = R.id.ll_ttc;
      LinearLayout llTtc = ViewBindings.findChildViewById(rootView, id);
      if (llTtc == null) {
        break missingId;
      }

      id = R.id.tv_have_account;
      TextView tvHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAccount == null) {
        break missingId;
      }

      id = R.id.tv_preg_subtitle;
      AppCompatTextView tvPregSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPregSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_preg_title;
      AppCompatTextView tvPregTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPregTitle == null) {
        break missingId;
      }

      id = R.id.tv_pregnancy_bottom_text;
      RTextView tvPregnancyBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyBottomText == null) {
        break missingId;
      }

      id = R.id.tv_tc_bottom_text;
      RTextView tvTcBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvTcBottomText == null) {
        break missingId;
      }

      id = R.id.tv_tc_subtitle;
      AppCompatTextView tvTcSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTcSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tc_title;
      AppCompatTextView tvTcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTcTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ttc_bottom_text;
      RTextView tvTtcBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvTtcBottomText == null) {
        break missingId;
      }

      id = R.id.tv_ttc_subtitle;
      AppCompatTextView tvTtcSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTtcSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_ttc_title;
      AppCompatTextView tvTtcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTtcTitle == null) {
        break missingId;
      }

      LinearLayout vCl = (LinearLayout) rootView;

      return new ProfileSelectModeAct1Binding((LinearLayout) rootView, llPregnancy, llTrackCycle,
          llTtc, tvHaveAccount, tvPregSubtitle, tvPregTitle, tvPregnancyBottomText, tvTcBottomText,
          tvTcSubtitle, tvTcTitle, tvTitle, tvTtcBottomText, tvTtcSubtitle, tvTtcTitle, vCl);
    }
    // Example: if ll_pregnancy is found but ll_track_cycle is not, id still equals
    // R.id.ll_track_cycle here. getResourceName then gives its full name in
    // package:id/ll_track_cycle form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
