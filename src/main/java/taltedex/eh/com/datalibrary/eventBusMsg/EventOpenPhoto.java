package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 用于测试纸页面打开系统相册
 *
 */
public class EventOpenPhoto {
}
