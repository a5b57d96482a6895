/*
 * Builds menstruation-algorithm input. getMensesCycUnitDSInput loads this user's AlgCycle rows,
 * keeping one cycle per confirmed start date. The day-input methods gather every stored flow day
 * from the MemData Btrecord map, coded 1 or 2, and then append the days being edited, coded 255 or
 * 254 by getMenseRecord. In the single-input path the stored record at the edited date is dropped
 * so the edit replaces it; in the double-input path a current date is added as 255 and a future
 * date as 254. getHistoryDayInput returns only stored flow days.
 */
package taltedex.eh.com.datalibrary.alg.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class MensesAlgUtil {

    /**
     * Adds stored flow days coded 1 or 2 the same way the single-input path does, but keeps or
     * drops the record at currentRecordDate depending on oriRecordDate.
     */
    private static void addHistoryDayInputForDoubleInput(List<DayUnitDSInput> daysInputList,
                                                         String oriRecordDate,
                                                         String currentRecordDate,
                                                         String futureRecordDate) {
        Map<String, Btrecord> time2recordMap = MemData.getTimeBtrecordMap();
        for (Map.Entry<String, Btrecord> entry : time2recordMap.entrySet()) {
            String dateStr = entry.getKey();
            Btrecord record = entry.getValue();

            int period = record.getPeriod_property();
            int mensesFlag = AppUtils.divideBytes(period, 1, 0);
            int clottingFlag = AppUtils.divideBytes(period, 1, 1);

            int flowRecord;
            if (mensesFlag == 1) {
                flowRecord = 1;// 月经阶段-无块状物
            } else if (clottingFlag == 1) {
                flowRecord = 2;// 月经阶段-有块状物
            } else {
                flowRecord = 0;// 非月经阶段
            }

            if (flowRecord == 0) {
                continue;// 过滤非月经阶段数据
            }

            // && binds before ||, so a day is kept when its date differs from currentRecordDate,
            // or when oriRecordDate equals currentRecordDate. With ori "A" and current "B" the
            // record at "B" is dropped; with ori "B" and current "B" every flow day is kept, "B"
            // included.
            if (dateStr != null && !dateStr.equals(currentRecordDate)
                    || oriRecordDate != null && oriRecordDate.equals(currentRecordDate)) {

                DayUnitDSInput tempDay = new DayUnitDSInput();
                tempDay.date = DateUtil.getStringToDate(dateStr);
                tempDay.menstruationRecord = flowRecord;
                daysInputList.add(tempDay);
            }
        }
    }

    /**
     * Appends one entry for recordString coded by getMenseRecord, without checking whether that
     * date is already in the list.
     */
    private static void addMensEditDayInput(List<DayUnitDSInput> daysInputList, int recordType, String recordString) {
        DayUnitDSInput tempDay = new DayUnitDSInput();
        tempDay.date = DateUtil.getStringToDate(recordString);
        int menseRecord = getMenseRecord(recordType);
        tempDay.menstruationRecord = menseRecord;
        daysInputList.add(tempDay);
    }

    private static int getMenseRecord(int recordType) {
        int result;
        // Types 2 and 4 map to 255 and types 3 and 5 map to 254; any other type yields 0 and logs
        // an error, but the caller still adds the entry.
        if (recordType == 2 || recordType == 4) {
            result = 255;// 经期早期
        } else if (recordType == 3 || recordType == 5) {
            result = 254;// 经期后期
        } else {
            result = 0;
            AppLog.e("getMenseRecord(int type) for the day! but result == 0 which should 255 or 254!");
        }
        return result;
    }

    /**
     * Adds every stored flow day in map order, except the record at currentRecordDate, coding
     * each as 1 or 2 the same way as the double-input path.
     */
    private static void addHistoryDayInputForSingleInput(List<DayUnitDSInput> daysInputList, String currentRecordDate) {
        Map<String, Btrecord> time2recordMap = MemData.getTimeBtrecordMap();
        for (Map.Entry<String, Btrecord> entry : time2recordMap.entrySet()) {
            String dateStr = entry.getKey();
            Btrecord record = entry.getValue();

            int period = record.getPeriod_property();
            int mensesFlag = AppUtils.divideBytes(period, 1, 0);
            int clottingFlag = AppUtils.divideBytes(period, 1, 1);

            int flowRecord;
            if (mensesFlag == 1) {
                flowRecord = 1;// 月经阶段-无块状物
            } else if (clottingFlag == 1) {
                flowRecord = 2;// 月经阶段-有块状物
            } else {
                flowRecord = 0;// 非月经阶段
            }

            if (flowRecord == 0) {
                continue;// 过滤非月经阶段数据
            }

            // A null currentRecordDate matches no key, so nothing is dropped; getHistoryDayInput
            // relies on this to collect every flow day.
            if (dateStr != null && dateStr.equals(currentRecordDate)) {
                continue;
            }

            DayUnitDSInput tempDay = new DayUnitDSInput();
            tempDay.date = DateUtil.getStringToDate(dateStr);
            tempDay.menstruationRecord = flowRecord;
            daysInputList.add(tempDay);
        }
    }

    public static CycleUnitDS[] getMensesCycUnitDSInput() {

        List<AlgCycle> cycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();

        List<CycleUnitDS> cycleList = new ArrayList<>();
        List<String> starts = new ArrayList<>();
        // 同一经期开始日期只取第一个周期
        for (AlgCycle cycle : cycles) {
            // Which row counts as first depends on the order the query returns rows, since the
            // query sets no ordering.
            if (!starts.contains(cycle.getCyc_menstruation_start_confirm())) {
                starts.add(cycle.getCyc_menstruation_start_confirm());
                CycleUnitDS item = CycleUnitDS.getCycleUnitDS(cycle);
                cycleList.add(item);
            }
        }
        if (cycleList.size() > 0) {
            CycleUnitDS[] result = new CycleUnitDS[cycleList.size()];
            result = cycleList.toArray(result);
            return result;
        } else {
            AppLog.e("Did NOT find any valid AlgCycle in getMensesCycUnitDSInput!");
            return null;
        }
    }

    /**
     * Returns null, without logging, when no flow day is stored.
     */
    public static DayUnitDSInput[] getHistoryDayInput() {
        List<DayUnitDSInput> daysInputList = new ArrayList<>();

        addHistoryDayInputForSingleInput(daysInputList, null);
        DayUnitDSInput[] result = null;
        if (daysInputList.size() > 0) {
            result = new DayUnitDSInput[daysInputList.size()];
            result = daysInputList.toArray(result);
            return result;
        }

        return result;
    }

    /**
     * The click label is used directly as the record type, so it must be 2 to 5 to give 255 or
     * 254. The edited date itself is always added, after the stored days.
     */
    public static DayUnitDSInput[] getMensesDaysInputForSingleInput(int mensesDateClickLabel, String currentRecordDate) {

        List<DayUnitDSInput> daysInputList = new ArrayList<>();

        addHistoryDayInputForSingleInput(daysInputList, currentRecordDate);
        addMensEditDayInput(daysInputList, mensesDateClickLabel, currentRecordDate);

        if (daysInputList.size() > 0) {
            DayUnitDSInput[] result = new DayUnitDSInput[daysInputList.size()];
            result = daysInputList.toArray(result);
            return result;
        } else {
            AppLog.e("Did NOT find any valid AlgCycle in getMensesDaysInput!");
            return null;
        }
    }

    public static DayUnitDSInput[] getMensesDaysInputForDoubleInput(String oriRecordDate,
                                                                    String currentRecordDate,
                                                                    String futureRecordDate) {

        List<DayUnitDSInput> daysInputList = new ArrayList<>();

        addHistoryDayInputForDoubleInput(daysInputList, oriRecordDate, currentRecordDate, futureRecordDate);

        // The current date is added as an early-period entry (type 2, giving 255) and the future
        // date as a late-period entry (type 3, giving 254), after the stored days.
        addMensEditDayInput(daysInputList, 2, currentRecordDate);
        addMensEditDayInput(daysInputList, 3, futureRecordDate);

        if (daysInputList.size() > 0) {
            DayUnitDSInput[] result = new DayUnitDSInput[daysInputList.size()];
            result = daysInputList.toArray(result);
            return result;
        } else {
            AppLog.e("Did NOT find any valid AlgCycle in getMensesDaysInput!");
            return null;
        }
    }
}
