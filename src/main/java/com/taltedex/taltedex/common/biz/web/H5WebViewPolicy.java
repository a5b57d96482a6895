/*
 * Static helpers that turn URLs, JSON and user data into paywall decisions. They decide
 * closability and hard walls, add the skippable query to page URLs, build the storefront country
 * JSON, and resolve country codes from a CDN response or a locale. Process-wide state sits in a
 * synchronized set of shown surface keys and two boolean flags. Both flags are cleared only by
 * resetSkippablePaywallShown, and the set is never cleared here. A non-closable page URL is
 * persisted in AppSp under CACHED_NON_CLOSABLE_URL_KEY, and a non-blank cached value is what makes
 * isMandatoryMembershipBlocking true.
 */
package com.taltedex.taltedex.common.biz.web;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.entity.response.CDNResponse;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.enums.MembershipType;
import taltedex.eh.com.datalibrary.payment.StorefrontCountryStore;

public final class H5WebViewPolicy {
    public static final String CACHED_NON_CLOSABLE_URL_KEY = "com.taltedex.h5CanNotClosePageURL";
    public static final String FORCED_MEMBERSHIP_PAGE_EXTRA = "com.taltedex.forcedMembershipPage";
    public static final String STOREFRONT_BRIDGE_KEY_COUNTRY_CODE = "countryCode";
    public static final String STOREFRONT_BRIDGE_KEY_SOURCE = "source";
    public static final String STOREFRONT_BRIDGE_KEY_STATE = "state";
    public static final String STOREFRONT_UNKNOWN_PAYLOAD = "{\"source\":\"unknown\"}";
    /**
     * Wrapped with Collections.synchronizedSet, so each add and contains locks the set; entries
     * are never removed here.
     */
    private static final Set<String> shownPaywallSurfaceKeys = Collections.synchronizedSet(new HashSet<>());
    private static volatile boolean skippablePaywallShownInProcess;
    private static boolean paywallCheckRequestedInProcess;

    private H5WebViewPolicy() {
    }

    /**
     * Null or blank URLs come back unchanged. Otherwise the parameter goes before any fragment,
     * e.g. page.html?x=1#top with true gives page.html?x=1&skippable=1#top.
     */
    public static String appendSkippableQuery(String url, boolean skippable) {
        if (url == null || url.trim().isEmpty()) {
            return url;
        }
        String query = "skippable=" + (skippable ? "1" : "0");
        int hashIndex = url.indexOf('#');
        String base = hashIndex >= 0 ? url.substring(0, hashIndex) : url;
        String fragment = hashIndex >= 0 ? url.substring(hashIndex) : "";
        // Only the part before '#' is checked for '?', so a question mark inside the fragment does
        // not count as a query.
        return base + (base.indexOf('?') >= 0 ? "&" : "?") + query + fragment;
    }

    public static String buildStorefrontCountryPayload(String storeCountryCode, String storeSource, String storeState) {
        // LinkedHashMap keeps insertion order, so the JSON keys come out as countryCode, source,
        // state.
        Map<String, String> payload = new LinkedHashMap<>(3);
        String countryCode = storeCountryCode == null ? "" : storeCountryCode.trim();
        // Without a country, source is forced to unknown and the given source is ignored. E.g. ("
        // us ", null, "CA") gives {"countryCode":"US","source":"store_account","state":"CA"},
        // while (null, "x", null) gives {"source":"unknown"}.
        if (countryCode.isEmpty()) {
            payload.put(STOREFRONT_BRIDGE_KEY_SOURCE, "unknown");
        } else {
            payload.put(STOREFRONT_BRIDGE_KEY_COUNTRY_CODE, countryCode.toUpperCase(Locale.US));
            String source = storeSource == null ? "" : storeSource.trim();
            payload.put(STOREFRONT_BRIDGE_KEY_SOURCE, source.isEmpty() ? "store_account" : source);
        }
        String state = storeState == null ? "" : storeState.trim();
        if (!state.isEmpty()) {
            payload.put(STOREFRONT_BRIDGE_KEY_STATE, state);
        }
        return new Gson().toJson(payload);
    }

    public static String urlToCache(boolean closable, String url) {
        // Only a non-closable page with a non-blank URL is cached; every other case maps to null.
        if (closable || url == null || url.trim().isEmpty()) {
            return null;
        }
        return url;
    }

