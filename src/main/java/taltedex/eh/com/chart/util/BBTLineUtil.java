/*
 * Converts between chart x values and dates for the BBT chart. An x value is a whole-day offset
 * from ChartConfig.XAXIS_TODAY, turned into seconds from today's base time and then into formatted
 * strings, and dates map back to x values the same way. It also clamps y values to the BBT axis
 * bounds and matches points against the cover lines in MemData.
 */
package taltedex.eh.com.chart.util;

import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class BBTLineUtil {

    /**
     * 根据xvalue，获取对应的时间
     */
    public static long getDayTime12Seconds(float xvalue) {
        // Times here are in seconds; the day offset is truncated toward zero, so with XAXIS_TODAY
        // 0 an x of 2.7 gives the base time plus 172800 s, and -0.5 gives the base time.
        long curTime = System.currentTimeMillis();
        long todayTime = DateUtil.getDateZeroTime2bit(curTime / 1000);
        int disDay = (int) (xvalue - ChartConfig.XAXIS_TODAY);
        return todayTime + disDay * 24 * 60 * 60;
    }

    public static String getMarkerViewTime(float xvalue) {
        // Times are multiplied by 1000 because Date takes milliseconds.
        long time = getDayTime12Seconds(xvalue) * 1000;
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, y", DateUtil.DEFAULT_LOCALE);
        return sdf.format(date);
    }

    public static String getXPointTime(float xvalue) {
        long time = getDayTime12Seconds(xvalue) * 1000;
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);
        return sdf.format(date);
    }

    /**
     * 将时间转换为X轴对应的值
     *
     * @param time 时间戳
     * @return X轴值
     */
    public static float getXAxisValue(long time) {
        // time is in seconds, and the String overload passes through here, so its parsed value
        // must be in seconds too.
        int disDay = DateUtil.getDayInterval(new Date(), new Date(time * 1000));
        return ChartConfig.XAXIS_TODAY + disDay;
    }

    public static float getXAxisValue(String date) {
        return getXAxisValue(DateUtil.getStringToDate(date));
    }

    /**
     * 判断X轴的数值是否有效，在[0, MAX_XAXIS_DAY]这个范围内
     */
    public static boolean isValidXAxisValue(float xValue) {
        return xValue >= ChartConfig.MIN_XAXIS_DAY && xValue <= ChartConfig.MAX_XAXIS_DAY;
    }

    /**
     * 如果是超出范围的气泡值则将其设置成范围值
     *
     * @param yvalue y值
     */
    public static float getYRangeValue(float yvalue) {
        if (yvalue > ChartConfig.MAX_YAXIS_BBT) {
            return ChartConfig.MAX_YAXIS_BBT;
        }
        if (yvalue < ChartConfig.MIN_YAXIS_BBT) {
            return ChartConfig.MIN_YAXIS_BBT;
        }
        return yvalue;
    }

    /**
     * 判断气泡线的值是否在封面线上
     */
    public static boolean isCoverLinePoint(Entry entry) {
        // The point's day is rebuilt from its x value in the record date format so it can be
        // compared with the cover line dates as strings.
        String dateString = DateUtil.getSimpleDateForRecord(getDayTime12Seconds(entry.getX()));
        float entryY = entry.getY();

        List<CoverLine> list = MemData.getCoverLineList();
        for (CoverLine coverLine : list) {
            String beginDate = coverLine.getStart_date();
            // The end side matches one day after end_date; Float.valueOf throws on a temperature
            // that is not numeric.
            String endDate = DateUtil.plusDays(coverLine.getEnd_date(), 1);
            float temperature = Float.valueOf(coverLine.getTemperature());
            if (dateString.equals(beginDate) || dateString.equals(endDate)) {
                // The first line whose temperature is within 0.001 of the point's y returns true.
                if (Math.abs(entryY - temperature) < 0.001) {
                    return true;
                }
            }
        }
        return false;
    }

}
