package com.taltedex.taltedex.payment;

/**
 * Lets only the first caller of {@link #tryClaim()} claim the payment result.
 */
public final class AaePaymentResultGuard {

    private boolean claimed;

    /**
     * Synchronized so two racing callers can never both see claimed as false.
     */
    public synchronized boolean tryClaim() {
        if (claimed) return false;
        claimed = true;
        return true;
    }
}
