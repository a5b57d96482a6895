/*
 * Binds the item_ivf_flex layout, whose root is a LinearLayout, to three image views and an
 * RTextView. inflate creates the tree from the layout resource and hands it to bind. bind looks
 * each child up by id and creates the binding only when all four are found. A missing view makes
 * bind throw with that view's resource name.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;

public final class ItemIvfFlexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlex;

  @NonNull
  public final ImageView ivRight;

  /**
   * ivState is the one view this layout adds beyond iv_flex, iv_right and tv_flex_text. Binding
   * fails if the layout has no iv_state child.
   */
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RTextView tvFlexText;

  private ItemIvfFlexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlex,
      @NonNull ImageView ivRight, @NonNull ImageView ivState, @NonNull RTextView tvFlexText) {
    this.rootView = rootView;
    this.ivFlex = ivFlex;
    this.ivRight = ivRight;
    this.ivState = ivState;
    this.tvFlexText = tvFlexText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIvfFlexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIvfFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return this item's root. Passing parent still gives it layout
    // params, and attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.item_ivf_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIvfFlexBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // Searches run as iv_flex, iv_right, iv_state, tv_flex_text. A break leaves id at the first
    // missing one. For example, if only iv_state is absent, the message names iv_state.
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

      id = AppResources.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = AppResources.id.tv_flex_text;
      RTextView tvFlexText = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Only this binding's own tree is searched,
      // so views with the same ids in other layouts play no part.
      return new ItemIvfFlexBinding((LinearLayout) rootView, ivFlex, ivRight, ivState, tvFlexText);
    }
    // Only a break reaches this line. It turns the failing id into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
