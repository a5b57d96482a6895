/*
 * Holds the algorithm's result for one day: integer period codes for two modes, home-page values,
 * cycle-day markers and flags, plus that day's strip and temperature lists. getPeriod picks a mode
 * by state. Within that mode the confirmed code wins over the forecast code when it is positive,
 * and the chosen number is then mapped to one of the PERIOD_ string constants. isFertileWindows,
 * isDPO and isConfirmOVU test the same codes directly. Equality and hashing use only the date in
 * seconds, so one object stands for one day in hashed collections.
 */
package taltedex.eh.com.datalibrary.alg.bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * This is Algorithm Class DayUnitDSOutput
 */

public class DayUnitDSOutput {

    /**
     * String codes returned by the period pickers. PERIOD_JQAQQ, PERIOD_JHAQQ and PERIOD_AQQ hold
     * the same text, so a caller comparing strings from getPeriod cannot tell those three apart.
     */
    public static final String PERIOD_YJQ = "yjq";
    public static final String PERIOD_JQAQQ = "aqq";
    public static final String PERIOD_PLQ = "plq";
    public static final String PERIOD_BRQ = "brq";
    public static final String PERIOD_WXQ = "wxq";
    public static final String PERIOD_JHAQQ = "aqq";
    public static final String PERIOD_HTQ = "htq";
    public static final String PERIOD_YQ = "yq";
    public static final String PERIOD_AQQ = "aqq";
    public static final String PERIOD_TLQ = "tlq";
    public static final String PERIOD_LPQ = "lpq";
    public static final String PERIOD_PLR = "plr";
    /**
     * These two are returned by isConfrimOrForecast, not by getPeriod.
     */
    public static final String PERIOD_CONFIRM_YJQ = "confirm";
    public static final String PERIOD_FORECAST_YJQ = "forecast";
    private List<TestStrip> testStripList;
    private List<Temperature> temperatureList;
    private String document;

    /**
     * Period codes where a value of 0 or less counts as unset, because the pickers below only read
     * a code when it is positive. The achieve pair feeds state 0 of getPeriod and the avoid pair
     * feeds state 1.
     */
    public int periodAchieveConfirm = 0;
    public int periodAchieveForecast = 0;
    public int periodAvoidConfirm = 0;
    public int periodAvoidForecast = 0;
    public float homePageConceptionChance = 0;
    public int homePageMenstruationEnd = 0;
    public int homePageOvulation = 0;
    public int homePageNextMenstruation = 0;
    public int homePageMenstruationStart = 0;
    /**
     * Starts at -1 while the other counters start at 0. No method in this class reads or writes
     * it.
     */
    public int cycleNum = -1;
    public int dayOfCycle = 0;

    /**
     * Seconds since the epoch, not milliseconds: showLog multiplies by 1000, and
     * isConfrimOrForecast compares it against a seconds value.
     */
    public long date = 0; //秒数
    private int cycleState;
    private boolean isCycleHaveLHPeak;
    private boolean isCycleHaveManualOvu = false; //当前周期是否有手动打的排卵日
    private int lhLevel;
    private int firstHighFertilityCD; //首个可受孕周期日
    private int firstPeakFertilityCD;
    private int ovuCD;
    private int highFertilityStartCD;
    private int highFertilityEndCD;
    private int currentCycle;
    private boolean isForecastData;
    private boolean isPredictPeriod;
    private boolean havePeak;
    private boolean todayHaveTest; //是否当天有测试
    private boolean cycleHavePDGTestList;
    private float heightPercent;
    private int periodState;
    private boolean haveBBTSpike;
    private boolean isAiPeak;
    public int lateDay;
    public boolean isLate;
    public boolean forecastOrConfirm;
    public boolean cycleHaveLHTestList;

    /**
     * Maps the state-0 code selected by type to a string. type must equal "Confirm" or "Forecast"
     * exactly, case included. Any other string leaves param at 0 and yields null, and a null type
     * throws NullPointerException. Codes 50 to 54 all map to PERIOD_YQ, and unlisted codes such as
     * 6 or 49 give null.
     */
    private String getBeiYunPeriod(String type) {
        int param = 0;
        if (type.equals("Confirm")) {
            param = periodAchieveConfirm;
        }
        if (type.equals("Forecast")) {
            param = periodAchieveForecast;
        }
        switch (param) {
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
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
                return PERIOD_YQ;
            case 55:
                return PERIOD_BRQ;
            case 56:
                return PERIOD_TLQ;
            default:
                return null;
        }
    }

