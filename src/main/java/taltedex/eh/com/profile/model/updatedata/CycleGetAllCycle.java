/*
 * Writes the cycle section of the login download into the local database. updateCycle, the only
 * public method, rejects a null result and then handles cover lines, cycles and averaged algorithm
 * data, in that order. Each part turns server beans into database entities, stamps them with
 * MemData.userId and sync type 1, and passes them to insertOrReplace on its DAO. The cycle and
 * data parts also fill two static fields, cycleInput and userData, which keep their values between
 * calls. MemData.userId must therefore be set before updateCycle runs.
 */
package taltedex.eh.com.profile.model.updatedata;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgData;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class CycleGetAllCycle {

    /**
     * One shared instance for the whole class. Each updateUserData call that has data overwrites
     * its fields in place, and a call without data leaves the previous values untouched.
     */
    private static UserUnitDS userData = new UserUnitDS();
    /**
     * Null until a download with at least one cycle arrives. After that it holds one CycleUnitDS
     * per stored cycle, in server order, and only a later non-empty download replaces it.
     */
    private static CycleUnitDS[] cycleInput;

    /**
     * Stores one CoverLine row per server cover line. A null or empty list is only logged, so no
     * rows are written and updateCycle still goes on to the cycle data.
     */
    private static void updateCoverLine(AllUserResultData.CycleGetAllCycleResultBean allCycleResult) {
        //////////同步cover line////////////
        List<AllUserResultData.CycleGetAllCycleResultBean.CoverLinesBean> coverlinesBeanList = allCycleResult.getCoverLines();

        if (coverlinesBeanList != null && coverlinesBeanList.size() > 0) {

            for (AllUserResultData.CycleGetAllCycleResultBean.CoverLinesBean coverlinesBean : coverlinesBeanList) {

                CoverLine resultCoverLine = new CoverLine();

                // The owner comes from MemData rather than from the bean, so every row is tagged
                // with whichever user id is in memory at the moment of the call.
                resultCoverLine.setUser_id(MemData.userId);
                resultCoverLine.setSyncType(1);
                resultCoverLine.setCyc_number(coverlinesBean.getCycNumber());
                // Start and end dates go through the same DateUtil conversion that every date in
                // this class uses before it is stored.
                resultCoverLine.setStart_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(coverlinesBean.getStartDate()));
                resultCoverLine.setEnd_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(coverlinesBean.getEndDate()));
                resultCoverLine.setTemperature(coverlinesBean.getTemperature());
                // Each bean is written with its own insertOrReplace call as the loop runs; nothing
                // is batched here.
                DBManager.getDaoInstance().getCoverLineDao().insertOrReplace(resultCoverLine);
            }
        } else {
            AppLog.e("coverlinesBeanList == null || coverlinesBeanList.size() == 0 when download data on login!");
        }

    }

    /**
     * The null check here is the only guard on the whole result. The three steps each check their
     * own list or object, so a result with cover lines but no cycles still stores the cover lines
     * and then logs the missing cycles.
     */
    public static void updateCycle(AllUserResultData.CycleGetAllCycleResultBean allCycleResult) {
        if (allCycleResult == null) {
            AppLog.e("allCycleResult == null when download data on login!");
            return;
        }
        // None of the three steps reads a value that another step in this class sets.
        updateCoverLine(allCycleResult);

        updateCycleData(allCycleResult);

        updateUserData(allCycleResult);

    }

    /**
     * Maps every server cycle to an AlgCycle row and builds a CycleUnitDS from that same row. For
     * example, three cycle beans give three insertOrReplace calls and a cycleInput array of length
     * 3. A null or empty list logs an error and leaves cycleInput as it was.
     */
    private static void updateCycleData(AllUserResultData.CycleGetAllCycleResultBean allCycleResult) {
        //////////同步algcycle////////////
        List<AllUserResultData.CycleGetAllCycleResultBean.AlgCycleBean> algCycleBeanList = allCycleResult.getCycles();
        // The list is created fresh on each call, so cycleInput never mixes cycles from two
        // downloads.
        List<CycleUnitDS> cycleUnitDSList = new ArrayList<>();
        if (algCycleBeanList != null && algCycleBeanList.size() > 0) {
            for (AllUserResultData.CycleGetAllCycleResultBean.AlgCycleBean algCycleBean : algCycleBeanList) {

                AlgCycle resultAlgCycle = new AlgCycle();

                resultAlgCycle.setCyc_number(algCycleBean.getCycleNumber());//	Cycle No
                resultAlgCycle.setSyncType(1);
                resultAlgCycle.setCyc_peak(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getPeakDay()));//Peak day.
                resultAlgCycle.setCyc_user_id(MemData.userId);// 	taltedex user id.
                resultAlgCycle.setCyc_BBT_rise(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getOvulationDayBBTRiseDay()));// 	BBT rise day.
                resultAlgCycle.setCyc_danger_start_confirm(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getDangerStartConfirm()));// 	Confirm start day of dangerous phase.
                resultAlgCycle.setCyc_danger_end_confirm(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getDangerEndConfirm()));// 	Confirm end day of dangerous phase.
                resultAlgCycle.setCyc_danger_start_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getDangerStartForecast()));// 	Forecast of start day of dangerous phase
                resultAlgCycle.setCyc_danger_end_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getDangerEndForecast()));// 	Forecast of end day of dangerous phase.
                resultAlgCycle.setCyc_fertile_start_confirm(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getFertileStartConfirm()));// 		Confirm start day of fertile phase.
                resultAlgCycle.setCyc_fertile_end_confirm(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getFertileEndConfirm()));//Confirm end day of fertile phase.
                resultAlgCycle.setCyc_fertile_start_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getFertileStartForecast()));// 	Forecast of start day of fertile phase
                resultAlgCycle.setCyc_fertile_end_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getFertileEndForecast()));// 	Forecast of end day of fertile phase.
                resultAlgCycle.setCyc_menstruation_start_confirm(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getMenstruationStartConfirm()));//Confirm start day of menstruation.
                resultAlgCycle.setCyc_menstruation_end_confirm(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getMenstruationEndConfirm()));//Confirm end day of menstruation.
                resultAlgCycle.setCyc_menstruation_start_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getMenstruationStartForecast()));// 	Forecast of start day of menstruation.
                resultAlgCycle.setCyc_menstruation_end_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getMenstruationEndForecast()));// 	Forecast of end day of menstruation.
                resultAlgCycle.setCyc_ovulation_confirm(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getOvulationDayConfirm()));// 		Confirm ovulation day.
                resultAlgCycle.setCyc_ovulation_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getOvulationDayForecast()));// Forecast ovulation day.
                resultAlgCycle.setCyc_next_ovulate_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getNextOvulateForecast()));// 	Forecast next ovulation.
                resultAlgCycle.setCyc_ovulation_BBT_rise(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getOvulationDayBBTRiseDay()));//BBT rise day.
                resultAlgCycle.setCyc_ovulation_next_menstruation(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getOvulationDayNextMenstruation()));
                resultAlgCycle.setCyc_ovulation_user_record(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getOvulationDayUserRecord()));
                resultAlgCycle.setCyc_ovulation_user_record_basis(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getOvulationDayUserRecordBasis()));
                resultAlgCycle.setCyc_next_menstruation_start_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getNextMenstruationStartForecast()));// 	Forecast of start day of next menstruation.
                resultAlgCycle.setCyc_next_menstruation_end_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getNextMenstruationEndForecast()));// 	Forecast of end day of next menstruation.
                resultAlgCycle.setCyc_next_fertile_start_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getNextFertileStartForecast()));//Forecast of start day of next fertile phase.
                resultAlgCycle.setCyc_next_fertile_end_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getNextFertileEndForecast()));// 	Forecast of end day of next fertile phase.
                resultAlgCycle.setCyc_next_danger_start_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getNextDangerStartForecast()));//Forecast start day of next dangerous phase.
                resultAlgCycle.setCyc_next_danger_end_forecast(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getNextDangerEndForecast()));// 	Forecast end day of next dangerous phase.
                // LH peak, AI peak and cycle end go through the same date conversion as the phase
                // dates, while cycle type and fam version are copied unchanged.
                resultAlgCycle.setOvulationDayLhPeak(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getOvulationDayLhPeak()));
                // Sets the BBT rise day a second time, now from getBbtriseDay. Because this call
                // runs after the earlier setCyc_BBT_rise, this is the value that gets stored.
                resultAlgCycle.setCyc_BBT_rise(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getBbtriseDay()));
                resultAlgCycle.setCyc_type(algCycleBean.getCycleType());
                resultAlgCycle.setCyc_end(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getCycleEnd()));

                resultAlgCycle.setAi_peak_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getAiPeakDate()));
                resultAlgCycle.setOvulationDayAIPeak(DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleBean.getCycOvulationAIPeak()));

                resultAlgCycle.setFamVersion(algCycleBean.getFamVersion());
                // The CycleUnitDS is built from the finished entity before the entity is written,
                // so it sees every field set above, including the second BBT rise value.
                cycleUnitDSList.add(CycleUnitDS.getCycleUnitDS(resultAlgCycle));//get cycle unit info
                DBManager.getDaoInstance().getAlgCycleDao().insertOrReplace(resultAlgCycle);
            }
        } else {
            AppLog.e("algCycleBeanList == null || algCycleBeanList.size() == 0 when download data on login!");
        }

        // Only a non-empty list replaces cycleInput, so a download with no cycles keeps the array
        // from the previous call. The toArray target is sized to the list, so the array holds
        // exactly the collected units.
        if (cycleUnitDSList.size() > 0)
            cycleInput = cycleUnitDSList.toArray(new CycleUnitDS[cycleUnitDSList.size()]);

    }

    /**
     * Stores the single averaged-data object as one AlgData row and copies seven of its values
     * into userData. The menstruation start forecast goes only to the database. A null object is
     * logged and leaves both the database and userData unchanged.
     */
    private static void updateUserData(AllUserResultData.CycleGetAllCycleResultBean allCycleResult) {
        //////////同步algdata////////////
        AllUserResultData.CycleGetAllCycleResultBean.AlgDataBean algDataBean = allCycleResult.getData();
        if (algDataBean != null) {

            AlgData resultAlgData = new AlgData();

            resultAlgData.setData_user_id(MemData.userId);
            resultAlgData.setSyncType(1);
            resultAlgData.setData_average_menstruation_length(algDataBean.getAverageMenstruationLength());// 	average menstruation length
            resultAlgData.setData_average_cycle_length(algDataBean.getAverageCycleLength());// 	average cycle length
            resultAlgData.setData_menstruation_error_length(algDataBean.getMenstruationErrorLength());// menstruation length error
            resultAlgData.setData_cycle_error_length(algDataBean.getCycleErrorLength());// 	cycle length error
            resultAlgData.setData_average_luteum_phase_length(algDataBean.getAverageLuteumPhaseLength());// average luteum phase length
            resultAlgData.setData_abnormal_case_alert(algDataBean.getAbnormalCaseAlert());// 	abnormal case alert
            resultAlgData.setData_valid_cycle_count(algDataBean.getValidCycleCount());
            resultAlgData.setData_menstruation_start_forecast(algDataBean.getMenstruationStartForecast());

            //get user info
            userData.setValidCycleCount(resultAlgData.getData_valid_cycle_count());
            userData.setAverageMenstruationLength(resultAlgData.getData_average_menstruation_length());
            userData.setMenstruationLengthError(resultAlgData.getData_menstruation_error_length());
            userData.setAverageCycleLength(resultAlgData.getData_average_cycle_length());
            userData.setUserCycleLengthError(resultAlgData.getData_cycle_error_length());
            userData.setAverageLuteumPhaseLength(resultAlgData.getData_average_luteum_phase_length());
            userData.setAbnormalCaseAlert(resultAlgData.getData_abnormal_case_alert());

            // The row is written after userData is updated, so userData already holds the new
            // values even if this insert throws.
            DBManager.getDaoInstance().getAlgDataDao().insertOrReplace(resultAlgData);
        } else {
            AppLog.e("algDataBean == null when download data on login!");
        }
    }
}
