/*
 * Binds the nav_header1 layout, giving typed access to eleven children of its ConstraintLayout
 * root: a nested ConstraintLayout, two ImageViews, a LinearLayout, a CircleImageView, a
 * SpecialTextView and five TextViews. Both inflate overloads end in bind, which checks the
 * children one by one in a fixed order and builds the binding only when every one is present. Any
 * absence aborts with a NullPointerException naming the first missing ID, so a caller never
 * receives a binding with a null field.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.home.widget.SpecialTextView;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

public final class NavHeader1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMembership;

  @NonNull
  public final ImageView ivDrawSetting;

  @NonNull
  public final ImageView ivMembershipIcon;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView tvCommunityProfile;

  @NonNull
  public final SpecialTextView tvCreateAccount;

  @NonNull
  public final TextView tvMembership;

  @NonNull
  public final TextView tvMembershipDiscount;

  @NonNull
  public final TextView tvMembershipTip;

  /**
   * The constructor is private, so every instance comes from bind, which has already verified that
   * each argument was found.
   */
  private NavHeader1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMembership, @NonNull ImageView ivDrawSetting,
      @NonNull ImageView ivMembershipIcon, @NonNull LinearLayout llName,
      @NonNull CircleImageView profileImage, @NonNull TextView profileName,
      @NonNull TextView tvCommunityProfile, @NonNull SpecialTextView tvCreateAccount,
      @NonNull TextView tvMembership, @NonNull TextView tvMembershipDiscount,
      @NonNull TextView tvMembershipTip) {
    this.rootView = rootView;
    this.clMembership = clMembership;
    this.ivDrawSetting = ivDrawSetting;
    this.ivMembershipIcon = ivMembershipIcon;
    this.llName = llName;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.tvCommunityProfile = tvCommunityProfile;
    this.tvCreateAccount = tvCreateAccount;
    this.tvMembership = tvMembership;
    this.tvMembershipDiscount = tvMembershipDiscount;
    this.tvMembershipTip = tvMembershipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added to it separately
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeader1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks straight to the error path
    // below, and that path runs only after a break because the success case returns from inside
    // the block.
    missingId: {
      id = R.id.cl_membership;
      // findChildViewById searches the descendants of rootView, and its generic result is assigned
      // to the declared type, so a view with this ID but an unrelated class would fail with
      // ClassCastException.
      ConstraintLayout clMembership = ViewBindings.findChildViewById(rootView, id);
      if (clMembership == null) {
        break missingId;
      }

      id = R.id.iv_draw_setting;
      ImageView ivDrawSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawSetting == null) {
        break missingId;
      }

      id = R.id.iv_membership_icon;
      ImageView ivMembershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipIcon == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.tv_community_profile;
      TextView tvCommunityProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityProfile == null) {
        break missingId;
      }

      id = R.id.tv_create_account;
      // The custom types CircleImageView and SpecialTextView are found the same way; the layout
      // must declare these classes, or subclasses of them, at their IDs for the assignments to
      // succeed.
      SpecialTextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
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

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new NavHeader1Binding((ConstraintLayout) rootView, clMembership, ivDrawSetting,
          ivMembershipIcon, llName, profileImage, profileName, tvCommunityProfile, tvCreateAccount,
          tvMembership, tvMembershipDiscount, tvMembershipTip);
    }
    // The name has the form taltedex.eh.com.ehpremomapp:id/tv_membership_tip, so the exception shows
    // which required view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
