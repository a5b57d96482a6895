/*
 * Connects Flutter method-channel calls and EventBus payment requests to Google Play Billing
 * purchases, then reports each outcome back. onMethodCall dispatches by method name to handlers
 * that read an argument map, start a purchase through GooglePlayBillingSubUtils and answer the
 * MethodChannel.Result from inside the billing callback. onPayRequest does the same for a
 * PayRequestEvent, picking a no-order or order-based flow from the order id. On success it fans
 * out tracking events, a Flutter singlePut message and a membership notice. The constructor
 * registers the instance with the default EventBus, so the @Subcriber methods receive events only
 * after an instance exists.
 */
package com.taltedex.taltedex.payment.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.gson.Gson;
import com.taltedex.common.flutter.FlutterHandler;
import com.taltedex.common.flutter.FlutterPaymentPopupTrackArguments;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.PCOSManager;
import com.taltedex.taltedex.common.biz.utils.PaymentTrackAssembler;
import com.taltedex.taltedex.common.biz.utils.RedemptionPopupGuard;
import com.taltedex.taltedex.common.biz.utils.SubscriptionTypeReader;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.eventBusMsg.BronzeSuccessFromH5Event;
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.PayOrigin;
import taltedex.eh.com.datalibrary.eventBusMsg.PayRequestEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.PayResponseEvent;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.payment.PayTargetOffer;
import taltedex.eh.com.datalibrary.payment.StorefrontCountryStore;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

import kotlin.Unit;

public class PaymentProvider implements NativeMethodCallHandler {

    /**
     * Keys shared by the params maps, the subscription tracking calls and the memberPaymentSuccess
     * value. putPaymentTrackProperties writes them and buildMemberPaymentSuccessValue copies them.
     */
    private static final String TRACK_ORDER_ID = "order_id";
    private static final String TRACK_ORDER_AMOUNT = "order_amount";
    private static final String TRACK_CURRENCY = "currency";
    private static final String TRACK_FROM_PAGE = "fromPage";

    public PaymentProvider() {
        EventBus.getDefault().register(this);
    }

    /**
     * Copies a raw map into a new String-keyed map, turning each key into text with String.valueOf
     * and dropping null keys. For example {1: "a", null: "b"} becomes {"1": "a"}. Later puts go
     * into the copy, not into the channel arguments.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Map<String, Object> asObjectMap(Map<?, ?> source) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            if (entry.getKey() != null) {
                result.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Unlike a bare String.valueOf, keeps null as null, so the TextUtils.isEmpty checks downstream
     * see a missing value rather than the text "null".
     */
    private static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Builds the value of a memberPaymentSuccess message. fromPage is included when non-null, and
     * order id, amount and currency are copied from extra only when non-empty, so absent fields
     * are left out rather than sent as null.
     */
    private static Map<String, Object> buildMemberPaymentSuccessValue(Object fromPage, Map<String, Object> extra) {
        Map<String, Object> value = new HashMap<>();
        if (fromPage != null) {
            value.put(TRACK_FROM_PAGE, fromPage);
        }
        copyTrackProperty(extra, value, TRACK_ORDER_ID);
        copyTrackProperty(extra, value, TRACK_ORDER_AMOUNT);
        copyTrackProperty(extra, value, TRACK_CURRENCY);
        return value;
    }

