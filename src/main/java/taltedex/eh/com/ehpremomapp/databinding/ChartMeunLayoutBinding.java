/*
 * Wraps the chart_meun_layout view tree so callers reach its LottieAnimationView and root
 * FrameLayout through fields instead of repeated lookups. Either inflate overload builds the tree
 * and then hands it to bind, which resolves the child by ID once and fails fast if it is absent.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import taltedex.eh.com.ehpremomapp.R;

public final class ChartMeunLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout llChartMenu;

  private ChartMeunLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout llChartMenu) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.llChartMenu = llChartMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMeunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMeunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; adding is then done only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.chart_meun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMeunLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed, which the error message below reports.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root view carries this ID itself, so it is cast from rootView rather than searched
      // among the children; llChartMenu and getRoot() return the same object.
      FrameLayout llChartMenu = (FrameLayout) rootView;

      return new ChartMeunLayoutBinding((FrameLayout) rootView, animationView, llChartMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
