/*
 * Mutable event holding a chat connection state string; the no-argument constructor leaves the
 * state null until setConnectState assigns it.
 */
package taltedex.eh.com.consultation.event;

public class ChatConnectEvent {
    private String connectState;

    public ChatConnectEvent() {
    }

    public String getConnectState() {
        return connectState;
    }

    public void setConnectState(String connectState) {
        this.connectState = connectState;
    }

    public ChatConnectEvent(String connectState) {
        this.connectState = connectState;
    }
}
