/*
 * Holds a lhRadio string and an int hcgResult as public fields, with a filling constructor and an
 * empty one.
 */
package taltedex.eh.com.home.model;

public class DailyLogTestBean {

    public String lhRadio;
    public int hcgResult ;

    public DailyLogTestBean(String lhRadio, int hcgResult) {
        this.lhRadio = lhRadio;
        this.hcgResult = hcgResult;
    }

    public DailyLogTestBean() {
    }
}
