/*
 * Binds the profile_activity_loading_page layout, whose root is a FrameLayout, to a Lottie
 * animation view plus the root itself. inflate builds the tree and hands its root to bind. bind
 * requires animation_view to be present and throws naming it otherwise, so a binding never holds a
 * null animation view.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileActivityLoadingPageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LottieAnimationView animationView;

  public final FrameLayout fl;

  private ProfileActivityLoadingPageBinding(FrameLayout rootView,
      LottieAnimationView animationView, FrameLayout fl) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.fl = fl;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProfileActivityLoadingPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileActivityLoadingPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the root is added by addView, so a non-null parent is required in
    // that case.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_activity_loading_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityLoadingPageBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // animation_view is the only child looked up, so it is the only id this can ever report as
    // missing.
    missingId: {
      id = ProfileResourceIds.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // fl is the root cast directly, so it is the same object as getRoot and can never be
      // missing. The root must be a FrameLayout, or this cast throws ClassCastException.
      FrameLayout fl = (FrameLayout) rootView;

      return new ProfileActivityLoadingPageBinding((FrameLayout) rootView, animationView, fl);
    }
    // Reached only through the break. The id is reported in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
