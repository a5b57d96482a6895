package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * temp的value改变了
 */
public class TempChangedMsg {
}
