/*
 * Turns X values of the overlay chart into day-number labels. It shows every integer when the
 * cycle length is 40 or less; otherwise it shows day 1 and every per-th day after it, so there are
 * at most 40 labels.
 */
package taltedex.eh.com.chart.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class OverlayXAxisValueFormatter implements IAxisValueFormatter {

    private final int maxLength = 40;//最长周期长度至少40
    private int currentCycleLength;


    public OverlayXAxisValueFormatter(int currentCycleLength) {
        this.currentCycleLength = currentCycleLength;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (currentCycleLength <= maxLength) {
            return String.valueOf((int) value);
        } else {
            // per is the ceiling of length / 40. A length of 90 gives 2 + 1 = 3, so labels appear
            // at 1, 4, 7 and so on; a length of 41 gives 2, so labels appear at 1, 3, 5.
            int per = currentCycleLength / maxLength;
            if ((currentCycleLength % maxLength) != 0) {
                per += 1;
            }
            if (value == 1f) {//第一个
                return String.valueOf((int) value);
            } else if (value % per == 1f) {
                return String.valueOf((int) value);
            } else {
                return "";
            }
        }
    }
}
