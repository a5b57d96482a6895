package taltedex.eh.com.datalibrary.alg.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;
import taltedex.eh.com.datalibrary.alg.impl.Algorithm;
import taltedex.eh.com.datalibrary.alg.impl.HealthAlg;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Every AlgCycle query in this class keeps only rows of MemData.userId whose cyc_number is not
 * -100, whose cyc_ovulation_user_record_basis is not "-99" and whose Deleted flag is 0. Marking a
 * row with "-99", as the delete methods do, therefore hides it from every later query here without
 * removing it from the table.
 */
public class AlgUtil {

    /**
     * Builds the user profile from the in-memory averages MemData.cycleLen and MemData.periodLen
     * and runs HealthAlg.firstExecAL with the stored "firstPS" start. Only after that does it mark
     * the first-period start and end days in the Btrecord table. A stored value of zero or less
     * for either preference skips the Btrecord step for that day.
     */
    private static Algorithm callAlg(Context context) {
        Algorithm algorithm = new Algorithm();
        UserUnitDS userUnitDS = new UserUnitDS();
        userUnitDS.setAverageCycleLength(MemData.cycleLen);
        userUnitDS.setAverageMenstruationLength(MemData.periodLen);
        long firstPs = DataManager.getLongUserPref(context, "firstPS");
        long firstEndPs = DataManager.getLongUserPref(context, "firstEndPS");
        HealthAlg.firstExecAL(algorithm, userUnitDS, firstPs);
        updateBtrecordTbl(firstPs, firstEndPs);
        return algorithm;
    }

    /**
     * Set cyc_ovulation_user_record_basis="-99" to delete AlgCycle.
     */
    public static void deleteAlgCycleInfo() {

        //get list of AlgCycle that needed to be deleted
        List<AlgCycle> deleteAlgCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData
                        .userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .list();
        // Each matched row is marked "-99" and given syncType 0, so the upload at the end of this
        // method has rows to send.
        List<AlgCycle> algCycleList = new ArrayList<>();
        for (AlgCycle algCycle : deleteAlgCycleList) {
            algCycle.setCyc_ovulation_user_record_basis("-99");
            algCycle.setSyncType(0);
            algCycleList.add(algCycle);
        }

        //update algcycle to db
        DBManager.getDaoInstance().getAlgCycleDao().updateInTx(algCycleList);

        // The in-memory AlgInfo list is handled separately from the database rows: every entry is
        // flagged with 99. The list assigned back to MemData holds the same objects.
        List<AlgInfo> algInfoList = MemData.algInfoList;

        List<AlgInfo> deleteAlgInfoList = new ArrayList<>();
        for (AlgInfo algInfo : algInfoList) {
            algInfo.setInfo_period_achieve_forecast(99);
            algInfo.setSyncType(0);
            deleteAlgInfoList.add(algInfo);
        }

        MemData.algInfoList = deleteAlgInfoList;

        //upload unsync data
        AlgCycle algCycle = new AlgCycle();
        // The fresh AlgCycle is used only to call uploadUnsyncData, after both the database rows
        // and the in-memory entries have been flagged.
        algCycle.uploadUnsyncData();
    }

    /**
     * Set cyc_ovulation_user_record_basis="-99" to delete AlgCycle that it's cyc_number less than input Number.
     */
    public static void deleteLessCycleNumber(int deleteCycleNumber) {

        //get list of AlgCycle that needed to be deleted
        List<AlgCycle> deleteAlgCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData
                        .userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_number.lt(deleteCycleNumber))
                .list();

