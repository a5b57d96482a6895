/*
 * Binds one dialog_pp_item row to its views. The root LinearLayout is also exposed as llPpItem.
 * bind finds the check image and the content text by id, and inflate builds the tree from the
 * layout resource before calling bind. The binding is only created when both lookups succeed;
 * otherwise bind throws with the missing view's resource name.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;

public final class DialogPpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * The same object as rootView, because bind assigns the root itself to it, so llPpItem and
   * getRoot() return one view.
   */
  @NonNull
  public final LinearLayout llPpItem;

  @NonNull
  public final TextView tvPpContent;

  private DialogPpItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llPpItem, @NonNull TextView tvPpContent) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llPpItem = llPpItem;
    this.tvPpContent = tvPpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row's root and not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.dialog_pp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPpItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // id names the last view searched for, so a break makes the message below name the first one
    // missing.
    missingId: {
      id = AppResources.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // No lookup and no null check are needed, because the root itself is used. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llPpItem = (LinearLayout) rootView;

      id = AppResources.id.tv_pp_content;
      TextView tvPpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPpContent == null) {
        break missingId;
      }

      return new DialogPpItemBinding((LinearLayout) rootView, ivCheck, llPpItem, tvPpContent);
    }
    // Reached only through a break. Reports the name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
