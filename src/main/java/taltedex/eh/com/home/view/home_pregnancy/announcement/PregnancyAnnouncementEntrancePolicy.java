package taltedex.eh.com.home.view.home_pregnancy.announcement;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Local home-entrance eligibility for pregnancy announcements.
 * <p>
 * The entrance is eligible when it is enabled and the gestational week is
 * within the 0..40 range.
 */
public final class PregnancyAnnouncementEntrancePolicy {

    public static final int MAX_WEEK = 40;

    @NotNull
    public static final PregnancyAnnouncementEntrancePolicy INSTANCE =
            new PregnancyAnnouncementEntrancePolicy();

    private PregnancyAnnouncementEntrancePolicy() {
    }

    /**
     * Eligible only when shouldShow is true and a week is known and inside IntRange(0,
     * MAX_WEEK); a null week stops before the range check.
     */
    public boolean isLocallyEligible(boolean shouldShow, @Nullable Integer gestationalWeek) {
        return shouldShow
                && gestationalWeek != null
                && new IntRange(0, MAX_WEEK).contains(gestationalWeek);
    }
}
