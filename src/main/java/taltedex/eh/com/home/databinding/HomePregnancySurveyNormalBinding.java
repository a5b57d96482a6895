/*
 * Binds the pregnancy survey layout, an RLinearLayout root with eighteen required child views, to
 * typed public fields. Both inflate overloads create the layout and pass its root to bind. bind
 * looks the children up one by one in a fixed order, setting id before each lookup. The first
 * child that is missing stops the sequence, and bind throws an exception naming that child. Only
 * bind calls the private constructor, which takes every child in the same order as the fields, so
 * any instance holds all eighteen views.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

/**
 * All field values come from bind; none is null in a constructed instance.
 */
public final class HomePregnancySurveyNormalBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * The horizontal container is declared as a FrameLayout, while the two vertical containers below
   * are declared as RLinearLayout; bind's lookups must match these types.
   */
  @NonNull
  public final FrameLayout flSubHorizontal;

  @NonNull
  public final RLinearLayout flSubVerticalFloor;

  @NonNull
  public final RLinearLayout flSubVerticalSleep;

  /**
   * Each ImageView field is filled from the view with the matching iv_ ID.
   */
  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSubHorizontal;

  @NonNull
  public final ImageView ivSubVertical;

  @NonNull
  public final ImageView ivSubVerticalSleep;

  /**
   * Declared as an RLinearLayout; the layout's ll_match view must be one.
   */
  @NonNull
  public final RLinearLayout llMatch;

  /**
   * Declared as an RTextView, so the tv_btn view must be that library type rather than a plain
   * TextView.
   */
  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMatchText;

  @NonNull
  public final TextView tvMatchTitle;

  /**
   * These three fields and tvUpdateTime use AppCompatTextView, while the other text fields use
   * TextView; the layout's views must be of the declared types.
   */
  @NonNull
  public final AppCompatTextView tvSub;

  @NonNull
  public final AppCompatTextView tvSubVertical;

  @NonNull
  public final AppCompatTextView tvSubVerticalSleep;

  /**
   * Despite the tv prefix, this field is declared as an RLinearLayout, so the view with ID tv_t
   * must be that container type.
   */
  @NonNull
  public final RLinearLayout tvT;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvUpdateTime;

  /**
   * The parameter order must match the argument order in bind's return statement; swapping two
   * same-typed arguments would still compile but wire the wrong views.
   */
  private HomePregnancySurveyNormalBinding(@NonNull RLinearLayout rootView,
      @NonNull FrameLayout flSubHorizontal, @NonNull RLinearLayout flSubVerticalFloor,
      @NonNull RLinearLayout flSubVerticalSleep, @NonNull ImageView ivLevel,
      @NonNull ImageView ivSubHorizontal, @NonNull ImageView ivSubVertical,
      @NonNull ImageView ivSubVerticalSleep, @NonNull RLinearLayout llMatch,
      @NonNull RTextView tvBtn, @NonNull TextView tvContent, @NonNull TextView tvMatchText,
      @NonNull TextView tvMatchTitle, @NonNull AppCompatTextView tvSub,
      @NonNull AppCompatTextView tvSubVertical, @NonNull AppCompatTextView tvSubVerticalSleep,
      @NonNull RLinearLayout tvT, @NonNull TextView tvTip,
      @NonNull AppCompatTextView tvUpdateTime) {
    this.rootView = rootView;
    this.flSubHorizontal = flSubHorizontal;
    this.flSubVerticalFloor = flSubVerticalFloor;
    this.flSubVerticalSleep = flSubVerticalSleep;
    this.ivLevel = ivLevel;
    this.ivSubHorizontal = ivSubHorizontal;
    this.ivSubVertical = ivSubVertical;
    this.ivSubVerticalSleep = ivSubVerticalSleep;
    this.llMatch = llMatch;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvMatchText = tvMatchText;
    this.tvMatchTitle = tvMatchTitle;
    this.tvSub = tvSub;
    this.tvSubVertical = tvSubVertical;
    this.tvSubVerticalSleep = tvSubVerticalSleep;
    this.tvT = tvT;
    this.tvTip = tvTip;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancySurveyNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePregnancySurveyNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, addView below does it,
    // and the parent otherwise only supplies layout params.
    View root = inflater.inflate(AppResources.layout.home_pregnancy_survey_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePregnancySurveyNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written; if fl_sub_horizontal through ll_match are found but tv_btn
    // is not, the break leaves id as tv_btn and later IDs are never checked.
    missingId: {
      id = AppResources.id.fl_sub_horizontal;
      // findChildViewById returns the type each variable expects, so a view with the right ID but
      // the wrong type throws ClassCastException at assignment instead of reaching the null check.
      FrameLayout flSubHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flSubHorizontal == null) {
        break missingId;
      }

      id = AppResources.id.fl_sub_vertical_floor;
      RLinearLayout flSubVerticalFloor = ViewBindings.findChildViewById(rootView, id);
      if (flSubVerticalFloor == null) {
        break missingId;
      }

      id = AppResources.id.fl_sub_vertical_sleep;
      RLinearLayout flSubVerticalSleep = ViewBindings.findChildViewById(rootView, id);
      if (flSubVerticalSleep == null) {
        break missingId;
      }

      id = AppResources.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = AppResources.id.iv_sub_horizontal;
      ImageView ivSubHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHorizontal == null) {
        break missingId;
      }

      id = AppResources.id.iv_sub_vertical;
      ImageView ivSubVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivSubVertical == null) {
        break missingId;
      }

      id = AppResources.id.iv_sub_vertical_sleep;
      ImageView ivSubVerticalSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSubVerticalSleep == null) {
        break missingId;
      }

      id = AppResources.id.ll_match;
      RLinearLayout llMatch = ViewBindings.findChildViewById(rootView, id);
      if (llMatch == null) {
        break missingId;
      }

      id = AppResources.id.tv_btn;
      RTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_match_text;
      TextView tvMatchText = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchText == null) {
        break missingId;
      }

      id = AppResources.id.tv_match_title;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub;
      AppCompatTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub_vertical;
      AppCompatTextView tvSubVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvSubVertical == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub_vertical_sleep;
      AppCompatTextView tvSubVerticalSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSubVerticalSleep == null) {
        break missingId;
      }

      // The view with ID tv_t is cast to RLinearLayout here, matching the field type rather than
      // its name.
      id = AppResources.id.tv_t;
      RLinearLayout tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = AppResources.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all eighteen children are present and the block
      // returns before reaching the throw.
      id = AppResources.id.tv_update_time;
      AppCompatTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root cast requires an RLinearLayout; the children are passed in the same order as the
      // constructor's parameters.
      return new HomePregnancySurveyNormalBinding((RLinearLayout) rootView, flSubHorizontal,
          flSubVerticalFloor, flSubVerticalSleep, ivLevel, ivSubHorizontal, ivSubVertical,
          ivSubVerticalSleep, llMatch, tvBtn, tvContent, tvMatchText, tvMatchTitle, tvSub,
          tvSubVertical, tvSubVerticalSleep, tvT, tvTip, tvUpdateTime);
    }
    // Reached only through a break, so id names the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
