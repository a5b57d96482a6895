package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * <p>description：显示开始怀孕跟踪的提示</p>
 */
public class EventShowStartPregnancyTrackingTip {
}
