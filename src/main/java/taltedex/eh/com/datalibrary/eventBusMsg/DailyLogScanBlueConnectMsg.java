package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 通知DailyLog更新蓝牙连接状态
 *
 */

public class DailyLogScanBlueConnectMsg {
}
