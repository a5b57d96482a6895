/*
 * Binds eleven child views of the dialog_push layout, under a FrameLayout root, to final fields.
 * They cover a close image, two AppCompatTextView buttons, a picture, a background
 * ConstraintLayout, three linear containers and three text views. inflate builds the view tree and
 * calls bind, which finds each id in a fixed order and throws naming the first one it cannot find.
 * Callers then reach the views through the fields and the root through getRoot.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class DialogPushBinding implements ViewBinding {

  /**
   * Held privately and returned by getRoot typed as FrameLayout, matching the cast done in bind.
   */
  private final FrameLayout rootView;

  /**
   * Declared as an ImageView even though named as a button; code must use ImageView methods on it.
   */
  public final ImageView btnClose;

  /**
   * Both this and btnPositive are AppCompatTextView, not Button, so click handling relies on the
   * plain View listener API.
   */
  public final AppCompatTextView btnNoThanks;

  public final AppCompatTextView btnPositive;

  public final RImageView ivPicture;

  /**
   * Typed as ConstraintLayout; the layout must declare lay_bg with that class or a subclass, or
   * callers get a cast failure when reading it.
   */
  public final ConstraintLayout layBg;

  /**
   * llMembership and llMembershipUi are separate ids of different types, RLinearLayout and
   * LinearLayout, and bind requires both.
   */
  public final RLinearLayout llMembership;

  public final LinearLayout llMembershipUi;

  public final LinearLayout llPush;

  public final TextView tvComplianceTip;

  public final TextView tvMainTitle;

  public final TextView tvSecondNumTitle;

  /**
   * Private; only bind builds an instance, after checking all eleven views.
   */
  private DialogPushBinding(FrameLayout rootView, ImageView btnClose,
      AppCompatTextView btnNoThanks, AppCompatTextView btnPositive, RImageView ivPicture,
      ConstraintLayout layBg, RLinearLayout llMembership, LinearLayout llMembershipUi,
      LinearLayout llPush, TextView tvComplianceTip, TextView tvMainTitle,
      TextView tvSecondNumTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNoThanks = btnNoThanks;
    this.btnPositive = btnPositive;
    this.ivPicture = ivPicture;
    this.layBg = layBg;
    this.llMembership = llMembership;
    this.llMembershipUi = llMembershipUi;
    this.llPush = llPush;
    this.tvComplianceTip = tvComplianceTip;
    this.tvMainTitle = tvMainTitle;
    this.tvSecondNumTitle = tvSecondNumTitle;
  }

  public static DialogPushBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Stops at the first absent id, so with btn_positive and ll_push both missing only
    // btn_positive, the third check, is reported.
    missingId: {
      id = AppResources.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btn_no_thanks;
      AppCompatTextView btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = AppResources.id.btn_positive;
      AppCompatTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = AppResources.id.iv_picture;
      RImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = AppResources.id.lay_bg;
      ConstraintLayout layBg = ViewBindings.findChildViewById(rootView, id);
      if (layBg == null) {
        break missingId;
      }

      id = AppResources.id.ll_membership;
      RLinearLayout llMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMembership == null) {
        break missingId;
      }

      id = AppResources.id.ll_membership_ui;
      LinearLayout llMembershipUi = ViewBindings.findChildViewById(rootView, id);
      if (llMembershipUi == null) {
        break missingId;
      }

      id = AppResources.id.ll_push;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = AppResources.id.tv_compliance_tip;
      TextView tvComplianceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvComplianceTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_second_num_title;
      TextView tvSecondNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNumTitle == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new DialogPushBinding((FrameLayout) rootView, btnClose, btnNoThanks, btnPositive,
          ivPicture, layBg, llMembership, llMembershipUi, llPush, tvComplianceTip, tvMainTitle,
          tvSecondNumTitle);
    }
    // The leftover id is resolved to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogPushBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPushBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own top view; attaching
    // happens afterwards, and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
