/*
 * Maps the home_community_list_item layout onto typed fields: a ConstraintLayout root with a
 * loading frame, avatar and status images, a nested CommunityItemLayout, comment, content, like,
 * name and publish-time texts, and a line view. bind walks the ten ids in a fixed order and calls
 * the private constructor only when all are present; inflate wraps bind for freshly built layouts.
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

public final class HomeCommunityListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RFrameLayout flCommunityLoading;

  public final ImageView ivAvatar;

  public final ImageView ivStatus;

  public final CommunityItemLayout rlCommunity;

  public final TextView tvComment;

  public final TextView tvContent;

  public final TextView tvLike;

  public final TextView tvName;

  public final TextView tvPublishTime;

  /**
   * Held as a plain View, so the binding places no type requirement on v_line beyond its id.
   */
  public final View vLine;

  private HomeCommunityListItemBinding(ConstraintLayout rootView,
      RFrameLayout flCommunityLoading, ImageView ivAvatar, ImageView ivStatus,
      CommunityItemLayout rlCommunity, TextView tvComment, TextView tvContent, TextView tvLike,
      TextView tvName, TextView tvPublishTime, View vLine) {
    this.rootView = rootView;
    this.flCommunityLoading = flCommunityLoading;
    this.ivAvatar = ivAvatar;
    this.ivStatus = ivStatus;
    this.rlCommunity = rlCommunity;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvPublishTime = tvPublishTime;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeCommunityListItemBinding bind(View rootView) {
    int id;
    // Ten lookups run in declaration order; a break from any of them leaves id at that child, so
    // for a view lacking both tv_like and v_line the message names tv_like, the earlier one.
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

      id = AppResources.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = AppResources.id.rl_community;
      CommunityItemLayout rlCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunity == null) {
        break missingId;
      }

      id = AppResources.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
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

      id = AppResources.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The ten found views and the cast root go to the constructor in the order its parameters
      // are declared; the cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HomeCommunityListItemBinding((ConstraintLayout) rootView, flCommunityLoading,
          ivAvatar, ivStatus, rlCommunity, tvComment, tvContent, tvLike, tvName, tvPublishTime,
          vLine);
    }
    // getResourceName turns the failing integer id into a readable package:type/entry name for the
    // message; it throws Resources.NotFoundException itself if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeCommunityListItemBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static HomeCommunityListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout's own root because attachToRoot is false; parent, when given,
    // only supplies layout parameters until the explicit addView below.
    View root = inflater.inflate(AppResources.layout.home_community_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
