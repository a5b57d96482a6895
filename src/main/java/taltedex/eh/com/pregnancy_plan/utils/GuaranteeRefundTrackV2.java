package taltedex.eh.com.pregnancy_plan.utils;

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Warranty Refunds — TrackingV2 event mappings: two page_viewed events, two element_clicked
 * events and one business event (refund_request_result).
 */
public final class GuaranteeRefundTrackV2 {

    /**
     * Entry-source values for trackRefundFormViewed; PregnancyRouterImpl passes ENTRY_H5_BRIDGE
     * when it opens the refund form.
     */
    public static final String ENTRY_H5_BRIDGE = "h5_bridge";
    public static final String ENTRY_GUARANTEE_HOME = "guarantee_home";
    public static final String ENTRY_TRY_AGAIN = "try_again";

    public static final String SUBMIT_RESULT_SUCCESS = "success";
    public static final String SUBMIT_RESULT_FAILED = "failed";

    public static final String REFUND_STATUS_APPROVED = "approved";
    public static final String REFUND_STATUS_PROCESSING = "processing";
    public static final String REFUND_STATUS_REJECTED = "rejected";

    /**
     * {@code error_code} value reported when the submit result code is {@code -1}.
     * Any other non-zero code is reported as its numeric string.
     */
    public static final String ERROR_CODE_NETWORK = "NETWORK_ERROR";

    /**
     * Holds only static members, so it is never instantiated.
     */
    private GuaranteeRefundTrackV2() {
    }

    // --- pure translators: property/parameter composition ---

    /** Refund form page page_viewed — scenario "Guarantee", page "Guarantee Refund Page". */
    static CommonEventProperty refundFormPageProperty() {
        return CommonEventProperty.builder()
                .scenarioName("Guarantee")
                .pageName("Guarantee Refund Page")
                .isPV()
                .build();
    }

    /**
     * Returns an empty map when entrySource is null or blank. Otherwise the value is sent trimmed,
     * so " try_again " is sent as "try_again".
     */
    static Map entrySourceParams(String entrySource) {
        Map<String, Object> params = new HashMap<>();
        // h5_bridge vs guarantee_home vs try_again — distinguishes how the form page was reached.
        putIfNotEmpty(params, "entry_source", entrySource);
        return params;
    }

    /** Refund status page page_viewed — scenario "Guarantee", page "Guarantee Refund Result Page". */
    static CommonEventProperty refundResultPageProperty() {
        return CommonEventProperty.builder()
                .scenarioName("Guarantee")
                .pageName("Guarantee Refund Result Page")
                .isPV()
                .build();
    }

    /**
     * Status parameters for the refund status page.
     * refund_status: approved / processing / rejected (1 = approved, 2 = rejected, 3 = processing).
     * is_just_submitted: the given flag.
     *
     * @return null for any status outside 1–3.
     */
    static Map refundResultParams(int status, boolean isJustSubmitFlow) {
        String refundStatus = refundStatusValue(status);
        // An unmapped status returns null instead of a map without refund_status. The caller then
        // skips the event entirely.
        if (refundStatus == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("refund_status", refundStatus);
        params.put("is_just_submitted", isJustSubmitFlow);
        return params;
    }

    /** @return null for any status outside 1–3. */
    static String refundStatusValue(int status) {
        // The numeric codes do not follow the declaration order of the constants: 2 is rejected
        // and 3 is processing.
        switch (status) {
            case 1:
                return REFUND_STATUS_APPROVED;
            case 2:
                return REFUND_STATUS_REJECTED;
            case 3:
                return REFUND_STATUS_PROCESSING;
            default:
                return null;
        }
    }

    /** Shared context parameters of the refund form. */
    private static Map<String, Object> formValues(String productType,
                                                  String purchasedFrom,
                                                  List<String> orderIds) {
        // Each call builds a new mutable map, so callers can add their own keys without affecting
        // any other event.
        Map<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "product_type", productType);
        putIfNotEmpty(params, "purchased_from", purchasedFrom);
        // Only the number of non-blank order IDs is sent, not the IDs themselves.
        params.put("order_id_count", countNonBlankEntries(orderIds));
        return params;
    }

    static CommonEventProperty submitButtonProperty() {
        return CommonEventProperty.builder()
                .scenarioName("Guarantee")
                .pageName("Guarantee Refund Page")
                .moduleName("Refund Form")
                .elementName("Submit Button")
                .isClick()
                .build();
    }

    /** Submit-button parameters: {@link #formValues} plus is_terms_checked. */
    static Map submitClickParams(String productType,
                                 String purchasedFrom,
                                 List<String> orderIds,
                                 boolean isTermsChecked) {
        Map<String, Object> params = formValues(productType, purchasedFrom, orderIds);
        params.put("is_terms_checked", isTermsChecked);
        return params;
    }

