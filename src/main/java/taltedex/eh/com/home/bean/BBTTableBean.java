/*
 * Holds one row of a temperature table: a cycle number, plus date, time and temperature kept as
 * strings, a temperature id and a measure date. It has only plain getters and setters, with no
 * parsing or validation.
 */
package taltedex.eh.com.home.bean;

public class BBTTableBean {

    private String tempId;

    private String measureDate;
    private int cycle;
    private String date;
    private String time;
    private String temp;

    /**
     * The no-argument constructor defaults cycle to 20 and leaves every string field null.
     */
    public BBTTableBean() {
        cycle = 20;
    }public int getCycle() {
        return cycle;
    }

    public String getDate() {
        return date;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempId() {
        return tempId;
    }

    public String getTime() {
        return time;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * This constructor leaves tempId and measureDate null and takes cycle from its argument rather
     * than using the default.
     */
    public BBTTableBean(int cycle, String date, String time, String temp) {
        this.cycle = cycle;
        this.date = date;
        this.time = time;
        this.temp = temp;
    }

}
