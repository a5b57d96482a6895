/*
 * Event carrying the received link string as given, in a public field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * description：接收到Link
 */
public class LinkReceivedEvent {
    public String link;
    public LinkReceivedEvent(String link) {
        this.link = link;
    }
}
