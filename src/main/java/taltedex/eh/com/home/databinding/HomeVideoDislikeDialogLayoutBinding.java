/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. inflate requires that parent, adds the layout's views to it
 * and then binds the parent. bind looks up the RecyclerView rv and the RTextView tv_ok beneath it.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("all")
public final class HomeVideoDislikeDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container the caller supplied, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RTextView tvOk;

  private HomeVideoDislikeDialogLayoutBinding(@NonNull View rootView, @NonNull RecyclerView rv,
      @NonNull RTextView tvOk) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoDislikeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent.
    inflater.inflate(AppResources.layout.home_video_dislike_dialog_layout, parent);
    // Binding parent rather than an inflated root means the lookups search everything under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static HomeVideoDislikeDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // Exits early with id set to rv or tv_ok, whichever is missing first.
    missingId: {
      id = AppResources.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = AppResources.id.tv_ok;
      RTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // No cast is needed, since rootView is stored as a plain View.
      return new HomeVideoDislikeDialogLayoutBinding(rootView, rv, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
