/*
 * Keeps one process-wide storefront country code and a lookup-state label in volatile static
 * fields, and copies them into order request parameters. update() trims the code and puts it in
 * upper case, and ignores blank input. fillOrderParams() adds the country when present and always
 * adds a source marker derived from it. clear() resets both fields. Each field is read and written
 * on its own, so a reader can see a new code together with an old state.
 */
package taltedex.eh.com.datalibrary.payment;

import java.util.Locale;
import java.util.Map;

/** 缓存规范化后的商店国家码，并写入下单参数。 */
public final class StorefrontCountryStore {
    public static final String PARAM_STOREFRONT_COUNTRY = "storefrontCountry";
    public static final String PARAM_COUNTRY_SOURCE = "countrySource";
    public static final String SOURCE_STORE_ACCOUNT = "store_account";
    public static final String SOURCE_UNKNOWN = "unknown";
    public static final String STATE_AVAILABLE = "available";
    public static final String STATE_NOT_RETURNED = "not_returned";
    public static final String STATE_REQUEST_FAILED = "request_failed";
    public static final String STATE_NOT_REQUESTED = "not_requested";

    /**
     * Null until update() gets a non-blank code; getCountrySource() and fillOrderParams() depend
     * on this.
     */
    private static volatile String sCountryCode;
    private static volatile String sState = STATE_NOT_REQUESTED;

    private StorefrontCountryStore() {}

    /**
     * A null or blank code keeps the previous code, so update(" us ", null) stores "US" and keeps
     * the old state, while update(null, STATE_REQUEST_FAILED) changes only the state.
     */
    public static void update(final String countryCode, final String state) {
        String normalized = normalize(countryCode);
        if (normalized != null) sCountryCode = normalized;
        if (state != null && !state.isEmpty()) sState = state;
    }

    public static void fillOrderParams(final Map<String, Object> params) {
        if (params == null) return;
        // The volatile field is read once into a local, so the check and the put use the same
        // value even if clear() runs at the same time.
        String country = sCountryCode;
        if (country != null && !country.isEmpty()) params.put(PARAM_STOREFRONT_COUNTRY, country);
        // Always written: "store_account" when a country was stored, otherwise "unknown".
        params.put(PARAM_COUNTRY_SOURCE, getCountrySource());
    }

    public static void clear() {
        sCountryCode = null;
        sState = STATE_NOT_REQUESTED;
    }

    public static String getCountryCode() { return sCountryCode; }

    public static String getCountrySource() {
        String country = sCountryCode;
        return country != null && !country.isEmpty() ? SOURCE_STORE_ACCOUNT : SOURCE_UNKNOWN;
    }

    public static String getState() { return sState; }

    private static String normalize(final String countryCode) {
        if (countryCode == null) return null;
        String normalized = countryCode.trim();
        if (normalized.isEmpty()) return null;
        // Locale.US keeps the upper-casing independent of the device locale, which could otherwise
        // map letters such as "i" differently.
        return normalized.toUpperCase(Locale.US);
    }
}
