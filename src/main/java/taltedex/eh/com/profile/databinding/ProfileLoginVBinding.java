/*
 * Binds a login layout that is merged into a caller-supplied parent, holding two MyEditTextView
 * fields and five text views. inflate adds the layout's views to parent and binds parent, so
 * getRoot returns the container the caller passed. bind can also be used on any view that already
 * contains all seven ids. Lookups run in a fixed order and the first missing id is reported in a
 * NullPointerException.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.login.v.MyEditTextView;

public final class ProfileLoginVBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind; after inflate it is the parent argument itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MyEditTextView loginEmail;

  @NonNull
  public final MyEditTextView loginPassword;

  @NonNull
  public final TextView tvForgotPsw;

  @NonNull
  public final TextView tvLaseAccess;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginNoPassword;

  @NonNull
  public final TextView tvOtherLogin;

  private ProfileLoginVBinding(@NonNull View rootView, @NonNull MyEditTextView loginEmail,
      @NonNull MyEditTextView loginPassword, @NonNull TextView tvForgotPsw,
      @NonNull TextView tvLaseAccess, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginNoPassword, @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.tvForgotPsw = tvForgotPsw;
    this.tvLaseAccess = tvLaseAccess;
    this.tvLogin = tvLogin;
    this.tvLoginNoPassword = tvLoginNoPassword;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView only has to contain the seven ids below; its own class is never checked.
   */
  @NonNull
  public static ProfileLoginVBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = ProfileResourceIds.id.login_email;
      // Cast to MyEditTextView, as is login_password below; a view of another class under these
      // ids throws ClassCastException.
      MyEditTextView loginEmail = (MyEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.login_password;
      MyEditTextView loginPassword = (MyEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_forgot_psw;
      TextView tvForgotPsw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPsw == null) {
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

      id = ProfileResourceIds.id.tv_login_no_password;
      TextView tvLoginNoPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNoPassword == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_other_login;
      TextView tvOtherLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so the constructor never receives null.
      return new ProfileLoginVBinding(rootView, loginEmail, loginPassword, tvForgotPsw, tvLaseAccess,
          tvLogin, tvLoginNoPassword, tvOtherLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileLoginVBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time; a null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent before bind runs.
    inflater.inflate(ProfileResourceIds.layout.profile_login_v, parent);
    // parent is bound as the root because the merged views are now its children; if parent lacks a
    // required id, bind throws.
    return ProfileLoginVBinding.bind(parent);
  }
}
