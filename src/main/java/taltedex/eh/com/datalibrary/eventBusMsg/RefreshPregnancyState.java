/*
 * Immutable message with one flag; the no-argument constructor sets fromMiscarriage to false.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class RefreshPregnancyState {
    public final boolean fromMiscarriage;

    public RefreshPregnancyState() {
        this(false);
    }

    public RefreshPregnancyState(boolean fromMiscarriage) {
        this.fromMiscarriage = fromMiscarriage;
    }
}
