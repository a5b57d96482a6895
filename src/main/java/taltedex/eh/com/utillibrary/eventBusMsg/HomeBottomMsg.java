/*
 * Marker class with no data; instances differ in nothing but identity.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class HomeBottomMsg {


    /**
     * 首页底部弹出弹窗
     */
    public HomeBottomMsg() {
    }
}
