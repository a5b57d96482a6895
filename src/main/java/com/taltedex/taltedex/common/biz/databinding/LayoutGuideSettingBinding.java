/*
 * Binds the seven child views of one inflated layout, plus its ConstraintLayout root, to typed
 * final fields. inflate produces the tree and calls bind. bind resolves the children by id in
 * declaration order and then calls the private constructor. Nothing is reassigned after
 * construction. If a child is missing, bind stops at that child and throws a NullPointerException
 * carrying its resource name, so later children are never looked up.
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

public final class LayoutGuideSettingBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it is given to obtain it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivBg;

  @NonNull
  public final ImageView ivBg1;

  /**
   * A FrameLayout in this layout; the view found for iv_setting_box must be of that class or the
   * cast in bind throws.
   */
  @NonNull
  public final FrameLayout ivSettingBox;

  @NonNull
  public final ImageView ivSettingContent;

  @NonNull
  public final ImageView ivT;

  /**
   * An RTextView, so the view found under tv_setting_next must be that class for bind's cast to
   * succeed.
   */
  @NonNull
  public final RTextView tvSettingNext;

  @NonNull
  public final TextView tvTitle;

  private LayoutGuideSettingBinding(@NonNull ConstraintLayout rootView, @NonNull RView ivBg,
                                    @NonNull ImageView ivBg1, @NonNull FrameLayout ivSettingBox,
                                    @NonNull ImageView ivSettingContent, @NonNull ImageView ivT,
                                    @NonNull RTextView tvSettingNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivSettingBox = ivSettingBox;
    this.ivSettingContent = ivSettingContent;
    this.ivT = ivT;
    this.tvSettingNext = tvSettingNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached, with no parent to size its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is always the layout root.
    // attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_guide_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Because id is assigned before each lookup, leaving the block by break keeps the failing
    // child's id. For example, with iv_setting_content absent, that id is reported, and iv_t,
    // tv_setting_next and tv_title are never searched.
    missingId: {
      id = AppResources.id.iv_bg;
      // findChildViewById looks only among the root's descendants. The cast means a view of the
      // wrong class under this id throws ClassCastException rather than being reported as missing.
      RView ivBg = (RView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_bg1;
      ImageView ivBg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_setting_box;
      FrameLayout ivSettingBox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_setting_content;
      ImageView ivSettingContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_t;
      ImageView ivT = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivT == null) {
        break missingId;
      }

      id = AppResources.id.tv_setting_next;
      RTextView tvSettingNext = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null. The root cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutGuideSettingBinding((ConstraintLayout) rootView, ivBg, ivBg1, ivSettingBox,
          ivSettingContent, ivT, tvSettingNext, tvTitle);
    }
    // Shared exit for every break; getResourceName supplies the readable package:type/name of the
    // id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
