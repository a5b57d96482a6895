/*
 * Binds the home_video_dislike_dialog_hor layout, rooted at an RLinearLayout, to its close
 * ImageView and to the root. bind looks up iv_close alone. ll is obtained by casting the root, so
 * it and getRoot return the same object. Field types and the lookup match
 * HomeVideoDislikeDialogBinding.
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
public final class HomeVideoDislikeDialogHorBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not looked up: bind assigns it the root cast to RLinearLayout.
   */
  @NonNull
  public final RLinearLayout ll;

  private HomeVideoDislikeDialogHorBinding(@NonNull RLinearLayout rootView,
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
  public static HomeVideoDislikeDialogHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoDislikeDialogHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(AppResources.layout.home_video_dislike_dialog_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoDislikeDialogHorBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // Breaks out only when iv_close cannot be found under the root, leaving id set for the error
    // message.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an RLinearLayout, before the constructor call
      // repeats the same cast.
      RLinearLayout ll = (RLinearLayout) rootView;

      return new HomeVideoDislikeDialogHorBinding((RLinearLayout) rootView, ivClose, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
