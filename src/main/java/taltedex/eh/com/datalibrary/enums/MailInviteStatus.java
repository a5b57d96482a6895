package taltedex.eh.com.datalibrary.enums;

/**
 * States of a data-sharing invite message, as the server writes them.
 */
public enum MailInviteStatus {
    HAS_CREATE("HAS_CREATE"),
    HAS_READ("HAS_READ"),
    HAS_ACCEPT("HAS_ACCEPT"),
    HAS_REFUSE("HAS_REFUSE");

    private final String text;

    MailInviteStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
