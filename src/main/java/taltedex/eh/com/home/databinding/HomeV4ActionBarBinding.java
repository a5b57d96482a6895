/*
 * Binds the views of the home_v4_action_bar layout to typed fields, so callers can reach them
 * without looking each one up again. Both inflate overloads build the view tree and pass it to
 * bind. bind finds nine named children below a ConstraintLayout root and hands them to the private
 * constructor. An instance exists only when all nine are found, and the final fields tie it to the
 * one tree it was made from.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

/**
 * Holds one inflated action bar tree: getRoot returns its top view, and the public fields point
 * straight at its children.
 */
public final class HomeV4ActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flV4Coupon;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivV4Cart;

  @NonNull
  public final ImageView ivV4Coupon;

  @NonNull
  public final ImageView ivV4ModeSwitch;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvV4CouponBadge;

  @NonNull
  public final FrameLayout viewProfile;

  @NonNull
  public final ImageView viewProfileRedDot;

  /**
   * Private, so every instance comes through bind, which has already rejected a null for each
   * argument.
   */
  private HomeV4ActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flV4Coupon, @NonNull CircleImageView ivProfile,
      @NonNull ImageView ivV4Cart, @NonNull ImageView ivV4Coupon, @NonNull ImageView ivV4ModeSwitch,
      @NonNull TextView toolbarTitle, @NonNull TextView tvV4CouponBadge,
      @NonNull FrameLayout viewProfile, @NonNull ImageView viewProfileRedDot) {
    this.rootView = rootView;
    this.flV4Coupon = flV4Coupon;
    this.ivProfile = ivProfile;
    this.ivV4Cart = ivV4Cart;
    this.ivV4Coupon = ivV4Coupon;
    this.ivV4ModeSwitch = ivV4ModeSwitch;
    this.toolbarTitle = toolbarTitle;
    this.tvV4CouponBadge = tvV4CouponBadge;
    this.viewProfile = viewProfile;
    this.viewProfileRedDot = viewProfileRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV4ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV4ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, but attaching is done by the
    // addView below, so inflation and attaching stay separate steps. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.home_v4_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV4ActionBarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break out of this labeled block skips the return and reaches the throw, with id still
    // holding the ID whose lookup failed.
    missingId: {
      id = R.id.fl_v4_coupon;
      FrameLayout flV4Coupon = ViewBindings.findChildViewById(rootView, id);
      if (flV4Coupon == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_v4_cart;
      ImageView ivV4Cart = ViewBindings.findChildViewById(rootView, id);
      if (ivV4Cart == null) {
        break missingId;
      }

      id = R.id.iv_v4_coupon;
      ImageView ivV4Coupon = ViewBindings.findChildViewById(rootView, id);
      if (ivV4Coupon == null) {
        break missingId;
      }

      id = R.id.iv_v4_mode_switch;
      ImageView ivV4ModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivV4ModeSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_v4_coupon_badge;
      TextView tvV4CouponBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvV4CouponBadge == null) {
        break missingId;
      }

      id = R.id.view_profile;
      FrameLayout viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      id = R.id.view_profile_red_dot;
      ImageView viewProfileRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileRedDot == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // makes bind fail with ClassCastException instead of the missing-view error.
      return new HomeV4ActionBarBinding((ConstraintLayout) rootView, flV4Coupon, ivProfile,
          ivV4Cart, ivV4Coupon, ivV4ModeSwitch, toolbarTitle, tvV4CouponBadge, viewProfile,
          viewProfileRedDot);
    }
    // id names the first lookup that failed. For example, if fl_v4_coupon is found but iv_profile
    // is not, id equals R.id.iv_profile and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
