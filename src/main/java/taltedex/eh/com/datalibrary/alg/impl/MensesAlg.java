/*
 * Records menstrual period start and end dates entered by the user and runs the cycle algorithm
 * over them. Each public entry builds a fresh Algorithm and fetches day and cycle input arrays
 * from MensesAlgUtil, falling back to the Algorithm's own initialised arrays when a fetch returns
 * null. It then calls execAL with a mode number and reacts to the result code. On result 234 the
 * entries call g1Tog2 and mark the user's stored AlgCycle rows as invalid.
 * callMensAlgForDoubleInput and callMensAlgForSingleInput also write period flags into Btrecord
 * rows for the given dates, and queries and new rows are scoped to MemData.userId.
 */
package taltedex.eh.com.datalibrary.alg.impl;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.alg.util.MensesAlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 *
 * 计算月经
 *
 */

public class MensesAlg {


    /**
     * 两次录入，需要两个月经信息：原始前期start，中间结果前期end
     *
     * @param originalMensesStart 原始前期start
     * @param originalMensesEnd   原始前期end
     * @param newMensesStart      中间结果前期start
     * @param newMensesEnd        中间结果前期end
     * @return Algorithm
     */
    public static Algorithm callMensAlgForDoubleInput(String originalMensesStart, String originalMensesEnd,
                                                      String newMensesStart, String newMensesEnd) {
        AppLog.i("call callMensAlgForDoubleInput Alg ...");
        Algorithm algorithm = new Algorithm();
        // The original pair must be both null or both set; a half-filled pair returns the
        // untouched Algorithm before any algorithm run or table write. The new pair is not checked
        // here, and updateBtrecordTbl simply skips it when either of its dates is null.
        if ((originalMensesStart == null && originalMensesEnd != null) || (originalMensesStart != null && originalMensesEnd == null)) {
            AppLog.e("originalMensesStart && originalMensesEnd SHOULD both null or NOT null in callMensAlgForDoubleInput! originalMensesStart = "
                    + originalMensesStart + ", originalMensesEnd = " + originalMensesEnd);
            return algorithm;
        }
        AlgorithmRes res = updateCycleMensesForDoubleInput(algorithm, originalMensesStart, newMensesStart, newMensesEnd);
        // Btrecord rows are written whatever execAL returned, and before MemData.refresh below, so
        // the refresh runs after the new flags are stored.
        updateBtrecordTbl(originalMensesStart, originalMensesEnd, newMensesStart, newMensesEnd);
        // Only result 234 triggers the follow-up; any other code returns the Algorithm as execAL
        // left it.
        if (res.getRes() == 234) {
            MemData.refresh();
            res.getAlgorithm().g1Tog2();
            setAlgCycleInvalid();
        }
        return res.getAlgorithm();
    }

    // like callMensAlgForDoubleInput, but runs the forecast algorithm and leaves the Btrecord table untouched
    public static Algorithm callMensAlgForDoubleInputHasForcast(String originalMensesStart, String originalMensesEnd,
                                                                String newMensesStart, String newMensesEnd) {
        AppLog.i("call callMensAlgForDoubleInput Alg ...");
        Algorithm algorithm = new Algorithm();
        if ((originalMensesStart == null && originalMensesEnd != null) || (originalMensesStart != null && originalMensesEnd == null)) {
            AppLog.e("originalMensesStart && originalMensesEnd SHOULD both null or NOT null in callMensAlgForDoubleInput! originalMensesStart = "
                    + originalMensesStart + ", originalMensesEnd = " + originalMensesEnd);
            return algorithm;
        }
        // Uses execAL mode 7 instead of 2 and writes no Btrecord rows, so the period flags stored
        // for the given dates are left as they were.
        AlgorithmRes res = updateCycleMensesForDoubleInputHasForcast(algorithm, originalMensesStart,
                newMensesStart, newMensesEnd);
        if (res.getRes() == 234) {
            MemData.refresh();
            res.getAlgorithm().g1Tog2();
            setAlgCycleInvalid();
        }
        return res.getAlgorithm();
    }

