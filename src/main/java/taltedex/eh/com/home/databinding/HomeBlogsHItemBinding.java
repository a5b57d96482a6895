/*
 * Gives typed access to the four child views of the home_blogs_h_item layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by ID
 * and throws a NullPointerException naming the first one it cannot find. bind also works on a view
 * inflated elsewhere, provided its root is a ConstraintLayout.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeBlogsHItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLock;

  public final RImageView ivPic;

  public final RTextView tvTitle;

  public final RTextView tvVideoTime;

  private HomeBlogsHItemBinding(ConstraintLayout rootView, ImageView ivLock, RImageView ivPic,
      RTextView tvTitle, RTextView tvVideoTime) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPic = ivPic;
    this.tvTitle = tvTitle;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeBlogsHItemBinding bind(View view) {
    int id;
    // Any failed lookup leaves this block and reaches the throw below while id still holds the ID
    // being tried. If iv_lock is found but iv_pic is not, the message names iv_pic.
    missingId: {
      id = AppResources.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(view, id);
      if (ivLock != null) {
        id = AppResources.id.iv_pic;
        RImageView ivPic = ViewBindings.findChildViewById(view, id);
        if (ivPic != null) {
          id = AppResources.id.tv_title;
          RTextView tvTitle = ViewBindings.findChildViewById(view, id);
          if (tvTitle != null) {
            id = AppResources.id.tv_video_time;
            RTextView tvVideoTime = ViewBindings.findChildViewById(view, id);
            if (tvVideoTime != null) {
              return new HomeBlogsHItemBinding((ConstraintLayout) view, ivLock, ivPic, tvTitle,
                  tvVideoTime);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeBlogsHItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBlogsHItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs. The parent only
    // supplies layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_blogs_h_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
