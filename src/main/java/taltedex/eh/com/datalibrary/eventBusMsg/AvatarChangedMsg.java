package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 用户更换头像后通知widget刷新
 *
 */
public class AvatarChangedMsg {
}
