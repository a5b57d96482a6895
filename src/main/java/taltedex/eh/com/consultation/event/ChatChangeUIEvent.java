package taltedex.eh.com.consultation.event;

/**
 * Posted on EventBus when a call's mode changes. Call types: "0"/"1" voice, "2" video, "3" screen
 * share starts, "5" it stops, "100" a custom message was sent.
 */
public class ChatChangeUIEvent {

    private final String callType;

    public ChatChangeUIEvent(String callType) {
        this.callType = callType;
    }

    public String getCallType() {
        return callType;
    }
}
