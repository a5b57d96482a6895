/*
 * Result of a coupon code check: whether a product is attached, plus an error message.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class CheckCouponCode {
    private boolean hasProduct;
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isHasProduct() {
        return hasProduct;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setHasProduct(boolean hasProduct) {
        this.hasProduct = hasProduct;
    }

    @Override
    public String toString() {
        // errorMsg is wrapped in single quotes, so a null message prints as 'null'.
        return "CheckCouponCode{" +
                "hasProduct=" + hasProduct +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
