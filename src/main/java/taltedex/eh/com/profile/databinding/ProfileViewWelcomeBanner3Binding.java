/*
 * Wraps a second banner layout with no id-bound children, so its binding holds only its
 * LinearLayout root. inflate builds the view, attaches it when asked, and passes it to bind for a
 * null check and cast.
 */
package taltedex.eh.com.profile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileViewWelcomeBanner3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ProfileViewWelcomeBanner3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewWelcomeBanner3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewWelcomeBanner3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. addView below does, and only with a non-null parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_view_welcome_banner_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewWelcomeBanner3Binding bind(@NonNull View rootView) {
    // Since a null cast would pass silently and be stored as the root, this check throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileViewWelcomeBanner3Binding((LinearLayout) rootView);
  }
}
