/*
 * Holds typed references to the views of the home_pregnancy_top layout, whose root is a
 * ConstraintLayout, so callers reach its child views as final fields without repeated lookups.
 * Control runs from either inflate overload into bind, which looks up every required child by id
 * under the root and hands them all to the private constructor. The constructor is only reached
 * from bind after every lookup has succeeded, so every public field is non-null for the life of
 * the instance. A missing child ends binding with a NullPointerException that names the first
 * absent id, and no partial binding is returned. Instances keep no other state; they only point
 * into the inflated view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home_pregnancy.view.NestedScrollableHost;
import taltedex.eh.com.home.widget.FTCHeaderView;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomePregnancyTopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is fixed as ConstraintLayout by the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final, set once from bind, and matches one id in the layout, with
   * the field name following the id, e.g. cl_due_date_remind becomes clDueDateRemind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clDueDateRemind;

  @NonNull
  public final FrameLayout flRemindClose;

  @NonNull
  public final LinearLayout gTopic;

  @NonNull
  public final RLinearLayout homeShareStoryCta;

  @NonNull
  public final ImageView ivCloseSwitchTtc;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivShareStory;

  @NonNull
  public final AutoMirroredImageView ivTurnLeft;

  @NonNull
  public final AutoMirroredImageView ivTurnRight;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDailyContent;

  @NonNull
  public final RFrameLayout llShareStory;

  @NonNull
  public final LinearLayout llSwitchTtc;

  @NonNull
  public final ConstraintLayout llTopic;

  @NonNull
  public final ConstraintLayout llVpParent;

  @NonNull
  public final View recycleviewHd;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAiCopy;

  @NonNull
  public final TextView tvDailyDesc;

  @NonNull
  public final TextView tvDailyTitle;

  @NonNull
  public final TextView tvLockDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRemindDesc;

  @NonNull
  public final RTextView tvRemindNo;

  @NonNull
  public final AppCompatTextView tvRemindTitle;

  @NonNull
  public final RTextView tvRemindYes;

  @NonNull
  public final TextView tvSwitchTtc;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final View vGap1;

  @NonNull
  public final FTCHeaderView viewFtc;

  @NonNull
  public final ViewPager2 vp;

  /**
   * vpParent and llVpParent come from different ids (vp_parent and ll_vp_parent), so they are
   * separate views despite the similar names.
   */
  @NonNull
  public final NestedScrollableHost vpParent;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them and relies on bind having rejected nulls already.
   */
  private HomePregnancyTopBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clDueDateRemind, @NonNull FrameLayout flRemindClose,
      @NonNull LinearLayout gTopic, @NonNull RLinearLayout homeShareStoryCta,
      @NonNull ImageView ivCloseSwitchTtc, @NonNull ImageView ivLock,
      @NonNull ImageView ivShareStory, @NonNull AutoMirroredImageView ivTurnLeft,
      @NonNull AutoMirroredImageView ivTurnRight, @NonNull View line,
      @NonNull LinearLayout llDailyContent, @NonNull RFrameLayout llShareStory,
      @NonNull LinearLayout llSwitchTtc, @NonNull ConstraintLayout llTopic,
      @NonNull ConstraintLayout llVpParent, @NonNull View recycleviewHd,
      @NonNull RecyclerView rvFunction, @NonNull RecyclerView rvTopic, @NonNull TabLayout tabLayout,
      @NonNull TextView tvAiCopy, @NonNull TextView tvDailyDesc, @NonNull TextView tvDailyTitle,
      @NonNull TextView tvLockDesc, @NonNull TextView tvMore, @NonNull TextView tvRemindDesc,
      @NonNull RTextView tvRemindNo, @NonNull AppCompatTextView tvRemindTitle,
      @NonNull RTextView tvRemindYes, @NonNull TextView tvSwitchTtc, @NonNull TextView tvToday,
      @NonNull View vGap1, @NonNull FTCHeaderView viewFtc, @NonNull ViewPager2 vp,
      @NonNull NestedScrollableHost vpParent) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clDueDateRemind = clDueDateRemind;
    this.flRemindClose = flRemindClose;
    this.gTopic = gTopic;
    this.homeShareStoryCta = homeShareStoryCta;
    this.ivCloseSwitchTtc = ivCloseSwitchTtc;
    this.ivLock = ivLock;
    this.ivShareStory = ivShareStory;
    this.ivTurnLeft = ivTurnLeft;
    this.ivTurnRight = ivTurnRight;
    this.line = line;
    this.llDailyContent = llDailyContent;
    this.llShareStory = llShareStory;
    this.llSwitchTtc = llSwitchTtc;
    this.llTopic = llTopic;
    this.llVpParent = llVpParent;
    this.recycleviewHd = recycleviewHd;
    this.rvFunction = rvFunction;
    this.rvTopic = rvTopic;
    this.tabLayout = tabLayout;
    this.tvAiCopy = tvAiCopy;
    this.tvDailyDesc = tvDailyDesc;
    this.tvDailyTitle = tvDailyTitle;
    this.tvLockDesc = tvLockDesc;
    this.tvMore = tvMore;
    this.tvRemindDesc = tvRemindDesc;
    this.tvRemindNo = tvRemindNo;
    this.tvRemindTitle = tvRemindTitle;
    this.tvRemindYes = tvRemindYes;
    this.tvSwitchTtc = tvSwitchTtc;
    this.tvToday = tvToday;
    this.vGap1 = vGap1;
    this.viewFtc = viewFtc;
    this.vp = vp;
    this.vpParent = vpParent;
  }

  /**
   * Returns the same view passed to bind, with the narrower ConstraintLayout return type allowed
   * by the ViewBinding override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the layout_ size attributes on the layout's
   * root, and the returned root is not attached anywhere; the caller must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static HomePregnancyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only so the root gets its layout params, and always with
   * attach set to false, so the inflater returns the layout root itself rather than the parent;
   * attaching happens afterwards through addView. When attachToParent is true, parent must be
   * non-null, otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static HomePregnancyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_pregnancy_top, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the value handed to bind; had the inflater
      // attached it, inflate would have returned the parent, and bind would search and cast the
      // wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 35 required children under rootView one at a time, in a fixed order, and builds
   * the binding only if all of them are found. The order decides the error: the first absent id
   * stops the search, so later ids are never checked. Example: if barrier is found but
   * cl_due_date_remind is not, id still holds cl_due_date_remind when the block is left, and the
   * exception names that id. rootView does not have to come from inflate; any view tree that holds
   * these ids and has a ConstraintLayout root will bind.
   */
  @NonNull
  public static HomePregnancyTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the final return to the error
    // path below it.
    missingId: {
      // id is assigned before each lookup so that, whenever the block is left, it already holds
      // the id of the view that failed.
      id = AppResources.id.barrier;
      // findChildViewById is generic, so the cast to the declared type happens on assignment; a
      // view with this id but a different class fails with ClassCastException and never reaches
      // the missing-id path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        // Breaking here skips every remaining lookup as well as the constructor call.
        break missingId;
      }

      id = AppResources.id.cl_due_date_remind;
      ConstraintLayout clDueDateRemind = ViewBindings.findChildViewById(rootView, id);
      if (clDueDateRemind == null) {
        break missingId;
      }

      id = AppResources.id.fl_remind_close;
      FrameLayout flRemindClose = ViewBindings.findChildViewById(rootView, id);
      if (flRemindClose == null) {
        break missingId;
      }

      id = AppResources.id.g_topic;
      LinearLayout gTopic = ViewBindings.findChildViewById(rootView, id);
      if (gTopic == null) {
        break missingId;
      }

      id = AppResources.id.home_share_story_cta;
      RLinearLayout homeShareStoryCta = ViewBindings.findChildViewById(rootView, id);
      if (homeShareStoryCta == null) {
        break missingId;
      }

      id = AppResources.id.iv_close_switch_ttc;
      ImageView ivCloseSwitchTtc = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSwitchTtc == null) {
        break missingId;
      }

      id = AppResources.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = AppResources.id.iv_share_story;
      ImageView ivShareStory = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStory == null) {
        break missingId;
      }

      id = AppResources.id.iv_turn_left;
      AutoMirroredImageView ivTurnLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnLeft == null) {
        break missingId;
      }

      id = AppResources.id.iv_turn_right;
      AutoMirroredImageView ivTurnRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnRight == null) {
        break missingId;
      }

      id = AppResources.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.id.ll_daily_content;
      LinearLayout llDailyContent = ViewBindings.findChildViewById(rootView, id);
      if (llDailyContent == null) {
        break missingId;
      }

      id = AppResources.id.ll_share_story;
      RFrameLayout llShareStory = ViewBindings.findChildViewById(rootView, id);
      if (llShareStory == null) {
        break missingId;
      }

      id = AppResources.id.ll_switch_ttc;
      LinearLayout llSwitchTtc = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchTtc == null) {
        break missingId;
      }

      id = AppResources.id.ll_topic;
      ConstraintLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      // Like every other child, this one is searched from rootView and not from the view that may
      // contain it, so nesting depth inside the layout does not change the lookup.
      id = AppResources.id.ll_vp_parent;
      ConstraintLayout llVpParent = ViewBindings.findChildViewById(rootView, id);
      if (llVpParent == null) {
        break missingId;
      }

      id = AppResources.id.recycleview_hd;
      View recycleviewHd = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewHd == null) {
        break missingId;
      }

      id = AppResources.id.rv_function;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = AppResources.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = AppResources.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_copy;
      TextView tvAiCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCopy == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_desc;
      TextView tvDailyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_daily_title;
      TextView tvDailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_lock_desc;
      TextView tvLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLockDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = AppResources.id.tv_remind_desc;
      TextView tvRemindDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_remind_no;
      RTextView tvRemindNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindNo == null) {
        break missingId;
      }

      id = AppResources.id.tv_remind_title;
      AppCompatTextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_remind_yes;
      RTextView tvRemindYes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindYes == null) {
        break missingId;
      }

      id = AppResources.id.tv_switch_ttc;
      TextView tvSwitchTtc = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTtc == null) {
        break missingId;
      }

      id = AppResources.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = AppResources.id.v_gap1;
      View vGap1 = ViewBindings.findChildViewById(rootView, id);
      if (vGap1 == null) {
        break missingId;
      }

      id = AppResources.id.view_ftc;
      FTCHeaderView viewFtc = ViewBindings.findChildViewById(rootView, id);
      if (viewFtc == null) {
        break missingId;
      }

      id = AppResources.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = AppResources.id.vp_parent;
      NestedScrollableHost vpParent = ViewBindings.findChildViewById(rootView, id);
      if (vpParent == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so bind requires rootView to be a
      // ConstraintLayout; any other type throws ClassCastException here, after all the child
      // lookups have already passed.
      return new HomePregnancyTopBinding((ConstraintLayout) rootView, barrier, clDueDateRemind,
          flRemindClose, gTopic, homeShareStoryCta, ivCloseSwitchTtc, ivLock, ivShareStory,
          ivTurnLeft, ivTurnRight, line, llDailyContent, llShareStory, llSwitchTtc, llTopic,
          llVpParent, recycleviewHd, rvFunction, rvTopic, tabLayout, tvAiCopy, tvDailyDesc,
          tvDailyTitle, tvLockDesc, tvMore, tvRemindDesc, tvRemindNo, tvRemindTitle, tvRemindYes,
          tvSwitchTtc, tvToday, vGap1, viewFtc, vp, vpParent);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:type/entry name, and it throws Resources.NotFoundException instead if the id is
    // unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No dedicated exception type is used, so a caller that wants to handle a mismatched layout
    // has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
