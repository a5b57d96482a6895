/*
 * Turns the raw activeStrips list into cleaned strip labels with no duplicates, always in a fixed
 * display order. getDisplayActiveStrips passes each entry through normalizeStrip, collects the
 * results in a set, then walks DISPLAY_ORDER and maps each code that is present through
 * displayStrip. The order of the input never affects the output.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.fourinone;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FourInOneUserConfigResp implements Serializable {

    /**
     * Fixed output order. A code missing from this list is never returned, even if normalizeStrip
     * accepts it.
     */
    private static final List<String> DISPLAY_ORDER = Arrays.asList(
            "LH", "E3G", "PDG", "FSH"
    );

    public List<String> activeStrips;

    public List<String> getDisplayActiveStrips() {
        // The set merges duplicates after normalization, so "lh" and " LH " become one entry.
        Set<String> active = new LinkedHashSet<>();
        if (activeStrips != null) {
            for (String activeStrip : activeStrips) {
                String strip = normalizeStrip(activeStrip);
                if (!TextUtils.isEmpty(strip)) {
                    active.add(strip);
                }
            }
        }
        // Example: [" pdg", "FSH", "lh", "xyz", null] gives ["LH", "PdG", "FSH"]. The invalid and
        // null entries are dropped, and the order follows DISPLAY_ORDER.
        List<String> ordered = new ArrayList<>();
        for (String strip : DISPLAY_ORDER) {
            if (active.contains(strip)) {
                ordered.add(displayStrip(strip));
            }
        }
        return ordered;
    }

    /**
     * Trims and uppercases with Locale.US so the result does not depend on the device locale. Null
     * and unknown codes return "", which the caller skips.
     */
    private static String normalizeStrip(String strip) {
        if (strip == null) {
            return "";
        }
        String normalized = strip.trim().toUpperCase(Locale.US);
        if (TextUtils.equals(normalized, "LH")
                || TextUtils.equals(normalized, "E3G")
                || TextUtils.equals(normalized, "PDG")
                || TextUtils.equals(normalized, "FSH")) {
            return normalized;
        }
        return "";
    }

    /**
     * Only PDG changes case, to "PdG". Every other code passes through unchanged.
     */
    private static String displayStrip(String strip) {
        if (TextUtils.equals(strip, "PDG")) {
            return "PdG";
        }
        return strip;
    }
}
