package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * <p>description：检测是否需要显示更多tab上的红点</p>
 */
public class CheckMoreRedPoint {
}
