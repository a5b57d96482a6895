/*
 * Result of saving the tracking setup: the reminder items and the scenario preference, which is
 * returned as a nested ScenarioResp.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import com.taltedex.taltedex.common.biz.api.entity.RemindersDTO;

import java.util.List;

public class TrackingSetupSaveRsp {
    private List<RemindersDTO.ItemsDTO> reminders;
    /**
     * Null when absent, so check it before reading hasCompletedSetup from it.
     */
    private ScenarioResp scenarioPreference;

    public List<RemindersDTO.ItemsDTO> getReminders() {
        return this.reminders;
    }

    public ScenarioResp getScenarioPreference() {
        return this.scenarioPreference;
    }

    public void setReminders(List<RemindersDTO.ItemsDTO> reminders) {
        this.reminders = reminders;
    }

    public void setScenarioPreference(ScenarioResp scenarioPreference) {
        this.scenarioPreference = scenarioPreference;
    }
}
