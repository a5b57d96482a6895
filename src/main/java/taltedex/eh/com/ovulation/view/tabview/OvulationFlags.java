/*
 * Single-instance enum holding a switch that useNewAiUI always answers with true.
 */
package taltedex.eh.com.ovulation.view.tabview;

public enum OvulationFlags {
    INSTANCE;

    public boolean useNewAiUI() {
        return true;
    }
}
