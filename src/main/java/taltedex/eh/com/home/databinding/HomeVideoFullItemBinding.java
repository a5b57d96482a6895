/*
 * Gives typed access to the full-size video item layout, whose root is a VideoItemLayout holding
 * an aspect-ratio frame, the cover frame with cover and play images, duration, title and views
 * text views, and a ViewStub for the player view. Both inflate overloads end in bind, which looks
 * up all eight children in a fixed order and throws, naming the first one it cannot find. A
 * binding is only ever built from a complete set of views.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter.video.VideoItemLayout;

import sm.widget.banner.view.AspectRatioFrameLayout;

public final class HomeVideoFullItemBinding implements ViewBinding {
  /**
   * Typed as VideoItemLayout because bind casts the root to that class; a root of any other class
   * fails with ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final VideoItemLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout aspectRatioFrameLayout;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverPlay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  /**
   * Holds the stub as found at bind time; once a ViewStub is inflated it removes itself from the
   * hierarchy, so this field keeps pointing at the stub, not at the player view that replaces it.
   */
  @NonNull
  public final ViewStub viewStubPlayerView;

  private HomeVideoFullItemBinding(@NonNull VideoItemLayout rootView,
      @NonNull AspectRatioFrameLayout aspectRatioFrameLayout, @NonNull FrameLayout flCover,
      @NonNull ImageView ivCover, @NonNull ImageView ivCoverPlay, @NonNull TextView tvDuration,
      @NonNull TextView tvTitle, @NonNull TextView tvViews, @NonNull ViewStub viewStubPlayerView) {
    this.rootView = rootView;
    this.aspectRatioFrameLayout = aspectRatioFrameLayout;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.ivCoverPlay = ivCoverPlay;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.viewStubPlayerView = viewStubPlayerView;
  }

  @Override
  @NonNull
  public VideoItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the item root rather than the parent;
    // parent, when given, still supplies LayoutParams for that root.
    View root = inflater.inflate(AppResources.layout.home_video_full_item, parent, false);
    // Attaching is done by hand so bind receives the item root; passing true with a null parent
    // makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoFullItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id left at its ID, so the throw below names
    // that view.
    missingId: {
      id = AppResources.id.aspect_ratio_frame_layout;
      AspectRatioFrameLayout aspectRatioFrameLayout =
          (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioFrameLayout == null) {
        break missingId;
      }

      id = AppResources.id.fl_cover;
      FrameLayout flCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = AppResources.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = AppResources.id.iv_cover_play;
      ImageView ivCoverPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPlay == null) {
        break missingId;
      }

      id = AppResources.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_views;
      TextView tvViews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = AppResources.id.view_stub_player_view;
      ViewStub viewStubPlayerView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubPlayerView == null) {
        break missingId;
      }

      return new HomeVideoFullItemBinding((VideoItemLayout) rootView, aspectRatioFrameLayout,
          flCover, ivCover, ivCoverPlay, tvDuration, tvTitle, tvViews, viewStubPlayerView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
