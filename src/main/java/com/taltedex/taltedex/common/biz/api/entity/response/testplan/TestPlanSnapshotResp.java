/*
 * Holds the home-screen test plan snapshot and derives what to show from it. getEffectiveHomeState
 * decides the state: devices in unbound QR mode get one of two unbound states, and otherwise the
 * response's homeState is returned with the device_off value remapped.
 * shouldShowTestRecommendations builds on that state, and getHighlightedHormones builds on
 * shouldShowTestRecommendations. Hormone names from recommendations and active strips pass through
 * normalizeHormone, which keeps only PDG, LH, E3G and FSH.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.testplan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TestPlanSnapshotResp implements Serializable {
    public static final String HOME_STATE_UNBOUND_QR_WITH_LMP = "unbound_qr_with_lmp";
    public static final String HOME_STATE_UNBOUND_QR_NO_LMP = "unbound_qr_no_lmp";
    public static final String HOME_STATE_TODAY_RECOMMENDED = "today_recommended";
    public static final String HOME_STATE_PERIOD_LATE = "period_late";
    public static final String HOME_STATE_NO_WINDOW = "no_window";
    public static final String HOME_STATE_NO_LMP = "no_lmp";
    public static final String HOME_STATE_TODAY_COMPLETED = "today_completed";
    public static final String HOME_STATE_PARTIAL_COMPLETED = "partial_completed";

    public static final String BINDING_STATE_BOUND = "BOUND";
    public static final String BINDING_STATE_UNBOUND_QR = "UNBOUND_QR";
    // Legacy home state value, mapped in getEffectiveHomeState().
    private static final String LEGACY_DEVICE_OFF_STATE = "device_off";

    public boolean hasLmp;
    /**
     * Raw server value; read getEffectiveHomeState for the state to display.
     */
    public String homeState;
    public String bindingState;
    public DeviceState deviceState;
    public String fertilityState;
    public Integer periodLateDays;
    public List<String> activeStrips;
    public List<Recommendation> recommendations;

    public static class Recommendation implements Serializable {
        public String taskId;
        public String hormone;
        public String method;
        public Integer priority;
        public String status;
        public Integer windowDay;
        public Integer windowTotal;
    }

    public static class DeviceState implements Serializable {
        public Boolean bound;
        public Boolean qrChannel;
        public Boolean bluetoothConnected;
        public String lastSeenAt;
    }

    @NonNull
    private static String normalize(String value) {
        if (value == null) {
            return "";
        }
        return value.trim();
    }

    /**
     * Trims and upper-cases with Locale.US so the result doesn't depend on the device locale, then
     * keeps only the four known hormones. " lh " gives LH, while hCG or null give an empty string,
     * which callers drop.
     */
    @NonNull
    private static String normalizeHormone(String value) {
        String upper = normalize(value).toUpperCase(Locale.US);
        if ("PDG".equals(upper) || "LH".equals(upper) || "E3G".equals(upper) || "FSH".equals(upper)) {
            return upper;
        }
        return "";
    }

    /**
     * Resolves the home state to show.
     * 1) Unbound QR: an unbound state chosen by hasLmp.
     * 2) Otherwise: homeState from the response, with the legacy device_off value mapped by recommendations.
     */
    @NonNull
    public String getEffectiveHomeState() {
        // Case is normalized both ways, so " unbound_qr " matches the UNBOUND_QR constant and an
        // upper-case homeState matches the lower-case constants. A null value becomes an empty
        // string.
        String binding = normalize(bindingState).toUpperCase(Locale.US);
        String homeState = normalize(this.homeState).toLowerCase(Locale.US);
        // A null deviceState or a null flag counts as false.
        boolean qrAvailable = deviceState != null
            && deviceState.qrChannel != null
            && deviceState.qrChannel;
        boolean bound = deviceState != null
            && deviceState.bound != null
            && deviceState.bound;

        // Unbound QR: bindingState is explicitly UNBOUND_QR, or a QR channel exists
        // while neither bindingState nor the device reports bound.
        if (TextUtils.equals(binding, BINDING_STATE_UNBOUND_QR)
            || (qrAvailable && !TextUtils.equals(binding, BINDING_STATE_BOUND) && !bound)) {
            // Example: bindingState null, qrChannel true and bound null reaches here. bindingState
            // BOUND with qrChannel true does not, even if deviceState.bound is false.
            if (hasLmp) {
                return HOME_STATE_UNBOUND_QR_WITH_LMP;
            }
            return HOME_STATE_UNBOUND_QR_NO_LMP;
        }

        // Bound or no QR channel: use homeState from the response.
        if (TextUtils.equals(homeState, LEGACY_DEVICE_OFF_STATE)) {
            // Legacy device_off maps to a state based on the recommendations.
            if (!getRecommendedHormones().isEmpty()) {
                return HOME_STATE_TODAY_RECOMMENDED;
            }
            return HOME_STATE_NO_WINDOW;
        }
        // Returned trimmed and lower-cased, so it can be compared directly with the HOME_STATE
        // constants.
        return homeState;
    }

    @NonNull
    public Set<String> getHighlightedHormones() {
        // Recommended hormones take priority when recommendations are shown; otherwise use the active strips.
        if (shouldShowTestRecommendations()) {
            // So in the two unbound QR states the active strips are highlighted even when
            // recommendations exist.
            return new LinkedHashSet<>(getRecommendedHormones());
        }

        Set<String> hormones = new LinkedHashSet<>();
        // Example: activeStrips ["lh", " PdG", "hcg", "LH"] yields {LH, PDG} in first-seen order.
        // Null entries normalize to empty and are skipped.
        if (activeStrips != null) {
            for (String activeStrip : activeStrips) {
                String hormone = normalizeHormone(activeStrip);
                if (!TextUtils.isEmpty(hormone)) {
                    hormones.add(hormone);
                }
            }
        }
        return hormones;
    }

    @NonNull
    public String getRecommendationMessage() {
        // Ignores the home state, unlike getHighlightedHormones. Recommendations with hormones lh,
        // E3G and LH give "LH + E3G".
        List<String> hormones = getRecommendedHormones();
        if (hormones.isEmpty()) {
            return "";
        }
        return TextUtils.join(" + ", hormones);
    }

    @NonNull
    public List<String> getRecommendedHormones() {
        // The LinkedHashSet drops duplicates but keeps first-seen order. A new mutable list is
        // returned on each call, and a null recommendations list gives an empty one.
        Set<String> orderedHormones = new LinkedHashSet<>();
        if (recommendations == null) {
            return new ArrayList<>();
        }
        for (Recommendation recommendation : recommendations) {
            if (recommendation == null) {
                continue;
            }
            String hormone = normalizeHormone(recommendation.hormone);
            if (!TextUtils.isEmpty(hormone)) {
                orderedHormones.add(hormone);
            }
        }
        return new ArrayList<>(orderedHormones);
    }

    /**
     * Whether to show test recommendations resolved after unbound/binding state
     * determination.
     */
    public boolean shouldShowTestRecommendations() {
        // Recomputes the home state on every call, which walks the recommendations again when
        // homeState is device_off.
        String effectiveHomeState = getEffectiveHomeState();
        if (TextUtils.equals(effectiveHomeState, HOME_STATE_UNBOUND_QR_WITH_LMP)
            || TextUtils.equals(effectiveHomeState, HOME_STATE_UNBOUND_QR_NO_LMP)) {
            return false;
        }
        // True only when at least one recognized hormone is recommended.
        return getRecommendedHormones().size() > 0;
    }
}
