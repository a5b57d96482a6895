/*
 * Wraps the profile_activity layout in an object whose public final fields hold its child views,
 * so a screen reads and updates them through fields instead of repeated id searches. inflate
 * creates the view tree and passes it to bind; bind can also be called on a tree that already
 * exists. bind looks up each required id in a fixed order and builds the object only after every
 * lookup succeeds; the first missing id stops it with a NullPointerException that names that id.
 * The root LinearLayout is held twice, privately as rootView and publicly as profileActivity, and
 * both refer to the same object.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

@SuppressWarnings("all")
public final class ProfileActivityBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and it is the same object as profileActivity.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoMirroredImageView backImg;

  @NonNull
  public final LinearLayout backLayout;

  /**
   * Declared as AppCompatTextView, while btnGoogleConnect below is a plain TextView; bind's lookup
   * result is typed to match each field, so a layout whose view is of a different class fails at
   * that lookup with a ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final AppCompatTextView btnFacebookConnect;

  /**
   * Paired with btnGoogleConnectPopup below; both are looked up as ImageView, so any ImageView
   * subclass in the layout is accepted.
   */
  @NonNull
  public final ImageView btnFacebookConnectPopup;

  @NonNull
  public final TextView btnGoogleConnect;

  @NonNull
  public final ImageView btnGoogleConnectPopup;

  @NonNull
  public final CheckBox cbPregnant;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final ImageView ivMembershipIcon;

  @NonNull
  public final LinearLayout layFirstNLastName;

  @NonNull
  public final LinearLayout llEditEmail;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llFacebookConnect;

  @NonNull
  public final LinearLayout llGoogleConnect;

  /**
   * Despite its ll prefix this field is a ConstraintLayout, and bind requires the view with id
   * ll_membership to be one.
   */
  @NonNull
  public final ConstraintLayout llMembership;

  /**
   * Required like every other field: bind fails if the layout has no view with this id, even
   * though the field may only be shown or hidden at runtime.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Not found by id: bind fills it with the root view itself, so it never triggers the missing-id
   * error and always equals getRoot().
   */
  @NonNull
  public final LinearLayout profileActivity;

  @NonNull
  public final RelativeLayout rlBirth;

  @NonNull
  public final RelativeLayout rlConfirmEmail;

  @NonNull
  public final RelativeLayout rlCycle;

  @NonNull
  public final RelativeLayout rlPeriodLength;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvFacebookConnect;

  @NonNull
  public final TextView tvGoogleConnect;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMembership;

  @NonNull
  public final TextView tvMembershipDiscount;

  @NonNull
  public final TextView tvMembershipTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriodLength;

  @NonNull
  public final TextView tvSub2;

  @NonNull
  public final TextView tvUserEmail;

  /**
   * Typed as TextView despite its v prefix, so text calls work on it directly; the layout's
   * v_confirm_your_email view must be a TextView or a subclass.
   */
  @NonNull
  public final TextView vConfirmYourEmail;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Private so that only bind creates instances, after it has checked every argument; the argument
   * list follows the field order, and rootView and profileActivity receive the same object.
   */
  private ProfileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AutoMirroredImageView backImg, @NonNull LinearLayout backLayout,
      @NonNull AppCompatTextView btnFacebookConnect, @NonNull ImageView btnFacebookConnectPopup,
      @NonNull TextView btnGoogleConnect, @NonNull ImageView btnGoogleConnectPopup,
      @NonNull CheckBox cbPregnant, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull CircleImageView ivIcon, @NonNull ImageView ivMembershipIcon,
      @NonNull LinearLayout layFirstNLastName, @NonNull LinearLayout llEditEmail,
      @NonNull LinearLayout llEditName, @NonNull LinearLayout llFacebookConnect,
      @NonNull LinearLayout llGoogleConnect, @NonNull ConstraintLayout llMembership,
      @NonNull FrameLayout loadingLayout, @NonNull LinearLayout profileActivity,
      @NonNull RelativeLayout rlBirth, @NonNull RelativeLayout rlConfirmEmail,
      @NonNull RelativeLayout rlCycle, @NonNull RelativeLayout rlPeriodLength,
      @NonNull RelativeLayout topBar, @NonNull TextView tvBirth,
      @NonNull TextView tvCreateAccount, @NonNull TextView tvCycle,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvFacebookConnect,
      @NonNull TextView tvGoogleConnect, @NonNull TextView tvLogout,
      @NonNull TextView tvMembership, @NonNull TextView tvMembershipDiscount,
      @NonNull TextView tvMembershipTip, @NonNull TextView tvName, @NonNull TextView tvPeriodLength,
      @NonNull TextView tvSub2, @NonNull TextView tvUserEmail,
      @NonNull TextView vConfirmYourEmail, @NonNull View vLine) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.backLayout = backLayout;
    this.btnFacebookConnect = btnFacebookConnect;
    this.btnFacebookConnectPopup = btnFacebookConnectPopup;
    this.btnGoogleConnect = btnGoogleConnect;
    this.btnGoogleConnectPopup = btnGoogleConnectPopup;
    this.cbPregnant = cbPregnant;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.ivIcon = ivIcon;
    this.ivMembershipIcon = ivMembershipIcon;
    this.layFirstNLastName = layFirstNLastName;
    this.llEditEmail = llEditEmail;
    this.llEditName = llEditName;
    this.llFacebookConnect = llFacebookConnect;
    this.llGoogleConnect = llGoogleConnect;
    this.llMembership = llMembership;
    this.loadingLayout = loadingLayout;
    this.profileActivity = profileActivity;
    this.rlBirth = rlBirth;
    this.rlConfirmEmail = rlConfirmEmail;
    this.rlCycle = rlCycle;
    this.rlPeriodLength = rlPeriodLength;
    this.topBar = topBar;
    this.tvBirth = tvBirth;
    this.tvCreateAccount = tvCreateAccount;
    this.tvCycle = tvCycle;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvFacebookConnect = tvFacebookConnect;
    this.tvGoogleConnect = tvGoogleConnect;
    this.tvLogout = tvLogout;
    this.tvMembership = tvMembership;
    this.tvMembershipDiscount = tvMembershipDiscount;
    this.tvMembershipTip = tvMembershipTip;
    this.tvName = tvName;
    this.tvPeriodLength = tvPeriodLength;
    this.tvSub2 = tvSub2;
    this.tvUserEmail = tvUserEmail;
    this.vConfirmYourEmail = vConfirmYourEmail;
    this.vLine = vLine;
  }

  /**
   * Returns the stored root each time; pass this to the host screen when attaching the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment; the root returns
   * detached and without container layout parameters.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate forms end in bind, so a layout missing a required id fails at inflation time
   * rather than when a field is first used.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself since false is passed; parent, when non-null,
    // still provides layout parameters for the root.
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    // When attachToParent is true, parent must not be null, as addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout; the ids are searched under rootView, and a
   * missing one ends the method with a NullPointerException instead of a partly filled object.
   */
  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets every failed check jump to the same reporting code below; only the
    // final return leaves the block normally.
    missingId: {
      // Each step first assigns id and then searches, so on a break id still holds the id that was
      // just missed, which the reporting code below relies on.
      id = R.id.back_img;
      AutoMirroredImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btn_facebook_connect;
      AppCompatTextView btnFacebookConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookConnect == null) {
        break missingId;
      }

      id = R.id.btn_facebook_connect_popup;
      ImageView btnFacebookConnectPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookConnectPopup == null) {
        break missingId;
      }

      id = R.id.btn_google_connect;
      TextView btnGoogleConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleConnect == null) {
        break missingId;
      }

      id = R.id.btn_google_connect_popup;
      ImageView btnGoogleConnectPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleConnectPopup == null) {
        break missingId;
      }

      id = R.id.cb_pregnant;
      CheckBox cbPregnant = ViewBindings.findChildViewById(rootView, id);
      if (cbPregnant == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_membership_icon;
      ImageView ivMembershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipIcon == null) {
        break missingId;
      }

      id = R.id.lay_first_n_last_name;
      LinearLayout layFirstNLastName = ViewBindings.findChildViewById(rootView, id);
      if (layFirstNLastName == null) {
        break missingId;
      }

      id = R.id.ll_edit_email;
      LinearLayout llEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEditEmail == null) {
        break missingId;
      }

      id = R.id.ll_edit_name;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.ll_facebook_connect;
      LinearLayout llFacebookConnect = ViewBindings.findChildViewById(rootView, id);
      if (llFacebookConnect == null) {
        break missingId;
      }

      id = R.id.ll_google_connect;
      LinearLayout llGoogleConnect = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleConnect == null) {
        break missingId;
      }

      id = R.id.ll_membership;
      ConstraintLayout llMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMembership == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root is cast here instead of searched for; this runs only after the lookups above
      // pass, so a layout missing back_img with a non-LinearLayout root reports the missing id,
      // not a ClassCastException.
      LinearLayout profileActivity = (LinearLayout) rootView;

      // Lookups resume after the cast; the order here decides which id is reported when several
      // are missing, for example rl_cycle before tv_logout.
      id = R.id.rl_birth;
      RelativeLayout rlBirth = ViewBindings.findChildViewById(rootView, id);
      if (rlBirth == null) {
        break missingId;
      }

      id = R.id.rl_confirm_email;
      RelativeLayout rlConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirmEmail == null) {
        break missingId;
      }

      id = R.id.rl_cycle;
      RelativeLayout rlCycle = ViewBindings.findChildViewById(rootView, id);
      if (rlCycle == null) {
        break missingId;
      }

      id = R.id.rl_period_length;
      RelativeLayout rlPeriodLength = ViewBindings.findChildViewById(rootView, id);
      if (rlPeriodLength == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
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

      id = R.id.tv_facebook_connect;
      TextView tvFacebookConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookConnect == null) {
        break missingId;
      }

      id = R.id.tv_google_connect;
      TextView tvGoogleConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleConnect == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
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

      id = R.id.tv_period_length;
      TextView tvPeriodLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLength == null) {
        break missingId;
      }

      id = R.id.tv_sub2;
      TextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2 == null) {
        break missingId;
      }

      id = R.id.tv_user_email;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      // The lookup's type follows the field, so a v_confirm_your_email view that is not a TextView
      // fails here with a ClassCastException.
      id = R.id.v_confirm_your_email;
      TextView vConfirmYourEmail = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmYourEmail == null) {
        break missingId;
      }

      // Last lookup; when this passes, every id has been found and the object is built below.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as
      // profileActivity, so both fields share one view.
      return new ProfileActivityBinding((LinearLayout) rootView, backImg, backLayout,
          btnFacebookConnect, btnFacebookConnectPopup, btnGoogleConnect, btnGoogleConnectPopup,
          cbPregnant, etFirstName, etLastName, ivIcon, ivMembershipIcon, layFirstNLastName,
          llEditEmail, llEditName, llFacebookConnect, llGoogleConnect, llMembership, loadingLayout,
          profileActivity, rlBirth, rlConfirmEmail, rlCycle, rlPeriodLength, topBar, tvBirth,
          tvCreateAccount, tvCycle, tvDeleteAccount, tvFacebookConnect, tvGoogleConnect, tvLogout,
          tvMembership, tvMembershipDiscount, tvMembershipTip, tvName, tvPeriodLength, tvSub2,
          tvUserEmail, vConfirmYourEmail, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable resource name in place of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches this message; the ones after it in the order are never
    // checked, so fixing one may expose another on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
