package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 通知widget重新获取name
 *
 */
public class ChangeUserNameMsg {
}
