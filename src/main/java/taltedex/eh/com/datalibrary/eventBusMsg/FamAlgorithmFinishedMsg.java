package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * FAM算法》结束,显示Font_IP.html页面eventbus消息
 *
 */
public class FamAlgorithmFinishedMsg {
}
