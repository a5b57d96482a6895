/*
 * Holds the full detail of one order as plain fields with getters and setters, and computes
 * nothing. It nests OrderBizData for consultation data, OrderCoupon for an applied coupon,
 * PayConfig for payment-channel settings and OrderProviderInfo, next to several amounts and their
 * mark strings. Each amount is set on its own, so no sum or difference between them holds unless
 * the data that filled them keeps it.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import java.util.List;

public class OrderDetail {
    /**
     * amount, orderAmount and paidAmount are separate floats. Each is paired with its own mark
     * string, except paidAmount, which has none.
     */
    private float amount;
    private String amountMark;
    private OrderBizData bizData;
    private List<OrderButton> buttons;
    /**
     * A long counter set from outside; nothing here decrements it or ties it to createTime.
     */
    private long countDown;
    /**
     * Null when no coupon object was set. Callers reading its discount or payAmount should check
     * first.
     */
    private OrderCoupon coupon;
    private String createTime;
    private OrderCurrency currency;
    private String id;
    private float orderAmount;
    private String orderAmountMark;
    private String orderNumber;
    private float paidAmount;
    /**
     * Carries the channel and ids the payment step needs. PayConfig.isRazorpayReady reports
     * whether its fields are complete for that channel.
     */
    private PayConfig payConfig;
    /**
     * Kept as a plain string; nothing here formats or masks it.
     */
    private String paymentCard;
    private OrderProviderInfo providerInfo;
    private OrderType type;

    public float getAmount() {
        return amount;
    }

    public String getAmountMark() {
        return amountMark;
    }

    public OrderBizData getBizData() {
        return bizData;
    }

    public List<OrderButton> getButtons() {
        return buttons;
    }

    public long getCountDown() {
        return countDown;
    }

    public OrderCoupon getCoupon() {
        return coupon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrderCurrency getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public String getOrderAmountMark() {
        return orderAmountMark;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    public String getPaymentCard() {
        return paymentCard;
    }

    public OrderProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public OrderType getType() {
        return type;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAmountMark(String amountMark) {
        this.amountMark = amountMark;
    }

    public void setBizData(OrderBizData bizData) {
        this.bizData = bizData;
    }

    public void setButtons(List<OrderButton> buttons) {
        this.buttons = buttons;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void setCoupon(OrderCoupon coupon) {
        this.coupon = coupon;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(OrderCurrency currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderAmount(float orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderAmountMark(String orderAmountMark) {
        this.orderAmountMark = orderAmountMark;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPayConfig(PayConfig payConfig) {
        this.payConfig = payConfig;
    }

    public void setPaymentCard(String paymentCard) {
        this.paymentCard = paymentCard;
    }

    public void setProviderInfo(OrderProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    public void setType(OrderType type) {
        this.type = type;
    }
}
