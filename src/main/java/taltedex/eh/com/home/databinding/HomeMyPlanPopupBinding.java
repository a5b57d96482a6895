/*
 * Binds the inflated home_my_plan_popup layout to typed fields, so callers reach its views without
 * repeated lookups. Both inflate overloads end in bind, and callers can also pass an existing root
 * view straight to bind. bind looks up eight child views by id beneath the root and uses the root
 * itself as the ninth view. It then builds a holder whose final fields are set once in the private
 * constructor. If any child is absent, bind throws instead of returning a partial binding.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

/**
 * My plan 弹窗布局 {@code home_my_plan_popup} 的视图绑定。
 * <p>
 * 子项区域 {@code ll_my_plan_popup_items} 的内容在运行时填充。
 */
public final class HomeMyPlanPopupBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the same object as flMyPlanPopupRoot, because bind passes the
   * one root view to both constructor parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind takes this view from the cast root instead of searching by id, because the child lookup
   * does not match the root view itself.
   */
  @NonNull
  public final FrameLayout flMyPlanPopupRoot;

  @NonNull
  public final ImageView ivMyPlanPopupArrow;

  @NonNull
  public final ImageView ivMyPlanPopupClose;

  @NonNull
  public final FrameLayout llMyPlanPopupCard;

  @NonNull
  public final LinearLayout llMyPlanPopupContainer;

  @NonNull
  public final LinearLayout llMyPlanPopupItems;

  @NonNull
  public final TextView tvMyPlanPopupBtn;

  @NonNull
  public final TextView tvMyPlanPopupGreeting;

  @NonNull
  public final TextView tvMyPlanPopupLine;

  private HomeMyPlanPopupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMyPlanPopupRoot, @NonNull ImageView ivMyPlanPopupArrow,
      @NonNull ImageView ivMyPlanPopupClose, @NonNull FrameLayout llMyPlanPopupCard,
      @NonNull LinearLayout llMyPlanPopupContainer, @NonNull LinearLayout llMyPlanPopupItems,
      @NonNull TextView tvMyPlanPopupBtn, @NonNull TextView tvMyPlanPopupGreeting,
      @NonNull TextView tvMyPlanPopupLine) {
    this.rootView = rootView;
    this.flMyPlanPopupRoot = flMyPlanPopupRoot;
    this.ivMyPlanPopupArrow = ivMyPlanPopupArrow;
    this.ivMyPlanPopupClose = ivMyPlanPopupClose;
    this.llMyPlanPopupCard = llMyPlanPopupCard;
    this.llMyPlanPopupContainer = llMyPlanPopupContainer;
    this.llMyPlanPopupItems = llMyPlanPopupItems;
    this.tvMyPlanPopupBtn = tvMyPlanPopupBtn;
    this.tvMyPlanPopupGreeting = tvMyPlanPopupGreeting;
    this.tvMyPlanPopupLine = tvMyPlanPopupLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyPlanPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout params and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyPlanPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params of the parent's type without attaching.
    // Attaching happens in the next step, so a true attachToParent needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.home_my_plan_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyPlanPopupBinding bind(@NonNull View rootView) {
    // 依次查找各子视图，任一缺失时按其资源名抛出异常。
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // so only the first missing view in this order is reported. For example, if both the close
    // icon and the items container are missing, the error names iv_my_plan_popup_close.
    missingId: {
      // The root is cast, not looked up, so a root that is not a FrameLayout fails here with a
      // ClassCastException before any child is checked.
      FrameLayout flMyPlanPopupRoot = (FrameLayout) rootView;
      id = AppResources.id.iv_my_plan_popup_arrow;
      // findChildViewById searches the root's children and their descendants, and returns null
      // when no view carries the id.
      ImageView ivMyPlanPopupArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPlanPopupArrow == null) {
        break missingId;
      }

      id = AppResources.id.iv_my_plan_popup_close;
      ImageView ivMyPlanPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPlanPopupClose == null) {
        break missingId;
      }

      id = AppResources.id.ll_my_plan_popup_card;
      FrameLayout llMyPlanPopupCard = ViewBindings.findChildViewById(rootView, id);
      if (llMyPlanPopupCard == null) {
        break missingId;
      }

      id = AppResources.id.ll_my_plan_popup_container;
      LinearLayout llMyPlanPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMyPlanPopupContainer == null) {
        break missingId;
      }

      id = AppResources.id.ll_my_plan_popup_items;
      LinearLayout llMyPlanPopupItems = ViewBindings.findChildViewById(rootView, id);
      if (llMyPlanPopupItems == null) {
        break missingId;
      }

      id = AppResources.id.tv_my_plan_popup_btn;
      TextView tvMyPlanPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlanPopupBtn == null) {
        break missingId;
      }

      id = AppResources.id.tv_my_plan_popup_greeting;
      TextView tvMyPlanPopupGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlanPopupGreeting == null) {
        break missingId;
      }

      id = AppResources.id.tv_my_plan_popup_line;
      TextView tvMyPlanPopupLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlanPopupLine == null) {
        break missingId;
      }

      return new HomeMyPlanPopupBinding((FrameLayout) rootView, flMyPlanPopupRoot,
          ivMyPlanPopupArrow, ivMyPlanPopupClose, llMyPlanPopupCard, llMyPlanPopupContainer,
          llMyPlanPopupItems, tvMyPlanPopupBtn, tvMyPlanPopupGreeting, tvMyPlanPopupLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into the package:id/entry
    // form, so the message ends with, for example, ":id/iv_my_plan_popup_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
