package com.taltedex.taltedex.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Test equipment: the Play Store's billing service as the app's billing client sees it. It sells
 * one monthly subscription; a purchase sheet it opens is left unpaid unless the test itself has
 * put a purchase in the store ({@link #payNextPurchaseWith}), which the store then reports to the
 * app's purchase listener as a completed purchase.
 */
public class StandInPlayStore extends BillingClient {

    public static final String PRODUCT_ID = "premium_monthly";

    static StandInPlayStore current;

    private final Handler main = new Handler(Looper.getMainLooper());
    private PurchasesUpdatedListener purchasesListener;
    private boolean connected;
    private Purchase nextPurchase;
    private final List<Purchase> owned = new ArrayList<>();

    public static StandInPlayStore install() {
        current = new StandInPlayStore();
        return current;
    }

    /** The purchase the next purchase sheet ends with (the test's own call; nothing else pays). */
    public void payNextPurchaseWith(Purchase purchase) {
        nextPurchase = purchase;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static ProductDetails monthlySubscription() {
        String json = "{\"productId\":\"" + PRODUCT_ID + "\",\"type\":\"subs\",\"title\":\"Premium\",\"name\":\"Premium\","
                + "\"description\":\"Premium membership\",\"skuDetailsToken\":\"details-token\","
                + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly\",\"offerIdToken\":\"offer-token-monthly\",\"offerTags\":[],"
                + "\"pricingPhases\":[{\"priceAmountMicros\":9990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$9.99\","
                + "\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}]}]}";
        try {
            Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getConnectionState() {
        return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                QueryProductDetailsResult.create(Collections.singletonList(monthlySubscription()), Collections.emptyList())));
    }

    /** Opens the purchase sheet; it closes unpaid unless the test has put a purchase in the store. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        main.post(() -> {
            if (purchase == null) {
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.ERROR, "not paid"), null);
            } else {
                owned.add(purchase);
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>(owned)));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        main.post(() -> listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        main.post(() -> listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, ""), ""));
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
    }

    /** The app's billing client builder hands out the stand-in store with the app's purchase listener. */
    @Implements(BillingClient.Builder.class)
    public static class ShadowBuilder {
        @RealObject
        private BillingClient.Builder realBuilder;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            current.purchasesListener = listener;
            return realBuilder;
        }

        @Implementation
        protected BillingClient build() {
            return current;
        }
    }
}
