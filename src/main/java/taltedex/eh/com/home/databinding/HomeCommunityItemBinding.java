/*
 * Maps the home_community_item layout onto typed fields: a ConstraintLayout root holding a loading
 * frame, an avatar, a nested CommunityItemLayout, and content, name and publish-time texts. Fields
 * are filled only through bind, either called directly on an inflated view or through inflate, and
 * the private constructor is reached only once all six children exist.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RFrameLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter.community.CommunityItemLayout;

public final class HomeCommunityItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RFrameLayout flCommunityLoading;

  public final ImageView ivAvatar;

  /**
   * Not the root here, unlike the half-item layout: the CommunityItemLayout sits inside the
   * ConstraintLayout and is found by id like the other children.
   */
  public final CommunityItemLayout rlCommunity;

  public final TextView tvContent;

  public final TextView tvName;

  public final TextView tvPublishTime;

  private HomeCommunityItemBinding(ConstraintLayout rootView, RFrameLayout flCommunityLoading,
      ImageView ivAvatar, CommunityItemLayout rlCommunity, TextView tvContent, TextView tvName,
      TextView tvPublishTime) {
    this.rootView = rootView;
    this.flCommunityLoading = flCommunityLoading;
    this.ivAvatar = ivAvatar;
    this.rlCommunity = rlCommunity;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPublishTime = tvPublishTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeCommunityItemBinding bind(View rootView) {
    int id;
    // Children are checked in the order below, fl_community_loading first; because id is
    // reassigned before each search, the break reports the first missing child even when several
    // are absent.
    missingId: {
      id = AppResources.id.fl_community_loading;
      RFrameLayout flCommunityLoading = ViewBindings.findChildViewById(rootView, id);
      if (flCommunityLoading == null) {
        break missingId;
      }

      id = AppResources.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = AppResources.id.rl_community;
      CommunityItemLayout rlCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunity == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; bind does not
      // check the root's own id.
      return new HomeCommunityItemBinding((ConstraintLayout) rootView, flCommunityLoading, ivAvatar,
          rlCommunity, tvContent, tvName, tvPublishTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeCommunityItemBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching: the inflated view gets no parent-derived layout parameters and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static HomeCommunityItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_community_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
