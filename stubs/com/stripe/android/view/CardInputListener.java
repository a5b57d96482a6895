// Stand-in for the Stripe Android SDK: hears the card widget's focus changes and completed fields.
package com.stripe.android.view;

public interface CardInputListener {
    enum FocusField {
        CardNumber,
        ExpiryDate,
        Cvc
    }

    void onFocusChange(FocusField focusField);

    void onCardComplete();

    void onExpirationComplete();

    void onCvcComplete();
}
