/*
 * Picks the scenario_name to report for an H5 page, taking it from the JSB parameters or from the
 * registered name.
 */
package com.taltedex.taltedex.common.biz.utils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * H5 预埋 scenario_name 时以 JSB 显式传入为准；缺省时用注册时的 scenarioName。
 */
public final class H5ScenarioBackfill {

    private static final String SCENARIO_NAME_KEY = "scenario_name";

    @NotNull
    public static final H5ScenarioBackfill INSTANCE = new H5ScenarioBackfill();

    private H5ScenarioBackfill() {
    }

    @Nullable
    public static String resolve(@Nullable String registeredScenarioName,
                                 @Nullable Map<String, ?> params) {
        // The key's presence decides, not its value. A present key with a null value returns null
        // without falling back, and a non-string value is returned through toString.
        if (params != null && params.containsKey(SCENARIO_NAME_KEY)) {
            Object value = params.get(SCENARIO_NAME_KEY);
            return value == null ? null : value.toString();
        }
        // An empty registered name is treated like null.
        if (registeredScenarioName == null || registeredScenarioName.isEmpty()) {
            return null;
        }
        return registeredScenarioName;
    }
}
