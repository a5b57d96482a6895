/*
 * Binds the item_new_message_layout layout: a LinearLayout root with three LinearLayout sections,
 * an ImageView and four TextViews found by id. inflate builds the tree and passes it to bind,
 * which collects the views in field order and uses the root itself for llLayoutMessage instead of
 * a lookup. A binding is built only when every lookup succeeds; otherwise the first absent id,
 * given by its resource name, goes into a NullPointerException.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ItemNewMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHandle;

  @NonNull
  public final LinearLayout llCouponItem;

  @NonNull
  public final LinearLayout llInviteItem;

  /**
   * Refers to the same object that getRoot returns; bind fills it from rootView.
   */
  @NonNull
  public final LinearLayout llLayoutMessage;

  @NonNull
  public final LinearLayout llSystemItem;

  @NonNull
  public final TextView messageTimeTv;

  @NonNull
  public final TextView tvInviteContent;

  @NonNull
  public final TextView tvInviteState;

  @NonNull
  public final TextView tvInviteTitle;

  private ItemNewMessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHandle,
      @NonNull LinearLayout llCouponItem, @NonNull LinearLayout llInviteItem,
      @NonNull LinearLayout llLayoutMessage, @NonNull LinearLayout llSystemItem,
      @NonNull TextView messageTimeTv, @NonNull TextView tvInviteContent,
      @NonNull TextView tvInviteState, @NonNull TextView tvInviteTitle) {
    this.rootView = rootView;
    this.ivHandle = ivHandle;
    this.llCouponItem = llCouponItem;
    this.llInviteItem = llInviteItem;
    this.llLayoutMessage = llLayoutMessage;
    this.llSystemItem = llSystemItem;
    this.messageTimeTv = messageTimeTv;
    this.tvInviteContent = tvInviteContent;
    this.tvInviteState = tvInviteState;
    this.tvInviteTitle = tvInviteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached, and layout attributes that need
    // a parent's params stay unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that the parent's layout params still apply; a
    // true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(AppResources.layout.item_new_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMessageLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The first null lookup jumps past the return to the error path; with iv_handle found and
    // ll_coupon_item missing, the message names ll_coupon_item.
    missingId: {
      id = AppResources.id.iv_handle;
      ImageView ivHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHandle == null) {
        break missingId;
      }

      id = AppResources.id.ll_coupon_item;
      LinearLayout llCouponItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponItem == null) {
        break missingId;
      }

      id = AppResources.id.ll_invite_item;
      LinearLayout llInviteItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInviteItem == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById only looks
      // through rootView's children. id is not updated here, so no error can name this view, and a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout llLayoutMessage = (LinearLayout) rootView;

      id = AppResources.id.ll_system_item;
      LinearLayout llSystemItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSystemItem == null) {
        break missingId;
      }

      id = AppResources.id.message_time_tv;
      TextView messageTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTimeTv == null) {
        break missingId;
      }

      id = AppResources.id.tv_invite_content;
      TextView tvInviteContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_invite_state;
      TextView tvInviteState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteState == null) {
        break missingId;
      }

      id = AppResources.id.tv_invite_title;
      TextView tvInviteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, once as the root and once as llLayoutMessage.
      return new ItemNewMessageLayoutBinding((LinearLayout) rootView, ivHandle, llCouponItem,
          llInviteItem, llLayoutMessage, llSystemItem, messageTimeTv, tvInviteContent, tvInviteState,
          tvInviteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
