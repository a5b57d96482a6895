/*
 * Holds the home fast pass plan state: plan and activity status strings, cycle counters, a prompt,
 * the current cycle's phase dates and five task entries, each a nested type. Every field is a
 * boxed value or an object, so any field the response lacks stays null, and callers must check
 * before unboxing. Only isAdvancedPlan derives a value; every other accessor returns its field as
 * stored, and nested lists are handed out by reference.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import java.util.List;

public class HomeFastPassResp {

    /**
     * Read only by isAdvancedPlan; any value other than exactly ADVANCED_PLAN, null included,
     * means not advanced.
     */
    private String planType;
    private String activityStatus;
    private String cycleStageType;
    /**
     * Both cycle counters are Integer, so unboxing a missing one into an int throws
     * NullPointerException.
     */
    private Integer currCycleNumber;
    private Integer fastPassCycleNumber;
    /**
     * Has three states: true, false, and null when absent.
     */
    private Boolean cycleStatus;
    private String prompt;
    private CycleInfoDTO cycleInfo;
    private TaskVideoDTO taskVideo;
    private TaskOpkDTO taskOpk;
    private TaskSexDTO taskSex;
    /**
     * taskBbt reuses the video task shape (completed flag, counts, video id) and taskHcg reuses
     * the OPK shape, so each of these nested types serves two tasks.
     */
    private TaskVideoDTO taskBbt;
    private TaskOpkDTO taskHcg;

    public String getActivityStatus() {
        return activityStatus;
    }

    public boolean isAdvancedPlan() {
        // The constant comes first in equals, so a null planType returns false rather than
        // throwing.
        return "ADVANCED_PLAN".equals(planType);
    }

    public Integer getCurrCycleNumber() {
        return currCycleNumber;
    }

    public CycleInfoDTO getCycleInfo() {
        return cycleInfo;
    }

    public String getCycleStageType() {
        return cycleStageType;
    }

    /**
     * Returns the boxed value; a caller testing it directly in an if must handle null first.
     */
    public Boolean getCycleStatus() {
        return cycleStatus;
    }

    public Integer getFastPassCycleNumber() {
        return fastPassCycleNumber;
    }

    public String getPrompt() {
        return prompt;
    }

    public TaskVideoDTO getTaskBbt() {
        return taskBbt;
    }

    public TaskOpkDTO getTaskHcg() {
        return taskHcg;
    }

    public TaskOpkDTO getTaskOpk() {
        return taskOpk;
    }

    public TaskSexDTO getTaskSex() {
        return taskSex;
    }

    public TaskVideoDTO getTaskVideo() {
        return taskVideo;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setCurrCycleNumber(Integer currCycleNumber) {
        this.currCycleNumber = currCycleNumber;
    }

    public void setCycleInfo(CycleInfoDTO cycleInfo) {
        this.cycleInfo = cycleInfo;
    }

    public void setCycleStageType(String cycleStageType) {
        this.cycleStageType = cycleStageType;
    }

    public void setCycleStatus(Boolean cycleStatus) {
        this.cycleStatus = cycleStatus;
    }

    public void setFastPassCycleNumber(Integer fastPassCycleNumber) {
        this.fastPassCycleNumber = fastPassCycleNumber;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setTaskBbt(TaskVideoDTO taskBbt) {
        this.taskBbt = taskBbt;
    }

    public void setTaskHcg(TaskOpkDTO taskHcg) {
        this.taskHcg = taskHcg;
    }

    public void setTaskOpk(TaskOpkDTO taskOpk) {
        this.taskOpk = taskOpk;
    }

    public void setTaskSex(TaskSexDTO taskSex) {
        this.taskSex = taskSex;
    }

    public void setTaskVideo(TaskVideoDTO taskVideo) {
        this.taskVideo = taskVideo;
    }

    /**
     * Phase boundaries for one cycle, all kept as strings with no parsing or ordering check, so
     * start coming before end is not enforced here.
     */
    public static class CycleInfoDTO {

        private Integer cycleNumber;
        private String cycleStart;
        private String cycleEnd;
        private String ovulationDate;
        private String fertileWindowStart;
        private String fertileWindowEnd;
        private String lutealPhaseStart;
        private String lutealPhaseEnd;
        private String periodStart;
        private String periodEnd;

        public String getCycleEnd() {
            return cycleEnd;
        }

        public Integer getCycleNumber() {
            return cycleNumber;
        }

        public String getCycleStart() {
            return cycleStart;
        }

        public String getFertileWindowEnd() {
            return fertileWindowEnd;
        }

        public String getFertileWindowStart() {
            return fertileWindowStart;
        }

        public String getLutealPhaseEnd() {
            return lutealPhaseEnd;
        }

        public String getLutealPhaseStart() {
            return lutealPhaseStart;
        }

        public String getOvulationDate() {
            return ovulationDate;
        }

        public String getPeriodEnd() {
            return periodEnd;
        }

        public String getPeriodStart() {
            return periodStart;
        }

        public void setCycleEnd(String cycleEnd) {
            this.cycleEnd = cycleEnd;
        }

        public void setCycleNumber(Integer cycleNumber) {
            this.cycleNumber = cycleNumber;
        }

        public void setCycleStart(String cycleStart) {
            this.cycleStart = cycleStart;
        }

        public void setFertileWindowEnd(String fertileWindowEnd) {
            this.fertileWindowEnd = fertileWindowEnd;
        }

        public void setFertileWindowStart(String fertileWindowStart) {
            this.fertileWindowStart = fertileWindowStart;
        }

        public void setLutealPhaseEnd(String lutealPhaseEnd) {
            this.lutealPhaseEnd = lutealPhaseEnd;
        }

        public void setLutealPhaseStart(String lutealPhaseStart) {
            this.lutealPhaseStart = lutealPhaseStart;
        }

        public void setOvulationDate(String ovulationDate) {
            this.ovulationDate = ovulationDate;
        }

        public void setPeriodEnd(String periodEnd) {
            this.periodEnd = periodEnd;
        }

        public void setPeriodStart(String periodStart) {
            this.periodStart = periodStart;
        }
    }

    /**
     * Progress for a counted task: completedNum against maxNum, plus a completed flag. The flag
     * and the counts are stored separately, so completed is never derived from the counts.
     */
    public static class TaskVideoDTO {

        private Boolean completed;
        private Integer completedNum;
        /**
         * May be null or 0, so any ratio a caller builds from completedNum over maxNum must guard
         * both cases.
         */
        private Integer maxNum;
        private String videoId;

        /**
         * Boxed; null when the response omits it.
         */
        public Boolean getCompleted() {
            return completed;
        }

        public Integer getCompletedNum() {
            return completedNum;
        }

        public Integer getMaxNum() {
            return maxNum;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }

        public void setCompletedNum(Integer completedNum) {
            this.completedNum = completedNum;
        }

        public void setMaxNum(Integer maxNum) {
            this.maxNum = maxNum;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }

    /**
     * A testing window, a peak string and the list of test items. The list is stored and returned
     * by reference, so edits made through getTestItems change this object.
     */
    public static class TaskOpkDTO {

        private Boolean completed;
        private String testingStartDate;
        private String testingEndDate;
        private String peak;
        private List<String> testItems;

        /**
         * Boxed; null when absent, so callers must not unbox it blindly.
         */
        public Boolean getCompleted() {
            return completed;
        }

        public String getPeak() {
            return peak;
        }

        public List<String> getTestItems() {
            return testItems;
        }

        public String getTestingEndDate() {
            return testingEndDate;
        }

        public String getTestingStartDate() {
            return testingStartDate;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }

        public void setPeak(String peak) {
            this.peak = peak;
        }

        public void setTestItems(List<String> testItems) {
            this.testItems = testItems;
        }

        public void setTestingEndDate(String testingEndDate) {
            this.testingEndDate = testingEndDate;
        }

        public void setTestingStartDate(String testingStartDate) {
            this.testingStartDate = testingStartDate;
        }
    }

    /**
     * Adds a second window, sexStartDate to sexEndDate, beside the testing window; both pairs are
     * plain strings, set and read independently.
     */
    public static class TaskSexDTO {

        private Boolean completed;
        private String testingStartDate;
        private String testingEndDate;
        private String sexStartDate;
        private String sexEndDate;
        /**
         * Held by reference like the OPK task's list; getTestItems returns this same list.
         */
        private List<String> testItems;

        public Boolean getCompleted() {
            return completed;
        }

        public String getSexEndDate() {
            return sexEndDate;
        }

        public String getSexStartDate() {
            return sexStartDate;
        }

        public List<String> getTestItems() {
            return testItems;
        }

        public String getTestingEndDate() {
            return testingEndDate;
        }

        public String getTestingStartDate() {
            return testingStartDate;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }

        public void setSexEndDate(String sexEndDate) {
            this.sexEndDate = sexEndDate;
        }

        public void setSexStartDate(String sexStartDate) {
            this.sexStartDate = sexStartDate;
        }

        public void setTestItems(List<String> testItems) {
            this.testItems = testItems;
        }

        public void setTestingEndDate(String testingEndDate) {
            this.testingEndDate = testingEndDate;
        }

        public void setTestingStartDate(String testingStartDate) {
            this.testingStartDate = testingStartDate;
        }
    }
}
