/*
 * Mutable holder for one day's home-page values: period coverage, prediction-range flags, peak and
 * LH markers, cycle position and display text. It has no logic; values go in through the full
 * constructor or setters and come out through getters, unchecked and underived.
 */
package taltedex.eh.com.datalibrary.db.entity;

/**
 * home页面数据展示类
 */
public class DayRecord {


    private int   periodAchieveForecast; // 预测经期覆盖
    private int   periodAchieveConfirm;  //  真实经期覆盖
    private int   periodAvoidForecast;  // 预测避孕期覆盖
    private int   periodAvoidConfirm;   // 真实避孕期覆盖
    private int   homePageMenstruationEnd;  // 是否在预测经期结束范围内（0：否；1：是）
    private int   homePageMenstruationStart; // 是否在预测经期起始范围内（0：否；1：是）
    private int   homePageOvulation;         // 是否在预测排卵期范围内（0：否；1：是）
    private float homePageConceptionChance;  // 一周怀孕机率
    private int   homePageNextMenstruation;  // 下次是否是月经期
    /**
     * date and dateStr are set separately; nothing here keeps one derived from the other.
     */
    private long  date;
    private String dateStr;
    private int   dayOfCycle;
    private boolean  isForecastData;// 是否是预测数据
    private int   periodState;
    /**
     * No range is enforced on heightPercent; it is stored exactly as given.
     */
    private float heightPercent;
    private int   lhLevel;
    private boolean  havePeak;  // 是否有峰值
    private boolean  haveBBTSpike; // 是否有基础体温峰
    private int   currentCycle;
    private String document;
    /**
     * Declared last but passed first to the full constructor.
     */
    private Long  _id;
    private boolean  isHaveAiPeak;//是否有AI峰值
    private boolean  todayHaveTest;//今天是否测量

    /**
     * Leaves every field at its Java default: int and float 0, boolean false, and the Strings and
     * the boxed _id null.
     */
    public DayRecord() {
    }


    public int getCurrentCycle() {
        return currentCycle;
    }

