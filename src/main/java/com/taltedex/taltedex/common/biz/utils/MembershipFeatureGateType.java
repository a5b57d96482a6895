package com.taltedex.taltedex.common.biz.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Names the membership-gated features: pregnancy, chart and bump picture.
 */
public enum MembershipFeatureGateType {
    PREGNANCY,
    CHART,
    BUMP_PIC;

    @NotNull
    public static EnumEntries<MembershipFeatureGateType> getEntries() {
        // Returns a list built once from values(), in declaration order.
        return entries;
    }

    private static final EnumEntries<MembershipFeatureGateType> entries = EnumEntriesKt.enumEntries(values());
}
