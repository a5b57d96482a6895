/*
 * Wraps an optional bridge prompt, so callers must handle a null getBridgePrompt().
 */
package com.taltedex.taltedex.common.biz.api.entity.response.testplan;

import org.jetbrains.annotations.Nullable;

public final class TestPlanBridgePreviewResp {

    @Nullable
    private TestPlanBridgePromptResp bridgePrompt;

    @Nullable
    public final TestPlanBridgePromptResp getBridgePrompt() {
        return bridgePrompt;
    }

    public final void setBridgePrompt(@Nullable TestPlanBridgePromptResp bridgePrompt) {
        this.bridgePrompt = bridgePrompt;
    }
}
