package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * description：加载Get Free Tests
 *
 */
public class LoadGetFreeTestsEvent {

}
