package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 设置页的更改单位的消息体
 */
public class UpdateUnitMsg {
}
