/*
 * Saves the output of one algorithm run for MemData.userId and starts uploading unsynced data.
 * saveAlgResult writes the user's averages into a single AlgData row, turns the kept cycle entries
 * into AlgCycle rows, and passes the daily outputs to AlgInfoUtil. Each AlgData and AlgCycle row
 * written here gets syncType 0. uploadAlgResult then runs on a ThreadManager thread: first
 * AlgCycle's own unsynced upload, then DataSynchronizationManager.uploadDailyLogData.
 */
package com.taltedex.taltedex.common.biz.utils.data;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgData;
import taltedex.eh.com.datalibrary.db.greendao.AlgDataDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * @Describe 算法分析结果管理类，负责分析结果的存储及上传
 */
public class AlgDataManager {

    /**
     * 保存算法分析周期信息
     */
    private static void saveAlgCycle(CycleUnitDS[] cycleOutput) {
        // Rows are collected here and written in one batch after the loop, so nothing from this
        // call is stored until every entry has been converted.
        List<AlgCycle> algCycles = new ArrayList<>();
        for(int i = 0; i < cycleOutput.length; i++) {
            // An entry is kept only when its cycleNumber is not -100 and at least one of its
            // forecast or confirmed menstruation starts is above 14400. For example, forecast 0
            // with confirm 20000 is kept, while forecast 14400 with confirm 14400 is dropped.
            if(cycleOutput[i].cycleNumber != -100
                    && (cycleOutput[i].menstruationStartForecast > 14400L ||
                        cycleOutput[i].menstruationStartConfirm > 14400L))
            {
                AlgCycle algCycle = new AlgCycle();
                algCycle.setCyc_user_id(MemData.userId);
                algCycle.setCyc_number(cycleOutput[i].cycleNumber);
                // Every day value goes through DateUtil.getSimpleDateForRecord, including end,
                // ovulation, fertile and danger values that the filter above never checked.
                algCycle.setCyc_menstruation_start_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].menstruationStartForecast));
                algCycle.setCyc_menstruation_end_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].menstruationEndForecast));
                algCycle.setCyc_menstruation_start_confirm(DateUtil.getSimpleDateForRecord(cycleOutput[i].menstruationStartConfirm));
                algCycle.setCyc_menstruation_end_confirm(DateUtil.getSimpleDateForRecord(cycleOutput[i].menstruationEndConfirm));
                algCycle.setCyc_BBT_rise(DateUtil.getSimpleDateForRecord(cycleOutput[i].BBTRiseDay));
                algCycle.setCyc_peak(DateUtil.getSimpleDateForRecord(cycleOutput[i].peakDay));
                algCycle.setCyc_ovulation_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].ovulationDayForecast));
                algCycle.setCyc_ovulation_confirm(DateUtil.getSimpleDateForRecord(cycleOutput[i].ovulationDayConfirm));
                algCycle.setCyc_ovulation_user_record(DateUtil.getSimpleDateForRecord(cycleOutput[i].ovulationDayUserRecord));
                // The ovulation basis is stored as its string form; it is not converted like the
                // day values around it.
                algCycle.setCyc_ovulation_user_record_basis(String.valueOf(cycleOutput[i].ovulationDayUserRecordBasis));
                algCycle.setCyc_ovulation_BBT_rise(DateUtil.getSimpleDateForRecord(cycleOutput[i].ovulationDayBBTRise));
                algCycle.setCyc_ovulation_next_menstruation(DateUtil.getSimpleDateForRecord(cycleOutput[i].ovulationDayNextMenstruation));
                algCycle.setCyc_fertile_start_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].fertileWindowStartForecast));
                algCycle.setCyc_fertile_end_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].fertileWindowEndForecast));
                algCycle.setCyc_fertile_start_confirm(DateUtil.getSimpleDateForRecord(cycleOutput[i].fertileWindowStartConfirm));
                algCycle.setCyc_fertile_end_confirm(DateUtil.getSimpleDateForRecord(cycleOutput[i].fertileWindowEndConfirm));
                algCycle.setCyc_danger_start_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].dangerWindowStartForecast));
                algCycle.setCyc_danger_end_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].dangerWindowEndForecast));
                algCycle.setCyc_danger_start_confirm(DateUtil.getSimpleDateForRecord(cycleOutput[i].dangerWindowStartConfirm));
                algCycle.setCyc_danger_end_confirm(DateUtil.getSimpleDateForRecord(cycleOutput[i].dangerWindowEndConfirm));
                algCycle.setCyc_next_menstruation_start_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].nextMenstruationStartForecast));
                algCycle.setCyc_next_menstruation_end_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].nextMenstruationEndForecast));
                algCycle.setCyc_next_ovulate_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].nextOvulationDayForecast));
                algCycle.setCyc_next_fertile_start_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].nextFertileWindowStartForecast));
                algCycle.setCyc_next_fertile_end_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].nextFertileWindowEndForecast));
                algCycle.setCyc_next_danger_start_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].nextDangerWindowStartForecast));
                algCycle.setCyc_next_danger_end_forecast(DateUtil.getSimpleDateForRecord(cycleOutput[i].nextDangerWindowEndForecast));
                algCycle.setOvulationDayLhPeak(DateUtil.getSimpleDateForRecord(cycleOutput[i].ovulationDayLHPeak));
                algCycle.setAi_peak_date(DateUtil.getSimpleDateForRecord(cycleOutput[i].aiPeakDate));
                algCycle.setOvulationDayAIPeak(DateUtil.getSimpleDateForRecord(cycleOutput[i].cycOvulationAIPeak));
                algCycle.setFamVersion(cycleOutput[i].famVersion);
                // A freshly written cycle row starts with syncType 0. In
                // DataSynchronizationManager, 1 is the value a row gets once it has been uploaded.
                algCycle.setSyncType(0);

                algCycles.add(algCycle);
            }
        }
        // insertOrReplaceInTx writes the whole list in one transaction, and a row whose key
        // already exists is replaced. An empty list writes nothing.
        DBManager.getDaoInstance().getAlgCycleDao().insertOrReplaceInTx(algCycles);
    }

    /**
     * 保存算法分析信息
     */
    private static void saveAlgData(UserUnitDS userUnitDS) {
        if(userUnitDS != null) {
            // Looks up the user's existing row so that insertOrReplace below overwrites it instead
            // of adding a second one. unique() returns null when there is no row, and a new
            // AlgData is then created.
            AlgData algData = DBManager.getDaoInstance().getAlgDataDao()
                    .queryBuilder()
                    .where(AlgDataDao.Properties.Data_user_id.eq(MemData.userId))
                    .build().unique();
            if(algData == null) {
                algData = new AlgData();
            }
            algData.setData_user_id(MemData.userId);
            // The int cast drops any fractional part, so an average of 28.7 would be stored as 28.
            // The same applies to the cycle length on the next line.
            algData.setData_average_menstruation_length((int) userUnitDS.getAverageMenstruationLength());
            algData.setData_average_cycle_length((int) userUnitDS.getAverageCycleLength());
            // Resetting syncType to 0 means updated averages count as not uploaded, even if an
            // earlier version of the row was already synced.
            algData.setSyncType(0);
            DBManager.getDaoInstance().getAlgDataDao().insertOrReplace(algData);
        }
    }

    /**
     * 保存新的算法分析结果
     */
    public static void saveAlgResult(final UserUnitDS userUnitDS, final CycleUnitDS[] cycleOutput, final List<DayUnitDSOutput> dayUnitDSOutputList) {
        // Only null inputs stop the save. An empty cycle array or empty day list still passes, and
        // the steps below then store nothing for it.
        if(cycleOutput == null || cycleOutput.length < 0 || dayUnitDSOutputList == null || dayUnitDSOutputList.size() < 0) {
            return ;
        }
        // The averages are written first, then the cycles, then the daily outputs. A null
        // userUnitDS skips only the first step.
        saveAlgData(userUnitDS);
        saveAlgCycle(cycleOutput);
        //保存结果
        AlgInfoUtil.saveNewAlgInfo(dayUnitDSOutputList);
        AppLog.i("saveAlgResult: cycleOutput.len = " + cycleOutput.length + ", dayUnitDSOutputList.size = " + dayUnitDSOutputList.size());
    }

    /**
     * 上传算法数据
     */
    public static void uploadAlgResult(){
        // The database reads and the request setup in the upload path run on a ThreadManager
        // thread, not on the caller's thread.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This new AlgCycle is used only to call uploadUnsyncData, and none of its fields
                // are set.
                AlgCycle algCycle = new AlgCycle();
                algCycle.uploadUnsyncData();
                // Daily logs are handled after uploadUnsyncData returns, on the same worker
                // thread, with a new manager instance for each upload.
                DataSynchronizationManager dataSynchronizationManager=new DataSynchronizationManager();
                dataSynchronizationManager.uploadDailyLogData();
            }
        });
    }

}
