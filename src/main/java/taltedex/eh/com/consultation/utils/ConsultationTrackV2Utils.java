/*
 * Builds analytics payloads for the VirtualConsultation scenario and sends them through
 * TrackerUtilsV2. Page views go through trackView, which merges a module-level viewed map with
 * optional extras, or through trackPageView, which merges a page-level base map with required
 * properties; both send "page_viewed" with "ActionEvent". Clicks go through trackClick, pairing a
 * CommonEventProperty from clickProperty with a parameter map for trackEventByAction. Optional
 * strings pass through putIfNotEmpty, so null or blank values leave their key out, and some
 * builders turn an empty map into null.
 */
package taltedex.eh.com.consultation.utils;

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.payment.utils.ConsultationPurchaseTrackV2;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import taltedex.eh.com.utillibrary.log.AppLog;

public final class ConsultationTrackV2Utils {

    /**
     * Values callers can pass as clickResult to trackRequestConsultationClick, where they are
     * stored under click_result.
     */
    public static final String CLICK_RESULT_PROCEED        = "proceed";
    public static final String CLICK_RESULT_DOCTOR_UNAVAILABLE = "doctor_unavailable";
    public static final String CLICK_RESULT_NEED_TYPE      = "need_type";
    public static final String CLICK_RESULT_NEED_ACCOUNT   = "need_account";
    public static final String CLICK_RESULT_CHAT_UNAVAILABLE = "chat_unavailable";

    private ConsultationTrackV2Utils() {
    }

    /**
     * Delegates to ConsultationPurchaseTrackV2 so this class and purchase tracking map a type code
     * the same way.
     */
    public static String consultTypeOf(int msgCustomerService) {
        return ConsultationPurchaseTrackV2.consultTypeOf(msgCustomerService);
    }

    /**
     * Used both to parse slot dates in daysBetween and to format today's date in todayDateString,
     * so both strings share one shape.
     */
    private static final String SLOT_DATE_PATTERN = "yyyy-MM-dd";

    public static void trackProviderListPageViewed(String categoryName) {
        // Only the category is added; with a null or blank category no extra properties are
        // merged.
        trackView(fertilityProviderViewedProperty(), categoryDoctorProperties(categoryName, null));
    }

    public static void trackProviderListItemClick() {
        // The no-argument overloads pass nulls, which makes categoryDoctorProperties return null
        // so the click carries no parameter map.
        trackProviderListItemClick(null, null);
    }

    public static void trackProviderListItemClick(String categoryName, String doctorId) {
        trackClick("item_button_clicked", fertilityProviderClickProperty(),
                categoryDoctorProperties(categoryName, doctorId));
    }

    public static void trackChooseProviderPageViewed() {
        trackView(providerTypeViewedProperty(), null);
    }

    public static void trackProviderTypeItemClick() {
        trackProviderTypeItemClick(null);
    }

    public static void trackProviderTypeItemClick(String providerType) {
        trackProviderTypeItemClick(providerType, null);
    }

    public static void trackProviderTypeItemClick(String providerType, String categoryName) {
        // providerType is sent as the configId of the event property, while the category goes into
        // the parameter map.
        trackClick("item_button_clicked", providerTypeClickProperty(providerType),
                categoryDoctorProperties(categoryName, null));
    }

    public static void trackRequestConsultationCtaClick() {
        trackRequestConsultationCtaClick(null, null);
    }

    public static void trackRequestConsultationCtaClick(String categoryName, String doctorId) {
        trackClick("cta_button_clicked", whatToExpectCtaProperty(),
                categoryDoctorProperties(categoryName, doctorId));
    }

    public static void trackRequestConsultationPageViewed(String categoryName, String doctorId) {
        trackView(whatToExpectViewedProperty(), categoryDoctorProperties(categoryName, doctorId));
    }

    /**
     * Uses trackEventPV rather than the page_viewed path below, with the Data Sharing page name; a
     * blank entrySource leaves extras as an empty map rather than null. Any Throwable from
     * tracking is logged and swallowed, so callers never see it.
     */
    public static void trackDataSharingPageViewed(String entrySource) {
        try {
            Map<String, Object> extras = new HashMap<>();
            putIfNotEmpty(extras, "entry_source", entrySource);
            TrackerUtilsV2.INSTANCE.trackEventPV(
                    "page_viewed",
                    null,
                    null,
                    null,
                    null,
                    extras,
                    "VirtualConsultation",
                    "Data Sharing");
        } catch (Throwable e) {
            AppLog.e("[T-317] Data Sharing page_viewed 埋点异常：" + e);
        }
    }

    public static void trackConsultationTypeClick(String consultType, String doctorId, String categoryName) {
        trackClick("type_selection_clicked", consultationTypeClickProperty(),
                consultationProperties(consultType, doctorId, categoryName));
    }

    public static void trackConsultationPurchaseClick() {
        trackConsultationPurchaseClick(null, null);
    }

    /**
     * Builds its params with purchaseClickParams, which applies the same blank-skipping and
     * null-for-empty rules as categoryDoctorProperties.
     */
    public static void trackConsultationPurchaseClick(String categoryName, String doctorId) {
        trackClick("consultation_purchase_button_clicked", purchaseButtonClickProperty(),
                purchaseClickParams(categoryName, doctorId));
    }