    public static boolean isFreshPaidMembershipForCurrentUser(UserBaseInfo.MembershipStatus status, String expectedUserId, String currentUserId) {
        // Both user ids must be non-blank and equal exactly, with no trimming.
        if (status == null || status.memberType == null || status.memberType.trim().isEmpty() || expectedUserId == null || expectedUserId.trim().isEmpty() || currentUserId == null || currentUserId.trim().isEmpty() || !expectedUserId.equals(currentUserId)) {
            return false;
        }
        String memberType = status.memberType.trim();
        // Only a type name matching a MembershipType name counts, and it must rank above BRONZE;
        // an unknown name falls through to false.
        for (MembershipType membershipType : MembershipType.values()) {
            if (membershipType.getName().equals(memberType)) {
                return membershipType.getValue() > MembershipType.BRONZE.getValue();
            }
        }
        return false;
    }

    public static boolean isHardWall(boolean closable) {
        return !closable;
    }

    public static boolean parseCanClosePage(Object canClosePage) {
        // Only a real Boolean false makes the page non-closable. Null, the string "false" and
        // numbers all fall through to true.
        if (canClosePage instanceof Boolean) {
            return ((Boolean) canClosePage).booleanValue();
        }
        return true;
    }

    public static String resolveStorefrontCountryPayload() {
        // Any Throwable from the store or the payload builder falls back to the fixed unknown
        // payload.
        try {
            return buildStorefrontCountryPayload(StorefrontCountryStore.getCountryCode(),
                    StorefrontCountryStore.getCountrySource(), StorefrontCountryStore.getState());
        } catch (Throwable ignored) {
            return STOREFRONT_UNKNOWN_PAYLOAD;
        }
    }

