/*
 * Binds R.layout.dialog_guide_home_pregnancy, a FrameLayout root that holds six included sections
 * and a skip TextView. inflate builds the tree and defers to bind. bind finds each section's root
 * view by ID, turns it at once into that section's own binding, and builds this object only after
 * all seven lookups succeed. Callers reach a section's inner views through its nested field, such
 * as clWeekly, and no field of a built object is null.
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

public final class DialogGuideHomePregnancyBinding implements ViewBinding {
    /**
     * Each nested binding wraps a subtree found under this root, so its views live in the same
     * hierarchy that getRoot returns.
     */
    public final LayoutPregnancyCheckListBinding clCheckList;
    public final LayoutPregnancyCommunityBinding clCommunity;
    public final LayoutPregnancyDailyLogBinding clDailyLog;
    public final LayoutPregnancyInsightBinding clInsight;
    public final LayoutPregnancyWeeklyBinding clWeekly;
    /**
     * Same binding type and same R.id.profile lookup as the profile field of
     * DialogGuideHomeTtcBinding, so code written against LayoutGuideSettingBinding can serve both
     * dialogs.
     */
    public final LayoutGuideSettingBinding profile;
    private final FrameLayout rootView;
    public final TextView tvSkip;

    private DialogGuideHomePregnancyBinding(FrameLayout frameLayout, LayoutPregnancyCheckListBinding layoutPregnancyCheckListBinding, LayoutPregnancyCommunityBinding layoutPregnancyCommunityBinding, LayoutPregnancyDailyLogBinding layoutPregnancyDailyLogBinding, LayoutPregnancyInsightBinding layoutPregnancyInsightBinding, LayoutPregnancyWeeklyBinding layoutPregnancyWeeklyBinding, LayoutGuideSettingBinding layoutGuideSettingBinding, TextView textView) {
        this.rootView = frameLayout;
        this.clCheckList = layoutPregnancyCheckListBinding;
        this.clCommunity = layoutPregnancyCommunityBinding;
        this.clDailyLog = layoutPregnancyDailyLogBinding;
        this.clInsight = layoutPregnancyInsightBinding;
        this.clWeekly = layoutPregnancyWeeklyBinding;
        this.profile = layoutGuideSettingBinding;
        this.tvSkip = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogGuideHomePregnancyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogGuideHomePregnancyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Because attachToRoot is false, a given parent only shapes the root's layout params;
        // attaching is done by addView, which needs a non-null viewGroup when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.dialog_guide_home_pregnancy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogGuideHomePregnancyBinding bind(View view) {
        // Each found view is bound right away, before the next ID is searched, so if a section's
        // bind throws, that error surfaces first and later IDs such as tv_skip are never checked.
        int id = R.id.cl_check_list;
        View findChildViewById5 = ViewBindings.findChildViewById(view, id);
        if (findChildViewById5 != null) {
            LayoutPregnancyCheckListBinding bind = LayoutPregnancyCheckListBinding.bind(findChildViewById5);
            id = R.id.cl_community;
            View findChildViewById6 = ViewBindings.findChildViewById(view, id);
            if (findChildViewById6 != null) {
                LayoutPregnancyCommunityBinding bind2 = LayoutPregnancyCommunityBinding.bind(findChildViewById6);
                id = R.id.cl_daily_log;
                View findChildViewById7 = ViewBindings.findChildViewById(view, id);
                if (findChildViewById7 != null) {
                    LayoutPregnancyDailyLogBinding bind3 = LayoutPregnancyDailyLogBinding.bind(findChildViewById7);
                    id = R.id.cl_insight;
                    View findChildViewById8 = ViewBindings.findChildViewById(view, id);
                    if (findChildViewById8 != null) {
                        LayoutPregnancyInsightBinding bind4 = LayoutPregnancyInsightBinding.bind(findChildViewById8);
                        id = R.id.cl_weekly;
                        View findChildViewById9 = ViewBindings.findChildViewById(view, id);
                        if (findChildViewById9 != null) {
                            LayoutPregnancyWeeklyBinding bind5 = LayoutPregnancyWeeklyBinding.bind(findChildViewById9);
                            id = R.id.profile;
                            View findChildViewById10 = ViewBindings.findChildViewById(view, id);
                            if (findChildViewById10 != null) {
                                LayoutGuideSettingBinding bind6 = LayoutGuideSettingBinding.bind(findChildViewById10);
                                id = R.id.tv_skip;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    // Reached only when all seven views exist; the root must be a
                                    // FrameLayout or the cast throws.
                                    return new DialogGuideHomePregnancyBinding((FrameLayout) view, bind, bind2, bind3, bind4, bind5, bind6, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first ID whose lookup returned null; with cl_insight absent, the three
        // section bindings already made are discarded and the message names cl_insight.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
