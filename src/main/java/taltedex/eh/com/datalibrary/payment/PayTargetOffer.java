/*
 * Turns a loosely typed parameter map into an immutable triple of target offer id, target base
 * plan id and purchase plan type, then writes that triple onto a PayRequestEvent. from() reads
 * each key through read(), which trims values, treats blank text or the text "null" as absent and
 * turns any exception into null. For the offer and base plan ids the legacy keys win over the
 * target keys. When nothing usable is found, or anything throws, the shared NONE instance comes
 * back. applyTo() clears the event's legacy offerId/basePlanId before setting the target fields.
 */
package taltedex.eh.com.datalibrary.payment;

import java.util.Locale;
import java.util.Map;

import taltedex.eh.com.datalibrary.eventBusMsg.PayRequestEvent;

/** 支付请求的目标订单维度。 */
public final class PayTargetOffer {
    /**
     * All-null sentinel: hasTarget() is false and describe() gives "no_target(legacy)"; from()
     * returns this same instance instead of building an empty one.
     */
    public static final PayTargetOffer NONE = new PayTargetOffer(null, null, null);

    public static final String KEY_TARGET_OFFER_ID = "targetOfferId";
    public static final String KEY_TARGET_BASE_PLAN_ID = "targetBasePlanId";
    public static final String KEY_PURCHASE_PLAN_TYPE = "purchasePlanType";
    /**
     * Legacy keys are checked first, so {offerId: "a", targetOfferId: "b"} yields targetOfferId
     * "a"; the target key is used only when the legacy value is absent after normalizing.
     */
    public static final String KEY_LEGACY_OFFER_ID = "offerId";
    public static final String KEY_LEGACY_BASE_PLAN_ID = "basePlanId";

    /**
     * Keys are matched by exact string lookup; the map's key and value types are unchecked, and
     * any value is turned into text through its toString().
     */
    public static PayTargetOffer from(final Map<?, ?> params) {
        try {
            if (params == null || params.isEmpty()) return NONE;
            final String targetOfferId = firstNotEmpty(read(params, KEY_LEGACY_OFFER_ID), read(params, KEY_TARGET_OFFER_ID));
            final String targetBasePlanId = firstNotEmpty(read(params, KEY_LEGACY_BASE_PLAN_ID), read(params, KEY_TARGET_BASE_PLAN_ID));
            final String purchasePlanType = read(params, KEY_PURCHASE_PLAN_TYPE);
            // No field found at all maps to NONE, so callers never get a distinct empty instance.
            if (targetOfferId == null && targetBasePlanId == null && purchasePlanType == null) return NONE;
            return new PayTargetOffer(targetOfferId, targetBasePlanId, purchasePlanType);
        } catch (Throwable ignored) {
            // 目标订单解析失败时返回空
            return NONE;
        }
    }

    /**
     * Example: "  NULL " becomes null, " p1 " becomes "p1", and an Integer 5 becomes "5".
     */
    private static String normalize(final Object value) {
        if (value == null) return null;
        final String text = value.toString().trim();
        if (text.isEmpty() || "null".equalsIgnoreCase(text)) return null;
        return text;
    }

    /**
     * Only null counts as empty here; blank strings never reach this point because normalize() has
     * already turned them into null.
     */
    private static String firstNotEmpty(final String a, final String b) {
        return a != null ? a : b;
    }

    /**
     * Any exception from the map's get(), such as a map that rejects the key type, is read as a
     * missing value rather than stopping the parse.
     */
    private static String read(final Map<?, ?> params, final String key) {
        try {
            return normalize(params.get(key));
        } catch (Throwable ignored) {
            // 读取失败按 null 处理
            return null;
        }
    }

    private final String targetOfferId;
    private final String targetBasePlanId;
    private final String purchasePlanType;

    private PayTargetOffer(final String targetOfferId, final String targetBasePlanId,
            final String purchasePlanType) {
        this.targetOfferId = targetOfferId;
        this.targetBasePlanId = targetBasePlanId;
        this.purchasePlanType = purchasePlanType;
    }

    /**
     * Overwrites all five fields unconditionally, so null targets also overwrite what the event
     * held; applying NONE clears both the legacy and the target fields.
     */
    public void applyTo(final PayRequestEvent event) {
        if (event == null) return;
        event.offerId = null;
        event.basePlanId = null;
        event.targetOfferId = targetOfferId;
        event.targetBasePlanId = targetBasePlanId;
        event.purchasePlanType = purchasePlanType;
    }

    public String describe() {
        // Once any one field is set, all three are printed, and missing ones show as "null"
        // through String.format.
        if (!hasTarget()) return "no_target(legacy)";
        return String.format(Locale.US, "targetOfferId=%s, targetBasePlanId=%s, purchasePlanType=%s",
                targetOfferId, targetBasePlanId, purchasePlanType);
    }

    public String getTargetOfferId() { return targetOfferId; }

    public String getTargetBasePlanId() { return targetBasePlanId; }

    public String getPurchasePlanType() { return purchasePlanType; }

    /**
     * True if at least one of the three fields survived normalizing.
     */
    public boolean hasTarget() {
        return targetOfferId != null || targetBasePlanId != null || purchasePlanType != null;
    }
}
