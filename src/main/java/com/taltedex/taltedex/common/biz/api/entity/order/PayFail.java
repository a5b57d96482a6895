/*
 * Describes one failed payment step for reporting. It holds an error code and message, the order
 * id, the third-party order id and the step, with platform preset to "GoogleStore".
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

public class PayFail {

    public String errorCode;
    public String errorMessage;
    public String orderId;
    public String platform = "GoogleStore";
    public String step;

    public String thirdPayOrderId;

    public PayFail(String errorCode, String errorMessage, String orderId, String thirdPayOrderId, String step) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.orderId = orderId;
        this.thirdPayOrderId = thirdPayOrderId;
        this.step = step;
    }

    /**
     * Leaves every field null except platform, which keeps its "GoogleStore" default.
     */
    public PayFail() {}
}
