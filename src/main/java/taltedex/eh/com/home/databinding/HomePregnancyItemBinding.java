/*
 * Binds the pregnancy item layout, a ConstraintLayout root with one cover ImageView, to a typed
 * object. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. Every instance therefore holds a cover view that was actually found.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.home.AppResources;

public final class HomePregnancyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID iv_cover; bind throws instead of ever storing null here.
   */
  @NonNull
  public final ImageView ivCover;

  private HomePregnancyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePregnancyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the addView below does it.
    View root = inflater.inflate(AppResources.layout.home_pregnancy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePregnancyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // If iv_cover is missing, the break skips the return, and id still holds iv_cover for the
    // error message below.
    missingId: {
      id = AppResources.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      return new HomePregnancyItemBinding((ConstraintLayout) rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
