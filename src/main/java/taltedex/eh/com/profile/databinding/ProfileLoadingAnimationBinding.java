/*
 * Binds profile_loading_animation, whose ConstraintLayout root also serves as clAnim, with a
 * LottieAnimationView and a skip text view found by id below it. bind returns a binding only when
 * both lookups succeed; otherwise it throws naming the missing id.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import taltedex.eh.com.profile.R;

public final class ProfileLoadingAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clAnim and getRoot() return the same object, since bind assigns the root itself to both.
   */
  @NonNull
  public final ConstraintLayout clAnim;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvSkip;

  private ProfileLoadingAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnim, @NonNull LottieAnimationView lottie,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.clAnim = clAnim;
    this.lottie = lottie;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is bound even when attachToParent is false; only adding it to parent
    // depends on the flag.
    View root = inflater.inflate(R.layout.profile_loading_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoadingAnimationBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    missingId: {
      // The root is cast and taken as clAnim before any lookup and without setting id. A root that
      // is not a ConstraintLayout therefore fails with ClassCastException rather than the
      // missing-view message.
      ConstraintLayout clAnim = (ConstraintLayout) rootView;

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // If lottie is missing, the break fires first, so tv_skip is searched only when lottie was
      // found.
      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ProfileLoadingAnimationBinding((ConstraintLayout) rootView, clAnim, lottie,
          tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