    /**
     * 一次录入，需要一个月经信息：录入前期start或end
     *
     * @param type      menses type (2 or 4)
     * @param startDate 前期start
     * @param endDate   前期end
     * @return Algorithm
     */
    public static Algorithm callMensAlgForSingleInput(int type, String startDate, String endDate) {
        AppLog.i("call callMensAlgForSingleInput Alg ...");
        Algorithm algorithm = new Algorithm();
        if (!validateType(type)) {
            AppLog.e("type is NOT valid in callMensAlgForSingleInput! type = " + type);
            return algorithm;
        }
        Algorithm res = updateCycleMensesForSingleInput(algorithm, type, startDate, endDate);
        // Runs whatever the result was; when execAL returned 234, updateCycleMensesForSingleInput
        // has already written these same two dates once, so they are written a second time.
        updateBtrecordTbl(type, startDate, endDate);
        return res;
    }

    /**
     * Reruns the algorithm in mode 7 on the stored history day input and cycle input, with no new
     * user dates. Unlike the other entries it invalidates the AlgCycle rows after every run, not
     * only on 234, and it neither refreshes MemData nor stores the fetched arrays on the Algorithm
     * via setDayInput or setCycleInput.
     */
    public static Algorithm forecastChangeTomorrow() {
        Algorithm algorithm = new Algorithm();
        DayUnitDSInput[] dayInput = MensesAlgUtil.getHistoryDayInput();
        if (dayInput == null) {
            algorithm.initDayInput();
            dayInput = algorithm.getDayInput();
        }
        CycleUnitDS[] mensesCycUnitDSInput = MensesAlgUtil.getMensesCycUnitDSInput();
        if (mensesCycUnitDSInput == null) {
            algorithm.initCycleInput();
            mensesCycUnitDSInput = algorithm.getCycleInput();

        }

        int res = algorithm.execAL(7, dayInput, mensesCycUnitDSInput);
        if (res == 234) {
            algorithm.g1Tog2();
        }
        setAlgCycleInvalid();
        return algorithm;
    }

    /**
     * Marks every non-deleted AlgCycle row of the current user whose cyc_number is not -100 by
     * setting cyc_ovulation_user_record_basis to "-99" and syncType to 0, updating the rows one at
     * a time. Rows already holding "-99" are filtered out by the query, so a second call with no
     * new rows updates nothing.
     */
    private static void setAlgCycleInvalid() {
        // mark ALG's CycleTable's algorithm data as invalid
        List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();
        for (AlgCycle algCycle : algCycles) {
            algCycle.setCyc_ovulation_user_record_basis("-99");
            algCycle.setSyncType(0);
            DBManager.getDaoInstance().getAlgCycleDao().update(algCycle);
        }
    }

    /**
     * set Btrecord Table's Properties
     *
     * @param date     date
     * @param type     menses type (2 or 4)
     * @param isInsert true for the start date, false for the end date
     */
    private static void setBtrecord(String date, int type, boolean isInsert) {
        // The existing record is taken from MemData's in-memory date map rather than queried from
        // the database, so a date missing from that map always gets a new row with a fresh random
        // UUID as record_id.
        Btrecord pBtrecord = (Btrecord) MemData.getTimeBtrecordMap().get(date);
        if (pBtrecord != null) {
            int mensesProperty = pBtrecord.getPeriod_property();
            // The current period_property is passed through AlgUtil.setFlowSpotting together with
            // the flag, instead of being overwritten as it is for new rows.
            mensesProperty = AlgUtil.setFlowSpotting(mensesProperty, getMensesRecord(type, isInsert));
            pBtrecord.setPeriod_property(mensesProperty);
            AppLog.d("record_date=" + pBtrecord.getRecord_date() + "---period_property=" + pBtrecord.getPeriod_property());
            pBtrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            pBtrecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().update(pBtrecord);
        } else {
            Btrecord pbtRecord = new Btrecord();
            String recordId = UUID.randomUUID().toString();
            pbtRecord.setUser_id(MemData.userId);
            pbtRecord.setRecord_date(date);
            pbtRecord.setRecord_id(recordId);
            // New rows get the flag shifted left by 6: type 2 gives 1 << 6 = 64, and type 4 gives
            // 0, so a type 4 date absent from the map is inserted with period_property 0.
            int mensesProperty = getMensesRecord(type, isInsert) << 6;
            pbtRecord.setPeriod_property(mensesProperty);
            pbtRecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            pbtRecord.setSyncType(0);
            AppLog.d("record_date=" + pbtRecord.getRecord_date() + "---period_property=" + pbtRecord.getPeriod_property());
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(pbtRecord);
        }
    }

