/*
 * Shows a text-only chart tip with no buttons that stays hidden for the rest of the day once
 * dismissed. It records and checks dates in the same close-date store that NoPeriodBottom uses, so
 * dismissing either tip hides both for that day.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class MiscarriageBottom extends TestsTipBottomInfo {
    public static final String TAG = "MiscarriageBottom";

    @Override
    public boolean isClose() {
        String saveAll = PersonalInfoSp.getInstance().getChartLogPeriodTipCloseDate();
        if (!TextUtils.isEmpty(saveAll)) {
            // Closed when today's date string is already in the stored list.
            return saveAll.contains(DateUtil.getSimpleDate());
        }
        return false;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.home_miscarriage_text_tip);
    }

    @Override
    public boolean hideBtn() {
        // Tells the host to show no buttons for this tip.
        return true;
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        // Today's date is the dismissal key, so the tip returns on a later day.
        String dailyTag = DateUtil.getSimpleDate();
        String saveAll = PersonalInfoSp.getInstance().getChartLogPeriodTipCloseDate();
        if (!TextUtils.isEmpty(saveAll)) {
            // Skips the write if today is already recorded, keeping each date once.
            if (!saveAll.contains(dailyTag)) {
                PersonalInfoSp.getInstance().saveChartLogPeriodTipCloseDate(saveAll + ";" + dailyTag.trim());
            }
        } else {
            PersonalInfoSp.getInstance().saveChartLogPeriodTipCloseDate(dailyTag.trim());
        }
    }

}
