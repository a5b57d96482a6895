/*
 * Wraps a layout whose root is a single plain View with no child lookups, so the binding holds
 * only that root; inflate creates it and bind wraps it.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.R;

public final class MainAppbarGap1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MainAppbarGap1Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppbarGap1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppbarGap1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit that
    // parent.
    View root = inflater.inflate(R.layout.main_appbar_gap1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppbarGap1Binding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only check is on rootView itself, which throws a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainAppbarGap1Binding(rootView);
  }
}
