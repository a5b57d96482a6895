/*
 * Binds the profile_item_third layout: a LinearLayout root holding two ImageViews and two
 * TextViews. Both inflate overloads delegate to bind. bind resolves the four ids in a fixed order
 * and builds the binding only if all are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id. The public final fields then give callers
 * direct, typed access to those four views.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileItemThirdBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvThirdName;

  /**
   * Private, so instances are created only in bind, after all four views are known to be non-null.
   */
  private ProfileItemThirdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivQuestion, @NonNull TextView tvState, @NonNull TextView tvThirdName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivQuestion = ivQuestion;
    this.tvState = tvState;
    this.tvThirdName = tvThirdName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this item's root. The manual addView below
    // handles attaching.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_item_third, parent, false);
    // A null parent together with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemThirdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run iv_logo, iv_question, tv_state, tv_third_name. For example, if only tv_state and
    // tv_third_name are missing, the error names tv_state.
    missingId: {
      id = ProfileResourceIds.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.iv_question;
      ImageView ivQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_state;
      TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = ProfileResourceIds.id.tv_third_name;
      TextView tvThirdName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ProfileItemThirdBinding((LinearLayout) rootView, ivLogo, ivQuestion, tvState,
          tvThirdName);
    }
    // Converts the failed id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
