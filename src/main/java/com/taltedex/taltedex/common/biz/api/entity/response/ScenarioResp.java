/*
 * Holds the current scenario name and a flag for whether setup is complete.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class ScenarioResp {
    private String currentScenario;
    private boolean hasCompletedSetup;

    public String getCurrentScenario() {
        return this.currentScenario;
    }

    /**
     * getHasCompletedSetup and isHasCompletedSetup read the same field and are interchangeable;
     * the flag is a primitive, so it reads false when unset.
     */
    public boolean getHasCompletedSetup() {
        return this.hasCompletedSetup;
    }

    public boolean isHasCompletedSetup() {
        return this.hasCompletedSetup;
    }

    public void setCurrentScenario(String currentScenario) {
        this.currentScenario = currentScenario;
    }

    public void setHasCompletedSetup(boolean hasCompletedSetup) {
        this.hasCompletedSetup = hasCompletedSetup;
    }
}
