package taltedex.eh.com.ovulation.bean;

/**
 * 通知刷新试纸权益
 */
public final class OpkMembershipRefreshEvent {
}
