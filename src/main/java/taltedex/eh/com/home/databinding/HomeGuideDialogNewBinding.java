/*
 * Binds the home_guide_dialog_new layout, a LinearLayout root, and exposes 30 views as public
 * final fields. Both inflate overloads hand the inflated root to bind. bind makes 29 ID lookups in
 * field order and takes vgRoot from the root itself instead of looking it up. Only when every
 * lookup succeeds does it pass all views positionally to the private constructor, so a returned
 * binding never holds a null field. The first absent ID ends the search and becomes part of a
 * NullPointerException message.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeGuideDialogNewBinding implements ViewBinding {
  /**
   * Same object as vgRoot, because bind passes the one cast root for both; getRoot returns it with
   * the narrower LinearLayout type.
   */
  private final LinearLayout rootView;

  public final ImageView btnCloseGetFreeTests;

  /**
   * Declared as RelativeLayout, so the view carrying this ID in the layout must be a
   * RelativeLayout or a subclass for bind to succeed.
   */
  public final RelativeLayout flLogBbt;

  public final ImageView ivBanner;

  public final ImageView ivBgHeader;

  public final ImageView ivClose;

  public final ImageView ivDialogState;

  public final ImageView ivHomePhotoBg;

  public final ImageView ivPhoto;

  public final LinearLayout layAskAnExpert;

  public final LinearLayout layGetFreeTests;

  public final RelativeLayout layout;

  public final RelativeLayout llLogDaily;

  public final LinearLayout llTopFunction;

  public final RelativeLayout rlFunction;

  public final RelativeLayout rlLogPeriod;

  public final RelativeLayout rlPeriodFunction;

  public final FrameLayout rlPlaceholder;

  public final RelativeLayout rlTakePhoto;

  /**
   * Declared as ImageView, so the lookup for this ID expects an image view in the layout.
   */
  public final ImageView rlTakePhotoBg;

  public final TextView tvBbt;

  public final TextView tvBottom;

  public final TextView tvPhotoTest;

  public final TextView tvTest;

  /**
   * Each of the three guide line fields is typed as plain View, so any view type carrying these
   * IDs satisfies its lookup.
   */
  public final View vGuideLineCenter;

  public final View vGuideLineLeft;

  public final View vGuideLineRight;

  /**
   * Never looked up by ID, so it cannot cause the missing-view error and always refers to the root
   * passed to bind.
   */
  public final LinearLayout vgRoot;

  public final LinearLayout vgStep1;

  public final LinearLayout vgStep2;

  public final LinearLayout vgStep3;

  /**
   * Takes the root and every child positionally, and many parameters share a type. Swapping two
   * same-typed arguments at the call in bind would still compile but bind the wrong views to the
   * fields.
   */
  private HomeGuideDialogNewBinding(LinearLayout rootView,
      ImageView btnCloseGetFreeTests, RelativeLayout flLogBbt,
      ImageView ivBanner, ImageView ivBgHeader, ImageView ivClose,
      ImageView ivDialogState, ImageView ivHomePhotoBg,
      ImageView ivPhoto, LinearLayout layAskAnExpert,
      LinearLayout layGetFreeTests, RelativeLayout layout,
      RelativeLayout llLogDaily, LinearLayout llTopFunction,
      RelativeLayout rlFunction, RelativeLayout rlLogPeriod,
      RelativeLayout rlPeriodFunction, FrameLayout rlPlaceholder,
      RelativeLayout rlTakePhoto, ImageView rlTakePhotoBg,
      TextView tvBbt, TextView tvBottom, TextView tvPhotoTest,
      TextView tvTest, View vGuideLineCenter, View vGuideLineLeft,
      View vGuideLineRight, LinearLayout vgRoot, LinearLayout vgStep1,
      LinearLayout vgStep2, LinearLayout vgStep3) {
    this.rootView = rootView;
    this.btnCloseGetFreeTests = btnCloseGetFreeTests;
    this.flLogBbt = flLogBbt;
    this.ivBanner = ivBanner;
    this.ivBgHeader = ivBgHeader;
    this.ivClose = ivClose;
    this.ivDialogState = ivDialogState;
    this.ivHomePhotoBg = ivHomePhotoBg;
    this.ivPhoto = ivPhoto;
    this.layAskAnExpert = layAskAnExpert;
    this.layGetFreeTests = layGetFreeTests;
    this.layout = layout;
    this.llLogDaily = llLogDaily;
    this.llTopFunction = llTopFunction;
    this.rlFunction = rlFunction;
    this.rlLogPeriod = rlLogPeriod;
    this.rlPeriodFunction = rlPeriodFunction;
    this.rlPlaceholder = rlPlaceholder;
    this.rlTakePhoto = rlTakePhoto;
    this.rlTakePhotoBg = rlTakePhotoBg;
    this.tvBbt = tvBbt;
    this.tvBottom = tvBottom;
    this.tvPhotoTest = tvPhotoTest;
    this.tvTest = tvTest;
    this.vGuideLineCenter = vGuideLineCenter;
    this.vGuideLineLeft = vGuideLineLeft;
    this.vGuideLineRight = vGuideLineRight;
    this.vgRoot = vgRoot;
    this.vgStep1 = vgStep1;
    this.vgStep2 = vgStep2;
    this.vgStep3 = vgStep3;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeGuideDialogNewBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  public static HomeGuideDialogNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root, while parent, when given, still shapes
    // its layout params. The manual addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.home_guide_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root is already in
    // parent.
    return bind(root);
  }

  public static HomeGuideDialogNewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every failed check breaks out of this block with id still set to the failing ID, and the
    // throw after the block is reached only that way.
    missingId: {
      // The lookups follow the field order. With iv_close and tv_test both missing, the search
      // stops at iv_close, so only iv_close appears in the message.
      id = AppResources.id.btn_close_get_free_tests;
      // A view found under this ID but of a different type fails the cast inserted for the generic
      // result with ClassCastException, not with the missing-view message.
      ImageView btnCloseGetFreeTests = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseGetFreeTests == null) {
        break missingId;
      }

      id = AppResources.id.fl_log_bbt;
      RelativeLayout flLogBbt = ViewBindings.findChildViewById(rootView, id);
      if (flLogBbt == null) {
        break missingId;
      }

      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_bg_header;
      ImageView ivBgHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHeader == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_dialog_state;
      ImageView ivDialogState = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogState == null) {
        break missingId;
      }

      id = AppResources.id.iv_home_photo_bg;
      ImageView ivHomePhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePhotoBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = AppResources.id.lay_ask_an_expert;
      LinearLayout layAskAnExpert = ViewBindings.findChildViewById(rootView, id);
      if (layAskAnExpert == null) {
        break missingId;
      }

      id = AppResources.id.lay_get_free_tests;
      LinearLayout layGetFreeTests = ViewBindings.findChildViewById(rootView, id);
      if (layGetFreeTests == null) {
        break missingId;
      }

      id = AppResources.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = AppResources.id.ll_log_daily;
      RelativeLayout llLogDaily = ViewBindings.findChildViewById(rootView, id);
      if (llLogDaily == null) {
        break missingId;
      }

      id = AppResources.id.ll_top_function;
      LinearLayout llTopFunction = ViewBindings.findChildViewById(rootView, id);
      if (llTopFunction == null) {
        break missingId;
      }

      id = AppResources.id.rl_function;
      RelativeLayout rlFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlFunction == null) {
        break missingId;
      }

      id = AppResources.id.rl_log_period;
      RelativeLayout rlLogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rlLogPeriod == null) {
        break missingId;
      }

      id = AppResources.id.rl_period_function;
      RelativeLayout rlPeriodFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlPeriodFunction == null) {
        break missingId;
      }

      id = AppResources.id.rl_placeholder;
      FrameLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      id = AppResources.id.rl_take_photo;
      RelativeLayout rlTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhoto == null) {
        break missingId;
      }

      id = AppResources.id.rl_take_photo_bg;
      ImageView rlTakePhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhotoBg == null) {
        break missingId;
      }

      id = AppResources.id.tv_bbt;
      TextView tvBbt = ViewBindings.findChildViewById(rootView, id);
      if (tvBbt == null) {
        break missingId;
      }

      id = AppResources.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = AppResources.id.tv_photo_test;
      TextView tvPhotoTest = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTest == null) {
        break missingId;
      }

      id = AppResources.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = AppResources.id.v_guide_line_center;
      View vGuideLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (vGuideLineCenter == null) {
        break missingId;
      }

      id = AppResources.id.v_guide_line_left;
      View vGuideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (vGuideLineLeft == null) {
        break missingId;
      }

      id = AppResources.id.v_guide_line_right;
      View vGuideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (vGuideLineRight == null) {
        break missingId;
      }

      // Casting here, between the guide line and step lookups, means a root that is not a
      // LinearLayout throws ClassCastException at this point. Any vg_step IDs that are also absent
      // then never get checked or reported.
      LinearLayout vgRoot = (LinearLayout) rootView;

      // findChildViewById searches the root's descendants, and the three step groups are checked
      // in number order, so if vg_step1 and vg_step3 are both absent, vg_step1 is reported.
      id = AppResources.id.vg_step1;
      LinearLayout vgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep1 == null) {
        break missingId;
      }

      id = AppResources.id.vg_step2;
      LinearLayout vgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep2 == null) {
        break missingId;
      }

      id = AppResources.id.vg_step3;
      LinearLayout vgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep3 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Casting rootView
      // again yields the same object already held in vgRoot.
      return new HomeGuideDialogNewBinding((LinearLayout) rootView, btnCloseGetFreeTests, flLogBbt,
          ivBanner, ivBgHeader, ivClose, ivDialogState, ivHomePhotoBg, ivPhoto, layAskAnExpert,
          layGetFreeTests, layout, llLogDaily, llTopFunction, rlFunction, rlLogPeriod,
          rlPeriodFunction, rlPlaceholder, rlTakePhoto, rlTakePhotoBg, tvBbt, tvBottom,
          tvPhotoTest, tvTest, vGuideLineCenter, vGuideLineLeft, vGuideLineRight, vgRoot, vgStep1,
          vgStep2, vgStep3);
    }
    // The message carries the resource name of the ID that failed. getResourceName gives it in
    // package:type/entry form, not as the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
