/*
 * Holds direct references to the views of the profile_act layout so screen code can use them
 * without repeated lookups. inflate builds the view tree from the layout and hands it to bind.
 * bind searches the root for each of the 30 required children by id in a fixed order and builds an
 * instance only when all are found. The first child it fails to find stops the search and raises a
 * NullPointerException naming that id's resource. The root must be a LinearLayout, because bind
 * casts it.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.view.profile.v.ProfileThirdView;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

public final class ProfileActBinding implements ViewBinding {
  /**
   * This is the outermost view passed to bind, and getRoot returns it to whoever shows or attaches
   * the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup that bind has already
   * checked for null, so it is never null on a built instance.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final AutoMirroredImageView ivBack;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivMembershipIcon;

  @NonNull
  public final LinearLayout llBirth;

  @NonNull
  public final LinearLayout llCheckEmail;

  @NonNull
  public final LinearLayout llCycle;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ConstraintLayout llMembership;

  @NonNull
  public final LinearLayout llPeriodLength;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final ProfileThirdView profileFacebook;

  @NonNull
  public final ProfileThirdView profileGoogle;

  @NonNull
  public final TextView tvAveragePeriodLength;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvMembership;

  @NonNull
  public final TextView tvMembershipDiscount;

  @NonNull
  public final TextView tvMembershipTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub2;

  @NonNull
  public final TextView tvTipText;

  @NonNull
  public final View vGap;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances only come from bind, directly or through inflate; a partially found view
   * set can never reach these fields.
   */
  private ProfileActBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout fl,
      @NonNull AutoMirroredImageView ivBack, @NonNull CircleImageView ivHeader,
      @NonNull ImageView ivMembershipIcon, @NonNull LinearLayout llBirth,
      @NonNull LinearLayout llCheckEmail, @NonNull LinearLayout llCycle,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llInfo,
      @NonNull ConstraintLayout llMembership, @NonNull LinearLayout llPeriodLength,
      @NonNull LinearLayout llThird, @NonNull ProfileThirdView profileFacebook,
      @NonNull ProfileThirdView profileGoogle, @NonNull TextView tvAveragePeriodLength,
      @NonNull TextView tvBirth, @NonNull TextView tvCreateAccount, @NonNull TextView tvCycle,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvEmail, @NonNull TextView tvLogOut,
      @NonNull TextView tvMembership, @NonNull TextView tvMembershipDiscount,
      @NonNull TextView tvMembershipTip, @NonNull TextView tvName, @NonNull TextView tvSub2,
      @NonNull TextView tvTipText, @NonNull View vGap, @NonNull View vLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fl = fl;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivMembershipIcon = ivMembershipIcon;
    this.llBirth = llBirth;
    this.llCheckEmail = llCheckEmail;
    this.llCycle = llCycle;
    this.llHeader = llHeader;
    this.llInfo = llInfo;
    this.llMembership = llMembership;
    this.llPeriodLength = llPeriodLength;
    this.llThird = llThird;
    this.profileFacebook = profileFacebook;
    this.profileGoogle = profileGoogle;
    this.tvAveragePeriodLength = tvAveragePeriodLength;
    this.tvBirth = tvBirth;
    this.tvCreateAccount = tvCreateAccount;
    this.tvCycle = tvCycle;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvEmail = tvEmail;
    this.tvLogOut = tvLogOut;
    this.tvMembership = tvMembership;
    this.tvMembershipDiscount = tvMembershipDiscount;
    this.tvMembershipTip = tvMembershipTip;
    this.tvName = tvName;
    this.tvSub2 = tvSub2;
    this.tvTipText = tvTipText;
    this.vGap = vGap;
    this.vLine = vLine;
  }

  /**
   * Returns the same LinearLayout instance that was handed to bind, not a copy or new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the result is a detached tree whose root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ProfileActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root receives layout params suited to it, but attach is
    // always false here. LayoutInflater.inflate returns the parent rather than the inflated view
    // when attaching, and this call needs the inflated view to bind.
    View root = inflater.inflate(R.layout.profile_act, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first child that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, so only a complete
    // set reaches the return. Because lookups run in the order listed, if both iv_back and tv_name
    // were absent, the error would name iv_back.
    missingId: {
      id = R.id.cl_content;
      // Searches the descendants of the root for this id and returns null when no view has it.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AutoMirroredImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_membership_icon;
      ImageView ivMembershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipIcon == null) {
        break missingId;
      }

      id = R.id.ll_birth;
      LinearLayout llBirth = ViewBindings.findChildViewById(rootView, id);
      if (llBirth == null) {
        break missingId;
      }

      id = R.id.ll_check_email;
      LinearLayout llCheckEmail = ViewBindings.findChildViewById(rootView, id);
      if (llCheckEmail == null) {
        break missingId;
      }

      id = R.id.ll_cycle;
      LinearLayout llCycle = ViewBindings.findChildViewById(rootView, id);
      if (llCycle == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_membership;
      // The lookup's result type follows the declared variable, here ConstraintLayout, which
      // matches the field type.
      ConstraintLayout llMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMembership == null) {
        break missingId;
      }

      id = R.id.ll_period_length;
      LinearLayout llPeriodLength = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodLength == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.profile_facebook;
      ProfileThirdView profileFacebook = ViewBindings.findChildViewById(rootView, id);
      if (profileFacebook == null) {
        break missingId;
      }

      id = R.id.profile_google;
      ProfileThirdView profileGoogle = ViewBindings.findChildViewById(rootView, id);
      if (profileGoogle == null) {
        break missingId;
      }

      id = R.id.tv_average_period_length;
      TextView tvAveragePeriodLength = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePeriodLength == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_create_account;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_membership;
      TextView tvMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvMembership == null) {
        break missingId;
      }

      id = R.id.tv_membership_discount;
      TextView tvMembershipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipDiscount == null) {
        break missingId;
      }

      id = R.id.tv_membership_tip;
      TextView tvMembershipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub2;
      TextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.v_gap;
      View vGap = ViewBindings.findChildViewById(rootView, id);
      if (vGap == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Last lookup in the sequence; if it succeeds, every earlier child has been found as well.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point. A root of another type therefore
      // fails with ClassCastException, and only after all 30 children have been found.
      return new ProfileActBinding((LinearLayout) rootView, clContent, fl, ivBack, ivHeader,
          ivMembershipIcon, llBirth, llCheckEmail, llCycle, llHeader, llInfo, llMembership,
          llPeriodLength, llThird, profileFacebook, profileGoogle, tvAveragePeriodLength, tvBirth,
          tvCreateAccount, tvCycle, tvDeleteAccount, tvEmail, tvLogOut, tvMembership,
          tvMembershipDiscount, tvMembershipTip, tvName, tvSub2, tvTipText, vGap, vLine);
    }
    // getResourceName gives the full package:type/entry form. For example, when v_line is absent,
    // the message ends in the app's package name followed by ":id/v_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
