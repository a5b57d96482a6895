/*
 * Preview request for the test plan bridge, made of an entry string, a local date and optional
 * strip details. Every field may be null, as the annotations mark, so readers must check before
 * use.
 */
package com.taltedex.taltedex.common.biz.api.entity.req.testplan;

import org.jetbrains.annotations.Nullable;

public final class TestPlanBridgePreviewReq {
    @Nullable
    private String entry;
    @Nullable
    private String localDate;
    /**
     * Nested strip details. When null, the request carries no strip.
     */
    @Nullable
    private TestPlanBridgeStripInfo strip;

    @Nullable
    public final String getEntry() {
        return this.entry;
    }

    @Nullable
    public final String getLocalDate() {
        return this.localDate;
    }

    @Nullable
    public final TestPlanBridgeStripInfo getStrip() {
        return this.strip;
    }

    public final void setEntry(@Nullable String entry) {
        this.entry = entry;
    }

    public final void setLocalDate(@Nullable String localDate) {
        this.localDate = localDate;
    }

    public final void setStrip(@Nullable TestPlanBridgeStripInfo strip) {
        this.strip = strip;
    }
}