    public static void trackConsultationPaymentPageViewed(String categoryName, String doctorId) {
        trackView(paymentPopupViewedProperty(), categoryDoctorProperties(categoryName, doctorId));
    }

    /**
     * is_free_consultation is always present, even when both string values are blank.
     */
    public static void trackProviderDetailPageViewed(String categoryName, String doctorId,
                                                     boolean isFreeConsultation) {
        trackPageView("ProviderDetailPage",
                providerDetailProperties(categoryName, doctorId, isFreeConsultation));
    }

    public static void trackRequestConsultationClick(String clickResult, String consultType,
                                                     String doctorId, String categoryName) {
        trackClick("cta_button_clicked", requestConsultationCtaProperty(),
                requestConsultationProperties(clickResult, consultType, doctorId, categoryName));
    }

    public static void trackBookAppointmentPageViewed(boolean hasAvailableSlot, String consultType,
                                                      String doctorId, String categoryName) {
        trackPageView("BookAppointmentPage",
                bookAppointmentViewedProperties(hasAvailableSlot, consultType, doctorId, categoryName));
    }

    /**
     * Today's date is computed at call time, so days_ahead depends on when the click happens.
     */
    public static void trackBookClick(String slotDate, String consultType, String doctorId) {
        trackClick("element_clicked", bookAppointmentClickProperty(),
                bookClickParams(slotDate, todayDateString(), consultType, doctorId));
    }

    private static void trackPageView(String pageName, Map<String, Object> properties) {
        // Base keys are put first and properties are merged over them; properties must not be
        // null, which holds for the two builders feeding this method since neither returns null.
        Map<String, Object> params = pageViewBaseProperties(pageName);
        params.putAll(properties);
        TrackerUtilsV2.INSTANCE.track("page_viewed", params, "ActionEvent", null);
    }

    private static void trackView(Map<String, Object> primaryProperties,
                                  Map<String, Object> extraProperties) {
        // Copies the primary map, which is freshly built per call, then merges extras;
        // extraProperties may be null because categoryDoctorProperties returns null when empty.
        Map<String, Object> properties = new HashMap<>(primaryProperties);
        if (extraProperties != null) {
            properties.putAll(extraProperties);
        }
        TrackerUtilsV2.INSTANCE.track("page_viewed", properties, "ActionEvent", null);
    }

    private static void trackClick(String actionType, CommonEventProperty commonEventProperty,
                                   Map<String, Object> listPropertyParams) {
        // listPropertyParams may be null when no optional values were supplied.
        TrackerUtilsV2.INSTANCE.trackEventByAction(actionType, commonEventProperty, listPropertyParams);
    }

    static CommonEventProperty fertilityProviderClickProperty() {
        return clickProperty("FertilityCoachPage", "Provider List",
                "Item Button");
    }

    static Map<String, Object> fertilityProviderViewedProperty() {
        return viewedProperty("FertilityCoachPage", "Provider List");
    }

    static CommonEventProperty providerTypeClickProperty(String providerType) {
        return clickProperty("ChooseProviderPage", "Provider Type List",
                "Item Button", providerType);
    }

    static Map<String, Object> providerTypeViewedProperty() {
        return viewedProperty("ChooseProviderPage", "Provider Type List");
    }

    static CommonEventProperty whatToExpectCtaProperty() {
        return clickProperty("ChooseProviderPage", "What to Expect Module",
                "CTA Button");
    }

    static Map<String, Object> whatToExpectViewedProperty() {
        return viewedProperty("ChooseProviderPage", "What to Expect Module");
    }

    static Map<String, Object> paymentPopupViewedProperty() {
        return viewedProperty("RequestConsultationPage", "Payment Confirmation Popup");
    }

    static CommonEventProperty purchaseButtonClickProperty() {
        return clickProperty("RequestConsultationPage", "Payment Confirmation Popup",
                "Consultation Purchase Button");
    }

