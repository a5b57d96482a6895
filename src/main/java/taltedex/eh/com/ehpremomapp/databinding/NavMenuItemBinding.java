/*
 * Wraps the nav_menu_item layout, whose root is itself a single TextView, so the binding holds
 * only that view and getRoot returns it typed as TextView.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import taltedex.eh.com.ehpremomapp.R;

public final class NavMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NavMenuItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuItemBinding bind(@NonNull View rootView) {
    // No child lookup is needed, so bind only rejects null and then casts; a root that is not a
    // TextView fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavMenuItemBinding((TextView) rootView);
  }
}
