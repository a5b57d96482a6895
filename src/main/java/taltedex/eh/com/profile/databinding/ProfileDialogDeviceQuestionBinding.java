/*
 * Holds typed references to a layout rooted at a FrameLayout, with a button-like TextView, close
 * and picture images, and title and description texts. inflate creates the tree from the layout
 * resource and passes it to bind. bind resolves the five children by ID and builds the binding
 * only if all are found; otherwise it throws with the name of the first missing one. Fields are
 * final and never change after construction.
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

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDialogDeviceQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView, not a Button. Any click handling is attached by whoever holds the binding.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, and it passes only non-null views.
   */
  private ProfileDialogDeviceQuestionBinding(@NonNull FrameLayout rootView, @NonNull TextView btn,
      @NonNull ImageView ivClose, @NonNull ImageView ivPic, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogDeviceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached. With attachToParent true it is added to parent
   * afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static ProfileDialogDeviceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_dialog_device_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout and must contain all five IDs as descendants. The root's own ID
   * is not searched.
   */
  @NonNull
  public static ProfileDialogDeviceQuestionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = ProfileResourceIds.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new ProfileDialogDeviceQuestionBinding((FrameLayout) rootView, btn, ivClose, ivPic,
          tvDesc, tvTitle);
    }
    // Example: with btn, iv_close and iv_pic present but tv_desc absent, id holds tv_desc's ID,
    // and the message names tv_desc even if tv_title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
