/*
 * Immutable record of a time in epoch milliseconds plus an optional path or URI string. The
 * no-argument constructor stamps System.currentTimeMillis() when the object is created, not when
 * it is read, and leaves the path null.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class ScreenShotMsg {
    private final long eventAtMillis;
    private final String pathOrUri;

    public ScreenShotMsg() {
        this(System.currentTimeMillis(), null);
    }

    public long getEventAtMillis() {
        return eventAtMillis;
    }

    public String getPathOrUri() {
        return pathOrUri;
    }

    public ScreenShotMsg(long eventAtMillis, String pathOrUri) {
        this.eventAtMillis = eventAtMillis;
        this.pathOrUri = pathOrUri;
    }
}
