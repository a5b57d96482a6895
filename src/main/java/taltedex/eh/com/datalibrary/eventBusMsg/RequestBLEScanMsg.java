package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 请求搜索ble以及完成ble业务的msg
 */
public class RequestBLEScanMsg {
}
