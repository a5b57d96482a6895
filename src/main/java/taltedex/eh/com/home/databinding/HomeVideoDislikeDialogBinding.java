/*
 * Binds a dialog layout whose root is an RLinearLayout containing a close ImageView. bind finds
 * only iv_close by id; the ll field is the root itself, cast rather than searched for, so rootView
 * and ll always refer to one object.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("all")
public final class HomeVideoDislikeDialogBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same instance as rootView, set from the cast in bind rather than by a lookup.
   */
  @NonNull
  public final RLinearLayout ll;

  private HomeVideoDislikeDialogBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RLinearLayout ll) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoDislikeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoDislikeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_video_dislike_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoDislikeDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // With a single lookup, the block exits only when iv_close is absent, and id then names it in
    // the exception.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an RLinearLayout.
      RLinearLayout ll = (RLinearLayout) rootView;

      return new HomeVideoDislikeDialogBinding((RLinearLayout) rootView, ivClose, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
