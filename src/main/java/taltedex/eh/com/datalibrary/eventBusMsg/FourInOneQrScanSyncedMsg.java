package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 发送此event的地方,在扫描FourInOne二维码去同步的最后
 */
public class FourInOneQrScanSyncedMsg {
}
