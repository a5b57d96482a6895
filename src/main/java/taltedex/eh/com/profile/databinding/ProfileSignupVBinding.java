/*
 * Binds the four MyEditTextView inputs and two TextViews of the profile_signup_v layout, which is
 * inflated directly into a required parent. The parent then serves as the root, so getRoot returns
 * the caller's own container. bind searches that container for the six ids in a fixed order and
 * throws on the first one absent.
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

public final class ProfileSignupVBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MyEditTextView signupEmail;

  @NonNull
  public final MyEditTextView signupFirstName;

  @NonNull
  public final MyEditTextView signupLaseName;

  @NonNull
  public final MyEditTextView signupPassword;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSignUpNoPassword;

  private ProfileSignupVBinding(@NonNull View rootView, @NonNull MyEditTextView signupEmail,
      @NonNull MyEditTextView signupFirstName, @NonNull MyEditTextView signupLaseName,
      @NonNull MyEditTextView signupPassword, @NonNull TextView tvSignUp,
      @NonNull TextView tvSignUpNoPassword) {
    this.rootView = rootView;
    this.signupEmail = signupEmail;
    this.signupFirstName = signupFirstName;
    this.signupLaseName = signupLaseName;
    this.signupPassword = signupPassword;
    this.tvSignUp = tvSignUp;
    this.tvSignUpNoPassword = tvSignUpNoPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSignupVBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.profile_signup_v, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileSignupVBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that was not found. For
    // example, a missing signup_password leaves id equal to R.id.signup_password after the first
    // three checks have passed.
    int id;
    missingId: {
      id = R.id.signup_email;
      MyEditTextView signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = R.id.signup_first_name;
      MyEditTextView signupFirstName = ViewBindings.findChildViewById(rootView, id);
      if (signupFirstName == null) {
        break missingId;
      }

      id = R.id.signup_lase_name;
      MyEditTextView signupLaseName = ViewBindings.findChildViewById(rootView, id);
      if (signupLaseName == null) {
        break missingId;
      }

      id = R.id.signup_password;
      MyEditTextView signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_no_password;
      TextView tvSignUpNoPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpNoPassword == null) {
        break missingId;
      }

      return new ProfileSignupVBinding(rootView, signupEmail, signupFirstName, signupLaseName,
          signupPassword, tvSignUp, tvSignUpNoPassword);
    }
    // getResourceName turns the int id into its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
