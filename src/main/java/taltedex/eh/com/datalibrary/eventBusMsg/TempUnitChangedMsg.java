package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * temp单位改变了
 */
public class TempUnitChangedMsg {
}
