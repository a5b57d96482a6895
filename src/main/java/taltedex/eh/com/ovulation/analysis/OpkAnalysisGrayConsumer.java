/*
 * Defines one callback that tells a receiver whether OpkAnalysisGray is enabled.
 */
package taltedex.eh.com.ovulation.analysis;

public interface OpkAnalysisGrayConsumer {
    void setOpkAnalysisGrayEnabled(boolean enabled);
}
