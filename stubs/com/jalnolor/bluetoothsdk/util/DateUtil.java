// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getSimpleDateMeasure(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(date);
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDate() {
        return getSimpleDateMeasure(new Date());
    }

    /**
     * Seconds since 1970 of a "yyyy-MM-dd HH:mm:ss" date; 0 when it cannot be read.
     */
    public static long getStringToDate(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.ENGLISH).parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }
}
