/*
 * Maps the home_community_recommend_poll_option layout onto typed fields: a FrameLayout root with
 * a mark image, percent and option texts, and two plain views named fill and rest. bind requires
 * all five children and reports the first missing one by resource name; inflate creates the layout
 * and passes its root to bind.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeCommunityRecommendPollOptionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivRecOptionMark;

  public final TextView tvRecOptionPercent;

  public final TextView tvRecOptionText;

  /**
   * Both vRecOptionFill and vRecOptionRest are plain Views, so bind imposes no widget type on
   * them.
   */
  public final View vRecOptionFill;

  public final View vRecOptionRest;

  private HomeCommunityRecommendPollOptionBinding(FrameLayout rootView, ImageView ivRecOptionMark,
      TextView tvRecOptionPercent, TextView tvRecOptionText, View vRecOptionFill,
      View vRecOptionRest) {
    this.rootView = rootView;
    this.ivRecOptionMark = ivRecOptionMark;
    this.tvRecOptionPercent = tvRecOptionPercent;
    this.tvRecOptionText = tvRecOptionText;
    this.vRecOptionFill = vRecOptionFill;
    this.vRecOptionRest = vRecOptionRest;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeCommunityRecommendPollOptionBinding bind(View rootView) {
    int id;
    // Lookups follow declaration order, mark first and rest last; if only v_rec_option_rest is
    // absent, the four earlier lookups succeed and the exception names v_rec_option_rest.
    missingId: {
      id = AppResources.id.iv_rec_option_mark;
      ImageView ivRecOptionMark = ViewBindings.findChildViewById(rootView, id);
      if (ivRecOptionMark == null) {
        break missingId;
      }

      id = AppResources.id.tv_rec_option_percent;
      TextView tvRecOptionPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecOptionPercent == null) {
        break missingId;
      }

      id = AppResources.id.tv_rec_option_text;
      TextView tvRecOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecOptionText == null) {
        break missingId;
      }

      id = AppResources.id.v_rec_option_fill;
      View vRecOptionFill = ViewBindings.findChildViewById(rootView, id);
      if (vRecOptionFill == null) {
        break missingId;
      }

      id = AppResources.id.v_rec_option_rest;
      View vRecOptionRest = ViewBindings.findChildViewById(rootView, id);
      if (vRecOptionRest == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new HomeCommunityRecommendPollOptionBinding((FrameLayout) rootView, ivRecOptionMark,
          tvRecOptionPercent, tvRecOptionText, vRecOptionFill, vRecOptionRest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeCommunityRecommendPollOptionBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, returning a detached root without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  public static HomeCommunityRecommendPollOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root; attaching, when
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_community_recommend_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
