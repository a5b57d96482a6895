/*
 * Defines a three-value enum, NONE, SHOW and RESOLVED, and exposes its constants as a Kotlin
 * EnumEntries list built once from values().
 */
package com.taltedex.taltedex.common.biz.fourinone;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FourInOneQrHomeGuideDecision {
    NONE,
    SHOW,
    RESOLVED;

    private static final EnumEntries<FourInOneQrHomeGuideDecision> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FourInOneQrHomeGuideDecision> getEntries() {
        return $ENTRIES;
    }
}
