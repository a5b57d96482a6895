/*
 * Tip data for a peak popup that never counts as closed, so it shows wherever the chart places it.
 * Both a close and a view send tracking events on top of the base behaviour.
 */
package taltedex.eh.com.chart.view.chart.marker;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class LHOrAIPeakTipInfo extends TestsTipBottomInfo {
    private boolean isLHPeak;
    private boolean isPredictedHaveTest;

    public LHOrAIPeakTipInfo(boolean isLHPeak, boolean isPredictedHaveTest) {
        this.isLHPeak = isLHPeak;
        this.isPredictedHaveTest = isPredictedHaveTest;
    }

    public boolean isLHPeak() {
        return isLHPeak;
    }

    public void setLHPeak(boolean LHPeak) {
        isLHPeak = LHPeak;
    }

    public boolean isPredictedHaveTest() {
        return isPredictedHaveTest;
    }

    public void setPredictedHaveTest(boolean predictedHaveTest) {
        isPredictedHaveTest = predictedHaveTest;
    }

    @Override
    public boolean isClose() {
        return false;
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        Map<String, Object> map = new HashMap<>();
        // Show_Style is "1" when a test is predicted and "2" otherwise, in both the close and the
        // view event.
        map.put("Show_Style", isPredictedHaveTest ? "1" : "2");
        TrackerUtils.trackEvent("Chart/Popup/PredLhPeak/Close", map);
    }

    @Override
    public void pv() {
        super.pv();
        Map<String, Object> map = new HashMap<>();
        map.put("Show_Style", isPredictedHaveTest ? "1" : "2");
        TrackerUtils.trackEventLimitMultipleTime("Chart/Popup/PredLhPeak/PV", map);
    }
}
