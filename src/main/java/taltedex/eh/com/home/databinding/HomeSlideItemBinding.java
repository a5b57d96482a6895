/*
 * Binds the home_slide_item layout. inflate builds the tree under a ConstraintLayout root. bind
 * finds the single RImageView by ID and wraps both in a holder, or throws a NullPointerException
 * naming iv_slide if it is absent.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;

import taltedex.eh.com.home.R;

public final class HomeSlideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivSlide;

  private HomeSlideItemBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivSlide) {
    this.rootView = rootView;
    this.ivSlide = ivSlide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always gets the layout root. Attaching with a null parent
    // would throw at addView.
    View root = inflater.inflate(R.layout.home_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSlideItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // With only one lookup, a break here always means iv_slide was not found, so the message
    // always names that ID.
    missingId: {
      id = R.id.iv_slide;
      RImageView ivSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new HomeSlideItemBinding((ConstraintLayout) rootView, ivSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
