/*
 * Converts the integer codes and bit masks of a daily log entry into display strings. Single-value
 * codes map to one fixed string through if-chains. The mood, sex and symptom masks are walked bit
 * by bit and joined with commas through the shared trimTrailingComma helper. Each method returns
 * null when no code or bit it knows is present.
 */
package taltedex.eh.com.home.utils;

/**
 * 记录数据列表转换类
 */

public final class DailyLogValueFormatter {
    /**
     * Order matters: index i names bit i of the symptom mask, so bit 0 gives "Acne" and bit 24
     * gives "FrequentUrination". The 25 entries fit the long mask read by formatSymptomsMask.
     */
    private static final String[] SYMPTOM_NAMES =
            {"Acne", "Backache", "Fatigue", "Headache", "Dizziness",
                    "Hotflash", "Vomitous", "Insomnia", "Nausea", "SoreBreasts",
                    "Cramps", "Bloating", "Constipation", "Diarrhea", "Cravings",
                    "AppetiteDecreased", "AppetiteIncreased", "Migraine", "PelvicPain", "Sick",
                    "VaginalPain", "OvulationPain", "PainDuringSex", "Gassy", "FrequentUrination"};

    /**
     * Index i names bit i of the mood mask, and there are 15 entries, so only bits 0 to 14 are
     * read and higher bits are ignored.
     */
    private static final String[] MOOD_NAMES =
            {"Happy", "Calm", "Depressed", "Sensitive", "Excited", "Angry",
                    "Tearful", "Energetic", "Tired", "Irritable", "Anxious",
                    "Obsessive", "Apathetic", "Focused", "InLove"};

    private DailyLogValueFormatter() {}

    /**
     * 格式化宫颈管粘液
     *
     * @param value 真实值
     * @return 显示值
     */
    public static String formatCMValue(int value) {
        // Only codes 1 to 5 have a string; any other value, including 0 and negatives, falls
        // through to null.
        if (value == 1) {
            return "cf5f1f10d6c99041650cafcd5be97150037ee0ca02454e";
        }
        if (value == 2) {
            return "10775d343a65bfccf0d96111dc0f132a1d78d5b7bcb290";
        }
        if (value == 3) {
            return "6404f260e303521b78686d7f54b39f6cd247f060e163d6";
        }
        if (value == 4) {
            return "59ecd53850f32a7379dcbdc4f9e18b572bfb2340806d27";
        }
        if (value == 5) {
            return "7521b51aa1ad5aea84fc2549040d84264065f9e7b0ccaf";
        }
        return null;
    }

    /**
     * 格式化宫颈位置
     *
     * @param value 真实值
     * @return 显示值
     */
    public static String formatCervicalPosition(int value) {
        String result = null;
        // Codes 1, 2 and 4 are mapped; 3 and every other value return null.
        if (value == 1) {
            return "082e64e1bbbe218622febcd65b1212aefbf615a923cf96";
        }
        if (value == 2) {
            return "496a83a7adef78bd17ea1404a7195c4eee328028b3e3bb";
        }
        if (value == 4) {
            return "219a5efa4129ee2eed29882a5e88162af6338121740cdb";
        }
        return result;
    }

    /**
     * 格式化流量
     *
     * @param flow 真实值
     * @return 显示值
     */
    public static String formatFlowSpotting(int flow) {
        // Only the first set bit in the order 4, 8, 0x10, 0x20, 0x80 is reported. For example,
        // 0x14 has bits 4 and 0x10 set and returns the string for 4. Bits 1, 2 and 0x40 are never
        // looked at.
        if ((flow & 4) > 0) {
            return "50e3e83899e7033b0f7566f6e91c89a44970e0c96a7d1d";
        }
        if ((flow & 8) > 0) {
            return "c0575bb4cf93965434a8e059cc624c42e961af434588b9";
        }
        if ((flow & 0x10) > 0) {
            return "e70f6b6dff75f2aa939413f344bbb3fb50dae1d1883c3f";
        }
        if ((flow & 0x20) > 0) {
            return "eae4aa924322e66654d6687c985fafb35ad00f9a66b7eb";
        }
        if ((flow & 0x80) > 0) {
            return "bafdb2c8c70a4204a81fef5eccdfee8acf05a07f01f907";
        }
        return null;
    }

    /**
     * 格式化mood
     *
     * @param mood 真实值
     * @return 显示值
     */
    public static String formatMoodsMask(int mood) {
        StringBuilder sb = new StringBuilder();
        // Example: mood 0b101 sets bits 0 and 2, so the builder holds "Happy,Depressed," and the
        // helper returns "Happy,Depressed".
        for (int i = 0; i < MOOD_NAMES.length; i++) {
            if ((1 << i & mood) > 0) {
                sb.append(MOOD_NAMES[i]);
                sb.append(",");
            }
        }
        return trimTrailingComma(sb);
    }

    /**
     * 格式化 sex
     *
     * @param sex 真实值
     * @return 显示值
     */
    public static String formatSexMask(int sex) {
        StringBuilder sb = new StringBuilder();
        // Each of the six bits 1 to 0x20 appends its own string plus a comma, in ascending bit
        // order; other bits add nothing.
        if ((sex & 1) > 0) {
            sb.append("f6863b2d949e6c89d253c8d4c5752620fcfe95a621c7e8");
            sb.append(",");
        }
        if ((sex & 2) > 0) {
            sb.append("023212444ddd48fcd9da831e374a8bbec2088ca37faa13");
            sb.append(",");
        }
        if ((sex & 4) > 0) {
            sb.append("a67a175fc3b12caaa0ec3bf80c8391ea592cac6b185dda");
            sb.append(",");
        }
        if ((sex & 8) > 0) {
            sb.append("a9a785f5de265107505d28fe8cee3807e2c4cae17978de");
            sb.append(",");
        }
        if ((sex & 0x10) > 0) {
            sb.append("37a2d8986ba2b46f9ba471682501c2f3a544863016873c");
            sb.append(",");
        }
        if ((sex & 0x20) > 0) {
            sb.append("25eb4e61f7fd097bb7f9913861fcb121bf5fe6eccc3e7e");
            sb.append(",");
        }
        return trimTrailingComma(sb);
    }

    /**
     * 格式化症状数据
     *
     * @param symptoms 症状 Mask
     * @return 格式化字符串
     */
    public static String formatSymptomsMask(long symptoms) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < SYMPTOM_NAMES.length; i++) {
            // The 1L keeps the shift in 64-bit range, and bits at 25 or above are ignored.
            if ((1L << i & symptoms) > 0) {
                sb.append(SYMPTOM_NAMES[i]);
                sb.append(",");
            }
        }
        return trimTrailingComma(sb);
    }

    // 去掉后面的逗号
    private static String trimTrailingComma(StringBuilder sb) {
        // Every comma follows a non-empty string, so a found comma has an index above 0 and the
        // text before it is returned. An empty builder gives -1, and the method returns null
        // rather than an empty string.
        int lastIndex = sb.lastIndexOf(",");
        if (lastIndex > 0)
            return sb.substring(0, lastIndex);
        return null;
    }
}
