/*
 * A mutable record for one charted day with no logic of its own. It keeps the date text and
 * separate year, month and day fields, a temperature, two float coordinates x and y, the cycle
 * day, the period type, a memo, a protection value, and coverline start and end dates. Each field
 * is read and written through its own accessors. The first-day-of-period flag has two getter
 * spellings and two setter spellings, and all four use the same field.
 */
package taltedex.eh.com.chart.view.image;

public class ChartImgUserMessageInfo {
    String coverlineStartDate;//覆盖线的开始日期
    String coverlineEndDate;    //覆盖线的结束日期
    boolean isYjqStart;//是否是月经期的第一天,true:经期的第一天     false:不是经期的第一天
    String periodType;//所处的时间段类型
    int cycleDay;//第几天
    String memo;//备注
    /**
     * Stored as an int, not a boolean; nothing here gives its values a meaning.
     */
    int hadProtect;//是否有避孕

    String date;//日期
    float x;
    float y;
    double temperature;

    /**
     * Year, month and day are separate from the date string and nothing keeps them in step with
     * it, so each setter changes only its own field.
     */
    int year;
    int month;
    int day;

    public String getCoverlineEndDate() {
        return coverlineEndDate;
    }

    public String getCoverlineStartDate() {
        return coverlineStartDate;
    }

    public int getCycleDay() {
        return cycleDay;
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public int getHadProtect() {
        return hadProtect;
    }

    public boolean getIsYjqStart() {
        return isYjqStart;
    }

    public String getMemo() {
        return memo;
    }

    public int getMonth() {
        return month;
    }

    public String getPeriodType() {
        return periodType;
    }

    public double getTemperature() {
        return temperature;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getYear() {
        return year;
    }

    /**
     * Returns the same field as getIsYjqStart, so either spelling gives the same value.
     */
    public boolean isYjqStart() {
        return isYjqStart;
    }

    public void setCoverlineEndDate(String coverlineEndDate) {
        this.coverlineEndDate = coverlineEndDate;
    }

    public void setCoverlineStartDate(String coverlineStartDate) {
        this.coverlineStartDate = coverlineStartDate;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHadProtect(int hadProtect) {
        this.hadProtect = hadProtect;
    }

    public void setIsYjqStart(boolean isYjqStart) {
        this.isYjqStart = isYjqStart;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Writes the same field as setIsYjqStart, so the two setters can be used in place of each
     * other.
     */
    public void setYjqStart(boolean yjqStart) {
        isYjqStart = yjqStart;
    }
}
