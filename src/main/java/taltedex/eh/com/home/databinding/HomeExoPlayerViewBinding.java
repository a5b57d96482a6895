/*
 * Wraps the home_exo_player_view layout, whose top view is itself an ExoPlayer PlayerView. No
 * child lookups are needed, and getRoot and playerView return the same object.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;

import taltedex.eh.com.home.AppResources;

/**
 * Binding wrapper for {@code AppResources.layout.home_exo_player_view}
 */
public final class HomeExoPlayerViewBinding implements ViewBinding {
  private final PlayerView rootView;

  public final PlayerView playerView;

  private HomeExoPlayerViewBinding(PlayerView rootView, PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public PlayerView getRoot() {
    return rootView;
  }

  public static HomeExoPlayerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeExoPlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent supplies layout parameters without attaching; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.home_exo_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeExoPlayerViewBinding bind(View rootView) {
    // This explicit check takes the place of the id lookups other bindings use, because the cast
    // below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PlayerView playerView = (PlayerView) rootView;

    return new HomeExoPlayerViewBinding(playerView, playerView);
  }
}
