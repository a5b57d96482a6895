/*
 * Declares an abstract class with no members, so it serves only as a shared supertype.
 */
package taltedex.eh.com.ovulation.analysis;

public abstract class AnalysisPanelBase {
}
