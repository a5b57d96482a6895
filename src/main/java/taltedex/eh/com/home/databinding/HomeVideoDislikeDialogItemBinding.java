/*
 * Wraps a layout made of one RTextView, used as both the root and the text field. bind does no
 * child lookup: it rejects null, then casts.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("all")
public final class HomeVideoDislikeDialogItemBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RTextView text;

  private HomeVideoDislikeDialogItemBinding(@NonNull RTextView rootView, @NonNull RTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoDislikeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoDislikeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_video_dislike_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoDislikeDialogItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is an RTextView.
    RTextView text = (RTextView) rootView;

    return new HomeVideoDislikeDialogItemBinding((RTextView) rootView, text);
  }
}
