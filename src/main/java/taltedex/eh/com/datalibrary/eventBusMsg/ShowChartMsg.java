/*
 * Declares no fields or methods, so its instances carry no data.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class ShowChartMsg {
}