    /**
     * Does nothing when either map is null. A value whose toString is empty, such as "", is
     * skipped just like null.
     */
    private static void copyTrackProperty(Map<String, Object> source, Map<String, Object> target,
                                          String key) {
        if (source == null || target == null) {
            return;
        }
        Object value = source.get(key);
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            target.put(key, value);
        }
    }

    /**
     * Answers null for null arguments, a missing or empty productId, or any exception, including a
     * ClassCastException when arguments is not a Map. Otherwise the answer is whatever payload the
     * lookup hands to its callback, so the reply arrives asynchronously.
     */
    private void getAppStorePurchaseInfo(Object arguments, MethodChannel.Result result) {
        if (arguments == null) {
            result.success(null);
            return;
        }
        try {
            Map params = (Map) arguments;
            Object productIdObj = params.get("productId");
            String productId = productIdObj == null ? null : productIdObj.toString();
            if (TextUtils.isEmpty(productId)) {
                result.success(null);
                return;
            }
            Object typeObj = params.get("productType");
            // productType defaults to 0 and accepts any Number, so a Flutter int or long 1 selects
            // an in-app query. Any other value, including an absent one, queries subscriptions.
            int productType = 0;
            if (typeObj instanceof Integer) {
                productType = (Integer) typeObj;
            } else if (typeObj instanceof Number) {
                productType = ((Number) typeObj).intValue();
            }
            String productQueryType = productType == 1 ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS;
            GooglePlayBillingSubUtils.INSTANCE.getAppStorePurchaseInfo(
                    ActivityManagerUtil.getFirstAct(), productId, productQueryType, payload -> {
                result.success(payload);
                // Returning Unit.INSTANCE satisfies the Kotlin function type that the callback
                // implements.
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            AppLog.e("getAppStorePurchaseInfo error: " + e.getMessage());
            result.success(null);
        }
    }

    private void getStorefrontCountry(MethodChannel.Result result) {
        // The prefetch is requested first, but the store is read immediately afterwards, so the
        // reply carries whatever country code, source and state the store holds at that moment.
        GooglePlayBillingSubUtils.INSTANCE.prefetchStorefrontCountry(ActivityManagerUtil.getFirstAct());
        Map<String, Object> payload = new HashMap<>(3);
        String countryCode = StorefrontCountryStore.getCountryCode();
        // countryCode is added only when non-empty, while source and state are put
        // unconditionally. The result is returned to Flutter as a JSON string.
        if (!TextUtils.isEmpty(countryCode)) {
            payload.put("countryCode", countryCode);
        }
        payload.put("source", StorefrontCountryStore.getCountrySource());
        payload.put("state", StorefrontCountryStore.getState());
        result.success(new Gson().toJson(payload));
    }

    /**
     * Serves both membershipPay and membershipUpgrade. isUpgrade appears only in the error log,
     * and the purchase itself is shaped by currentProductId and purchaseToken from the arguments.
     * Early failures answer Boolean false, while the billing callback answers 1 or 0.
     */
    private void membershipPay(Object arguments, MethodChannel.Result result, boolean isUpgrade) {
        if (arguments == null) {
            result.success(false);
            return;
        }
        try {
            Map params = (Map) arguments;
            String orderId = asString(params.get("orderId"));
            String productId = asString(params.get("productId"));
            String subscriptionType = SubscriptionTypeReader.readRaw(
                    params.get("subscriptionType"), params.get("purchaseContext"));

            // On success, order id, normalized amount and currency are written into params before
            // trackSubscribed reads the map. A user cancellation is tracked as USER_CANCEL, and
            // other failures are not tracked here.
            GooglePlayBillingResult callback = (success, currency, price, billingResult, outOrderId) -> {
                AppLog.d("membershipSignUp result: " + success + " ,billingResult, code: " +
                        billingResult.getResponseCode() + " ,msg:" + billingResult.getDebugMessage());

                if (success) {
                    // Uses the orderId sent by Flutter, not the outOrderId reported by billing.
                    putPaymentTrackProperties(params, orderId, price, currency);
                    PaymentTrackAssembler.trackSubscribed(
                            SubscriptionTypeReader.normalizeForTrack(subscriptionType),
                            PayOrigin.FLUTTER,
                            params
                    );
                } else if (GooglePlayBillingSubUtils.INSTANCE.isUserCancellation(billingResult)) {
                    PaymentTrackAssembler.track(PaymentTrackAssembler.assemble(
                            SubscriptionTypeReader.normalizeForTrack(subscriptionType),
                            PayOrigin.FLUTTER,
                            params,
                            PaymentTrackAssembler.Outcome.USER_CANCEL));
                }
                result.success(success ? 1 : 0);
            };

            String currentProductId = asString(params.get("currentProductId"));
            String purchaseToken = asString(params.get("purchaseToken"));
            PayTargetOffer targetOffer = PayTargetOffer.from(params);
            String offerId = targetOffer.getTargetOfferId();
            String basePlanId = targetOffer.getTargetBasePlanId();
            String purchasePlanType = targetOffer.getPurchasePlanType();
            AppLog.i("MethodChannel 唤起 Google 订阅支付, 目标 offer: " + targetOffer.describe());

            Map<String, Object> trackArguments = FlutterPaymentPopupTrackArguments.from(params);
            // Nothing is answered when the purchase starts; the Flutter result is completed only
            // from the callback above.
            GooglePlayBillingSubUtils.INSTANCE.buyWithTrackProperties(ActivityManagerUtil.getFirstAct(),
                    productId, orderId,
                    callback,
                    currentProductId,
                    purchaseToken, offerId, BillingClient.ProductType.SUBS, trackArguments, basePlanId, purchasePlanType,
                    subscriptionType);
        } catch (Exception e) {
            AppLog.e("membershipPay error, upgrade=" + isUpgrade + ", msg=" + e.getMessage());
            result.success(false);
        }
    }

    /**
     * Replies with an int: 1 for success, 2 for user cancellation, and 0 for everything else. The
     * 0 cases include non-map arguments, an empty productId, a null
     * ActivityManagerUtil.getFirstAct() and any exception. Unlike membershipPay, it also notifies
     * Flutter through singlePut and FlutterHandler and refreshes the PCOS status.
     */
    private void membershipPayNoOrder(Object arguments, MethodChannel.Result result) {
        if (!(arguments instanceof Map)) {
            result.success(0);
            return;
        }
        try {
            // The String-keyed copy is what billing and tracking receive, and the callback adds
            // the order keys to this same map.
            Map<String, Object> params = asObjectMap((Map) arguments);
            String productId = asString(params.get("productId"));
            if (TextUtils.isEmpty(productId)) {
                AppLog.e("membershipPayNoOrder missing productId");
                result.success(0);
                return;
            }

            // Here subscriptionType comes only from the purchaseContext map. Without one, or with
            // an empty value, resolvedOfferType falls back to "MEMBER".
            String subscriptionType = null;
            Object purchaseContextObj = params.get("purchaseContext");
            if (purchaseContextObj instanceof Map) {
                subscriptionType = asString(((Map) purchaseContextObj).get("subscriptionType"));
            }
            final String resolvedOfferType = TextUtils.isEmpty(subscriptionType) ? "MEMBER" : subscriptionType;
            // A non-empty purchaseToken marks an upgrade, which later selects membership type 2
            // instead of 1.
            final boolean isUpgrade = !TextUtils.isEmpty(asString(params.get("purchaseToken")));
            final String trackSubscriptionType = SubscriptionTypeReader.normalizeForTrack(resolvedOfferType);

            Activity activity = ActivityManagerUtil.getFirstAct();
            if (activity == null) {
                result.success(0);
                return;
            }

            GooglePlayBillingResult callback = (success, currency, price, billingResult, outOrderId) -> {
                boolean isCancellation = GooglePlayBillingSubUtils.INSTANCE.isUserCancellation(billingResult);
                AppLog.d("membershipPayNoOrder result: " + success + ", code: " + billingResult.getResponseCode());
                if (success) {
                    // This flow gets no order id from Flutter, so the id reported by billing is
                    // tracked.
                    putPaymentTrackProperties(params, outOrderId, price, currency);
                    PaymentTrackAssembler.trackSubscribed(trackSubscriptionType, PayOrigin.FLUTTER, params);
                    // The singlePut success message goes out only when the caller supplied
                    // fromPage; the membership notice and PCOS refresh run regardless.
                    Object fromPage = params.get(TRACK_FROM_PAGE);
                    if (fromPage != null) {
                        Map<String, Object> singlePutPaySuccess = new HashMap<>();
                        singlePutPaySuccess.put("type", "memberPaymentSuccess");
                        singlePutPaySuccess.put("value", buildMemberPaymentSuccessValue(fromPage, params));
                        FlutterUtils.INSTANCE.invokeMethod("singlePut", singlePutPaySuccess);
                    }
                    Map<String, Object> stringMap = new HashMap<>(1);
                    stringMap.put("value", params);
                    // Membership type is 2 for an upgrade and 1 for a new purchase, with the full
                    // params map wrapped under "value".
                    new FlutterHandler().membership(isUpgrade ? 2 : 1, stringMap);
                    PCOSManager.INSTANCE.queryPCOSProStatus(false);
                } else {
                    if (isCancellation) {
                        PaymentTrackAssembler.track(PaymentTrackAssembler.assemble(trackSubscriptionType,
                                PayOrigin.FLUTTER,
                                params,
                                PaymentTrackAssembler.Outcome.USER_CANCEL));
                    }
                    Object fromPage = params.get(TRACK_FROM_PAGE);
                    if (fromPage != null) {
                        Map<String, Object> singlePutPayError = new HashMap<>();
                        singlePutPayError.put("type", "signUpMemberError");
                        // isCancel is "1" for a user cancellation and "0" for any other failure,
                        // and the entity is sent to Flutter as a JSON string.
                        String cancel = isCancellation ? "1" : "0";
                        singlePutPayError.put("value", new Gson().toJson(new PayErrorEntity(
                                String.valueOf(fromPage), cancel)));
                        FlutterUtils.INSTANCE.invokeMethod("singlePut", singlePutPayError);
                    }
                }
                // For example, a failed purchase that is not a cancellation answers 0, and a
                // cancelled one answers 2.
                result.success(success ? 1 : isCancellation ? 2 : 0);
            };

            PayTargetOffer targetOffer = PayTargetOffer.from(params);
            GooglePlayBillingSubUtils.INSTANCE.buyNoOrderWithTrackProperties(activity,
                    productId,
                    callback,
                    asString(params.get("currentProductId")),
                    asString(params.get("purchaseToken")),
                    targetOffer.getTargetOfferId(),
                    params,
                    targetOffer.getTargetBasePlanId(),
                    targetOffer.getPurchasePlanType(),
                    resolvedOfferType
            );
        } catch (Exception e) {
            AppLog.e("membershipPayNoOrder error: " + e.getMessage());
            result.success(0);
        }
    }

    /**
     * Keeps only digits, commas and dots, and when both appear treats whichever comes last as the
     * decimal point. "€1.234,56" becomes "1234.56", "$1,234.56" becomes "1234.56" and "9,99"
     * becomes "9.99". A single kind of separator is read as thousands when it repeats or is
     * followed by exactly three digits, so "1,234" and "1.234" become "1234". Returns null
     * when nothing is left.
     */
    private static String normalizeAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        // Removes currency symbols, letters and spaces first, so "USD 12.50" becomes "12.50".
        String value = amount.replaceAll("[^0-9,.]", "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        int lastComma = value.lastIndexOf(',');
        int lastDot = value.lastIndexOf('.');
        // When both separators appear, the later one is the decimal point. With the comma last,
        // dots are dropped and the comma becomes a dot; otherwise commas are dropped.
        if (lastComma >= 0 && lastDot >= 0) {
            if (lastComma > lastDot) {
                value = value.replace(".", "").replace(',', '.');
            } else {
                value = value.replace(",", "");
            }
        } else if (lastComma >= 0 || lastDot >= 0) {
            char separator = lastComma >= 0 ? ',' : '.';
            int last = Math.max(lastComma, lastDot);
            // A separator that occurs more than once, or is followed by exactly three digits, is
            // removed. For example "1,234,567" gives "1234567" and "0,123" gives "0123", while
            // "12,5" gives "12.5".
            if (value.indexOf(separator) != last || value.length() - last - 1 == 3) {
                value = value.replace(String.valueOf(separator), "");
            } else {
                value = value.replace(separator, '.');
            }
        }
        return value;
    }

    /**
     * Mutates the caller's map in place and adds only non-empty values. Tracking calls and
     * singlePut values built later from the same map therefore see the order id, normalized amount
     * and currency.
     */
    private static void putPaymentTrackProperties(Map params, String orderId, String amount, String currency) {
        if (params == null) {
            return;
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put(TRACK_ORDER_ID, orderId);
        }
        String normalizedAmount = normalizeAmount(amount);
        if (!TextUtils.isEmpty(normalizedAmount)) {
            params.put(TRACK_ORDER_AMOUNT, normalizedAmount);
        }
        if (!TextUtils.isEmpty(currency)) {
            params.put(TRACK_CURRENCY, currency);
        }
    }

    /**
     * Reports a new membership (type 1) with the event params, then navigates to
     * /app/MainActivity. Only when that navigation reports arrival are the membership start record
     * set and the Flutter my_membership page opened; found, lost and interrupt are ignored.
     */
    @Subcriber
    public void onBronzeSuccessFromH5(BronzeSuccessFromH5Event event) {
        Map<String, Object> stringMap = new HashMap<>(1);
        stringMap.put("value", event.getParams());
        new FlutterHandler().membership(1, stringMap);
        ARouter.getInstance().build("/app/MainActivity")
                .navigation(null, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityManagerUtil.setStartRecord(MembershipUtils.recordMembershipType);
                        FlutterPage.openFlutterPage("my_membership").navigation();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
    }

    /**
     * Only type 2 events do anything: the current membership record tag is cleared before a new
     * start record flagged true is set. Other types are ignored.
     */
    @Subcriber
    public void onMembershipSuccess(MembershipMsg event) {
        if (event.type == 2) { //升级
            ActivityManagerUtil.clearCurrentTag(MembershipUtils.recordMembershipType);
            ActivityManagerUtil.setStartRecord(MembershipUtils.recordMembershipType, true);
        }
    }

    /**
     * Each Flutter method name maps to one handler. preloadAppStoreProducts answers null without
     * doing any work, and getExternalOfferState answers at once from MemData. Stripe sheet and
     * single-purchase calls are delegated with the same result object, and unknown names reach the
     * default branch, which does nothing.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Object arguments = call.arguments;
        switch (call.method) {
            case "membershipPay":
                membershipPay(arguments, result, false);
                break;
            case "membershipUpgrade":
                membershipPay(arguments, result, true);
                break;
            case "membershipPayNoOrder":
                membershipPayNoOrder(arguments, result);
                break;
            case "getAppStorePurchaseInfo":
                getAppStorePurchaseInfo(arguments, result);
                break;
            case "preloadAppStoreProducts":
                result.success(null);
                break;
            case "getStorefrontCountry":
                getStorefrontCountry(result);
                break;
            case "contentStripePaymentSheet":
                ContentStripePaymentSheet.handleMethodCall(arguments, result);
                break;
            case "getExternalOfferState":
                result.success(MemData.externalOfferStateForChannel(false));
                break;
            case "contentSinglePurchase":
                ContentSinglePurchase.handleMethodCall(arguments, result);
                break;
            default:
                break;
        }
    }

    /**
     * Starts a purchase for the request. The flow that GoogleMembershipPurchasePolicy resolves
     * from the order id picks the billing call, and resultCallback handles the outcome for every
     * branch, including the rejected one.
     */
    @Subcriber
    public void onPayRequest(PayRequestEvent requestEvent) {//支付调用支付
        Map<String, Object> extra = requestEvent.getExtra();
        GooglePlayBillingResult resultCallback = (success, currency, price, billingResult,
                                                  orderId) -> {
            AppLog.d("membershipSignUp result: " + success + " ,billingResult, code: " + billingResult.getResponseCode() + " ,msg:" + billingResult.getDebugMessage());
            Map<String, Object> extraEvent = requestEvent.getExtra();
            if (success) {
                // An empty order id from billing falls back to the request's own order id.
                String trackOrderId = TextUtils.isEmpty(orderId) ? requestEvent.getOrderId() : orderId;
                putPaymentTrackProperties(extraEvent, trackOrderId, price, currency);
            }
            // code is added on both success and failure, before the response event is built, so
            // googlePayCallback sees it.
            extraEvent.put("code", String.valueOf(billingResult.getResponseCode()));
            PayResponseEvent responseEvent = new PayResponseEvent(success, requestEvent.isUpgrade(), extraEvent);
            if (requestEvent.googlePayCallback != null) {
                requestEvent.googlePayCallback.payResult(responseEvent);
            }
            if (success) {
                PaymentTrackAssembler.trackSubscribed(
                        SubscriptionTypeReader.normalizeForTrack(requestEvent.getSubscriptionType()),
                        requestEvent.getOrigin(),
                        extraEvent
                );
                // A successful payment from a redemption page also suppresses the membership popup
                // that would otherwise follow.
                if (RedemptionPopupGuard.isRedemptionPayment(requestEvent.getFromPage())) {
                    RedemptionPopupGuard.suppressMembershipPopupAfterRedemption();
                }
                PCOSManager.INSTANCE.queryPCOSProStatus(false);
                // successTrack takes precedence and sends fromPage "basicPopup". Failing that, a
                // non-empty request fromPage is sent. With neither, no memberPaymentSuccess
                // message goes out.
                if (requestEvent.successTrack) {
                    Map<String, Object> singlePutPaySuccess = new HashMap<>();
                    singlePutPaySuccess.put("type", "memberPaymentSuccess");
                    singlePutPaySuccess.put("value", buildMemberPaymentSuccessValue(
                            "basicPopup", extraEvent));
                    FlutterUtils.INSTANCE.invokeMethod("singlePut", singlePutPaySuccess);
                } else if (!TextUtils.isEmpty(requestEvent.getFromPage())){
                    Map<String, Object> singlePutPaySuccess = new HashMap<>();
                    singlePutPaySuccess.put("type", "memberPaymentSuccess");
                    singlePutPaySuccess.put("value", buildMemberPaymentSuccessValue(
                            requestEvent.getFromPage(), extraEvent));
                    FlutterUtils.INSTANCE.invokeMethod("singlePut", singlePutPaySuccess);
                }

                Map<String, Object> stringMap = new HashMap<>(1);
                stringMap.put("value", extraEvent);
                new FlutterHandler().membership(requestEvent.isUpgrade() ? 2 : 1, stringMap);

                // analysis is tracked on its own only for upgrades; for new purchases it is used
                // below, and only when analysisPremium is null.
                String analysis = requestEvent.analysis;
                if (requestEvent.isUpgrade() && analysis != null) {
                    TrackerUtils.trackEvent(analysis);
                }

                String analysisPremium = requestEvent.analysisPremium;
                String analysisLevel = requestEvent.analysisLevel;
                // For a new purchase, analysisPremium wins over analysis. The Tier parameter goes
                // with analysis and with the checkout-complete event, while analysisPremium uses
                // the request's own analysis params.
                if (!requestEvent.isUpgrade()) {
                    Map<String, Object> params = new HashMap<>(1);
                    if (analysisLevel != null)
                        params.put("Tier", analysisLevel);
                    if (analysisPremium != null) {
                        TrackerUtils.trackEvent(analysisPremium, requestEvent.getAnalysisParam());
                    } else if (analysis != null) {
                        TrackerUtils.trackEvent(analysis, params);
                    }
                    TrackerUtils.trackEventWithPush("Membership/Nonmember/Checkout/Complete",
                            params);

                    TrackerUtils.trackEvent("cdd6ef9fd4b96e5fbb941abfe80443aae54bd040cfda11");
                    SingularUtils.getInstance().trackEvent(SingularUtils.MEMBERSHIP_CHECKOUT_COMPLETE);
                }

                // The revenue event mixes sources: af_revenue comes from the request price, while
                // Currency and Value come from billing. product_id is added only when non-empty.
                Map<String, Object> datas = new HashMap<>();
                datas.put("af_order_id", TextUtils.isEmpty(orderId) ?
                        requestEvent.getOrderId() : orderId);
                datas.put("af_revenue", requestEvent.getPrice());
                datas.put("Currency", currency);
                datas.put("Value", price);
                if (!TextUtils.isEmpty(requestEvent.getProductId())) {
                    datas.put("product_id", requestEvent.getProductId());
                }
                TrackerUtils.trackEvent("25496ab322fcfb4ebc4e7976ed5dd18af1c75a1ae0e0cd", datas);
                SingularUtils.getInstance()
                        .trackRevenueEvent(SingularUtils.AF_ORDER_PAIED_REVENUE, requestEvent.getPrice());

                if (!TextUtils.isEmpty(requestEvent.getCycleReportCompleteEvent())) {
                    TrackerUtils.trackEvent(requestEvent.getCycleReportCompleteEvent());
                }
            } else {
                // Only a user cancellation is tracked as USER_CANCEL, but every failure sends a
                // signUpMemberError message.
                boolean isCancellation = GooglePlayBillingSubUtils.INSTANCE.isUserCancellation(billingResult);
                if (isCancellation) {
                    PaymentTrackAssembler.track(PaymentTrackAssembler.assemble(
                            SubscriptionTypeReader.normalizeForTrack(requestEvent.getSubscriptionType()),
                            requestEvent.getOrigin(),
                            requestEvent.getExtra(),
                            PaymentTrackAssembler.Outcome.USER_CANCEL));
                }
                PayErrorEntity errorEntity = new PayErrorEntity(requestEvent.getFromPage(),
                        isCancellation ? "1" : "0");
                Map<String, Object> singlePutPayError = new HashMap<>();
                singlePutPayError.put("type", "signUpMemberError");
                singlePutPayError.put("value", new Gson().toJson(errorEntity));
                // Emitting through Flowable.just(1) observed on AndroidSchedulers.mainThread()
                // posts the singlePut error message from the main thread, whatever thread the
                // billing callback runs on.
                Flowable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                FlutterUtils.INSTANCE.invokeMethod("singlePut", singlePutPayError);
                            }
                        });
            }
        };
        String orderId = requestEvent.getOrderId();
        // NO_ORDER is honoured only for subscriptions (productType 0). A NO_ORDER request for
        // another product type, or any flow other than NO_ORDER and LEGACY_ORDER, falls to the
        // final rejection branch.
        GoogleMembershipPurchaseFlow flow = GoogleMembershipPurchasePolicy.INSTANCE.resolveFlow(orderId);
        if (flow == GoogleMembershipPurchaseFlow.NO_ORDER && requestEvent.getProductType() == 0) {
            String subscriptionType = requestEvent.getSubscriptionType();
            // An empty subscription type falls back to "MEMBER", matching membershipPayNoOrder.
            final String resolvedOfferType = TextUtils.isEmpty(subscriptionType) ? "MEMBER" : subscriptionType;
            GooglePlayBillingSubUtils.INSTANCE.buyNoOrderWithTrackProperties(ActivityManagerUtil.getFirstAct(),
                    requestEvent.getProductId(),
                    resultCallback,
                    requestEvent.getCurrentProductId(), requestEvent.getPurchaseToken(),
                    requestEvent.resolveTargetOfferId(),
                    extra,
                    requestEvent.resolveTargetBasePlanId(), requestEvent.purchasePlanType,
                    resolvedOfferType);
        } else if (flow == GoogleMembershipPurchaseFlow.LEGACY_ORDER) {
            // productType 0 buys a subscription and any other value buys an in-app product.
            GooglePlayBillingSubUtils.INSTANCE.buyWithTrackProperties(ActivityManagerUtil.getFirstAct(),
                    requestEvent.getProductId(),
                    requestEvent.getOrderId(),
                    resultCallback,
                    requestEvent.getCurrentProductId(), requestEvent.getPurchaseToken(),
                    requestEvent.resolveTargetOfferId(),
                    requestEvent.getProductType() == 0 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP,
                    extra,
                    requestEvent.resolveTargetBasePlanId(), requestEvent.purchasePlanType,
                    requestEvent.getSubscriptionType());
        } else {
            AppLog.e("membership payment rejected malformed orderId");
            // The rejection goes through the normal failure path with DEVELOPER_ERROR and empty
            // currency and price. googlePayCallback gets a failed response, and Flutter gets a
            // signUpMemberError message.
            resultCallback.result(false, "", "", BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR)
                    .setDebugMessage("Invalid membership order")
                    .build(), null);
        }
    }

    /**
     * Gson serializes this as the signUpMemberError value, with fromPage and isCancel ("1" or "0")
     * fields.
     */
    public class PayErrorEntity {
        public String fromPage;
        public String isCancel;

        public PayErrorEntity(String fromPage, String isCancel) {
            this.fromPage = fromPage;
            this.isCancel = isCancel;
        }
    }
}
