/*
 * Event naming a chat event, with an optional integer id and an optional value string, filled in
 * by three overloaded constructors.
 */
package taltedex.eh.com.consultation.event;

public class ChatEvent {
    private String event;
    private int quickBloxId;
    /**
     * The value can be set only through the three-argument constructor, because it has no setter.
     */
    private String value;

    /**
     * The id stays 0 and the value stays null here.
     */
    public ChatEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    public int getQuickBloxId() {
        return quickBloxId;
    }

    public String getValue() {
        return value;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setQuickBloxId(int quickBloxId) {
        this.quickBloxId = quickBloxId;
    }

    /**
     * The value stays null here.
     */
    public ChatEvent(String event, int quickBloxId) {
        this.event = event;
        this.quickBloxId = quickBloxId;
    }

    public ChatEvent(String event, int quickBloxId, String value) {
        this.event = event;
        this.quickBloxId = quickBloxId;
        this.value = value;
    }
}
