/*
 * Holds the fields of a coupon message as plain mutable properties on top of CustomMessageData: a
 * code, a numeric discount with its display text, several text snippets, a product link and a
 * validity time. Every setter stores its argument as given, with no checks.
 */
package taltedex.eh.com.datalibrary.message;

public class CouponMessageData extends CustomMessageData{
    private String code ;
    /**
     * Boxed, so it stays null until set; unboxing it into a double while null throws
     * NullPointerException.
     */
    private Double discount ;
    private String discountTxt ;
    private String copyCouponTxt ;
    private String productUrl ;
    private String couponIntro ;
    private String couponValidTxt ;
    /**
     * Also boxed and null by default; the shown code gives it no unit.
     */
    private Long couponValidTime ;

    public String getCode() {
        return code;
    }

    public String getCopyCouponTxt() {
        return copyCouponTxt;
    }

    public String getCouponIntro() {
        return couponIntro;
    }

    public Long getCouponValidTime() {
        return couponValidTime;
    }

    public String getCouponValidTxt() {
        return couponValidTxt;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getDiscountTxt() {
        return discountTxt;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCopyCouponTxt(String copyCouponTxt) {
        this.copyCouponTxt = copyCouponTxt;
    }

    public void setCouponIntro(String couponIntro) {
        this.couponIntro = couponIntro;
    }

    public void setCouponValidTime(Long couponValidTime) {
        this.couponValidTime = couponValidTime;
    }

    public void setCouponValidTxt(String couponValidTxt) {
        this.couponValidTxt = couponValidTxt;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setDiscountTxt(String discountTxt) {
        this.discountTxt = discountTxt;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
