/*
 * Collects the nine required views of the layout_ttc_tests resource into final typed fields.
 * Inflation through either overload ends in bind, which resolves each id in turn and creates the
 * binding only if every view is found. The first absent view aborts binding with a
 * NullPointerException naming its id. bind also accepts a tree inflated elsewhere, provided its
 * root is a ConstraintLayout.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutTtcTestsBinding implements ViewBinding {
  /**
   * The ConstraintLayout root given to bind, returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  public final RView ivTestsBg;

  public final ImageView ivTestsBg2;

  public final FrameLayout ivTestsBox;

  public final ImageView ivTestsContent;

  public final ImageView ivTestsT;

  /**
   * Found through the id named space, not a tests-specific id. Like the other fields it is
   * required, so a tree without it fails to bind.
   */
  public final Space space;

  public final RTextView tvTestsNext;

  public final TextView tvTestsSub;

  public final TextView tvTestsTitle;

  /**
   * Private, so bind is the single entry point. bind has checked all nine views for null before
   * calling this.
   */
  private LayoutTtcTestsBinding(ConstraintLayout rootView, RView ivTestsBg,
      ImageView ivTestsBg2, FrameLayout ivTestsBox, ImageView ivTestsContent, ImageView ivTestsT,
      Space space, RTextView tvTestsNext, TextView tvTestsSub, TextView tvTestsTitle) {
    this.rootView = rootView;
    this.ivTestsBg = ivTestsBg;
    this.ivTestsBg2 = ivTestsBg2;
    this.ivTestsBox = ivTestsBox;
    this.ivTestsContent = ivTestsContent;
    this.ivTestsT = ivTestsT;
    this.space = space;
    this.tvTestsNext = tvTestsNext;
    this.tvTestsSub = tvTestsSub;
    this.tvTestsTitle = tvTestsTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root only gets layout parameters once a caller
   * adds it to a container.
   */
  public static LayoutTtcTestsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent just for layout parameters, and addView attaches the root only
   * when requested. A null parent with attachToParent true throws NullPointerException at addView.
   */
  public static LayoutTtcTestsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_ttc_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTtcTestsBinding bind(View rootView) {
    int id;
    // Each lookup records its id first, so the error path knows which view was absent. Order
    // matters for the message: space is checked after iv_tests_t and before tv_tests_next. A tree
    // missing both space and tv_tests_title reports space.
    missingId: {
      id = AppResources.id.iv_tests_bg;
      RView ivTestsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTestsBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_tests_bg2;
      ImageView ivTestsBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTestsBg2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_tests_box;
      FrameLayout ivTestsBox = ViewBindings.findChildViewById(rootView, id);
      if (ivTestsBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_tests_content;
      ImageView ivTestsContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTestsContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_tests_t;
      ImageView ivTestsT = ViewBindings.findChildViewById(rootView, id);
      if (ivTestsT == null) {
        break missingId;
      }

      id = AppResources.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = AppResources.id.tv_tests_next;
      RTextView tvTestsNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTestsNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_tests_sub;
      TextView tvTestsSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTestsSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_tests_title;
      TextView tvTestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestsTitle == null) {
        break missingId;
      }

      // All nine views resolved. The cast to ConstraintLayout throws ClassCastException for any
      // other root type.
      return new LayoutTtcTestsBinding((ConstraintLayout) rootView, ivTestsBg, ivTestsBg2,
          ivTestsBox, ivTestsContent, ivTestsT, space, tvTestsNext, tvTestsSub, tvTestsTitle);
    }
    // Maps the recorded id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
