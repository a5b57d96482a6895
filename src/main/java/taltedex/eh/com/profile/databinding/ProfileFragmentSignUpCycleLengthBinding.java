/*
 * Binds the profile_fragment_sign_up_cycle_length layout, whose RelativeLayout root holds a single
 * required ProfileNumberPickerView. Both inflate overloads delegate to bind. bind resolves that
 * one id and either returns the binding or throws a NullPointerException naming the id.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.widget.ProfileNumberPickerView;

public final class ProfileFragmentSignUpCycleLengthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProfileNumberPickerView picker;

  /**
   * Private, so bind is the only way to get an instance with a non-null picker.
   */
  private ProfileFragmentSignUpCycleLengthBinding(@NonNull RelativeLayout rootView,
      @NonNull ProfileNumberPickerView picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentSignUpCycleLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentSignUpCycleLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches below if asked, so bind receives this layout's
    // root rather than the parent.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_fragment_sign_up_cycle_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentSignUpCycleLengthBinding bind(@NonNull View rootView) {
    // With only one view to check, there is no labelled block. The missing-view error is raised
    // inline.
    int id = ProfileResourceIds.id.picker;
    ProfileNumberPickerView picker = (ProfileNumberPickerView) ViewBindings.findChildViewById(rootView, id);
    if (picker == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new ProfileFragmentSignUpCycleLengthBinding((RelativeLayout) rootView, picker);
  }
}
