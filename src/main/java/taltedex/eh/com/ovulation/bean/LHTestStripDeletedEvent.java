/*
 * Event object carrying the strip_id string of a deleted strip.
 */
package taltedex.eh.com.ovulation.bean;

public class LHTestStripDeletedEvent {
    public String strip_id;

    public LHTestStripDeletedEvent(String strip_id) {
        this.strip_id = strip_id;
    }
}