        // The bound is strict: with deleteCycleNumber 5, cycles 1 to 4 are marked and cycle 5 is
        // kept. The update is skipped when nothing matches. Unlike deleteAlgCycleInfo, syncType is
        // left as it was.
        if (deleteAlgCycleList != null && deleteAlgCycleList.size() > 0) {
            List<AlgCycle> algCycleList = new ArrayList<>();
            for (AlgCycle algCycle : deleteAlgCycleList) {
                algCycle.setCyc_ovulation_user_record_basis("-99");
                algCycleList.add(algCycle);
            }
            //update algcycle to db
            DBManager.getDaoInstance().getAlgCycleDao().updateInTx(algCycleList);
        }
    }

    /**
     * Set AlgInfo.info_period_achieve_forecast=99 for AlgInfo whose info_date is later than input endDate.
     */
    public static void deleteMoreCycleDate(long cycleEndDate) {
        // Collects matches first and flags them afterwards, so the scan of MemData.algInfoList
        // does not change entries while it is still walking the list.
        List<AlgInfo> deleteAlgInfo = new ArrayList<>();
        List<AlgInfo> algInfoList = MemData.algInfoList;
        if (algInfoList != null && algInfoList.size() > 0) {
            for (int i = 0; i < MemData.algInfoList.size(); i++) {
                // Each info_date is turned into a long with DateUtil.getLongDateForRecord before
                // the comparison. An entry whose date equals cycleEndDate is not flagged; only
                // strictly later ones are.
                long algInfoDate =
                        DateUtil.getLongDateForRecord(MemData.algInfoList.get(i)
                                .getInfo_date());
                if (algInfoDate > cycleEndDate) {
                    deleteAlgInfo.add(MemData.algInfoList.get(i));
                }
            }
        }

        if (deleteAlgInfo.size() > 0) {
            for (AlgInfo algInfo : deleteAlgInfo) {
                algInfo.setInfo_period_achieve_forecast(99);
            }
            // MemData.algInfoList keeps all its entries; the flagged ones are changed in place.
        }
    }

    /**
     * Set cyc_ovulation_user_record_basis="-99" to delete AlgCycle that it's cyc_number more than input Number.
     */
    public static void deleteMoreCycleNumber(int deleteCycleNumber) {
        //get list of AlgCycle that needed to be deleted
        List<AlgCycle> deleteAlgCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData
                        .userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_number.gt(deleteCycleNumber))
                .list();
        // Mirror of deleteLessCycleNumber with a strict greater-than. With deleteCycleNumber 5,
        // cycles 6 and above are marked and cycle 5 stays. There is no empty check, so updateInTx
        // may receive an empty list.
        List<AlgCycle> algCycleList = new ArrayList<>();
        for (AlgCycle algCycle : deleteAlgCycleList) {
            algCycle.setCyc_ovulation_user_record_basis("-99");
            algCycleList.add(algCycle);
        }

        //update algcycle to db
        DBManager.getDaoInstance().getAlgCycleDao().updateInTx(algCycleList);
    }

    /**
     * forcast result is earlier than today
     */
    public static boolean forcastDateBeforeToday() {
        // The query keeps cycles whose confirmed start compares as not after
        // MemData.VALID_TIME_STR while their forecast start compares as after it. These
        // comparisons are string comparisons made in the database.
        boolean result = false;
        long todayMillis = DateUtil.getDate12Second(new Date());
        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData
                        .userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties
                        .Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao
                        .Properties.Cyc_menstruation_start_confirm.le(MemData
                        .VALID_TIME_STR))
                .where(AlgCycleDao
                        .Properties.Cyc_menstruation_start_forecast.gt(MemData
                        .VALID_TIME_STR))
                .where(AlgCycleDao
                        .Properties.Deleted.eq(0))
                .list();
        // Returns false when no cycle matches. Otherwise it returns true at the first cycle whose
        // difference is zero or more; later cycles are not checked.
        if (algCycleList != null && algCycleList.size() > 0) {
            for (AlgCycle algCycle : algCycleList) {
                long cyc_menstruation_start_forecast =
                        DateUtil.stringDateToLong(algCycle
                                .getCyc_menstruation_start_forecast
                                        ());
                long diffSencond = todayMillis - cyc_menstruation_start_forecast / 1000;
                if (diffSencond >= 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static void callForcastDateBeforToday() {
    }

    /**
     * Returns the confirmed start of the lowest-numbered cycle among those whose confirmed start
     * is after MemData.VALID_TIME_STR. It returns null, and logs an error, when there is none.
     */
    public static String get1stCycleStartDateStr() {
        List<AlgCycle> algCycleList;
        QueryBuilder<AlgCycle> algCycQuery = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"));
        // greenDAO QueryBuilder calls return the same builder, so the ordering and the extra
        // conditions added here all end up in one query, whatever order they are chained in.
        algCycQuery = algCycQuery.orderAsc
                (AlgCycleDao.Properties.Cyc_number).where(AlgCycleDao
                .Properties.Cyc_number.notEq(-100));
        algCycleList = algCycQuery.where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm
                .gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();
        if (algCycleList != null && algCycleList.size() > 0) {
            return algCycleList.get(0).getCyc_menstruation_start_confirm();
        } else {
            AppLog.e("found no valid AlgCycle in db!");
            return null;
        }
    }

    /**
     * Get previous and next cycle startDate.
     */
    public static String[] getAfterBeforeCycleDate(String cycleDate) {
        String preCycleDate = null;
        String nextCycleDate = null;
        QueryBuilder<AlgCycle> algCycQuery = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"));
        List<AlgCycle> algCycleList = algCycQuery.orderAsc
                (AlgCycleDao
                        .Properties.Cyc_menstruation_start_confirm).where(AlgCycleDao
                .Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData
                        .VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();


        List<String> algCycleDateList = new ArrayList<>();
        if (algCycleList != null && algCycleList.size() > 0) {
            for (int i = 0; i < algCycleList.size(); i++) {
                algCycleDateList.add(algCycleList.get(i).getCyc_menstruation_start_confirm());
            }
            // With starts [A, B, C]: cycleDate B gives [A, C]; A gives [A, B]; C gives [B, today].
            // A date not in the list has index -1, and with two or more entries it matches no
            // branch, so the result is [null, null].
            int cycleIndex = algCycleDateList.indexOf(cycleDate);
            int cycleDateSize = algCycleDateList.size();
            // With a single stored start, the result is [cycleDate, today] whether or not
            // cycleDate matches that start.
            if (cycleDateSize == 1) {
                preCycleDate = cycleDate;
                nextCycleDate = DateUtil.getSimpleDateForRecord(new Date());    //today;
            } else if (cycleIndex == 0 && cycleDateSize > 1) {
                preCycleDate = cycleDate;
                nextCycleDate = algCycleDateList.get(cycleIndex + 1);
            } else if (cycleIndex == cycleDateSize - 1 && cycleDateSize > 1) {
                preCycleDate = algCycleDateList.get(cycleIndex - 1);
                nextCycleDate = DateUtil.getSimpleDateForRecord(new Date());    //today
            } else if (cycleIndex > 0 && cycleIndex < cycleDateSize - 1) {
                preCycleDate = algCycleDateList.get(cycleIndex - 1);
                nextCycleDate = algCycleDateList.get(cycleIndex + 1);
            }
        }
        return new String[]{preCycleDate, nextCycleDate};
    }

    /**
     * Get previous and next cycle startDate.
     */
    public static String[] getAfterBeforeDeleteCycleDate(String cycleDate) {
        String preCycleDate = null;
        String nextCycleDate = null;
        QueryBuilder<AlgCycle> algCycQuery = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"));
        List<AlgCycle> algCycleList = algCycQuery.orderAsc
                (AlgCycleDao
                        .Properties.Cyc_menstruation_start_confirm).where(AlgCycleDao
                .Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData
                        .VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();


        List<String> algCycleDateList = new ArrayList<>();
        if (algCycleList != null && algCycleList.size() > 0) {
            int i = 0;
            for (; i < algCycleList.size(); i++) {
                algCycleDateList.add(algCycleList.get(i).getCyc_menstruation_start_confirm());
                // nextCycleDate follows the current row on every pass. preCycleDate keeps the
                // latest start that is strictly before cycleDate.
                nextCycleDate = algCycleList.get(i).getCyc_menstruation_start_confirm();
                // Because && binds tighter than ||, the break fires when a previous start exists
                // and either the current start is after cycleDate or this is the last row. Trace
                // with [A, B, C] and cycleDate B: A becomes pre; B is neither before nor after and
                // not last; C is after, so the loop breaks and the result is [A, C]. With
                // cycleDate C it breaks on the last row and gives [B, C].
                if (DateUtil.stringDateToLong(nextCycleDate) < DateUtil.stringDateToLong
                        (cycleDate)) {
                    preCycleDate = nextCycleDate;
                } else if (preCycleDate != null &&
                        DateUtil.stringDateToLong(nextCycleDate) > DateUtil.stringDateToLong
                                (cycleDate) || preCycleDate != null && i == algCycleList.size() - 1) {
                    break;
                }
            }
            // loop ran to the end without finding a next cycle
            if (i >= algCycleList.size()) {
                // Reached only when the loop never breaks, for example when cycleDate is on or
                // before the first start so preCycleDate stays null. In that case both slots come
                // back null.
                nextCycleDate = null;
            }
        }
        return new String[]{preCycleDate, nextCycleDate};
    }

    /**
     * Turns the in-memory Btrecord map into algorithm day inputs, keyed by the map's date strings.
     * The output order follows the map's entry set; setInputAsc can sort it by date afterwards.
     */
    public static DayUnitDSInput[] getAllDayInput() {
        Set<Map.Entry<String, Btrecord>> btrecordEntrys = MemData.getTimeBtrecordMap()
                .entrySet();
        List<DayUnitDSInput> dayInputList = new ArrayList<>();
        for (Map.Entry<String, Btrecord> btrecordEntry : btrecordEntrys) {
            Btrecord btrecord = btrecordEntry.getValue();
            int period_property = btrecord.getPeriod_property();
            int ovulationTestResult = btrecord.getConfirm_ovulation();
            Temperature bbtTemp = btrecord.getBBTTemp();

            int flowResult = 0;
            // The bits read at positions 0 and 1 of period_property select the flow code: position
            // 0 gives 1, otherwise position 1 gives 2, otherwise 0. When both are 1, position 0
            // wins and the code is 1.
            int flowBit_0 = AppUtils.divideBytes(period_property, 1, 0);
            int flowBit_1 = AppUtils.divideBytes(period_property, 1, 1);
            if (flowBit_0 == 1) {
                flowResult = 1;
            } else if (flowBit_1 == 1) {
                flowResult = 2;
            }
            // A day is skipped only when it has no flow code, an ovulation result of 0 and no BBT
            // temperature at the same time. Any one of these is enough to include it.
            if (flowResult == 0 && ovulationTestResult == 0 && bbtTemp == null) {
                continue;
            }
            DayUnitDSInput dayUnitDSInput = new DayUnitDSInput();
            dayUnitDSInput.date = DateUtil.getStringToDate(btrecordEntry
                    .getKey());
            dayUnitDSInput.menstruationRecord = flowResult;    //flow_sotting_property;
            // A missing temperature is sent as 0.0f, so the algorithm sees a number for every
            // included day.
            dayUnitDSInput.BBT = bbtTemp == null ? 0.0f : Float.valueOf(bbtTemp
                    .getTemperature
                            ());
            dayUnitDSInput.ovulationTestResult = ovulationTestResult;
            dayInputList.add(dayUnitDSInput);
        }
        // Returns null rather than an empty array when no day qualifies, so callers must check for
        // null.
        if (dayInputList.size() > 0) {
            return dayInputList.toArray(new DayUnitDSInput[dayInputList.size()]);
        } else {
            AppLog.e("Did NOT find any valid Btrecord when getAllDayInput!");
            return null;
        }
    }

    /**
     * Confirmed starts after MemData.VALID_TIME_STR are sorted ascending, so the last row is the
     * cycle with the latest confirmed start. It returns null when no cycle qualifies.
     */
    public static AlgCycle getCurAlgCycle() {
        QueryBuilder<AlgCycle> algCycQuery = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where
                        (AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData
                                .VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .orderAsc(AlgCycleDao
                        .Properties.Cyc_menstruation_start_confirm).where(AlgCycleDao
                        .Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0));
        List<AlgCycle> curCycleList = algCycQuery.build().list();
        if (curCycleList != null && curCycleList.size() > 0) {
            return curCycleList.get(curCycleList.size() - 1);   //return latest algCyc;
        }
        return null;
    }

    /**
     * get current cycle info.
     */
    public static CycleUnitDS[] getCurCycUnitDSInput() {
        // Wraps the latest cycle in a one-element array, even when getCurAlgCycle returned null.
        AlgCycle algCycle = getCurAlgCycle();
        CycleUnitDS cycUnitDS = CycleUnitDS.getCycleUnitDS(algCycle);
        return new CycleUnitDS[]{cycUnitDS};
    }

    /**
     * Return history cycle info.
     */
    public static CycleUnitDS[] getHistoryCycleInput(String curRecordDate) {
        // The array always has two slots: the cycle that contains curRecordDate, then the cycle
        // after it. Both slots stay null when getPastCycle finds no such pair.
        CycleResult cycleResult = getPastCycle(curRecordDate);
        CycleUnitDS[] historyCycleUnitDS = new CycleUnitDS[2];
        AlgCycle curAlgCycle = null;
        AlgCycle nextAlgCycle = null;
        if (cycleResult != null) {
            curAlgCycle = cycleResult.getCurAlgCycle();
            nextAlgCycle = cycleResult.getNextAlgCycle();
            historyCycleUnitDS[0] = CycleUnitDS.getCycleUnitDS
                    (curAlgCycle);
            historyCycleUnitDS[1] = CycleUnitDS.getCycleUnitDS(nextAlgCycle);
        }
        return historyCycleUnitDS;
    }

    /**
     * Looks for two consecutive confirmed starts with begin ≤ curRecordDate < next begin. The loop
     * stops one short of the end, so a date on or after the latest start never matches and the
     * result is null; isCurCycle answers that case.
     */
    public static CycleResult getPastCycle(String curRecordDate) {
        CycleResult result = null;
        String cycleStartDate = null;
        String nextCycStartDate = null;
        QueryBuilder<AlgCycle> algCycQuery = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where
                        (AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData
                                .VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"));
        List<AlgCycle> pastCycleList = algCycQuery.orderAsc
                (AlgCycleDao
                        .Properties.Cyc_menstruation_start_confirm).where(AlgCycleDao
                .Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();
        if (pastCycleList != null && pastCycleList.size() > 0) {
            int pastCycleListSize = pastCycleList.size();
            long recordTimeMillis = DateUtil.getStringToDate(curRecordDate);
            for (int i = 0; i < pastCycleListSize - 1; i++) {
                cycleStartDate = pastCycleList.get(i)
                        .getCyc_menstruation_start_confirm();
                long beginTimeMillis = DateUtil.getStringToDate(cycleStartDate);
                nextCycStartDate = pastCycleList.get
                        (i + 1)
                        .getCyc_menstruation_start_confirm();
                long endTimeMillis = DateUtil.getStringToDate(nextCycStartDate);
                // Example with starts on day 10 and day 38: a record on day 37 matches, with end
                // date day 37 from getDateAfter(next start, -1). A record on day 38 falls into the
                // next pair instead.
                if (recordTimeMillis >= beginTimeMillis &&
                        recordTimeMillis < endTimeMillis) {
                    result = new CycleResult();
                    result.setCycleStartDate(cycleStartDate);
                    String cycleEndDate = DateUtil.getDateAfter(nextCycStartDate, -1);
                    result.setCycleEndDate(cycleEndDate);
                    result.setCurAlgCycle(pastCycleList.get(i));
                    result.setNextAlgCycle(pastCycleList.get(i + 1));
                    break;
                }
            }
        }
        return result;
    }


    /**
     * True when at least one visible cycle has Cyc_type 1. The limit and ordering do not affect
     * the yes/no answer, because only whether the count is greater than 0 is used.
     */
    public static boolean haveCycle() {
        boolean result = false;
        long cycleCount = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData
                        .userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1)).limit(1).orderAsc
                        (AlgCycleDao.Properties.Cyc_number).count();
        if (cycleCount > 0) {
            result = true;
        }
        return result;
    }

    /**
     * True when curRecordDate is on or after the latest confirmed start, including any later day.
     * It is false when there are no confirmed cycles.
     */
    public static boolean isCurCycle(String curRecordDate) {
        boolean result = false;
        QueryBuilder<AlgCycle> algCycQuery = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where
                        (AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData
                                .VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"));
        List<AlgCycle> pastCycleList = algCycQuery.orderAsc
                (AlgCycleDao
                        .Properties.Cyc_menstruation_start_confirm).where(AlgCycleDao
                .Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).build().list();
        if (pastCycleList != null && pastCycleList.size() > 0) {
            int pastCycleListSize = pastCycleList.size();
            long recordTimeMillis = DateUtil.getStringToDate(curRecordDate);
            String cycleStartDate = pastCycleList.get(pastCycleListSize - 1)
                    .getCyc_menstruation_start_confirm();
            long beginTimeMillis = DateUtil.getStringToDate(cycleStartDate);
            if (recordTimeMillis >= beginTimeMillis) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Sorts the caller's array in place by ascending cycleNumber.
     */
    private static void setCycleInputAsc(CycleUnitDS[] cycleUnitDSs) {
        AppLog.i("sort the array for cycle input ...");
        Arrays.sort(cycleUnitDSs, new Comparator<CycleUnitDS>() {
            @Override
            public int compare(CycleUnitDS cycleInput1, CycleUnitDS cycleInput2) {
                if (cycleInput1 == null || cycleInput2 == null) {
                    return 0;
                }

                if (cycleInput1.cycleNumber > cycleInput2.cycleNumber) {
                    return 1;
                } else if (cycleInput1.cycleNumber < cycleInput2.cycleNumber) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Sorts the caller's array in place by ascending date, the millisecond value set in
     * getAllDayInput.
     */
    private static void setDayInputAsc(DayUnitDSInput[] dayUnitDSInputs) {
        AppLog.i("sort the array for day input...");
        Arrays.sort(dayUnitDSInputs, new Comparator<DayUnitDSInput>() {
            @Override
            public int compare(DayUnitDSInput dayInput1, DayUnitDSInput dayInput2) {
                if (dayInput1.date > dayInput2.date) {
                    return 1;
                } else if (dayInput1.date < dayInput2.date) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Set flow/spoting setting.
     *
     * @param period_property
     * @param allBit_0        value for bit 6
     * @return period_property with bits 2-5 and 7 kept, bits 0-1 cleared and bit 6 set to allBit_0
     */
    public static int setFlowSpotting(int period_property, int allBit_0) {
        // Each value read at positions 2, 3, 4, 5 and 7 is shifted back to the same position, and
        // allBit_0 goes to position 6. Positions 0 and 1 are never set in the result.
        int keepFlow = AppUtils.divideBytes
                (period_property, 1, 2);
        int first_day = AppUtils.divideBytes
                (period_property, 1, 3);
        int last_day = AppUtils.divideBytes
                (period_property, 1, 4);
        int personal_flow = AppUtils.divideBytes
                (period_property, 1, 5);
        int keepBit_7 = AppUtils.divideBytes
                (period_property, 1, 7);

        // Example: with allBit_0 = 1 and every value read equal to 0, the result is 1 << 6 = 64.
        // This is the value written for new records in updateBtrecordTbl.
        return (keepBit_7 << 7) | (allBit_0 << 6) | (personal_flow << 5) | (last_day << 4) |
                (first_day << 3) | (keepFlow << 2);
    }

    /**
     * Set input list as Asc sort.
     */
    public static void setInputAsc(DayUnitDSInput[] dayUnitDSInputs, CycleUnitDS[] cycleUnitDSs) {
        // Both arrays are sorted in place. A null array passed here is not checked before
        // Arrays.sort.
        setDayInputAsc(dayUnitDSInputs);
        setCycleInputAsc(cycleUnitDSs);
    }

    /**
     * After first alg has called, update Btrecord tbl.
     */
    private static void updateBtrecordTbl(long firstStartTimeMillis, long firstEndTimeMillis) {
        String recordStartDate = null;
        String recordEndDate = null;
        Btrecord curStartBtrecord = null;
        Btrecord curEndBtrecord = null;

        // A day is handled only when its time is greater than 0; zero means the preference was
        // never stored. The millisecond time is turned into the record-date string that keys
        // MemData's Btrecord map.
        if (firstStartTimeMillis > 0) {
            recordStartDate =
                    DateUtil.getSimpleDateForRecord
                            (firstStartTimeMillis);
            curStartBtrecord = MemData.getTimeBtrecordMap().get(recordStartDate);
            if (curStartBtrecord != null) {
                // An existing record gets its flow bits rewritten through setFlowSpotting with
                // position 6 set to 1. It also gets syncType 0 and an updated edit date before the
                // database update.
                int period_property = curStartBtrecord.getPeriod_property();
                period_property = 
                        AlgUtil.setFlowSpotting
                        (period_property, 1);
                curStartBtrecord.setPeriod_property
                        (period_property);
                curStartBtrecord.setEdit_date(DateUtil
                        .getSimpleDateMeasure
                        (new Date()));
                curStartBtrecord.setSyncType(0);
                AppLog.d("record_date=" +
                        curStartBtrecord.getRecord_date() + "---period_property=" +
                        curStartBtrecord.getPeriod_property());
                DBManager.getDaoInstance().getBtrecordDao
                        ().update(curStartBtrecord);
            } else {
                // With no record for that day, a new one is built with a random UUID and
                // period_property 64. It is written with insertOrReplace; MemData's map is not
                // updated here.
                curStartBtrecord = new Btrecord();
                String uuid = UUID.randomUUID().toString();
                curStartBtrecord.setUser_id(MemData.userId);
                curStartBtrecord.setRecord_date(recordStartDate);
                curStartBtrecord.setRecord_id(uuid);
                curStartBtrecord.setPeriod_property(64);
                curStartBtrecord.setEdit_date(DateUtil
                        .getSimpleDateMeasure
                        (new Date()));
                DBManager.getDaoInstance().getBtrecordDao()
                        .insertOrReplace
                                (curStartBtrecord);
            }
        }

        // Same handling as the start day, applied to the day from firstEndTimeMillis. If the start
        // and end fall on the same day, both steps act on that one record.
        if (firstEndTimeMillis > 0) {
            recordEndDate =
                    DateUtil.getSimpleDateForRecord
                            (firstEndTimeMillis);
            curEndBtrecord = MemData.getTimeBtrecordMap().get(recordEndDate);
            if (curEndBtrecord != null) {
                int period_property = curEndBtrecord.getPeriod_property();
                period_property = AlgUtil.setFlowSpotting
                        (period_property, 1);
                curEndBtrecord.setPeriod_property(period_property);
                curEndBtrecord.setEdit_date(DateUtil
                        .getSimpleDateMeasure
                        (new Date()));
                curEndBtrecord.setSyncType(0);
                AppLog.d("record_date=" +
                        curEndBtrecord.getRecord_date() + "---period_property=" +
                        curEndBtrecord.getPeriod_property());
                DBManager.getDaoInstance().getBtrecordDao().update
                        (curEndBtrecord);
            } else {
            /*no record for the end date yet,
            preform insert work.*/
                curEndBtrecord = new Btrecord();
                String uuid = UUID.randomUUID().toString();
                curEndBtrecord.setUser_id(MemData.userId);
                curEndBtrecord.setRecord_date(recordEndDate);
                curEndBtrecord.setRecord_id(uuid);
                // 64 is the value setFlowSpotting gives when position 6 is 1 and nothing else is
                // set.
                curEndBtrecord.setPeriod_property(64);
                curEndBtrecord.setEdit_date(DateUtil
                        .getSimpleDateMeasure
                        (new Date()));
                DBManager.getDaoInstance().getBtrecordDao()
                        .insertOrReplace(curEndBtrecord);
            }
        }
    }

    /**
     * Result holder filled only by getPastCycle. It holds the containing cycle's start, its end
     * (the day before the next start), and the two AlgCycle rows that bound it.
     */
    public static class CycleResult {
        private String cycleStartDate;
        private String cycleEndDate;
        private AlgCycle curAlgCycle;
        private AlgCycle nextAlgCycle;

        public AlgCycle getCurAlgCycle() {
            return curAlgCycle;
        }

        public String getCycleEndDate() {
            return cycleEndDate;
        }

        public String getCycleStartDate() {
            return cycleStartDate;
        }

        public AlgCycle getNextAlgCycle() {
            return nextAlgCycle;
        }

        public void setCurAlgCycle(AlgCycle curAlgCycle) {
            this.curAlgCycle = curAlgCycle;
        }

        public void setCycleEndDate(String cycleEndDate) {
            this.cycleEndDate = cycleEndDate;
        }

        public void setCycleStartDate(String cycleStartDate) {
            this.cycleStartDate = cycleStartDate;
        }

        public void setNextAlgCycle(AlgCycle nextAlgCycle) {
            this.nextAlgCycle = nextAlgCycle;
        }
    }
}
