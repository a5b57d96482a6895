/*
 * Wraps a layout that is inflated straight into a caller's container, then finds its splash image
 * and Lottie animation view by id. The container itself becomes the binding root, so getRoot
 * returns the parent given to inflate, not a new view.
 */
package taltedex.eh.com.profile.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileViewColdStartSplashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView profileSplashImage;

  @NonNull
  public final LottieAnimationView profileSplashLottie;

  private ProfileViewColdStartSplashBinding(@NonNull View rootView,
      @NonNull ImageView profileSplashImage,
      @NonNull LottieAnimationView profileSplashLottie) {
    this.rootView = rootView;
    this.profileSplashImage = profileSplashImage;
    this.profileSplashLottie = profileSplashLottie;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewColdStartSplashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime. This check fails early with the message
    // "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated children to parent. bind then runs on parent and
    // searches its descendants for both ids.
    inflater.inflate(ProfileResourceIds.layout.profile_view_cold_start_splash, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileViewColdStartSplashBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked first, then the animation view. A break leaves id on the first one
    // missing, and its resource name goes into the exception message.
    missingId: {
      id = ProfileResourceIds.id.profile_splash_image;
      ImageView profileSplashImage = ViewBindings.findChildViewById(rootView, id);
      if (profileSplashImage == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.profile_splash_lottie;
      LottieAnimationView profileSplashLottie = ViewBindings.findChildViewById(rootView, id);
      if (profileSplashLottie == null) {
        break missingId;
      }

      return new ProfileViewColdStartSplashBinding(rootView, profileSplashImage,
          profileSplashLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
