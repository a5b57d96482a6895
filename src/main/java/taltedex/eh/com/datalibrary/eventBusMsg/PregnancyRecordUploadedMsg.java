/*
 * Immutable message with an int state and a deleted flag, both set once.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class PregnancyRecordUploadedMsg {
    public final int state;
    public final boolean deleted;

    public PregnancyRecordUploadedMsg(int state, boolean deleted) {
        this.state = state;
        this.deleted = deleted;
    }
}
