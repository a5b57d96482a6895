/*
 * Binds a layout rooted at a LinearLayout with a nested LinearLayout and two TextViews. The
 * inflate overloads create the tree and call bind. bind resolves llStart, tvName and tvReview by
 * id in that order and builds the binding, or throws naming the first id it cannot find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomeMembershipReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStart;

  /**
   * The tv_name id is also looked up by HomeLogMedicationItemBinding. Each binding searches only
   * below its own root, so the shared id never mixes views between the two layouts.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReview;

  private HomeMembershipReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStart, @NonNull TextView tvName, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.llStart = llStart;
    this.tvName = tvName;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMembershipReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMembershipReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, the inflater does not attach; the check below does. It throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_membership_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMembershipReviewItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // For example, if tv_review is missing, ll_start and tv_name are found first, then id stays at
    // tv_review and the block exits.
    missingId: {
      id = AppResources.id.ll_start;
      LinearLayout llStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = AppResources.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.tv_review;
      TextView tvReview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new HomeMembershipReviewItemBinding((LinearLayout) rootView, llStart, tvName,
          tvReview);
    }
    // getResourceName resolves the id left by the failed lookup into the name shown in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
