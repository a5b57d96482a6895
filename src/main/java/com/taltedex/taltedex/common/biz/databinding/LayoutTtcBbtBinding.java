/*
 * Exposes the eight required child views of one inflated layout, whose root must be a
 * ConstraintLayout, as typed final fields. Both inflate methods inflate the layout and pass the
 * root to bind; bind can also be used on a view inflated elsewhere. bind resolves the children in
 * a fixed order, breaks out at the first one not found and reports that id in a
 * NullPointerException. Only when all eight are present does it call the private constructor, so
 * every field of a returned binding is non-null.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutTtcBbtBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivBbtBg;

  @NonNull
  public final ImageView ivBbtBg2;

  @NonNull
  public final FrameLayout ivBbtBox;

  @NonNull
  public final ImageView ivBbtContent;

  @NonNull
  public final ImageView ivBbtT;

  @NonNull
  public final RTextView tvBbtNext;

  @NonNull
  public final TextView tvBbtSub;

  @NonNull
  public final TextView tvBbtTitle;

  /**
   * Reachable only through bind, which checks each view for null before calling it.
   */
  private LayoutTtcBbtBinding(@NonNull ConstraintLayout rootView, @NonNull RView ivBbtBg,
      @NonNull ImageView ivBbtBg2, @NonNull FrameLayout ivBbtBox, @NonNull ImageView ivBbtContent,
      @NonNull ImageView ivBbtT, @NonNull RTextView tvBbtNext, @NonNull TextView tvBbtSub,
      @NonNull TextView tvBbtTitle) {
    this.rootView = rootView;
    this.ivBbtBg = ivBbtBg;
    this.ivBbtBg2 = ivBbtBg2;
    this.ivBbtBox = ivBbtBox;
    this.ivBbtContent = ivBbtContent;
    this.ivBbtT = ivBbtT;
    this.tvBbtNext = tvBbtNext;
    this.tvBbtSub = tvBbtSub;
    this.tvBbtTitle = tvBbtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTtcBbtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTtcBbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root itself; the parent only supplies
    // layout params.
    View root = inflater.inflate(AppResources.layout.layout_ttc_bbt, parent, false);
    // A null parent together with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTtcBbtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = AppResources.id.iv_bbt_bg;
      // The assignment casts to RView, so a view with this id of another type throws
      // ClassCastException rather than breaking out.
      RView ivBbtBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBbtBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_bbt_bg2;
      ImageView ivBbtBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBbtBg2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_bbt_box;
      FrameLayout ivBbtBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBbtBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_bbt_content;
      ImageView ivBbtContent = ViewBindings.findChildViewById(rootView, id);
      if (ivBbtContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_bbt_t;
      ImageView ivBbtT = ViewBindings.findChildViewById(rootView, id);
      if (ivBbtT == null) {
        break missingId;
      }

      id = AppResources.id.tv_bbt_next;
      RTextView tvBbtNext = ViewBindings.findChildViewById(rootView, id);
      if (tvBbtNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_bbt_sub;
      TextView tvBbtSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBbtSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_bbt_title;
      TextView tvBbtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBbtTitle == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutTtcBbtBinding((ConstraintLayout) rootView, ivBbtBg, ivBbtBg2, ivBbtBox,
          ivBbtContent, ivBbtT, tvBbtNext, tvBbtSub, tvBbtTitle);
    }
    // id is the id of the lookup that failed: if iv_bbt_bg through iv_bbt_content resolve but
    // iv_bbt_t does not, the message names iv_bbt_t in package:id/iv_bbt_t form, and the three
    // later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
