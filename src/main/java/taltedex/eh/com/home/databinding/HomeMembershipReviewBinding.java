/*
 * Binds a layout rooted at an RLinearLayout that holds a ViewPager2, an RTextView and a
 * LinearLayout. inflate turns the layout resource into a view tree and passes the root to bind.
 * bind finds the three children by id in order and builds the binding only when all are present.
 * The binding only holds references: it sets no adapter on vp and adds no views to llPoint.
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

public final class HomeMembershipReviewBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RTextView tvJoin;

  /**
   * The layout must declare a ViewPager2 under the id vp, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 vp;

  private HomeMembershipReviewBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout llPoint, @NonNull RTextView tvJoin, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.llPoint = llPoint;
    this.tvJoin = tvJoin;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMembershipReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMembershipReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is explicit below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_membership_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMembershipReviewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The first failed lookup ends the block. If ll_point is absent, the message names it even
    // when tv_join and vp are also missing.
    missingId: {
      id = AppResources.id.ll_point;
      LinearLayout llPoint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = AppResources.id.tv_join;
      // Cast to RTextView, so a plain TextView under this id throws ClassCastException.
      RTextView tvJoin = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = AppResources.id.vp;
      ViewPager2 vp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new HomeMembershipReviewBinding((RLinearLayout) rootView, llPoint, tvJoin, vp);
    }
    // Reached only through a break, with id left at the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
