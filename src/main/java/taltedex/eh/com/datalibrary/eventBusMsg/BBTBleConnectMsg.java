package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Posted when the Bluetooth thermometer's connection changes, so BBT log views redraw their
 * connect button.
 */
public class BBTBleConnectMsg {
}
