/*
 * Holds typed references to a layout rooted at a library RLinearLayout, with a close image, two
 * library RTextViews and three TextViews. inflate creates the tree from the layout resource and
 * passes it to bind. bind looks up the six children in order and builds the binding only when all
 * exist, so every field is non-null; otherwise it throws naming the first missing ID.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileEmailSendSuccessBinding implements ViewBinding {
  /**
   * An RLinearLayout, not a FrameLayout; getRoot and the cast in bind both rely on the layout's
   * root being that class.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final TextView tvEmail;

  /**
   * tvOpenEmailApp and tvTime are RTextView, while tvChangeEmail, tvEmail and tvTip are plain
   * TextView. Each lookup's assignment enforces these types.
   */
  @NonNull
  public final RTextView tvOpenEmailApp;

  @NonNull
  public final RTextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is its only caller and passes non-null views only.
   */
  private ProfileEmailSendSuccessBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvChangeEmail, @NonNull TextView tvEmail,
      @NonNull RTextView tvOpenEmailApp, @NonNull RTextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvChangeEmail = tvChangeEmail;
    this.tvEmail = tvEmail;
    this.tvOpenEmailApp = tvOpenEmailApp;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEmailSendSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and, when requested, added with addView. That path requires a
   * non-null parent.
   */
  @NonNull
  public static ProfileEmailSendSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_email_send_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires an RLinearLayout root with all six IDs below it. When several are missing, the order
   * iv_close, tv_change_email, tv_email, tv_open_email_app, tv_time, tv_tip decides which one is
   * reported.
   */
  @NonNull
  public static ProfileEmailSendSuccessBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = ProfileResourceIds.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_change_email;
      TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_open_email_app;
      RTextView tvOpenEmailApp = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenEmailApp == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_time;
      RTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after six successful lookups. A root of any class other than RLinearLayout or
      // a subclass throws ClassCastException.
      return new ProfileEmailSendSuccessBinding((RLinearLayout) rootView, ivClose, tvChangeEmail,
          tvEmail, tvOpenEmailApp, tvTime, tvTip);
    }
    // Example: if only tv_time is absent, the first four lookups pass, id holds tv_time's ID, and
    // the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
