/*
 * Holds two phase codes, one from recorded calendar data and one from the forecast curve, and
 * chooses which one to show. The recorded code wins when it is positive, the forecast is used
 * otherwise, and 0 is returned when neither is set. Codes 1 to 5 map one-to-one onto the PERIOD_
 * constants, and getPeriodTypeStr turns a constant into a short string.
 */
package taltedex.eh.com.datalibrary.util;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 经期工具类
 */
public class PeriodUtil {

    public static final int PERIOD_YJQ = 1;
    public static final int PERIOD_LPQ = 2;
    public static final int PERIOD_PLQ = 3;
    public static final int PERIOD_PLR = 4;
    public static final int PERIOD_HTQ = 5;

    /**
     * Confirm 记录日历
     * Forecast 预估曲线
     */
    private int periodAchieveConfirm;//0 未经期 1 月经期 2 滤泡期 3 排卵期4 排卵日 5 黄体期

    /**
     * Uses the same 0 to 5 coding as periodAchieveConfirm.
     */
    private int periodAchieveForecast;//预估曲线

    public PeriodUtil(int periodAchieveConfirm, int periodAchieveForecast) {
        this.periodAchieveConfirm = periodAchieveConfirm;
        this.periodAchieveForecast = periodAchieveForecast;
    }

    public int getPeriodAchieveConfirm() {
        return periodAchieveConfirm;
    }

    public int getPeriodAchieveForecast() {
        return periodAchieveForecast;
    }

    public void setPeriodAchieveConfirm(int periodAchieveConfirm) {
        this.periodAchieveConfirm = periodAchieveConfirm;
    }

    public void setPeriodAchieveForecast(int periodAchieveForecast) {
        this.periodAchieveForecast = periodAchieveForecast;
    }


    /**
     * Example: confirm 0 and forecast 3 gives PERIOD_PLQ (3). Negative values count as unset, the
     * same as 0.
     */
    public int getPeriod() {
        if (periodAchieveConfirm > 0) {
            return getPeriod("Confirm");
        } else if (periodAchieveForecast > 0) {
            return getPeriod("Forecast");
        } else {
            AppLog.i("unExpected state!");
            return 0;
        }
    }

    /**
     * 获取周期显示
     *
     * @param type Confirm/ Forecast
     */
    private int getPeriod(String type) {
        // A type other than "Confirm" or "Forecast" leaves this at 0. Any code outside 1 to 5
        // falls through the switch and returns 0.
        int tmpPeriodAchieve = 0;
        if (type.equals("Confirm")) {
            tmpPeriodAchieve = periodAchieveConfirm;
        }
        if (type.equals("Forecast")) {
            tmpPeriodAchieve = periodAchieveForecast;
        }

        switch (tmpPeriodAchieve) {//0 未经期 1 月经期 2 滤泡期 3 排卵期4 排卵日 5 黄体期
            case 1:
                return PERIOD_YJQ;
            case 2:
                return PERIOD_LPQ;
            case 3:
                return PERIOD_PLQ;
            case 4:
                return PERIOD_PLR;
            case 5:
                return PERIOD_HTQ;
        }
        return 0;
    }


    /**
     * Any value without a matching constant, such as 0, gives "".
     */
    public static String getPeriodTypeStr(int type) {
        switch (type) {
            case PERIOD_HTQ:
                return "htq";
            case PERIOD_PLR:
                return "plr";
            case PERIOD_PLQ:
                return "plq";
            case PERIOD_LPQ:
                return "lpq";
            case PERIOD_YJQ:
                return "yjq";
            default:
                return "";
        }

    }


}
