/*
 * Binds the views of the layout_ttc_practise resource to public final fields. The inflate methods
 * inflate that resource and pass the root to bind. bind finds eight children by id, stops at the
 * first one absent, and constructs the binding only when all are present. Holders of an instance
 * can therefore use every field directly. The root of any tree passed to bind must be a
 * ConstraintLayout.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutTtcPractiseBinding implements ViewBinding {
  /**
   * The root view handed to bind, exposed by getRoot as the same object.
   */
  private final ConstraintLayout rootView;

  public final RView ivPractiseBg;

  public final ImageView ivPractiseBg2;

  public final FrameLayout ivPractiseBox;

  public final ImageView ivPractiseContent;

  public final ImageView ivPractiseT;

  public final RTextView tvPractiseNext;

  public final TextView tvPractiseSub;

  public final TextView tvPractiseTitle;

  /**
   * Kept private so instances come only from bind. bind guarantees that every argument is non-null
   * before this runs.
   */
  private LayoutTtcPractiseBinding(ConstraintLayout rootView, RView ivPractiseBg,
      ImageView ivPractiseBg2, FrameLayout ivPractiseBox, ImageView ivPractiseContent,
      ImageView ivPractiseT, RTextView tvPractiseNext, TextView tvPractiseSub,
      TextView tvPractiseTitle) {
    this.rootView = rootView;
    this.ivPractiseBg = ivPractiseBg;
    this.ivPractiseBg2 = ivPractiseBg2;
    this.ivPractiseBox = ivPractiseBox;
    this.ivPractiseContent = ivPractiseContent;
    this.ivPractiseT = ivPractiseT;
    this.tvPractiseNext = tvPractiseNext;
    this.tvPractiseSub = tvPractiseSub;
    this.tvPractiseTitle = tvPractiseTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The returned root is not in any hierarchy and
   * has no parent-derived layout parameters.
   */
  public static LayoutTtcPractiseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the parent to the inflater lets the root's layout attributes be turned into that
   * parent's kind of layout parameters. Attaching is a separate addView, which needs parent to be
   * non-null when attachToParent is true.
   */
  public static LayoutTtcPractiseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_ttc_practise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTtcPractiseBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path. Because
    // id is set right before each lookup, it then identifies the view not found. A tree lacking
    // both iv_practise_box and tv_practise_sub reports iv_practise_box, the earlier one in the
    // order.
    missingId: {
      id = AppResources.id.iv_practise_bg;
      RView ivPractiseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPractiseBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_practise_bg2;
      ImageView ivPractiseBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPractiseBg2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_practise_box;
      FrameLayout ivPractiseBox = ViewBindings.findChildViewById(rootView, id);
      if (ivPractiseBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_practise_content;
      ImageView ivPractiseContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPractiseContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_practise_t;
      ImageView ivPractiseT = ViewBindings.findChildViewById(rootView, id);
      if (ivPractiseT == null) {
        break missingId;
      }

      id = AppResources.id.tv_practise_next;
      RTextView tvPractiseNext = ViewBindings.findChildViewById(rootView, id);
      if (tvPractiseNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_practise_sub;
      TextView tvPractiseSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPractiseSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_practise_title;
      TextView tvPractiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPractiseTitle == null) {
        break missingId;
      }

      // Only reached with all eight views found. The ConstraintLayout cast throws
      // ClassCastException if the root is some other type.
      return new LayoutTtcPractiseBinding((ConstraintLayout) rootView, ivPractiseBg, ivPractiseBg2,
          ivPractiseBox, ivPractiseContent, ivPractiseT, tvPractiseNext, tvPractiseSub,
          tvPractiseTitle);
    }
    // Looks up the textual resource name for the failing id to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
