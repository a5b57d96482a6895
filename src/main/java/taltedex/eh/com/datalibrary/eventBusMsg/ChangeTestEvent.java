/*
 * Event about a test change; stripDeleted is fixed at construction and the no-argument constructor
 * sets it false.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class ChangeTestEvent {
    private final boolean stripDeleted;

    public ChangeTestEvent() {
        this(false);
    }

    public boolean isStripDeleted() {
        return stripDeleted;
    }

    public ChangeTestEvent(boolean stripDeleted) {
        this.stripDeleted = stripDeleted;
    }
}
