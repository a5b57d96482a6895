/*
 * Result of starting a card payment: payment order number, amount with its amountMark, customer
 * id, publishable key and client secret, read through getters. On a default-constructed instance
 * the strings are null and amount is 0.0. That default instance is what MockApi.orderPayCardInit
 * emits.
 */
package com.taltedex.taltedex.common.biz.api.entity;

public class RespInitCardPayment {

    private String amountMark;
    //payment order number
    private String paymentOrderNumber;
    //double
    private double amount;
    /**
     * Customer id, publishable key and client secret stay null until a setter or deserializer
     * assigns them; nothing here checks that they were filled.
     */
    private String customerId;
    private String publishableKey;
    private String clientSecret;

    public double getAmount() {
        return amount;
    }

    public String getAmountMark() {
        return amountMark;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPaymentOrderNumber() {
        return paymentOrderNumber;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAmountMark(String amountMark) {
        this.amountMark = amountMark;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPaymentOrderNumber(String paymentOrderNumber) {
        this.paymentOrderNumber = paymentOrderNumber;
    }

    public void setPublishableKey(String publishableKey) {
        this.publishableKey = publishableKey;
    }
}
