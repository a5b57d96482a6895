package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Daily Log页面通过eventbus使日历画圈的方法
 *
 */
public class CDrefreshAllDayMsg {

}
