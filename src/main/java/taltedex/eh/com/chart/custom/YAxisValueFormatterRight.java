/*
 * Turns a right-axis index into a temperature tick label, using Fahrenheit when
 * MemData.memory_preference_tempType is 1 and Celsius otherwise. Index 1 is the bottom tick, and
 * each step adds 0.1 °C or 0.25 °F, so index 19 reaches 37.4 or 99.5. The bottom and top ticks get
 * ≦ and ≧ prefixes, whole degrees show as integers, selected fractions show only their tenth
 * digit, and all other values get an empty label.
 */
package taltedex.eh.com.chart.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;

import taltedex.eh.com.datalibrary.main.MemData;

public class YAxisValueFormatterRight implements IAxisValueFormatter {

    public static final float TEMP_UNIT_C_BASE = 35.6f;                   //最左边轴线摄氏度基数
    public static final float TEMP_UNIT_F_BASE = 95;             //最左边轴线华氏度基数

    private String getFormattedValueForC(float val) {
        // Rounding to two places removes float error such as 36.199997, so the exact equality
        // checks against 35.6 and 37.4 below can match.
        double cTempValue = new BigDecimal(val).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if (cTempValue < 35.6) {
            return " ";
        } else {
            if (cTempValue == 35.6) {
                //最低刻度加"≦"号
                return "≦" + cTempValue;
            } else if (cTempValue == 37.4) {
                //最高刻度加"≧"号
                return "≧" + cTempValue;
            }
            String strTrueTemp = String.valueOf(cTempValue);

            // For example, 36.0 prints as "36" and 36.2 keeps only ".2", while 36.1 or 36.3 fall
            // through to the empty label.
            if (strTrueTemp.contains(".0")) {
                String temp[] = strTrueTemp.split("\\.");
                return temp[0];
            } else if (strTrueTemp.contains(".2") || strTrueTemp.contains(".4") || strTrueTemp.contains(".6") || strTrueTemp.contains(".8")) {
                String temp[] = strTrueTemp.split("\\.");
                String rTemp = temp[1];//获取小数到两位时的扩展位数
                return "." + rTemp.substring(0, 1);
            } else {
                return "";
            }
        }
    }

    private String getFormattedValueForF(float val) {
        double fTempValue = new BigDecimal(val).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if (fTempValue < 95.0) {
            return " ";
        } else {

            if (fTempValue == 95) {
                //最低刻度加"≦"号
                return "≦" + (String.valueOf(fTempValue)).split("\\.")[0];
            } else if (fTempValue == 99.5) {
                //最高刻度加"≧"号
                return "≧" + fTempValue;
            }

            String strTrueTemp = String.valueOf(fTempValue);

            // Index 19 gives 95 + 0.25 * 18 = 99.5, which takes the top-tick branch above; 96.5
            // prints as ".5", and quarter steps such as 95.25 or 95.75 contain neither ".0" nor
            // ".5" and get an empty label.
            if (strTrueTemp.contains(".0")) {
                String temp[] = strTrueTemp.split("\\.");
                return temp[0];
            } else if (strTrueTemp.contains(".5")) {
                String temp[] = strTrueTemp.split("\\.");
                String rTemp = temp[1];//获取小数到两位时的扩展位数
                return "." + rTemp.substring(0, 1);
            } else {
                return "";
            }
        }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // Indexes at or below zero lie left of the first tick and get no label.
        if (value <= 0) {
            return "";
        }

        if (MemData.memory_preference_tempType == 1) {
            return getFormattedValueForF(95 + 0.25f * (value - 1));
        } else {
            return getFormattedValueForC(TEMP_UNIT_C_BASE + 0.1f * (value - 1));
        }
    }
}
