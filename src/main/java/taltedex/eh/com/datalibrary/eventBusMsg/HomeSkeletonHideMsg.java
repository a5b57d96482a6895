package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 骨架屏隐藏通知
 */
public class HomeSkeletonHideMsg {
}
