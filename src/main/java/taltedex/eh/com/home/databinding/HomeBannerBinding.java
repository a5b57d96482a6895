/*
 * Builds the home_banner view tree and binds it to typed references. inflate creates the tree from
 * the layout resource and optionally adds it to a parent, then passes the root to bind. bind
 * resolves nineteen child views by id and casts the root to FrameLayout. The resulting object
 * holds the root and every child in final fields, so callers reach the views without repeated
 * lookups. The constructor is private, so instances come only from the static factories, and bind
 * never returns a binding with a missing view.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

/**
 * Every field is final, so a binding keeps pointing at the views found when it was built; a
 * freshly inflated tree needs its own binding.
 */
public final class HomeBannerBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to FrameLayout, and it is what getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBannerRoot;

  @NonNull
  public final FrameLayout flCouponEntrance;

  @NonNull
  public final ImageView ivCouponEntrance;

  /**
   * Typed as the library RImageView, so the view under iv_home_banner must be that class or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final RImageView ivHomeBanner;

  @NonNull
  public final ImageView ivHomeBannerGif;

  @NonNull
  public final LinearLayout llBannerTime;

  @NonNull
  public final LinearLayout llBannerTimeItem1;

  @NonNull
  public final LinearLayout llBannerTimeItem2;

  @NonNull
  public final LinearLayout llBannerTimeItem3;

  @NonNull
  public final TextView tvBannerTimeSplit1;

  @NonNull
  public final TextView tvBannerTimeSplit2;

  @NonNull
  public final TextView tvBannerTimeUnit1;

  @NonNull
  public final TextView tvBannerTimeUnit2;

  @NonNull
  public final TextView tvBannerTimeUnit3;

  @NonNull
  public final RTextView tvBannerTimeValue1;

  @NonNull
  public final RTextView tvBannerTimeValue2;

  @NonNull
  public final RTextView tvBannerTimeValue3;

  @NonNull
  public final RTextView tvCouponUnreadBadge;

  @NonNull
  public final RTextView tvSafe;

  /**
   * Stores the arguments as given; bind checks each one for null before calling this.
   */
  private HomeBannerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clBannerRoot,
      @NonNull FrameLayout flCouponEntrance, @NonNull ImageView ivCouponEntrance,
      @NonNull RImageView ivHomeBanner, @NonNull ImageView ivHomeBannerGif,
      @NonNull LinearLayout llBannerTime, @NonNull LinearLayout llBannerTimeItem1,
      @NonNull LinearLayout llBannerTimeItem2, @NonNull LinearLayout llBannerTimeItem3,
      @NonNull TextView tvBannerTimeSplit1, @NonNull TextView tvBannerTimeSplit2,
      @NonNull TextView tvBannerTimeUnit1, @NonNull TextView tvBannerTimeUnit2,
      @NonNull TextView tvBannerTimeUnit3, @NonNull RTextView tvBannerTimeValue1,
      @NonNull RTextView tvBannerTimeValue2, @NonNull RTextView tvBannerTimeValue3,
      @NonNull RTextView tvCouponUnreadBadge, @NonNull RTextView tvSafe) {
    this.rootView = rootView;
    this.clBannerRoot = clBannerRoot;
    this.flCouponEntrance = flCouponEntrance;
    this.ivCouponEntrance = ivCouponEntrance;
    this.ivHomeBanner = ivHomeBanner;
    this.ivHomeBannerGif = ivHomeBannerGif;
    this.llBannerTime = llBannerTime;
    this.llBannerTimeItem1 = llBannerTimeItem1;
    this.llBannerTimeItem2 = llBannerTimeItem2;
    this.llBannerTimeItem3 = llBannerTimeItem3;
    this.tvBannerTimeSplit1 = tvBannerTimeSplit1;
    this.tvBannerTimeSplit2 = tvBannerTimeSplit2;
    this.tvBannerTimeUnit1 = tvBannerTimeUnit1;
    this.tvBannerTimeUnit2 = tvBannerTimeUnit2;
    this.tvBannerTimeUnit3 = tvBannerTimeUnit3;
    this.tvBannerTimeValue1 = tvBannerTimeValue1;
    this.tvBannerTimeValue2 = tvBannerTimeValue2;
    this.tvBannerTimeValue3 = tvBannerTimeValue3;
    this.tvCouponUnreadBadge = tvCouponUnreadBadge;
    this.tvSafe = tvSafe;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without casting it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached, so the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, because inflate would
    // otherwise return the parent instead of the new root. A non-null parent still supplies layout
    // params for the root, and the addView below does the attaching.
    View root = inflater.inflate(AppResources.layout.home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first child for which ViewBindings.findChildViewById returns null; a view of the wrong class under a
   * known id fails with a ClassCastException instead.
   */
  @NonNull
  public static HomeBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out past the return, and id still holds the id that was just
    // tried. Reaching the return means all nineteen lookups succeeded.
    missingId: {
      id = AppResources.id.cl_banner_root;
      // Lookups run in this fixed order and stop at the first miss. If both cl_banner_root and
      // tv_safe were absent, only cl_banner_root would be reported.
      ConstraintLayout clBannerRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBannerRoot == null) {
        break missingId;
      }

      id = AppResources.id.fl_coupon_entrance;
      FrameLayout flCouponEntrance = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCouponEntrance == null) {
        break missingId;
      }

      id = AppResources.id.iv_coupon_entrance;
      ImageView ivCouponEntrance = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCouponEntrance == null) {
        break missingId;
      }

      id = AppResources.id.iv_home_banner;
      RImageView ivHomeBanner = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_home_banner_gif;
      ImageView ivHomeBannerGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBannerGif == null) {
        break missingId;
      }

      id = AppResources.id.ll_banner_time;
      LinearLayout llBannerTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBannerTime == null) {
        break missingId;
      }

      id = AppResources.id.ll_banner_time_item1;
      LinearLayout llBannerTimeItem1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBannerTimeItem1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_banner_time_item2;
      LinearLayout llBannerTimeItem2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBannerTimeItem2 == null) {
        break missingId;
      }

      id = AppResources.id.ll_banner_time_item3;
      LinearLayout llBannerTimeItem3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBannerTimeItem3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_time_split1;
      TextView tvBannerTimeSplit1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTimeSplit1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_time_split2;
      TextView tvBannerTimeSplit2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTimeSplit2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_time_unit1;
      TextView tvBannerTimeUnit1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTimeUnit1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_time_unit2;
      TextView tvBannerTimeUnit2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTimeUnit2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_time_unit3;
      TextView tvBannerTimeUnit3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTimeUnit3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_time_value1;
      RTextView tvBannerTimeValue1 = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTimeValue1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_time_value2;
      RTextView tvBannerTimeValue2 = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTimeValue2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_time_value3;
      RTextView tvBannerTimeValue3 = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTimeValue3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_coupon_unread_badge;
      RTextView tvCouponUnreadBadge = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUnreadBadge == null) {
        break missingId;
      }

      id = AppResources.id.tv_safe;
      RTextView tvSafe = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSafe == null) {
        break missingId;
      }

      // The root is cast only after every child is found. So a root that is not a FrameLayout and
      // also lacks a child reports the missing id, not a ClassCastException.
      return new HomeBannerBinding((FrameLayout) rootView, clBannerRoot, flCouponEntrance,
          ivCouponEntrance, ivHomeBanner, ivHomeBannerGif, llBannerTime, llBannerTimeItem1,
          llBannerTimeItem2, llBannerTimeItem3, tvBannerTimeSplit1, tvBannerTimeSplit2,
          tvBannerTimeUnit1, tvBannerTimeUnit2, tvBannerTimeUnit3, tvBannerTimeValue1,
          tvBannerTimeValue2, tvBannerTimeValue3, tvCouponUnreadBadge, tvSafe);
    }
    // Example: if every view up to iv_home_banner_gif is found but ll_banner_time is not, id holds
    // ll_banner_time's id and the message ends with a name of the form package:id/ll_banner_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
