package taltedex.eh.com.datalibrary.http.respModel;

/**
 * A coupon handed out as a reward.
 */
public class Coupon {
    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }
}
