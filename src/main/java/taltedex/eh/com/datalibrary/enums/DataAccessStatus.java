package taltedex.eh.com.datalibrary.enums;

/**
 * Whether a doctor may see the user's data, as the server spells it.
 */
public enum DataAccessStatus {
    CAN_ACCESS("CAN_ACCESS"),
    CAN_NOT_ACCESS("CAN_NOT_ACCESS");

    private final String text;

    DataAccessStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
