/*
 * Binds the layout_guide_button3 layout, whose root is a ConstraintLayout, to seven typed child
 * views: a frame, three images, an RView and two text views. inflate creates the view tree from
 * the layout resource and passes its root to bind. bind looks each child up by id in a fixed order
 * and constructs the binding only when every lookup succeeds. If any child is missing, bind throws
 * a NullPointerException naming that view's resource, so callers never see a partial binding.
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

public final class LayoutGuideButton3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a FrameLayout, so the view under iv_button3_box must be a FrameLayout or a
   * subclass. Another type throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final FrameLayout ivButton3Box;

  @NonNull
  public final ImageView ivButton3Content;

  /**
   * ivTestsBg is an RView, while ivTestsBg2 is a plain ImageView. Each id must carry the matching
   * type in the layout.
   */
  @NonNull
  public final RView ivTestsBg;

  @NonNull
  public final ImageView ivTestsBg2;

  @NonNull
  public final ImageView ivTestsT;

  /**
   * An RTextView field. The view under tv_button3_next must be of that type, unlike tvTestsSub,
   * which only needs to be a TextView.
   */
  @NonNull
  public final RTextView tvButton3Next;

  @NonNull
  public final TextView tvTestsSub;

  /**
   * Private, so a binding can only come from bind, after all seven views have been checked for
   * null.
   */
  private LayoutGuideButton3Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivButton3Box, @NonNull ImageView ivButton3Content,
      @NonNull RView ivTestsBg, @NonNull ImageView ivTestsBg2, @NonNull ImageView ivTestsT,
      @NonNull RTextView tvButton3Next, @NonNull TextView tvTestsSub) {
    this.rootView = rootView;
    this.ivButton3Box = ivButton3Box;
    this.ivButton3Content = ivButton3Content;
    this.ivTestsBg = ivTestsBg;
    this.ivTestsBg2 = ivTestsBg2;
    this.ivTestsT = ivTestsT;
    this.tvButton3Next = tvButton3Next;
    this.tvTestsSub = tvTestsSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideButton3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideButton3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout's own root, which bind requires; the parent only supplies
    // layout params. If attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(AppResources.layout.layout_guide_button3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideButton3Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view that was not
    // found. For example, if the three iv_button3 and iv_tests_bg ids are found but iv_tests_bg2
    // is not, the message names iv_tests_bg2.
    missingId: {
      id = AppResources.id.iv_button3_box;
      FrameLayout ivButton3Box = ViewBindings.findChildViewById(rootView, id);
      if (ivButton3Box == null) {
        break missingId;
      }

      id = AppResources.id.iv_button3_content;
      ImageView ivButton3Content = ViewBindings.findChildViewById(rootView, id);
      if (ivButton3Content == null) {
        break missingId;
      }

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

      id = AppResources.id.iv_tests_t;
      ImageView ivTestsT = ViewBindings.findChildViewById(rootView, id);
      if (ivTestsT == null) {
        break missingId;
      }

      id = AppResources.id.tv_button3_next;
      RTextView tvButton3Next = ViewBindings.findChildViewById(rootView, id);
      if (tvButton3Next == null) {
        break missingId;
      }

      id = AppResources.id.tv_tests_sub;
      TextView tvTestsSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTestsSub == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new LayoutGuideButton3Binding((ConstraintLayout) rootView, ivButton3Box,
          ivButton3Content, ivTestsBg, ivTestsBg2, ivTestsT, tvButton3Next, tvTestsSub);
    }
    // getResourceName turns the numeric id into its package:id/name string so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
