/*
 * Gives typed access to a dialog layout's reason edit field and OK text view. inflate places the
 * layout's content directly inside the supplied parent and then binds that parent, so the parent
 * itself is what getRoot returns; bind can also be called alone on any view that already contains
 * both children.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeVideoDislikeOtherDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final REditText etReason;

  @NonNull
  public final RTextView tvOk;

  private HomeVideoDislikeOtherDialogLayoutBinding(@NonNull View rootView,
      @NonNull REditText etReason, @NonNull RTextView tvOk) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoDislikeOtherDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the exception below names that exact view; et_reason is checked before tv_ok.
    missingId: {
      id = AppResources.id.et_reason;
      REditText etReason = (REditText) ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = AppResources.id.tv_ok;
      RTextView tvOk = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new HomeVideoDislikeOtherDialogLayoutBinding(rootView, etReason, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeVideoDislikeOtherDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout's content has nowhere else to
    // go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated content to parent, so the parent, not a separate new
    // root, is what gets bound.
    inflater.inflate(AppResources.layout.home_video_dislike_other_dialog_layout, parent);
    return HomeVideoDislikeOtherDialogLayoutBinding.bind(parent);
  }
}
