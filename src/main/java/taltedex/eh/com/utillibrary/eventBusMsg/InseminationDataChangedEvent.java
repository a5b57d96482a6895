/*
 * Carries one final type string, fixed at construction and possibly null.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class InseminationDataChangedEvent {


    public final String type;

    public InseminationDataChangedEvent(String type) {
        this.type = type;
    }
}
