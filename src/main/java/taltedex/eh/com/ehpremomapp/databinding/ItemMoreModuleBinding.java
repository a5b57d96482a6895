/*
 * Holds typed references to the ConstraintLayout root of the item_more_module layout and to two
 * views below it. inflate creates the tree and delegates to bind, which looks up the RImageView
 * and the RTextView by id and throws before construction if either is absent, so both public
 * fields are always non-null.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ItemMoreModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivMoreModule;

  @NonNull
  public final RTextView tvNew;

  private ItemMoreModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView ivMoreModule, @NonNull RTextView tvNew) {
    this.rootView = rootView;
    this.ivMoreModule = ivMoreModule;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the tree is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_more_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreModuleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in field order and the first null exits the block; with iv_more_module missing,
    // tv_new is never searched and the message names iv_more_module.
    missingId: {
      id = AppResources.id.iv_more_module;
      RImageView ivMoreModule = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreModule == null) {
        break missingId;
      }

      id = AppResources.id.tv_new;
      RTextView tvNew = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemMoreModuleBinding((ConstraintLayout) rootView, ivMoreModule, tvNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
