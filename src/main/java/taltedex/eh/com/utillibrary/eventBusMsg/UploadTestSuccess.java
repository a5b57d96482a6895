/*
 * Reports an int type, plus details of a saved strip when built through stripSaved. A null
 * savedStripType marks the plain form: both public constructors leave it null and the reading flag
 * false.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class UploadTestSuccess {

    public int type;
    public final Integer savedStripType;
    public final boolean savedStripHasReading;

    private UploadTestSuccess(int type, Integer savedStripType, boolean savedStripHasReading) {
        this.type = type;
        this.savedStripType = savedStripType;
        this.savedStripHasReading = savedStripHasReading;
    }

    public UploadTestSuccess(int type) {
        this(type, null, false);
    }

    /**
     * stripType is autoboxed, so stripSaved(1, 2, true) gives type 1, savedStripType 2 and
     * savedStripHasReading true.
     */
    public static UploadTestSuccess stripSaved(int state, int stripType, boolean hasReading) {
        return new UploadTestSuccess(state, stripType, hasReading);
    }

    public UploadTestSuccess() {
        this(0, null, false);
    }
}
