package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 同sp中的UserInfoData.addWidget一起作用
 * eventbus消息，通知widget更新数据
 *
 */
public class AddWidgetMsg {
}
