/*
 * Shows a chart tip that prompts the user to log a period, with one button that opens the period
 * editor. Dismissal tracks a close event and then records today's date in the close-date store
 * shared with MiscarriageBottom. isClose checks that store, so the tip is hidden until the date
 * changes.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class NoPeriodBottom extends TestsTipBottomInfo {

    public static final String TAG = "LogPeriodBottom";

    @Override
    public boolean isClose() {
        String saveAll = PersonalInfoSp.getInstance().getChartLogPeriodTipCloseDate();
        if (!TextUtils.isEmpty(saveAll)) {
            // Closed only if today's date string already appears in the saved list.
            return saveAll.contains(DateUtil.getSimpleDate());
        }
        return false;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.chart_log_period);
    }

    @Override
    public CharSequence getFirstBtnText(Context context) {
        return context.getString(R.string.common_log_period);
    }

    @Override
    public void onTouch(boolean b, Context context) {
        // Navigation does not depend on the flag, since this tip has one button.
        super.onTouch(b, context);
        // Opens the period editing screen through the router path.
        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
        TrackerUtils.trackEvent("Chart/Popup/Period");
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        // The close event is sent before the date is saved, on every dismissal.
        TrackerUtils.trackEvent("Chart/Popup/Period/Close");
        String dailyTag = DateUtil.getSimpleDate();
        String saveAll = PersonalInfoSp.getInstance().getChartLogPeriodTipCloseDate();
        if (!TextUtils.isEmpty(saveAll)) {
            // Example: "d1" stored and dismissed on d2 gives "d1;d2"; a second dismissal on d2
            // changes nothing.
            if (!saveAll.contains(dailyTag)) {
                PersonalInfoSp.getInstance().saveChartLogPeriodTipCloseDate(saveAll + ";" + dailyTag.trim());
            }
        } else {
            PersonalInfoSp.getInstance().saveChartLogPeriodTipCloseDate(dailyTag.trim());
        }
    }

    @Override
    public void pv() {
        // Impression event without parameters.
        TrackerUtils.trackEvent("Chart/Popup/Period/PV");
    }
}
