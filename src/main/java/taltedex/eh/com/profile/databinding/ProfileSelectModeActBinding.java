/*
 * Binds profile_select_mode_act: a LinearLayout root with three LinearLayout sections and two text
 * views, each resolved by id. bind walks ll_pregnancy, ll_track_cycle, ll_ttc, tv_have_account and
 * tv_title in that order and stops at the first one absent. A finished binding always has all five
 * fields non-null.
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

public final class ProfileSelectModeActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The section fields are typed LinearLayout, the same class as the root. A layout that changes
   * one of them to another ViewGroup breaks the assignment in bind.
   */
  @NonNull
  public final LinearLayout llPregnancy;

  @NonNull
  public final LinearLayout llTrackCycle;

  @NonNull
  public final LinearLayout llTtc;

  @NonNull
  public final TextView tvHaveAccount;

  @NonNull
  public final TextView tvTitle;

  private ProfileSelectModeActBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPregnancy, @NonNull LinearLayout llTrackCycle,
      @NonNull LinearLayout llTtc, @NonNull TextView tvHaveAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llPregnancy = llPregnancy;
    this.llTrackCycle = llTrackCycle;
    this.llTtc = llTtc;
    this.tvHaveAccount = tvHaveAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and its root has no layout
   * params from a parent.
   */
  @NonNull
  public static ProfileSelectModeActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectModeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_select_mode_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectModeActBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Five lookups share one exit, and whichever assignment to id ran last decides the message.
    // For example, a layout without ll_ttc stops after the third assignment, so id equals
    // R.id.ll_ttc, and tv_have_account and tv_title are never searched.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor: root, then the three sections, then
      // tvHaveAccount and tvTitle. Fields of the same type could be swapped without a compile
      // error.
      return new ProfileSelectModeActBinding((LinearLayout) rootView, llPregnancy, llTrackCycle,
          llTtc, tvHaveAccount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