    /**
     * Example: ("  Fertility ", "") gives {category_name=Fertility}; (null, "  ") gives null
     * instead of an empty map.
     */
    static Map<String, Object> categoryDoctorProperties(String categoryName, String doctorId) {
        Map<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "category_name", categoryName);
        putIfNotEmpty(params, "doctor_id", doctorId);
        return emptyToNull(params);
    }

    static Map<String, Object> purchaseClickParams(String categoryName, String doctorId) {
        Map<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "category_name", categoryName);
        putIfNotEmpty(params, "doctor_id", doctorId);
        return emptyToNull(params);
    }

    /**
     * Callers receive null rather than an empty map, which trackView skips and trackEventByAction
     * receives as null.
     */
    private static Map<String, Object> emptyToNull(Map<String, Object> params) {
        return params.isEmpty() ? null : params;
    }

    static Map<String, Object> requestConsultationProperties(String clickResult, String consultType,
                                                             String doctorId, String categoryName) {
        // consultationProperties always returns a non-null map, so click_result can be added
        // directly.
        Map<String, Object> params = consultationProperties(consultType, doctorId, categoryName);
        putIfNotEmpty(params, "click_result", clickResult);
        return params;
    }

    static CommonEventProperty requestConsultationCtaProperty() {
        return clickProperty("ProviderDetailPage",
                "Request Consultation", "CTA Button");
    }

    static Map<String, Object> bookAppointmentViewedProperties(boolean hasAvailableSlot,
                                                               String consultType, String doctorId,
                                                               String categoryName) {
        Map<String, Object> params = consultationProperties(consultType, doctorId, categoryName);
        // Stored as a Boolean, not a string, and always present.
        params.put("has_available_slot", hasAvailableSlot);
        return params;
    }

    static CommonEventProperty bookAppointmentClickProperty() {
        return clickProperty("BookAppointmentPage", "Time Slot",
                "Book Button");
    }

    static Map<String, Object> bookClickParams(String slotDate, String todayDate,
                                               String consultType, String doctorId) {
        Map<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "slot_date", slotDate);
        // Computed from today and the slot date; if either is missing or unparseable no days_ahead
        // key is written. Example: a slot three days after today gives 3, a slot earlier than
        // today gives a negative number.
        Integer daysAhead = daysBetween(todayDate, slotDate);
        if (daysAhead != null) {
            params.put("days_ahead", daysAhead);
        }
        putIfNotEmpty(params, "consult_type", consultType);
        putIfNotEmpty(params, "doctor_id", doctorId);
        return params;
    }

    private static CommonEventProperty clickProperty(String pageName, String moduleName,
                                                     String elementName) {
        // The three-argument form sends a null configId.
        return clickProperty(pageName, moduleName, elementName, null);
    }

    private static CommonEventProperty clickProperty(String pageName, String moduleName,
                                                     String elementName, String configId) {
        // Every click property carries the VirtualConsultation scenario and is marked as a click
        // before build.
        return CommonEventProperty.builder()
                .scenarioName("VirtualConsultation")
                .pageName(pageName)
                .moduleName(moduleName)
                .elementName(elementName)
                .configId(configId)
                .isClick()
                .build();
    }

    /**
     * Unlike pageViewBaseProperties this includes module_name; both set action_type to Viewed for
     * page_viewed events.
     */
    private static Map<String, Object> viewedProperty(String pageName, String moduleName) {
        Map<String, Object> params = new HashMap<>();
        params.put("scenario_name", "VirtualConsultation");
        params.put("page_name", pageName);
        params.put("module_name", moduleName);
        params.put("action_type", "Viewed");
        return params;
    }


    /**
     * Used by trackPageView; it has no module_name, so page-level views are identified by page
     * name alone.
     */
    static Map<String, Object> pageViewBaseProperties(String pageName) {
        Map<String, Object> params = new HashMap<>();
        params.put("scenario_name", "VirtualConsultation");
        params.put("page_name", pageName);
        params.put("action_type", "Viewed");
        return params;
    }

    static Map<String, Object> providerDetailProperties(String categoryName, String doctorId,
                                                        boolean isFreeConsultation) {
        Map<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "category_name", categoryName);
        putIfNotEmpty(params, "doctor_id", doctorId);
        params.put("is_free_consultation", isFreeConsultation);
        return params;
    }

    /**
     * Always returns a mutable, non-null map, even when empty, so callers can add more keys.
     */
    static Map<String, Object> consultationProperties(String consultType, String doctorId,
                                                      String categoryName) {
        Map<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "consult_type", consultType);
        putIfNotEmpty(params, "doctor_id", doctorId);
        putIfNotEmpty(params, "category_name", categoryName);
        return params;
    }

    static CommonEventProperty consultationTypeClickProperty() {
        return clickProperty("ProviderDetailPage",
                "Consultation Type", "Type Selection");
    }

    /**
     * Example: "  42 " is stored as "42"; null, "" and "   " leave the map unchanged, so a key
     * never holds a blank value.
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

    static Integer daysBetween(String todayDate, String slotDate) {
        if (todayDate == null || slotDate == null) {
            return null;
        }
        // UTC makes each parsed date an exact midnight with no daylight-saving shifts, so the
        // difference is a whole number of days; non-lenient parsing rejects impossible values such
        // as month 13 instead of rolling them over.
        SimpleDateFormat format = new SimpleDateFormat(SLOT_DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            // parse(String) reads from the start and ignores trailing text after a valid date; a
            // string that does not start with one throws ParseException, which yields null.
            Date start = format.parse(todayDate.trim());
            Date end = format.parse(slotDate.trim());
            if (start == null || end == null) {
                return null;
            }
            long diffMillis = end.getTime() - start.getTime();
            // Example: an end one day before the start gives -86400000 ms, which converts to -1.
            return (int) TimeUnit.MILLISECONDS.toDays(diffMillis);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String todayDateString() {
        // Formats the current moment in the device's default time zone, while daysBetween reads
        // both strings as UTC midnights; only the calendar date text is compared.
        SimpleDateFormat format = new SimpleDateFormat(SLOT_DATE_PATTERN, Locale.US);
        return format.format(new Date());
    }
}
