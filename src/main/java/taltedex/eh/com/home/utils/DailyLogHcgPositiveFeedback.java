package taltedex.eh.com.home.utils;

import android.app.Activity;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;

import java.util.Date;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Shows a congratulation dialog after a positive hCG test is logged for today.
 */
public final class DailyLogHcgPositiveFeedback {
    /**
     * Passed as "type" to the feedback dialog.
     */
    private static final int HCG_TYPE = 3;

    private DailyLogHcgPositiveFeedback() {
    }

    /**
     * Shows the hCG feedback dialog at most once per calendar day for non-pregnant users.
     *
     * @param activity active host activity
     * @param index    daily log strip detection category
     * @param time     daily log selected date
     */
    public static void showIfNeeded(Activity activity, int index, long time) {
        // Categories other than 2 never show the dialog.
        if (index != 2) {
            return;
        }

        String today = DateUtil.getDate12();
        // Only entries for today count. Both sides use getDate12, so plain string comparison is
        // enough.
        if (!today.equals(DateUtil.getDate12(time))) {
            return;
        }

        // Skipped when pregnancy is effective, when isMisOverDay holds for 35, or when the dialog
        // was already shown today.
        if (TrackCommonUtils.INSTANCE.isPregnancyEffective()
                || HomeTopTitleUtils.getInstance().isMisOverDay(new Date(), 35)
                || today.equals(AppSp.getInstance().getHcgShowTipDate())) {
            return;
        }

        // The date is saved before opening, so the dialog is not retried today even if navigation
        // fails.
        AppSp.getInstance().saveHcgShowTipDate(today);
        FlutterPage.openFlutterPage("testInputFeedBackDialog")
                .withInt("type", HCG_TYPE)
                .withString("title", activity.getString(AppResources.string.tests_congratulations))
                .withString("content", activity.getString(AppResources.string.tests_track_pregancy_tips))
                .withString("source", "Daily Log")
                .navigation(activity);
    }
}
