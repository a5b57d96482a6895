/*
 * Turns each x value of a cycle chart into a label string built from the matching day in the list.
 * An x value of 1 maps to index 0. The label is the day of month, or a month label on the first of
 * a month, plus suffixes for the period, high, peak, ovulation, forecast and last-day states. The
 * previous day's period state and a static month string carry over between calls, so the begin
 * suffixes and month handling depend on the order in which positions are asked for. When the cycle
 * has more days than fit (20 in portrait, 40 in landscape), most labels get a -hide suffix.
 */
package taltedex.eh.com.chart.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class CycleXAxisValueFormatter implements IAxisValueFormatter {
    private Context mContext;
    /**
     * Label-density threshold; it is overwritten on every formatting call from the chart
     * orientation, so the initial value only matters before the first call.
     */
    private int maxLength = 20;

    /**
     * Fixed at construction from the list size and used for every bounds and thinning check; it is
     * not recomputed if the list later changes length.
     */
    private int currentCycleLength = 0;
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
    private List<DayUnitDSOutput> dayUnitDSOutputList;
    /**
     * Static, so every formatter instance reads and writes the same value; it holds the month
     * label of the cycle's first day and is written when position 0 is formatted.
     */
    public static String Month = "";//防止出现日期显示重复，如：31 1 31 1 31  改成31 1

    /**
     * State of the day formatted on the previous call, starting at 0; a high or peak day whose
     * state differs from it gets a -begin suffix.
     */
    private int lastPeriodState;


    public CycleXAxisValueFormatter(Context context, List<DayUnitDSOutput> dayUnitDSOutputList) {
        this.mContext = context;
        this.dayUnitDSOutputList = dayUnitDSOutputList;
        // 获取当前周期的长度，x axis
        this.currentCycleLength = (dayUnitDSOutputList).size();

    }

    private String getMonthStr(Date date) {
        return DateUtil.getOnlyMonthDateForUS(date, LocaleUtil.getAppLanguage());
    }


    @Override
    public String getFormattedValue(float originValue, AxisBase axis) {
        if (originValue >= 1) {
            try {
                // Fractional axis values truncate, e.g. 3.7 gives position 2, the third day.
                int position = ((int) (originValue - 1));
                if (position >= currentCycleLength) {
                    return "";
                }
                if (dayUnitDSOutputList.get(position) == null){
                    return "";
                }
                DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputList.get(position);
                if (dayUnitDSOutput != null) {
                    long time = dayUnitDSOutput.getDate();
                    // Only the first day sets Month, so a later first-of-month whose month label
                    // equals the start month keeps the plain day number.
                    if (position == 0) {
                        Month = getMonthStr(new Date(time));
                    }
                    int CycleDay = dayUnitDSOutput.getDayOfCycle();
                    String tempTime = df.format(time);
                    // Keeps only the day-of-month part, still zero-padded, e.g. 05.
                    tempTime = tempTime.split("-")[2].trim();
                    String monthTime = "";
                    // parseInt turns 01 into 1, so this branch runs only on the first of a month;
                    // on other days monthTime starts empty and holds only suffixes.
                    if (Integer.parseInt(tempTime) == 1) {
                        monthTime = getMonthStr(new Date(time));
                        if (!TextUtils.isEmpty(Month) && Month.equals(monthTime)) {
                            monthTime = tempTime;
                        }
                    }
                    String forecastSuffix = dayUnitDSOutput.isForecastData() ? "-forecast" : "";

                    if (dayUnitDSOutput.getPeriodState() == 1) {
                        Log.d("XAxisValueFormatter", "经期:" + df.format(time));
                        // Cycle day 1 marks the period start; later period days are -period-end
                        // when getHomePageMenstruationEnd() returns 0, and -period otherwise.
                        if (CycleDay == 1) {
                            tempTime += "-period-begin";
                            monthTime += "-period-begin";
                        } else {
                            if (dayUnitDSOutput.getHomePageMenstruationEnd() == 0) {
                                tempTime += "-period-end";
                                monthTime += "-period-end";
                            } else {
                                tempTime += "-period";
                                monthTime += "-period";
                            }
                        }


                    }
                    if (dayUnitDSOutput.getPeriodState() == 3) {
                        Log.d("XAxisValueFormatter", "high_fertility:" + df.format(time));
                        // Compares with the state from the previous call, so the -high-begin
                        // suffix depends on days being formatted in order.
                        if (lastPeriodState != dayUnitDSOutput.getPeriodState()) {
                            tempTime += "-high-begin";
                            monthTime += "-high-begin";
                        } else {
                            tempTime += "-high";
                            monthTime += "-high";
                        }

                    }
                    if (dayUnitDSOutput.getPeriodState() == 4) {
                        Log.d("XAxisValueFormatter", "peak_fertility:" + df.format(time));
                        // The first peak day gets -peak-begin and each following peak day gets
                        // -peak-end.
                        if (lastPeriodState != dayUnitDSOutput.getPeriodState()) {
                            tempTime += "-peak-begin";
                            monthTime += "-peak-begin";
                        } else {
                            tempTime += "-peak-end";
                            monthTime += "-peak-end";
                        }
                    }
                    if (dayUnitDSOutput.getPeriodState() == 5) {
                        Log.d("XAxisValueFormatter", "ovu:" + df.format(time));
                        tempTime += "-ovu";
                        monthTime += "-ovu";
                    }
                    // The forecast marker always follows the state suffix, e.g.
                    // 05-period-forecast.
                    tempTime += forecastSuffix;
                    monthTime += forecastSuffix;
                    // Recorded for the next call's begin checks.
                    lastPeriodState = dayUnitDSOutput.getPeriodState();

                    // The final day gets -lastOne whatever its state.
                    if (position == dayUnitDSOutputList.size() - 1) {
                        tempTime += "-lastOne";
                        monthTime += "-lastOne";
                    }

                    // A decorated label is replaced by its month version only when the day part is
                    // 01, e.g. 01-ovu becomes the month label with -ovu; other decorated labels
                    // keep the day number.
                    if (tempTime.contains("period") || tempTime.contains("high") || tempTime.contains("peak") || tempTime.contains("ovu") || tempTime.contains("forecast") ||
                            tempTime.contains("lastOne")) {
                        Log.d("XAxisValueFormatter", "tempTime:" + monthTime);
                        if (tempTime.startsWith("01-") || tempTime.startsWith("1-")) {
                            tempTime = monthTime;
                        }
                    } else {
                        // Here tempTime has no suffix, so parseInt sees only the day digits.
                        if (Integer.parseInt(tempTime) == 1) {
                            tempTime = monthTime;
                        }
                    }

                    //  如果横竖屏显示不友好，可以修改maxLength数据。
                    if (ChartConfig.CHART_ORIENTATION == Configuration.ORIENTATION_LANDSCAPE) {
                        maxLength = 40;
                    } else {
                        maxLength = 20;
                    }

                    // Short cycles show every label as built.
                    if (currentCycleLength <= maxLength) {
                        return tempTime;
                    } else {
                        // Otherwise only every multiple-th cycle day keeps its label, with
                        // multiple = length / maxLength, rounded up when the division is not
                        // exact. E.g. 45 days in portrait gives 45/20+1 = 3, so cycle days 1, 4, 7
                        // and so on show and the rest get -hide.
                        if (currentCycleLength % maxLength == 0) {
                            int multiple = currentCycleLength / maxLength;
                            if (CycleDay % multiple == 1 || CycleDay == 1) {
                                // Cycle day 1 returns before the -last check.
                                if (CycleDay == 1) {
                                    Log.d("messon", "=======================text:" + tempTime + " multiple:" + multiple);
                                    return tempTime;
                                }

                                // The final position gets -last on top of the earlier -lastOne.
                                if (position == (currentCycleLength - 1)) {
                                    tempTime += "-last";
                                }
                                Log.d("messon", "text:" + tempTime + " CD:" + CycleDay);
                                return tempTime;
                            } else {
                                tempTime += "-hide";
                                if (position == (currentCycleLength - 1)) {
                                    tempTime += "-last";
                                }
                                Log.d("messon", "text:" + tempTime + " CD:" + CycleDay);
                                return tempTime;
                            }
                        } else {
                            // E.g. 30 days in portrait gives 30/20+1 = 2, so odd cycle days show.
                            int multiple = currentCycleLength / maxLength + 1;
                            if (CycleDay % multiple == 1 || CycleDay == 1) {
                                if (CycleDay == 1) {
                                    Log.d("messon", "=======================text:" + tempTime + " multiple:" + multiple);
                                    return tempTime;
                                } else {

                                    if (position == (currentCycleLength - 1)) {
                                        tempTime += "-last";
                                    }
                                    Log.d("messon", "text:" + tempTime + " CD:" + CycleDay);
                                    return tempTime;
                                }
                            } else {
                                // Hidden labels keep their full text with -hide appended, so the
                                // state suffixes are still present.
                                tempTime += "-hide";
                                if (position == (currentCycleLength - 1)) {
                                    tempTime += "-last";
                                }
                                Log.d("messon", "text:" + tempTime + " CD:" + CycleDay);
                                return tempTime;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and the method falls through to the empty label.
                e.printStackTrace();
            }
        }
        // Values below 1, null days and failed formatting all yield an empty label.
        return "";
    }
}
