/*
 * Empty type carrying no payload; any instance signals the same thing.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class CheckPregnancyPlanStatus {
}
