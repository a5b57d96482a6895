/*
 * Binds the profile_fragment_sign_up_last_period layout. Its only named view is the root
 * RelativeLayout itself, so bind performs no child lookups. Both inflate overloads delegate to
 * bind.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileFragmentSignUpLastPeriodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView. The layout's root view is itself the named view, so it
   * gets a public field as well.
   */
  @NonNull
  public final RelativeLayout rlLastPeriodRoot;

  private ProfileFragmentSignUpLastPeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLastPeriodRoot) {
    this.rootView = rootView;
    this.rlLastPeriodRoot = rlLastPeriodRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentSignUpLastPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentSignUpLastPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and attaching is done separately so the
    // root itself is what gets bound.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_fragment_sign_up_last_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentSignUpLastPeriodBinding bind(@NonNull View rootView) {
    // Explicit guard because no lookup would otherwise fail on a null root. The exception message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A single cast serves both constructor arguments. If the root is not a RelativeLayout,
    // ClassCastException is thrown here.
    RelativeLayout rlLastPeriodRoot = (RelativeLayout) rootView;

    return new ProfileFragmentSignUpLastPeriodBinding((RelativeLayout) rootView, rlLastPeriodRoot);
  }
}