    /**
     * The start date is written with isInsert true and the end date with false; only these two
     * dates are touched, not the days between them.
     */
    private static void updateBtrecordTbl(int type, String startDate, String endDate) {
        setBtrecord(startDate, type, true);
        setBtrecord(endDate, type, false);
    }

    /**
     * update AlgCycle Table's data by Menses Algorithm
     *
     * @param originalMensesStart 原始前期start
     * @param newMensesStart      中间结果前期start
     * @param newMensesEnd        中间结果前期end
     */
    private static AlgorithmRes updateCycleMensesForDoubleInput(Algorithm algorithm, String originalMensesStart,
                                                                String newMensesStart, String newMensesEnd) {
        // Day input is built from the original start and both new dates; the original end date
        // never reaches this helper.
        DayUnitDSInput[] dayInput = MensesAlgUtil.getMensesDaysInputForDoubleInput(originalMensesStart, newMensesStart, newMensesEnd);
        DayUnitDSInput[] dayInputNew;
        // When the fetch yields null, the Algorithm's own initialised array is used; either way,
        // the array passed to execAL is also the one the Algorithm holds afterwards.
        if (dayInput == null) {
            algorithm.initDayInput();
            dayInputNew = algorithm.getDayInput();
        } else {
            dayInputNew = dayInput;
            algorithm.setDayInput(dayInput);

        }
        CycleUnitDS[] mensesCycUnitDSInput = MensesAlgUtil.getMensesCycUnitDSInput();
        CycleUnitDS[] pMensesCycUnitDSInputNew;
        if (mensesCycUnitDSInput == null) {
            algorithm.initCycleInput();
            pMensesCycUnitDSInputNew = algorithm.getCycleInput();
        } else {
            pMensesCycUnitDSInputNew = mensesCycUnitDSInput;
            algorithm.setCycleInput(pMensesCycUnitDSInputNew);
        }
        // The raw result code is returned together with the Algorithm so the caller can test for
        // 234 after doing its own table writes.
        int result = algorithm.execAL(2, dayInputNew, pMensesCycUnitDSInputNew);
        return new AlgorithmRes(algorithm, result);
    }

    /**
     * Same steps as updateCycleMensesForDoubleInput; the only difference is execAL mode 7 instead
     * of 2.
     */
    private static AlgorithmRes updateCycleMensesForDoubleInputHasForcast(Algorithm algorithm, String originalMensesStart, String newMensesStart, String newMensesEnd) {
        DayUnitDSInput[] dayInput = MensesAlgUtil.getMensesDaysInputForDoubleInput(originalMensesStart, newMensesStart, newMensesEnd);
        DayUnitDSInput[] dayInputNew;
        if (dayInput == null) {
            algorithm.initDayInput();
            dayInputNew = algorithm.getDayInput();
        } else {
            dayInputNew = dayInput;
            algorithm.setDayInput(dayInput);

        }
        CycleUnitDS[] mensesCycUnitDSInput = MensesAlgUtil.getMensesCycUnitDSInput();
        CycleUnitDS[] pMensesCycUnitDSInputNew;
        if (mensesCycUnitDSInput == null) {
            algorithm.initCycleInput();
            pMensesCycUnitDSInputNew = algorithm.getCycleInput();
        } else {
            pMensesCycUnitDSInputNew = mensesCycUnitDSInput;
            algorithm.setCycleInput(pMensesCycUnitDSInputNew);
        }
        int result = algorithm.execAL(7, dayInputNew, pMensesCycUnitDSInputNew);
        return new AlgorithmRes(algorithm, result);
    }

