/*
 * Gives typed access to the seven children of home_community_full_item, whose root is a
 * CommunityItemLayout. inflate builds the tree and passes its root to bind. bind resolves each
 * child by ID and either returns a binding holding all of them or throws a NullPointerException
 * naming the first ID it could not find.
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

public final class HomeCommunityFullItemBinding implements ViewBinding {
  private final CommunityItemLayout rootView;

  public final ImageView ivAvatar;

  public final ImageView ivImage;

  public final TextView tvContent;

  public final TextView tvImageCount;

  public final TextView tvName;

  public final TextView tvPublishTime;

  /**
   * Bound as a plain View; bind only requires that view_divider exists.
   */
  public final View viewDivider;

  private HomeCommunityFullItemBinding(CommunityItemLayout rootView, ImageView ivAvatar,
      ImageView ivImage, TextView tvContent, TextView tvImageCount, TextView tvName,
      TextView tvPublishTime, View viewDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvImageCount = tvImageCount;
    this.tvName = tvName;
    this.tvPublishTime = tvPublishTime;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the root typed as CommunityItemLayout, so callers need no cast.
   */
  @Override
  public CommunityItemLayout getRoot() {
    return rootView;
  }

  public static HomeCommunityFullItemBinding bind(View view) {
    int id;
    // Lookups go iv_avatar, iv_image, tv_content, tv_image_count, tv_name, tv_publish_time,
    // view_divider. A null result exits the block with id unchanged, so a layout lacking
    // tv_image_count reports it even if the later children are present.
    missingId: {
      id = AppResources.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar != null) {
        id = AppResources.id.iv_image;
        ImageView ivImage = ViewBindings.findChildViewById(view, id);
        if (ivImage != null) {
          id = AppResources.id.tv_content;
          TextView tvContent = ViewBindings.findChildViewById(view, id);
          if (tvContent != null) {
            id = AppResources.id.tv_image_count;
            TextView tvImageCount = ViewBindings.findChildViewById(view, id);
            if (tvImageCount != null) {
              id = AppResources.id.tv_name;
              TextView tvName = ViewBindings.findChildViewById(view, id);
              if (tvName != null) {
                id = AppResources.id.tv_publish_time;
                TextView tvPublishTime = ViewBindings.findChildViewById(view, id);
                if (tvPublishTime != null) {
                  id = AppResources.id.view_divider;
                  View viewDivider = ViewBindings.findChildViewById(view, id);
                  if (viewDivider != null) {
                    // The root cast throws ClassCastException if the layout root is not a
                    // CommunityItemLayout.
                    return new HomeCommunityFullItemBinding((CommunityItemLayout) view, ivAvatar, ivImage, tvContent, tvImageCount, tvName, tvPublishTime, viewDivider);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeCommunityFullItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeCommunityFullItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps root as the CommunityItemLayout that bind casts; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_community_full_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
