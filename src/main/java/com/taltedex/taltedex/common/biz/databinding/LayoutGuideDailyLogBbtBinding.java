/*
 * Wraps one inflated layout in a set of final, typed view fields: a background view, a
 * FrameLayout, two ImageViews, an RTextView and two TextViews. The path always runs from inflate
 * to bind to the private constructor. bind resolves the children one id at a time and builds the
 * binding only when all seven are present. Any absence ends in a NullPointerException naming the
 * id that was not found. getRoot hands back the ConstraintLayout at the top of the tree.
 */
package com.taltedex.taltedex.common.biz.databinding;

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

import com.taltedex.taltedex.common.biz.AppResources;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutGuideDailyLogBbtBinding implements ViewBinding {
  /**
   * The top ConstraintLayout that getRoot returns; bind obtains it by casting the view it is
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView ivDailyLogBbtBg;

  /**
   * Declared as a FrameLayout; bind casts the found view to that class, so the layout must use a
   * FrameLayout or a subclass for this id.
   */
  @NonNull
  public final FrameLayout ivDailyLogBbtBox;

  @NonNull
  public final ImageView ivDailyLogBbtContent;

  @NonNull
  public final ImageView ivDailyLogBbtT;

  /**
   * An RTextView from the ruffian widget library; the view with this id must be that class for the
   * cast in bind to succeed.
   */
  @NonNull
  public final RTextView tvDailyLogBbtNext;

  @NonNull
  public final TextView tvDailyLogBbtSub;

  @NonNull
  public final TextView tvDailyLogBbtTitle;

  private LayoutGuideDailyLogBbtBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RView ivDailyLogBbtBg,
                                        @NonNull FrameLayout ivDailyLogBbtBox,
                                        @NonNull ImageView ivDailyLogBbtContent,
                                        @NonNull ImageView ivDailyLogBbtT,
                                        @NonNull RTextView tvDailyLogBbtNext,
                                        @NonNull TextView tvDailyLogBbtSub,
                                        @NonNull TextView tvDailyLogBbtTitle) {
    this.rootView = rootView;
    this.ivDailyLogBbtBg = ivDailyLogBbtBg;
    this.ivDailyLogBbtBox = ivDailyLogBbtBox;
    this.ivDailyLogBbtContent = ivDailyLogBbtContent;
    this.ivDailyLogBbtT = ivDailyLogBbtT;
    this.tvDailyLogBbtNext = tvDailyLogBbtNext;
    this.tvDailyLogBbtSub = tvDailyLogBbtSub;
    this.tvDailyLogBbtTitle = tvDailyLogBbtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideDailyLogBbtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideDailyLogBbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in all cases, so the view returned is the layout's own
    // root. The parent, when given, only shapes the root's layout params until addView attaches
    // it. Requesting attachment with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.layout_guide_daily_log_bbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideDailyLogBbtBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned just before each lookup, so when a lookup returns null and the block is
    // left, id still holds that child's id. Example: if tv_daily_log_bbt_sub and
    // tv_daily_log_bbt_title are both absent, tv_daily_log_bbt_sub, the earlier step, is reported.
    missingId: {
      id = AppResources.id.iv_daily_log_bbt_bg;
      // findChildViewById searches the descendants of rootView, not rootView itself. Each result
      // is cast to the declared type, so a view of another class with this id throws
      // ClassCastException.
      RView ivDailyLogBbtBg = (RView) ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogBbtBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_log_bbt_box;
      FrameLayout ivDailyLogBbtBox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogBbtBox == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_log_bbt_content;
      ImageView ivDailyLogBbtContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogBbtContent == null) {
        break missingId;
      }

      id = AppResources.id.iv_daily_log_bbt_t;
      ImageView ivDailyLogBbtT = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLogBbtT == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_log_bbt_next;
      RTextView tvDailyLogBbtNext = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogBbtNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_log_bbt_sub;
      TextView tvDailyLogBbtSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogBbtSub == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_log_bbt_title;
      TextView tvDailyLogBbtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogBbtTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast here throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new LayoutGuideDailyLogBbtBinding((ConstraintLayout) rootView, ivDailyLogBbtBg,
          ivDailyLogBbtBox, ivDailyLogBbtContent, ivDailyLogBbtT, tvDailyLogBbtNext,
          tvDailyLogBbtSub, tvDailyLogBbtTitle);
    }
    // The shared exit of every break; getResourceName gives the id's package:type/name so the
    // message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
