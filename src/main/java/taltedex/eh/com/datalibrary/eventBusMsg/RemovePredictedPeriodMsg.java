package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Asks the home page to offer removing the predicted period starting at time (seconds).
 */
public class RemovePredictedPeriodMsg {

    private final long time;

    public RemovePredictedPeriodMsg(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
