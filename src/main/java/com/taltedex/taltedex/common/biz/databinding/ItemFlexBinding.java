/*
 * Binds the item_flex layout, whose root is an RLinearLayout, to two image views and an RTextView.
 * inflate creates the view tree from the layout resource and passes its root to bind. bind finds
 * the three children by id and returns the binding only if all three exist. Otherwise it throws
 * with the resource name of the first missing view.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemFlexBinding implements ViewBinding {
  /**
   * Typed as RLinearLayout, so getRoot returns that type and bind's cast fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivFlex;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RTextView tvFlexText;

  private ItemFlexBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivFlex,
      @NonNull ImageView ivRight, @NonNull RTextView tvFlexText) {
    this.rootView = rootView;
    this.ivFlex = ivFlex;
    this.ivRight = ivRight;
    this.tvFlexText = tvFlexText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the item's root rather than the parent. attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.item_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlexBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // Lookups run as iv_flex, iv_right, tv_flex_text. Because id is set before each search, a
    // break leaves id at the first view that was not found.
    missingId: {
      id = AppResources.id.iv_flex;
      ImageView ivFlex = ViewBindings.findChildViewById(rootView, id);
      if (ivFlex == null) {
        break missingId;
      }

      id = AppResources.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = AppResources.id.tv_flex_text;
      RTextView tvFlexText = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexText == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root is cast to RLinearLayout here.
      return new ItemFlexBinding((RLinearLayout) rootView, ivFlex, ivRight, tvFlexText);
    }
    // Converts the missing id to its package:id/name form, for example ending in id/iv_right, for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
