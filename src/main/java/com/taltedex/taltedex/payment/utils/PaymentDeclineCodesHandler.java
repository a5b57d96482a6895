/*
 * Maps a card decline code to a fixed English message; null, empty and unrecognized codes all fall
 * back to the generic declined text.
 */
package com.taltedex.taltedex.payment.utils;

import android.text.TextUtils;

/**
 * Turns a card decline code into the message shown under the card form.
 */
public class PaymentDeclineCodesHandler {

    public static String handlePaymentDeclineCode(String declineCode) {
        if (TextUtils.isEmpty(declineCode)) {
            return "Your card was declined.";
        }
        // A String switch compares with equals, so matching is case-sensitive:
        // "INSUFFICIENT_FUNDS" gets the generic message.
        switch (declineCode) {
            case "insufficient_funds":
                return "Your card has insufficient funds.";
            case "expired_card":
                return "Your card has expired.";
            case "incorrect_cvc":
            case "invalid_cvc":
                return "Your card's security code is incorrect.";
            case "incorrect_number":
            case "invalid_number":
                return "Your card number is incorrect.";
            case "processing_error":
                return "An error occurred while processing your card. Try again in a little bit.";
            default:
                return "Your card was declined.";
        }
    }
}
