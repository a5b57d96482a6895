/*
 * Holds a single final type string, set once by its constructor and possibly null.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class InseminationDataLocalChangedEvent {

    public final String type;

    public InseminationDataLocalChangedEvent(String type) {
        this.type = type;
    }
}
