/*
 * Holds typed references to the views of the login method layout, whose root is a
 * ConstraintLayout. Creation always runs through bind, either directly on an inflated view or via
 * the inflate overloads, which inflate profile_login_method_act first. bind resolves seventeen
 * children in a fixed order and returns only when all are present, so every public field is
 * non-null afterwards. The instance carries no state beyond these final references and the root
 * returned by getRoot.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ProfileLoginMethodActBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout before storing it here, so binding a root
   * of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final AutoMirroredImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A Guideline is still a View found by id like the others, so a layout without line1 fails
   * binding just as a missing text view would.
   */
  @NonNull
  public final Guideline line1;

  @NonNull
  public final LinearLayout llGuest;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final RecyclerView rvThird;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGuest;

  @NonNull
  public final TextView tvGuestTip;

  @NonNull
  public final TextView tvLaseAccess;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View; bind stores the looked-up view without a cast, so any view class under
   * v_space is accepted.
   */
  @NonNull
  public final View vSpace;

  @NonNull
  public final View vStatus;

  /**
   * Private; the only caller is bind, which passes the root cast to ConstraintLayout and the
   * seventeen children in declaration order.
   */
  private ProfileLoginMethodActBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTop, @NonNull AutoMirroredImageView ivBack, @NonNull ImageView ivIcon,
      @NonNull Guideline line1, @NonNull LinearLayout llGuest, @NonNull LinearLayout llPage,
      @NonNull RecyclerView rvThird, @NonNull TextView tvDesc, @NonNull TextView tvGuest,
      @NonNull TextView tvGuestTip, @NonNull TextView tvLaseAccess, @NonNull TextView tvLogin,
      @NonNull TextView tvOtherLogin, @NonNull TextView tvPp, @NonNull TextView tvTitle,
      @NonNull View vSpace, @NonNull View vStatus) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.line1 = line1;
    this.llGuest = llGuest;
    this.llPage = llPage;
    this.rvThird = rvThird;
    this.tvDesc = tvDesc;
    this.tvGuest = tvGuest;
    this.tvGuestTip = tvGuestTip;
    this.tvLaseAccess = tvLaseAccess;
    this.tvLogin = tvLogin;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPp = tvPp;
    this.tvTitle = tvTitle;
    this.vSpace = vSpace;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoginMethodActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoginMethodActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; attaching happens separately
    // below so that bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_login_method_act, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoginMethodActBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    // Each null lookup breaks to the code after this block with id set to the child that was
    // missing; only a complete set reaches the return. With rv_third and tv_pp both absent,
    // rv_third is reported because it is looked up first.
    missingId: {
      id = ProfileResourceIds.id.fl_top;
      FrameLayout flTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_back;
      AutoMirroredImageView ivBack = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_icon;
      // Each cast assumes the layout declares the expected class for that id; a view of an
      // unrelated class throws ClassCastException rather than the missing-view error.
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.line1;
      Guideline line1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_guest;
      LinearLayout llGuest = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGuest == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_page;
      LinearLayout llPage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.rv_third;
      RecyclerView rvThird = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvThird == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_guest;
      TextView tvGuest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuest == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_guest_tip;
      TextView tvGuestTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuestTip == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_lase_access;
      TextView tvLaseAccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLaseAccess == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_login;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_other_login;
      TextView tvOtherLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_pp;
      TextView tvPp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.v_space;
      // Unlike the typed lookups above, no cast is applied, so only absence can fail this step.
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.v_status;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups succeed, so a root of the wrong class
      // is reported only when every child is present.
      return new ProfileLoginMethodActBinding((ConstraintLayout) rootView, flTop, ivBack, ivIcon,
          line1, llGuest, llPage, rvThird, tvDesc, tvGuest, tvGuestTip, tvLaseAccess, tvLogin,
          tvOtherLogin, tvPp, tvTitle, vSpace, vStatus);
    }
    // Reached only through a break. The message carries the resource name, not the number, e.g.
    // ending in id/tv_guest_tip when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
