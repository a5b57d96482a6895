/*
 * Two-button tip for a late period that offers logging a pregnancy test or tracking a pregnancy. A
 * close stores today's date in the same preference that LatePeriodBottom1 uses, so closing either
 * one hides both for the rest of that date. Its title counts days from daysLate minus one.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class LatePeriodBottom extends TestsTipBottomInfo {
    public static final String TAG = "LatePeriodBottom";
    int daysLate;

    public LatePeriodBottom(int daysLate) {
        this.daysLate = daysLate;
        // Always two buttons, so inTouch can report either choice to onTouch.
        setTwoBtn(true);
    }

    private String getAllData() {
        return PersonalInfoSp.getInstance().getChartLogPeriodTipCloseDate1();
    }

    @Override
    public boolean isClose() {
        String allTip = getAllData();
        if (!TextUtils.isEmpty(allTip)) {
            // Matched by substring against today's date string, so a close stored on another day
            // does not hide the tip.
            return allTip.contains(DateUtil.getSimpleDate());
        }
        return false;
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        // An empty store gets the date alone; otherwise the date is appended after a semicolon
        // only when it is not already there.
        String key = DateUtil.getSimpleDate();
        String allData = getAllData();
        if (!TextUtils.isEmpty(allData)) {
            if (allData.contains(key)) {
                return;
            } else {
                PersonalInfoSp.getInstance().saveChartLogPeriodTipCloseDate1(allData + ";" + key.trim());
                return;
            }
        } else {
            PersonalInfoSp.getInstance().saveChartLogPeriodTipCloseDate1(key.trim());
        }
    }

    @Override
    public CharSequence getTitle(Context context) {
        // Example: daysLate 1 gives day 0 and the first-day text, 2 gives the one-day text, and 5
        // gives the many-days text filled with "4".
        int day = daysLate - 1;
        if (day == 0) {
            return context.getString(AppResources.string.homepage_late_no_hcg_first_day);
        }
        if (day == 1) {
            return context.getString(AppResources.string.chart_1_day_late);
        }
        return context.getString(AppResources.string.chart_more_day_late, String.valueOf(day));
    }

    @Override
    public CharSequence getFirstBtnText(Context context) {
        return context.getString(AppResources.string.chart_log_pregnancy_test);
    }

    @Override
    public CharSequence getSecondBtnText(Context context) {
        return context.getString(AppResources.string.profile_i_am_pregnant);
    }

    @Override
    public void onTouch(boolean isFirstBtn, Context context) {
        super.onTouch(isFirstBtn, context);
        // The first button opens the ovulation screen on its hCG page and the second switches to
        // pregnancy tracking; each also sends an old and a new tracking event.
        if (isFirstBtn) {
            ARouter.getInstance().build("/ovulation/OvulationActivity").withString("page", "hCG").navigation();
            OPKTrackManager.getInstance().putOPK("20");
            TrackerUtils.trackEvent("Chart/Delay/PregTest/1");
            trackEventV2(true);
        } else {
            FlutterPage.switchPregnancy(context, "1", "14");
            TrackerUtils.trackEvent("Chart/Delay/TrackPreg/1");
            trackEventV2(false);
        }
    }

    @Override
    public void pv() {
        // Replaces the base pv entirely, since super.pv is not called.
        TrackerUtils.trackEvent("Chart/Delay/PregTest/PV/1");
    }

    /**
     * true sends the tests-button click with tab HCG, false the track-pregnancy click.
     */
    private void trackEventV2(boolean isTest) {
        if (isTest) {
            Map properties = new HashMap();
            properties.put("tab_name", "HCG");
            TrackerUtilsV2.INSTANCE.trackEventClick("tests_button_clicked", "Floating Popup", "Tests Button", null, null, properties);
        } else {
            TrackerUtilsV2.INSTANCE.trackEventClick("track_pregnancy_button_clicked", "Floating Popup", "Track Pregnancy Button", null, null, null);
        }

    }
}
