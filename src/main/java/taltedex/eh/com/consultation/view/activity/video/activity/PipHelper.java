/*
 * Offers one static method whose body contains no statements.
 */
package taltedex.eh.com.consultation.view.activity.video.activity;

public abstract class PipHelper {

    /**
     * Intentionally does nothing.
     */
    public static void doNothing() {
    }
}
