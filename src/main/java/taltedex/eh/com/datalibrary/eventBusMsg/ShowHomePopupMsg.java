package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 是否显示HomeFragment中弹出的dialog
 */
public class ShowHomePopupMsg {
}
