/*
 * Binds the item_more_page layout: inflate builds the tree with the given inflater and optional
 * parent, then bind resolves the AspectRatioImageView and the TextView by id beneath the
 * FrameLayout root. Construction happens only after both lookups succeed, so callers get either a
 * complete binding or a NullPointerException naming the absent id.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.view.AspectRatioImageView;

public final class ItemMorePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AspectRatioImageView ivImage;

  @NonNull
  public final TextView viewMoreBadge;

  private ItemMorePageBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioImageView ivImage, @NonNull TextView viewMoreBadge) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.viewMoreBadge = viewMoreBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMorePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root is left detached and its parent-dependent layout
    // attributes from the file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_more_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, as long as its descendants carry both ids; the root's own id
   * is not among those searched.
   */
  @NonNull
  public static ItemMorePageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = AppResources.id.iv_image;
      AspectRatioImageView ivImage =
          (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.view_more_badge;
      TextView viewMoreBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBadge == null) {
        break missingId;
      }

      return new ItemMorePageBinding((FrameLayout) rootView, ivImage, viewMoreBadge);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
