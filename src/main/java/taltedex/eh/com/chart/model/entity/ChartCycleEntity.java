/*
 * Describes one chart page: its start and end times, the day outputs it draws, and a no-data flag.
 * ChartPresenter fills it, using a start or end of 0 for the open-ended empty pages before the
 * first and after the last recorded day.
 */
package taltedex.eh.com.chart.model.entity;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;

public class ChartCycleEntity {
    private long dataStart;                 //Chart开始时间
    private long dataEnd;                      //Chart结束时间
    /**
     * Null on those open-ended empty pages.
     */
    private List<DayUnitDSOutput> dayUnitDSOutputList;      //chart一个周期要展示的数据
    private boolean isNoData;                               //标记该周期是否没有数据，没有则为true

    public long getDataEnd() {
        return dataEnd;
    }

    public long getDataStart() {
        return dataStart;
    }

    public List<DayUnitDSOutput> getDayUnitDSOutputList() {
        return dayUnitDSOutputList;
    }

    public boolean isNoData() {
        return isNoData;
    }

    public void setDataEnd(long dataEnd) {
        this.dataEnd = dataEnd;
    }

    public void setDataStart(long dataStart) {
        this.dataStart = dataStart;
    }

    public void setDayUnitDSOutputList(List<DayUnitDSOutput> dayUnitDSOutputList) {
        this.dayUnitDSOutputList = dayUnitDSOutputList;
    }

    public void setNoData(boolean noData) {
        isNoData = noData;
    }
}
