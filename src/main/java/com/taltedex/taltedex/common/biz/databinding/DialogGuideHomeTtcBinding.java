/*
 * Binds R.layout.dialog_guide_home_ttc: a FrameLayout root holding ten included sections, each
 * exposed as its own nested binding, plus a skip TextView. inflate builds the tree and passes the
 * root to bind. bind walks eleven IDs in a fixed order, binding each section the moment its view
 * is found, and constructs this object only when every lookup succeeds. The result is immutable
 * with no null fields; sections such as bbt or tests are reached through their nested binding's
 * own fields.
 */
package com.taltedex.taltedex.common.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltedex.taltedex.common.biz.R;

public final class DialogGuideHomeTtcBinding implements ViewBinding {
    public final LayoutTtcBbtBinding bbt;
    public final LayoutGuideButton3Binding button3;
    public final LayoutGuideChartV2Binding chartV2;
    public final LayoutTtcCycleStateBinding cycleState;
    public final LayoutTtcDailyLogBinding dailyLog;
    public final LayoutTtcHomeDailyInsightBinding homeDailyInsight;
    public final LayoutTtcLogPeriodBinding logPeriod;
    public final LayoutTtcPractiseBinding practise;
    /**
     * Shares its type and R.id.profile with DialogGuideHomePregnancyBinding.profile, so one helper
     * taking LayoutGuideSettingBinding can configure either dialog.
     */
    public final LayoutGuideSettingBinding profile;
    private final FrameLayout rootView;
    public final LayoutTtcTestsBinding tests;
    /**
     * The only direct widget field; every other public field is a nested binding.
     */
    public final TextView tvSkip;

    /**
     * All ten nested binding parameters have distinct types, so the positional call in bind cannot
     * pass two sections in swapped places without a compile error.
     */
    private DialogGuideHomeTtcBinding(FrameLayout frameLayout, LayoutTtcBbtBinding layoutTtcBbtBinding, LayoutGuideButton3Binding layoutGuideButton3Binding, LayoutGuideChartV2Binding layoutGuideChartV2Binding, LayoutTtcCycleStateBinding layoutTtcCycleStateBinding, LayoutTtcDailyLogBinding layoutTtcDailyLogBinding, LayoutTtcHomeDailyInsightBinding layoutTtcHomeDailyInsightBinding, LayoutTtcLogPeriodBinding layoutTtcLogPeriodBinding, LayoutTtcPractiseBinding layoutTtcPractiseBinding, LayoutGuideSettingBinding layoutGuideSettingBinding, LayoutTtcTestsBinding layoutTtcTestsBinding, TextView textView) {
        this.rootView = frameLayout;
        this.bbt = layoutTtcBbtBinding;
        this.button3 = layoutGuideButton3Binding;
        this.chartV2 = layoutGuideChartV2Binding;
        this.cycleState = layoutTtcCycleStateBinding;
        this.dailyLog = layoutTtcDailyLogBinding;
        this.homeDailyInsight = layoutTtcHomeDailyInsightBinding;
        this.logPeriod = layoutTtcLogPeriodBinding;
        this.practise = layoutTtcPractiseBinding;
        this.profile = layoutGuideSettingBinding;
        this.tests = layoutTtcTestsBinding;
        this.tvSkip = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogGuideHomeTtcBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attach; the caller decides where the returned root goes.
        return inflate(layoutInflater, null, false);
    }

    public static DialogGuideHomeTtcBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup while keeping attachToRoot false lets the parent produce the root's
        // layout params but returns the root itself; attaching is left to addView, which needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_guide_home_ttc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogGuideHomeTtcBinding bind(View view) {
        // Order matters for reporting: bbt is checked first and tv_skip last, and id is reassigned
        // before each lookup so it names the one that failed.
        int id = R.id.bbt;
        View findChildViewById6 = ViewBindings.findChildViewById(view, id);
        if (findChildViewById6 != null) {
            // The section binding is created before the next lookup, so any exception it throws
            // for its own children ends this method ahead of the remaining IDs.
            LayoutTtcBbtBinding bind = LayoutTtcBbtBinding.bind(findChildViewById6);
            id = R.id.button3;
            View findChildViewById7 = ViewBindings.findChildViewById(view, id);
            if (findChildViewById7 != null) {
                LayoutGuideButton3Binding bind2 = LayoutGuideButton3Binding.bind(findChildViewById7);
                id = R.id.chart_v2;
                View findChildViewById8 = ViewBindings.findChildViewById(view, id);
                if (findChildViewById8 != null) {
                    LayoutGuideChartV2Binding bind3 = LayoutGuideChartV2Binding.bind(findChildViewById8);
                    id = R.id.cycle_state;
                    View findChildViewById9 = ViewBindings.findChildViewById(view, id);
                    if (findChildViewById9 != null) {
                        LayoutTtcCycleStateBinding bind4 = LayoutTtcCycleStateBinding.bind(findChildViewById9);
                        id = R.id.daily_log;
                        View findChildViewById10 = ViewBindings.findChildViewById(view, id);
                        if (findChildViewById10 != null) {
                            LayoutTtcDailyLogBinding bind5 = LayoutTtcDailyLogBinding.bind(findChildViewById10);
                            id = R.id.home_daily_insight;
                            View findChildViewById11 = ViewBindings.findChildViewById(view, id);
                            if (findChildViewById11 != null) {
                                LayoutTtcHomeDailyInsightBinding bind6 = LayoutTtcHomeDailyInsightBinding.bind(findChildViewById11);
                                id = R.id.log_period;
                                View findChildViewById12 = ViewBindings.findChildViewById(view, id);
                                if (findChildViewById12 != null) {
                                    LayoutTtcLogPeriodBinding bind7 = LayoutTtcLogPeriodBinding.bind(findChildViewById12);
                                    id = R.id.practise;
                                    View findChildViewById13 = ViewBindings.findChildViewById(view, id);
                                    if (findChildViewById13 != null) {
                                        LayoutTtcPractiseBinding bind8 = LayoutTtcPractiseBinding.bind(findChildViewById13);
                                        id = R.id.profile;
                                        View findChildViewById14 = ViewBindings.findChildViewById(view, id);
                                        if (findChildViewById14 != null) {
                                            LayoutGuideSettingBinding bind9 = LayoutGuideSettingBinding.bind(findChildViewById14);
                                            id = R.id.tests;
                                            View findChildViewById15 = ViewBindings.findChildViewById(view, id);
                                            if (findChildViewById15 != null) {
                                                LayoutTtcTestsBinding bind10 = LayoutTtcTestsBinding.bind(findChildViewById15);
                                                id = R.id.tv_skip;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    // Argument order matches the constructor's parameter
                                                    // order; the root must be a FrameLayout or the cast
                                                    // throws a ClassCastException.
                                                    return new DialogGuideHomeTtcBinding((FrameLayout) view, bind, bind2, bind3, bind4, bind5, bind6, bind7, bind8, bind9, bind10, textView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if log_period is absent, six nested bindings were already built and are
        // dropped, id equals R.id.log_period, and getResourceName turns it into the full resource
        // name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
