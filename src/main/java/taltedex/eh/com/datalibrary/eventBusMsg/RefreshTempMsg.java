package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 刷新BBT的消息体
 */
public class RefreshTempMsg {
}
