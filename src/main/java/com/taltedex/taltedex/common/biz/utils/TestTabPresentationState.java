package com.taltedex.taltedex.common.biz.utils;

import com.taltedex.taltedex.common.biz.api.entity.response.test.TestTabResp;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the Test tab's title/icon state.
 *
 * <p>Each load gets a new generation, so a stale response cannot overwrite a newer one.
 * Responses are also ignored after {@link #dispose()} or when the caller is not the owner.
 */
public final class TestTabPresentationState {
    private boolean active;
    private int generation;
    @Nullable
    private TestTabResp response;

    /**
     * Each call bumps the generation and reactivates the state, even after dispose. Pass the
     * returned value to applyResponse.
     */
    public final int begin(@Nullable TestTabResp initial) {
        generation++;
        active = true;
        response = initial;
        return generation;
    }

    public final boolean applyResponse(
            int requestGeneration,
            boolean isOwner,
            @Nullable TestTabResp next
    ) {
        // All three conditions must hold. A null next is accepted and clears the response.
        if (!active || requestGeneration != generation || !isOwner) {
            return false;
        }
        response = next;
        return true;
    }

    /**
     * The last response is kept, so showBrandIcon and titleRes keep reading it.
     */
    public final void dispose() {
        active = false;
    }

    public final boolean showBrandIcon() {
        TestTabResp current = response;
        return current != null && current.showBrandIcon();
    }

    public final int titleRes(boolean hasReportCredit) {
        TestTabResp current = response;
        String versionType = current != null ? current.versionType : null;
        return TestTabTitlePolicy.titleRes(versionType, hasReportCredit);
    }
}
