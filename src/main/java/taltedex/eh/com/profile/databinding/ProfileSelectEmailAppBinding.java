/*
 * Binds the email app picker layout: an RLinearLayout root with a close view and a RecyclerView.
 * inflate builds the tree and passes it to bind. bind looks up both children by id, iv_close
 * before rv, and throws NullPointerException naming the first one missing.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileSelectEmailAppBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Typed as RTextView because bind casts the view with id iv_close to that class; any other class
   * there throws ClassCastException.
   */
  @NonNull
  public final RTextView ivClose;

  @NonNull
  public final RecyclerView rv;

  private ProfileSelectEmailAppBinding(@NonNull RLinearLayout rootView, @NonNull RTextView ivClose,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectEmailAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectEmailAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching happens below when requested.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_select_email_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectEmailAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ProfileResourceIds.id.iv_close;
      RTextView ivClose = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be an RLinearLayout.
      return new ProfileSelectEmailAppBinding((RLinearLayout) rootView, ivClose, rv);
    }
    // Reached with id holding iv_close or rv, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
