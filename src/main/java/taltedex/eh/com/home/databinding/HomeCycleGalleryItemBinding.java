/*
 * Gives typed access to the image and text child views of the home_cycle_gallery_item layout.
 * inflate builds the tree and passes its root to bind, which finds both children by id before the
 * private constructor stores them. If either is missing, binding stops with an exception that
 * names the first id not found.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

public final class HomeCycleGalleryItemBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivGalleryPic;

  @NonNull
  public final TextView tvGalleryItem;

  /**
   * Private, so instances only come from bind after both lookups have returned non-null views.
   */
  private HomeCycleGalleryItemBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivGalleryPic, @NonNull TextView tvGalleryItem) {
    this.rootView = rootView;
    this.ivGalleryPic = ivGalleryPic;
    this.tvGalleryItem = tvGalleryItem;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCycleGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCycleGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only provides layout params. It is added to
    // parent only when attachToParent is true, and parent must not be null in that case.
    View root = inflater.inflate(AppResources.layout.home_cycle_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCycleGalleryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A null lookup breaks out of this block, leaving id as the failed view's id for the message
    // below.
    missingId: {
      // Checked first, so if both views are missing the message names iv_gallery_pic.
      id = AppResources.id.iv_gallery_pic;
      ImageView ivGalleryPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryPic == null) {
        break missingId;
      }

      id = AppResources.id.tv_gallery_item;
      TextView tvGalleryItem = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryItem == null) {
        break missingId;
      }

      // The root must be an RLinearLayout, or this cast throws a ClassCastException.
      return new HomeCycleGalleryItemBinding((RLinearLayout) rootView, ivGalleryPic,
          tvGalleryItem);
    }
    // Reached only after a break; the failed id is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
