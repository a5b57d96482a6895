package com.taltedex.taltedex.payment.msg;

/**
 * Posted when the payment result screen is done and the payment flow ends.
 */
public class EventPaymentFinished {
}
