/*
 * Binds the home_center_pager layout, a RelativeLayout root holding one HomeCircleBGView. inflate
 * builds the tree and bind finds that view, so a returned binding always holds a non-null
 * hcvCenter.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.widget.HomeCircleBGView;

public final class HomeCenterPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HomeCircleBGView hcvCenter;

  private HomeCenterPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeCircleBGView hcvCenter) {
    this.rootView = rootView;
    this.hcvCenter = hcvCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCenterPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCenterPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when requested; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.home_center_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCenterPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing hcv_center leaves id set to it, so the thrown message names that view.
      id = R.id.hcv_center;
      HomeCircleBGView hcvCenter = ViewBindings.findChildViewById(rootView, id);
      if (hcvCenter == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of another type throws ClassCastException.
      return new HomeCenterPagerBinding((RelativeLayout) rootView, hcvCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
