/*
 * Has no fields, so only its class tells it apart.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class LogPeriodActivityMsg {
}
