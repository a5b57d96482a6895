package taltedex.eh.com.datalibrary.enums;

/**
 * A doctor's verification status, as the server spells it.
 */
public enum DoctorVerifyStatus {
    HAS_VERIFY("HAS_VERIFY");

    private final String text;

    DoctorVerifyStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
