/*
 * Binds the three child views of the profile_signup_no_pass_v layout, which is inflated straight
 * into a caller-supplied parent rather than into a root of its own. Because the parent becomes the
 * binding's root, getRoot returns that parent, and there is no inflate overload without one.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.view.login.v.MyEditTextView;

public final class ProfileSignupNoPassVBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MyEditTextView etEmail;

  @NonNull
  public final TextView tvSignNoPass;

  @NonNull
  public final TextView tvSignUpPassword;

  private ProfileSignupNoPassVBinding(@NonNull View rootView, @NonNull MyEditTextView etEmail,
      @NonNull TextView tvSignNoPass, @NonNull TextView tvSignUpPassword) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.tvSignNoPass = tvSignNoPass;
    this.tvSignUpPassword = tvSignUpPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSignupNoPassVBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.profile_signup_no_pass_v, parent);
    return bind(parent);
  }

  /**
   * rootView must be the container the layout was inflated into; it is kept as a plain View with
   * no cast. Lookups stop at the first absent id, which the thrown NullPointerException names.
   */
  @NonNull
  public static ProfileSignupNoPassVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_email;
      MyEditTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tv_sign_no_pass;
      TextView tvSignNoPass = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNoPass == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_password;
      TextView tvSignUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpPassword == null) {
        break missingId;
      }

      return new ProfileSignupNoPassVBinding(rootView, etEmail, tvSignNoPass, tvSignUpPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
