/*
 * Immutable message with a visibility flag and a code string that is never null.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class RedemptionHomeFloatingButtonVisibleMsg {

    private final boolean visible;
    private final String code;

    public RedemptionHomeFloatingButtonVisibleMsg(boolean visible) {
        this(visible, "");
    }

    public RedemptionHomeFloatingButtonVisibleMsg(boolean visible, String code) {
        this.visible = visible;
        // A null code becomes the empty string, as it does through the one-argument constructor.
        this.code = code == null ? "" : code;
    }

    public String getCode() {
        return code;
    }

    public boolean isVisible() {
        return visible;
    }
}