    /**
     * Pairs the Algorithm with the code execAL returned, so the double-input entries can run their
     * 234 follow-up after their own work.
     */
    private static class AlgorithmRes {
        Algorithm algorithm;
        int res;

        public AlgorithmRes(Algorithm algorithm, int res) {
            this.algorithm = algorithm;
            this.res = res;
        }

        public Algorithm getAlgorithm() {
            return algorithm;
        }

        public int getRes() {
            return res;
        }

        public void setAlgorithm(Algorithm algorithm) {
            this.algorithm = algorithm;
        }

        public void setRes(int res) {
            this.res = res;
        }
    }


    /**
     * update AlgCycle Table's data by Menses Algorithm
     *
     * @param type      menses type (2 or 4)
     * @param startDate 前期start
     * @param endDate   前期end
     */
    private static Algorithm updateCycleMensesForSingleInput(Algorithm algorithm, int type, String startDate, String endDate) {
        // Day input is built from type and startDate only; endDate is used just for the Btrecord
        // write on result 234.
        DayUnitDSInput[] dayInput = MensesAlgUtil.getMensesDaysInputForSingleInput(type, startDate);
        DayUnitDSInput[] dayInputNew;
        // Unlike the double-input helpers, the fetched arrays go only to execAL and are not stored
        // on the Algorithm with setDayInput or setCycleInput.
        if (dayInput == null) {
            algorithm.initDayInput();
            dayInputNew = algorithm.getDayInput();
        } else {
            dayInputNew = dayInput;
        }
        CycleUnitDS[] mensesCycUnitDSInput = MensesAlgUtil.getMensesCycUnitDSInput();
        CycleUnitDS[] pMensesCycUnitDSInputNew;
        if (mensesCycUnitDSInput == null) {
            algorithm.initCycleInput();
            pMensesCycUnitDSInputNew = algorithm.getCycleInput();
        } else {
            pMensesCycUnitDSInputNew = mensesCycUnitDSInput;
        }
        // type doubles as the execAL mode, so after validateType only modes 2 and 4 reach this
        // call.
        int result = algorithm.execAL(type, dayInputNew, pMensesCycUnitDSInputNew);
        // Branch order matters: 234 is checked first for both types, and for type 4 every other
        // code except 236 and 240 invalidates the AlgCycle rows. Example: type 4 with result 236
        // skips the second branch and calls g236, while type 2 with any code other than 234, 236
        // or 240 returns with no further action.
        if (result == 234) {
            updateBtrecordTbl(type, startDate, endDate);
            algorithm.g1Tog2();
            setAlgCycleInvalid();
            return algorithm;
        } else if (type == 4 && result != 236 && result != 240) {
            setAlgCycleInvalid();
            return algorithm;
        } else if (result == 236) {
            algorithm.g236();
            return algorithm;
        } else if (result == 240) {
            algorithm.g240();
            return algorithm;
        } else {
            return algorithm;
        }
    }

    /**
     * The original pair is written as type 4 and the new pair as type 2, each only when both of
     * its dates are set. The original pair goes first, so for a date that appears in both pairs
     * the type 2 write comes last.
     */
    private static void updateBtrecordTbl(String originalMensesStart, String originalMensesEnd, String newMensesStart, String newMensesEnd) {
        if (originalMensesStart != null && originalMensesEnd != null) {
            updateBtrecordTbl(4, originalMensesStart, originalMensesEnd);
        }
        if (newMensesStart != null && newMensesEnd != null) {
            updateBtrecordTbl(2, newMensesStart, newMensesEnd);
        }
    }

    /**
     * Yields 1 for type 2, whether for the start or the end date, and 0 for any other type;
     * isInsert does not change the result.
     */
    private static int getMensesRecord(int type, boolean isInsert) {
        int result;
        if (type == 2 && isInsert) {
            result = 1;
        } else if (type == 2) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    private static boolean validateType(int type) {
        return type == 2 || type == 4;
    }
}
