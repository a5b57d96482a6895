package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * A pushed message arrived; type is the push type code (e.g. "10001").
 */
public class MsgPushType {
    private final String type;

    public MsgPushType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
