/*
 * Wraps the root LinearLayout of the empty device list item, which has no child views to look up.
 * inflate inflates the layout and hands its root to bind, which only checks for null and casts.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileDevicesEmptyItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ProfileDevicesEmptyItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileDevicesEmptyItemBinding bind(View rootView) {
    // With no child lookups that could fail, a null root is caught here and reported as rootView,
    // instead of a binding with a null root being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileDevicesEmptyItemBinding((LinearLayout) rootView);
  }

  public static ProfileDevicesEmptyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileDevicesEmptyItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResourceIds.layout.profile_devices_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
