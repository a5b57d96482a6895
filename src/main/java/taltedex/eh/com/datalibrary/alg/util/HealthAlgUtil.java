/*
 * Prepares health-algorithm input from stored data. getHealthCycUnitDSInput loads this user's
 * AlgCycle rows from the database and converts each one with CycleUnitDS.getCycleUnitDS.
 * getHealthDaysInput turns every flow day in the MemData Btrecord map into a day entry coded 1 or
 * 2. The two methods share no state, and each returns null with an error log when it finds
 * nothing.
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

public class HealthAlgUtil {

    public static CycleUnitDS[] getHealthCycUnitDSInput() {

        // Only rows for MemData.userId are kept, and only if they are not deleted, their confirmed
        // menstruation start is greater than MemData.VALID_TIME_STR, their ovulation record basis
        // is not "-99" and their cycle number is not -100. Cycles sharing a start date are all
        // kept here.
        List<AlgCycle> cycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();

        List<CycleUnitDS> cycleList = new ArrayList<>();
        for (AlgCycle cycle : cycles) {
            CycleUnitDS item = CycleUnitDS.getCycleUnitDS(cycle);
            cycleList.add(item);
        }
        if (cycleList.size() > 0) {
            CycleUnitDS[] result = new CycleUnitDS[cycleList.size()];
            result = cycleList.toArray(result);
            return result;
        } else {
            AppLog.e("Did NOT find any valid AlgCycle in getHealthCycUnitDSInput!");
            return null;
        }
    }


    public static DayUnitDSInput[] getHealthDaysInput() {

        List<DayUnitDSInput> daysInputList = new ArrayList<>();

        Map<String, Btrecord> time2recordMap = MemData.getTimeBtrecordMap();
        for (Map.Entry<String, Btrecord> entry : time2recordMap.entrySet()) {
            String dateStr = entry.getKey();
            Btrecord record = entry.getValue();

            int period = record.getPeriod_property();
            // Two flags are read from period_property through AppUtils.divideBytes at positions 0
            // and 1.
            int mensesFlag = AppUtils.divideBytes(period, 1, 0);
            int clottingFlag = AppUtils.divideBytes(period, 1, 1);

            int flowRecord;
            // The menses flag wins when both flags are set, so a record with both flags at 1 is
            // coded 1; only the second flag on its own gives 2.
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

            DayUnitDSInput tempDay = new DayUnitDSInput();
            // Only date and menstruationRecord are filled; the other fields keep whatever a new
            // DayUnitDSInput holds.
            tempDay.date = DateUtil.getStringToDate(dateStr);
            tempDay.menstruationRecord = flowRecord;
            daysInputList.add(tempDay);
        }

        if (daysInputList.size() > 0) {
            DayUnitDSInput[] result = new DayUnitDSInput[daysInputList.size()];
            result = daysInputList.toArray(result);
            return result;
        } else {
            AppLog.e("Did NOT find any valid Btrecord in getHealthDaysInput!");
            return null;
        }
    }
}
