package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Result of a log file upload: 200 when the server answered, 555 when the request failed.
 */
public class UploadResultMsg {
    public final int code;

    public UploadResultMsg(int code) {
        this.code = code;
    }
}
