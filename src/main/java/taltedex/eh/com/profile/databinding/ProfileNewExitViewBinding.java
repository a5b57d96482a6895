/*
 * Gives typed access to the five child views of the profile_new_exit_view layout, whose root is a
 * LinearLayout. Either inflate builds the tree and passes it to bind, or a caller hands bind a
 * tree it already has. bind looks up each child by ID in a fixed order and constructs an instance
 * only once all five are found, so no public field is ever null. getRoot returns the root view
 * that bind received.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileNewExitViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivEditCancel;

  public final ImageView ivErrRight;

  public final TextView showEditTextErr;

  public final EditText signInTextView;

  public final LinearLayout textViewLinear;

  private ProfileNewExitViewBinding(LinearLayout rootView, ImageView ivEditCancel,
      ImageView ivErrRight, TextView showEditTextErr, EditText signInTextView,
      LinearLayout textViewLinear) {
    this.rootView = rootView;
    this.ivEditCancel = ivEditCancel;
    this.ivErrRight = ivErrRight;
    this.showEditTextErr = showEditTextErr;
    this.signInTextView = signInTextView;
    this.textViewLinear = textViewLinear;
  }

  public static ProfileNewExitViewBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID it searched
    // for, so the code after the block reports exactly the first missing child.
    missingId: {
      id = ProfileResourceIds.id.iv_edit_cancel;;
      ImageView ivEditCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditCancel == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.iv_err_right;;
      ImageView ivErrRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivErrRight == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.show_edit_text_err;;
      TextView showEditTextErr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showEditTextErr == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.signIn_text_view;;
      EditText signInTextView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.text_view_linear;;
      LinearLayout textViewLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textViewLinear == null) {
        break missingId;
      }
      // Casting to LinearLayout assumes the layout's root is one; any other root type fails here
      // with ClassCastException, not the missing-view error.
      return new ProfileNewExitViewBinding((LinearLayout) rootView, ivEditCancel, ivErrRight,
          showEditTextErr, signInTextView, textViewLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileNewExitViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileNewExitViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent. Attaching happens only through the addView below, and an attach request
    // with a null parent would throw there.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_new_exit_view, parent, false);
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
