/*
 * Two-button tip for a late period that offers logging a period or tracking a pregnancy. It shares
 * the close-date preference with LatePeriodBottom, so a close stored by either one hides both for
 * today. Unlike that class, its title uses daysLate as given.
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
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class LatePeriodBottom1 extends TestsTipBottomInfo {
    public static final String TAG = "LatePeriodBottom1";
    int daysLate;

    public LatePeriodBottom1(int daysLate) {
        this.daysLate = daysLate;
        // Always two buttons, so inTouch can report either one.
        setTwoBtn(true);
    }

    private String getAllData() {
        return PersonalInfoSp.getInstance().getChartLogPeriodTipCloseDate1();
    }

    @Override
    public boolean isClose() {
        String allTip = getAllData();
        if (!TextUtils.isEmpty(allTip)) {
            // Matched by substring against today's date string, so a close from another day does
            // not hide the tip.
            return allTip.contains(DateUtil.getSimpleDate());
        }
        return false;
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        // Adds today's date once: an existing entry stops here, an empty store gets the date
        // alone, and otherwise the date is appended after a semicolon.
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
        // Example: daysLate 1 gives the one-day text, and 3 gives the many-days text filled with
        // "3".
        if (daysLate == 1) {
            return  context.getString(AppResources.string.chart_1_day_late);
        }
        return context.getString(AppResources.string.chart_more_day_late, String.valueOf(daysLate));
    }

    @Override
    public CharSequence getFirstBtnText(Context context) {
        return context.getString(AppResources.string.common_log_period);
    }

    @Override
    public CharSequence getSecondBtnText(Context context) {
        return  context.getString(AppResources.string.profile_i_am_pregnant);
    }

    @Override
    public void onTouch(boolean isFirstBtn, Context context) {
        super.onTouch(isFirstBtn, context);
        // The tracking events fire before navigation; the first button opens period editing and
        // the second switches to pregnancy tracking.
        if (isFirstBtn) {
            TrackerUtils.trackEvent("Chart/Delay/Period/2");
            trackEventV2(true);
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
        } else {
            TrackerUtils.trackEvent("Chart/Delay/TrackPreg/2");
            trackEventV2(false);
            FlutterPage.switchPregnancy(context, "1", "14");
        }
    }

    @Override
    public void pv() {
        // The base pv is not called.
        TrackerUtils.trackEvent("Chart/Delay/Period/PV/2");
    }

    /**
     * true sends the tests-button click with tab HCG, false the track-pregnancy click.
     */
    private void trackEventV2(boolean isPeriod) {
        if (isPeriod) {
            Map properties = new HashMap();
            properties.put("tab_name", "HCG");
            TrackerUtilsV2.INSTANCE.trackEventClick("tests_button_clicked", "Floating Popup", "Tests Button", null, null, properties);
        } else {
            TrackerUtilsV2.INSTANCE.trackEventClick("track_pregnancy_button_clicked", "Floating Popup", "Track Pregnancy Button", null, null, null);
        }

    }
}
