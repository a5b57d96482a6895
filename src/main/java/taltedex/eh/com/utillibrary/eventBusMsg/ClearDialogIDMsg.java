package taltedex.eh.com.utillibrary.eventBusMsg;

/**
 * 清空首页已消失弹窗数据
 */
public class ClearDialogIDMsg {

}
