/*
 * Converts and formats body measurements. It offers a weight toggle between two unit codes,
 * nullable-double conversions from inches to centimetres, pounds to kilograms and pounds to
 * ounces, and a formatter that keeps at most two decimals. Each nullable method returns null for
 * null input and logs the input alongside the result.
 */
package com.taltedex.taltedex.common.biz.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;

import taltedex.eh.com.utillibrary.log.AppLog;

public class UnitsUtils {

    /**
     * Equal unit codes or a zero weight return the value unchanged; changedUnit is only compared,
     * never read as a direction. If oldUnit is 1, the weight is multiplied by 2.2046 (10 gives
     * 22.046); any other oldUnit divides by it (22.046 gives 10).
     */
    public static float changeKgLb(int changedUnit, int oldUnit, float weight) {
        if (changedUnit == oldUnit || weight == 0)
            return weight;
        return oldUnit == 1 ? weight * 2.2046f : weight / 2.2046f;
    }

    /**
     * Created lazily on the first format2 call and reused afterwards, keeping the default locale
     * in effect at creation time.
     */
    private static NumberFormat numberInstance;

    /**
     * 格式化
     * 小数点后两位
     */
    public static String format2(Double v) {
        if (v == null) return null;
        if (numberInstance == null) {
            numberInstance = NumberFormat.getNumberInstance();
            numberInstance.setMaximumFractionDigits(2);
            // Example: 1.125 formats as "1.13", and 2.5 stays "2.5" because the minimum fraction
            // digits is left at 0. With grouping off, 12345.6 gives "12345.6".
            numberInstance.setRoundingMode(RoundingMode.HALF_UP);
            numberInstance.setGroupingUsed(false);
        }
        String format = numberInstance.format(v);

        AppLog.d("格式化 : " + v + " ,结果: " + format);
        return format;
    }

    /**
     * 英寸转化成 厘米
     */
    public static Double in2cm(Double v) {
        if (v == null) return null;
        double result = v * 2.539999918d;
        AppLog.d("英寸: " + v + " ,厘米: " + result);
        return result;
    }

    /**
     * 磅 转化成 千克
     */
    public static Double lb2kg(Double v) {
        if (v == null) return null;
        double result = v * 0.45359237d;
        AppLog.d("磅 : " + v + " ,千克: " + result);
        return result;
    }

    /**
     * 磅 转化成 盎司
     */
    public static Double lb2oz(Double v) {
        if (v == null) return null;
        double result = v * 16d;
        AppLog.d("磅 : " + v + " ,盎司: " + result);
        return result;
    }
}
