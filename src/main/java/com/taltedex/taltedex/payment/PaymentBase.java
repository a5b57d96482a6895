/*
 * Empty abstract base type for payment classes, with no members.
 */
package com.taltedex.taltedex.payment;

public abstract class PaymentBase {
}
