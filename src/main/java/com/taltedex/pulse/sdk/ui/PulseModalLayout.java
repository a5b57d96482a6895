package com.taltedex.pulse.sdk.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * The modal's resolved layout family.
 */
public enum PulseModalLayout {
    CARD,
    WIDE_CARD,
    FULLSCREEN,
    IMAGE_CARD,
    FULLSCREEN_IMAGE,
    WIDE_IMAGE_CARD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /** True for the layouts that show only the primary button. */
    public final boolean getPrimaryButtonOnly() {
        // IMAGE_CARD has no text but keeps every button; the two layouts here lose both text and
        // secondary buttons.
        return this == FULLSCREEN_IMAGE || this == WIDE_IMAGE_CARD;
    }

    /** True when the layout draws the text column. */
    public final boolean getDrawsText() {
        // Written as exclusions, so a newly added constant draws text unless it is listed here.
        return this != IMAGE_CARD && this != FULLSCREEN_IMAGE && this != WIDE_IMAGE_CARD;
    }

    /** True for the full-window layouts. */
    public final boolean isFullWindow() {
        // A new constant defaults to not full-window and to all buttons; add it to these checks as
        // needed.
        return this == FULLSCREEN || this == FULLSCREEN_IMAGE;
    }
}
