// Stand-in for the Stripe Android SDK: a card entry row (number, MM/YY, CVC); a complete card gives create params that keep no card details.
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

public class CardInputWidget extends LinearLayout {
    private final EditText cardNumber;
    private final EditText expiryDate;
    private final EditText cvc;
    private CardInputListener cardInputListener;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardNumber = field(context, "Card number", InputType.TYPE_CLASS_NUMBER, 3f, CardInputListener.FocusField.CardNumber);
        expiryDate = field(context, "MM/YY", InputType.TYPE_CLASS_DATETIME, 1f, CardInputListener.FocusField.ExpiryDate);
        cvc = field(context, "CVC", InputType.TYPE_CLASS_NUMBER, 1f, CardInputListener.FocusField.Cvc);
    }

    private EditText field(Context context, String hint, int inputType, float weight, CardInputListener.FocusField focusField) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && cardInputListener != null) {
                cardInputListener.onFocusChange(focusField);
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (cardInputListener == null || !complete(focusField)) {
                    return;
                }
                if (focusField == CardInputListener.FocusField.CardNumber) {
                    cardInputListener.onCardComplete();
                } else if (focusField == CardInputListener.FocusField.ExpiryDate) {
                    cardInputListener.onExpirationComplete();
                } else {
                    cardInputListener.onCvcComplete();
                }
            }
        });
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /** Number: 13 to 19 digits (spaces allowed); expiry: MM/YY or MMYY; CVC: 3 or 4 digits. */
    private boolean complete(CardInputListener.FocusField focusField) {
        // Checks the format and digit count only; the Stripe SDK's widget also requires a valid
        // card number checksum and rejects an expiry date in the past.
        switch (focusField) {
            case CardNumber:
                return cardNumber.getText().toString().replace(" ", "").matches("\\d{13,19}");
            case ExpiryDate:
                return expiryDate.getText().toString().matches("(0[1-9]|1[0-2])/?\\d{2}");
            default:
                return cvc.getText().toString().matches("\\d{3,4}");
        }
    }

    /** Null until number, expiry and CVC are complete. */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        for (CardInputListener.FocusField focusField : CardInputListener.FocusField.values()) {
            if (!complete(focusField)) {
                return null;
            }
        }
        return new PaymentMethodCreateParams("card");
    }

    public void setCardInputListener(CardInputListener listener) {
        cardInputListener = listener;
    }

    public void setCardHint(String cardHint) {
        cardNumber.setHint(cardHint);
    }

    public void setCardNumber(String number) {
        cardNumber.setText(number);
    }

    /** There is no postal code field. */
    public void setPostalCodeEnabled(boolean enabled) {
    }

    /**
     * Ignored as well; in the SDK widget a required postal code must also be filled in before the
     * card counts as complete.
     */
    public void setPostalCodeRequired(boolean required) {
    }

    public void setCardNumberTextWatcher(TextWatcher watcher) {
        cardNumber.addTextChangedListener(watcher);
    }

    public void setExpiryDateTextWatcher(TextWatcher watcher) {
        expiryDate.addTextChangedListener(watcher);
    }

    public void setCvcNumberTextWatcher(TextWatcher watcher) {
        cvc.addTextChangedListener(watcher);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        cardNumber.setEnabled(enabled);
        expiryDate.setEnabled(enabled);
        cvc.setEnabled(enabled);
    }
}
