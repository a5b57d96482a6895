/*
 * Binds profile_view_welcome_banner_2, a LinearLayout root holding one text view, tv377, which
 * bind looks up by id.
 */
package taltedex.eh.com.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.profile.R;

public final class ProfileViewWelcomeBanner2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv377;

  private ProfileViewWelcomeBanner2Binding(@NonNull LinearLayout rootView, @NonNull TextView tv377) {
    this.rootView = rootView;
    this.tv377 = tv377;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewWelcomeBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewWelcomeBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the banner root itself even when parent is
    // supplied; attaching happens separately through addView.
    View root = inflater.inflate(R.layout.profile_view_welcome_banner_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewWelcomeBanner2Binding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // With a single lookup the block has one break, and the message can only name tv_377. Once the
    // view is found, the root is cast to LinearLayout and paired with it.
    missingId: {
      id = R.id.tv_377;
      TextView tv377 = ViewBindings.findChildViewById(rootView, id);
      if (tv377 == null) {
        break missingId;
      }

      return new ProfileViewWelcomeBanner2Binding((LinearLayout) rootView, tv377);
    }
    // Throwing here means a binding never exists with tv377 unset, which is why the field can be
    // final and NonNull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
