/*
 * Versioned test plan snapshot: cycle state, plan descriptors, the current cycle day, the next
 * task and today's tasks, each task being the nested Task record.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.testplan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class TestPlanV2SnapshotResp implements Serializable {
    public Long planVersion;
    public String cycleState;
    public String corePlan;
    public String suggestionReason;
    public String resolutionSource;
    public Integer cycleDay;
    public Integer l0CycleDay;
    public String cycleEndDate;
    public Task nextTask;
    public List<Task> todayTasks;

    /**
     * A scheduled test task with its status, result and navigation action. resultValue is a
     * BigDecimal, so the reading keeps its exact decimal digits, and actionParams holds arbitrary
     * key-value pairs.
     */
    public static class Task implements Serializable {
        public String taskId;
        public String method;
        public String analyte;
        public Integer attempt;
        public String scheduledDate;
        public String status;
        public String resultText;
        public String resultLevel;
        public String reasonCode;
        public Integer displayPriority;
        public Integer cycleDay;
        public String scheduleCertainty;
        public BigDecimal resultValue;
        public String resultUnit;
        public String actionLabel;
        public String actionRoute;
        public String actionDeepLink;
        public Map<String, Object> actionParams;
        public Long planVersion;
    }
}
