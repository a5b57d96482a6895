/*
 * Holds references to the views of the frag_more_membership1 layout so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up fifteen child views by id in a fixed order and stops at the first one it cannot find.
 * When every lookup succeeds, bind hands the root and the fifteen views to the private
 * constructor, which stores them in final fields. A missing view ends in a NullPointerException
 * that names the resource id.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

public final class FragMoreMembership1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to FrameLayout, so a layout with
   * another root class fails there with a ClassCastException.
   */
  private final FrameLayout rootView;

  public final ConstraintLayout clMembership;

  public final ConstraintLayout clNoneMembership;

  public final FrameLayout flName;

  public final Group groupNone;

  public final ImageView ivBg;

  /**
   * Typed as the app's CircleImageView, so the cast in bind fails if the layout declares another
   * class for iv_header; ivJoin has the same rule for AutoMirroredImageView.
   */
  public final CircleImageView ivHeader;

  public final AutoMirroredImageView ivJoin;

  public final ImageView ivMembership;

  public final ImageView ivNoMembership;

  public final RLinearLayout llJoin;

  public final TextView tvJoinText;

  public final TextView tvMembershipDesc;

  public final TextView tvMembershipTime;

  public final TextView tvMembershipTitle;

  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * There are three ImageView, five TextView, two ConstraintLayout and two FrameLayout parameters,
   * so swapping two of the same type here or in the call from bind still compiles but points a
   * field at the wrong view.
   */
  private FragMoreMembership1Binding(FrameLayout rootView,
      ConstraintLayout clMembership, ConstraintLayout clNoneMembership,
      FrameLayout flName, Group groupNone, ImageView ivBg,
      CircleImageView ivHeader, AutoMirroredImageView ivJoin,
      ImageView ivMembership, ImageView ivNoMembership,
      RLinearLayout llJoin, TextView tvJoinText,
      TextView tvMembershipDesc, TextView tvMembershipTime,
      TextView tvMembershipTitle, TextView tvName) {
    this.rootView = rootView;
    this.clMembership = clMembership;
    this.clNoneMembership = clNoneMembership;
    this.flName = flName;
    this.groupNone = groupNone;
    this.ivBg = ivBg;
    this.ivHeader = ivHeader;
    this.ivJoin = ivJoin;
    this.ivMembership = ivMembership;
    this.ivNoMembership = ivNoMembership;
    this.llJoin = llJoin;
    this.tvJoinText = tvJoinText;
    this.tvMembershipDesc = tvMembershipDesc;
    this.tvMembershipTime = tvMembershipTime;
    this.tvMembershipTitle = tvMembershipTitle;
    this.tvName = tvName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the layout's root get no LayoutParams; use
   * the three-argument form when the container is known.
   */
  public static FragMoreMembership1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMoreMembership1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search the wrong tree. The parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(AppResources.layout.frag_more_membership1, parent, false);
    // Attaching is done by hand afterwards; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMoreMembership1Binding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each successful lookup falls through toward the return at the end of this block. Any break
    // skips that return and reaches the error path with id holding the lookup that failed. With
    // several views missing, only the first in this order, starting at cl_membership, is reported.
    missingId: {
      id = AppResources.id.cl_membership;
      ConstraintLayout clMembership = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMembership == null) {
        break missingId;
      }

      id = AppResources.id.cl_none_membership;
      ConstraintLayout clNoneMembership = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNoneMembership == null) {
        break missingId;
      }

      id = AppResources.id.fl_name;
      FrameLayout flName = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      id = AppResources.id.group_none;
      Group groupNone = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNone == null) {
        break missingId;
      }

      id = AppResources.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_header;
      CircleImageView ivHeader = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = AppResources.id.iv_join;
      AutoMirroredImageView ivJoin = (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivJoin == null) {
        break missingId;
      }

      id = AppResources.id.iv_membership;
      ImageView ivMembership = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMembership == null) {
        break missingId;
      }

      id = AppResources.id.iv_no_membership;
      ImageView ivNoMembership = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoMembership == null) {
        break missingId;
      }

      id = AppResources.id.ll_join;
      RLinearLayout llJoin = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = AppResources.id.tv_join_text;
      TextView tvJoinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinText == null) {
        break missingId;
      }

      id = AppResources.id.tv_membership_desc;
      TextView tvMembershipDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_membership_time;
      TextView tvMembershipTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_membership_title;
      TextView tvMembershipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragMoreMembership1Binding((FrameLayout) rootView, clMembership,
          clNoneMembership, flName, groupNone, ivBg, ivHeader, ivJoin, ivMembership, ivNoMembership,
          llJoin, tvJoinText, tvMembershipDesc, tvMembershipTime, tvMembershipTitle, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as a name ending
    // in id/cl_membership.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
