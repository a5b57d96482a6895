/*
 * Empty abstract class with no fields or methods.
 */
package taltedex.eh.com.home.view.chart.custom;

public abstract class AbstractChartBase {

}
