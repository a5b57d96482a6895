package taltedex.eh.com.datalibrary.eventBusMsg.Calendar;

/**
 * 设置页日历相关设置页面监听数据的刷新
 */
public class CalendarSettingRefreshMessage {
}
