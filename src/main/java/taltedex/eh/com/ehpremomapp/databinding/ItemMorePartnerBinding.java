/*
 * Collects eleven views of the item_more_partner layout, plus its ConstraintLayout root, into
 * public final fields. inflate builds the tree and calls bind, which looks each view up by id in a
 * fixed order, casts it to the declared type and constructs the binding only when all eleven are
 * found. Any absent id stops the search and raises a NullPointerException naming it, so a binding
 * in hand has every field set. Edits to the layout must keep these ids and keep widget types that
 * match the casts.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ItemMorePartnerBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not looked up but is the view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RImageView ivImg;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final Space space;

  @NonNull
  public final RTextView tvInvite;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final RTextView tvMessageCount;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final RTextView tvPoint;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final RTextView tvTable;

  /**
   * Private, so bind is the only way to get an instance; the argument order in bind's final call
   * must match, because several parameters share a type and a swap would still compile.
   */
  private ItemMorePartnerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTop,
      @NonNull RImageView ivImg, @NonNull LinearLayout llTitle, @NonNull Space space,
      @NonNull RTextView tvInvite, @NonNull TextView tvInviteTitle,
      @NonNull RTextView tvMessageCount, @NonNull TextView tvMoreTitle, @NonNull RTextView tvPoint,
      @NonNull AppCompatTextView tvSetting, @NonNull RTextView tvTable) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivImg = ivImg;
    this.llTitle = llTitle;
    this.space = space;
    this.tvInvite = tvInvite;
    this.tvInviteTitle = tvInviteTitle;
    this.tvMessageCount = tvMessageCount;
    this.tvMoreTitle = tvMoreTitle;
    this.tvPoint = tvPoint;
    this.tvSetting = tvSetting;
    this.tvTable = tvTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMorePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving an unattached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMorePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call fails at addView with
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.item_more_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMorePartnerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The labeled block lets each null check jump straight to the shared error path; with fl_top
    // through tv_point all present and tv_setting absent, the break leaves id at tv_setting and
    // tv_table is never searched.
    missingId: {
      id = AppResources.id.fl_top;
      FrameLayout flTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = AppResources.id.iv_img;
      RImageView ivImg = (RImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = AppResources.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = AppResources.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = AppResources.id.tv_invite;
      RTextView tvInvite = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = AppResources.id.tv_invite_title;
      TextView tvInviteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_message_count;
      RTextView tvMessageCount = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_more_title;
      TextView tvMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_point;
      RTextView tvPoint = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = AppResources.id.tv_setting;
      // A view with this id that is not an AppCompatTextView fails here with ClassCastException,
      // not with the missing-view error.
      AppCompatTextView tvSetting =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = AppResources.id.tv_table;
      RTextView tvTable = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; the eleven views follow the constructor's
      // parameter order.
      return new ItemMorePartnerBinding((ConstraintLayout) rootView, flTop, ivImg, llTitle, space,
          tvInvite, tvInviteTitle, tvMessageCount, tvMoreTitle, tvPoint, tvSetting, tvTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
