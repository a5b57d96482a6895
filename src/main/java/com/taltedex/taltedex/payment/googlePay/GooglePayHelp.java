/*
 * Assembles the Google Pay requests used by the payment screen and owns its lazily created
 * PaymentsClient. isReadyToPay first makes sure the client exists, sends a card-only readiness
 * request, and passes true or false to the callback when the task completes.
 * createPaymentDataRequest builds the full sheet request with Stripe's tokenization specification,
 * a USD total and the merchant name. Both requests use the same four card networks and the
 * PAN_ONLY and CRYPTOGRAM_3DS auth methods, so a change to one should be mirrored in the other.
 */
package com.taltedex.taltedex.payment.googlePay;

import kotlin.jvm.functions.Function1;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.stripe.android.GooglePayConfig;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taltedex.eh.com.utillibrary.log.AppLog;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.PaymentsClient;

/**
 * Builds the Google Pay JSON requests (API version 2.0) and keeps one PaymentsClient per instance.
 */
public class GooglePayHelp {
    private PaymentsClient paymentsClient;

    /**
     * Shared by both requests; new JSONArray(Collection) turns this list into the
     * allowedCardNetworks array in the same order.
     */
    private final List<String> cardNetworks = Arrays.asList(
            "AMEX",
            "DISCOVER",
            "MASTERCARD",
            "VISA");

    /**
     * Carries only the allowed card methods. Unlike createPaymentDataRequest, it has no
     * tokenizationSpecification, transactionInfo or merchantInfo.
     */
    private IsReadyToPayRequest createIsReadyToPayRequest() throws JSONException {
        JSONArray allowedAuthMethods = new JSONArray();
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");

        JSONArray allowedCardNetworks = new JSONArray(this.cardNetworks);

        JSONObject cardParameters = new JSONObject();
        cardParameters.put("allowedAuthMethods", allowedAuthMethods);
        cardParameters.put("allowedCardNetworks", allowedCardNetworks);

        JSONObject cardPaymentMethod = new JSONObject();

        cardPaymentMethod.put("type", "CARD");
        cardPaymentMethod.put("parameters", cardParameters);

        JSONArray allowedPaymentMethods = new JSONArray();
        allowedPaymentMethods.put(cardPaymentMethod);

        JSONObject isReadyToPayRequest = new JSONObject();
        isReadyToPayRequest.put("apiVersion", 2);
        isReadyToPayRequest.put("apiVersionMinor", 0);
        isReadyToPayRequest.put("allowedPaymentMethods", allowedPaymentMethods);

        return IsReadyToPayRequest.fromJson(isReadyToPayRequest.toString());
    }

    /**
     * The price text goes into totalPrice unchanged, marked FINAL and in USD. The caller is
     * responsible for its format, and the activity passes String.valueOf of the amount from the
     * init response.
     */
    public PaymentDataRequest createPaymentDataRequest(Activity activity, String price) throws JSONException {

        // GooglePayConfig takes its Stripe publishable key from PaymentConfiguration, so
        // PaymentConfiguration.init must have run first. The activity does this in its init
        // success callback before opening the sheet.
        JSONObject tokenizationSpecification = new GooglePayConfig(activity).getTokenizationSpecification();

        JSONObject cardPaymentMethod = new JSONObject()
                .put("type", "CARD")
                .put("parameters", new JSONObject()
                        .put("allowedAuthMethods", new JSONArray()
                                .put("PAN_ONLY")
                                .put("CRYPTOGRAM_3DS")
                        )
                        .put("allowedCardNetworks", new JSONArray(this.cardNetworks)))
                .put("tokenizationSpecification", tokenizationSpecification);

        JSONObject paymentDataRequest = new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod))
                .put("transactionInfo", new JSONObject()
                        .put("totalPrice", price)
                        .put("totalPriceStatus", "FINAL")
                        .put("currencyCode", "USD")
                )
                .put("merchantInfo", new JSONObject()
                        .put("merchantName", "Taltedex"));
        return PaymentDataRequest.fromJson(paymentDataRequest.toString());
    }

    /**
     * The client is created once and cached. Later calls return that same client even when a
     * different Activity is passed, so it stays bound to the first activity given.
     */
    public PaymentsClient createPaymentsClient(Activity activity) {
        if (paymentsClient == null) {
            Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                    .setEnvironment(1).build();
            paymentsClient = Wallet.getPaymentsClient(activity, walletOptions);
        }
        return paymentsClient;
    }

    /**
     * consumer2 receives Boolean.TRUE when the task succeeds and Boolean.FALSE when it fails. If
     * building or sending the request throws, the callback is never invoked and only a log line is
     * written.
     */
    public void isReadyToPay(Activity activity, Function1 consumer2) {
        try {
            createPaymentsClient(activity);

            IsReadyToPayRequest request = createIsReadyToPayRequest();
            Task readyToPayTask = paymentsClient.isReadyToPay(request);
            readyToPayTask.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    // Exceptions thrown by consumer2 itself are caught and logged here, so they do
                    // not reach the task's listener machinery.
                    try {
                        AppLog.d("isReadyToPay,onComplete，isSuccessful: " + task.isSuccessful());
                        if (task.isSuccessful()) {
                            consumer2.invoke(Boolean.TRUE);
                        } else {
                            consumer2.invoke(Boolean.FALSE);
                            AppLog.d("isReadyToPay failed: " + task.getException());
                        }
                    } catch (Exception e) {
                        AppLog.d("isReadyToPay failed: " + e.toString());
                    }
                }
            });
        } catch (Exception e) {
            AppLog.d("isReadyToPay error:" + e.toString());
        }
    }
}
