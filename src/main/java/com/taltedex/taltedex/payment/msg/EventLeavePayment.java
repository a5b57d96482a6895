package com.taltedex.taltedex.payment.msg;

/**
 * Posted when the user leaves the card payment screen without paying.
 */
public class EventLeavePayment {
}
