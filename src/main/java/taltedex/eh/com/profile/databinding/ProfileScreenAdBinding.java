/*
 * Binds the screen ad layout, whose ConstraintLayout root also serves as the clAd field, plus an
 * ImageView and a time TextView. inflate builds the tree and defers to bind. bind checks the image
 * and the text by id and throws NullPointerException naming the first one missing.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileScreenAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvTime;

  private ProfileScreenAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAd, @NonNull ImageView ivAd, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clAd = clAd;
    this.ivAd = ivAd;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_screen_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScreenAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clAd gets no lookup and no null check, so this line cannot leave the block; a root that is
      // not a ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout clAd = (ConstraintLayout) rootView;

      // The image is checked before the text, so if both are absent the message names iv_ad.
      id = ProfileResourceIds.id.iv_ad;
      ImageView ivAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and clAd are passed as the same instance.
      return new ProfileScreenAdBinding((ConstraintLayout) rootView, clAd, ivAd, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
