/*
 * Holds one row of the ovulation test list: a millisecond window with inclusive start and end, its
 * source cycle, the strips filed into it, a kind, and the shared forecast start list. isTTCCycle
 * reads cycleType 0 and isPreg reads 1; the presenter also sets 2 for gap fillers and -1 for the
 * guide window.
 */
package taltedex.eh.com.ovulation.view.tabview.test_list;

import com.taltedex.taltedex.common.biz.data.LHItemBean;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.AlgCycle;

public class OvulationListBean {
    private List<LHItemBean> testList;
    private AlgCycle cycle;
    private long startTime;
    private long endTime;
    private int cycleType;
    private List<Long> predictList;

    /**
     * Returns the first forecast start, in list order, that is not later than time, and falls back
     * to startTime. Example: with predictList [Mar 1, Feb 1] and a time of Feb 10, Mar 1 is
     * skipped and Feb 1 is returned.
     */
    public long getCDShowTime(long time) {
        if (predictList != null) {
            for (long item : predictList) {
                if (time >= item) {
                    return item;
                }
            }
        }
        return startTime;
    }

    public AlgCycle getCycle() {
        return cycle;
    }

    public int getCycleType() {
        return cycleType;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<Long> getPredictList() {
        return predictList;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * A missing list or an out-of-range pos gives null instead of throwing.
     */
    public LHItemBean getTestItem(int pos) {
        if (testList != null && !testList.isEmpty() && pos >= 0 && pos < testList.size()) {
            return testList.get(pos);
        }
        return null;
    }

    public List<LHItemBean> getTestList() {
        return testList;
    }

    public boolean isPreg() {
        return this.cycleType == 1;
    }

    public boolean isTTCCycle() {
        return this.cycleType == 0;
    }

    public void setCycle(AlgCycle cycle) {
        this.cycle = cycle;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPredictList(List<Long> predictList) {
        this.predictList = predictList;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTestList(List<LHItemBean> testList) {
        this.testList = testList;
    }

    @Override
    public String toString() {
        return "OvulationListBean{" +
                "testList=" + testList +
                ", cycle=" + cycle +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", cycleType=" + cycleType +
                '}';
    }
}
