/*
 * Holds typed references to an item layout rooted at an RLinearLayout, containing a logo image, a
 * mirrored arrow image and a name text. Creation goes through bind, directly or after one of the
 * inflate overloads loads profile_login_third_item_t. bind finds all three children or throws
 * naming the missing one, so the final fields are always non-null.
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

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class ProfileLoginThirdItemTBinding implements ViewBinding {
  /**
   * Filled from bind's argument cast to RLinearLayout; that cast runs only after the three lookups
   * succeed.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AutoMirroredImageView ivRight;

  @NonNull
  public final TextView tvName;

  private ProfileLoginThirdItemTBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull AutoMirroredImageView ivRight,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivRight = ivRight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoginThirdItemTBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoginThirdItemTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; a true attachToParent with a
    // null parent makes the addView call below throw.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_login_third_item_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoginThirdItemTBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported below.
    int id;
    // Each break leaves id at the child that was not found; lookups run iv_logo, iv_right,
    // tv_name, so the earliest absent one is named.
    missingId: {
      id = ProfileResourceIds.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_right;
      AutoMirroredImageView ivRight = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ProfileLoginThirdItemTBinding((RLinearLayout) rootView, ivLogo, ivRight, tvName);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
