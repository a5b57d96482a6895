/*
 * Wraps a layout whose root is a single RTextView with no child views to look up, so the binding
 * exposes only that root through getRoot. inflate creates the layout and passes it to bind, which
 * only checks for null and casts.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeItemBbtInterferenceTagBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  private HomeItemBbtInterferenceTagBinding(@NonNull RTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBbtInterferenceTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBbtInterferenceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_item_bbt_interference_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBbtInterferenceTagBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here with
    // a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view passed in is not an RTextView.
    return new HomeItemBbtInterferenceTagBinding((RTextView) rootView);
  }
}
