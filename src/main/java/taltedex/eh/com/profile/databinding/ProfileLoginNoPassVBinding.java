/*
 * Binds a layout that is merged into a caller-supplied parent rather than having its own root.
 * inflate places the layout's views inside parent and then binds parent itself, so getRoot returns
 * that parent. bind can also be called directly on any view that already contains the eight
 * required ids. There is no single-argument inflate, because the layout cannot be created without
 * a parent.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.login.v.MyEditTextView;

public final class ProfileLoginNoPassVBinding implements ViewBinding {
  /**
   * A plain View: bind stores the view it is given without a cast, and after inflate it is the
   * parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MyEditTextView etNoPassLoginEmail;

  @NonNull
  public final AppCompatTextView loginFacebook;

  @NonNull
  public final AppCompatTextView loginGoogle;

  @NonNull
  public final TextView tvLaseAccess1;

  @NonNull
  public final TextView tvLastClick;

  @NonNull
  public final TextView tvLoginNoPass;

  @NonNull
  public final TextView tvUsePassword;

  @NonNull
  public final View vLastSpace;

  private ProfileLoginNoPassVBinding(@NonNull View rootView,
      @NonNull MyEditTextView etNoPassLoginEmail, @NonNull AppCompatTextView loginFacebook,
      @NonNull AppCompatTextView loginGoogle, @NonNull TextView tvLaseAccess1,
      @NonNull TextView tvLastClick, @NonNull TextView tvLoginNoPass,
      @NonNull TextView tvUsePassword, @NonNull View vLastSpace) {
    this.rootView = rootView;
    this.etNoPassLoginEmail = etNoPassLoginEmail;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.tvLaseAccess1 = tvLaseAccess1;
    this.tvLastClick = tvLastClick;
    this.tvLoginNoPass = tvLoginNoPass;
    this.tvUsePassword = tvUsePassword;
    this.vLastSpace = vLastSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No cast is applied to rootView, so any view that holds all eight ids among its descendants can
   * be bound.
   */
  @NonNull
  public static ProfileLoginNoPassVBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = ProfileResourceIds.id.et_no_pass_login_email;
      // Cast to MyEditTextView; a different class under this id throws ClassCastException instead
      // of the missing-view error.
      MyEditTextView etNoPassLoginEmail = (MyEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (etNoPassLoginEmail == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.login_facebook;
      AppCompatTextView loginFacebook = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginFacebook == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.login_google;
      AppCompatTextView loginGoogle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_lase_access1;
      TextView tvLaseAccess1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLaseAccess1 == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_last_click;
      TextView tvLastClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastClick == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_login_no_pass;
      TextView tvLoginNoPass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNoPass == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_use_password;
      TextView tvUsePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsePassword == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.v_last_space;
      // Stored as a plain View, so only absence of v_last_space can fail here.
      View vLastSpace = ViewBindings.findChildViewById(rootView, id);
      if (vLastSpace == null) {
        break missingId;
      }

      return new ProfileLoginNoPassVBinding(rootView, etNoPassLoginEmail, loginFacebook, loginGoogle,
          tvLaseAccess1, tvLastClick, tvLoginNoPass, tvUsePassword, vLastSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required: the layout's views are added to it directly and it becomes the binding's
   * root.
   */
  @NonNull
  public static ProfileLoginNoPassVBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check is what rejects a null
    // parent, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are parent's
    // children before bind searches them.
    inflater.inflate(ProfileResourceIds.layout.profile_login_no_pass_v, parent);
    // Binds parent, not the inflated result, because the merged views have no root of their own;
    // the lookup then fails if parent lacks any required id.
    return ProfileLoginNoPassVBinding.bind(parent);
  }
}