    /**
     * Sets no isPV or isClick because it is the property for the business event, not for a page
     * view or click.
     */
    static CommonEventProperty refundFormModuleProperty() {
        return CommonEventProperty.builder()
                .scenarioName("Guarantee")
                .pageName("Guarantee Refund Page")
                .moduleName("Refund Form")
                .build();
    }

    /**
     * Submit-result parameters, built from the result code {@code retCode} (0 = success).
     *
     * <p>error_code: {@link #ERROR_CODE_NETWORK} when {@code retCode == -1}, otherwise the
     * numeric code as a string.
     */
    static Map submitResultParams(int retCode, String productType,
                                  String purchasedFrom, List<String> orderIds) {
        Map<String, Object> params = formValues(productType, purchasedFrom, orderIds);
        // error_code is present only on failure. For example, 500 gives "500" and -1 gives
        // "NETWORK_ERROR". The form context keys are sent in both cases.
        if (retCode == 0) {
            params.put("submit_result", SUBMIT_RESULT_SUCCESS);
        } else {
            params.put("submit_result", SUBMIT_RESULT_FAILED);
            params.put("error_code", retCode == -1 ? ERROR_CODE_NETWORK : String.valueOf(retCode));
        }
        return params;
    }

    static CommonEventProperty tryAgainButtonProperty() {
        return CommonEventProperty.builder()
                .scenarioName("Guarantee")
                .pageName("Guarantee Refund Result Page")
                .moduleName("Refund Result")
                .elementName("Try Again Button")
                .isClick()
                .build();
    }

    static Map tryAgainParams() {
        Map<String, Object> params = new HashMap<>();
        // The try-again click is always reported with the rejected status.
        params.put("refund_status", REFUND_STATUS_REJECTED);
        return params;
    }

    /**
     * Null, empty and whitespace-only values leave the key out rather than sending an empty
     * string. Kept values are trimmed.
     */
    private static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (value == null) {
            return;
        }
        String trimmed = value.trim();
        if (!trimmed.isEmpty()) {
            params.put(key, trimmed);
        }
    }

    /**
     * Null entries and whitespace-only entries are skipped, and a null list counts as 0. For
     * example, ["A1", " ", null, "B2"] gives 2.
     */
    static int countNonBlankEntries(List<String> entries) {
        if (entries == null) {
            return 0;
        }
        int count = 0;
        for (String entry : entries) {
            if (entry == null) {
                continue;
            }
            if (!entry.trim().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    // --- thin emitters: fixed property composition + TrackerUtilsV2 dispatch ---

    /** Refund form page_viewed. */
    public static void trackRefundFormViewed(String entrySource) {
        TrackerUtilsV2.INSTANCE.trackEventByAction(
                "page_viewed",
                refundFormPageProperty(),
                entrySourceParams(entrySource));
    }

    /** Refund status page page_viewed; no-op for unmapped statuses. */
    public static void trackRefundResultViewed(int status, boolean isJustSubmitFlow) {
        // A null params map means the status was outside 1–3, so no page_viewed is sent for it.
        Map params = refundResultParams(status, isJustSubmitFlow);
        if (params == null) {
            return;
        }
        TrackerUtilsV2.INSTANCE.trackEventByAction(
                "page_viewed",
                refundResultPageProperty(),
                params);
    }

    /** Submit button element_clicked. */
    public static void trackSubmitClicked(String productType,
                                          String purchasedFrom,
                                          List<String> orderIds,
                                          boolean isTermsChecked) {
        TrackerUtilsV2.INSTANCE.trackEventByAction(
                "element_clicked",
                submitButtonProperty(),
                submitClickParams(productType, purchasedFrom, orderIds, isTermsChecked));
    }

    /** refund_request_result — result of a submit request (success or failure). */
    public static void trackSubmitResult(int retCode,
                                         String productType,
                                         String purchasedFrom,
                                         List<String> orderIds) {
        // Sent through trackEventByBusiness rather than trackEventByAction, with the module-level
        // property that has no element name.
        TrackerUtilsV2.INSTANCE.trackEventByBusiness(
                "refund_request_result",
                refundFormModuleProperty(),
                submitResultParams(retCode, productType, purchasedFrom, orderIds));
    }

    /** Try-again button element_clicked on the refund status page. */
    public static void trackTryAgainClicked() {
        TrackerUtilsV2.INSTANCE.trackEventByAction(
                "element_clicked",
                tryAgainButtonProperty(),
                tryAgainParams());
    }
}
