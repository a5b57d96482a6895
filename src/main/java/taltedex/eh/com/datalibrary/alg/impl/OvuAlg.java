/*
 * Confirms or cancels ovulation on one date. The day's Btrecord row gets its confirm_ovulation
 * flag set to 1 or 0, and then the algorithm is run over cycle input for that date. updateCycleOvu
 * writes the record first, then chooses the current-cycle path (execAL modes 13 and 14) or the
 * history path (modes 24 and 25) by AlgUtil.isCurCycle. The execAL return code is never inspected,
 * so callers get the Algorithm in whatever state the run left it.
 */
package taltedex.eh.com.datalibrary.alg.impl;

import java.util.Date;
import java.util.UUID;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.alg.util.OvuAlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 *
 * 计算排卵
 *
 */

public class OvuAlg {
    /**
     * @param type 1 to confirm ovulation, 0 to cancel it
     * @param date confirmed or cancelled date
     * @return Algorithm
     */
    public static Algorithm callOvuAlg(int type, String date) {
        AppLog.i("call Ovu Alg ...");
        Algorithm pAlgorithm = new Algorithm();
        // Types other than 1 and 0 return a fresh Algorithm with no database write and no run.
        if (!validateType(type)) {
            AppLog.e("inputDelType is NOT valid in callMensesAlg! inputDelType = " + type);
            return pAlgorithm;
        }
        return updateCycleOvu(pAlgorithm, type, date);
    }

    // set Btrecord Table Properties
    private static void setBtrecordConfmOvu(int type, Btrecord pBtrecord) {
        // Any other type leaves confirm_ovulation unchanged; callOvuAlg already rejects such
        // values.
        if (type == 1) {
            pBtrecord.setConfirm_ovulation(1);
        } else if (type == 0) {
            pBtrecord.setConfirm_ovulation(0);
        }
    }

    private static void updateBtrecordTbl(int type, String date) {
        // Unlike MensesAlg, the row is queried from the database by user and date; greenDAO's
        // unique() returns null when no row matches and throws when more than one does.
        Btrecord pBtrecord = DBManager.getDaoInstance().getBtrecordDao()
                .queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date))
                .unique();
        if (pBtrecord != null) {
            setBtrecordConfmOvu(type, pBtrecord);
            pBtrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            pBtrecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().update(pBtrecord);
        } else {
            // A new row carries only confirm_ovulation, the user, a random UUID record_id, the
            // date, the edit date and syncType 0.
            Btrecord pbtRecord = new Btrecord();
            setBtrecordConfmOvu(type, pbtRecord);
            pbtRecord.setUser_id(MemData.userId);
            String recordId = UUID.randomUUID().toString();
            pbtRecord.setRecord_id(recordId);
            pbtRecord.setRecord_date(date);
            pbtRecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            pbtRecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(pbtRecord);
        }
    }

    // update the current cycle's ovulation
    private static void updateCurCycleOvu(Algorithm algorithm, int type, String date) {
        AppLog.i("call updateCurCycleOvu Alg ...");
        DayUnitDSInput[] dayInput = OvuAlgUtil.getOvuDaysInput(type, date);
        CycleUnitDS[] curCycleInput = AlgUtil.getCurCycUnitDSInput();
        if (type == 1) {
            algorithm.execAL(13, dayInput, curCycleInput);
        } else if (type == 0) {
            algorithm.execAL(14, dayInput, curCycleInput);
        }
    }

    // update Alg needed tables by Ovu Algorithm(确认排卵、取消排卵)
    // insert btrecord; update alg_cycle
    private static Algorithm updateCycleOvu(Algorithm algorithm, int type, String date) {
        // The Btrecord row is written before any algorithm run and does not depend on its result.
        updateBtrecordTbl(type, date);
        if (AlgUtil.isCurCycle(date)) {
            updateCurCycleOvu(algorithm, type, date);
        } else {
            updateHistoryCycleOvu(algorithm, type, date);
        }
        return algorithm;
    }

    // update a past cycle's ovulation
    private static void updateHistoryCycleOvu(Algorithm algorithm, int type, String date) {
        AppLog.i("call updateHistoryCycleOvu Alg ...");
        DayUnitDSInput[] dayInput = OvuAlgUtil.getOvuDaysInput(type, date);
        // Cycle input here is looked up by the given date, whereas the current-cycle path fetches
        // its cycle input without one.
        CycleUnitDS[] historyCycleInput = AlgUtil.getHistoryCycleInput(date);
        if (type == 1) {
            algorithm.execAL(24, dayInput, historyCycleInput);
        } else if (type == 0) {
            algorithm.execAL(25, dayInput, historyCycleInput);
        }
    }


    private static boolean validateType(int type) {
        return type == 1 || type == 0;
    }
}
