/*
 * Binds the fragment_more layout, whose root is a ConstraintLayout holding five required children.
 * The inflate overloads build the tree and pass it to bind, which finds the children in order and
 * constructs the binding only when all are present. The first absent id is turned into its
 * resource name and reported in a NullPointerException, and getRoot returns the root with its
 * ConstraintLayout type.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class FragmentMoreBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout flMembership;

  public final RecyclerView rvItems;

  public final TextView tvMembership;

  public final TextView tvMembershipDiscountMore;

  /**
   * Declared as plain View, so v_line may be any view class in the layout; bind applies no cast to
   * it, so it cannot fail with a ClassCastException.
   */
  public final View vLine;

  /**
   * The two TextView parameters share a type, so swapping tvMembership and
   * tvMembershipDiscountMore in the call from bind would compile but bind the wrong views.
   */
  private FragmentMoreBinding(ConstraintLayout rootView,
      FrameLayout flMembership, RecyclerView rvItems,
      TextView tvMembership, TextView tvMembershipDiscountMore,
      View vLine) {
    this.rootView = rootView;
    this.flMembership = flMembership;
    this.rvItems = rvItems;
    this.tvMembership = tvMembership;
    this.tvMembershipDiscountMore = tvMembershipDiscountMore;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(AppResources.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMoreBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.fl_membership;
      FrameLayout flMembership = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMembership == null) {
        break missingId;
      }

      id = AppResources.id.rv_items;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = AppResources.id.tv_membership;
      TextView tvMembership = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembership == null) {
        break missingId;
      }

      id = AppResources.id.tv_membership_discount_more;
      TextView tvMembershipDiscountMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipDiscountMore == null) {
        break missingId;
      }

      id = AppResources.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast of the root to ConstraintLayout
      // throws a ClassCastException if the layout root has another class.
      return new FragmentMoreBinding((ConstraintLayout) rootView, flMembership, rvItems,
          tvMembership, tvMembershipDiscountMore, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
