/*
 * Maps the home_community_recommend layout onto typed fields: an RLinearLayout root with a
 * horizontally scrolling topic row, a header title, explore text and divider, and two included
 * post blocks. The included blocks are found as plain views and then bound through
 * HomeCommunityRecommendPostBinding.bind, so this binding holds nested bindings rather than their
 * views. inflate builds the layout and hands its root to bind.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

public final class HomeCommunityRecommendBinding implements ViewBinding {
  private final RLinearLayout rootView;

  public final HorizontalScrollView hsvRecTopics;

  /**
   * Built from the view found at in_rec_post_1, so its fields describe that included block only.
   */
  public final HomeCommunityRecommendPostBinding inRecPost1;

  public final HomeCommunityRecommendPostBinding inRecPost2;

  public final LinearLayout llRecTopics;

  public final TextView tvRecExplore;

  public final TextView tvRecTitle;

  public final View vRecHeaderDivider;

  private HomeCommunityRecommendBinding(RLinearLayout rootView, HorizontalScrollView hsvRecTopics,
      HomeCommunityRecommendPostBinding inRecPost1,
      HomeCommunityRecommendPostBinding inRecPost2, LinearLayout llRecTopics,
      TextView tvRecExplore, TextView tvRecTitle, View vRecHeaderDivider) {
    this.rootView = rootView;
    this.hsvRecTopics = hsvRecTopics;
    this.inRecPost1 = inRecPost1;
    this.inRecPost2 = inRecPost2;
    this.llRecTopics = llRecTopics;
    this.tvRecExplore = tvRecExplore;
    this.tvRecTitle = tvRecTitle;
    this.vRecHeaderDivider = vRecHeaderDivider;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static HomeCommunityRecommendBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.hsv_rec_topics;
      HorizontalScrollView hsvRecTopics = ViewBindings.findChildViewById(rootView, id);
      if (hsvRecTopics == null) {
        break missingId;
      }

      id = AppResources.id.in_rec_post_1;
      // Found as a plain View first, so a missing include is reported with this layout's id rather
      // than failing inside the nested bind.
      View inRecPost1 = ViewBindings.findChildViewById(rootView, id);
      if (inRecPost1 == null) {
        break missingId;
      }
      // Runs before in_rec_post_2 and the later ids are checked; anything thrown by the nested
      // bind propagates unchanged out of this method, ahead of any missing-id exception for those
      // later children.
      HomeCommunityRecommendPostBinding binding_inRecPost1 = HomeCommunityRecommendPostBinding.bind(inRecPost1);

      id = AppResources.id.in_rec_post_2;
      View inRecPost2 = ViewBindings.findChildViewById(rootView, id);
      if (inRecPost2 == null) {
        break missingId;
      }
      // Binds the second include the same way; the two nested bindings are independent objects
      // over separate views.
      HomeCommunityRecommendPostBinding binding_inRecPost2 = HomeCommunityRecommendPostBinding.bind(inRecPost2);

      id = AppResources.id.ll_rec_topics;
      LinearLayout llRecTopics = ViewBindings.findChildViewById(rootView, id);
      if (llRecTopics == null) {
        break missingId;
      }

      id = AppResources.id.tv_rec_explore;
      TextView tvRecExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecExplore == null) {
        break missingId;
      }

      id = AppResources.id.tv_rec_title;
      TextView tvRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecTitle == null) {
        break missingId;
      }

      id = AppResources.id.v_rec_header_divider;
      View vRecHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRecHeaderDivider == null) {
        break missingId;
      }

      return new HomeCommunityRecommendBinding((RLinearLayout) rootView, hsvRecTopics,
          binding_inRecPost1, binding_inRecPost2, llRecTopics, tvRecExplore, tvRecTitle,
          vRecHeaderDivider);
    }
    // Reached only through a break, which happens only for this method's own lookups, so id never
    // names an id from inside an included block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeCommunityRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeCommunityRecommendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_community_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
