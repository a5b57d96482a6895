/*
 * Empty event message; its arrival alone is the signal, with no data.
 */
package taltedex.eh.com.pregnancy_plan.eventBusMsg;

public class CheckPregnancyPlanStatus {
}
