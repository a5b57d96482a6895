/*
 * Binds nav_menu_new, a NestedScrollView root whose FrameLayout, LinearLayout and two TextViews
 * are exposed as fields. inflate creates the tree and delegates to bind, which finds the four
 * children in order and throws naming the first missing ID; only a complete set yields a binding.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.ehpremomapp.R;

public final class NavMenuNewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flPregnant;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvPregnant;

  private NavMenuNewBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flPregnant, @NonNull LinearLayout llItem, @NonNull TextView tvGoal,
      @NonNull TextView tvPregnant) {
    this.rootView = rootView;
    this.flPregnant = flPregnant;
    this.llItem = llItem;
    this.tvGoal = tvGoal;
    this.tvPregnant = tvPregnant;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params;
    // attachToParent then decides whether it is added.
    View root = inflater.inflate(R.layout.nav_menu_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuNewBinding bind(@NonNull View rootView) {
    int id;
    // If fl_pregnant and ll_item resolve but tv_goal does not, the block breaks with id still
    // equal to R.id.tv_goal, and tv_pregnant is never searched.
    missingId: {
      id = R.id.fl_pregnant;
      FrameLayout flPregnant = ViewBindings.findChildViewById(rootView, id);
      if (flPregnant == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_pregnant;
      TextView tvPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnant == null) {
        break missingId;
      }

      return new NavMenuNewBinding((NestedScrollView) rootView, flPregnant, llItem, tvGoal,
          tvPregnant);
    }
    // The integer ID is turned into its resource name so the exception message is readable rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
