/*
 * Binds the layout_message_coupon layout: a LinearLayout root and seven TextViews found by id
 * under it. inflate builds the tree and calls bind, which looks the views up in field order and
 * builds the binding only when all seven exist, so each public field is non-null. A missing id
 * ends the lookups and throws a NullPointerException naming it.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class LayoutMessageCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCouponIntro;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvDiscountText;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind; all seven view parameters share the TextView type, so
   * reordering them here or in bind's call still compiles but binds fields to the wrong views.
   */
  private LayoutMessageCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvCopy, @NonNull TextView tvCouponIntro, @NonNull TextView tvCouponTime,
      @NonNull TextView tvDiscountText, @NonNull TextView tvPercent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvCouponIntro = tvCouponIntro;
    this.tvCouponTime = tvCouponTime;
    this.tvDiscountText = tvDiscountText;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToParent false: the root is returned detached, and its
    // parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens in the addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(AppResources.layout.layout_message_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageCouponBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each null check breaks to the error path below; with tv_code through tv_coupon_time found
    // and tv_discount_text absent, id holds tv_discount_text and tv_percent and tv_title are never
    // searched.
    missingId: {
      id = AppResources.id.tv_code;
      TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = AppResources.id.tv_copy;
      TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = AppResources.id.tv_coupon_intro;
      TextView tvCouponIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponIntro == null) {
        break missingId;
      }

      id = AppResources.id.tv_coupon_time;
      TextView tvCouponTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_discount_text;
      TextView tvDiscountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountText == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent;
      TextView tvPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root, otherwise this cast throws ClassCastException.
      return new LayoutMessageCouponBinding((LinearLayout) rootView, tvCode, tvCopy, tvCouponIntro,
          tvCouponTime, tvDiscountText, tvPercent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
