package taltedex.eh.com.datalibrary.enums;

/**
 * A consultation request's status, as the server spells it.
 */
public enum ConsultationStatus {
    HAS_CREATE("HAS_CREATE"),
    HAS_REFUSE("HAS_REFUSE"),
    HAS_ACCEPT("HAS_ACCEPT"),
    HAS_END("HAS_END");

    private final String text;

    ConsultationStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
