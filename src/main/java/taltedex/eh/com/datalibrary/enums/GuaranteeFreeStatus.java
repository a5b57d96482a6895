package taltedex.eh.com.datalibrary.enums;

/**
 * Free consultation status of the pregnancy guarantee plan, as the server spells it.
 */
public enum GuaranteeFreeStatus {
    MeetCondition("MeetCondition");

    private final String text;

    GuaranteeFreeStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
