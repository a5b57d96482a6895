/*
 * Describes one purchase request and the route back for its result. Product, order, plan, offer
 * and analytics values arrive through constructors, setters or public fields; free-form values go
 * into a private extra map. The resolve methods pick between plain and target plan or offer ids,
 * and the optional GooglePayCallback lets the handler hand a PayResponseEvent straight back to the
 * requester.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayRequestEvent {

    private static final String KEY_PURCHASE_CONTEXT = "purchaseContext";
    public static final String KEY_SUBSCRIPTION_TYPE = "subscriptionType";

    private String orderId, productId, popupID, subscriptionType;
    public String price, targetOfferId, targetBasePlanId, basePlanId, offerId, analysis, analysisPremium, analysisLevel;
    private String fromPage;
    private Map<String, Object> analysisParam;
    public String purchasePlanType;
    //当前用户购买的产品
    private String currentProductId;
    private String payType;
    private String purchaseToken;

    /**
     * Final and created empty, so put and putExtra always have a map to write into.
     */
    private final Map<String, Object> extra = new HashMap<>(0);

    private int productType = 0;

    /**
     * Defaults to NATIVE; setOrigin may store null, which getOrigin reports as NATIVE.
     */
    private PayOrigin origin = PayOrigin.NATIVE;

    public boolean successTrack;

    public PayRequestEvent() {
    }

    public PayRequestEvent(String orderId, String productId) {
        this.orderId = orderId;
        this.productId = productId;
    }

    /**
     * Returns a when it is non-null and non-empty, else b, even if b is also empty. Example: ("",
     * "p1") gives "p1"; (null, null) gives null.
     */
    private static String firstNotEmpty(String a, String b) {
        if (a != null && !a.isEmpty()) {
            return a;
        }
        return b;
    }

    /**
     * Reads the subscriptionType entry inside the purchaseContext map as trimmed text. A null map,
     * a context that is not a Map, a missing or blank value, or any thrown error all give null;
     * other value types go through String.valueOf, so 3 becomes "3".
     */
    public static String readSubscriptionType(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        try {
            Object ctxObj = map.get(KEY_PURCHASE_CONTEXT);
            if (!(ctxObj instanceof Map)) {
                return null;
            }
            Object val = ((Map<?, ?>) ctxObj).get(KEY_SUBSCRIPTION_TYPE);
            if (val == null) {
                return null;
            }
            String s = String.valueOf(val).trim();
            return s.isEmpty() ? null : s;
        } catch (Throwable ignored) {
            return null;
        }
    }

    public Map<String, Object> getAnalysisParam() {
        return analysisParam;
    }

    public String getAnalysisPremium() {
        return analysisPremium;
    }

    public String getCurrentProductId() {
        return currentProductId;
    }

    private String cycleReportCompleteEvent;

    public String getCycleReportCompleteEvent() {
        return cycleReportCompleteEvent;
    }

    /**
     * Returns a fresh HashMap each call, so edits to it do not reach the stored extras.
     */
    public Map<String, Object> getExtra() {
        return new HashMap<>(extra);
    }

    public String getFromPage() {
        return fromPage;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayOrigin getOrigin() {
        return origin == null ? PayOrigin.NATIVE : origin;
    }

    public String getPopupID() {
        return popupID;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * True only when payType equals "1"; null or any other text gives false.
     */
    public boolean isUpgrade() {
        return TextUtils.equals(payType, "1");
    }

    /**
     * Prefers basePlanId and falls back to targetBasePlanId when it is null or empty.
     */
    public String resolveTargetBasePlanId() {
        return firstNotEmpty(basePlanId, targetBasePlanId);
    }

    public String resolveTargetOfferId() {
        return firstNotEmpty(offerId, targetOfferId);
    }

    public void put(String key, Object value) {
        extra.put(key, value);
    }

    /**
     * Copies every entry in, replacing values under keys already present; a null map throws
     * NullPointerException.
     */
    public void putExtra(Map<String, Object> map) {
        extra.putAll(map);
    }

    public void setAnalysisPremium(String analysisPremium) {
        this.analysisPremium = analysisPremium;
    }

    public void setCycleReportCompleteEvent(String cycleReportCompleteEvent) {
        this.cycleReportCompleteEvent = cycleReportCompleteEvent;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setOrigin(PayOrigin origin) {
        this.origin = origin;
    }

    public void setPopupID(String popupID) {
        this.popupID = popupID;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    //////////////////////////////////////////////////////////////////////[ Callback ]//////////////////////////////////////////////////////////////

    public interface GooglePayCallback {
        void payResult(PayResponseEvent event);
    }

    public GooglePayCallback googlePayCallback;
}