    /**
     * State-1 counterpart that handles only codes 1 to 4. Codes 2 and 4 both return "aqq", code 3
     * yields "wxq", and anything else gives null.
     */
    private String getBiYunPeriod(String type) {
        int param = 0;
        if (type.equals("Confirm")) {
            param = periodAvoidConfirm;
        }
        if (type.equals("Forecast")) {
            param = periodAvoidForecast;
        }
        switch (param) {
            case 1:
                return PERIOD_YJQ;
            case 2:
                return PERIOD_JHAQQ;
            case 3:
                return PERIOD_WXQ;
            case 4:
                return PERIOD_AQQ;
            default:
                return null;
        }
    }

    /**
     * isFocasr Date or confirm Date
     */

    public void isFocasrOfConfirm() {

        // A positive confirmed code sets true even when the forecast code is also positive. When
        // neither is positive the flag keeps its previous value rather than being reset.
        if (periodAchieveConfirm > 0) {
            forecastOrConfirm = true;
        } else if (periodAchieveForecast > 0) {
            forecastOrConfirm = false;
        }
    }

    /**
     * Compares only the date, so two outputs for the same second are equal even when every period
     * code differs. hashCode folds the same field, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        DayUnitDSOutput other = (DayUnitDSOutput) o;
        if (date != other.date) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // XORs the high and low 32 bits of the date, the same folding Long.hashCode uses.
        return (int) (date ^ (date >>> 32));
    }

    public void setDocument(String document) {
        this.document = document;
    }


    public void setCycleState(int cycleState) {
        this.cycleState = cycleState;
    }

    public void showLog() {
        // date is in seconds, so it is scaled to milliseconds. The formatter uses the JVM default
        // time zone, and a new SimpleDateFormat per call means no instance of that non-thread-safe
        // class is shared.
        Date d = new Date(date * 1000);

        String format = "yyyy-MM-dd HH:mm:ss";
        DateFormat f = new SimpleDateFormat(format, DateUtil.DEFAULT_LOCALE);
        String d1 = f.format(d);

        // Logs ten fields; homePageMenstruationStart, cycleNum and the private flags are left out.
        AppLog.i("Algorithm DayUnitDSOutput show -> dayOfCycle:" + this.dayOfCycle + ", " +
                "date:" + d1 + ", " +
                "periodAchieveConfirm:" + this.periodAchieveConfirm + ", " +
                "periodAchieveForecast:" + this.periodAchieveForecast + ", " +
                "periodAvoidConfirm:" + this.periodAvoidConfirm + ", " +
                "periodAvoidForecast:" + this.periodAvoidForecast + ", " +
                "homePageConceptionChance:" + this.homePageConceptionChance + ", " +
                "homePageMenstruationEnd:" + this.homePageMenstruationEnd + ", " +
                "homePageOvulation:" + this.homePageOvulation + ", " +
                "homePageNextMenstruation:" + this.homePageNextMenstruation
        );
    }

    @Override
    public String toString() {
        // Includes only the state-0 codes, date and dayOfCycle, so outputs that differ only in the
        // avoid codes print the same.
        return "DayUnitDSOutput{" +
                "periodAchieveForecast=" + periodAchieveForecast +
                ", periodAchieveConfirm=" + periodAchieveConfirm +
                ", date=" + date +
                ", dayOfCycle=" + dayOfCycle +
                '}';
    }

    public int getPeriodAchieveConfirm() {
        return periodAchieveConfirm;
    }

    public void setPeriodAchieveConfirm(int periodAchieveConfirm) {
        this.periodAchieveConfirm = periodAchieveConfirm;
    }

    public int getPeriodAchieveForecast() {
        return periodAchieveForecast;
    }

    public void setPeriodAchieveForecast(int periodAchieveForecast) {
        this.periodAchieveForecast = periodAchieveForecast;
    }

    public int getPeriodAvoidConfirm() {
        return periodAvoidConfirm;
    }

    public void setPeriodAvoidConfirm(int periodAvoidConfirm) {
        this.periodAvoidConfirm = periodAvoidConfirm;
    }

    public int getPeriodAvoidForecast() {
        return periodAvoidForecast;
    }

    public void setPeriodAvoidForecast(int periodAvoidForecast) {
        this.periodAvoidForecast = periodAvoidForecast;
    }

    /**
     * Prefers the confirmed avoid code; for example, confirm 0 and forecast 3 yields "wxq". With
     * both at zero or below it logs and returns null.
     */
    private String getBiYunPeriod() {
        String biYunPeriod = null;
        if (periodAvoidConfirm > 0) {
            biYunPeriod = getBiYunPeriod("Confirm");
        } else if (periodAvoidForecast > 0) {
            biYunPeriod = getBiYunPeriod("Forecast");
        } else {
            AppLog.i("unExpected AL dayOutput period in STATUS_BIYUN state!");
        }
        return biYunPeriod;
    }

