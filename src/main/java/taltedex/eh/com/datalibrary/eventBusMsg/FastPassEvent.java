package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * <p>description：开启FastPass</p>
 */
public class FastPassEvent {

}
