package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Sent from home (and messages) to the ovulation page; type says what to do.
 */
public class HomeToOvulationFragmentMsg {
    private final int type;

    public HomeToOvulationFragmentMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
