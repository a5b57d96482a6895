/*
 * Binds three child views of the dialog_verification_code layout, under a LinearLayout root, to
 * final fields: a MyEditTextView, a close image and a confirm RTextView. inflate creates the views
 * and bind checks all three ids, throwing if any one is missing.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.profile.view.login.v.MyEditTextView;

public final class DialogVerificationCodeBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final MyEditTextView et;

  public final ImageView ivClose;

  public final RTextView tvConfirm;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private DialogVerificationCodeBinding(LinearLayout rootView, MyEditTextView et, ImageView ivClose,
      RTextView tvConfirm) {
    this.rootView = rootView;
    this.et = et;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
  }

  public static DialogVerificationCodeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in the order et, iv_close, tv_confirm, and the first null ends the block with
    // that id still held for the message.
    missingId: {
      id = AppResources.id.et;
      MyEditTextView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new DialogVerificationCodeBinding((LinearLayout) rootView, et, ivClose, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogVerificationCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind; it is attached afterwards
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.dialog_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
