/*
 * Plain mutable holder for one chart cycle: start and end values, a no-data flag, and the list of
 * DayUnitDSOutput results. Setters store values as given and getters return them unchanged, with
 * no checks or copying.
 */
package com.taltedex.taltedex.common.biz.share.model;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;

public class ChartCycleEntity {

    private long dataStart;

    private long dataEnd;

    /**
     * Exposed through isNoData and setNoData, so bean-style tools see this property as noData.
     */
    private boolean isNoData;

    private List<DayUnitDSOutput> dayUnitDSOutputList;

    public long getDataStart() {
        return dataStart;
    }

    public long getDataEnd() {
        return dataEnd;
    }

    public boolean isNoData() {
        return isNoData;
    }

    public List<DayUnitDSOutput> getDayUnitDSOutputList() {
        return dayUnitDSOutputList;
    }

    public void setDataStart(long dataStart) {
        this.dataStart = dataStart;
    }

    public void setDataEnd(long dataEnd) {
        this.dataEnd = dataEnd;
    }

    public void setNoData(boolean noData) {
        isNoData = noData;
    }

    public void setDayUnitDSOutputList(List<DayUnitDSOutput> dayUnitDSOutputList) {
        this.dayUnitDSOutputList = dayUnitDSOutputList;
    }
}
