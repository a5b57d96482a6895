/*
 * Wraps the home_insight_product_image layout, whose root is itself an ImageView, so the holder
 * has no child fields and bind does no ID lookups.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import taltedex.eh.com.home.R;

public final class HomeInsightProductImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HomeInsightProductImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInsightProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInsightProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_insight_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInsightProductImageBinding bind(@NonNull View rootView) {
    // A null root throws here with the parameter name. A root that is not an ImageView fails at
    // the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeInsightProductImageBinding((ImageView) rootView);
  }
}