    /**
     * Uses the same preference for state 0: confirm 0 and forecast 4 gives "plr", while confirm 5
     * with forecast 3 gives "htq" because the confirmed code is checked first.
     */
    private String getBeiYunPeriod() {
        String beiYunPeriod = null;
        if (periodAchieveConfirm > 0) {
            beiYunPeriod = getBeiYunPeriod("Confirm");
        } else if (periodAchieveForecast > 0) {
            beiYunPeriod = getBeiYunPeriod("Forecast");
        } else {
            AppLog.i("unExpected AL dayOutput period in STATUS_BEIYUN state!");
        }
        return beiYunPeriod;
    }

    /**
     * 0: 备孕时期, 1: 避孕时期
     */
    public String getPeriod(int state) {
        // State 0 reads the achieve codes and state 1 the avoid codes. Any other state logs and
        // returns null, and both valid branches can also return null, so callers must handle null.
        switch (state) {
            case 0:
                return getBeiYunPeriod();
            case 1:
                return getBiYunPeriod();
            default:
                AppLog.i("unExpected state!");
                return null;
        }
    }

    /**
     * 排卵確認與否
     */
    public boolean isConfirmOVU() {
        // True when the cycle LH-peak flag is set, even if this day has no confirmed code. It is
        // also true for any positive confirmed state-0 code, whatever its value.
        return (isCycleHaveLHPeak() || periodAchieveConfirm > 0);
    }

    /**
     * 是否在易孕期
     */
    public boolean isFertileWindows() {
        // Codes 3 and 4 are the ones getBeiYunPeriod maps to PERIOD_PLQ and PERIOD_PLR. Either the
        // confirmed or the forecast code may match, unlike getPeriod, which reads only one of
        // them.
        return (periodAchieveConfirm == 3 || periodAchieveConfirm == 4
                || periodAchieveForecast == 3 || periodAchieveForecast == 4);
    }

    public String isConfrimOrForecast(int dateCD) {
        // todayTime is noon UTC of the current day in seconds. For nowtime 100000, 100000 % 86400
        // = 13600, so 100000 - 13600 + 43200 = 129600. A date at or before that instant is
        // reported as confirmed and a later one as forecast.
        long nowtime = System.currentTimeMillis() / 1000L;
        long todayTime = nowtime - nowtime % (3600 * 24) + (12 * 3600);

        if (date <= todayTime) {
            return PERIOD_CONFIRM_YJQ;
        }
        return PERIOD_FORECAST_YJQ;
    }

    /**
     * 是否为排卵後(DPO)
     */
    public boolean isDPO() {
        // Code 5 is the one getBeiYunPeriod maps to PERIOD_HTQ. As in isFertileWindows, both the
        // confirmed and forecast codes are checked.
        return (getPeriodAchieveConfirm() == 5 || getPeriodAchieveForecast() == 5);
    }

    public void setHavePeak(boolean havePeak) {
        this.havePeak = havePeak;
    }

    public void setIsForecastData(boolean isForecastData) {
        this.isForecastData = isForecastData;
    }

    /**
     * Copies one number into dayOfCycle, date and all eight period and home-page fields;
     * homePageMenstruationStart, cycleNum and the private flags keep their values. For example, 7
     * sets date to 7 seconds and every period code to 7, for which getPeriod(0) returns null.
     */
    public void setAllData(int dayOfCycle) {
        this.dayOfCycle = dayOfCycle;
        this.date = dayOfCycle;
        this.periodAchieveConfirm = dayOfCycle;
        this.periodAchieveForecast = dayOfCycle;
        this.periodAvoidConfirm = dayOfCycle;
        this.periodAvoidForecast = dayOfCycle;
        this.homePageConceptionChance = dayOfCycle;
        this.homePageMenstruationEnd = dayOfCycle;
        this.homePageOvulation = dayOfCycle;
        this.homePageNextMenstruation = dayOfCycle;
    }

