/*
 * Cancels a BBT spike described by a floating tip map. The spike time is taken from the second
 * ';'-separated field of the data or deletePayload text, falling back to metadata.bbtSpikeTime. A
 * positive value goes to BBTSpikeUtils as epoch milliseconds.
 */
package taltedex.eh.com.chart.util;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.utils.BBTSpikeUtils;

import java.util.Date;
import java.util.Map;

public final class A4in1ChartFloatingTipActions {

    private A4in1ChartFloatingTipActions() {
    }

    private static long bbtSpikeTime(String deleteData) {
        return bbtTimeAt(deleteData, 1);
    }

    /**
     * Returns 0 for empty text, too few fields or an unparseable field; e.g. "a; 42" at index 1
     * gives 42 after trimming.
     */
    private static long bbtTimeAt(String deleteData, int index) {
        if (TextUtils.isEmpty(deleteData)) {
            return 0;
        }
        String[] parts = deleteData.split(";");
        if (parts.length <= index) {
            return 0;
        }
        return parseLong(parts[index].trim());
    }

    public static void deleteBbtSpike(Map<?, ?> tip) {
        long spikeTime = bbtSpikeTime(stringValue(tip, "data", "deletePayload"));
        // Zero or below means the payload gave nothing usable, so the nested metadata map is
        // tried.
        if (spikeTime <= 0) {
            Object metadata = tip == null ? null : tip.get("metadata");
            if (metadata instanceof Map) {
                spikeTime = parseLong(((Map<?, ?>) metadata).get("bbtSpikeTime"));
            }
        }
        if (spikeTime > 0) {
            BBTSpikeUtils.INSTANCE.cancelBBTSpike(new Date(spikeTime));
        }
    }

    /**
     * Numbers are truncated by longValue; null becomes "", which fails to parse, and every failure
     * yields 0.
     */
    private static long parseLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(value == null ? "" : value.toString());
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Returns the first key's non-empty text; if no key has one, it searches the nested metadata
     * map with the same keys, and returns "" for a null map.
     */
    private static String stringValue(Map<?, ?> source, String... keys) {
        if (source == null) {
            return "";
        }
        for (String key : keys) {
            Object value = source.get(key);
            if (value != null) {
                String text = value.toString();
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
        }
        Object metadata = source.get("metadata");
        if (metadata instanceof Map) {
            return stringValue((Map<?, ?>) metadata, keys);
        }
        return "";
    }
}
