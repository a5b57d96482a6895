/*
 * Formats X values of a date chart into label text and, as a side effect, reports screen state
 * through XAxisFormatterCallback and publishes a static Month string that YAxisValueFormatter
 * reads. Normally each whole X value is a day offset from ChartConfig.XAXIS_TODAY, labelled by day
 * of month, or by month text on the 1st. When ChartConfig.MAGNIFICATION is 3, the fraction of a
 * value is an hour and labels are two-digit hours. Both modes append markers such as
 * -period-begin, -high, -peak-end, -ovu and -forecast from the CycleDayRecordUtil day map. Marker
 * choice depends on lastPeriodState left by earlier calls, so results depend on call order.
 */
package taltedex.eh.com.chart.custom;

import android.content.res.Configuration;
import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.view.draw.DrawCombinedChart;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.entity.NoDataSection;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class XAxisValueFormatter implements IAxisValueFormatter {
    /**
     * Both methods are invoked from inside label formatting, so they run once for every label the
     * axis formats.
     */
    public interface XAxisFormatterCallback {
        void checkTodayInScreen(boolean isTodayInScreen);

        void screenMiddleDay(long timeStamp);
    }


    private XAxisFormatterCallback xAxisFormatterCallback;

    /**
     * Appended to a yyyy-MM-dd string to form the keys of dayUnitDSOutputMap.
     */
    private String tempStr = " 12:00:00";
    int noDataSectionCount = 0;//本次所用

    /** X轴显示个数 */
    private int labelCount;
    /**
     * Rewritten on every label call and shared by all instances. YAxisValueFormatter shows it for
     * chartType 2, so the Y label reflects the last X label formatted.
     */
    public static String Month = "";
    /** 当前屏幕是否包含无数据时段 */
    public static boolean isNoData = false;
    /**
     * Twelve days in milliseconds; checkNowScreenHaveData skips spans shorter than this.
     */
    private final long THIRTEEN_DAY_TIME = 12 * 24 * 60 * 60 * 1000L;

    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
    /**
     * NaN switches plain labels off, so until setPlainLabelBeforeX is called every label may carry
     * markers.
     */
    private float plainLabelBeforeX = Float.NaN;
    private Map<String, DayUnitDSOutput> dayUnitDSOutputMap;
    /**
     * Period state of the last label whose day had a map entry. A differing state produces a
     * -begin marker.
     */
    private int lastPeriodState = 0;
    /**
     * Kept between calls. In magnified portrait mode with an hour other than 10 or 11 it is not
     * reassigned, and the previous date is reused.
     */
    private Date leftDate;
    private Date currentDate = null;

    public XAxisValueFormatter(XAxisFormatterCallback xAxisFormatterCallback) {
        // Taken once at construction; every lookup below uses this reference.
        dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
        this.xAxisFormatterCallback = xAxisFormatterCallback;
    }

    /**
     * 判断当前屏幕是否包含无数据时段
     * 
     * @param leftDate
     * @param rightDate
     */
    private void checkNowScreenHaveData(Date leftDate, Date rightDate) {
        // isNoData becomes true only if both dates are non-null, they lie at least twelve days
        // apart, and a single no-data section contains both ends. Ends that fall in two different
        // sections give false, and every other path resets the flag to false.
        if ((DrawCombinedChart.noDataList != null) && (DrawCombinedChart.noDataList.size() > 0)) {
            if ((leftDate != null) && (rightDate != null)) {
                final long leftStamp = leftDate.getTime();
                final long rightStamp = rightDate.getTime();

                if ((rightStamp - leftStamp) >= THIRTEEN_DAY_TIME) {
                    noDataSectionCount = DrawCombinedChart.noDataList.size();
                    for (int i = 0; i < noDataSectionCount; i++) {
                        NoDataSection section = DrawCombinedChart.noDataList.get(i);
                        if ((section.getNoDataStart() <= leftStamp) && (leftStamp <= section.getNoDataEnd())) {
                            if ((section.getNoDataStart() <= rightStamp) && (rightStamp <= section.getNoDataEnd())) {
                                isNoData = true;
                                return;
                            }
                        }
                    }
                }
            }
            isNoData = false;
        } else {
            isNoData = false;
        }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The two branches truncate differently. With MAGNIFICATION 3 the value is cut to a whole
        // day before subtracting; otherwise the difference is cut toward zero. If XAXIS_TODAY were
        // 10 and value 5.5, the first gives 5 - 10 = -5 and the second (int)(-4.5) = -4.
        int deltaDay = 0;
        if (ChartConfig.MAGNIFICATION == 3) {
            deltaDay = (int) (((int) value) - ChartConfig.XAXIS_TODAY);
        } else {
            deltaDay = (int) (value - ChartConfig.XAXIS_TODAY);
        }
        return getFormattedXAxisLable(value, deltaDay);
    }

    /**
     * Returns today shifted by addDay calendar days, with hour, minute and second set to zero in
     * the default time zone. Negative values go back in time.
     */
    private Date getAfterNDay(int addDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, addDay);

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        return calendar.getTime();
    }

    /**
     * deltaDayParam stays the day offset of value. Local deltaDay is shifted to a left-edge day
     * and then drives leftDate, Month and the callback checks.
     */
    private String getFormattedXAxisLable(float value, int deltaDayParam) {
        int deltaDay = deltaDayParam;
        if (ChartConfig.MAGNIFICATION == 3) {
            // Hour within the day: (value * 24) % 24, rounded to one decimal with mode 4
            // (ROUND_HALF_UP). For example, value 5.5 gives 132 % 24 = 12.0.
            BigDecimal b = new BigDecimal((value * 24) % 24);
            double dou = b.setScale(1, 4).doubleValue();
            currentDate = getAfterNDay(deltaDay);
            // In portrait, hour 11 makes the label's own day leftDate and hour 10 makes it the day
            // before. In landscape, only hour 23 selects the own day and any other hour the day
            // before.
            if (ChartConfig.CHART_ORIENTATION == Configuration.ORIENTATION_PORTRAIT) {
                Log.d("XAxisValueFormatter", "value:" + value + " deltaDay：" + deltaDay);
                if (dou == 11.0) {//竖屏时
                    labelCount = 0;
                    leftDate = currentDate;
                    deltaDay = 0;
                } else if (dou == 10.0) {
                    labelCount = 1;
                    deltaDay = deltaDay - 1;
                    leftDate = getAfterNDay(deltaDay);
                } else {
                    // Other hours leave leftDate unchanged from the previous call.
                    labelCount = -1;
                    deltaDay = 0;
                }
            } else {//横屏时从23点开始
                if (dou == 23.0) {
                    labelCount = 0;
                    leftDate = currentDate;
                    deltaDay = 0;
                } else {
                    labelCount = 1;
                    deltaDay = deltaDay - 1;
                    leftDate = getAfterNDay(deltaDay);
                }
            }
            if (leftDate != null) {
                String ymd = df.format(leftDate);
                // Month becomes the month text plus the two-digit day of leftDate, e.g. month text
                // followed by " 07".
                Month = getMonthStr(leftDate) + " " + ymd.split("-")[2].trim();
            }
        } else {
            // Shifts deltaDay back to the first day of a labelCount-wide window ending on value's
            // day. With labelCount 7 and deltaDay 0 the result is -6, so leftDate is six days ago.
            labelCount = ChartConfig.CHART_ORIENTATION == Configuration.ORIENTATION_PORTRAIT ? ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT : ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT;
            deltaDay = deltaDay - labelCount +1;
            leftDate = getAfterNDay(deltaDay);
            Month = getMonthStr(leftDate);
        }

        final XAxisFormatterCallback callback = xAxisFormatterCallback;
        if (callback != null) {
            if (ChartConfig.MAGNIFICATION == 3) {
                // leftDate's time is used when it is set, so screenMiddleDay receives the left
                // date; currentDate is only the fallback while leftDate is still null.
                long rightStamp = 0l;
                if (leftDate != null) {
                    rightStamp = leftDate.getTime();
                } else {
                    rightStamp = currentDate.getTime();
                }
                xAxisFormatterCallback.screenMiddleDay(rightStamp);
                // Today counts as on screen when DateUtil.getDate12 gives equal results for now
                // and rightStamp.
                if (DateUtil.getDate12(System.currentTimeMillis()).equals(DateUtil.getDate12(rightStamp))) {
                    callback.checkTodayInScreen(true);
                } else {
                    callback.checkTodayInScreen(false);
                }
            } else {
                // Using the shifted deltaDay, today is on screen exactly when the original offset
                // lies in 0..labelCount-1. With labelCount 7, offset 6 gives 0 (true), offset 7
                // gives 1 (false) and offset -1 gives -7 (false).
                if ((deltaDay > -labelCount) && (deltaDay < 1)) {
                    callback.checkTodayInScreen(true);
                } else {
                    callback.checkTodayInScreen(false);
                }
                // Reports the day that lies 6 days (portrait) or 13 days (landscape) before
                // value's day.
                int month = ChartConfig.CHART_ORIENTATION == Configuration.ORIENTATION_PORTRAIT ? 6 : 13;
                callback.screenMiddleDay(getAfterNDay(deltaDayParam - month).getTime());
            }
        }

        // Repeats the hour computation. Whole hours 0 to 23 become two-digit text, and anything at
        // or below 0 becomes "00". Fractional hours such as 12.5 stay empty, though markers may
        // still be appended.
        if (ChartConfig.MAGNIFICATION == 3) {
            BigDecimal b = new BigDecimal((value * 24) % 24);
            double dou = b.setScale(1, 4).doubleValue();
            String tempTime = "";
            if (dou <= 0) {
                tempTime = "00";
            } else if (dou == 12.0) {
                tempTime = "12";
            } else if (dou == 1.0) {
                tempTime = "01";
            } else if (dou == 2.0) {
                tempTime = "02";
            } else if (dou == 3.0) {
                tempTime = "03";
            } else if (dou == 4.0) {
                tempTime = "04";
            } else if (dou == 5.0) {
                tempTime = "05";
            } else if (dou == 6.0) {
                tempTime = "06";
            } else if (dou == 7.0) {
                tempTime = "07";
            } else if (dou == 8.0) {
                tempTime = "08";
            } else if (dou == 9.0) {
                tempTime = "09";
            } else if (dou == 10.0) {
                tempTime = "10";
            } else if (dou == 11.0) {
                tempTime = "11";
            } else if (dou == 13.0) {
                tempTime = "13";
            } else if (dou == 14.0) {
                tempTime = "14";
            } else if (dou == 15.0) {
                tempTime = "15";
            } else if (dou == 16.0) {
                tempTime = "16";
            } else if (dou == 17.0) {
                tempTime = "17";
            } else if (dou == 18.0) {
                tempTime = "18";
            } else if (dou == 19.0) {
                tempTime = "19";
            } else if (dou == 20.0) {
                tempTime = "20";
            } else if (dou == 21.0) {
                tempTime = "21";
            } else if (dou == 22.0) {
                tempTime = "22";
            } else if (dou == 23.0) {
                tempTime = "23";
            }

            // Plain labels return the bare hour without touching lastPeriodState.
            if (shouldUsePlainLabel(value)) {
                return tempTime;
            }

            if (currentDate != null) {
                String ymd = df.format(currentDate);
                // Markers come from the entry keyed by currentDate's day plus tempStr. Without an
                // entry the hour is returned unmarked and lastPeriodState keeps its value.
                if (((dayUnitDSOutputMap != null) && (dayUnitDSOutputMap.size() > 0)) && (dayUnitDSOutputMap.containsKey(ymd + tempStr))) {
                    DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputMap.get(ymd + tempStr);
                    if (dayUnitDSOutput != null) {
                        String forecast = "";
                        if (dayUnitDSOutput.isForecastData()) {
                            forecast = "-forecast";
                        }
                        //经期
                        if (dayUnitDSOutput.getPeriodState() == 1) {
                            // State 1 gets -period-begin when the previous marked label had a
                            // different state. Later state-1 labels get -period-end when
                            // getHomePageMenstruationEnd() is 0, otherwise -period.
                            Log.d("XAxisValueFormatter", "经期:" + ymd + tempStr);
                            //开始标注
                            if (lastPeriodState != dayUnitDSOutput.getPeriodState()) {
                                tempTime = tempTime + "-period-begin";
                            } else {
                                if (dayUnitDSOutput.getHomePageMenstruationEnd() == 0) {
                                    tempTime = tempTime + "-period-end";
                                } else {
                                    tempTime = tempTime + "-period";
                                }

                            }

                        }
                        //易孕期
                        if (dayUnitDSOutput.getPeriodState() == 3) {
                            // States 3 and 4 follow the same begin rule: the first label gets
                            // -high-begin or -peak-begin, later ones -high or -peak-end.
                            Log.d("XAxisValueFormatter", "high_fertility:" + ymd + tempStr);
                            //开始标注
                            if (lastPeriodState != dayUnitDSOutput.getPeriodState()) {
                                tempTime = tempTime + "-high-begin";
                            } else {
                                tempTime = tempTime + "-high";
                            }

                        }
                        //受孕期
                        if (dayUnitDSOutput.getPeriodState() == 4) {
                            Log.d("XAxisValueFormatter", "peak_fertility:" + ymd + tempStr);
                            //开始标注
                            if (lastPeriodState != dayUnitDSOutput.getPeriodState()) {
                                tempTime = tempTime + "-peak-begin";
                            } else {
                                tempTime = tempTime + "-peak-end";
                            }

                        }
                        //排卵日
                        if (dayUnitDSOutput.getPeriodState() == 5) {
                            // State 5 always gets -ovu with no begin form. Any other state adds no
                            // marker but still updates lastPeriodState below.
                            Log.d("XAxisValueFormatter", "ovu:" + ymd + tempStr);
                            tempTime = tempTime + "-ovu";
                        }
                        // The forecast marker goes last, e.g. "08-high-begin-forecast".
                        tempTime = tempTime + forecast;
                        // The next label's begin test compares against this day, so begin markers
                        // depend on which label was formatted just before.
                        lastPeriodState = dayUnitDSOutput.getPeriodState();
                    }
                }
            }

            return tempTime;
        }

        // 由于浮点数不精确，所以直接取余法，判断X轴刻度是否为整数值
        if (value % 1 == 0) {
            Date ymd = getAfterNDay(deltaDayParam);
            String tempTime = "";
            String tempTimeView = "";
            // deltaDayParam 0 means value's day is today, which appends -Today to the day text
            // and, on the 1st, to monthStr.
            String today = deltaDayParam == 0 ? "-Today" : "";
            tempTime = df.format(ymd);
            // Day of month as two digits, e.g. "07"; myDayNum parses it to 7.
            tempTimeView = tempTime.split("-")[2].trim();
            String myDay = tempTimeView;
            int myDayNum = Integer.parseInt(myDay);
            //noinspection UnusedAssignment
            String monthStr = "";

            // monthStr is non-empty only on the 1st, where the month text stands in for the day
            // number.
            if (myDayNum == 1) {
                monthStr = getMonthStr(ymd) + today;
            } else {
                monthStr = "";
            }

            tempTimeView += today;

            // Plain labels skip the map lookup and leave lastPeriodState unchanged.
            if (shouldUsePlainLabel(value)) {
                if (myDayNum == 1) {
                    return monthStr;
                }
                return tempTimeView;
            }

            // Uses the same marker rules as the hourly branch, appended to both the day text and
            // monthStr so either can be returned.
            if (((dayUnitDSOutputMap != null) && (dayUnitDSOutputMap.size() > 0)) && (dayUnitDSOutputMap.containsKey(tempTime + tempStr))) {
                DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputMap.get(tempTime + tempStr);
                if (dayUnitDSOutput != null) {
                    String forecast = "";
                    if (dayUnitDSOutput.isForecastData()) {
                        forecast = "-forecast";
                    }
                    //经期
                    if (dayUnitDSOutput.getPeriodState() == 1) {
                        Log.d("XAxisValueFormatter", "经期:" + tempTime + tempStr);
                        //开始标注
                        if (lastPeriodState != dayUnitDSOutput.getPeriodState()) {
                            tempTimeView = tempTimeView + "-period-begin";
                            monthStr = monthStr + "-period-begin";
                        } else {
                            if (dayUnitDSOutput.getHomePageMenstruationEnd() == 0) {
                                tempTimeView = tempTimeView + "-period-end";
                                monthStr = monthStr + "-period-end";
                            } else {
                                tempTimeView = tempTimeView + "-period";
                                monthStr = monthStr + "-period";
                            }

                        }

                    }
                    //易孕期
                    if (dayUnitDSOutput.getPeriodState() == 3) {
                        Log.d("XAxisValueFormatter", "high_fertility:" + tempTime + tempStr);
                        //开始标注
                        if (lastPeriodState != dayUnitDSOutput.getPeriodState()) {
                            tempTimeView = tempTimeView + "-high-begin";
                            monthStr = monthStr + "-high-begin";
                        } else {
                            tempTimeView = tempTimeView + "-high";
                            monthStr = monthStr + "-high";
                        }

                    }
                    //受孕期
                    if (dayUnitDSOutput.getPeriodState() == 4) {
                        Log.d("XAxisValueFormatter", "peak_fertility:" + tempTime + tempStr);
                        //开始标注
                        if (lastPeriodState != dayUnitDSOutput.getPeriodState()) {
                            tempTimeView = tempTimeView + "-peak-begin";
                            monthStr = monthStr + "-peak-begin";
                        } else {
                            tempTimeView = tempTimeView + "-peak-end";
                            monthStr = monthStr + "-peak-end";
                        }

                    }
                    //排卵日
                    if (dayUnitDSOutput.getPeriodState() == 5) {
                        Log.d("XAxisValueFormatter", "ovu:" + tempTime + tempStr);
                        tempTimeView = tempTimeView + "-ovu";
                        monthStr = monthStr + "-ovu";
                    }
                    tempTimeView = tempTimeView + forecast;
                    monthStr = monthStr + forecast;
                    lastPeriodState = dayUnitDSOutput.getPeriodState();
                }
            }
            Log.d("XAxisValueFormatter", "ymd:" + tempTime);
            // Both return paths give the same result. The day text is two-digit, so on the 1st it
            // either starts with "01-" (a suffix was added) or equals "01"; either way the 1st
            // returns monthStr. For example, a 1st that is today yields month text plus "-Today".
            if (deltaDayParam == 0 || tempTimeView.contains("Today") || tempTimeView.contains("period") || tempTimeView.contains("high") || tempTimeView.contains("peak") || tempTimeView
                    .contains("ovu") || tempTimeView.contains("forecast")) {
                Log.d("XAxisValueFormatter", "tempTime:" + monthStr);
                if (tempTimeView.startsWith("01-") || tempTimeView.startsWith("1-")) {
                    return monthStr;
                }

                return tempTimeView;

            }
            if (myDayNum == 1) {
                return monthStr;
            }
            return tempTimeView;
        }
        // In normal zoom, fractional values get no label.
        return "";
    }

    private String getMonthStr(Date date) {
        return DateUtil.getOnlyMonthDateForUS(date, LocaleUtil.getAppLanguage());
    }

    /**
     * Strictly less than, so a value equal to the threshold keeps its markers.
     */
    private boolean shouldUsePlainLabel(float value) {
        return !Float.isNaN(plainLabelBeforeX) && value < plainLabelBeforeX;
    }

    /**
     * Labels left of this x value are shown without period markers.
     * 
     * @param x x threshold
     */
    public void setPlainLabelBeforeX(float x) {
        // Passing Float.NaN switches plain labels off again.
        plainLabelBeforeX = x;
    }
}
