/*
 * Gives typed access to the three child views of the home_cycle_gallery layout: a ViewPager2, a
 * LinearLayout and a labelled button-style text view. inflate creates the tree and bind resolves
 * each child by id before the private constructor stores them. A missing child stops binding with
 * an exception naming its id.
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

public final class HomeCycleGalleryBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RTextView tvCompare;

  /**
   * Typed as the androidx ViewPager2, so the layout element with id vp must be that class.
   * Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ViewPager2 vp;

  private HomeCycleGalleryBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout llPoint, @NonNull RTextView tvCompare, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.llPoint = llPoint;
    this.tvCompare = tvCompare;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCycleGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCycleGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_cycle_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCycleGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks here to the throw below, with id left at the view that was not found.
    missingId: {
      // If both ll_point and vp are missing, this first lookup fails, so only ll_point is named.
      id = AppResources.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = AppResources.id.tv_compare;
      RTextView tvCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = AppResources.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Casting the root requires it to be an RLinearLayout even when all three children exist.
      return new HomeCycleGalleryBinding((RLinearLayout) rootView, llPoint, tvCompare, vp);
    }
    // The failed id is reported by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
