/*
 * Holds typed references to the views of the email login layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind, and callers holding an already inflated root call bind
 * directly. bind looks up every required child by id and throws if one is absent, so a returned
 * instance always has all eight fields set. After construction the object is immutable: it exposes
 * the root through getRoot and the children through public final fields.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ProfileLoginEmailActBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to LinearLayout, so binding a root
   * of any other class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoMirroredImageView ivBack;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginNoPass;

  /**
   * Typed as NestedScrollView. bind casts the view found for ll_signup to this type, so the layout
   * must keep that class for this id.
   */
  @NonNull
  public final NestedScrollView llSignup;

  @NonNull
  public final LinearLayout llSignupNoPass;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null
   * there.
   */
  private ProfileLoginEmailActBinding(@NonNull LinearLayout rootView,
      @NonNull AutoMirroredImageView ivBack, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llLoginNoPass, @NonNull NestedScrollView llSignup,
      @NonNull LinearLayout llSignupNoPass, @NonNull LinearLayout llTop, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llLogin = llLogin;
    this.llLoginNoPass = llLoginNoPass;
    this.llSignup = llSignup;
    this.llSignupNoPass = llSignupNoPass;
    this.llTop = llTop;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoginEmailActBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent, when given, only supplies layout parameters;
   * the root is then added by hand. With attachToParent true, parent must be non-null or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ProfileLoginEmailActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_login_email_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoginEmailActBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id just tried; a complete set returns from inside. If both iv_back and tv_title are
    // absent, the search stops at iv_back and that name is reported.
    missingId: {
      id = ProfileResourceIds.id.iv_back;
      AutoMirroredImageView ivBack = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_login;
      LinearLayout llLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_login_no_pass;
      LinearLayout llLoginNoPass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoginNoPass == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_signup;
      NestedScrollView llSignup = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (llSignup == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_signup_no_pass;
      LinearLayout llSignupNoPass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignupNoPass == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProfileLoginEmailActBinding((LinearLayout) rootView, ivBack, llLogin,
          llLoginNoPass, llSignup, llSignupNoPass, llTop, tvRight, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
