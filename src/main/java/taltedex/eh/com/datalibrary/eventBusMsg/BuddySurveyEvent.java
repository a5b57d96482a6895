/*
 * Event carrying a single code string in a public field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class BuddySurveyEvent {
    public String code;
    public BuddySurveyEvent(String code) {
        this.code = code;
    }
}
