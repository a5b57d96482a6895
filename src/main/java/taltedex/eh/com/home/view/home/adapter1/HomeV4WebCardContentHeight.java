/*
 * Builds a JavaScript snippet that removes forced heights from the page, adds its style element
 * only once, and returns the larger of the body's offset and scroll heights, or 0 without a body.
 * The script's result, as a string, goes through parseMeasuredDp, and heightToApply then picks
 * that value or a caller-given default.
 */
package taltedex.eh.com.home.view.home.adapter1;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Measures the content height of a web card and parses the measured value.
 */
public final class HomeV4WebCardContentHeight {

    public static final HomeV4WebCardContentHeight INSTANCE = new HomeV4WebCardContentHeight();

    private HomeV4WebCardContentHeight() {
    }

    /**
     * The script looks up this element id, so repeated runs add the style only once.
     */
    @NotNull
    public static final String STYLE_ID = "taltedex-home-v4-card-height";

    /**
     * Clears minimum and fixed heights on html, body and the app root, so the body reports its
     * content height rather than a stretched one.
     */
    @NotNull
    public static final String OVERRIDE_CSS =
            "html,body,#app{min-height:0 !important;height:auto !important;}";

    /** Script that injects the height override style once and returns the body height. */
    @NotNull
    private static final String MEASURE_SCRIPT =
            "(function() {\n"
                    + "  var d = document;\n"
                    + "  if (!d.getElementById('" + STYLE_ID + "')) {\n"
                    + "    var s = d.createElement('style');\n"
                    + "    s.id = '" + STYLE_ID + "';\n"
                    + "    s.textContent = '" + OVERRIDE_CSS + "';\n"
                    + "    (d.head || d.documentElement).appendChild(s);\n"
                    + "  }\n"
                    + "  var b = d.body;\n"
                    + "  return b ? Math.max(b.offsetHeight, b.scrollHeight) : 0;\n"
                    + "})()";

    @NotNull
    public final String getMEASURE_SCRIPT() {
        return MEASURE_SCRIPT;
    }

    /**
     * A null measurement, which includes every input parseMeasuredDp rejects, falls back to
     * defaultHeight.
     */
    public final int heightToApply(int defaultHeight, @Nullable Integer measuredDp) {
        return measuredDp != null ? measuredDp : defaultHeight;
    }

    public final @Nullable Integer parseMeasuredDp(@Nullable String valueJson) {
        // Example: a result of "123.2" with quotes and spaces around it is trimmed, unquoted to
        // 123.2, parsed, and rounded up to 124.
        String raw = valueJson != null ? StringsKt.trim(valueJson).toString() : null;
        String unquoted =
                raw != null ? StringsKt.trim(raw, '\"') : null;

        Double numeric = unquoted != null ? StringsKt.toDoubleOrNull(unquoted) : null;
        if (numeric == null || Double.isNaN(numeric.doubleValue())) {
            return null;
        }
        double v = numeric.doubleValue();
        // Zero and negative heights, such as the script's 0 when there is no body, yield null so
        // the default is used.
        if (v <= 0) {
            return null;
        }
        return (int) Math.ceil(v);
    }
}
