/*
 * Empty abstract class declaring no fields or methods, so subclasses inherit nothing from it.
 */
package taltedex.eh.com.chart.custom;

public abstract class ChartAbstractBaseOne {
}
