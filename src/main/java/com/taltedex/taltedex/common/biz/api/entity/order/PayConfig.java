/*
 * Holds the payment channel for an order together with the key id and third-party order id, and
 * answers whether the channel is the "RAZORPAY" one with both ids present.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

public class PayConfig {

    private String keyId;
    private String paymentChannel;
    private String thirdPartyOrderId;

    public String getKeyId() {
        return keyId;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getThirdPartyOrderId() {
        return thirdPartyOrderId;
    }

    public boolean isRazorpay() {
        // Compared case-sensitively, and calling equals on the literal means a null channel gives
        // false instead of throwing.
        return "RAZORPAY".equals(paymentChannel);
    }

    public boolean isRazorpayReady() {
        // True only when the channel matches and both ids are non-null and nonempty. A string of
        // spaces still passes, since isEmpty does not trim.
        return isRazorpay() && keyId != null && !keyId.isEmpty() && thirdPartyOrderId != null && !thirdPartyOrderId.isEmpty();
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setThirdPartyOrderId(String thirdPartyOrderId) {
        this.thirdPartyOrderId = thirdPartyOrderId;
    }
}
