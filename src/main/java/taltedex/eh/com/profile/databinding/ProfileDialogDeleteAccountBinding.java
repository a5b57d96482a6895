/*
 * Holds typed references to a layout whose root is a FrameLayout and to seven of its descendants:
 * an edit field, a library RLinearLayout, a library RTextView and four TextViews. inflate builds
 * the tree and passes the root to bind. bind finds each child by ID, stops at the first one
 * missing, and otherwise hands all of them to the private constructor, so no binding ever has an
 * absent view.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatEditText. A view with ID et_text of an unrelated class makes bind fail with
   * ClassCastException when the lookup result is assigned, not with the missing-view error.
   */
  @NonNull
  public final AppCompatEditText etText;

  /**
   * RLinearLayout and RTextView come from the com.ruffian widget library. The binding only stores
   * them and styles nothing itself.
   */
  @NonNull
  public final RLinearLayout llRegisterType;

  @NonNull
  public final RTextView tvContinue;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, after every argument has been checked for null.
   */
  private ProfileDialogDeleteAccountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etText, @NonNull RLinearLayout llRegisterType,
      @NonNull RTextView tvContinue, @NonNull TextView tvEmail, @NonNull TextView tvLoginType,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.llRegisterType = llRegisterType;
    this.tvContinue = tvContinue;
    this.tvEmail = tvEmail;
    this.tvLoginType = tvLoginType;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Passing attachToParent true with a null
   * parent fails at addView, so attaching requires a parent.
   */
  @NonNull
  public static ProfileDialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so only the first missing ID is reported. For example, if
   * tv_email and tv_title are both absent, the message names tv_email.
   */
  @NonNull
  public static ProfileDialogDeleteAccountBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = ProfileResourceIds.id.et_text;
      AppCompatEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.ll_register_type;
      RLinearLayout llRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterType == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_continue;
      RTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new ProfileDialogDeleteAccountBinding((FrameLayout) rootView, etText, llRegisterType,
          tvContinue, tvEmail, tvLoginType, tvText, tvTitle);
    }
    // id still holds the ID whose lookup returned null, because each lookup assigns id just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
