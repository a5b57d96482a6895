/*
 * Turns the view tree of the home_page_v2_top layout into one object whose final fields hold typed
 * references to its child views, so callers reach each view without repeated lookups. The inflate
 * methods build the tree with a LayoutInflater, optionally add it to a parent, and hand the root
 * to bind; bind can also be called alone on an existing tree. bind looks up each child by resource
 * ID in a fixed order and wraps the four_in_one_entry_root child in its own
 * HomeViewFourInOneEntryBinding. It stops at the first ID it cannot find, throwing a
 * NullPointerException that carries that ID's resource name.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taltedex.taltedex.common.biz.view.I10ImageView;
import com.taltedex.taltedex.common.biz.view.VerticalDashedLine;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart;
import taltedex.eh.com.home.view.home.v2.chart.HomeV2SlideChartView;

/**
 * Holds no state beyond the view references. Calling bind twice on the same root gives two
 * separate objects whose fields point at the same view instances, because each lookup returns the
 * view already in the tree.
 */
public final class HomePageV2TopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding contract requires.
   * Callers attach or detach the layout through that method.
   */
  private final LinearLayout rootView;

  /**
   * The declared type is a rule the layout must follow. bind assigns the looked-up view to a local
   * of this type, so a view with this ID of any other class fails with ClassCastException during
   * bind rather than later. The same holds for every typed field below.
   */
  public final Barrier barrier;

  public final Barrier calendarBarrier;

  /**
   * CalendarLayout and the CalendarView below are separate fields looked up by their own IDs. bind
   * only checks that each exists somewhere under the root, not how the two are nested.
   */
  public final CalendarLayout calendarLayout;

  public final CalendarView calendarView;

  public final ConstraintLayout clPopTest;

  public final LinearLayout cycleStatusPrompt;

  public final FrameLayout flAiCopyBubble;

  public final ConstraintLayout flChart;

  public final FrameLayout flChartExample;

  public final FrameLayout flEmailBannerClose;

  public final FrameLayout flTest;

  public final FrameLayout flTrackPregnancy;

  /**
   * Unlike the other fields, this is a binding and not a view. bind finds the view with ID
   * four_in_one_entry_root and passes it to HomeViewFourInOneEntryBinding.bind. The included
   * layout's children are reached through this object, and its root through that binding's
   * getRoot.
   */
  public final HomeViewFourInOneEntryBinding fourInOneEntryRoot;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so setting
   * visibility on groupSlide changes those views together.
   */
  public final Group groupSlide;

  public final ImageView ivAiCopyHelp;

  public final ImageView ivAiCopyMascot;

  public final I10ImageView ivChartExample;

  public final ImageView ivCycle;

  public final ImageView ivEmailBannerClose;

  public final ImageView ivEmailBannerTip;

  public final ImageView ivHomeNameIcon;

  public final ImageView ivQuestion;

  public final ImageView ivRightIcon;

  public final ImageView ivSexIcon;

  public final ImageView ivTackPregnancy;

  public final ImageView ivTest;

  public final RLinearLayout llBbt;

  public final LinearLayout llBg;

  public final LinearLayout llButtonVersion1;

  public final LinearLayout llCycleReport;

  public final RLinearLayout llDaily;

  public final LinearLayout llEmailBanner;

  public final HomeCombinedChart llFullChart;

  public final LinearLayout llHomeTitleRow;

  public final RLinearLayout llPeriod;

  public final RLinearLayout llSex;

  public final HomeV2SlideChartView llSlideChart;

  public final LinearLayout llThreeAddTest;

  public final LinearLayout llThreeLog;

  public final LinearLayout llThreeLogPeriod;

  public final LinearLayout llV3AddTest;

  public final LinearLayout llV3Log;

  public final LinearLayout llV3LogPeriod;

  public final LinearLayout llWeek;

  public final RecyclerView rvSlideWeek;

  public final Space slideSpace;

  public final TextView tvAiCopyDesc;

  public final TextView tvAiCopyDisclaimer;

  public final TextView tvAiCopyPhase;

  public final TextView tvDesc;

  public final TextView tvEmailBannerText;

  public final TextView tvFertileWindow;

  public final TextView tvHomeTestRedDotBadge;

  public final TextView tvHomeThreeTestRedDotBadge;

  public final TextView tvHomeV3TestRedDotBadge;

  public final TextView tvName;

  public final AppCompatTextView tvPhotoTest;

  public final TextView tvRedDotCycle;

  public final RTextView tvScanNew;

  public final AppCompatTextView tvSex;

  public final AppCompatTextView tvSlideExample;

  public final TextView tvTest;

  public final AppCompatTextView tvThreeTip;

  public final RTextView tvToday;

  public final RTextView tvTrackPregnancy;

  public final View v;

  public final RLinearLayout vButtonVersion3;

  public final RLinearLayout vFunBg;

  public final RLinearLayout vFunThree;

  public final View vSliceBg;

  public final VerticalDashedLine vSlideLine;

  public final View vTopBg;

  public final ViewPager2 vp2;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null; the constructor itself checks nothing and just copies. Parameter order must
   * match the argument list at the end of bind. Many parameters share a type, such as the
   * ImageView, LinearLayout and TextView ones, so a swapped pair would still compile and store the
   * wrong view.
   */
  private HomePageV2TopBinding(LinearLayout rootView, Barrier barrier,
      Barrier calendarBarrier, CalendarLayout calendarLayout,
      CalendarView calendarView, ConstraintLayout clPopTest,
      LinearLayout cycleStatusPrompt, FrameLayout flAiCopyBubble,
      ConstraintLayout flChart, FrameLayout flChartExample,
      FrameLayout flEmailBannerClose, FrameLayout flTest,
      FrameLayout flTrackPregnancy, HomeViewFourInOneEntryBinding fourInOneEntryRoot,
      Group groupSlide, ImageView ivAiCopyHelp,
      ImageView ivAiCopyMascot, I10ImageView ivChartExample,
      ImageView ivCycle, ImageView ivEmailBannerClose,
      ImageView ivEmailBannerTip, ImageView ivHomeNameIcon,
      ImageView ivQuestion, ImageView ivRightIcon, ImageView ivSexIcon,
      ImageView ivTackPregnancy, ImageView ivTest, RLinearLayout llBbt,
      LinearLayout llBg, LinearLayout llButtonVersion1,
      LinearLayout llCycleReport, RLinearLayout llDaily,
      LinearLayout llEmailBanner, HomeCombinedChart llFullChart,
      LinearLayout llHomeTitleRow, RLinearLayout llPeriod,
      RLinearLayout llSex, HomeV2SlideChartView llSlideChart,
      LinearLayout llThreeAddTest, LinearLayout llThreeLog,
      LinearLayout llThreeLogPeriod, LinearLayout llV3AddTest,
      LinearLayout llV3Log, LinearLayout llV3LogPeriod,
      LinearLayout llWeek, RecyclerView rvSlideWeek, Space slideSpace,
      TextView tvAiCopyDesc, TextView tvAiCopyDisclaimer,
      TextView tvAiCopyPhase, TextView tvDesc,
      TextView tvEmailBannerText, TextView tvFertileWindow,
      TextView tvHomeTestRedDotBadge, TextView tvHomeThreeTestRedDotBadge,
      TextView tvHomeV3TestRedDotBadge, TextView tvName,
      AppCompatTextView tvPhotoTest, TextView tvRedDotCycle,
      RTextView tvScanNew, AppCompatTextView tvSex,
      AppCompatTextView tvSlideExample, TextView tvTest,
      AppCompatTextView tvThreeTip, RTextView tvToday,
      RTextView tvTrackPregnancy, View v,
      RLinearLayout vButtonVersion3, RLinearLayout vFunBg,
      RLinearLayout vFunThree, View vSliceBg,
      VerticalDashedLine vSlideLine, View vTopBg, ViewPager2 vp2) {
    // The root is stored as received; it is the same object bind was given and the one getRoot
    // returns.
    this.rootView = rootView;
    this.barrier = barrier;
    this.calendarBarrier = calendarBarrier;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.clPopTest = clPopTest;
    this.cycleStatusPrompt = cycleStatusPrompt;
    this.flAiCopyBubble = flAiCopyBubble;
    this.flChart = flChart;
    this.flChartExample = flChartExample;
    this.flEmailBannerClose = flEmailBannerClose;
    this.flTest = flTest;
    this.flTrackPregnancy = flTrackPregnancy;
    this.fourInOneEntryRoot = fourInOneEntryRoot;
    this.groupSlide = groupSlide;
    this.ivAiCopyHelp = ivAiCopyHelp;
    this.ivAiCopyMascot = ivAiCopyMascot;
    this.ivChartExample = ivChartExample;
    this.ivCycle = ivCycle;
    this.ivEmailBannerClose = ivEmailBannerClose;
    this.ivEmailBannerTip = ivEmailBannerTip;
    this.ivHomeNameIcon = ivHomeNameIcon;
    this.ivQuestion = ivQuestion;
    this.ivRightIcon = ivRightIcon;
    this.ivSexIcon = ivSexIcon;
    this.ivTackPregnancy = ivTackPregnancy;
    this.ivTest = ivTest;
    this.llBbt = llBbt;
    this.llBg = llBg;
    this.llButtonVersion1 = llButtonVersion1;
    this.llCycleReport = llCycleReport;
    this.llDaily = llDaily;
    this.llEmailBanner = llEmailBanner;
    this.llFullChart = llFullChart;
    this.llHomeTitleRow = llHomeTitleRow;
    this.llPeriod = llPeriod;
    this.llSex = llSex;
    this.llSlideChart = llSlideChart;
    this.llThreeAddTest = llThreeAddTest;
    this.llThreeLog = llThreeLog;
    this.llThreeLogPeriod = llThreeLogPeriod;
    this.llV3AddTest = llV3AddTest;
    this.llV3Log = llV3Log;
    this.llV3LogPeriod = llV3LogPeriod;
    this.llWeek = llWeek;
    this.rvSlideWeek = rvSlideWeek;
    this.slideSpace = slideSpace;
    this.tvAiCopyDesc = tvAiCopyDesc;
    this.tvAiCopyDisclaimer = tvAiCopyDisclaimer;
    this.tvAiCopyPhase = tvAiCopyPhase;
    this.tvDesc = tvDesc;
    this.tvEmailBannerText = tvEmailBannerText;
    this.tvFertileWindow = tvFertileWindow;
    this.tvHomeTestRedDotBadge = tvHomeTestRedDotBadge;
    this.tvHomeThreeTestRedDotBadge = tvHomeThreeTestRedDotBadge;
    this.tvHomeV3TestRedDotBadge = tvHomeV3TestRedDotBadge;
    this.tvName = tvName;
    this.tvPhotoTest = tvPhotoTest;
    this.tvRedDotCycle = tvRedDotCycle;
    this.tvScanNew = tvScanNew;
    this.tvSex = tvSex;
    this.tvSlideExample = tvSlideExample;
    this.tvTest = tvTest;
    this.tvThreeTip = tvThreeTip;
    this.tvToday = tvToday;
    this.tvTrackPregnancy = tvTrackPregnancy;
    this.v = v;
    this.vButtonVersion3 = vButtonVersion3;
    this.vFunBg = vFunBg;
    this.vFunThree = vFunThree;
    this.vSliceBg = vSliceBg;
    this.vSlideLine = vSlideLine;
    this.vTopBg = vTopBg;
    this.vp2 = vp2;
  }

  /**
   * Returns the LinearLayout that bind received. For a binding made by inflate, this is the newly
   * inflated root, not the parent it may have been added to.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no ViewGroup to generate LayoutParams from, and the
   * root's layout_ attributes in the XML are not turned into parameters. The caller adds the
   * returned root to a container itself.
   */
  public static HomePageV2TopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  public static HomePageV2TopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater.inflate
    // would return the parent instead of the inflated view, and bind needs the inflated root.
    // parent is still passed so the root gets LayoutParams generated by that parent from its
    // layout attributes.
    View root = inflater.inflate(AppResources.layout.home_page_v2_top, parent, false);
    if (attachToParent) {
      // addView without an index appends the root after parent's existing children and keeps the
      // LayoutParams the inflater already set on it.
      parent.addView(root);
    }
    // bind runs after the add, so if a required view is missing, the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root has the expected children. The root must be a LinearLayout, but
   * that is checked only by the cast in the final constructor call, after all lookups succeed.
   * findChildViewById searches the root's descendants, not the root itself, and returns null when
   * rootView is not a ViewGroup. Such a root therefore fails at the first lookup and is reported
   * as a missing barrier.
   */
  public static HomePageV2TopBinding bind(View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out of it,
    // skipping the return, and control lands on the message-building lines after the block. The
    // block is left only by such a break or by the return, so the code after it runs only when a
    // view is missing.
    missingId: {
      // id is set before each lookup so that at any break it still holds the ID that just failed.
      // Example: if barrier, calendar_barrier and calendar_layout are found but calendar_view is
      // not, id equals the calendar_view ID at the break, and the message names that resource.
      id = AppResources.id.barrier;
      // findChildViewById is generic, so the assignment to a Barrier local is where the cast
      // happens. A view of another class under this ID throws ClassCastException here, not the
      // NullPointerException used for a missing view.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResources.id.calendar_barrier;
      Barrier calendarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (calendarBarrier == null) {
        break missingId;
      }

      id = AppResources.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = AppResources.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = AppResources.id.cl_pop_test;
      ConstraintLayout clPopTest = ViewBindings.findChildViewById(rootView, id);
      if (clPopTest == null) {
        break missingId;
      }

      id = AppResources.id.cycle_status_prompt;
      LinearLayout cycleStatusPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cycleStatusPrompt == null) {
        break missingId;
      }

      id = AppResources.id.fl_ai_copy_bubble;
      FrameLayout flAiCopyBubble = ViewBindings.findChildViewById(rootView, id);
      if (flAiCopyBubble == null) {
        break missingId;
      }

      id = AppResources.id.fl_chart;
      ConstraintLayout flChart = ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = AppResources.id.fl_chart_example;
      FrameLayout flChartExample = ViewBindings.findChildViewById(rootView, id);
      if (flChartExample == null) {
        break missingId;
      }

      id = AppResources.id.fl_email_banner_close;
      FrameLayout flEmailBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (flEmailBannerClose == null) {
        break missingId;
      }

      id = AppResources.id.fl_test;
      FrameLayout flTest = ViewBindings.findChildViewById(rootView, id);
      if (flTest == null) {
        break missingId;
      }

      id = AppResources.id.fl_track_pregnancy;
      FrameLayout flTrackPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (flTrackPregnancy == null) {
        break missingId;
      }

      // Looked up as a plain View because what gets stored is the binding built from it in the
      // next step, not the view itself.
      id = AppResources.id.four_in_one_entry_root;
      View fourInOneEntryRoot = ViewBindings.findChildViewById(rootView, id);
      if (fourInOneEntryRoot == null) {
        break missingId;
      }
      // Runs right after the null check and before the remaining lookups. Any exception from the
      // nested bind leaves this method uncaught before group_slide and the later IDs are checked.
      HomeViewFourInOneEntryBinding binding_fourInOneEntryRoot = HomeViewFourInOneEntryBinding.bind(fourInOneEntryRoot);

      // Lookups follow the alphabetical order of the resource IDs, so when several views are
      // missing, the one reported is the alphabetically first. For example, removing both
      // group_slide and tv_name reports group_slide.
      id = AppResources.id.group_slide;
      Group groupSlide = ViewBindings.findChildViewById(rootView, id);
      if (groupSlide == null) {
        break missingId;
      }

      id = AppResources.id.iv_ai_copy_help;
      ImageView ivAiCopyHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCopyHelp == null) {
        break missingId;
      }

      id = AppResources.id.iv_ai_copy_mascot;
      ImageView ivAiCopyMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCopyMascot == null) {
        break missingId;
      }

      id = AppResources.id.iv_chart_example;
      I10ImageView ivChartExample = ViewBindings.findChildViewById(rootView, id);
      if (ivChartExample == null) {
        break missingId;
      }

      id = AppResources.id.iv_cycle;
      ImageView ivCycle = ViewBindings.findChildViewById(rootView, id);
      if (ivCycle == null) {
        break missingId;
      }

      id = AppResources.id.iv_email_banner_close;
      ImageView ivEmailBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailBannerClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_email_banner_tip;
      ImageView ivEmailBannerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailBannerTip == null) {
        break missingId;
      }

      id = AppResources.id.iv_home_name_icon;
      ImageView ivHomeNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNameIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = AppResources.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_sex_icon;
      ImageView ivSexIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSexIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_tack_pregnancy;
      ImageView ivTackPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (ivTackPregnancy == null) {
        break missingId;
      }

      id = AppResources.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = AppResources.id.ll_bbt;
      RLinearLayout llBbt = ViewBindings.findChildViewById(rootView, id);
      if (llBbt == null) {
        break missingId;
      }

      id = AppResources.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = AppResources.id.ll_button_version1;
      LinearLayout llButtonVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (llButtonVersion1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_cycle_report;
      LinearLayout llCycleReport = ViewBindings.findChildViewById(rootView, id);
      if (llCycleReport == null) {
        break missingId;
      }

      id = AppResources.id.ll_daily;
      RLinearLayout llDaily = ViewBindings.findChildViewById(rootView, id);
      if (llDaily == null) {
        break missingId;
      }

      id = AppResources.id.ll_email_banner;
      LinearLayout llEmailBanner = ViewBindings.findChildViewById(rootView, id);
      if (llEmailBanner == null) {
        break missingId;
      }

      id = AppResources.id.ll_full_chart;
      HomeCombinedChart llFullChart = ViewBindings.findChildViewById(rootView, id);
      if (llFullChart == null) {
        break missingId;
      }

      id = AppResources.id.ll_home_title_row;
      LinearLayout llHomeTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTitleRow == null) {
        break missingId;
      }

      id = AppResources.id.ll_period;
      RLinearLayout llPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llPeriod == null) {
        break missingId;
      }

      id = AppResources.id.ll_sex;
      RLinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = AppResources.id.ll_slide_chart;
      HomeV2SlideChartView llSlideChart = ViewBindings.findChildViewById(rootView, id);
      if (llSlideChart == null) {
        break missingId;
      }

      id = AppResources.id.ll_three_add_test;
      LinearLayout llThreeAddTest = ViewBindings.findChildViewById(rootView, id);
      if (llThreeAddTest == null) {
        break missingId;
      }

      id = AppResources.id.ll_three_log;
      LinearLayout llThreeLog = ViewBindings.findChildViewById(rootView, id);
      if (llThreeLog == null) {
        break missingId;
      }

      id = AppResources.id.ll_three_log_period;
      LinearLayout llThreeLogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llThreeLogPeriod == null) {
        break missingId;
      }

      id = AppResources.id.ll_v3_add_test;
      LinearLayout llV3AddTest = ViewBindings.findChildViewById(rootView, id);
      if (llV3AddTest == null) {
        break missingId;
      }

      id = AppResources.id.ll_v3_log;
      LinearLayout llV3Log = ViewBindings.findChildViewById(rootView, id);
      if (llV3Log == null) {
        break missingId;
      }

      id = AppResources.id.ll_v3_log_period;
      LinearLayout llV3LogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llV3LogPeriod == null) {
        break missingId;
      }

      id = AppResources.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = AppResources.id.rv_slide_week;
      RecyclerView rvSlideWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvSlideWeek == null) {
        break missingId;
      }

      id = AppResources.id.slide_space;
      Space slideSpace = ViewBindings.findChildViewById(rootView, id);
      if (slideSpace == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_copy_desc;
      TextView tvAiCopyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCopyDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_copy_disclaimer;
      TextView tvAiCopyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCopyDisclaimer == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_copy_phase;
      TextView tvAiCopyPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCopyPhase == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_email_banner_text;
      TextView tvEmailBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailBannerText == null) {
        break missingId;
      }

      id = AppResources.id.tv_fertile_window;
      TextView tvFertileWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvFertileWindow == null) {
        break missingId;
      }

      id = AppResources.id.tv_home_test_red_dot_badge;
      TextView tvHomeTestRedDotBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTestRedDotBadge == null) {
        break missingId;
      }

      id = AppResources.id.tv_home_three_test_red_dot_badge;
      TextView tvHomeThreeTestRedDotBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeThreeTestRedDotBadge == null) {
        break missingId;
      }

      id = AppResources.id.tv_home_v3_test_red_dot_badge;
      TextView tvHomeV3TestRedDotBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeV3TestRedDotBadge == null) {
        break missingId;
      }

      id = AppResources.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.tv_photo_test;
      AppCompatTextView tvPhotoTest = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTest == null) {
        break missingId;
      }

      id = AppResources.id.tv_red_dot_cycle;
      TextView tvRedDotCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotCycle == null) {
        break missingId;
      }

      id = AppResources.id.tv_scan_new;
      RTextView tvScanNew = ViewBindings.findChildViewById(rootView, id);
      if (tvScanNew == null) {
        break missingId;
      }

      id = AppResources.id.tv_sex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = AppResources.id.tv_slide_example;
      AppCompatTextView tvSlideExample = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideExample == null) {
        break missingId;
      }

      id = AppResources.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = AppResources.id.tv_three_tip;
      AppCompatTextView tvThreeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_today;
      RTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = AppResources.id.tv_track_pregnancy;
      RTextView tvTrackPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackPregnancy == null) {
        break missingId;
      }

      id = AppResources.id.v;
      // Typed as View, so a view of any class carrying this ID passes; only its presence is
      // checked. The same applies to v_slice_bg and v_top_bg.
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = AppResources.id.v_button_version3;
      RLinearLayout vButtonVersion3 = ViewBindings.findChildViewById(rootView, id);
      if (vButtonVersion3 == null) {
        break missingId;
      }

      id = AppResources.id.v_fun_bg;
      RLinearLayout vFunBg = ViewBindings.findChildViewById(rootView, id);
      if (vFunBg == null) {
        break missingId;
      }

      id = AppResources.id.v_fun_three;
      RLinearLayout vFunThree = ViewBindings.findChildViewById(rootView, id);
      if (vFunThree == null) {
        break missingId;
      }

      id = AppResources.id.v_slice_bg;
      View vSliceBg = ViewBindings.findChildViewById(rootView, id);
      if (vSliceBg == null) {
        break missingId;
      }

      id = AppResources.id.v_slide_line;
      VerticalDashedLine vSlideLine = ViewBindings.findChildViewById(rootView, id);
      if (vSlideLine == null) {
        break missingId;
      }

      id = AppResources.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The last check. Reaching the return below means every ID in the sequence was found under
      // rootView.
      id = AppResources.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's own type. A root of another
      // ViewGroup class that holds all the children passes every lookup and then fails here with
      // ClassCastException. The argument order mirrors the constructor's parameters, with
      // binding_fourInOneEntryRoot in the slot for the nested binding.
      return new HomePageV2TopBinding((LinearLayout) rootView, barrier, calendarBarrier,
          calendarLayout, calendarView, clPopTest, cycleStatusPrompt, flAiCopyBubble, flChart,
          flChartExample, flEmailBannerClose, flTest, flTrackPregnancy, binding_fourInOneEntryRoot,
          groupSlide, ivAiCopyHelp, ivAiCopyMascot, ivChartExample, ivCycle, ivEmailBannerClose,
          ivEmailBannerTip, ivHomeNameIcon, ivQuestion, ivRightIcon, ivSexIcon, ivTackPregnancy,
          ivTest, llBbt, llBg, llButtonVersion1, llCycleReport, llDaily, llEmailBanner, llFullChart,
          llHomeTitleRow, llPeriod, llSex, llSlideChart, llThreeAddTest, llThreeLog,
          llThreeLogPeriod, llV3AddTest, llV3Log, llV3LogPeriod, llWeek, rvSlideWeek, slideSpace,
          tvAiCopyDesc, tvAiCopyDisclaimer, tvAiCopyPhase, tvDesc, tvEmailBannerText,
          tvFertileWindow, tvHomeTestRedDotBadge, tvHomeThreeTestRedDotBadge,
          tvHomeV3TestRedDotBadge, tvName, tvPhotoTest, tvRedDotCycle, tvScanNew, tvSex,
          tvSlideExample, tvTest, tvThreeTip, tvToday, tvTrackPregnancy, v, vButtonVersion3, vFunBg,
          vFunThree, vSliceBg, vSlideLine, vTopBg, vp2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows a readable resource name instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to handle a missing-view
    // failure must catch that type rather than a resource or lookup exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
