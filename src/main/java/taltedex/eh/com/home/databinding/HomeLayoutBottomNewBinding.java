/*
 * Binds the home_layout_bottom_new layout to typed view references. inflate builds the view tree
 * from the layout resource, can add it to a parent, and passes the root to bind. bind looks up
 * each required child by resource ID in a fixed order. Only when all of them are found does it
 * pass them, with the root, to the private constructor. The result holds the root FrameLayout,
 * which getRoot returns, and one public final field per child. If any lookup returns null, bind
 * stops at that ID and throws a NullPointerException that names it.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RView;

import taltedex.eh.com.home.R;

public final class HomeLayoutBottomNewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it was given to FrameLayout and stores it here,
   * and getRoot returns it unchanged. Callers add or show this view, not any of the child fields.
   */
  private final FrameLayout rootView;

  /**
   * Each public field below is final and is set once by the private constructor. bind calls that
   * constructor only after every lookup returned non-null, so none of these fields is null on an
   * instance. Use the field's declared type, not its name prefix, to know the view class.
   */
  public final ImageView btnCloseGetFreeTests;

  public final ImageView btnPregnancyCloseGetFreeTests;

  public final RelativeLayout discountBanner;

  public final RelativeLayout flLogBbt;

  public final FrameLayout flLogWeight;

  public final FrameLayout flUpState;

  public final ImageView ivBanner;

  public final ImageView ivBgHeader;

  public final ImageView ivDialogState;

  public final ImageView ivHomePhotoBg;

  public final ImageView ivLogWeight;

  public final ImageView ivPhoto;

  public final ImageView ivPregnancyAddLog;

  public final ImageView ivPregnancyGetFreeTests;

  public final ImageView ivPregnancyState;

  public final ImageView ivWeightLogged;

  public final LinearLayout layAskAnExpert;

  public final LinearLayout layGetFreeTests;

  public final LinearLayout layPregnancyAskAnExpert;

  public final LinearLayout layPregnancyGetFreeTests;

  public final RelativeLayout layout;

  public final FrameLayout llBanner;

  public final LinearLayout llLogBbt;

  public final RelativeLayout llLogDaily;

  public final LinearLayout llPregnancyBuy;

  public final LinearLayout llTopFunction;

  public final RelativeLayout rlAskAnExpert;

  public final RelativeLayout rlFunction;

  public final RelativeLayout rlLeftButton;

  public final RelativeLayout rlLogPeriod;

  public final RelativeLayout rlPeriodFunction;

  public final FrameLayout rlPlaceholder;

  public final FrameLayout rlPregnancyFunction;

  public final RelativeLayout rlTakePhoto;

  /**
   * This field and rlTakePhotoBg are typed ImageView, while the other rl-prefixed fields are
   * layouts. Only ImageView members are reachable on them without a cast.
   */
  public final ImageView rlTakePhotoAcBg;

  public final ImageView rlTakePhotoBg;

  public final TextView tvBbt;

  public final TextView tvBottom;

  public final TextView tvDiscount;

  /**
   * This is the only AppCompatTextView field. The typed lookup in bind assigns to that type, so
   * the view with ID tv_photo_test must be an AppCompatTextView or a subclass, or the assignment
   * throws ClassCastException.
   */
  public final AppCompatTextView tvPhotoTest;

  public final TextView tvPregnancyBbt;

  public final TextView tvPregnancyGetFreeTests;

  public final TextView tvTest;

  public final TextView tvWeight;

  /**
   * Typed with RView from the imported com.ruffian widget package. The view with ID v_new_more_bg
   * must be that class or a subclass for bind to succeed.
   */
  public final RView vNewMoreBg;

  /**
   * Private, so instances come only from bind, either directly or through inflate. It stores each
   * argument as given and checks nothing itself, because bind has already rejected any null child.
   */
  private HomeLayoutBottomNewBinding(FrameLayout rootView, ImageView btnCloseGetFreeTests,
      ImageView btnPregnancyCloseGetFreeTests, RelativeLayout discountBanner,
      RelativeLayout flLogBbt, FrameLayout flLogWeight, FrameLayout flUpState, ImageView ivBanner,
      ImageView ivBgHeader, ImageView ivDialogState, ImageView ivHomePhotoBg, ImageView ivLogWeight,
      ImageView ivPhoto, ImageView ivPregnancyAddLog, ImageView ivPregnancyGetFreeTests,
      ImageView ivPregnancyState, ImageView ivWeightLogged, LinearLayout layAskAnExpert,
      LinearLayout layGetFreeTests, LinearLayout layPregnancyAskAnExpert,
      LinearLayout layPregnancyGetFreeTests, RelativeLayout layout,
      FrameLayout llBanner, LinearLayout llLogBbt, RelativeLayout llLogDaily,
      LinearLayout llPregnancyBuy, LinearLayout llTopFunction, RelativeLayout rlAskAnExpert,
      RelativeLayout rlFunction, RelativeLayout rlLeftButton, RelativeLayout rlLogPeriod,
      RelativeLayout rlPeriodFunction, FrameLayout rlPlaceholder, FrameLayout rlPregnancyFunction,
      RelativeLayout rlTakePhoto, ImageView rlTakePhotoAcBg, ImageView rlTakePhotoBg, TextView tvBbt,
      TextView tvBottom, TextView tvDiscount, AppCompatTextView tvPhotoTest, TextView tvPregnancyBbt,
      TextView tvPregnancyGetFreeTests, TextView tvTest, TextView tvWeight, RView vNewMoreBg) {
    this.rootView = rootView;
    this.btnCloseGetFreeTests = btnCloseGetFreeTests;
    this.btnPregnancyCloseGetFreeTests = btnPregnancyCloseGetFreeTests;
    this.discountBanner = discountBanner;
    this.flLogBbt = flLogBbt;
    this.flLogWeight = flLogWeight;
    this.flUpState = flUpState;
    this.ivBanner = ivBanner;
    this.ivBgHeader = ivBgHeader;
    this.ivDialogState = ivDialogState;
    this.ivHomePhotoBg = ivHomePhotoBg;
    this.ivLogWeight = ivLogWeight;
    this.ivPhoto = ivPhoto;
    this.ivPregnancyAddLog = ivPregnancyAddLog;
    this.ivPregnancyGetFreeTests = ivPregnancyGetFreeTests;
    this.ivPregnancyState = ivPregnancyState;
    this.ivWeightLogged = ivWeightLogged;
    this.layAskAnExpert = layAskAnExpert;
    this.layGetFreeTests = layGetFreeTests;
    this.layPregnancyAskAnExpert = layPregnancyAskAnExpert;
    this.layPregnancyGetFreeTests = layPregnancyGetFreeTests;
    this.layout = layout;
    this.llBanner = llBanner;
    this.llLogBbt = llLogBbt;
    this.llLogDaily = llLogDaily;
    this.llPregnancyBuy = llPregnancyBuy;
    this.llTopFunction = llTopFunction;
    this.rlAskAnExpert = rlAskAnExpert;
    this.rlFunction = rlFunction;
    this.rlLeftButton = rlLeftButton;
    this.rlLogPeriod = rlLogPeriod;
    this.rlPeriodFunction = rlPeriodFunction;
    this.rlPlaceholder = rlPlaceholder;
    this.rlPregnancyFunction = rlPregnancyFunction;
    this.rlTakePhoto = rlTakePhoto;
    this.rlTakePhotoAcBg = rlTakePhotoAcBg;
    this.rlTakePhotoBg = rlTakePhotoBg;
    this.tvBbt = tvBbt;
    this.tvBottom = tvBottom;
    this.tvDiscount = tvDiscount;
    this.tvPhotoTest = tvPhotoTest;
    this.tvPregnancyBbt = tvPregnancyBbt;
    this.tvPregnancyGetFreeTests = tvPregnancyGetFreeTests;
    this.tvTest = tvTest;
    this.tvWeight = tvWeight;
    this.vNewMoreBg = vNewMoreBg;
  }

  /**
   * Implements ViewBinding by returning the stored root, typed as FrameLayout so callers need no
   * cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and is not attached,
   * so the caller must add getRoot() to a view hierarchy.
   */
  public static HomeLayoutBottomNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because parent.addView is then called.
   * With a null parent and true, the layout is inflated first and then addView fails with a
   * NullPointerException.
   */
  public static HomeLayoutBottomNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes attachToRoot as false even when attaching. The parent still supplies layout params,
    // and inflate returns the new layout's own root instead of the parent, which is the view bind
    // needs to search.
    View root = inflater.inflate(R.layout.home_layout_bottom_new, parent, false);
    // Attaching is done by hand after inflation, which appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required child IDs one at a time in the fixed order below. The first one not found
   * ends the block and is the one reported, even if later ones are missing too. rootView must be a
   * FrameLayout, or the cast in the return throws ClassCastException after all lookups have
   * succeeded.
   */
  public static HomeLayoutBottomNewBinding bind(View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // failed lookup.
    int id;
    // A labelled block, not a loop. break missingId jumps straight to the error code after the
    // block, while reaching the return inside the block skips that code.
    missingId: {
      // Each step sets id before the lookup, so at any break id names the view that was being
      // searched for.
      id = R.id.btn_close_get_free_tests;
      // findChildViewById searches the views below rootView and returns null when none has this
      // ID. The result is cast to the declared type of the local variable.
      ImageView btnCloseGetFreeTests = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseGetFreeTests == null) {
        break missingId;
      }

      id = R.id.btn_pregnancy_close_get_free_tests;
      ImageView btnPregnancyCloseGetFreeTests = ViewBindings.findChildViewById(rootView, id);
      if (btnPregnancyCloseGetFreeTests == null) {
        break missingId;
      }

      id = R.id.discount_banner;
      RelativeLayout discountBanner = ViewBindings.findChildViewById(rootView, id);
      if (discountBanner == null) {
        break missingId;
      }

      id = R.id.fl_log_bbt;
      RelativeLayout flLogBbt = ViewBindings.findChildViewById(rootView, id);
      if (flLogBbt == null) {
        break missingId;
      }

      id = R.id.fl_log_weight;
      FrameLayout flLogWeight = ViewBindings.findChildViewById(rootView, id);
      if (flLogWeight == null) {
        break missingId;
      }

      id = R.id.fl_up_state;
      FrameLayout flUpState = ViewBindings.findChildViewById(rootView, id);
      if (flUpState == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_bg_header;
      ImageView ivBgHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHeader == null) {
        break missingId;
      }

      id = R.id.iv_dialog_state;
      ImageView ivDialogState = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogState == null) {
        break missingId;
      }

      id = R.id.iv_home_photo_bg;
      ImageView ivHomePhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePhotoBg == null) {
        break missingId;
      }

      id = R.id.iv_log_weight;
      ImageView ivLogWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivLogWeight == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_pregnancy_add_log;
      ImageView ivPregnancyAddLog = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancyAddLog == null) {
        break missingId;
      }

      id = R.id.iv_pregnancy_get_free_tests;
      ImageView ivPregnancyGetFreeTests = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancyGetFreeTests == null) {
        break missingId;
      }

      id = R.id.iv_pregnancy_state;
      ImageView ivPregnancyState = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancyState == null) {
        break missingId;
      }

      id = R.id.iv_weight_logged;
      ImageView ivWeightLogged = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightLogged == null) {
        break missingId;
      }

      id = R.id.lay_ask_an_expert;
      LinearLayout layAskAnExpert = ViewBindings.findChildViewById(rootView, id);
      if (layAskAnExpert == null) {
        break missingId;
      }

      id = R.id.lay_get_free_tests;
      LinearLayout layGetFreeTests = ViewBindings.findChildViewById(rootView, id);
      if (layGetFreeTests == null) {
        break missingId;
      }

      id = R.id.lay_pregnancy_ask_an_expert;
      LinearLayout layPregnancyAskAnExpert = ViewBindings.findChildViewById(rootView, id);
      if (layPregnancyAskAnExpert == null) {
        break missingId;
      }

      id = R.id.lay_pregnancy_get_free_tests;
      LinearLayout layPregnancyGetFreeTests = ViewBindings.findChildViewById(rootView, id);
      if (layPregnancyGetFreeTests == null) {
        break missingId;
      }

      // Worked case: if every view up to lay_pregnancy_get_free_tests is found but R.id.layout is
      // absent, the break leaves id equal to R.id.layout. The exception then names layout, and the
      // later IDs are never checked.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      FrameLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_log_bbt;
      LinearLayout llLogBbt = ViewBindings.findChildViewById(rootView, id);
      if (llLogBbt == null) {
        break missingId;
      }

      id = R.id.ll_log_daily;
      RelativeLayout llLogDaily = ViewBindings.findChildViewById(rootView, id);
      if (llLogDaily == null) {
        break missingId;
      }

      id = R.id.ll_pregnancy_buy;
      LinearLayout llPregnancyBuy = ViewBindings.findChildViewById(rootView, id);
      if (llPregnancyBuy == null) {
        break missingId;
      }

      id = R.id.ll_top_function;
      LinearLayout llTopFunction = ViewBindings.findChildViewById(rootView, id);
      if (llTopFunction == null) {
        break missingId;
      }

      id = R.id.rl_ask_an_expert;
      RelativeLayout rlAskAnExpert = ViewBindings.findChildViewById(rootView, id);
      if (rlAskAnExpert == null) {
        break missingId;
      }

      id = R.id.rl_function;
      RelativeLayout rlFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlFunction == null) {
        break missingId;
      }

      id = R.id.rl_left_button;
      RelativeLayout rlLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftButton == null) {
        break missingId;
      }

      id = R.id.rl_log_period;
      RelativeLayout rlLogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rlLogPeriod == null) {
        break missingId;
      }

      id = R.id.rl_period_function;
      RelativeLayout rlPeriodFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlPeriodFunction == null) {
        break missingId;
      }

      id = R.id.rl_placeholder;
      FrameLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      id = R.id.rl_pregnancy_function;
      FrameLayout rlPregnancyFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlPregnancyFunction == null) {
        break missingId;
      }

      id = R.id.rl_take_photo;
      RelativeLayout rlTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhoto == null) {
        break missingId;
      }

      id = R.id.rl_take_photo_ac_bg;
      ImageView rlTakePhotoAcBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhotoAcBg == null) {
        break missingId;
      }

      id = R.id.rl_take_photo_bg;
      ImageView rlTakePhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhotoBg == null) {
        break missingId;
      }

      id = R.id.tv_bbt;
      TextView tvBbt = ViewBindings.findChildViewById(rootView, id);
      if (tvBbt == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_photo_test;
      AppCompatTextView tvPhotoTest = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTest == null) {
        break missingId;
      }

      id = R.id.tv_pregnancy_bbt;
      TextView tvPregnancyBbt = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyBbt == null) {
        break missingId;
      }

      id = R.id.tv_pregnancy_get_free_tests;
      TextView tvPregnancyGetFreeTests = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyGetFreeTests == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.v_new_more_bg;
      RView vNewMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (vNewMoreBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order. Many neighbours share a type, such as runs of ImageView or
      // RelativeLayout, so a swap would still compile but bind the wrong views.
      return new HomeLayoutBottomNewBinding((FrameLayout) rootView, btnCloseGetFreeTests,
          btnPregnancyCloseGetFreeTests, discountBanner, flLogBbt, flLogWeight, flUpState, ivBanner,
          ivBgHeader, ivDialogState, ivHomePhotoBg, ivLogWeight, ivPhoto, ivPregnancyAddLog,
          ivPregnancyGetFreeTests, ivPregnancyState, ivWeightLogged, layAskAnExpert,
          layGetFreeTests, layPregnancyAskAnExpert, layPregnancyGetFreeTests, layout, llBanner,
          llLogBbt, llLogDaily, llPregnancyBuy, llTopFunction, rlAskAnExpert, rlFunction, rlLeftButton,
          rlLogPeriod, rlPeriodFunction, rlPlaceholder, rlPregnancyFunction, rlTakePhoto, rlTakePhotoAcBg,
          rlTakePhotoBg, tvBbt, tvBottom, tvDiscount, tvPhotoTest, tvPregnancyBbt,
          tvPregnancyGetFreeTests, tvTest, tvWeight, vNewMoreBg);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so a missing tv_weight gives a message ending in id/tv_weight.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null. Callers of bind and
    // inflate therefore get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
