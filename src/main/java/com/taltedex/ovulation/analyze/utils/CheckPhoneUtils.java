/*
 * Decides whether a device model uses the no-bind path by matching it, after trimming and
 * lower-casing, against built-in models plus an optional caller list.
 */
package com.taltedex.ovulation.analyze.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CheckPhoneUtils {

    /**
     * 内置手机型号
     */
    private static final List<String> DEFAULT_NO_BIND_MODELS = Arrays.asList(
            "GUJ0N",
            "GM45K",
            "G4HCD",
            "Pixel 11", "Pixel 11 Pro", "Pixel 11 Pro XL"
    );

    /**
     * 判断当前手机是否使用无绑定方式
     * @param phoneList 额外的手机model列表，可为空
     * @param currentModel 当前手机型号
     * 比较规则：忽略首尾空格和大小写，命中内置名单或传入名单中任意一个即返回true
     */
    public static boolean isUseNoBind(List<String> phoneList, String currentModel) {
        String normalizedCurrent = normalize(currentModel);
        // Null or blank input normalizes to "", so it returns false rather than matching a null or
        // blank list entry.
        if (normalizedCurrent.isEmpty()) {
            return false;
        }

        // Copies the constant into a fresh list, so adding caller entries never alters the shared
        // defaults.
        List<String> mergedList = new ArrayList<>(DEFAULT_NO_BIND_MODELS);
        if (phoneList != null && !phoneList.isEmpty()) {
            mergedList.addAll(phoneList);
        }

        for (String model : mergedList) {
            if (normalizedCurrent.equals(normalize(model))) {
                return true;
            }
        }
        return false;
    }

    private static String normalize(String value) {
        // Locale.US keeps lower-casing independent of the device locale; " ab12 " and "AB12" both
        // become "ab12".
        return value == null ? "" : value.trim().toLowerCase(Locale.US);
    }
}
