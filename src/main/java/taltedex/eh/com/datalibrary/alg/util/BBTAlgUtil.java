/*
 * Collects daily basal body temperature inputs for the algorithm from the per-date Btrecord map
 * held in MemData. getCurCycBBTDaysInput walks day by day from the current cycle's confirmed
 * menstruation start through today. getHistoryBBTDayInput scans the whole map for dates inside a
 * past cycle's range. Both refresh the map through MemData.initBtrecord before reading it, pass
 * each stored temperature through TempUtil.f2c and then TempUtil.getBBTAlgTemp, and return null
 * instead of an empty array when no temperature is found.
 */
package taltedex.eh.com.datalibrary.alg.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class BBTAlgUtil {

    public static DayUnitDSInput[] getCurCycBBTDaysInput(String recordDate) {

        List<DayUnitDSInput> daysInputList = new ArrayList<>();
        Date startDate = DateUtil.parseString(AlgUtil.getCurAlgCycle().getCyc_menstruation_start_confirm());
        String today = DateUtil.getDate12();

        Date endDate = DateUtil.parseString(today);

        Date tempDate = startDate;

        // The walk includes both ends: with a start three days before today it visits four dates.
        // Days with no record or no BBT temperature are skipped, so the result can have gaps.
        while (DateUtil.getDayInterval(tempDate, endDate) >= 0) {// tempDate<= today
            String simpleDate = DateUtil.getSimpleDateForRecord(tempDate);
            MemData.initBtrecord();
            Btrecord record = MemData.getTimeBtrecordMap().get(simpleDate);
            if (record != null) {
                Temperature temperature = record.getBBTTemp();
                if (temperature != null) {
                    DayUnitDSInput item = new DayUnitDSInput();
                    // The entry's date comes from the temperature's own measure date at zero time,
                    // not from the loop date used to find the record.
                    item.date = DateUtil.getDateZeroTime2bit(DateUtil.getStringToDate(temperature.getMeasure_date()));
                    item.BBT = TempUtil.getBBTAlgTemp(TempUtil.f2c(temperature.getTemperature()));
                    daysInputList.add(item);
                }
            }
            tempDate = DateUtil.getDateAfter(tempDate, 1);
        }

        int size = daysInputList.size();
        // Null rather than an empty array means callers must check for null before iterating.
        if (size > 0) {
            DayUnitDSInput[] result = new DayUnitDSInput[size];
            result = daysInputList.toArray(result);
            return result;
        } else {
            AppLog.e("find 0 bbt from current cycle, but proved have bbt when receiving new temperature!");
            return null;
        }
    }

    public static DayUnitDSInput[] getHistoryBBTDayInput(String recordDate) {
        List<DayUnitDSInput> daysInputList = new ArrayList<>();
        // 该日期是否属于历史周期，如果是，需要查询上一个周期所在此区间内的BBT数据，并加入到算法中
        // 得到周期起始及结束日期
        String cycleStartDate, cycleEndDate;
        AlgUtil.CycleResult cycle = AlgUtil.getPastCycle(recordDate);
        if (cycle != null) {
            cycleStartDate = cycle.getCycleStartDate();
            cycleEndDate = cycle.getCycleEndDate();
        } else {
            // With no past cycle found, the range runs from MemData.VALID_TIME_STR up to the day
            // before the first cycle start, covering records older than any cycle.
            cycleStartDate = MemData.VALID_TIME_STR;
            cycleEndDate = DateUtil.getDateAfter(AlgUtil.get1stCycleStartDateStr(), -1);
        }

        MemData.initBtrecord();
        Map<String, Btrecord> mime = MemData.getTimeBtrecordMap();
        // Entries come out in the map's iteration order, and here the date is parsed from the map
        // key rather than from the measure date.
        for (Map.Entry<String, Btrecord> entry : mime.entrySet()) {
            String date = entry.getKey();
            boolean inCur = DateUtil.isInCycle(cycleStartDate, cycleEndDate, date);
            if (!inCur) {
                continue;
            }
            Btrecord record = entry.getValue();
            Temperature temperature = record.getBBTTemp();
            if (temperature != null) {
                DayUnitDSInput temp = new DayUnitDSInput();
                temp.date = DateUtil.getStringToDate(date);
                temp.BBT = TempUtil.getBBTAlgTemp(TempUtil.f2c(temperature.getTemperature()));
                daysInputList.add(temp);
            }
        }
        int size = daysInputList.size();
        if (size > 0) {
            DayUnitDSInput[] result = new DayUnitDSInput[size];
            result = daysInputList.toArray(result);
            return result;
        } else {
            AppLog.e("find 0 bbt from getHistoryBBTDayInput!");
            return null;
        }
    }
}
