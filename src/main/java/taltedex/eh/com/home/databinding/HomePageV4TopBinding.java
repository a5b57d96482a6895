/*
 * Binds the views of the home_page_v4_top layout to typed, final fields so callers can reach them
 * without repeated lookups. The inflate overloads turn the layout into a view tree and pass its
 * root to bind, which is the only code that calls the private constructor. bind looks up every
 * required child by id, casts it to its declared type and wraps two included sub-layouts in their
 * own binding classes. Only then does it build the object. The first id that cannot be found stops
 * the scan and is reported by name in a NullPointerException. Once an instance exists, its fields
 * never change which views they point to.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart;
import taltedex.eh.com.home.view.chart.custom.HomeV4CurveBubbleBlurView;
import taltedex.eh.com.home.view.chart.custom.HomeV4CurveBubbleView;
import taltedex.eh.com.home.view.home.v4.HomeV4SnapshotBlurTarget;

/**
 * Instances come only from bind, which returns only after every lookup gave a non-null view, so
 * every public field of a returned instance is non-null. Callers can read the fields without null
 * checks.
 */
public final class HomePageV4TopBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and handed out through getRoot. It is the same view
     * object that was passed to bind, narrowed to LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Barrier is a ConstraintLayout helper, bound like any other view. The layout must keep both
     * the barrier and calendar_barrier ids, or bind throws.
     */
    public final Barrier barrier;
    public final HomeV4SnapshotBlurTarget btV4Chart;
    public final Barrier calendarBarrier;
    /**
     * CalendarLayout and CalendarView come from the com.haibin.calendarview library. Both are
     * required, so removing either from the layout makes bind throw.
     */
    public final CalendarLayout calendarLayout;
    public final CalendarView calendarView;
    public final ConstraintLayout flChart;
    public final FrameLayout flTest;
    public final FrameLayout flTrackPregnancy;
    public final FrameLayout flV4FnBbtIcon;
    public final FrameLayout flV4FnDailyIcon;
    public final FrameLayout flV4FnPeriodIcon;
    public final FrameLayout flV4FnSexIcon;
    public final FrameLayout flV4PhaseLabels;
    public final ImageView ivCycle;
    public final ImageView ivSexIcon;
    public final ImageView ivTackPregnancy;
    public final ImageView ivTodayArrowEnd;
    public final ImageView ivTodayArrowStart;
    public final ImageView ivV4FnBbtChevron;
    public final ImageView ivV4FnDailyChevron;
    public final ImageView ivV4FnPeriodChevron;
    public final ImageView ivV4FnSexChevron;
    public final ConstraintLayout llBbt;
    public final LinearLayout llButtonVersion1;
    public final RFrameLayout llCycleReport;
    public final ConstraintLayout llDaily;
    public final HomeCombinedChart llFullChart;
    /**
     * Holds the HomeMyPlanTagBinding built from the ll_my_plan_tag view, not the view itself. The
     * included layout's own children are reached through this nested binding.
     */
    public final HomeMyPlanTagBinding llMyPlanTag;
    public final ConstraintLayout llPeriod;
    public final ConstraintLayout llSex;
    public final RLinearLayout llToday;
    public final LinearLayout llWeek;
    public final TextView tvHomeTestRedDotBadge;
    public final AppCompatTextView tvPhotoTest;
    public final TextView tvRedDotCycle;
    public final RTextView tvScanNew;
    public final AppCompatTextView tvSex;
    public final TextView tvToday;
    public final RTextView tvTrackPregnancy;
    public final AppCompatTextView tvV4ChartExample;
    public final TextView tvV4CycleReport;
    public final AppCompatTextView tvV4FnBbt;
    public final AppCompatTextView tvV4FnDaily;
    public final AppCompatTextView tvV4FnPeriod;
    public final TextView tvV4PhaseFertileWindow;
    public final TextView tvV4PhaseFollicular;
    public final TextView tvV4PhaseLuteal;
    public final TextView tvV4PhaseOvulation;
    public final TextView tvV4PhasePeriod;
    /**
     * Holds the HomeV4AskAiBinding built from the v4_ask_ai view, not the view itself. Children of
     * that included layout are reached through it.
     */
    public final HomeV4AskAiBinding v4AskAi;
    public final LinearLayout vFunBg;
    public final Space vMyPlanEntryAnchor;
    public final HomeV4CurveBubbleView vV4CurveBubble;
    public final HomeV4CurveBubbleBlurView vV4CurveBubbleBlur;
    /**
     * Typed as plain View because bind stores the lookup result without a cast, so any view class
     * under this id fits the field.
     */
    public final View vV4FnListGap;
    /**
     * Only assigns fields; all lookups and null checks happen in bind before this runs. Many
     * neighbouring parameters share a type (ImageView, TextView, FrameLayout, ConstraintLayout).
     * Reordering this list, or the argument list at the end of bind, would still compile but would
     * wire fields to the wrong views.
     */
    private HomePageV4TopBinding(LinearLayout rootView, Barrier barrier, HomeV4SnapshotBlurTarget btV4Chart, Barrier calendarBarrier, CalendarLayout calendarLayout, CalendarView calendarView, ConstraintLayout flChart, FrameLayout flTest, FrameLayout flTrackPregnancy, FrameLayout flV4FnBbtIcon, FrameLayout flV4FnDailyIcon, FrameLayout flV4FnPeriodIcon, FrameLayout flV4FnSexIcon, FrameLayout flV4PhaseLabels, ImageView ivCycle, ImageView ivSexIcon, ImageView ivTackPregnancy, ImageView ivTodayArrowEnd, ImageView ivTodayArrowStart, ImageView ivV4FnBbtChevron, ImageView ivV4FnDailyChevron, ImageView ivV4FnPeriodChevron, ImageView ivV4FnSexChevron, ConstraintLayout llBbt, LinearLayout llButtonVersion1, RFrameLayout llCycleReport, ConstraintLayout llDaily, HomeCombinedChart llFullChart, HomeMyPlanTagBinding llMyPlanTag, ConstraintLayout llPeriod, ConstraintLayout llSex, RLinearLayout llToday, LinearLayout llWeek, TextView tvHomeTestRedDotBadge, AppCompatTextView tvPhotoTest, TextView tvRedDotCycle, RTextView tvScanNew, AppCompatTextView tvSex, TextView tvToday, RTextView tvTrackPregnancy, AppCompatTextView tvV4ChartExample, TextView tvV4CycleReport, AppCompatTextView tvV4FnBbt, AppCompatTextView tvV4FnDaily, AppCompatTextView tvV4FnPeriod, TextView tvV4PhaseFertileWindow, TextView tvV4PhaseFollicular, TextView tvV4PhaseLuteal, TextView tvV4PhaseOvulation, TextView tvV4PhasePeriod, HomeV4AskAiBinding v4AskAi, LinearLayout vFunBg, Space vMyPlanEntryAnchor, HomeV4CurveBubbleView vV4CurveBubble, HomeV4CurveBubbleBlurView vV4CurveBubbleBlur, View vV4FnListGap) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btV4Chart = btV4Chart;
        this.calendarBarrier = calendarBarrier;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.flChart = flChart;
        this.flTest = flTest;
        this.flTrackPregnancy = flTrackPregnancy;
        this.flV4FnBbtIcon = flV4FnBbtIcon;
        this.flV4FnDailyIcon = flV4FnDailyIcon;
        this.flV4FnPeriodIcon = flV4FnPeriodIcon;
        this.flV4FnSexIcon = flV4FnSexIcon;
        this.flV4PhaseLabels = flV4PhaseLabels;
        this.ivCycle = ivCycle;
        this.ivSexIcon = ivSexIcon;
        this.ivTackPregnancy = ivTackPregnancy;
        this.ivTodayArrowEnd = ivTodayArrowEnd;
        this.ivTodayArrowStart = ivTodayArrowStart;
        this.ivV4FnBbtChevron = ivV4FnBbtChevron;
        this.ivV4FnDailyChevron = ivV4FnDailyChevron;
        this.ivV4FnPeriodChevron = ivV4FnPeriodChevron;
        this.ivV4FnSexChevron = ivV4FnSexChevron;
        this.llBbt = llBbt;
        this.llButtonVersion1 = llButtonVersion1;
        this.llCycleReport = llCycleReport;
        this.llDaily = llDaily;
        this.llFullChart = llFullChart;
        this.llMyPlanTag = llMyPlanTag;
        this.llPeriod = llPeriod;
        this.llSex = llSex;
        this.llToday = llToday;
        this.llWeek = llWeek;
        this.tvHomeTestRedDotBadge = tvHomeTestRedDotBadge;
        this.tvPhotoTest = tvPhotoTest;
        this.tvRedDotCycle = tvRedDotCycle;
        this.tvScanNew = tvScanNew;
        this.tvSex = tvSex;
        this.tvToday = tvToday;
        this.tvTrackPregnancy = tvTrackPregnancy;
        this.tvV4ChartExample = tvV4ChartExample;
        this.tvV4CycleReport = tvV4CycleReport;
        this.tvV4FnBbt = tvV4FnBbt;
        this.tvV4FnDaily = tvV4FnDaily;
        this.tvV4FnPeriod = tvV4FnPeriod;
        this.tvV4PhaseFertileWindow = tvV4PhaseFertileWindow;
        this.tvV4PhaseFollicular = tvV4PhaseFollicular;
        this.tvV4PhaseLuteal = tvV4PhaseLuteal;
        this.tvV4PhaseOvulation = tvV4PhaseOvulation;
        this.tvV4PhasePeriod = tvV4PhasePeriod;
        this.v4AskAi = v4AskAi;
        this.vFunBg = vFunBg;
        this.vMyPlanEntryAnchor = vMyPlanEntryAnchor;
        this.vV4CurveBubble = vV4CurveBubble;
        this.vV4CurveBubbleBlur = vV4CurveBubbleBlur;
        this.vV4FnListGap = vV4FnListGap;
    }

    /**
     * Fulfils the ViewBinding contract. The returned LinearLayout is the top of the bound tree and
     * is the view a caller adds to a container or sets as content.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Because no parent is given, LayoutInflater
     * creates no LayoutParams for the root from the layout's layout_* attributes. The caller must
     * supply layout params, or accept defaults, when adding the root somewhere.
     */
    public static HomePageV4TopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. parent may be null only
     * when attachToParent is false, because attaching calls parent.addView on it directly.
     */
    public static HomePageV4TopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. With false, LayoutInflater
        // returns this layout's own root rather than parent, and still uses parent, if given, to
        // build the root's LayoutParams.
        View root = inflater.inflate(AppResources.layout.home_page_v4_top, parent, false);
        // Attaching after inflation rather than through the inflater keeps root pointing at this
        // layout's LinearLayout, which is the view bind must receive.
        if (attachToParent) {
            // addView without an index appends root as the last child of parent, using the
            // LayoutParams produced during inflation.
            parent.addView(root);
        }
        // A required child missing from the new tree surfaces here as the exception from bind. If
        // attachToParent was true, the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * Accepts any view that already holds this layout's tree and binds it without inflating.
     * Lookups run in a fixed order and each one is required; a null result jumps out of the
     * labelled block to the error code at the end.
     */
    public static HomePageV4TopBinding bind(View rootView) {
        // Set immediately before each lookup, so after a break it still holds the id whose view
        // was missing. The error path after the block depends on this ordering.
        int id;
        // Labelled block used as a forward jump: each break missingId skips the remaining lookups
        // and the return and lands on the error code after the block. The block cannot end
        // normally because its last statement is a return.
        missingId: {
            id = AppResources.id.barrier;
            // ViewBindings.findChildViewById looks among the descendants of rootView rather than
            // matching rootView itself. It returns null when no descendant carries the id.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = AppResources.id.bt_v4_chart;
            // Custom view classes are cast like platform ones. If the layout declares an unrelated
            // class under bt_v4_chart, this cast throws ClassCastException instead of taking the
            // missingId path.
            HomeV4SnapshotBlurTarget btV4Chart = (HomeV4SnapshotBlurTarget) ViewBindings.findChildViewById(rootView, id);
            if (btV4Chart == null) {
                break missingId;
            }
            id = AppResources.id.calendar_barrier;
            Barrier calendarBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (calendarBarrier == null) {
                break missingId;
            }
            id = AppResources.id.calendar_layout;
            CalendarLayout calendarLayout = (CalendarLayout) ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }
            id = AppResources.id.calendar_view;
            CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }
            id = AppResources.id.fl_chart;
            ConstraintLayout flChart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flChart == null) {
                break missingId;
            }
            id = AppResources.id.fl_test;
            FrameLayout flTest = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTest == null) {
                break missingId;
            }
            id = AppResources.id.fl_track_pregnancy;
            FrameLayout flTrackPregnancy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTrackPregnancy == null) {
                break missingId;
            }
            id = AppResources.id.fl_v4_fn_bbt_icon;
            FrameLayout flV4FnBbtIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flV4FnBbtIcon == null) {
                break missingId;
            }
            id = AppResources.id.fl_v4_fn_daily_icon;
            FrameLayout flV4FnDailyIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flV4FnDailyIcon == null) {
                break missingId;
            }
            id = AppResources.id.fl_v4_fn_period_icon;
            FrameLayout flV4FnPeriodIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flV4FnPeriodIcon == null) {
                break missingId;
            }
            id = AppResources.id.fl_v4_fn_sex_icon;
            FrameLayout flV4FnSexIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flV4FnSexIcon == null) {
                break missingId;
            }
            id = AppResources.id.fl_v4_phase_labels;
            FrameLayout flV4PhaseLabels = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flV4PhaseLabels == null) {
                break missingId;
            }
            id = AppResources.id.iv_cycle;
            ImageView ivCycle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCycle == null) {
                break missingId;
            }
            id = AppResources.id.iv_sex_icon;
            ImageView ivSexIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSexIcon == null) {
                break missingId;
            }
            id = AppResources.id.iv_tack_pregnancy;
            ImageView ivTackPregnancy = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTackPregnancy == null) {
                break missingId;
            }
            id = AppResources.id.iv_today_arrow_end;
            ImageView ivTodayArrowEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTodayArrowEnd == null) {
                break missingId;
            }
            id = AppResources.id.iv_today_arrow_start;
            ImageView ivTodayArrowStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTodayArrowStart == null) {
                break missingId;
            }
            id = AppResources.id.iv_v4_fn_bbt_chevron;
            ImageView ivV4FnBbtChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivV4FnBbtChevron == null) {
                break missingId;
            }
            id = AppResources.id.iv_v4_fn_daily_chevron;
            ImageView ivV4FnDailyChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivV4FnDailyChevron == null) {
                break missingId;
            }
            id = AppResources.id.iv_v4_fn_period_chevron;
            ImageView ivV4FnPeriodChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivV4FnPeriodChevron == null) {
                break missingId;
            }
            id = AppResources.id.iv_v4_fn_sex_chevron;
            ImageView ivV4FnSexChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivV4FnSexChevron == null) {
                break missingId;
            }
            id = AppResources.id.ll_bbt;
            ConstraintLayout llBbt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBbt == null) {
                break missingId;
            }
            id = AppResources.id.ll_button_version1;
            LinearLayout llButtonVersion1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llButtonVersion1 == null) {
                break missingId;
            }
            id = AppResources.id.ll_cycle_report;
            // RFrameLayout, RLinearLayout and RTextView come from the com.ruffian widget library.
            // These casts require those classes or their subclasses in the layout.
            RFrameLayout llCycleReport = (RFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCycleReport == null) {
                break missingId;
            }
            id = AppResources.id.ll_daily;
            ConstraintLayout llDaily = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDaily == null) {
                break missingId;
            }
            id = AppResources.id.ll_full_chart;
            // Cast to the chart class HomeCombinedChart. A view under ll_full_chart of any other
            // class fails here with ClassCastException, not with the missing-view error.
            HomeCombinedChart llFullChart = (HomeCombinedChart) ViewBindings.findChildViewById(rootView, id);
            if (llFullChart == null) {
                break missingId;
            }
            id = AppResources.id.ll_my_plan_tag;
            // Found as a plain View with no cast, because it is the root of an included layout
            // that gets its own binding on the next line.
            View llMyPlanTag = ViewBindings.findChildViewById(rootView, id);
            if (llMyPlanTag == null) {
                break missingId;
            }
            // Binds the included layout's children before the remaining lookups continue. Any
            // failure inside HomeMyPlanTagBinding.bind leaves this method before ll_period is
            // looked up, so a missing id in the sub-layout is reported ahead of one in this
            // layout.
            HomeMyPlanTagBinding binding_llMyPlanTag = HomeMyPlanTagBinding.bind(llMyPlanTag);
            id = AppResources.id.ll_period;
            ConstraintLayout llPeriod = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPeriod == null) {
                break missingId;
            }
            id = AppResources.id.ll_sex;
            ConstraintLayout llSex = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSex == null) {
                break missingId;
            }
            id = AppResources.id.ll_today;
            RLinearLayout llToday = (RLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llToday == null) {
                break missingId;
            }
            id = AppResources.id.ll_week;
            LinearLayout llWeek = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWeek == null) {
                break missingId;
            }
            id = AppResources.id.tv_home_test_red_dot_badge;
            TextView tvHomeTestRedDotBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHomeTestRedDotBadge == null) {
                break missingId;
            }
            id = AppResources.id.tv_photo_test;
            AppCompatTextView tvPhotoTest = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoTest == null) {
                break missingId;
            }
            id = AppResources.id.tv_red_dot_cycle;
            TextView tvRedDotCycle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRedDotCycle == null) {
                break missingId;
            }
            id = AppResources.id.tv_scan_new;
            // tv_scan_new and tv_track_pregnancy are both RTextView, unlike the other text fields,
            // so the layout must use that class for them.
            RTextView tvScanNew = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScanNew == null) {
                break missingId;
            }
            id = AppResources.id.tv_sex;
            AppCompatTextView tvSex = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSex == null) {
                break missingId;
            }
            id = AppResources.id.tv_today;
            TextView tvToday = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToday == null) {
                break missingId;
            }
            id = AppResources.id.tv_track_pregnancy;
            RTextView tvTrackPregnancy = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrackPregnancy == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_chart_example;
            AppCompatTextView tvV4ChartExample = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4ChartExample == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_cycle_report;
            TextView tvV4CycleReport = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4CycleReport == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_fn_bbt;
            AppCompatTextView tvV4FnBbt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4FnBbt == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_fn_daily;
            AppCompatTextView tvV4FnDaily = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4FnDaily == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_fn_period;
            AppCompatTextView tvV4FnPeriod = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4FnPeriod == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_phase_fertile_window;
            TextView tvV4PhaseFertileWindow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4PhaseFertileWindow == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_phase_follicular;
            TextView tvV4PhaseFollicular = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4PhaseFollicular == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_phase_luteal;
            TextView tvV4PhaseLuteal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4PhaseLuteal == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_phase_ovulation;
            TextView tvV4PhaseOvulation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4PhaseOvulation == null) {
                break missingId;
            }
            id = AppResources.id.tv_v4_phase_period;
            TextView tvV4PhasePeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvV4PhasePeriod == null) {
                break missingId;
            }
            id = AppResources.id.v4_ask_ai;
            // Found as a plain View for the same reason as ll_my_plan_tag: its children are bound
            // by a nested binding class.
            View v4AskAi = ViewBindings.findChildViewById(rootView, id);
            if (v4AskAi == null) {
                break missingId;
            }
            // Any failure inside HomeV4AskAiBinding.bind leaves this method before v_fun_bg is
            // looked up. A successful result replaces the raw view in the constructor call.
            HomeV4AskAiBinding binding_v4AskAi = HomeV4AskAiBinding.bind(v4AskAi);
            id = AppResources.id.v_fun_bg;
            LinearLayout vFunBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vFunBg == null) {
                break missingId;
            }
            id = AppResources.id.v_my_plan_entry_anchor;
            // Space is a platform view that draws nothing. It is still required, so the layout
            // must keep v_my_plan_entry_anchor even though it is invisible.
            Space vMyPlanEntryAnchor = (Space) ViewBindings.findChildViewById(rootView, id);
            if (vMyPlanEntryAnchor == null) {
                break missingId;
            }
            id = AppResources.id.v_v4_curve_bubble;
            // The two curve bubble views are found under separate ids and checked separately, so
            // the layout must declare both, each with its matching custom class.
            HomeV4CurveBubbleView vV4CurveBubble = (HomeV4CurveBubbleView) ViewBindings.findChildViewById(rootView, id);
            if (vV4CurveBubble == null) {
                break missingId;
            }
            id = AppResources.id.v_v4_curve_bubble_blur;
            HomeV4CurveBubbleBlurView vV4CurveBubbleBlur = (HomeV4CurveBubbleBlurView) ViewBindings.findChildViewById(rootView, id);
            if (vV4CurveBubbleBlur == null) {
                break missingId;
            }
            id = AppResources.id.v_v4_fn_list_gap;
            // No cast, which matches the View-typed field. The id itself is still required, so
            // removing it from the layout makes bind throw.
            View vV4FnListGap = ViewBindings.findChildViewById(rootView, id);
            if (vV4FnListGap == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. rootView itself is never checked, so this
            // cast throws ClassCastException if a view of another class is passed in. The
            // arguments follow the constructor's parameter order, with the two nested bindings in
            // place of their raw views.
            return new HomePageV4TopBinding((LinearLayout) rootView, barrier, btV4Chart,
                    calendarBarrier, calendarLayout, calendarView, flChart, flTest,
                    flTrackPregnancy, flV4FnBbtIcon, flV4FnDailyIcon, flV4FnPeriodIcon,
                    flV4FnSexIcon, flV4PhaseLabels, ivCycle, ivSexIcon,
                    ivTackPregnancy, ivTodayArrowEnd, ivTodayArrowStart, ivV4FnBbtChevron,
                    ivV4FnDailyChevron, ivV4FnPeriodChevron, ivV4FnSexChevron, llBbt,
                    llButtonVersion1, llCycleReport, llDaily, llFullChart,
                    binding_llMyPlanTag, llPeriod, llSex, llToday,
                    llWeek, tvHomeTestRedDotBadge, tvPhotoTest, tvRedDotCycle,
                    tvScanNew, tvSex, tvToday, tvTrackPregnancy,
                    tvV4ChartExample, tvV4CycleReport, tvV4FnBbt, tvV4FnDaily,
                    tvV4FnPeriod, tvV4PhaseFertileWindow, tvV4PhaseFollicular, tvV4PhaseLuteal,
                    tvV4PhaseOvulation, tvV4PhasePeriod, binding_v4AskAi, vFunBg,
                    vMyPlanEntryAnchor, vV4CurveBubble, vV4CurveBubbleBlur, vV4FnListGap);
        }
        // Turns the numeric id left by the failing lookup into its full resource name, in the
        // package:id/entry form. For example, a layout without tv_today breaks out after ll_week
        // with id set to AppResources.id.tv_today, so the message ends with :id/tv_today.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing id. Ids later in the lookup order are never
        // checked, so one failure can hide others further down the list.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
