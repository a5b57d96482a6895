package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Posted when a coupon code is entered; the code may be empty.
 */
public class CouponEnterMsg {
    public final String code;

    public CouponEnterMsg(String code) {
        this.code = code;
    }
}