    public long getDate() {
        return date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public int getDayOfCycle() {
        return dayOfCycle;
    }

    public String getDocument() {
        return document;
    }

    public boolean getHaveBBTSpike() {
        return haveBBTSpike;
    }

    public boolean getHavePeak() {
        return havePeak;
    }

    public float getHeightPercent() {
        return heightPercent;
    }

    public float getHomePageConceptionChance() {
        return homePageConceptionChance;
    }

    public int getHomePageMenstruationEnd() {
        return homePageMenstruationEnd;
    }

    public int getHomePageMenstruationStart() {
        return homePageMenstruationStart;
    }

    public int getHomePageNextMenstruation() {
        return homePageNextMenstruation;
    }

    public int getHomePageOvulation() {
        return homePageOvulation;
    }

    /**
     * Boolean getters here use the get prefix; is-prefixed twins for two of the flags appear
     * further down.
     */
    public boolean getIsForecastData() {
        return this.isForecastData;
    }

    /**
     * getIsHaveAiPeak and isHaveAiPeak read the same field, so callers may use either name.
     */
    public boolean getIsHaveAiPeak() {
        return isHaveAiPeak;
    }

    public int getLhLevel() {
        return lhLevel;
    }

    public int getPeriodAchieveConfirm() {
        return periodAchieveConfirm;
    }

    public int getPeriodAchieveForecast() {
        return periodAchieveForecast;
    }

    public int getPeriodAvoidConfirm() {
        return periodAvoidConfirm;
    }

    public int getPeriodAvoidForecast() {
        return periodAvoidForecast;
    }

    public int getPeriodState() {
        return periodState;
    }

    public boolean getTodayHaveTest() {
        return todayHaveTest;
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Same value as getIsHaveAiPeak.
     */
    public boolean isHaveAiPeak() {
        return isHaveAiPeak;
    }

    /**
     * Same value as getTodayHaveTest.
     */
    public boolean isTodayHaveTest() {
        return todayHaveTest;
    }

    public void setCurrentCycle(int currentCycle) {
        this.currentCycle = currentCycle;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDayOfCycle(int dayOfCycle) {
        this.dayOfCycle = dayOfCycle;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    /**
     * setHaveAiPeak and setIsHaveAiPeak write the same field, so whichever runs last wins.
     */
    public void setHaveAiPeak(boolean haveAiPeak) {
        isHaveAiPeak = haveAiPeak;
    }

    public void setHaveBBTSpike(boolean haveBBTSpike) {
        this.haveBBTSpike = haveBBTSpike;
    }

    public void setHavePeak(boolean havePeak) {
        this.havePeak = havePeak;
    }

    public void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    public void setHomePageConceptionChance(float homePageConceptionChance) {
        this.homePageConceptionChance = homePageConceptionChance;
    }

    public void setHomePageMenstruationEnd(int homePageMenstruationEnd) {
        this.homePageMenstruationEnd = homePageMenstruationEnd;
    }

    public void setHomePageMenstruationStart(int homePageMenstruationStart) {
        this.homePageMenstruationStart = homePageMenstruationStart;
    }

    public void setHomePageNextMenstruation(int homePageNextMenstruation) {
        this.homePageNextMenstruation = homePageNextMenstruation;
    }

    public void setHomePageOvulation(int homePageOvulation) {
        this.homePageOvulation = homePageOvulation;
    }

    public void setIsForecastData(boolean isForecastData) {
        this.isForecastData = isForecastData;
    }

    /**
     * Twin of setHaveAiPeak.
     */
    public void setIsHaveAiPeak(boolean isHaveAiPeak) {
        this.isHaveAiPeak = isHaveAiPeak;
    }

    public void setLhLevel(int lhLevel) {
        this.lhLevel = lhLevel;
    }

    public void setPeriodAchieveConfirm(int periodAchieveConfirm) {
        this.periodAchieveConfirm = periodAchieveConfirm;
    }

    public void setPeriodAchieveForecast(int periodAchieveForecast) {
        this.periodAchieveForecast = periodAchieveForecast;
    }

    public void setPeriodAvoidConfirm(int periodAvoidConfirm) {
        this.periodAvoidConfirm = periodAvoidConfirm;
    }

    public void setPeriodAvoidForecast(int periodAvoidForecast) {
        this.periodAvoidForecast = periodAvoidForecast;
    }

    public void setPeriodState(int periodState) {
        this.periodState = periodState;
    }

    public void setTodayHaveTest(boolean todayHaveTest) {
        this.todayHaveTest = todayHaveTest;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Arguments bind by position and many are adjacent ints (four coverage values, then three 0/1
     * flags), so swapping two still compiles; the order follows the field declarations except that
     * _id comes first.
     */
    public DayRecord(Long _id, int periodAchieveForecast, int periodAchieveConfirm, int periodAvoidForecast,
                     int periodAvoidConfirm, int homePageMenstruationEnd, int homePageMenstruationStart, int homePageOvulation, float homePageConceptionChance, int homePageNextMenstruation, long date, String dateStr, int dayOfCycle, boolean isForecastData, int periodState, float heightPercent, int lhLevel, boolean havePeak, boolean haveBBTSpike,
                     int currentCycle, String document, boolean isHaveAiPeak, boolean todayHaveTest) {
        this._id = _id;
        this.periodAchieveForecast = periodAchieveForecast;
        this.periodAchieveConfirm = periodAchieveConfirm;
        this.periodAvoidForecast = periodAvoidForecast;
        this.periodAvoidConfirm = periodAvoidConfirm;
        this.homePageMenstruationEnd = homePageMenstruationEnd;
        this.homePageMenstruationStart = homePageMenstruationStart;
        this.homePageOvulation = homePageOvulation;
        this.homePageConceptionChance = homePageConceptionChance;
        this.homePageNextMenstruation = homePageNextMenstruation;
        this.date = date;
        this.dateStr = dateStr;
        this.dayOfCycle = dayOfCycle;
        this.isForecastData = isForecastData;
        this.periodState = periodState;
        this.heightPercent = heightPercent;
        this.lhLevel = lhLevel;
        this.havePeak = havePeak;
        this.haveBBTSpike = haveBBTSpike;
        this.currentCycle = currentCycle;
        this.document = document;
        this.isHaveAiPeak = isHaveAiPeak;
        this.todayHaveTest = todayHaveTest;
    }

}
