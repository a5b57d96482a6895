/*
 * Carries the response for today's plan: a plan mode and status, counters for required and
 * completed items, cycle and lateness figures, and a list of Task entries, each holding a type and
 * two flags. The string constants list candidate values for planMode, planStatus and Task.type,
 * but no setter checks against them, so any string is stored unchanged. All fields are boxed, so
 * any of them can be null when the source omits it.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import java.util.List;

public class MyPlanTodayResp {
    /**
     * Candidate planMode values; as plain Strings they must be compared with equals, not ==.
     */
    public static final String PLAN_MODE_FASTPASS = "FASTPASS";
    public static final String PLAN_MODE_MY_PLAN = "MY_PLAN";
    /**
     * Candidate planStatus values; hiddenReason and periodLateDays are separate fields, and
     * nothing here ties them to any particular status.
     */
    public static final String PLAN_STATUS_ACTIVE = "ACTIVE";
    public static final String PLAN_STATUS_HIDDEN = "HIDDEN";
    public static final String PLAN_STATUS_PERIOD_LATE = "PERIOD_LATE";
    /**
     * Candidate values for Task.type, which Task stores as a free-form string.
     */
    public static final String TASK_BBT = "BBT";
    public static final String TASK_HCG = "HCG";
    public static final String TASK_HCG_OR_PERIOD = "HCG_OR_PERIOD";
    public static final String TASK_LH = "LH";
    public static final String TASK_SEX = "SEX";
    /**
     * allDone, completedCount and requiredCount are stored independently; nothing recomputes one
     * from another or from tasks, so they can disagree if they are set separately.
     */
    private Boolean allDone;
    private Integer completedCount;
    private Integer cycleNumber;
    private String hiddenReason;
    private Boolean inFertileLeadWindow;
    private Integer periodLateDays;
    private String planMode;
    private String planStatus;
    private Integer requiredCount;
    private List<Task> tasks;

    /**
     * One entry in the tasks list: a type string with countsToday and completed flags, set through
     * the all-args constructor or the setters.
     */
    public static class Task {
        private Boolean completed;
        private Boolean countsToday;
        private String type;

        public Task() {
        }

        public Boolean getCompleted() {
            return this.completed;
        }

        public Boolean getCountsToday() {
            return this.countsToday;
        }

        public String getType() {
            return this.type;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }

        public void setCountsToday(Boolean countsToday) {
            this.countsToday = countsToday;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Builds a debug string; null fields print as the text null, and the quotes around type
         * remain, giving type='null'.
         */
        public String toString() {
            return "Task{type='" + this.type + "', countsToday=" + this.countsToday + ", completed=" + this.completed + "}";
        }

        public Task(String type, Boolean countsToday, Boolean completed) {
            this.type = type;
            this.countsToday = countsToday;
            this.completed = completed;
        }
    }

    public Boolean getAllDone() {
        return this.allDone;
    }

    public Integer getCompletedCount() {
        return this.completedCount;
    }

    public Integer getCycleNumber() {
        return this.cycleNumber;
    }

    public String getHiddenReason() {
        return this.hiddenReason;
    }

    public Boolean getInFertileLeadWindow() {
        return this.inFertileLeadWindow;
    }

    public Integer getPeriodLateDays() {
        return this.periodLateDays;
    }

    public String getPlanMode() {
        return this.planMode;
    }

    public String getPlanStatus() {
        return this.planStatus;
    }

    public Integer getRequiredCount() {
        return this.requiredCount;
    }

    public List<Task> getTasks() {
        return this.tasks;
    }

    public void setAllDone(Boolean allDone) {
        this.allDone = allDone;
    }

    public void setCompletedCount(Integer completedCount) {
        this.completedCount = completedCount;
    }

    public void setCycleNumber(Integer cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public void setHiddenReason(String hiddenReason) {
        this.hiddenReason = hiddenReason;
    }

    public void setInFertileLeadWindow(Boolean inFertileLeadWindow) {
        this.inFertileLeadWindow = inFertileLeadWindow;
    }

    public void setPeriodLateDays(Integer periodLateDays) {
        this.periodLateDays = periodLateDays;
    }

    public void setPlanMode(String planMode) {
        this.planMode = planMode;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public void setRequiredCount(Integer requiredCount) {
        this.requiredCount = requiredCount;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * Prints tasks through List.toString, which calls Task.toString on each element, so nested
     * tasks appear in full.
     */
    public String toString() {
        return "MyPlanTodayResp{planMode='" + this.planMode + "', planStatus='" + this.planStatus + "', hiddenReason='" + this.hiddenReason + "', cycleNumber=" + this.cycleNumber + ", periodLateDays=" + this.periodLateDays + ", inFertileLeadWindow=" + this.inFertileLeadWindow + ", requiredCount=" + this.requiredCount + ", completedCount=" + this.completedCount + ", allDone=" + this.allDone + ", tasks=" + this.tasks + "}";
    }
}