    public static String resolveCdnCountryCode(String rawCountry) {
        if (rawCountry == null || rawCountry.trim().isEmpty()) {
            return "";
        }
        try {
            // Malformed JSON is swallowed by the catch. A non-blank country is returned as parsed,
            // untrimmed, and anything else yields an empty string.
            CDNResponse cdnResponse = new Gson().fromJson(rawCountry, CDNResponse.class);
            if (cdnResponse != null && cdnResponse.getCountry() != null && !cdnResponse.getCountry().trim().isEmpty()) {
                return cdnResponse.getCountry();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean isSkippablePaywallShown() {
        return skippablePaywallShownInProcess;
    }

    public static boolean isPaywallSurfaceShown(String surface) {
        String surfaceKey = paywallSurfaceKey(surface);
        // A blank key never matches, since markPaywallSurfaceShown never records blank keys.
        return !surfaceKey.isEmpty() && shownPaywallSurfaceKeys.contains(surfaceKey);
    }

    public static void markSkippablePaywallShown() {
        skippablePaywallShownInProcess = true;
    }

    public static void markPaywallSurfaceShown(String surface) {
        String surfaceKey = paywallSurfaceKey(surface);
        if (surfaceKey.isEmpty()) {
            return;
        }
        shownPaywallSurfaceKeys.add(surfaceKey);
    }

    /**
     * Clears both flags but leaves the shown surface set as it is.
     */
    public static void resetSkippablePaywallShown() {
        skippablePaywallShownInProcess = false;
        paywallCheckRequestedInProcess = false;
    }

    /**
     * Strips the query part so that the same page is tracked once regardless of its parameters.
     */
    public static String paywallSurfaceKey(String surface) {
        if (surface == null) {
            return "";
        }
        int queryIndex = surface.indexOf('?');
        String path = queryIndex >= 0 ? surface.substring(0, queryIndex) : surface;
        // The path is trimmed only after the split, e.g. " pay/index.html?from=home" gives
        // "pay/index.html". A '#' fragment without a query is kept.
        return path.trim();
    }

    public static boolean cacheNonClosableUrl(String url) {
        // A blank URL returns false without writing; otherwise the result is what the AppSp commit
        // reports.
        String cachedUrl = urlToCache(false, url);
        return cachedUrl != null && AppSp.getInstance().saveStringKeyValueCommit(CACHED_NON_CLOSABLE_URL_KEY, cachedUrl);
    }

    public static boolean clearCachedNonClosableUrl() {
        // Writes null under the key rather than removing it.
        return AppSp.getInstance().saveStringKeyValueCommit(CACHED_NON_CLOSABLE_URL_KEY, (String) null);
    }

    public static String getCachedNonClosableUrl() {
        return AppSp.getInstance().getStringValue(CACHED_NON_CLOSABLE_URL_KEY, null);
    }

    public static boolean hasCachedNonClosableUrl() {
        // Reuses urlToCache, so a stored blank string counts as no URL.
        return urlToCache(false, getCachedNonClosableUrl()) != null;
    }

    public static boolean isMandatoryMembershipBlocking() {
        return hasCachedNonClosableUrl();
    }

    public static boolean isPaidMember(UserBaseInfo userBaseInfo) {
        if (userBaseInfo == null) {
            return false;
        }
        UserBaseInfo.MembershipStatus membershipStatus = userBaseInfo.memberEntranceInfo;
        // A missing or blank member type means not paid.
        if (membershipStatus == null || membershipStatus.memberType == null || membershipStatus.memberType.trim().isEmpty()) {
            return false;
        }
        String memberType = membershipStatus.memberType.trim();
        // Unlike isFreshPaidMembershipForCurrentUser, any non-blank name other than the NONE and
        // BRONZE names counts as paid, including names that match no MembershipType.
        return !MembershipType.NONE.getName().equals(memberType) && !MembershipType.BRONZE.getName().equals(memberType);
    }

    public static boolean isPaidMemberForUser(UserBaseInfo info, String expectedUser) {
        // The expected user must be non-blank. The stored id is compared with equals, untrimmed.
        if (isPaidMember(info) && expectedUser != null && !expectedUser.trim().isEmpty()) {
            String userId = info.getUserId();
            return userId != null && !userId.trim().isEmpty() && userId.equals(expectedUser);
        }
        return false;
    }

    public static boolean isPaywallCheckRequested() {
        return paywallCheckRequestedInProcess;
    }

    public static void markPaywallCheckRequested() {
        paywallCheckRequestedInProcess = true;
    }

    public static boolean isLocalH5Url(String raw) {
        return H5FinalUrlResolver.isLocalFinalUrl(raw);
    }

    /**
     * Uses the given country code if present, otherwise derives a country from the language part of the locale.
     */
    public static String resolveCountryCode(String countryCode, String locale) {
        // A non-blank explicit country wins and is trimmed and upper-cased. The locale is used
        // only when the country is null or blank.
        if (countryCode != null && !countryCode.trim().isEmpty()) {
            return countryCode.trim().toUpperCase(Locale.US);
        }
        String language = locale == null ? "" : locale.trim().toLowerCase(Locale.US);
        int suffixIndex = regionSuffixIndex(language);
        if (suffixIndex >= 0) {
            language = language.substring(0, suffixIndex);
        }
        // Only the language part is matched, e.g. "pt_BR" becomes "pt" and gives "PT". Unknown
        // languages and a null locale give "US".
        switch (language) {
            case "ar":
                return "SA";
            case "de":
                return "DE";
            case "es":
                return "ES";
            case "fr":
                return "FR";
            case "hi":
            case "ta":
                return "IN";
            case "id":
            case "in":
                return "ID";
            case "it":
                return "IT";
            case "ja":
                return "JP";
            case "nl":
                return "NL";
            case "no":
                return "NO";
            case "pl":
                return "PL";
            case "pt":
                return "PT";
            case "ru":
                return "RU";
            case "sv":
                return "SE";
            case "tc":
                return "TW";
            case "tr":
                return "TR";
            case "hu":
                return "HU";
            case "ms":
                return "MY";
            case "zh":
                return "CN";
            default:
                return "US";
        }
    }

    private static int regionSuffixIndex(String language) {
        // Returns the first '-' or '_' position, or -1 when neither occurs; e.g. "zh_hant-tw"
        // gives 2.
        int dashIndex = language.indexOf('-');
        int underscoreIndex = language.indexOf('_');
        if (dashIndex < 0) {
            return underscoreIndex;
        }
        return underscoreIndex < 0 ? dashIndex : Math.min(dashIndex, underscoreIndex);
    }
}
