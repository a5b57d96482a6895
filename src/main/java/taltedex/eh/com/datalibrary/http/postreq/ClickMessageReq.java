package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Reports that the user opened a message.
 */
public class ClickMessageReq {
    private long messageId;

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
