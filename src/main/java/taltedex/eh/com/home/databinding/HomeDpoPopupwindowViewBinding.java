/*
 * Wraps the home_dpo_popupwindow_view layout, whose RelativeLayout root is the only view it
 * exposes. No children are looked up, so bind just checks and casts the root.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import taltedex.eh.com.home.R;

public final class HomeDpoPopupwindowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HomeDpoPopupwindowViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDpoPopupwindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDpoPopupwindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_dpo_popupwindow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDpoPopupwindowViewBinding bind(@NonNull View rootView) {
    // With no child lookups, no other step would dereference rootView, so this explicit check is
    // what turns a null into a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a RelativeLayout.
    return new HomeDpoPopupwindowViewBinding((RelativeLayout) rootView);
  }
}
