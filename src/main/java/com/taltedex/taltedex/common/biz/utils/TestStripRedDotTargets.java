/*
 * Maps strip page tags and a computed TestStripRedDotState to what each widget shows: a number
 * badge on the add-result button, dots on sub-tabs and on a "more" tab, and a total on the home
 * entry. Page tags become categories (LH 1, PDG 4, HCG 5), and pending counts come from
 * state.pendingOf(category) or getTotalPending. The bind methods apply each decision to small view
 * interfaces and do nothing when the target is null.
 */
package com.taltedex.taltedex.common.biz.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TestStripRedDotTargets {
    public static final String PAGE_TAG_TALTEDEX_LH = "TaltedexLH";
    public static final String PAGE_TAG_EASY_HOME_LH = "EasyhomeLH";
    public static final String PAGE_TAG_OTHERS = "Others";
    public static final String PAGE_TAG_HCG = "HCG";
    public static final String PAGE_TAG_PDG = "PDG";
    public static final String PAGE_TAG_FSH = "FSH";
    /**
     * Any tag outside LH, HCG and PDG, including FSH, maps to this value.
     */
    public static final int CATEGORY_NONE = 0;

    private TestStripRedDotTargets() {
    }

    public static int addTestResultBadgeCount(String pageTag, TestStripRedDotUtil.TestStripRedDotState state) {
        // A null state gives zero.
        return state == null ? 0 : state.pendingOf(categoryOfPageTag(pageTag));
    }

    public static boolean shouldShowBadge(int pendingCount) {
        // Zero or negative counts hide the badge.
        return pendingCount > 0;
    }

    public static String badgeText(int pendingCount) {
        if (!shouldShowBadge(pendingCount)) {
            return "";
        }
        return String.valueOf(pendingCount);
    }

    public static boolean shouldShowSubTabDot(String pageTag, TestStripRedDotUtil.TestStripRedDotState state) {
        if (state == null) {
            return false;
        }
        int category = categoryOfPageTag(pageTag);
        // 仅 HCG（5）与 PDG（4）子页显示红点
        if (category != 5 && category != 4) {
            return false;
        }
        return state.pendingOf(category) > 0;
    }

    public static List<String> foldedPageTags(List<String> subPageTags, int moreStartIndex) {
        // Returns empty when there is no list, the index is not positive, or the list has no tag
        // at index moreStartIndex or beyond.
        if (subPageTags == null || moreStartIndex <= 0 || subPageTags.size() <= moreStartIndex) {
            return Collections.emptyList();
        }
        // The slice starts one before moreStartIndex; for example, 5 tags with moreStartIndex 3
        // gives the tags at indexes 2, 3 and 4.
        return new ArrayList<String>(subPageTags.subList(moreStartIndex - 1, subPageTags.size()));
    }

    public static boolean shouldShowMoreDot(List<String> subPageTags, int moreStartIndex,
                                            TestStripRedDotUtil.TestStripRedDotState state) {
        if (state == null) {
            return false;
        }
        List<String> folded = foldedPageTags(subPageTags, moreStartIndex);
        // Returns true at the first folded tag that would show its own dot, so only HCG or PDG
        // tags can light the "more" dot.
        for (int i = 0; i < folded.size(); i++) {
            if (shouldShowSubTabDot(folded.get(i), state)) {
                return true;
            }
        }
        return false;
    }

    public static int homeLogTestsBadgeCount(boolean homeTrackVisible, TestStripRedDotUtil.TestStripRedDotState state) {
        // A hidden home entry or a missing state gives zero.
        return homeTrackVisible && state != null ? state.getTotalPending() : 0;
    }

    /** 页面标签 → 红点分类：LH = 1，PDG = 4，HCG = 5，其余 CATEGORY_NONE。 */
    public static int categoryOfPageTag(String pageTag) {
        if (pageTag == null) {
            return CATEGORY_NONE;
        }
        // All three LH page tags share category 1.
        if (PAGE_TAG_EASY_HOME_LH.equals(pageTag) || PAGE_TAG_TALTEDEX_LH.equals(pageTag)
                || PAGE_TAG_OTHERS.equals(pageTag)) {
            return 1;
        }
        if (PAGE_TAG_HCG.equals(pageTag)) {
            return 5;
        }
        if (PAGE_TAG_PDG.equals(pageTag)) {
            return 4;
        }
        return CATEGORY_NONE;
    }

    public static AddTestResultBadgeForm addTestResultBadgeForm(int pendingCount) {
        return shouldShowBadge(pendingCount) ? AddTestResultBadgeForm.NUMBER : AddTestResultBadgeForm.HIDDEN;
    }

    public static String addTestResultBadgeText(int pendingCount) {
        // The text follows the form, so the two never disagree; for example, 3 gives "3" and 0
        // gives "".
        return addTestResultBadgeForm(pendingCount) == AddTestResultBadgeForm.NUMBER
                ? String.valueOf(pendingCount) : "";
    }

    public static void bindSubTabDot(DotTarget dotTarget, String pageTag, TestStripRedDotUtil.TestStripRedDotState state) {
        if (dotTarget == null) {
            return;
        }
        dotTarget.setDotVisible(shouldShowSubTabDot(pageTag, state));
    }

    public static void bindMoreDot(DotTarget dotTarget, List<String> subPageTags, int moreStartIndex,
                                   TestStripRedDotUtil.TestStripRedDotState state) {
        if (dotTarget == null) {
            return;
        }
        dotTarget.setDotVisible(shouldShowMoreDot(subPageTags, moreStartIndex, state));
    }

    public static void bindAddTestResultBadge(AddTestResultBadgeTarget target, int pendingCount, boolean badgeEnabled) {
        if (target == null) {
            return;
        }
        // A disabled badge is treated as zero pending, which yields HIDDEN, empty text and not
        // visible.
        int count = badgeEnabled ? pendingCount : 0;
        AddTestResultBadgeForm form = addTestResultBadgeForm(count);
        // Form and text are set before visibility.
        target.setBadgeForm(form);
        target.setBadgeText(addTestResultBadgeText(count));
        target.setBadgeVisible(form != AddTestResultBadgeForm.HIDDEN);
    }

    public enum AddTestResultBadgeForm {
        HIDDEN,
        NUMBER
    }

    public interface DotTarget {
        void setDotVisible(boolean visible);
    }

    public interface AddTestResultBadgeTarget {
        void setBadgeVisible(boolean visible);

        void setBadgeText(String value);

        void setBadgeForm(AddTestResultBadgeForm form);
    }
}