    public void setDayOfCycle(int dayOfCycle) {
        this.dayOfCycle = dayOfCycle;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getCycleState() {
        return cycleState;
    }

    public boolean isPredictPeriod() {
        return isPredictPeriod;
    }

    public void setPredictPeriod(boolean predictPeriod) {
        isPredictPeriod = predictPeriod;
    }

    public String getDocument() {
        return document;
    }

    public float getHomePageConceptionChance() {
        return homePageConceptionChance;
    }

    public void setHomePageConceptionChance(float homePageConceptionChance) {
        this.homePageConceptionChance = homePageConceptionChance;
    }

    public int getHomePageMenstruationEnd() {
        return homePageMenstruationEnd;
    }

    public void setHomePageMenstruationEnd(int homePageMenstruationEnd) {
        this.homePageMenstruationEnd = homePageMenstruationEnd;
    }

    public int getHomePageOvulation() {
        return homePageOvulation;
    }

    public void setHomePageOvulation(int homePageOvulation) {
        this.homePageOvulation = homePageOvulation;
    }

    public int getHomePageNextMenstruation() {
        return homePageNextMenstruation;
    }

    public int getDayOfCycle() {
        return dayOfCycle;
    }

    public void setHomePageNextMenstruation(int homePageNextMenstruation) {
        this.homePageNextMenstruation = homePageNextMenstruation;
    }

    public int getCurrentCycle() {
        return currentCycle;
    }

    public void setCurrentCycle(int currentCycle) {
        this.currentCycle = currentCycle;
    }

    public long getDate() {
        return date;
    }

    public boolean isCycleHaveLHPeak() {
        return isCycleHaveLHPeak;
    }

    /**
     * Read by isConfirmOVU, where a true value alone makes it return true.
     */
    public void setCycleHaveLHPeak(boolean cycleHaveLHPeak) {
        isCycleHaveLHPeak = cycleHaveLHPeak;
    }

    public void setLhLevel(int lhLevel) {
        this.lhLevel = lhLevel;
    }

    public int getLhLevel() {
        return lhLevel;
    }

    public int getFirstHighFertilityCD() {
        return firstHighFertilityCD;
    }

    public void setFirstHighFertilityCD(int firstHighFertilityCD) {
        this.firstHighFertilityCD = firstHighFertilityCD;
    }

    public int getFirstPeakFertilityCD() {
        return firstPeakFertilityCD;
    }

    public void setFirstPeakFertilityCD(int firstPeakFertilityCD) {
        this.firstPeakFertilityCD = firstPeakFertilityCD;
    }

    public int getOvuCD() {
        return ovuCD;
    }

    public void setOvuCD(int ovuCD) {
        this.ovuCD = ovuCD;
    }

    public int getHighFertilityStartCD() {
        return highFertilityStartCD;
    }

    public void setHighFertilityStartCD(int highFertilityStartCD) {
        this.highFertilityStartCD = highFertilityStartCD;
    }

    public int getHighFertilityEndCD() {
        return highFertilityEndCD;
    }

    public void setHighFertilityEndCD(int highFertilityEndCD) {
        this.highFertilityEndCD = highFertilityEndCD;
    }

    public boolean isForecastData() {
        return isForecastData;
    }

    public boolean isHavePeak() {
        return havePeak;
    }

    public int getHomePageMenstruationStart() {
        return homePageMenstruationStart;
    }

    public void setHomePageMenstruationStart(int homePageMenstruationStart) {
        this.homePageMenstruationStart = homePageMenstruationStart;
    }

    public boolean isTodayHaveTest() {
        return todayHaveTest;
    }

    public void setTodayHaveTest(boolean todayHaveTest) {
        this.todayHaveTest = todayHaveTest;
    }

    public List<TestStrip> getTestStripList() {
        return testStripList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getTestStripList.
     */
    public void setTestStripList(List<TestStrip> testStripList) {
        this.testStripList = testStripList;
    }

    public List<Temperature> getTemperatureList() {
        return temperatureList;
    }

    /**
     * Stores the reference as given, like the strip list.
     */
    public void setTemperatureList(List<Temperature> temperatureList) {
        this.temperatureList = temperatureList;
    }

    public void setCycleHavePDGTestList(boolean cycleHavePDGTestList) {
        this.cycleHavePDGTestList = cycleHavePDGTestList;
    }

    public boolean isCycleHavePDGTestList() {
        return cycleHavePDGTestList;
    }

    public float getHeightPercent() {
        return heightPercent;
    }

    public void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    public int getPeriodState() {
        return periodState;
    }

    public void setPeriodState(int periodState) {
        this.periodState = periodState;
    }

    public boolean isHaveBBTSpike() {
        return haveBBTSpike;
    }

    public void setHaveBBTSpike(boolean haveBBTSpike) {
        this.haveBBTSpike = haveBBTSpike;
    }

    public boolean isAiPeak() {
        return isAiPeak;
    }

    public void setAiPeak(boolean aiPeak) {
        isAiPeak = aiPeak;
    }

    public void setCycleHaveManualOvu(boolean cycleHaveManualOvu) {
        isCycleHaveManualOvu = cycleHaveManualOvu;
    }

    public boolean isCycleHaveManualOvu() {
        return isCycleHaveManualOvu;
    }
}
