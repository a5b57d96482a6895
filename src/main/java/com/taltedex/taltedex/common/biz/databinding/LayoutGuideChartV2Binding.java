/*
 * Gives typed access to the views of an inflated layout whose root is a ConstraintLayout and which
 * contains a FrameLayout, several ImageViews, an RTextView and an AppCompatTextView. inflate
 * builds the tree and delegates to bind. bind resolves the seven children by id, one after
 * another, and passes them to the private constructor. The fields never change after construction.
 * A child missing from the tree makes bind throw a NullPointerException that names its id.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutGuideChartV2Binding implements ViewBinding {
  /**
   * The layout root; it is not found by a lookup in bind, but cast from the view bind receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivBg;

  @NonNull
  public final ImageView ivBg1;

  /**
   * Declared as a FrameLayout, so the view with this id must be a FrameLayout in the inflated
   * tree, or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout ivChartV2Box;

  @NonNull
  public final ImageView ivChartV2Content;

  @NonNull
  public final ImageView ivT;

  @NonNull
  public final RTextView tvChartV2Next;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView titles used by the similar layouts, so
   * the cast in bind expects that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutGuideChartV2Binding(@NonNull ConstraintLayout rootView, @NonNull RView ivBg,
                                    @NonNull ImageView ivBg1, @NonNull FrameLayout ivChartV2Box,
                                    @NonNull ImageView ivChartV2Content, @NonNull ImageView ivT,
                                    @NonNull RTextView tvChartV2Next,
                                    @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivChartV2Box = ivChartV2Box;
    this.ivChartV2Content = ivChartV2Content;
    this.ivT = ivT;
    this.tvChartV2Next = tvChartV2Next;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideChartV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent and no attachment; the caller places getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideChartV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and attaching happens only through the addView call below.
    // As a result, bind always receives the layout root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.layout_guide_chart_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideChartV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each assignment to id comes before its lookup, so on a break, id names the child that was
    // not found. For example, a tree without tv_chart_v2_next reports that id, even though
    // tv_title comes after it.
    missingId: {
      id = AppResources.id.iv_bg;
      RView ivBg = (RView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_bg1;
      ImageView ivBg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_chart_v2_box;
      FrameLayout ivChartV2Box = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivChartV2Box == null) {
        break missingId;
      }

      id = AppResources.id.iv_chart_v2_content;
      ImageView ivChartV2Content = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChartV2Content == null) {
        break missingId;
      }

      id = AppResources.id.iv_t;
      ImageView ivT = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivT == null) {
        break missingId;
      }

      id = AppResources.id.tv_chart_v2_next;
      RTextView tvChartV2Next = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartV2Next == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven children are found. A root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      return new LayoutGuideChartV2Binding((ConstraintLayout) rootView, ivBg, ivBg1, ivChartV2Box,
          ivChartV2Content, ivT, tvChartV2Next, tvTitle);
    }
    // Only reached by a break; getResourceName converts the id into readable package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
