/*
 * Maps the home_community_half_item layout onto typed fields: a CommunityItemLayout root with an
 * avatar image and content, name and publish-time texts. The inflate methods build the layout and
 * pass its root to bind, which sets the fields only after all four children are found.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter.community.CommunityItemLayout;

public final class HomeCommunityHalfItemBinding implements ViewBinding {
  private final CommunityItemLayout rootView;

  public final ImageView ivAvatar;

  public final TextView tvContent;

  public final TextView tvName;

  public final TextView tvPublishTime;

  private HomeCommunityHalfItemBinding(CommunityItemLayout rootView, ImageView ivAvatar,
      TextView tvContent, TextView tvName, TextView tvPublishTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPublishTime = tvPublishTime;
  }

  @Override
  public CommunityItemLayout getRoot() {
    return rootView;
  }

  public static HomeCommunityHalfItemBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing child;
    // with iv_avatar found but tv_content absent, the exception message ends with tv_content's
    // resource name.
    missingId: {
      id = AppResources.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      // Throws ClassCastException if the bound root is not a CommunityItemLayout.
      return new HomeCommunityHalfItemBinding((CommunityItemLayout) rootView, ivAvatar, tvContent,
          tvName, tvPublishTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeCommunityHalfItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeCommunityHalfItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root and uses parent only for
    // layout parameters; attaching happens below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(AppResources.layout.home_community_half_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
