/*
 * Binds the home_video_dislike_other_dialog layout, an RLinearLayout root holding a close
 * ImageView. bind searches for iv_close only and sets ll to the root by casting, so ll and getRoot
 * share one instance. Callers get an instance through inflate, which builds the tree and then
 * calls bind.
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
public final class HomeVideoDislikeOtherDialogBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Found by id iv_close; bind throws if the layout lacks it.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RLinearLayout ll;

  private HomeVideoDislikeOtherDialogBinding(@NonNull RLinearLayout rootView,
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
  public static HomeVideoDislikeOtherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoDislikeOtherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the optional addView below is the one place the root
    // joins parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_video_dislike_other_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoDislikeOtherDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup; throws ClassCastException if the root
      // is not an RLinearLayout.
      RLinearLayout ll = (RLinearLayout) rootView;

      return new HomeVideoDislikeOtherDialogBinding((RLinearLayout) rootView, ivClose, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
