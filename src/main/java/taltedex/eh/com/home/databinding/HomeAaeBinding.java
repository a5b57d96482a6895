/*
 * Holds typed references to the children of the home_aae layout: an RLinearLayout root holding
 * llPoint, tvAaeBottom and the ViewPager2 vp. Both inflate overloads end in bind. bind looks up
 * the three ids in a fixed order and builds the binding only when all three are found; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeAaeBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RTextView tvAaeBottom;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so bind is the one place instances are built, and only after every lookup succeeded.
   */
  private HomeAaeBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout llPoint,
      @NonNull RTextView tvAaeBottom, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.llPoint = llPoint;
    this.tvAaeBottom = tvAaeBottom;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAaeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAaeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. Attaching is
    // done by addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_aae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAaeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = AppResources.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = AppResources.id.tv_aae_bottom;
      RTextView tvAaeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvAaeBottom == null) {
        break missingId;
      }

      id = AppResources.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RLinearLayout; any other root type throws
      // ClassCastException.
      return new HomeAaeBinding((RLinearLayout) rootView, llPoint, tvAaeBottom, vp);
    }
    // For example, if ll_point and tv_aae_bottom resolve but vp does not, id still holds
    // AppResources.id.vp. The message then ends with vp's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
