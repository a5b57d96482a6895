package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 方便在MainActivity跳转到其他fragment后处理 返回MainActivity不刷新UI
 *
 */
public class LaunchJumpPage {
}
