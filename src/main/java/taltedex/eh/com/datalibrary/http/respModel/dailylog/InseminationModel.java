/*
 * Mutable holder for one insemination entry: an ID, a time and a type as strings, a trigger-shot
 * flag and its date, and flags for frozen sperm, no insemination and none of the above.
 */
package taltedex.eh.com.datalibrary.http.respModel.dailylog;

public class InseminationModel {

    /**
     * Every boolean flag reads false until it is set.
     */
    private boolean frozenSperm;
    private String id;
    private boolean noInsemination;
    private boolean noneOfTheAbove;

    private String time;
    /**
     * The triggerShotDate string is stored apart from the triggerShot flag; nothing here ties the
     * two, so a date can be present while the flag is false.
     */
    private boolean triggerShot;
    private String triggerShotDate;
    private String type;

    /**
     * The boolean getters here use a get prefix; only noInsemination is read through
     * isNoInsemination.
     */
    public boolean getFrozenSperm() {
        return frozenSperm;
    }

    public String getId() {
        return id;
    }

    public boolean getNoneOfTheAbove() {
        return noneOfTheAbove;
    }

    public String getTime() {
        return time;
    }

    public boolean getTriggerShot() {
        return triggerShot;
    }

    public String getTriggerShotDate() {
        return triggerShotDate;
    }

    public String getType() {
        return type;
    }

    public boolean isNoInsemination() {
        return noInsemination;
    }

    public void setFrozenSperm(boolean frozenSperm) {
        this.frozenSperm = frozenSperm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoInsemination(boolean noInsemination) {
        this.noInsemination = noInsemination;
    }

    public void setNoneOfTheAbove(boolean noneOfTheAbove) {
        this.noneOfTheAbove = noneOfTheAbove;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTriggerShot(boolean triggerShot) {
        this.triggerShot = triggerShot;
    }

    public void setTriggerShotDate(String triggerShotDate) {
        this.triggerShotDate = triggerShotDate;
    }

    public void setType(String type) {
        this.type = type;
    }
}
