/*
 * Tip data for the BBT spike marker, parsed from a semicolon-separated string; it runs an optional
 * callback when dismissed and never reports itself closed.
 */
package taltedex.eh.com.chart.view.chart.marker;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

public class BBTSpikeTipInfo extends TestsTipBottomInfo {
    public Function0 dismiss;
    public String ovuTime;
    public String bbtSpikeTime;

    /**
     * Expects at least two parts: "a;b" gives ovuTime "a" and bbtSpikeTime "b". Fewer parts throw
     * ArrayIndexOutOfBoundsException.
     */
    public BBTSpikeTipInfo(@NonNull String strBean) {
        String[] split = strBean.split(";");
        this.ovuTime = split[0].trim();
        this.bbtSpikeTime = split[1].trim();
    }

    @Override
    public void dismissMarkerView() {
        super.dismissMarkerView();
        if (dismiss != null) {
            dismiss.invoke();
        }
    }

    @Override
    public boolean isClose() {
        return false;
    }

    @Override
    public void pv() {
        super.pv();
    }
}
