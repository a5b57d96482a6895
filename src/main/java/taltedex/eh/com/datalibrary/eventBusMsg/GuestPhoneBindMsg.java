package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 通知widget绑定此uid
 *
 */
public class GuestPhoneBindMsg {
}
