package taltedex.eh.com.utillibrary.eventBusMsg;

/**
 * Posted when a test strip page closes, so the OPK dialog can show. The type is 0 unless given.
 */
public class OPKDiaologEvent {
    private int type;

    public OPKDiaologEvent() {
    }

    public OPKDiaologEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
