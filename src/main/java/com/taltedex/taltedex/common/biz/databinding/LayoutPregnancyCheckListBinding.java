/*
 * Holds references to the eight child views of the pregnancy check-list card, whose root is a
 * ConstraintLayout. Instances come from inflate, which builds R.layout.layout_pregnancy_check_list
 * and then binds it, or from bind on an existing tree. bind searches for each child by ID in a
 * fixed order and constructs the binding only once all are found; otherwise it throws
 * NullPointerException naming the first absent ID.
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

import com.taltedex.taltedex.common.biz.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutPregnancyCheckListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RView; the lookup's result is cast on assignment, so a view of another class under
   * this ID fails with ClassCastException inside bind.
   */
  @NonNull
  public final RView ivCheckListBg;

  @NonNull
  public final ImageView ivCheckListBg2;

  @NonNull
  public final FrameLayout ivCheckListBox;

  @NonNull
  public final ImageView ivCheckListContent;

  @NonNull
  public final ImageView ivCheckListT;

  @NonNull
  public final RTextView tvCheckListNext;

  @NonNull
  public final TextView tvCheckListSub2;

  @NonNull
  public final TextView tvCheckListTitle2;

  private LayoutPregnancyCheckListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RView ivCheckListBg, @NonNull ImageView ivCheckListBg2,
      @NonNull FrameLayout ivCheckListBox, @NonNull ImageView ivCheckListContent,
      @NonNull ImageView ivCheckListT, @NonNull RTextView tvCheckListNext,
      @NonNull TextView tvCheckListSub2, @NonNull TextView tvCheckListTitle2) {
    this.rootView = rootView;
    this.ivCheckListBg = ivCheckListBg;
    this.ivCheckListBg2 = ivCheckListBg2;
    this.ivCheckListBox = ivCheckListBox;
    this.ivCheckListContent = ivCheckListContent;
    this.ivCheckListT = ivCheckListT;
    this.tvCheckListNext = tvCheckListNext;
    this.tvCheckListSub2 = tvCheckListSub2;
    this.tvCheckListTitle2 = tvCheckListTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPregnancyCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; the parent is
   * also handed to the inflater so the root gets matching layout params.
   */
  @NonNull
  public static LayoutPregnancyCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pregnancy_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregnancyCheckListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Each failed lookup breaks out with id left at the ID just searched; with iv_check_list_bg
    // and iv_check_list_bg2 present but iv_check_list_box absent, the message names
    // iv_check_list_box and the last five IDs are not searched.
    missingId: {
      id = R.id.iv_check_list_bg;
      RView ivCheckListBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckListBg == null) {
        break missingId;
      }

      id = R.id.iv_check_list_bg2;
      ImageView ivCheckListBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckListBg2 == null) {
        break missingId;
      }

      id = R.id.iv_check_list_box;
      FrameLayout ivCheckListBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckListBox == null) {
        break missingId;
      }

      id = R.id.iv_check_list_content;
      ImageView ivCheckListContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckListContent == null) {
        break missingId;
      }

      id = R.id.iv_check_list_t;
      ImageView ivCheckListT = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckListT == null) {
        break missingId;
      }

      id = R.id.tv_check_list_next;
      RTextView tvCheckListNext = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckListNext == null) {
        break missingId;
      }

      id = R.id.tv_check_list_sub2;
      TextView tvCheckListSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckListSub2 == null) {
        break missingId;
      }

      id = R.id.tv_check_list_title2;
      TextView tvCheckListTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckListTitle2 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the last step, so a tree with a different root
      // type passes every lookup before failing here.
      return new LayoutPregnancyCheckListBinding((ConstraintLayout) rootView, ivCheckListBg,
          ivCheckListBg2, ivCheckListBox, ivCheckListContent, ivCheckListT, tvCheckListNext,
          tvCheckListSub2, tvCheckListTitle2);
    }
    // getResourceName gives the package-qualified resource name, which lets the message identify
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
