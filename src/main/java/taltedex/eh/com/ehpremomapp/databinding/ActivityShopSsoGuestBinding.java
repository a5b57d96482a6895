/*
 * Wraps the activity_shop_sso_guest layout, whose FrameLayout root has no child views referenced
 * by ID, so the binding holds only that root.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ActivityShopSsoGuestBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityShopSsoGuestBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityShopSsoGuestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityShopSsoGuestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_shop_sso_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShopSsoGuestBinding bind(View rootView) {
    // With no child lookups, nothing else in bind touches rootView. Without this check, a null
    // root would be cast and stored silently, and getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityShopSsoGuestBinding((FrameLayout) rootView);
  }
}
