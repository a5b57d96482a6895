/*
 * Binds the home_video_dislike_other_dialog_hor layout, an RLinearLayout root with a close
 * ImageView, to typed fields. As in the other dialog bindings, bind finds iv_close by id and
 * reuses the root for ll. A returned instance therefore has both fields set, and ll is the same
 * object getRoot returns.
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
public final class HomeVideoDislikeOtherDialogHorBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same reference as ll.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RLinearLayout ll;

  private HomeVideoDislikeOtherDialogHorBinding(@NonNull RLinearLayout rootView,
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
  public static HomeVideoDislikeOtherDialogHorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoDislikeOtherDialogHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching. When attachToParent is true, the
    // addView below attaches the root, and a null parent then throws.
    View root = inflater.inflate(AppResources.layout.home_video_dislike_other_dialog_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoDislikeOtherDialogHorBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // The only way out of this block without returning is a missing iv_close, with id left at that
    // resource for the message.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      RLinearLayout ll = (RLinearLayout) rootView;

      return new HomeVideoDislikeOtherDialogHorBinding((RLinearLayout) rootView, ivClose, ll);
    }
    // getResourceName turns the id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
