/*
 * Tip data for the LH peak popup whose closed state is remembered for each date key in the
 * personal preferences, as one string of keys joined by semicolons.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.text.TextUtils;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class LHPeakBottom extends TestsTipBottomInfo {
    String dateKey;

    public LHPeakBottom(String dateKey) {
        this.dateKey = dateKey;
    }

    private String getAllData() {
        return PersonalInfoSp.getInstance().getChartLHPeakTipCloseDate();
    }

    @Override
    public boolean isClose() {
        String allTip = getAllData();
        if (!TextUtils.isEmpty(allTip)) {
            // A substring test on the joined string, so a stored "a;b" closes both key a and key
            // b.
            return allTip.contains(dateKey);
        }
        return false;
    }

    @Override
    public void dismissMarkerView() {
        // The base dismissMarkerView is not called here; the key is appended only if absent, so
        // repeated closes leave the stored value unchanged.
        TrackerUtils.trackEvent("Chart/Popup/Lhpeak/Close");
        String key = dateKey;
        String allData = getAllData();
        if (!TextUtils.isEmpty(allData)) {
            if (allData.contains(key)) {
                return;
            } else {
                PersonalInfoSp.getInstance().saveChartLHPeakTipCloseDate(allData + ";" + key.trim());
                return;
            }
        } else {
            PersonalInfoSp.getInstance().saveChartLHPeakTipCloseDate(key.trim());
        }
    }

    @Override
    public void pv() {
        super.pv();
        TrackerUtils.trackEvent("Chart/Popup/Lhpeak/PV");
    }
}
