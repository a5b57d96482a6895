/*
 * Turns left Y axis values into labels. Between 1 and 21 it shows odd numbers, "≧19" at 19 and a
 * word or blank at 20 and 21. Outside that range it falls back to a ChartBottomUtils title, or to
 * text chosen by chartType, including the month text published by the X formatters.
 */
package taltedex.eh.com.chart.custom;

import android.content.Context;
import android.text.TextUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.taltedex.taltedex.common.biz.AppResources;

import java.math.BigDecimal;

import taltedex.eh.com.chart.util.ChartBottomUtils;

public class YAxisValueFormatter implements IAxisValueFormatter {

    private Context mContext;
    private int chartType;
    /**
     * Read only when chartType is 4: 1 shows "symptoms" at the top, and any other value leaves the
     * label empty.
     */
    private int overlayType=1;

    public YAxisValueFormatter(Context mContext, int chartType) {
        this.mContext = mContext;
        this.chartType = chartType;
    }

    public YAxisValueFormatter(Context mContext, int chartType, int overlayType) {
        this.mContext = mContext;
        this.chartType = chartType;
        this.overlayType = overlayType;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    private String getFormattedValue(float f) {
        // intValue truncates toward zero, so 19.9 reads as 19 and -0.5 as 0.
        int value = new BigDecimal(f).intValue();
        if (value > 0 && value < 22) {

            if (value == 19) {
                return "≧" + value;
            } else if (value > 19) {

                if (chartType == 4) {
                    if (overlayType == 1) {
                        return "symptoms";
                    } else {
                        return "";
                    }//近期症状对比
                } else {
                    return "higher";
                }

            }


            // Odd values show their number and even ones are blank: 3 gives "3", 4 gives "".
            if ((value + 1) % 2 == 0) {
                return "" + value;
            } else {
                return "";
            }
        } else {
            if (value != 0) {
                // The title lookup uses value + 1. An empty title falls through to the chartType
                // text.
                String title = ChartBottomUtils.INSTANCE.getTitle(mContext, value + 1);
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            }
            if (chartType == 2) {//bbt
                // These Month fields are static and set during X label formatting, so the label
                // shows the month of the most recent X label computed.
                return XAxisValueFormatter.Month;
            } else if (chartType == 1) {
                return CycleXAxisValueFormatter.Month;
            } else if (chartType == 4) {

                return mContext.getResources().getString(AppResources.string.common_cd);

            } else {
                return "";
            }
        }

    }


}
