/*
 * Decides whether the ovulation algorithm should run for a record date: shouldcallOvuAlg returns
 * true only when no Btrecord in that date's cycle has a nonzero confirm_ovulation.
 * AlgUtil.isCurCycle picks which cycle is checked. The current cycle is checked from its confirmed
 * menstruation start onward, and a past cycle is checked through AlgUtil.getPastCycle and
 * DateUtil.isInCycle.
 */
package taltedex.eh.com.datalibrary.alg.util;

import java.util.Map;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class LHAlgUtil {

    private static boolean hasOvuConfmInCurCycle() {

        String curMens = AlgUtil.getCurAlgCycle().getCyc_menstruation_start_confirm();

        Map<String, Btrecord> time2recordMap = MemData.getTimeBtrecordMap();

        for (Map.Entry<String, Btrecord> entry : time2recordMap.entrySet()) {
            String date = entry.getKey();
            Btrecord record = entry.getValue();

            int diff = DateUtil.getDayInterval(curMens, date);
            // Only records dated before the current cycle's start are skipped; there is no upper
            // bound, so any later record, even one after today, counts.
            if (diff < 0) {
                continue;
            }

            int ovuConfm = record.getConfirm_ovulation();
            // The scan stops at the first nonzero value found.
            if (ovuConfm != 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasOvuConfmInHistoryCycle(String recordDate) {

        String cycleStartDate, cycleEndDate;
        AlgUtil.CycleResult cycle = AlgUtil.getPastCycle(recordDate);
        cycleStartDate = cycle.getCycleStartDate();
        cycleEndDate = cycle.getCycleEndDate();

        Map<String, Btrecord> time2recordMap = MemData.getTimeBtrecordMap();

        for (Map.Entry<String, Btrecord> entry : time2recordMap.entrySet()) {
            String date = entry.getKey();
            Btrecord record = entry.getValue();

            boolean inCur = DateUtil.isInCycle(cycleStartDate, cycleEndDate, date);
            // Records outside the past cycle's start-to-end range are ignored.
            if (!inCur) {
                continue;
            }

            int ovuConfm = record.getConfirm_ovulation();
            if (ovuConfm != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldcallOvuAlg(String recordDate) {
        boolean hasOvuConfm = hasOvuConfmInCycle(recordDate);
        return !hasOvuConfm;
    }

    private static boolean hasOvuConfmInCycle(String recordDate) {
        if (AlgUtil.isCurCycle(recordDate)) {
            return hasOvuConfmInCurCycle();
        } else {
            return hasOvuConfmInHistoryCycle(recordDate);
        }
    }

}
