/*
 * Binds the video cover item layout, a LinearLayout holding a cover image, play button, counts,
 * duration, title and two member-status views, to typed fields. Both inflate methods end in bind,
 * which searches for seven children in a fixed order and throws a NullPointerException naming the
 * first one absent. A returned binding therefore has all seven fields non-null, and callers can
 * use the fields directly instead of looking views up for each item.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

@SuppressWarnings("all")
public final class HomeVideoCoverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this from the view with id AppResources.id.conver.
   */
  @NonNull
  public final ImageView conver;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView videoCounts;

  @NonNull
  public final TextView videoDuration;

  /**
   * This field and videoNoMember come from the snake-case ids video_is_member and video_no_member,
   * while the other children use camel-case ids.
   */
  @NonNull
  public final ImageView videoIsMember;

  @NonNull
  public final LinearLayout videoNoMember;

  @NonNull
  public final TextView videoTitle;

  private HomeVideoCoverItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView conver,
      @NonNull ImageView playBtn, @NonNull TextView videoCounts, @NonNull TextView videoDuration,
      @NonNull ImageView videoIsMember, @NonNull LinearLayout videoNoMember,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.conver = conver;
    this.playBtn = playBtn;
    this.videoCounts = videoCounts;
    this.videoDuration = videoDuration;
    this.videoIsMember = videoIsMember;
    this.videoNoMember = videoNoMember;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent without
    // adding it. The addView below adds it only when asked, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.home_video_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoCoverItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out here with id set to that view's id; for example, if playBtn is
    // found but videoCounts is not, id holds the videoCounts id and the code after the block
    // reports it. The return runs only when all seven lookups succeed.
    missingId: {
      id = AppResources.id.conver;
      ImageView conver = ViewBindings.findChildViewById(rootView, id);
      if (conver == null) {
        break missingId;
      }

      id = AppResources.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = AppResources.id.videoCounts;
      TextView videoCounts = ViewBindings.findChildViewById(rootView, id);
      if (videoCounts == null) {
        break missingId;
      }

      id = AppResources.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = AppResources.id.video_is_member;
      ImageView videoIsMember = ViewBindings.findChildViewById(rootView, id);
      if (videoIsMember == null) {
        break missingId;
      }

      id = AppResources.id.video_no_member;
      LinearLayout videoNoMember = ViewBindings.findChildViewById(rootView, id);
      if (videoNoMember == null) {
        break missingId;
      }

      id = AppResources.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new HomeVideoCoverItemBinding((LinearLayout) rootView, conver, playBtn, videoCounts,
          videoDuration, videoIsMember, videoNoMember, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
