/*
 * Holds references to the nine child views of the pregnancy community card under its
 * ConstraintLayout root. inflate builds R.layout.layout_pregnancy_community and calls bind; bind
 * can also wrap a tree built elsewhere. bind looks up every child by ID, in the same order as the
 * fields, and builds the instance only if all nine are found; otherwise it throws
 * NullPointerException naming the first ID that was not found.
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

public final class LayoutPregnancyCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivCommunityBg;

  @NonNull
  public final ImageView ivCommunityBg2;

  @NonNull
  public final FrameLayout ivCommunityBox;

  @NonNull
  public final ImageView ivCommunityContent;

  @NonNull
  public final ImageView ivCommunityT;

  @NonNull
  public final ImageView ivRightBg;

  @NonNull
  public final RTextView tvCommunityNext;

  @NonNull
  public final TextView tvCommunitySub2;

  @NonNull
  public final TextView tvCommunityTitle2;

  /**
   * Takes views that are already checked and does no lookups of its own; the private modifier
   * keeps bind as the only caller.
   */
  private LayoutPregnancyCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RView ivCommunityBg, @NonNull ImageView ivCommunityBg2,
      @NonNull FrameLayout ivCommunityBox, @NonNull ImageView ivCommunityContent,
      @NonNull ImageView ivCommunityT, @NonNull ImageView ivRightBg,
      @NonNull RTextView tvCommunityNext, @NonNull TextView tvCommunitySub2,
      @NonNull TextView tvCommunityTitle2) {
    this.rootView = rootView;
    this.ivCommunityBg = ivCommunityBg;
    this.ivCommunityBg2 = ivCommunityBg2;
    this.ivCommunityBox = ivCommunityBox;
    this.ivCommunityContent = ivCommunityContent;
    this.ivCommunityT = ivCommunityT;
    this.ivRightBg = ivRightBg;
    this.tvCommunityNext = tvCommunityNext;
    this.tvCommunitySub2 = tvCommunitySub2;
    this.tvCommunityTitle2 = tvCommunityTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment, so the root receives no
   * layout params from a container.
   */
  @NonNull
  public static LayoutPregnancyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPregnancyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so the root is added
    // with addView below and bind runs on the same view either way.
    View root = inflater.inflate(R.layout.layout_pregnancy_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregnancyCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Breaking out of this block skips the return, leaving id at the lookup that gave null; with
    // the first five views present and iv_right_bg absent, id equals R.id.iv_right_bg and the
    // three text views after it are never searched.
    missingId: {
      id = R.id.iv_community_bg;
      RView ivCommunityBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityBg == null) {
        break missingId;
      }

      id = R.id.iv_community_bg2;
      ImageView ivCommunityBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityBg2 == null) {
        break missingId;
      }

      id = R.id.iv_community_box;
      FrameLayout ivCommunityBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityBox == null) {
        break missingId;
      }

      id = R.id.iv_community_content;
      ImageView ivCommunityContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityContent == null) {
        break missingId;
      }

      id = R.id.iv_community_t;
      ImageView ivCommunityT = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityT == null) {
        break missingId;
      }

      id = R.id.iv_right_bg;
      ImageView ivRightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBg == null) {
        break missingId;
      }

      id = R.id.tv_community_next;
      RTextView tvCommunityNext = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityNext == null) {
        break missingId;
      }

      id = R.id.tv_community_sub2;
      TextView tvCommunitySub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunitySub2 == null) {
        break missingId;
      }

      id = R.id.tv_community_title2;
      TextView tvCommunityTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityTitle2 == null) {
        break missingId;
      }

      // All nine references are non-null here, matching the @NonNull fields; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutPregnancyCommunityBinding((ConstraintLayout) rootView, ivCommunityBg,
          ivCommunityBg2, ivCommunityBox, ivCommunityContent, ivCommunityT, ivRightBg,
          tvCommunityNext, tvCommunitySub2, tvCommunityTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
