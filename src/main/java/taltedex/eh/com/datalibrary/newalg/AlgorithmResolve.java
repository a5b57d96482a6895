/*
 * Connects the locally stored cycle and day records to the FAM cycle algorithm and writes its
 * answers back. calculateCycles builds an ALRecord from user averages, Btrecord days,
 * temperatures, AI peak hand-offs and pregnancy markers, and calls Fam.recordToCycle. It decodes
 * the returned cycles, optionally passes them through a custom forecast route, and saves them to
 * AlgCycle and AlgData before uploading. obtainDaysWithResult sends the stored cycles out for
 * per-day output, rebuilds MemData.dateStatusMap and posts refresh events. Along the way the class
 * rewrites Btrecord flags (period bit, LH surge, confirmed ovulation, BBT spike) and keeps a
 * HistoryAlgCycle backup that obtainCycles can restore from. State is shared through static
 * MemData fields and the static eventTime throttle.
 */
package taltedex.eh.com.datalibrary.newalg;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalnolor.fam.Fam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgData;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.HistoryAlgCycle;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.AlgDataDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.HistoryAlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PeriodCycleInfo;
import taltedex.eh.com.datalibrary.main.AppFieldsCollector;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.v2.ModuleRouteService;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 用户请求算法
 */
public class AlgorithmResolve {
    /**
     * Milliseconds of the last reported algorithm error. Zero means nothing has been reported yet.
     * handleDayOutput and the isError block of calculateCycles both read and set it, so error
     * reports from either path are limited to one per 10 seconds.
     */
    private static long eventTime;//最后一次算法异常时间
    /**
     * Lower bound for a parsed confirmed menstruation start in convertAlgorithm. A cycle whose
     * start converts to a value below it has no usable confirmed start and is skipped.
     */
    private final static  int MAX = 10000;

