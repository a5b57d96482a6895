/*
 * Lists the daily-log scenarios, each with a code string, a display-name string resource and
 * optional aliases, and maps incoming strings to one of them. Both lookups first normalize the
 * text by keeping only letters and digits in lower case. They then test the constants in
 * declaration order against each one's name, code and aliases, and fall back to TTC. fromCode
 * needs an exact normalized match, while fromScenarioType also accepts input that is a prefix of a
 * candidate. isModuleDefaultExpanded says, per module type, whether that module starts expanded
 * under this scenario.
 */
package taltedex.eh.com.home.view.v2.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.taltedex.taltedex.common.biz.R;

public enum DailyLogV2Scenario {

    /**
     * TTC has no aliases and is declared first, so it is both the fallback and the first constant
     * tried by the prefix match in fromScenarioType.
     */
    TTC("TTC", R.string.common_ttc),
    FertilityTreatment("FertilityTreatment", R.string.consultation_ultrasound_fertility,
            "fertility_treatment", "Fertility", "Fertility Treatment"),
    Pregnancy("Pregnancy", R.string.common_pregnancy, "pregnancy_tracking"),
    PCOS("PCOS", R.string.pcos_pcos, "pcos_tracking"),
    /**
     * Aliases are normalized before comparison, so "All Tracking" matches input "alltracking" and
     * "View All" matches "viewall".
     */
    ViewAll("ViewAll", R.string.dailylog_scenario_type_all_tracking,
            "view_all", "All Tracking", "View All");

    private final String code;
    private final int displayNameRes;
    private final String[] aliases;

    /**
     * The varargs may be empty, as for TTC, in which case matchesAnyAlias simply returns false.
     */
    DailyLogV2Scenario(String code, int displayNameRes, String... aliases) {
        this.code = code;
        this.displayNameRes = displayNameRes;
        this.aliases = aliases;
    }

    @NonNull
    public static DailyLogV2Scenario fromCode(@Nullable String code) {
        // Null returns TTC directly; input that normalizes to an empty string matches no candidate
        // and also ends in the TTC fallback.
        if (code == null) {
            return TTC;
        }

        String normalizedCode = normalizeScenarioValue(code);
        for (DailyLogV2Scenario scenario : values()) {
            if (scenario.matchesCode(normalizedCode)) {
                return scenario;
            }
        }

        return TTC;
    }

    @NonNull
    public static DailyLogV2Scenario fromScenarioType(@Nullable String scenarioType) {
        String normalizedType = normalizeScenarioValue(scenarioType);
        // An empty normalized value is a prefix of every candidate, so it is resolved to TTC here
        // rather than through the loop.
        if (normalizedType.isEmpty()) {
            return TTC;
        }

        // Declaration order decides prefix ties: "p" is a prefix of both "pregnancy" and "pcos",
        // and Pregnancy wins because it is declared before PCOS.
        for (DailyLogV2Scenario scenario : values()) {
            if (scenario.matchesScenarioKey(normalizedType)) {
                return scenario;
            }
        }

        return TTC;
    }

    private boolean matchesAnyAlias(String value, boolean useScenarioMatch) {
        for (String alias : aliases) {
            if (useScenarioMatch) {
                if (matchesScenarioValue(value, alias)) {
                    return true;
                }
            } else if (matchesExactValue(value, alias)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesCode(String value) {
        return matchesExactValue(value, name())
                || matchesExactValue(value, code)
                || matchesAnyAlias(value, false);
    }

    private static boolean matchesExactValue(String value, String candidate) {
        return normalizeScenarioValue(candidate).equals(value);
    }

    private boolean matchesScenarioKey(String value) {
        return matchesScenarioValue(value, name())
                || matchesScenarioValue(value, code)
                || matchesAnyAlias(value, true);
    }

    private static boolean matchesScenarioValue(String value, String candidate) {
        String normalizedCandidate = normalizeScenarioValue(candidate);
        // The match is one-way: input "pregnancytrack" matches the alias "pregnancy_tracking"
        // because it is a prefix of it, but "pregnancyextra" matches nothing because it is longer
        // than every candidate it starts with.
        return normalizedCandidate.equals(value) || normalizedCandidate.startsWith(value);
    }

    private static String normalizeScenarioValue(@Nullable String value) {
        if (value == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder(value.length());
        // Drops spaces, underscores and punctuation and lower-cases the rest, e.g. "Fertility
        // Treatment" and "fertility_treatment" both become "fertilitytreatment".
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @StringRes
    public int getDisplayNameRes() {
        return displayNameRes;
    }

    public boolean isModuleDefaultExpanded(@NonNull DailyLogV2ModuleType type) {
        // CORE_VITALS is expanded under every scenario, ViewAll expands every listed type, and any
        // type not listed falls to false; e.g. LIFESTYLE is expanded for TTC but not for
        // Pregnancy.
        switch (type) {
            case CORE_VITALS:
                return true;
            case BODY_SIGNS:
                return this == Pregnancy || this == PCOS || this == ViewAll;
            case LIFESTYLE:
                return this == TTC || this == FertilityTreatment || this == PCOS || this == ViewAll;
            case MEDICAL:
                return this == FertilityTreatment || this == ViewAll;
            case OTHER:
                return this == ViewAll;
            default:
                return false;
        }
    }
}
