/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.taltedex.taltedex.payment.utils;

public abstract class PaymentBaseHolder {
}
