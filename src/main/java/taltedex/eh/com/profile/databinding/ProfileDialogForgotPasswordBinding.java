/*
 * Holds typed references to a layout rooted at a FrameLayout: an AppCompatEditText, a close image,
 * two library RTextViews and a TextView. inflate builds the tree and forwards the root to bind.
 * bind looks up the five children in order and builds the binding only when all exist, throwing
 * with the first missing ID otherwise. The binding stores references only; it adds no listeners,
 * text or validation.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDialogForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final ImageView ivClose;

  /**
   * tvCancel and tvSend are RTextView, while tvErrorTip is a plain TextView. A layout that
   * declares different classes under these IDs fails in bind with ClassCastException on
   * assignment.
   */
  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final RTextView tvSend;

  /**
   * Only bind calls this, after null-checking every view.
   */
  private ProfileDialogForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etText, @NonNull ImageView ivClose, @NonNull RTextView tvCancel,
      @NonNull TextView tvErrorTip, @NonNull RTextView tvSend) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvErrorTip = tvErrorTip;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; attaching happens through addView, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static ProfileDialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root whose descendants carry all five IDs. Lookups run in field order
   * starting with et_text, which decides which ID is reported when several are missing.
   */
  @NonNull
  public static ProfileDialogForgotPasswordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = ProfileResourceIds.id.et_text;
      AppCompatEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_send;
      RTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Only reached after all five views are found. The root cast throws ClassCastException
      // unless the layout's root is a FrameLayout.
      return new ProfileDialogForgotPasswordBinding((FrameLayout) rootView, etText, ivClose,
          tvCancel, tvErrorTip, tvSend);
    }
    // id is whatever the last lookup tried. For example, it is tv_cancel's ID when et_text and
    // iv_close were found but tv_cancel was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