    /**
     * Copies backup rows into new AlgCycle entities. The user id comes from MemData.userId, not
     * from the row, and each date goes through DateUtil.getSimpleDateForRecord. A null or empty
     * input gives a new empty list.
     */
    private static List<AlgCycle> assembleAlgCycleByHistory(List<HistoryAlgCycle> historyAlgCycles) {
        if (historyAlgCycles == null || historyAlgCycles.isEmpty()) {
            return new ArrayList<>();
        }
        List<AlgCycle> algCycles = new ArrayList<>();
        for (int i = 0; i < historyAlgCycles.size(); i++) {
            HistoryAlgCycle historyAlgCycle = historyAlgCycles.get(i);
            AlgCycle algCycle = new AlgCycle();
            algCycle.setCyc_user_id(MemData.userId);
            algCycle.setCyc_number(historyAlgCycle.getCyc_number());
            algCycle.setCyc_menstruation_start_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_menstruation_start_forecast()));
            algCycle.setCyc_menstruation_end_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_menstruation_end_forecast()));
            algCycle.setCyc_menstruation_start_confirm(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_menstruation_start_confirm()));
            algCycle.setCyc_menstruation_end_confirm(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_menstruation_end_confirm()));
            algCycle.setCyc_BBT_rise(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_BBT_rise()));
            algCycle.setCyc_peak(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_peak()));
            algCycle.setCyc_ovulation_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_ovulation_forecast()));
            algCycle.setCyc_ovulation_confirm(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_ovulation_confirm()));
            algCycle.setCyc_ovulation_user_record(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_ovulation_user_record()));
            algCycle.setCyc_ovulation_user_record_basis(String.valueOf(historyAlgCycle.getCyc_ovulation_user_record_basis()));
            algCycle.setCyc_ovulation_BBT_rise(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_ovulation_BBT_rise()));
            algCycle.setCyc_ovulation_next_menstruation(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_ovulation_next_menstruation()));
            algCycle.setCyc_fertile_start_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_fertile_start_forecast()));
            algCycle.setCyc_fertile_end_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_fertile_end_forecast()));
            algCycle.setCyc_fertile_start_confirm(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_fertile_start_confirm()));
            algCycle.setCyc_fertile_end_confirm(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_fertile_end_confirm()));
            algCycle.setCyc_danger_start_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_danger_start_forecast()));
            algCycle.setCyc_danger_end_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_danger_end_forecast()));
            algCycle.setCyc_danger_start_confirm(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_danger_start_confirm()));
            algCycle.setCyc_danger_end_confirm(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_danger_end_confirm()));
            algCycle.setCyc_next_menstruation_start_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_next_menstruation_start_forecast()));
            algCycle.setCyc_next_menstruation_end_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_next_menstruation_end_forecast()));
            algCycle.setCyc_next_ovulate_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_next_ovulate_forecast()));
            algCycle.setCyc_next_fertile_start_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_next_fertile_start_forecast()));
            algCycle.setCyc_next_fertile_end_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_next_fertile_end_forecast()));
            algCycle.setCyc_next_danger_start_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_next_danger_start_forecast()));
            algCycle.setCyc_next_danger_end_forecast(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_next_danger_end_forecast()));
            // An LH peak that is empty or "0" is stored as the fixed "1970-01-01 12:00:00" string
            // rather than left empty. The AI-peak ovulation field below gets the same treatment.
            if (TextUtils.isEmpty(historyAlgCycle.getOvulationDayLhPeak()) || "0".equals(historyAlgCycle.getOvulationDayLhPeak())) {
                algCycle.setOvulationDayLhPeak("1970-01-01 12:00:00");
            } else {
                algCycle.setOvulationDayLhPeak(DateUtil.getSimpleDateForRecord(historyAlgCycle.getOvulationDayLhPeak()));
            }

            // An AI peak date that is empty or "0" becomes an empty string instead of the
            // placeholder. obtainCycles treats that as absent and leaves aiPeakDate unset.
            if (TextUtils.isEmpty(historyAlgCycle.getAi_peak_date()) || "0".equals(historyAlgCycle.getAi_peak_date())) {
                algCycle.setAi_peak_date("");
            } else {
                algCycle.setAi_peak_date(DateUtil.getSimpleDateForRecord(historyAlgCycle.getAi_peak_date()));
            }

            if (TextUtils.isEmpty(historyAlgCycle.getOvulationDayAIPeak()) || "0".equals(historyAlgCycle.getOvulationDayAIPeak())) {
                algCycle.setOvulationDayAIPeak("1970-01-01 12:00:00");
            } else {
                algCycle.setOvulationDayAIPeak(DateUtil.getSimpleDateForRecord(historyAlgCycle.getOvulationDayAIPeak()));
            }

            algCycle.setFamVersion(historyAlgCycle.getFamVersion());//算法版本
            algCycle.setCyc_type(historyAlgCycle.getCyc_type());
            algCycle.setCyc_end(DateUtil.getSimpleDateForRecord(historyAlgCycle.getCyc_end()));
            algCycle.setSyncType(historyAlgCycle.getSyncType());
            algCycles.add(algCycle);
        }
        return algCycles;
    }

    /**
     * Mirror of assembleAlgCycleByHistory in the other direction, used to back up the current
     * cycles. The whole HistoryAlgCycle table is replaced, so a null or empty list leaves it
     * cleared. Any exception is printed and swallowed, and callers are not told.
     */
    public static void assembleHistoryAlgCycle(List<AlgCycle> algCycles) {
        try {
            List<HistoryAlgCycle> historyAlgCycleList = new ArrayList<>();
            if (algCycles != null && !algCycles.isEmpty()) {
                for (int i = 0; i < algCycles.size(); i++) {
                    AlgCycle algCycle = algCycles.get(i);
                    HistoryAlgCycle historyAlgCycle = new HistoryAlgCycle();
                    historyAlgCycle.setCyc_user_id(MemData.userId);
                    historyAlgCycle.setCyc_number(algCycle.getCyc_number());
                    historyAlgCycle.setCyc_menstruation_start_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_menstruation_start_forecast()));
                    historyAlgCycle.setCyc_menstruation_end_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_menstruation_end_forecast()));
                    historyAlgCycle.setCyc_menstruation_start_confirm(DateUtil.getSimpleDateForRecord(algCycle.getCyc_menstruation_start_confirm()));
                    historyAlgCycle.setCyc_menstruation_end_confirm(DateUtil.getSimpleDateForRecord(algCycle.getCyc_menstruation_end_confirm()));
                    historyAlgCycle.setCyc_BBT_rise(DateUtil.getSimpleDateForRecord(algCycle.getCyc_BBT_rise()));
                    historyAlgCycle.setCyc_peak(DateUtil.getSimpleDateForRecord(algCycle.getCyc_peak()));
                    historyAlgCycle.setCyc_ovulation_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_ovulation_forecast()));
                    historyAlgCycle.setCyc_ovulation_confirm(DateUtil.getSimpleDateForRecord(algCycle.getCyc_ovulation_confirm()));
                    historyAlgCycle.setCyc_ovulation_user_record(DateUtil.getSimpleDateForRecord(algCycle.getCyc_ovulation_user_record()));
                    historyAlgCycle.setCyc_ovulation_user_record_basis(String.valueOf(algCycle.getCyc_ovulation_user_record_basis()));
                    historyAlgCycle.setCyc_ovulation_BBT_rise(DateUtil.getSimpleDateForRecord(algCycle.getCyc_ovulation_BBT_rise()));
                    historyAlgCycle.setCyc_ovulation_next_menstruation(DateUtil.getSimpleDateForRecord(algCycle.getCyc_ovulation_next_menstruation()));
                    historyAlgCycle.setCyc_fertile_start_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_fertile_start_forecast()));
                    historyAlgCycle.setCyc_fertile_end_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_fertile_end_forecast()));
                    historyAlgCycle.setCyc_fertile_start_confirm(DateUtil.getSimpleDateForRecord(algCycle.getCyc_fertile_start_confirm()));
                    historyAlgCycle.setCyc_fertile_end_confirm(DateUtil.getSimpleDateForRecord(algCycle.getCyc_fertile_end_confirm()));
                    historyAlgCycle.setCyc_danger_start_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_danger_start_forecast()));
                    historyAlgCycle.setCyc_danger_end_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_danger_end_forecast()));
                    historyAlgCycle.setCyc_danger_start_confirm(DateUtil.getSimpleDateForRecord(algCycle.getCyc_danger_start_confirm()));
                    historyAlgCycle.setCyc_danger_end_confirm(DateUtil.getSimpleDateForRecord(algCycle.getCyc_danger_end_confirm()));
                    historyAlgCycle.setCyc_next_menstruation_start_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_next_menstruation_start_forecast()));
                    historyAlgCycle.setCyc_next_menstruation_end_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_next_menstruation_end_forecast()));
                    historyAlgCycle.setCyc_next_ovulate_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_next_ovulate_forecast()));
                    historyAlgCycle.setCyc_next_fertile_start_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_next_fertile_start_forecast()));
                    historyAlgCycle.setCyc_next_fertile_end_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_next_fertile_end_forecast()));
                    historyAlgCycle.setCyc_next_danger_start_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_next_danger_start_forecast()));
                    historyAlgCycle.setCyc_next_danger_end_forecast(DateUtil.getSimpleDateForRecord(algCycle.getCyc_next_danger_end_forecast()));
                    if (TextUtils.isEmpty(algCycle.getOvulationDayLhPeak()) || "0".equals(algCycle.getOvulationDayLhPeak())) {
                        historyAlgCycle.setOvulationDayLhPeak("1970-01-01 12:00:00");
                    } else {
                        historyAlgCycle.setOvulationDayLhPeak(DateUtil.getSimpleDateForRecord(algCycle.getOvulationDayLhPeak()));
                    }
                    if (TextUtils.isEmpty(algCycle.getAi_peak_date()) || "0".equals(algCycle.getAi_peak_date())) {
                        historyAlgCycle.setAi_peak_date("");
                    } else {
                        historyAlgCycle.setAi_peak_date(DateUtil.getSimpleDateForRecord(algCycle.getAi_peak_date()));
                    }

                    if (TextUtils.isEmpty(algCycle.getOvulationDayAIPeak()) || "0".equals(algCycle.getOvulationDayAIPeak())) {
                        historyAlgCycle.setOvulationDayAIPeak("1970-01-01 12:00:00");
                    } else {
                        historyAlgCycle.setOvulationDayAIPeak(DateUtil.getSimpleDateForRecord(algCycle.getOvulationDayAIPeak()));
                    }

                    historyAlgCycle.setFamVersion(algCycle.getFamVersion());//算法版本
                    historyAlgCycle.setCyc_type(algCycle.getCyc_type());
                    historyAlgCycle.setCyc_end(DateUtil.getSimpleDateForRecord(algCycle.getCyc_end()));
                    historyAlgCycle.setSyncType(algCycle.getSyncType());
                    historyAlgCycleList.add(historyAlgCycle);
                }
            }
            // The delete has no user filter, so after this call the backup table holds only the
            // rows just assembled.
            DBManager.getDaoInstance().getHistoryAlgCycleDao().deleteAll();
            if (!historyAlgCycleList.isEmpty()) {
                DBManager.getDaoInstance().getHistoryAlgCycleDao().insertInTx(historyAlgCycleList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the user-average block for a request. It takes UserUnitDS values when one is given
     * and otherwise falls back to the stored AlgData columns. Cycle regularity is fixed at 1 in
     * both cases.
     */
    private static ALRecord.UserDataBean assemblingUserData(AlgData algData, UserUnitDS userUnitDS) {
        ALRecord.UserDataBean userData = new ALRecord.UserDataBean();

        if (userUnitDS != null) {
            userData.setUserAverageMenstruationLength(userUnitDS.getAverageMenstruationLength());
            userData.setUserAverageCycleLength(userUnitDS.getAverageCycleLength());
            userData.setUserCycleRegularity(1);
            userData.setUserCycleLengthError(userUnitDS.getUserCycleLengthError());
            userData.setUserAverageLuteumLength(userUnitDS.getAverageLuteumPhaseLength());
        } else {
            userData.setUserAverageMenstruationLength(algData.getData_average_menstruation_length());
            userData.setUserAverageCycleLength(algData.getData_average_cycle_length());
            userData.setUserCycleRegularity(1);
            userData.setUserCycleLengthError(algData.getData_cycle_error_length());
            userData.setUserAverageLuteumLength(algData.getData_average_luteum_phase_length());
        }
        return userData;
    }

    /**
     * Runs the cycle calculation with no emitter, so the outcome shows only through the database,
     * MemData.isFamRequest and the error log trigger.
     */
    public static void calculateCycles() {
        calculateCycles(null);
    }

    /**
     * Cold Observable that rewrites Btrecord flags from the stored cycles. It runs the LH and
     * ovulation pass for every valid cycle, then sets the period bit on each day of every cycle's
     * menstruation. On success it calls onComplete without an onNext. With no cycles it emits
     * false, never completes and sets isFamRequest.
     */
    public static Observable<Boolean> convertAlgorithm(){
       return Observable.create(new ObservableOnSubscribe<Boolean>() {
           @Override
           public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
              AppLog.i("开始进行record数据转换");
               // Uses the same filter as calculateCycles: current user, cycle number not -100,
               // confirmed start after VALID_TIME_STR, basis not "-99" (the mark written by
               // setOldCycle99AndAsync), and not deleted. Results are in ascending cycle order.
               List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                       .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                       .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                       .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                       .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                       .where(AlgCycleDao.Properties.Deleted.eq(0))
                       .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
               if(algCycles != null && algCycles.size() > 0){
                   for (int i = 0; i < algCycles.size(); i++) {
                       AlgCycle algCycle = algCycles.get(i);
                       // setLHRecord writes LH_surge and confirm_ovulation into Btrecords for the
                       // cycle's window. It runs before the Btrecord snapshot below is read.
                       setLHRecord(algCycle);//将排卵日期和LH写入到Btrecord

                   }
               }
               //设置月经
               List<Btrecord> btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                       .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                       .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                       .orderAsc(BtrecordDao.Properties.Record_date)
                       .build()
                       .list();
               // Btrecords are matched by exact timestamp against the snapshot loaded above.
               // Records created inside this loop are not added to that snapshot.
               if(algCycles != null && algCycles.size() > 0){
                   for (int i = 0; i < algCycles.size(); i++) {
                       AlgCycle algCycle = algCycles.get(i);
                       //遍历cycle，找出对应月经，设置
                       long startTimeLong = DateUtil.getStringToDate(DateUtil.getDate12(algCycle.getCyc_menstruation_start_confirm()));
                       if(startTimeLong < MAX){
                           continue;
                       }
                       long endTimeLong = DateUtil.getStringToDate(DateUtil.getDate12(algCycle.getCyc_menstruation_end_confirm()));
                       // When the confirmed end parses earlier than the start, which is the case
                       // when it is unset, the forecast end is used instead. For example, start S
                       // with forecast end S plus four days gives five marked days.
                       if(endTimeLong < startTimeLong){
                           endTimeLong  = DateUtil.getStringToDate(DateUtil.getDate12(algCycle.getCyc_menstruation_end_forecast()));
                       }
                       // The loop covers start to end inclusive, one day per pass. Each pass scans
                       // btrecordList linearly for a record whose date converts to exactly the
                       // same second.
                       while (startTimeLong <= endTimeLong) {
                           if(btrecordList != null && btrecordList.size() > 0){
                               boolean isFind = false;
                               for (int j = 0; j < btrecordList.size(); j++) {
                                   Btrecord btrecord = btrecordList.get(j);
                                   long btTime = DateUtil.getStringToDate(btrecord.getRecord_date());
                                   if(btTime == startTimeLong){
                                       isFind = true;
                                       // An existing record keeps its other period bits and only
                                       // gets the period flag set; isExist true makes
                                       // setMensRecord update the row.
                                       setMensRecord(btrecord,true,null,true);
                                       break;
                                   }
                               }
                               if(!isFind){
                                   Btrecord btrecord = new Btrecord();
                                   // A day with no record gets a new Btrecord inserted, carrying
                                   // only the period flag, for the current noon date string.
                                   setMensRecord(btrecord,false,DateUtil.getSimpleDateForRecord(startTimeLong),true);
                               }
                           } else {
                               Btrecord btrecord = new Btrecord();
                               setMensRecord(btrecord,false,DateUtil.getSimpleDateForRecord(startTimeLong),true);
                           }
                           startTimeLong += 24 * 60 * 60;
                       }
                   }
                   // The success path completes without emitting a value, while the failure path
                   // below emits false without completing. Subscribers must handle both shapes.
                   if(emitter != null){
                       emitter.onComplete();
                   }
               } else {
                   if(emitter != null){
                       AppLog.e("算法兼容转化时发现用户无cycle信息");
                       // The error flag plus handleLogInfo(1, 2) is the same reporting pair used
                       // for algorithm failures in calculateCycles.
                       LogTrigger.getInstance().setRecordConvertError(true);
                       LogResolve.handleLogInfo(1, 2);
                       emitter.onNext(false);
                       MemData.isFamRequest = true;
                   }
               }
           }
       });
    }
    /**
     * Defers calculateCycles until subscription, so it runs on whatever scheduler the subscriber
     * picks. The emitter receives true or false through onNext; none of the shown result paths
     * call onComplete.
     */
    public static Observable<Boolean> createCycle() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                calculateCycles(emitter);
            }
        });
    }

    /**
     * 怀孕前的手动输入的月经排除
     *
     * @param daysInputBeans
     */
    public static void filterDaysInputForPregnancy(List<ALRecord.DaysInputBean> daysInputBeans) {
        // Replaces manually entered days that fall inside each pregnancy span with marker entries.
        // For every non-deleted pregnancy, in ascending last-period order, it creates a
        // last-period marker (15), a state marker (17) and, for state 2 or 3, a day-after marker
        // (20 or 18). Day inputs whose timestamps fall between the first marker and the last
        // marker are removed. The markers go where the last removed entry stood, or else at the
        // end. The list is modified in place, and calculateCycles sorts it afterwards.
        List<PregnancyInfo> pregnancyInfos = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder().where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderAsc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime).build().list();
        if (pregnancyInfos != null && pregnancyInfos.size() > 0) {
            // Index from which the next pregnancy starts scanning. -1 means no earlier pregnancy
            // has placed markers into a non-empty list.
            int lastFlagIndex = -1;
            //遍历每个孕产的条目
            for (int i = 0; i < pregnancyInfos.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfos.get(i);
                ALRecord.DaysInputBean lastBean = new ALRecord.DaysInputBean();
                // Stored datetimes are shifted by 12 hours so markers sit at noon, like the
                // record-day timestamps; for example day start T becomes T + 43200 seconds.
                lastBean.setTimestamp(pregnancyInfo.getLast_menstrual_period_datetime() + 12 * 60 * 60);
                lastBean.setMenstruationRecord(15);
                ALRecord.DaysInputBean stateBean = new ALRecord.DaysInputBean();
                stateBean.setTimestamp(pregnancyInfo.getState_datetime() + 12 * 60 * 60);
                ALRecord.DaysInputBean stopBean = null;
                stateBean.setMenstruationRecord(17);
                // Only states 2 and 3 produce a third marker, one day after the state date. For
                // other states the removal window ends at the state marker.
                if (pregnancyInfo.getState() == 2) {
                    stopBean = new ALRecord.DaysInputBean();
                    stopBean.setTimestamp(pregnancyInfo.getState_datetime() + 12 * 60 * 60 + 24 * 60 * 60);
                    stopBean.setMenstruationRecord(20);

                } else if (pregnancyInfo.getState() == 3) {
                    stopBean = new ALRecord.DaysInputBean();
                    stopBean.setTimestamp(pregnancyInfo.getState_datetime() + 12 * 60 * 60 + 24 * 60 * 60);
                    stopBean.setMenstruationRecord(18);
                }
                if (daysInputBeans.size() > 0) {
                    if (lastFlagIndex < 0) {
                        lastFlagIndex = 0;
                    }
                    int insertIndex = -1;
                    for (int j = lastFlagIndex; j < daysInputBeans.size(); j++) {
                        ALRecord.DaysInputBean inputBean = daysInputBeans.get(j);
                        long firstTime = lastBean.getTimestamp();
                        // The removal window is inclusive at both ends. For state 2 with state
                        // date D, it runs from last-period noon to D plus one day at noon.
                        long lastTime = stateBean.getTimestamp();
                        if (stopBean != null) {
                            lastTime = stopBean.getTimestamp();
                        }
                        if (inputBean.getTimestamp() >= firstTime && inputBean.getTimestamp() <= lastTime) {
                            // After a removal, j is decremented so the element that slid into
                            // index j is checked too. insertIndex ends at the position of the last
                            // removed entry.
                            daysInputBeans.remove(j);
                            insertIndex = j;
                            j--;
                        }
                    }
                    // If the last removed entry was at the end of the list, insertIndex equals the
                    // size and the append branch runs instead. Otherwise the markers are inserted
                    // in order and the next scan starts just past them.
                    if (insertIndex != -1 && insertIndex < daysInputBeans.size()) {
                        daysInputBeans.add(insertIndex, lastBean);
                        insertIndex++;
                        daysInputBeans.add(insertIndex, stateBean);
                        lastFlagIndex = insertIndex + 1;
                        if (stopBean != null) {
                            insertIndex++;
                            daysInputBeans.add(insertIndex, stopBean);
                            lastFlagIndex = insertIndex + 1;
                        }
                    } else {
                        daysInputBeans.add(lastBean);
                        daysInputBeans.add(stateBean);
                        if (stopBean != null) {
                            daysInputBeans.add(stopBean);
                        }
                        // After an append, lastFlagIndex equals the list size. Later pregnancies
                        // in the same call therefore scan no existing entries and their markers
                        // are appended as well.
                        lastFlagIndex = daysInputBeans.size();
                    }

                } else {
                    // With an empty list the markers are just appended. lastFlagIndex stays -1, so
                    // the next pregnancy scans from index 0, including these markers.
                    daysInputBeans.add(lastBean);
                    daysInputBeans.add(stateBean);
                    if (stopBean != null) {
                        daysInputBeans.add(stopBean);
                    }
                }

            }
        }

    }

    /**
     * Maps each record_date string to the earliest stored Btrecord for that string, since the
     * query is in ascending date order. Later rows with the same string are deleted from the
     * database as a side effect, so calling this also de-duplicates.
     */
    private static Map<String, Btrecord> getBtrecordMap() {
        Map<String, Btrecord> resultMap = new HashMap<>();
        List<Btrecord> btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date)
                .build()
                .list();
        if (btrecordList != null && btrecordList.size() > 0) {
            for (Btrecord btrecord : btrecordList) {
                if (resultMap.containsKey(btrecord.getRecord_date())) {
                    DBManager.getDaoInstance().getBtrecordDao().delete(btrecord);
                    AppLog.d("删除重复BtRecord的数据成功");
                } else {
                    resultMap.put(btrecord.getRecord_date(), btrecord);
                }

            }
        }
        return resultMap;
    }


    /**
     * Returns the day's LH-peak test strips for a noon date string. The "12:00:00" part is swapped
     * for the day's bounds, so a string without it gives a zero-length range. greenDAO combines
     * the two whereOr groups with AND: type 1, 4 or 5, and lhpeak or autoPeak.
     */
    public static List<TestStrip> getCycleList(String time) {
        String start = time.replace("12:00:00", "00:00:00");
        String end = time.replace("12:00:00", "23:59:59");
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .whereOr(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5))
                .where(TestStripDao.Properties.Test_date.between(start, end))
                .whereOr(TestStripDao.Properties.Lhpeak.eq(1), TestStripDao.Properties.AutoPeak.eq(1)).list();
    }


    /**
     * Builds a placeholder day with no temperature, no period and no user or LH result, with
     * OvulationResultByAI 1 and dayOfCycle 1. calculateCycles uses it for the day after an AI peak
     * that has no record of its own; time is in seconds.
     */
    public static ALRecord.DaysInputBean getFutureInputBean(long time) {
        ALRecord.DaysInputBean futureInputBean = new ALRecord.DaysInputBean();
        futureInputBean.setTimestamp(time);
        futureInputBean.setBBT(0);
        futureInputBean.setDayOfCycle(1);
        futureInputBean.setMenstruationRecord(0);
        futureInputBean.setCervicalMunusRecord(0);
        futureInputBean.setOvulationResultByUser(0);
        futureInputBean.setOvulationResultByLH(0);
        futureInputBean.setOvulationResultByAI(1);
        futureInputBean.setImpactTempFlag(0);
        return futureInputBean;
    }

    /**
     * Saves the algorithm's own cycles and user averages, uploads, then emits true if the emitter
     * is still live and sets isFamRequest. It is the fallback of every branch of the
     * custom-forecast route.
     */
    private static void handleAndSaveCycle(ALCycle alCycle,AlgData algData,ObservableEmitter<Boolean> emitter) {
        saveToLocalCycleAndServer(alCycle.getCycles(), alCycle.getUserData());
        if (emitter != null && !emitter.isDisposed()) {
            AppLog.e("算法正常回调");
            emitter.onNext(true);
        }
        MemData.isFamRequest = true;
        return;
    }

    /**
     * Applies a per-day result. The success path requires FamCode 0, DaysOutputCode 0 and a
     * non-empty list: it rebuilds MemData.dateStatusMap, stores the day info, collects cycle
     * anchors and posts the refresh events. A success with an empty list changes nothing. Code
     * 40011 with an empty list clears the in-memory day data and refreshes. Any other outcome runs
     * the throttled error handling.
     */
    private static void handleDayOutput( DayOutput dayOutput,String algParams,String algResult){
        if (dayOutput != null){
            List<DayUnitDSOutput> outputList = dayOutput.getDaysOutput();
            AppLog.i("算法返回结果 OutputCode = " + dayOutput.getDaysOutputCode() + ", FamCode = " + dayOutput.getFamCode());
            if (dayOutput.getFamCode() == 0 && dayOutput.getDaysOutputCode() == 0){
                if (outputList != null && outputList.size() > 0) {
                    int size = outputList.size();
                    if (size > 0) {
                        // The map is cleared and rebuilt from scratch, so days missing from this
                        // output lose their earlier state.
                        MemData.dateStatusMap.clear();
                    }
                    // getBtrecordMap also deletes duplicate-date Btrecords as it builds the map.
                    Map<String, Btrecord> btrecordMap = getBtrecordMap();
                    for (int i = 0; i < size; i++) {
                        DayUnitDSOutput dayOP = new DayUnitDSOutput();
                        DayUnitDSOutput dayOutput1 = outputList.get(i);
                        dayOP.date = dayOutput1.getDate();
                        dayOP.periodAchieveForecast = dayOutput1.getPeriodAchieveForecast();
                        dayOP.periodAchieveConfirm = dayOutput1.getPeriodAchieveConfirm();
                        dayOP.periodAvoidForecast = dayOutput1.getPeriodAvoidForecast();
                        dayOP.periodAvoidConfirm = dayOutput1.getPeriodAvoidConfirm();
                        dayOP.homePageMenstruationEnd = dayOutput1.getHomePageMenstruationEnd();
                        dayOP.homePageOvulation = dayOutput1.getHomePageOvulation();
                        dayOP.homePageConceptionChance = dayOutput1.getHomePageConceptionChance();
                        dayOP.homePageNextMenstruation = dayOutput1.getHomePageNextMenstruation();
                        dayOP.dayOfCycle = dayOutput1.getDayOfCycle();
                        String dateS = DateUtil.getSimpleDateForRecord(dayOP.date);
                        // A day counts as confirmed when either confirm field equals 1, and
                        // DateState receives the inverse as its second argument. For example,
                        // periodAvoidConfirm 1 passes false.
                        boolean confirm = (dayOP.periodAchieveConfirm == 1 || dayOP.periodAvoidConfirm == 1) ? true : false;
                        Btrecord btrecord = btrecordMap.get(dateS);
                        // dateStartMenstruation reads the same position-6 value of period_property
                        // that setMensRecord writes from periodFlag. A day without a Btrecord
                        // gives false.
                        boolean dateStartMenstruation = btrecord != null && AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1;
                        // Days whose periodAchieveConfirm lies in 50–55 or equals 60 are left out
                        // of the map: 52 and 60 are skipped, while 49 and 56 are kept.
                        if (!((dayOP.periodAchieveConfirm >= 50 && dayOP.periodAchieveConfirm <= 55))&&dayOP.periodAchieveConfirm!=60) {
                            MemData.dateStatusMap.put(dateS, new DateState(dayOP.getPeriod(0), !confirm, dateStartMenstruation, dayOP.dayOfCycle));
                        }
                    }
                    // saveNewAlgInfo and collectCycleAnchors run after the map is complete, and
                    // the refresh events are posted last so listeners see the new state.
                    AlgInfoUtil.saveNewAlgInfo(outputList);
                    AppFieldsCollector.collectCycleAnchors();

                    AppLog.i("算法调用 获取day成功 数据显示 MemData.dateStatusMap = " + (MemData.dateStatusMap == null ? null : MemData.dateStatusMap.size()));
                    sendEventBusAndRefresh();
                }
            } else {
                // This branch is taken only when the code is 40011 and no days came back. 40011
                // with some days present falls through to the error handling below.
                if (dayOutput.getDaysOutputCode() == 40011 && (outputList == null || outputList.isEmpty())) {
                    MemData.dateStatusMap.clear();
                    MemData.algInfoList.clear();
                    AppLog.i("算法调用 获取day失败 数据显示 40011 ");
                    sendEventBusAndRefresh();
                } else {
                    long currentMS = System.currentTimeMillis();
                    // At most one report per 10 seconds. For example, failures at t, t+4 s and
                    // t+11 s report at t and t+11 s only, and the t+4 s failure is only logged
                    // nowhere.
                    if (eventTime == 0 || currentMS - eventTime > 10 * 1000) {
                        eventTime = currentMS;
                        //转老转新
                        NewAlgInfoUtil.oldToNewAlg();
                        AppLog.i("算法调用出现异常:params = " + algParams + "\n" + " result = " + algResult);
                        LogTrigger.getInstance().setAlgorithmError(true);
                        LogResolve.handleLogInfo(1, 2);//反馈给服务器
                    }

                }
            }
        }
    }


    /**
     * 每次排卵以后BBTRiseDay次日视为spike，打点有值的Btrecord不再标注spike
     *
     * @param algCycles 算法返回cycle
     */
    private static void initBtRecordBBTSpike(List<AlgCycle> algCycles) {
        // Marks bbt_spike on the day after each cycle's ovulation-BBT-rise date. With no spike
        // records stored yet, each mark is written at once. Otherwise the marks are queued, every
        // stored spike is cleared, and the queue is written back. A null or empty cycle list
        // changes nothing.
        if (algCycles == null || algCycles.isEmpty()) {
            return;
        }
        List<Btrecord> recordList = DBManager.getDaoInstance().getBtrecordDao()
                .queryBuilder().where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Bbt_spike.eq("1"))
                .orderAsc(BtrecordDao.Properties.Record_date).list();
        // Chooses between the two write modes described above; the stored spike records are the
        // ones cleared later.
        boolean isEmpty = recordList == null || recordList.isEmpty() ? true : false;
        List<Btrecord> updateList = new ArrayList<>();
        //每次排卵以后BBTRiseDay次日视为spike
        for (int i = 0; i < algCycles.size(); i++) {
            AlgCycle algCycle = algCycles.get(i);
            // stringDateToLong yields milliseconds here, so dividing by 1000 gives seconds for
            // getTimeStr and the threshold check.
            long longTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise()) / 1000;
            String time = DateUtil.getTimeStr(longTime + 24 * 60 * 60);
            // Dates at or below this bound are not treated as a real rise day and produce no
            // spike.
            if (longTime > 1262318400L) {
                Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.eq(time))
                        .unique();
                if (btrecord != null) {
                    // Changes go to a clone, and the clone is what is updated or queued.
                    btrecord = btrecord.clone();
                    // A record that exists without the flag gets it set, with a fresh edit date
                    // and syncType 0 so it is uploaded.
                    if (btrecord.getBbt_spike() != 1) {// bbt_spike 状态冲突
                        btrecord.setBbt_spike(1);
                        btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                        btrecord.setSyncType(0);
                        if (isEmpty) {
                            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
                        } else {
                            updateList.add(btrecord);
                        }
                    } else if (!isEmpty) { // bbt_spike 状态对应
                        btrecord.setBbt_spike(1);
                        btrecord.setSyncType(0);
                        updateList.add(btrecord);
                    }
                } else {//没有打点，直接加一个点
                    // With no record for the day, a new one is created that carries only the spike
                    // flag, under a random record id.
                    btrecord = new Btrecord();
                    btrecord.setBbt_spike(1);
                    btrecord.setUser_id(MemData.userId);
                    btrecord.setRecord_id(UUID.randomUUID().toString());
                    btrecord.setRecord_date(time);
                    btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                    btrecord.setSyncType(0);
                    if (isEmpty) {
                        DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
                    } else {
                        updateList.add(btrecord);
                    }
                }
            }
        }
        if (!updateList.isEmpty()) {
            if (isEmpty) {
                AppLog.d("数据库的BBTSpike Btrecord数据为空");
                return;
            }
            // Clears bbt_spike on every stored spike record of the user, not just those in these
            // cycles, in one transaction. The queued records are then written after it. For
            // example, old spike A and new spikes A and B end with A and B flagged.
            for (int i = 0; i < recordList.size(); i++) {
                Btrecord btrecord = recordList.get(i);
                btrecord.setBbt_spike(0);
                btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                btrecord.setSyncType(0);
            }
            // 已经打点的标注spike去除
            DBManager.getDaoInstance().getBtrecordDao().updateInTx(recordList);

            // For each queued record, rows sharing its record_id are loaded newest date first. The
            // first is kept and the rest are deleted before the queued copy is written. If none
            // exist, the queued record is inserted.
            for (Btrecord btRecord : updateList
            ) {
                //删除同一天bbtSpike 重复数据
                List<Btrecord> withSameDateBtrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_id.eq(btRecord.getRecord_id()))
                        .orderDesc(BtrecordDao.Properties.Record_date)
                        .build()
                        .list();
                if (withSameDateBtrecordList != null && withSameDateBtrecordList.size() > 0) {
                    ///出现多条同一天数据，即将无用的数据删除。
                    if (withSameDateBtrecordList.size() > 1) {
                        // Starting at index 1 keeps the newest-dated row and deletes the others.
                        for (int i = 1; i < withSameDateBtrecordList.size(); i++) {
                            Btrecord temBtRecord = withSameDateBtrecordList.get(i);
                            if (temBtRecord != null) {
                                AppLog.d("出现多条同一天的数据：" + temBtRecord.getRecord_id());
                                DBManager.getDaoInstance().getBtrecordDao().delete(temBtRecord);
                            }
                        }
                    }
                    btRecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                    DBManager.getDaoInstance().getBtrecordDao().update(btRecord);
                } else {
                    DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btRecord);
                }

            }
        }

    }

    /***
     * 获取用户周期参数
     * @return
     */
    private static CycleData obtainCycles() {
        // Builds the cycle list for the per-day request. Non-retired AlgCycle rows are used, or
        // HistoryAlgCycle rows when none exist, and the restored rows are written back to
        // AlgCycle. A lone type-2 cycle without any pregnancy record is dropped. Each row becomes
        // a CycleUnitDS with seconds-based times. Cycles whose start does not rise strictly are
        // removed, and an hour is added to one side of cycles that cross a daylight-saving change.
        CycleData cycleData = new CycleData();
        List<CycleUnitDS> cycleUnits = new ArrayList<>();
        List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        AppLog.i("开始获取CycleData AlgCycles.size = " + algCycles.size());
        try {
            if (algCycles.isEmpty()) {
                List<HistoryAlgCycle> historyAlgCycles = DBManager.getDaoInstance().getHistoryAlgCycleDao().queryBuilder()
                        .where(HistoryAlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                        .where(HistoryAlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                        .orderAsc(HistoryAlgCycleDao.Properties.Cyc_number).list();
                if (historyAlgCycles != null && !historyAlgCycles.isEmpty()) {
                    AppLog.i("历史数据存在，获取历史数据" + historyAlgCycles.size());
                    List<AlgCycle> convertAlgCycles = assembleAlgCycleByHistory(historyAlgCycles);
                    if (!convertAlgCycles.isEmpty()) {
                        algCycles.addAll(convertAlgCycles);
                        // Writing the restored rows back means later calls read them from AlgCycle
                        // directly.
                        DBManager.getDaoInstance().getAlgCycleDao().insertInTx(algCycles);
                    }
                }
            }
            //只有一个cycle且为孕产cycle，且无孕产记录，则传空cycle给FAM
            if (algCycles.size() == 1 && algCycles.get(0).getCyc_type() == 2
                    && DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                    .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                    .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                    .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                    .count() == 0) {
                algCycles.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The no-cycle flag reflects the list after restore and clearing. It is set before the
        // ordering filter below, which may still drop entries.
        MemData.setNoCycle(algCycles.isEmpty());
        boolean allPeriod = true;
        //判断所有cycle是否都有BBT升高
        boolean allBBTSpike = true;
        for (int i = 0; i < algCycles.size(); i++) {
            AlgCycle algCycle = algCycles.get(i);
            CycleUnitDS cycleUnitDS = new CycleUnitDS();
            cycleUnitDS.setUserId(algCycle.getCyc_user_id());
            cycleUnitDS.setMenstruationStartForecast(DateUtil.date2Long(algCycle.getCyc_menstruation_start_forecast()));
            cycleUnitDS.setMenstruationEndForecast(DateUtil.date2Long(algCycle.getCyc_menstruation_end_forecast()));
            cycleUnitDS.setMenstruationStartConfirm(DateUtil.date2Long(algCycle.getCyc_menstruation_start_confirm()));
            cycleUnitDS.setMenstruationEndConfirm(DateUtil.date2Long(algCycle.getCyc_menstruation_end_confirm()));
            cycleUnitDS.setBBTRiseDay(DateUtil.date2Long(algCycle.getCyc_BBT_rise()));
            cycleUnitDS.setPeakDay(DateUtil.date2Long(algCycle.getCyc_peak()));
            cycleUnitDS.setOvulationDayForecast(DateUtil.date2Long(algCycle.getCyc_ovulation_forecast()));
            cycleUnitDS.setOvulationDayConfirm(DateUtil.date2Long(algCycle.getCyc_ovulation_confirm()));
            cycleUnitDS.setOvulationDayUserRecord(DateUtil.date2Long(algCycle.getCyc_ovulation_user_record()));
            cycleUnitDS.setOvulationDayBBTRise(DateUtil.date2Long(algCycle.getCyc_ovulation_BBT_rise()));
            cycleUnitDS.setOvulationDayNextMenstruation(DateUtil.date2Long(algCycle.getCyc_ovulation_next_menstruation()));
            cycleUnitDS.setFertileWindowStartForecast(DateUtil.date2Long(algCycle.getCyc_fertile_start_forecast()));
            cycleUnitDS.setFertileWindowEndForecast(DateUtil.date2Long(algCycle.getCyc_fertile_end_forecast()));
            cycleUnitDS.setFertileWindowStartConfirm(DateUtil.date2Long(algCycle.getCyc_fertile_start_confirm()));
            cycleUnitDS.setFertileWindowEndConfirm(DateUtil.date2Long(algCycle.getCyc_fertile_end_confirm()));
            cycleUnitDS.setDangerWindowStartForecast(DateUtil.date2Long(algCycle.getCyc_danger_start_forecast()));
            cycleUnitDS.setDangerWindowEndForecast(DateUtil.date2Long(algCycle.getCyc_danger_end_forecast()));
            cycleUnitDS.setDangerWindowStartConfirm(DateUtil.date2Long(algCycle.getCyc_danger_start_confirm()));
            cycleUnitDS.setDangerWindowEndConfirm(DateUtil.date2Long(algCycle.getCyc_danger_end_confirm()));
            cycleUnitDS.setNextMenstruationStartForecast(DateUtil.date2Long(algCycle.getCyc_next_menstruation_start_forecast()));
            cycleUnitDS.setNextMenstruationEndForecast(DateUtil.date2Long(algCycle.getCyc_next_menstruation_end_forecast()));
            cycleUnitDS.setNextOvulationDayForecast(DateUtil.date2Long(algCycle.getCyc_next_ovulate_forecast()));
            cycleUnitDS.setNextFertileWindowStartForecast(DateUtil.date2Long(algCycle.getCyc_next_fertile_start_forecast()));
            cycleUnitDS.setNextFertileWindowEndForecast(DateUtil.date2Long(algCycle.getCyc_next_fertile_end_forecast()));
            cycleUnitDS.setNextDangerWindowStartForecast(DateUtil.date2Long(algCycle.getCyc_next_danger_start_forecast()));
            cycleUnitDS.setNextDangerWindowEndForecast(DateUtil.date2Long(algCycle.getCyc_next_danger_end_forecast()));

            cycleUnitDS.setCycleNumber(algCycle.getCyc_number());
            // Integer.valueOf needs the stored basis to be a numeric string. A non-numeric value
            // throws out of obtainCycles, since this part is outside the try.
            cycleUnitDS.setOvulationDayUserRecordBasis(Integer.valueOf(algCycle.getCyc_ovulation_user_record_basis()));
            // The LH peak is passed only when non-empty and not "0". The "1970-01-01 12:00:00"
            // placeholder from history conversion is non-empty, so it is converted like any date.
            if (!TextUtils.isEmpty(algCycle.getOvulationDayLhPeak()) && !"0".equals(algCycle.getOvulationDayLhPeak())) {
                cycleUnitDS.setOvulationDayLHPeak(DateUtil.date2Long(algCycle.getOvulationDayLhPeak()));
            }
            cycleUnitDS.setType(algCycle.getCyc_type());
            cycleUnitDS.setCycleEnd(DateUtil.date2Long(algCycle.getCyc_end()));

            if (!TextUtils.isEmpty(algCycle.getAi_peak_date()) && !"0".equals(algCycle.getAi_peak_date()))
                cycleUnitDS.setAiPeakDate(DateUtil.date2Long(algCycle.getAi_peak_date()));

            if (!TextUtils.isEmpty(algCycle.getOvulationDayAIPeak()) && !"0".equals(algCycle.getOvulationDayAIPeak())) {
                cycleUnitDS.setCycOvulationAIPeak(DateUtil.date2Long(algCycle.getOvulationDayAIPeak()));
            }

            cycleUnitDS.setFamVersion(algCycle.getFamVersion());
            // Once a cycle with a type other than 1 is seen, allPeriod stays false for the rest of
            // the loop.
            if (allPeriod) {
                allPeriod = algCycle.getCyc_type() == 1 ? true : false;
            }
            if (allBBTSpike) {
                // Here the milliseconds value is compared directly with a milliseconds bound. One
                // cycle without a rise above it leaves allBBTSpike false.
                allBBTSpike = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise()) > 1262318400000L;
            }
            cycleUnits.add(cycleUnitDS);
        }
        Iterator<CycleUnitDS> iter = cycleUnits.iterator();
        long lastCycleDay = 0;
        while (iter.hasNext()) {
            CycleUnitDS cycleUnitDS = iter.next();
            // A confirmed start above this bound is used; otherwise the forecast start is. The
            // kept starts must increase strictly. For example, starts S1, S3, S2 with S2 < S3 drop
            // the third cycle, and equal starts drop the later one.
            long currentStartDate = cycleUnitDS.getMenstruationStartConfirm() > 946699200L ? cycleUnitDS.getMenstruationStartConfirm() : cycleUnitDS.getMenstruationStartForecast();
            if (currentStartDate > lastCycleDay) {
                lastCycleDay = currentStartDate;
            } else {
                iter.remove();
            }
        }
        //优化记录数据的夏令时冬令时的bug
        for (CycleUnitDS cycleUnit : cycleUnits) {
            long startTime = cycleUnit.getMenstruationStartConfirm() > 946699200L ? cycleUnit.getMenstruationStartConfirm() : cycleUnit.getMenstruationStartForecast();
            // The shift is 3600 seconds. A cycle starting in standard time and ending in daylight
            // time has its cycle end, menstruation end and every ovulation, fertile, danger,
            // next-cycle and LH peak time moved forward. Menstruation start and the AI peak fields
            // stay as they are.
            if (!DateUtil.isDaylight(startTime) && DateUtil.isDaylight(cycleUnit.getCycleEnd())) {
//                单位是秒,代表冬夏令时的差异
                Log.i("冬-夏令时处理", "startTime = " + cycleUnit.getMenstruationStartConfirm());
                Log.i("冬-夏令时处理", "endTime   = " + cycleUnit.getMenstruationEndConfirm());
                long differTime = 60 * 60 * 1;
                cycleUnit.setCycleEnd(cycleUnit.getCycleEnd() + differTime);
                cycleUnit.setMenstruationEndForecast(cycleUnit.getMenstruationEndForecast() + differTime);
                cycleUnit.setMenstruationEndConfirm(cycleUnit.getMenstruationEndConfirm() + differTime);
                cycleUnit.setBBTRiseDay(cycleUnit.getBBTRiseDay() + differTime);
                cycleUnit.setPeakDay(cycleUnit.getPeakDay() + differTime);
                cycleUnit.setOvulationDayForecast(cycleUnit.getOvulationDayForecast() + differTime);
                cycleUnit.setOvulationDayConfirm(cycleUnit.getOvulationDayConfirm() + differTime);
                cycleUnit.setOvulationDayUserRecord(cycleUnit.getOvulationDayUserRecord() + differTime);
                cycleUnit.setOvulationDayBBTRise(cycleUnit.getOvulationDayBBTRise() + differTime);
                cycleUnit.setOvulationDayNextMenstruation(cycleUnit.getOvulationDayNextMenstruation() + differTime);
                cycleUnit.setFertileWindowStartForecast(cycleUnit.getFertileWindowStartForecast() + differTime);
                cycleUnit.setFertileWindowEndForecast(cycleUnit.getFertileWindowEndForecast() + differTime);
                cycleUnit.setFertileWindowStartConfirm(cycleUnit.getFertileWindowStartConfirm() + differTime);
                cycleUnit.setFertileWindowEndConfirm(cycleUnit.getFertileWindowEndConfirm() + differTime);
                cycleUnit.setDangerWindowStartForecast(cycleUnit.getDangerWindowStartForecast() + differTime);
                cycleUnit.setDangerWindowEndForecast(cycleUnit.getDangerWindowEndForecast() + differTime);
                cycleUnit.setDangerWindowStartConfirm(cycleUnit.getDangerWindowStartConfirm() + differTime);
                cycleUnit.setDangerWindowEndConfirm(cycleUnit.getDangerWindowEndConfirm() + differTime);
                cycleUnit.setNextMenstruationStartForecast(cycleUnit.getNextMenstruationStartForecast() + differTime);
                cycleUnit.setNextMenstruationEndForecast(cycleUnit.getNextMenstruationEndForecast() + differTime);
                cycleUnit.setNextOvulationDayForecast(cycleUnit.getNextOvulationDayForecast() + differTime);
                cycleUnit.setNextFertileWindowStartForecast(cycleUnit.getNextFertileWindowStartForecast() + differTime);
                cycleUnit.setNextFertileWindowEndForecast(cycleUnit.getNextFertileWindowEndForecast() + differTime);
                cycleUnit.setNextDangerWindowStartForecast(cycleUnit.getNextDangerWindowStartForecast() + differTime);
                cycleUnit.setNextDangerWindowEndForecast(cycleUnit.getNextDangerWindowEndForecast() + differTime);
                cycleUnit.setOvulationDayLHPeak(cycleUnit.getOvulationDayLHPeak() + differTime);
            } else if (DateUtil.isDaylight(startTime) && !DateUtil.isDaylight(cycleUnit.getCycleEnd())) {
//                单位是秒,代表冬夏令时的差异
                Log.i("夏-冬令时处理", "startTime = " + cycleUnit.getMenstruationStartConfirm());
                Log.i("夏-冬令时处理", "endTime   = " + cycleUnit.getMenstruationEndConfirm());
                long differTime = 60 * 60 * 1;
                if (cycleUnit.getMenstruationStartConfirm() + differTime < cycleUnit.getMenstruationEndConfirm()
                        && DateUtil.isDaylight(cycleUnit.getMenstruationStartConfirm()) && !DateUtil.isDaylight(cycleUnit.getMenstruationEndConfirm())) {
                    // This branch moves the menstruation start fields and the ovulation, fertile,
                    // danger, next-cycle and LH peak times. The cycle end and menstruation end
                    // fields are not moved.
                    cycleUnit.setMenstruationStartConfirm(cycleUnit.getMenstruationStartConfirm() + differTime);
                    cycleUnit.setMenstruationStartForecast(cycleUnit.getMenstruationStartForecast() + differTime);
                    cycleUnit.setBBTRiseDay(cycleUnit.getBBTRiseDay() + differTime);
                    cycleUnit.setPeakDay(cycleUnit.getPeakDay() + differTime);
                    cycleUnit.setOvulationDayForecast(cycleUnit.getOvulationDayForecast() + differTime);
                    cycleUnit.setOvulationDayConfirm(cycleUnit.getOvulationDayConfirm() + differTime);
                    cycleUnit.setOvulationDayUserRecord(cycleUnit.getOvulationDayUserRecord() + differTime);
                    cycleUnit.setOvulationDayBBTRise(cycleUnit.getOvulationDayBBTRise() + differTime);
                    cycleUnit.setOvulationDayNextMenstruation(cycleUnit.getOvulationDayNextMenstruation() + differTime);
                    cycleUnit.setFertileWindowStartForecast(cycleUnit.getFertileWindowStartForecast() + differTime);
                    cycleUnit.setFertileWindowEndForecast(cycleUnit.getFertileWindowEndForecast() + differTime);
                    cycleUnit.setFertileWindowStartConfirm(cycleUnit.getFertileWindowStartConfirm() + differTime);
                    cycleUnit.setFertileWindowEndConfirm(cycleUnit.getFertileWindowEndConfirm() + differTime);
                    cycleUnit.setDangerWindowStartForecast(cycleUnit.getDangerWindowStartForecast() + differTime);
                    cycleUnit.setDangerWindowEndForecast(cycleUnit.getDangerWindowEndForecast() + differTime);
                    cycleUnit.setDangerWindowStartConfirm(cycleUnit.getDangerWindowStartConfirm() + differTime);
                    cycleUnit.setDangerWindowEndConfirm(cycleUnit.getDangerWindowEndConfirm() + differTime);
                    cycleUnit.setNextMenstruationStartForecast(cycleUnit.getNextMenstruationStartForecast() + differTime);
                    cycleUnit.setNextMenstruationEndForecast(cycleUnit.getNextMenstruationEndForecast() + differTime);
                    cycleUnit.setNextOvulationDayForecast(cycleUnit.getNextOvulationDayForecast() + differTime);
                    cycleUnit.setNextFertileWindowStartForecast(cycleUnit.getNextFertileWindowStartForecast() + differTime);
                    cycleUnit.setNextFertileWindowEndForecast(cycleUnit.getNextFertileWindowEndForecast() + differTime);
                    cycleUnit.setNextDangerWindowStartForecast(cycleUnit.getNextDangerWindowStartForecast() + differTime);
                    cycleUnit.setNextDangerWindowEndForecast(cycleUnit.getNextDangerWindowEndForecast() + differTime);
                    cycleUnit.setOvulationDayLHPeak(cycleUnit.getOvulationDayLHPeak() + differTime);
                }
            }
        }
        cycleData.setCycles(cycleUnits);
        CycleData.AppCommunionBean appCommunionBean = new CycleData.AppCommunionBean();
        // The request carries an empty invalidOv list and an empty ParamBean.
        appCommunionBean.setInvalidOv(new ArrayList<>());
        cycleData.setAppCommunion(appCommunionBean);
        CycleData.ParamBean param = new CycleData.ParamBean();
        cycleData.setParam(param);
        // True only when every cycle is type 1 and at least one has no BBT rise above the bound.
        // An empty list gives false, because both flags stay true.
        cycleData.setAllPeriodAndNoBBTSpikeCycle(allPeriod && !allBBTSpike);
        AppLog.i("获取CycleData结束:" + cycleData.getCycles().size());
        return cycleData;
    }

    /**
     * Result-less completion hook for obtainDays.
     */
    public interface ObtainDaysCallback {
        void onFinish();
    }

    /**
     * Outcome of a day request. READY means codes 0 with days returned, NO_CYCLE means code 40011
     * with no days, and FAILED covers everything else, including a user switch during the request.
     */
    public enum DaysResult {
        READY,
        NO_CYCLE,
        FAILED
    }

    /**
     * Completion hook that receives the DaysResult; DaysCompletion makes sure it is called once.
     */
    public interface DaysResultCallback {
        void onFinish(DaysResult result);
    }

    /**
     * Convenience wrapper that drops the DaysResult and only signals completion.
     */
    public static void obtainDays(ObtainDaysCallback callback) {
        obtainDaysWithResult(result -> callback.onFinish());
    }

    /**
     * Runs obtainCycles synchronously on the caller's thread and sends only the cycle list to
     * ModuleRouteService. The full CycleData JSON is kept for error logs alone. The user id is
     * captured first, and a response arriving after a user switch is ignored and reported as
     * FAILED.
     */
    public static void obtainDaysWithResult(DaysResultCallback callback) {
        long requestUserId = MemData.userId;
        DaysCompletion completion = new DaysCompletion(callback);

        try {
            //直接请求算法，记录的周期信息从数据库里面放到cycles一并传入
            CycleData cycleData = obtainCycles();
            Gson gson = new Gson();
            String cycleStr = gson.toJson(cycleData);

            ModuleRouteService.getCustomCycleToDayResult(gson.toJson(cycleData.getCycles()), responseStr -> {
                DaysResult result = DaysResult.FAILED;

                try {
                    // An empty response or a changed MemData.userId skips handling entirely, so
                    // result stays FAILED.
                    if (requestUserId == MemData.userId && !TextUtils.isEmpty(responseStr)) {
                        DayOutput dayOutput = gson.fromJson(responseStr, DayOutput.class);
                        if (dayOutput != null) {
                            handleDayOutput(dayOutput, cycleStr, gson.toJson(dayOutput));

                            // The result is chosen by the same code tests as handleDayOutput's
                            // branches. It is classified after the day data has been applied.
                            boolean daysOutputEmpty = dayOutput.getDaysOutput() == null || dayOutput.getDaysOutput().isEmpty();
                            if (dayOutput.getFamCode() == 0 && dayOutput.getDaysOutputCode() == 0 && !daysOutputEmpty) {
                                result = DaysResult.READY;
                            } else if (dayOutput.getDaysOutputCode() == 40011 && daysOutputEmpty) {
                                result = DaysResult.NO_CYCLE;
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.e("Unable to prepare cycle days: " + e.getClass().getSimpleName());
                }

                // The outer catch can also call finish. DaysCompletion passes on only the first
                // result.
                completion.finish(result);
            });
        } catch (Exception e) {
            AppLog.e("Unable to request cycle days: " + e.getClass().getSimpleName());
            completion.finish(DaysResult.FAILED);
        }
    }

    /**
     * Makes a DaysResultCallback fire at most once, even when finish is reached from several paths
     * or threads.
     */
    public static final class DaysCompletion {
        private final DaysResultCallback callback;
        /**
         * compareAndSet on this flag lets the first finish call through. Later calls, whatever
         * their result, are ignored.
         */
        private final AtomicBoolean finished = new AtomicBoolean();

        public DaysCompletion(DaysResultCallback callback) {
            this.callback = callback;
        }

        public void finish(DaysResult result) {
            if (finished.compareAndSet(false, true)) {
                callback.onFinish(result);
            }
        }
    }

    /**
     * Converts algorithm cycles (seconds) into AlgCycle rows, with the user id from MemData. They
     * are written with insertOrReplaceInTx, and the BBT spike flags are then recomputed. A null AI
     * peak date is stored as null, unlike the empty string used by history conversion. An empty
     * list writes nothing.
     */
    public static void saveToLocal(List<CycleUnitDS> resultCycleUnitDSList) {
        List<AlgCycle> algCycles1 = new ArrayList<>();
        for (CycleUnitDS cycleUnits : resultCycleUnitDSList) {
            AlgCycle cycle = new AlgCycle();
            cycle.setCyc_user_id(MemData.userId);
            cycle.setCyc_number(cycleUnits.getCycleNumber());
            cycle.setCyc_menstruation_start_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getMenstruationStartForecast()));
            cycle.setCyc_menstruation_end_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getMenstruationEndForecast()));
            cycle.setCyc_menstruation_start_confirm(DateUtil.getSimpleDateForRecord(cycleUnits.getMenstruationStartConfirm()));
            cycle.setCyc_menstruation_end_confirm(DateUtil.getSimpleDateForRecord(cycleUnits.getMenstruationEndConfirm()));
            cycle.setCyc_BBT_rise(DateUtil.getSimpleDateForRecord(cycleUnits.getBBTRiseDay()));
            cycle.setCyc_peak(DateUtil.getSimpleDateForRecord(cycleUnits.getPeakDay()));
            cycle.setCyc_ovulation_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getOvulationDayForecast()));
            cycle.setCyc_ovulation_confirm(DateUtil.getSimpleDateForRecord(cycleUnits.getOvulationDayConfirm()));
            cycle.setCyc_ovulation_user_record(DateUtil.getSimpleDateForRecord(cycleUnits.getOvulationDayUserRecord()));
            cycle.setCyc_ovulation_user_record_basis(String.valueOf(cycleUnits.getOvulationDayUserRecordBasis()));
            cycle.setCyc_ovulation_BBT_rise(DateUtil.getSimpleDateForRecord(cycleUnits.getOvulationDayBBTRise()));
            cycle.setCyc_ovulation_next_menstruation(DateUtil.getSimpleDateForRecord(cycleUnits.getOvulationDayNextMenstruation()));
            cycle.setCyc_fertile_start_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getFertileWindowStartForecast()));
            cycle.setCyc_fertile_end_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getFertileWindowEndForecast()));
            cycle.setCyc_fertile_start_confirm(DateUtil.getSimpleDateForRecord(cycleUnits.getFertileWindowStartConfirm()));
            cycle.setCyc_fertile_end_confirm(DateUtil.getSimpleDateForRecord(cycleUnits.getFertileWindowEndConfirm()));
            cycle.setCyc_danger_start_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getDangerWindowStartForecast()));
            cycle.setCyc_danger_end_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getDangerWindowEndForecast()));
            cycle.setCyc_danger_start_confirm(DateUtil.getSimpleDateForRecord(cycleUnits.getDangerWindowStartConfirm()));
            cycle.setCyc_danger_end_confirm(DateUtil.getSimpleDateForRecord(cycleUnits.getDangerWindowEndConfirm()));
            cycle.setCyc_next_menstruation_start_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getNextMenstruationStartForecast()));
            cycle.setCyc_next_menstruation_end_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getNextMenstruationEndForecast()));
            cycle.setCyc_next_ovulate_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getNextOvulationDayForecast()));
            cycle.setCyc_next_fertile_start_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getNextFertileWindowStartForecast()));
            cycle.setCyc_next_fertile_end_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getNextFertileWindowEndForecast()));
            cycle.setCyc_next_danger_start_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getNextDangerWindowStartForecast()));
            cycle.setCyc_next_danger_end_forecast(DateUtil.getSimpleDateForRecord(cycleUnits.getNextDangerWindowEndForecast()));
            cycle.setOvulationDayLhPeak(DateUtil.getSimpleDateForRecord(cycleUnits.getOvulationDayLHPeak()));
            if (cycleUnits.getAiPeakDate() != null) {
                cycle.setAi_peak_date(DateUtil.getSimpleDateForRecord(cycleUnits.getAiPeakDate().longValue()));
            } else {
                cycle.setAi_peak_date(null);
            }
            cycle.setOvulationDayAIPeak(DateUtil.getSimpleDateForRecord(cycleUnits.getCycOvulationAIPeak()));
            cycle.setFamVersion(cycleUnits.getFamVersion());//算法版本
            cycle.setCyc_type(cycleUnits.getType());
            cycle.setCyc_end(DateUtil.getSimpleDateForRecord(cycleUnits.getCycleEnd()));
            // startTime and pendTime serve only the logs below. The confirmed pair is shown when
            // the confirmed start is after 2000-01-01 noon; otherwise the forecast pair is.
            long startTimeLong = DateUtil.stringDateToLong("2000-01-01 12:00:00");
            long circulateLong = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
            String startTime, pendTime;

            if (circulateLong > startTimeLong) {
                startTime = cycle.getCyc_menstruation_start_confirm();
                pendTime = cycle.getCyc_menstruation_end_confirm();
            } else {
                startTime = cycle.getCyc_menstruation_start_forecast();
                pendTime = cycle.getCyc_menstruation_end_forecast();
            }
            AppLog.i(" startTime = " + startTime + ", pendTime = " + pendTime + ", endTime = " + cycle.getCyc_end() + ", cycType = " + cycle.getCyc_type());
            AppLog.i(" ovulation_forecast = " + cycle.getCyc_ovulation_forecast() + ", ovulation_confirm = " + cycle.getCyc_ovulation_confirm()
                    + ", ovulation_user_record = " + cycle.getCyc_ovulation_user_record());

            algCycles1.add(cycle);
        }
        if (algCycles1.size() > 0) {
            DBManager.getDaoInstance().getAlgCycleDao().insertOrReplaceInTx(algCycles1);
            //每次排卵以后BBTRiseDay次日视为spike，打点有值的Btrecord不再标注spike
            initBtRecordBBTSpike(algCycles1);
        }
        AppLog.i("datas.size = " + algCycles1.size());

    }

    /**
     * Order of writes: cycles and spikes first, then the AlgData averages, then the upload.
     */
    public static void saveToLocalCycleAndServer(List<CycleUnitDS> resultCycleUnitDSList, UserUnitDS userUnitDS) {
        saveToLocal(resultCycleUnitDSList);
        // 更新算法用户信息表
        setUserData(userUnitDS);
        //插入到服务器
        saveToServer();
    }

    /**
     * Only the entry call is made here. Which rows are sent is decided inside
     * AlgCycle.uploadUnsyncData, invoked on a fresh empty instance.
     */
    public static void saveToServer() {
            //插入到服务器
            AlgCycle tempAlgCycle = new AlgCycle();
            tempAlgCycle.uploadUnsyncData();
    }


    /**
     * Posts the three refresh messages that day-view listeners receive after dateStatusMap
     * changes.
     */
    private static void sendEventBusAndRefresh() {
        EventBus.getDefault().post(new RefreshUIMsg("notifyDataChanged"));
        EventBus.getDefault().post(new OvulationListRefreshMsg());
        EventBus.getDefault().post(new CDrefreshAllDayMsg());
    }

    /**
     * Sets syncType 1 on each cycle and updates it row by row, unlike the 0 that local edits in
     * this class write.
     */
    private static void setAlgCycleSyncType(List<AlgCycle> algCycles) {
        if (algCycles != null && algCycles.size() > 0) {
            for (AlgCycle algCycle : algCycles
            ) {
                algCycle.setSyncType(1);
                DBManager.getDaoInstance().getAlgCycleDao().update(algCycle);
            }
        }
    }

    /**
     * Rebuilds one cycle's LH and ovulation flags over its window, from the start day at 00:00:00
     * to the end day at 23:59:59. It clears LH_surge in the window, then sets LH_surge on the day
     * after the last LH-peak test strip. Unless exactly one record already carries
     * confirm_ovulation, it resets duplicates and flags the ovulation day. The start is the
     * confirmed start when it is after VALID_TIME_STR, else the forecast.
     */
    public static void setLHRecord(AlgCycle algCycle) {
        String startTime;
        long circulateLong = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
        long startTimeLong = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
        if (circulateLong > startTimeLong) {
            startTime = algCycle.getCyc_menstruation_start_confirm();
        } else {
            startTime = algCycle.getCyc_menstruation_start_forecast();
        }
        String endTime = algCycle.getCyc_end();
        // With no stored cycle end, the end is derived from the start by CycleStartAndEnd. In
        // calculateCycles the last cycle's end has already been pushed 365 days ahead in memory,
        // widening its window.
        if (TextUtils.isEmpty(endTime)) {
            CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
            endTime = cycleStartAndEnd.getConfirmCycleStartAndEnd(startTime).getCycleEndDate();
        }
        //1.去除之前在此cycle中设置的lh_surge
        List<Btrecord> lh_surgeBtrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(startTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59")))
                .where(BtrecordDao.Properties.LH_surge.eq(1)).build().list();
        if (lh_surgeBtrecordList != null && lh_surgeBtrecordList.size() > 0) {
            for (Btrecord btrecord : lh_surgeBtrecordList
            ) {
                btrecord.setLH_surge(0);
            }
            // The cleared records are written with syncType and edit date left as they were.
            DBManager.getDaoInstance().getBtrecordDao().updateInTx(lh_surgeBtrecordList);
        }
        //2.重新获取验纸数据，排列锁定数据行
        List<TestStrip> testStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.in(1, 4, 1001))
                .where(TestStripDao.Properties.Test_date.between(startTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59")))
                .whereOr(TestStripDao.Properties.Lhpeak.eq(1), TestStripDao.Properties.AutoPeak.eq(1))
                .orderAsc(TestStripDao.Properties.Test_date).build().list();
        if (testStrips != null && testStrips.size() > 0) {
            TestStrip lastTestStrip = testStrips.get(testStrips.size() - 1);
            // Strips are ordered by test date, so the last one is the latest LH peak in the
            // window, and the flag goes on the following day at noon. For example, a last peak
            // strip on day D flags D+1.
            String dateStr = DateUtil.getDateAfter(DateUtil.getDate12(lastTestStrip.getTest_date()), 1);
            //锁定数据对应的记录点
            AppLog.i("算法调用 夏令时lh_surge转换:" + dateStr);
            Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.eq(dateStr)).unique();
            if (btrecord != null) {
                // An existing record is written only when it does not carry the flag already.
                if (btrecord.getLH_surge() != 1) {
                    btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                    btrecord.setLH_surge(1);
                    btrecord.setSyncType(0);
                    DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
                }
            } else {
                btrecord = new Btrecord();
                btrecord.setUser_id(MemData.userId);
                btrecord.setRecord_id(UUID.randomUUID().toString());
                btrecord.setRecord_date(dateStr);
                btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                btrecord.setLH_surge(1);
                btrecord.setSyncType(0);
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
            }
        }

        //设置当前周期确认排卵日
        //消除之前出现多次的confirm_ovulation字段
        List<Btrecord> untickOvulationBtrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Confirm_ovulation.eq(1))
                .where(BtrecordDao.Properties.Record_date.between(startTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59")))
                .list();
        // This block only runs when the list is null or when the number of records in the window
        // carrying confirm_ovulation is not exactly one. With one flagged record, the ovulation
        // day is left as it is. In the reset, LH_surge is also cleared on the same records,
        // including the one step 2 may have just set.
        if (untickOvulationBtrecords == null || untickOvulationBtrecords.size() != 1) {
            if (untickOvulationBtrecords != null && untickOvulationBtrecords.size() > 1) {
                //异常处理，重置confirm_ovulation
                for (int i = 0; i < untickOvulationBtrecords.size(); i++) {
                    Btrecord btrecord1 = untickOvulationBtrecords.get(i);
                    if(btrecord1.getConfirm_ovulation() == 1){
                        btrecord1.setConfirm_ovulation(0);
                        btrecord1.setSyncType(0);
                    }
                    if(btrecord1.getLH_surge() == 1){
                        btrecord1.setLH_surge(0);
                        btrecord1.setSyncType(0);
                    }
                }
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(untickOvulationBtrecords);
            }
            String ovulationStr;//有有效的用户记录排卵日时，用户记录排卵日生效
            // A user-recorded ovulation day takes precedence when it parses after VALID_TIME_STR;
            // otherwise the confirmed ovulation day is used.
            if (DateUtil.stringDateToLong(algCycle.getCyc_ovulation_user_record()) > startTimeLong) {
                ovulationStr = algCycle.getCyc_ovulation_user_record();
            } else {
                ovulationStr = algCycle.getCyc_ovulation_confirm();
            }
            // The two getDayInterval checks bound the chosen day against the window end and the
            // cycle start. Only when both pass is a Btrecord flagged or created.
            if (DateUtil.getDayInterval(ovulationStr, endTime.replace("12:00:00", "23:59:59")) >= 0 && DateUtil.getDayInterval(ovulationStr, startTime) < 0) {//过滤下排卵日用户修改超出后面周期的bug
                Btrecord btrecord1 = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.eq(ovulationStr)).unique();
                if (btrecord1 != null) {
                    btrecord1.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                    btrecord1.setConfirm_ovulation(1);
                    btrecord1.setSyncType(0);
                    DBManager.getDaoInstance().getBtrecordDao().update(btrecord1);
                } else {
                    btrecord1 = new Btrecord();
                    btrecord1.setUser_id(MemData.userId);
                    btrecord1.setRecord_id(UUID.randomUUID().toString());
                    btrecord1.setRecord_date(ovulationStr);
                    btrecord1.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                    btrecord1.setConfirm_ovulation(1);
                    btrecord1.setSyncType(0);
                    DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord1);
                }
            }

        }

    }


    /**
     * Writes to the database by default.
     */
    public static void setMensRecord(Btrecord btrecord, boolean isExist, String recordDate, boolean periodFlag) {
        setMensRecord(btrecord, isExist, recordDate, periodFlag, true);
    }

    /***
     * @param btrecord    经期相关的Btrecord记录
     * @param isExist     是否存在记录
     * @param recordDate  记录日期
     * @param periodFlag  是否勾选经期
     * @param isUpdate    是否写入数据库
     */
    public static void setMensRecord(Btrecord btrecord, boolean isExist, String recordDate, boolean periodFlag, boolean isUpdate) {
        // Rebuilds period_property. Each value read at position n is written back shifted by n, so
        // positions 2, 3, 4, 5 and 7 carry over, position 6 becomes periodFlag and all other bits
        // are dropped. If those reads are single bits, then 72 (bits 3 and 6) with periodFlag
        // false gives 8.
        int period_property;
        if (isExist) {
            int menstruation_type = btrecord.getPeriod_property();
            int observation = AppUtils.divideBytes(menstruation_type, 1, 2);
            int light = AppUtils.divideBytes(menstruation_type, 1, 3);
            int middle = AppUtils.divideBytes(menstruation_type, 1, 4);
            int heavy = AppUtils.divideBytes(menstruation_type, 1, 5);
            int calendarIndex = AppUtils.divideBytes(menstruation_type, 1, 7);
            period_property = observation << 2 | light << 3 | middle << 4 | heavy << 5 | (periodFlag ? 1 : 0) << 6 | calendarIndex << 7;
        } else {
            // A new record gets only the period bit, plus user id, date, a random record id, a
            // creation time in milliseconds if none is set, and an edit date.
            period_property = (periodFlag ? 1 : 0) << 6;
            btrecord.setUser_id(MemData.userId);
            btrecord.setRecord_date(recordDate);
            btrecord.setRecord_id(UUID.randomUUID().toString());
            if (btrecord.getCreateTime() <= 0) {
                btrecord.setCreateTime(System.currentTimeMillis());
            }
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        }
        btrecord.setPeriod_property(period_property);
        // syncType 0 marks the record for upload whether it is new or existing.
        btrecord.setSyncType(0);
        AppLog.d("record_date=" + btrecord.getRecord_date() + "---period_property=" + btrecord.getPeriod_property());
        // With isUpdate false the record is changed in memory only. Otherwise an existing record
        // is updated and a new one is inserted or replaced.
        if (isUpdate) {
            if (isExist) {
                DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
            } else {
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
            }
        }

    }

    /**
     * Batch form of setMensRecord. The same bit rebuild is applied to each record, and every new
     * record gets the same recordDate. The database is always written, in one transaction.
     */
    public static void setMensRecordList(List<Btrecord> btrecordList, boolean isExist, String recordDate, boolean periodFlag) {
        if (btrecordList != null && btrecordList.size() > 0) {
            AppLog.d("进入====btrecordList：" + btrecordList.size());
            for (int i = 0; i < btrecordList.size(); i++) {
                Btrecord btrecord = btrecordList.get(i);
                int period_property;
                if (isExist) {
                    int menstruation_type = btrecord.getPeriod_property();
                    int observation = AppUtils.divideBytes(menstruation_type, 1, 2);
                    int light = AppUtils.divideBytes(menstruation_type, 1, 3);
                    int middle = AppUtils.divideBytes(menstruation_type, 1, 4);
                    int heavy = AppUtils.divideBytes(menstruation_type, 1, 5);
                    int calendarIndex = AppUtils.divideBytes(menstruation_type, 1, 7);
                    period_property = observation << 2 | light << 3 | middle << 4 | heavy << 5 | (periodFlag ? 1 : 0) << 6 | calendarIndex << 7;
                } else {
                    period_property = (periodFlag ? 1 : 0) << 6;
                    btrecord.setUser_id(MemData.userId);
                    btrecord.setRecord_date(recordDate);
                    btrecord.setRecord_id(UUID.randomUUID().toString());
                    if (btrecord.getCreateTime() <= 0) {
                        btrecord.setCreateTime(System.currentTimeMillis());
                    }
                    btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                }

                btrecord.setPeriod_property(period_property);
                btrecord.setSyncType(0);
                AppLog.d("record_date=" + btrecord.getRecord_date() + "---period_property=" + btrecord.getPeriod_property());
            }
        }
        if (isExist) {
            DBManager.getDaoInstance().getBtrecordDao().updateInTx(btrecordList);
        } else {
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(btrecordList);
        }

    }

    /**
     * Backs up the current non-retired cycles to HistoryAlgCycle, then deletes each row from
     * AlgCycle. calculateCycles calls it before saving new results, and obtainCycles can restore
     * from the backup if AlgCycle is empty.
     */
    public static void setOldCycle99() {
        List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        assembleHistoryAlgCycle(algCycles);
        AppLog.i("algCycles.size = " + (algCycles == null ? null : algCycles.size()));
        if (algCycles != null && algCycles.size() > 0) {
            for (int i = 0; i < algCycles.size(); i++) {
                AlgCycle algCycle = algCycles.get(i);
                // The basis and syncType are set on an entity that is deleted on the next line.
                algCycle.setCyc_ovulation_user_record_basis("-99");
                algCycle.setSyncType(0);
                DBManager.getDaoInstance().getAlgCycleDao().delete(algCycle);
            }
        }
    }

    /**
     * Retires the cycles without deleting them. Each row gets basis "-99" and syncType 0, which
     * every AlgCycle query in this class excludes, and the change is uploaded. The history table
     * is then cleared, so obtainCycles has nothing to restore; the clear runs even when no cycles
     * were found.
     */
    public static void setOldCycle99AndAsync() {
        List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        AppLog.i("algCycles.size = " + (algCycles == null ? null : algCycles.size()));
        if (algCycles != null && algCycles.size() > 0) {

            for (int i = 0; i < algCycles.size(); i++) {
                AlgCycle algCycle = algCycles.get(i);
                algCycle.setCyc_ovulation_user_record_basis("-99");
                algCycle.setSyncType(0);
                DBManager.getDaoInstance().getAlgCycleDao().update(algCycle);
            }
            saveToServer();
        }
        //删除历史cycle表
        DBManager.getDaoInstance().getHistoryAlgCycleDao().deleteAll();

    }

    /**
     * Inserts or replaces the user's AlgData row from the algorithm's averages, with syncType 0 so
     * it is uploaded. A null input only logs. greenDAO's unique() throws if more than one row
     * matches the user.
     */
    public static void setUserData(UserUnitDS algDataBean) {
        if (algDataBean != null) {
            AlgData userData = DBManager.getDaoInstance().getAlgDataDao().queryBuilder()
                    .where(AlgDataDao.Properties.Data_user_id.eq(MemData.userId)).build().unique();
            if (userData == null) {
                userData = new AlgData();
            }

            userData.setData_user_id(MemData.userId);
            userData.setSyncType(0);
            userData.setData_average_menstruation_length(algDataBean.getAverageMenstruationLength());
            userData.setData_average_cycle_length(algDataBean.getAverageCycleLength());
            userData.setData_menstruation_error_length(algDataBean.getMenstruationLengthError());
            userData.setData_cycle_error_length(algDataBean.getUserCycleLengthError());
            userData.setData_average_luteum_phase_length(algDataBean.getAverageLuteumPhaseLength());
            userData.setData_abnormal_case_alert(algDataBean.getAbnormalCaseAlert());
            userData.setData_valid_cycle_count(algDataBean.getValidCycleCount());

            DBManager.getDaoInstance().getAlgDataDao().insertOrReplace(userData);
        } else {
            AppLog.e("algDataBean == null when download data on login!");
        }
    }
    /**
     * Cold Observable that, through DataManager.sendDBRequest, records algorithm data version 2 in
     * MemData, the user preferences and the User row, then uploads the user. It emits true even
     * when no User row is found, and it does not complete.
     */
    public static Observable<Boolean> synAlgorithmVersionObservable(){
        return  Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                AppLog.i("开始同步算法版本号到服务器");
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        User user = null;
                        List<User> userList = DBManager.getDaoInstance().getUserDao().queryBuilder().where(UserDao.Properties.User_id.eq(MemData.userId)).build().list();
                        if (userList != null && userList.size() > 0) {
                            // Only the first matching User row is updated.
                            user = userList.get(0);
                        }
                        if (user != null){
                            MemData.algorithmDataVersion = 2;
                            DataManager.saveUserPref(App.getInstance(), "algorithmDataVersion", MemData.algorithmDataVersion);
                            user.setAlgorithmDataVersion(2);
                            user.setSyncType(0);
                            DBManager.getDaoInstance().getUserDao().update(user);
                        }
                        if(user != null) {
                            user.uploadUnsyncData();//同步用户信息记录表到服务器
                        }

                        if(!emitter.isDisposed()){
                            AppLog.e("算法正常回调");
                            emitter.onNext(true);
                        }
                        MemData.isFamRequest = true;

                    }
                });

             }
        });
    }
    /**
     * 调用算法计算周期
     *
     * @param emitter
     */
    public static void calculateCycles(ObservableEmitter<Boolean> emitter) {
        // The AI peak calculation runs first, before any Btrecords are read for the request.
        AiPeakAlgorithm.getInstance().calculateCurrentCycleAIPeakWithPCL();
        ALRecord record = new ALRecord();
        AlgData algData;        // 算法用戶信息表
        ALRecord.UserDataBean userDataBean = new ALRecord.UserDataBean();
        algData = DBManager.getDaoInstance().getAlgDataDao().queryBuilder()
                .where(AlgDataDao.Properties.Data_user_id.eq(MemData.userId)).build().unique();
        // Period and cycle lengths always come from MemData. A stored luteum length above zero
        // means the stored error and luteum length are used; otherwise the error is 0 and the
        // luteum length 14.
        if (algData != null && algData.getData_average_luteum_phase_length() > 0) {
            userDataBean.setUserAverageMenstruationLength(MemData.periodLen);
            userDataBean.setUserAverageCycleLength(MemData.cycleLen);
            userDataBean.setUserCycleRegularity(1);
            userDataBean.setUserCycleLengthError(algData.getData_cycle_error_length());
            userDataBean.setUserAverageLuteumLength(algData.getData_average_luteum_phase_length());// 此项为黄体期长度
        } else {
            userDataBean.setUserAverageMenstruationLength(MemData.periodLen);
            userDataBean.setUserAverageCycleLength(MemData.cycleLen);
            userDataBean.setUserCycleRegularity(1);
            userDataBean.setUserCycleLengthError(0);
            userDataBean.setUserAverageLuteumLength(14);
        }
        record.setUserData(userDataBean);
        ALRecord.ParamBean paramBean = new ALRecord.ParamBean();
        record.setParam(paramBean);
        // Same filter and ascending order as convertAlgorithm. The order matters because the loop
        // treats the final element as the latest cycle.
        List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        List<PeriodCycleInfo> periodCycleInfos = new ArrayList<>();
        if (algCycles != null && algCycles.size() > 0) {
            for (int i = 0; i < algCycles.size(); i++) {
                AlgCycle algCycle = algCycles.get(i);
                String startT = algCycle.getCyc_menstruation_start_confirm();
                String endT = algCycle.getCyc_menstruation_end_confirm();
                // Each cycle's confirmed start and end strings are passed to Fam alongside the
                // record.
                PeriodCycleInfo periodCycleInfo = new PeriodCycleInfo(startT, endT);
                periodCycleInfos.add(periodCycleInfo);
                //最后一个cycle的结束时间延后365天
                if (i == algCycles.size() - 1) {
                    // The extension is applied in memory only and is not saved here. Its effect is
                    // to widen the setLHRecord window of the latest cycle by a year.
                    algCycle.setCyc_end(DateUtil.plusDays(algCycle.getCyc_end(), 365));
                }
                //设置排卵当天的lh值
                setLHRecord(algCycle);
            }
        }
        List<ALRecord.DaysInputBean> daysInputBeans = new ArrayList<>();
        List<Btrecord> btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date)
                .build()
                .list();
        List<Temperature> temperatureList = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .orderAsc(TemperatureDao.Properties.Measure_date)
                .build()
                .list();
        // Temperatures are linked to Btrecords by record_id. Since the list is in ascending
        // measure date, a later temperature with the same record_id replaces an earlier one.
        Map<String, Temperature> temperatureMap = new HashMap<>();
        if (temperatureList != null && temperatureList.size() > 0) {
            for (int i = 0; i < temperatureList.size(); i++) {
                Temperature temperature = temperatureList.get(i);
                temperatureMap.put(temperature.getRecord_id(), temperature);
            }
        }
        //是否使用拐点指数预测
        boolean isEnableAiPeak = MemData.isEnableAiPeak();
        //标识当前记录里面是否包含月经记录
        boolean hasMensRecord = false;

        if (btrecordList != null && btrecordList.size() > 0) {
            AppLog.i("btrecordList.size() = " + btrecordList.size());
            //仅在AI性能点后面追加一条{发生日期=当前日期+1，温度=0，状态=基础信息，性能点=“谁也不是”}
            Btrecord aiPeakBtrecord = null;
            for (int j = 0; j < btrecordList.size(); j++) {
                Btrecord btrecord = btrecordList.get(j);

                ALRecord.DaysInputBean daysInputBean = new ALRecord.DaysInputBean();
                daysInputBean.setTimestamp(DateUtil.getStringToDate(btrecord.getRecord_date()));
                //默认温度为0，如果有再加上
                //判断temperature是否是无效打点,是就传0
                Temperature temperature = temperatureMap.get(btrecord.getRecord_id());

                // A temperature with text is converted by TempUtil.f2c. A missing or empty one
                // sends BBT 0.
                if (temperature != null && (!TextUtils.isEmpty(temperature.getTemperature()))) {
                    daysInputBean.setBBT(TempUtil.f2c(temperature.getTemperature()));
                } else {
                    daysInputBean.setBBT(0);
                }
                daysInputBean.setDayOfCycle(0);
                // The position-6 period bit becomes menstruation record 10. If no record has it,
                // hasMensRecord stays false and the result is later treated as an error.
                if (AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1) {
                    daysInputBean.setMenstruationRecord(10);
                    hasMensRecord = true;
                }
                daysInputBean.setCervicalMunusRecord(btrecord.getCervicalMucus());
                daysInputBean.setOvulationResultByUser(btrecord.getConfirm_ovulation());
                // LH results are copied only when positive; other days keep the bean's default.
                if (btrecord.getLH_surge() > 0) {
                    daysInputBean.setOvulationResultByLH(btrecord.getLH_surge());
                }
                // AI peak hand-off. When a peak record's next record is exactly the following
                // calendar day, the peak is held and that next day's bean gets the AI value with
                // dayOfCycle 1. For example, a peak on D with a record on D+1 passes the value to
                // D+1. A next record on D+3, or no next record, appends a virtual D+1 entry
                // instead.
                if (isEnableAiPeak) {
                    if (aiPeakBtrecord != null) {
                        daysInputBean.setOvulationResultByAI(aiPeakBtrecord.getAiPeak());
                        daysInputBean.setDayOfCycle(1);
                        aiPeakBtrecord = null;
                    } else {
                        //峰值次日有记录时，把AIPeak传给次日的记录
                        if (btrecord.getAiPeak() != null && btrecord.getAiPeak() == 1) {
                            if ((j + 1) <= (btrecordList.size() - 1)) {
                                Btrecord nextBtRecord = btrecordList.get(j + 1);
                                if (nextBtRecord != null && nextBtRecord.getRecord_date() != null) {
                                    long time = DateUtil.getStringToDate(nextBtRecord.getRecord_date());
                                    // One day is taken off the next record's timestamp and
                                    // converted to milliseconds for getDate12. The first ten
                                    // characters (the date part) are compared with this record's
                                    // date.
                                    String d = DateUtil.getDate12((time - 24 * 60 * 60) * 1000);

                                    if (d != null && d.length() > 10 && d.substring(0, 10).equals(btrecord.getRecord_date().substring(0, 10))) {
                                        aiPeakBtrecord = btrecord;
                                    }
                                }
                            }
                        }
                    }
                }
                daysInputBean.setImpactTempFlag(0);
                daysInputBeans.add(daysInputBean);
                //峰值次日没有记录时追加一条虚拟记录
                if (isEnableAiPeak) {
                    // No virtual day is added when the peak is held for the next record. A record
                    // that just consumed a held peak and is itself a peak still gets a virtual
                    // entry here.
                    if (btrecord.getAiPeak() != null && btrecord.getAiPeak() == 1 && aiPeakBtrecord == null) {
                        ALRecord.DaysInputBean futureInputBean = getFutureInputBean(DateUtil.getStringToDate(btrecord.getRecord_date()) + 24 * 60 * 60);
                        AppLog.d("创建一条虚拟记录，为了实现peak+1 入参：" + futureInputBean.getTimestamp());
                        daysInputBeans.add(futureInputBean);
                    }
                }
            }
        }

        //怀孕的日期需要捡出来手动特殊塞进cycle
        filterDaysInputForPregnancy(daysInputBeans);
        //按照时间戳从小到达进行排序
        Collections.sort(daysInputBeans, new Comparator<ALRecord.DaysInputBean>() {
            @Override
            public int compare(ALRecord.DaysInputBean o1, ALRecord.DaysInputBean o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        });
        record.setDaysInput(daysInputBeans);
        Gson gson = new Gson();
        // The serialised request is used only for logging.
        String params = gson.toJson(record);
        // The call is synchronous, and its JSON result is decoded into ALCycle below.
        String result = Fam.recordToCycle(record, periodCycleInfos);
        AppLog.devLog("算法输入 params:" + params);
        AppLog.devLog("算法输出 result:" + result);
        if (!TextUtils.isEmpty(result)) {
            ALCycle cycle = gson.fromJson(result, ALCycle.class);
            if (cycle != null) {
                AppLog.i("算法调用结果 famCode:" + cycle.getFamCode() + " cycleCode:" + cycle.getCyclesCode());
                if (cycle.getVersion() != null) {
                    // The returned version is saved whenever present, even on error codes.
                    AppSp.getInstance().saveUseFamVersion(cycle.getVersion());
                }
                // Codes 0, 40252 and 40011 are accepted without error. Codes 40600–40699 are
                // accepted but still marked as errors. Any other code is neither accepted nor
                // cleared of the error mark.
                boolean isRight = false;
                boolean isError = true;
                if (cycle.getFamCode() == 0) {
                    isRight = true;
                    isError = false;
                }
                if (cycle.getFamCode() == 40252) {
                    isRight = true;
                    isError = false;
                }
                if (cycle.getFamCode() == 40011) {
                    isRight = true;
                    isError = false;
                }
                if (cycle.getFamCode() >= 40600 && cycle.getFamCode() <= 40699) {
                    isRight = true;
                }

                // Missing cycles are replaced with an empty list, so the size checks below can
                // run, and the result is marked as an error.
                if (cycle.getCycles() == null) {
                    isError = true;
                    List<CycleUnitDS> temp = new ArrayList<>();
                    cycle.setCycles(temp);
                }

                // The size is saved before the comparison, so the next run compares against this
                // one. For example, last 6 and now 4 is an error (4 < 5 and the drop is 2), while
                // last 5 and now 4 is not.
                int lastSize = DataManager.getIntUserPref(App.getInstance(), "lastCyclesSize");
                int nowSize = cycle.getCycles().size();
                DataManager.saveUserPref(App.getInstance(), "lastCyclesSize", nowSize);
                AppLog.i("算法调用 lastCyclesSize:" + lastSize + " currentCyclesSize:" + nowSize);
                if (hasMensRecord == false || (lastSize > 0 && nowSize < 5 && (lastSize - nowSize) > 1)) {
                    isError = true;
                }
                AppLog.i("算法调用结果 FamCode:" + cycle.getFamCode() + " isRight:" + isRight);
                // An accepted result is saved even when also marked as an error. In that case true
                // is emitted and the error is still reported below.
                if (isRight) {
                    // The current cycles are backed up and deleted before the new set is written.
                    setOldCycle99();//清除老cycle表
                    List<CycleUnitDS> resultCycleUnitDSList = cycle.getCycles();
                    // The custom forecast route is used only when a stored forecast start exists
                    // and there are at least four cycles. Its answer arrives through a callback,
                    // so the error handling below may run before saving.
                    if (algData != null && algData.getData_menstruation_start_forecast() > 0
                            && resultCycleUnitDSList != null && resultCycleUnitDSList.size() >= 4) {
                        long desiredPeriodStartTime = algData.getData_menstruation_start_forecast();
                        Map<String, Object> changeForecastMap = new HashMap<>();
                        changeForecastMap.put("cycleList", cycle.getCycles());
                        changeForecastMap.put("menstruationStartForecast", desiredPeriodStartTime);
                        changeForecastMap.put("userCycleTypeData", userDataBean);
                        //调用changeForecast，获取客制化的预测结果
                        ModuleRouteService.getCustomChangeForecast(gson.toJson(changeForecastMap), cuustomResult -> {
                            // An empty custom answer falls back to the algorithm's own cycles.
                            if (TextUtils.isEmpty(cuustomResult)) {
                                AppLog.d("default changeForecast");
                                handleAndSaveCycle(cycle,algData,emitter);
                            } else {
                                AppLog.d("CustomChangeForecast");
                                try {
                                    Type type = new com.google.gson.reflect.TypeToken<List<CycleUnitDS>>() {
                                    }.getType();
                                    List<CycleUnitDS> cycleUnitDSList = gson.fromJson(cuustomResult, type);
                                    if (cycleUnitDSList == null || cycleUnitDSList.isEmpty()) {
                                        handleAndSaveCycle(cycle,algData,emitter);
                                    } else {
                                        AppLog.d("cycleUnitDSList size：" + cycleUnitDSList.size());
                                        // A non-empty custom list is saved with the algorithm's
                                        // user averages, and true is emitted just as in
                                        // handleAndSaveCycle.
                                        saveToLocalCycleAndServer(cycleUnitDSList, cycle.getUserData());
                                        if (emitter != null && !emitter.isDisposed()) {
                                            AppLog.e("算法正常回调");
                                            emitter.onNext(true);
                                        }
                                        MemData.isFamRequest = true;
                                    }
                                } catch (Exception e) {
                                    // A parse failure of the custom answer also falls back to the
                                    // algorithm's own cycles.
                                    handleAndSaveCycle(cycle,algData,emitter);
                                    AppLog.d("CustomChangeForecast: e" + e.getMessage());
                                }
                            }
                        });
                    } else {
                        AppLog.d("default changeForecast");
                        handleAndSaveCycle(cycle,algData,emitter);
                    }

                } else if (cycle.getFamCode() == 40251) {
                    AppLog.i("算法调用 params:" + params);
                    AppLog.i("算法调用返回:40251 清掉cycle表");
                    if (MemData.periodDateStatusMap != null) {
                        MemData.periodDateStatusMap.clear();
                    }
                    setOldCycle99AndAsync();
                    setUserData(cycle.getUserData());
                    if (emitter != null && !emitter.isDisposed()) {
                        AppLog.e("算法正常回调");
                        emitter.onNext(true);
                    }
                    MemData.isFamRequest = true;
                    if (!MemData.isAnonymousSignIn()) {
                        LogTrigger.getInstance().setAlgorithmError(true);
                        LogResolve.handleLogInfo(1, 2);//反馈给服务器
                    }
                    return;
                }
                // The error block clears the period map and makes a throttled report for
                // non-anonymous users. It emits false only when the result was not accepted, since
                // accepted results already emitted true.
                if (isError) {
                    if (MemData.periodDateStatusMap != null) {
                        MemData.periodDateStatusMap.clear();
                    }
                    AppLog.i("算法调用出现异常 params:" + params);
                    AppLog.i("算法调用出现异常 result:" + result);
                    long currentMS = System.currentTimeMillis();
                    if (eventTime == 0 || currentMS - eventTime > 10 * 1000) {
                        eventTime = currentMS;
                        if (!MemData.isAnonymousSignIn()) {
                            LogTrigger.getInstance().setAlgorithmError(true);
                            LogResolve.handleLogInfo(1, 2);//反馈给服务器
                        }
                    }
                    if (!isRight) {
                        if (emitter != null && !emitter.isDisposed()) {
                            AppLog.e("算法异常回调");
                            emitter.onNext(false);
                        }
                        MemData.isFamRequest = true;
                    }
                }

            } else {
                AppLog.i("算法调用出现异常 params:" + params);
                AppLog.i("算法调用出现异常 result:" + result);
                LogTrigger.getInstance().setAlgorithmError(true);
                LogResolve.handleLogInfo(1, 2);//反馈给服务器
                if (emitter != null && !emitter.isDisposed()) {
                    AppLog.e("算法异常回调");
                    emitter.onNext(false);
                }
                MemData.isFamRequest = true;
            }
        } else {
            AppLog.i("算法调用出现异常 params:" + params);
            LogTrigger.getInstance().setAlgorithmError(true);
            LogResolve.handleLogInfo(1, 2);//反馈给服务器
            if (emitter != null &&!emitter.isDisposed()) {
                AppLog.e("算法异常回调");
                emitter.onNext(false);
            }
            MemData.isFamRequest = true;
        }
    }
}
