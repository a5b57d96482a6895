/*
 * Holds a list of cycle report items plus two flags. hasBenefit starts true, and restoreMembership
 * starts false. Each ItemsDTO covers a range of cycles with start and end numbers, display
 * numbers, dates and flags. Its start fields accept either of two JSON names through Gson's
 * SerializedName. getDisplayCycleNum falls back to the raw number when no display number came in.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.util.List;

public class CycleReportCycles {
    /**
     * Null unless set; getItems hands back this same list, so edits through it change this object.
     */
    private List<ItemsDTO> items;
    private boolean hasBenefit = true;
    private boolean restoreMembership;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public boolean isHasBenefit() {
        return hasBenefit;
    }

    public boolean isRestoreMembership() {
        return restoreMembership;
    }

    public void setHasBenefit(boolean hasBenefit) {
        this.hasBenefit = hasBenefit;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setRestoreMembership(boolean restoreMembership) {
        this.restoreMembership = restoreMembership;
    }

    public static class ItemsDTO {
        /**
         * Gson fills this from startCycleNumber or from the alternate cycleNumber, so payloads
         * with either name land in the same field.
         */
        @SerializedName(value = "startCycleNumber", alternate = "cycleNumber")
        private Integer cycleNumber;
        /**
         * Likewise filled from displayStartCycleNum or the alternate displayCycleNum.
         */
        @SerializedName(value = "displayStartCycleNum", alternate = "displayCycleNum")
        private Integer displayCycleNum;// 页面的数据替换为 displayStartCycleNum
        private Integer endCycleNumber;
        private Integer displayEndCycleNum;
        private String endDate;
        private String startDate;
        private boolean historyReport;
        /**
         * These three public flags have no accessors and are left out of equals and hashCode.
         */
        public boolean curCycle;
        public boolean h5Page;
        public boolean sharePdfSwitch;
        private boolean updating;
        private String id;

        public ItemsDTO() {
        }

        public Integer getCycleNumber() {
            return cycleNumber;
        }

        /**
         * Falls back to cycleNumber when no display number is set: cycleNumber 5 with
         * displayCycleNum null returns 5, and both null returns null.
         */
        public Integer getDisplayCycleNum() {
            return displayCycleNum == null ? cycleNumber : displayCycleNum;
        }

        public Integer getDisplayEndCycleNum() {
            return displayEndCycleNum;
        }

        public Integer getEndCycleNumber() {
            return endCycleNumber;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * Compares historyReport and six nullable fields with Objects.equals, so two nulls match.
         * id, updating and the public flags are skipped, so items differing only there count as
         * equal. The raw displayCycleNum is compared, not the getter's fallback.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ItemsDTO itemsDTO = (ItemsDTO) o;
            return historyReport == itemsDTO.historyReport && Objects.equals(displayEndCycleNum, itemsDTO.displayEndCycleNum) && Objects.equals(displayCycleNum, itemsDTO.displayCycleNum) && Objects.equals(endCycleNumber, itemsDTO.endCycleNumber) && Objects.equals(endDate, itemsDTO.endDate) && Objects.equals(cycleNumber, itemsDTO.cycleNumber) && Objects.equals(startDate, itemsDTO.startDate);
        }

        /**
         * Hashes exactly the seven fields equals compares, so equal items always share a hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(displayEndCycleNum, displayCycleNum, endCycleNumber, endDate, cycleNumber, startDate, historyReport);
        }

        public boolean isHistoryReport() {
            return historyReport;
        }

        public boolean isUpdating() {
            return updating;
        }

        public void setCycleNumber(Integer cycleNumber) {
            this.cycleNumber = cycleNumber;
        }

        public void setDisplayCycleNum(Integer displayCycleNum) {
            this.displayCycleNum = displayCycleNum;
        }

        public void setDisplayEndCycleNum(Integer displayEndCycleNum) {
            this.displayEndCycleNum = displayEndCycleNum;
        }

        public void setEndCycleNumber(Integer endCycleNumber) {
            this.endCycleNumber = endCycleNumber;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setHistoryReport(boolean historyReport) {
            this.historyReport = historyReport;
        }

        public void setId(String id) {
            this.id = id;
        }


        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setUpdating(boolean updating) {
            this.updating = updating;
        }
    }
}
