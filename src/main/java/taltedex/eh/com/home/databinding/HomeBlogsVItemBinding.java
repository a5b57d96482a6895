/*
 * Gives typed access to the seven child views of the home_blogs_v_item layout, including a
 * ConstraintLayout Barrier. inflate builds the tree and hands its root to bind. bind looks the
 * children up by ID in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The root must be a ConstraintLayout, or the cast in bind fails.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;

import taltedex.eh.com.home.AppResources;

public final class HomeBlogsVItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ImageView ivLock;

  public final RImageView ivPic;

  public final TextView tvContent;

  public final TextView tvTitle;

  /**
   * Holds an RFrameLayout despite the tv prefix, so callers get a container rather than a text
   * view.
   */
  public final RFrameLayout tvVideoTime;

  public final View vLine;

  private HomeBlogsVItemBinding(ConstraintLayout rootView, Barrier barrier, ImageView ivLock,
      RImageView ivPic, TextView tvContent, TextView tvTitle, RFrameLayout tvVideoTime, View vLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivLock = ivLock;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVideoTime = tvVideoTime;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeBlogsVItemBinding bind(View view) {
    int id;
    // Lookups run barrier, iv_lock, iv_pic, tv_content, tv_title, tv_video_time, v_line. Each null
    // result falls out to the throw below with id still set to that child, so a layout missing
    // both tv_title and v_line reports tv_title.
    missingId: {
      id = AppResources.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(view, id);
      if (barrier != null) {
        id = AppResources.id.iv_lock;
        ImageView ivLock = ViewBindings.findChildViewById(view, id);
        if (ivLock != null) {
          id = AppResources.id.iv_pic;
          RImageView ivPic = ViewBindings.findChildViewById(view, id);
          if (ivPic != null) {
            id = AppResources.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(view, id);
            if (tvContent != null) {
              id = AppResources.id.tv_title;
              TextView tvTitle = ViewBindings.findChildViewById(view, id);
              if (tvTitle != null) {
                id = AppResources.id.tv_video_time;
                RFrameLayout tvVideoTime = ViewBindings.findChildViewById(view, id);
                if (tvVideoTime != null) {
                  id = AppResources.id.v_line;
                  View vLine = ViewBindings.findChildViewById(view, id);
                  if (vLine != null) {
                    // Reached only when all seven lookups succeeded; the cast throws
                    // ClassCastException if the root is not a ConstraintLayout.
                    return new HomeBlogsVItemBinding((ConstraintLayout) view, barrier, ivLock, ivPic, tvContent, tvTitle, tvVideoTime, vLine);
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

  /**
   * With a null parent the inflater builds no layout params for the root, so layout_ attributes on
   * the root element are dropped.
   */
  public static HomeBlogsVItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBlogsVItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_blogs_v_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
