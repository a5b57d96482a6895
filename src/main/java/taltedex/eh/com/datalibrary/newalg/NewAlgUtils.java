/*
 * Turns the user's selected period ranges into an input record for the cycle engine, runs the
 * engine and stores the cycles it returns. Each addCycle overload wraps the work in an Observable.
 * On subscription, the first calculateCycles may ask for a predicted cycle length, then merges and
 * persists period records and recomputes AI peaks. It then builds one DaysInputBean per stored
 * record from those records and their temperatures. The second calculateCycles passes that record
 * to Fam.recordToCycle, parses the answer, and saves the cycles through handleAndSaveCycle or a
 * custom forecast route, or reports failure. The caller gets the outcome as an onNext(true) or
 * onNext(false) on the emitter, and most paths also set MemData.isFamRequest.
 */
package taltedex.eh.com.datalibrary.newalg;

import kotlin.jvm.functions.Function1;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnolor.fam.Fam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgData;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.AlgDataDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PeriodCycleInfo;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.v2.ModuleRouteService;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class NewAlgUtils {


    /**
     * Passes null change beans, so the predicted-cycle-length request is skipped and the normal AI
     * peak path is taken.
     */
    public static Observable<Boolean> addCycle(
            List<SelectedDays> selectedDaysList) {
        // Nothing runs until subscription, on whatever scheduler the subscriber picks; with
        // RxJava's create, an exception thrown inside the lambda is routed to onError.
        return Observable.create(emitter ->
                calculateCycles(emitter, selectedDaysList, null));
    }

    /**
     * @param emitter          回调
     * @param selectedDaysList 经期时间的list
     */
    private static void calculateCycles(ObservableEmitter<Boolean> emitter, List<SelectedDays> selectedDaysList, List<CycleMsgBean> cycleMsgBeans) {
        List<PeriodCycleInfo> pclList = new ArrayList<>();
        // Each selected range contributes exactly one PeriodCycleInfo, built from its first and
        // last day's date strings.
        for (int i = 0; i < selectedDaysList.size(); i++) {
            SelectedDays selectedDays = selectedDaysList.get(i);
            String startTime = selectedDays.getFirst().stringDate;//开始时间
            String endTime = selectedDays.getLast().stringDate;//结束时间
            pclList.add(new PeriodCycleInfo(startTime, endTime));
        }
        //修改周期时调用PCL
        if (!pclList.isEmpty() && cycleMsgBeans != null && !cycleMsgBeans.isEmpty()) {
            // Only runs when existing cycles are being changed and at least one range was given;
            // plain additions never call it.
            boolean isSuccess = AiPeakAlgorithm.getInstance().requestPredictCycleLen(pclList);
            if (!isSuccess) {//PCL接口失败了，直接中断请求
                if (emitter != null && !emitter.isDisposed()) {
                    AppLog.e("PCL接口报错了");
                    emitter.onNext(false);
                }
                // Returning here happens before the merge step, so a failed request leaves the
                // stored period records untouched.
                return;
            }
            log("PCL接口调用成功");
        }

        ALRecord alRecord = new ALRecord();//算法组装的类 算法记录类 包含算法UserData、Param、DaysInput三个对象
        ALRecord.UserDataBean userData = new ALRecord.UserDataBean();//UserDataBean  算法记录类-用户信息
        AlgData algData = DBManager.getDaoInstance().getAlgDataDao().queryBuilder()
                .where(AlgDataDao.Properties.Data_user_id.eq(MemData.userId))
                .build().unique();//算法数据
        // Stored statistics are used only when the saved average luteal length is positive;
        // otherwise cycle error is 0 and luteal length is 14. Period length, cycle length and
        // regularity 1 come from the same sources in both branches.
        if (algData != null && algData.getData_average_luteum_phase_length() > 0) {
            userData.setUserAverageMenstruationLength(MemData.periodLen);
            userData.setUserAverageCycleLength(MemData.cycleLen);
            userData.setUserCycleRegularity(1);
            userData.setUserCycleLengthError(algData.getData_cycle_error_length());
            userData.setUserAverageLuteumLength(algData.getData_average_luteum_phase_length());
        } else {
            userData.setUserAverageMenstruationLength(MemData.periodLen);
            userData.setUserAverageCycleLength(MemData.cycleLen);
            userData.setUserCycleRegularity(1);
            userData.setUserCycleLengthError(0f);
            userData.setUserAverageLuteumLength(14f);
        }
        alRecord.setUserData(userData);

        ALRecord.ParamBean param = new ALRecord.ParamBean();//算法记录类-算法参数
        alRecord.setParam(param);
        List<ALRecord.DaysInputBean> daysInput = new ArrayList<>();//算法记录类-每天BBT和标记数据集合

        //更新Btrecord（经期） 将历史已存有的，新增的 进行一次合并并入库持久化
        List<Btrecord> btrecordList = BtrecordPeriodTxnManager.mergeAndPersistForCalculateCycles(selectedDaysList);//入参是修改后或新增的时间选择集合
        AppLog.d("出来====btrecordList：" + btrecordList.size());
        log("Btrecord经期合并 结束");

        if (cycleMsgBeans != null && !cycleMsgBeans.isEmpty()) {
            //修改来例假时间的算法峰值更新
            AiPeakAlgorithm.getInstance().calculateAIPeakByChangeCycleByPCL(pclList, cycleMsgBeans);
        } else {
            //正常达峰逻辑
            AiPeakAlgorithm.getInstance().calculateCurrentCycleAIPeakWithPCL();
        }
        log("calculateCurrentCycleAIPeakWithPCL 结束");

        //列表更新
        MemData.refreshBtrecordList();//直接刷新内存数据btrecord list 封装了数据获取
        List<Btrecord> list = MemData.getBtrecordList();
        // The merged list is reused only as a container: it is emptied and refilled from memory.
        // If memory is empty, it is replaced by a database query of this user's records dated
        // after VALID_TIME_STR, in ascending date order.
        btrecordList.clear();
        if (list.size() > 0) {
            btrecordList.addAll(MemData.getBtrecordList());
        } else {
            btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId),
                            BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                    .orderAsc(BtrecordDao.Properties.Record_date)
                    .build().list();
        }
        List<Temperature> temperatureList = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .orderAsc(TemperatureDao.Properties.Measure_date)
                .build().list();
        // Keyed by record id. Because the query is sorted by ascending measure date, a later
        // measurement for the same record overwrites an earlier one, so the latest reading wins.
        Map<String, Temperature> tempertureMap = new HashMap<>();
        if (temperatureList != null && temperatureList.size() > 0) {
            for (int i = 0; i < temperatureList.size(); i++) {
                Temperature temperature = temperatureList.get(i);
                tempertureMap.put(temperature.getRecord_id(), temperature);
            }
        }
        //判断是否是新的达峰逻辑
        boolean isEnableAiPeak = MemData.isEnableAiPeak();
        if (btrecordList != null && btrecordList.size() > 0) {
            AppLog.i("btrecordList 长度" + btrecordList.size());
            Btrecord lastBtrecord = null;
            for (int i = 0; i < btrecordList.size(); i++) {
                Btrecord btrecord = btrecordList.get(i);
                ALRecord.DaysInputBean daysInputBean = new ALRecord.DaysInputBean();
                // Treated as seconds here, as the one-day offset of 24 * 3600 added or subtracted
                // below shows.
                long timestamp = DateUtil.getStringToDate(btrecord.getRecord_date());
                daysInputBean.setTimestamp(timestamp);
                Temperature temperature = tempertureMap.get(btrecord.getRecord_id());
                // A missing temperature row or an empty temperature string is sent as BBT 0;
                // otherwise the value goes through TempUtil.f2c.
                if (temperature == null || TextUtils.isEmpty(temperature.getTemperature())) {
                    daysInputBean.setBBT(0);
                } else {
                    daysInputBean.setBBT(TempUtil.f2c(temperature.getTemperature()));
                }
                //dayOfCycle 默认传0
                daysInputBean.setDayOfCycle(0);
                int menstruationFlow = (int) AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6);
                // Only a result of exactly 1 marks the day as menstruation, which is sent as 10;
                // any other value leaves the field unset.
                if (menstruationFlow == 1) {
                    daysInputBean.setMenstruationRecord(10);
                }
                int cervicalMucus = btrecord.getCervicalMucus();
                daysInputBean.setCervicalMunusRecord(cervicalMucus);
                // 是否是峰值
                int confirmOvulation = btrecord.getConfirm_ovulation();
                daysInputBean.setOvulationResultByUser(confirmOvulation);
                int LHSurge = btrecord.getLH_surge();
                // LH is sent only when positive, so 0 or negative values leave the field unset.
                if (LHSurge > 0) {
                    daysInputBean.setOvulationResultByLH(LHSurge);
                }
                // An AI peak is reported on the day after the peak, not on the peak day itself.
                // Example: if day D has aiPeak 1 and the next record is D+1, D is remembered. The
                // bean for D+1 then gets D's aiPeak as its AI result and dayOfCycle 1.
                if (isEnableAiPeak) {
                    if (lastBtrecord != null) {//叠加
                        //说明前一天已有强行拼接峰值
                        daysInputBean.setOvulationResultByAI(lastBtrecord.getAiPeak());
                        daysInputBean.setDayOfCycle(1);
                        // Clearing here means a remembered peak is applied to exactly one
                        // following record.
                        lastBtrecord = null;
                    } else {
                        if (btrecord.getAiPeak() != null && btrecord.getAiPeak() == 1) {
                            // Guards the look-ahead, so the last record in the list never
                            // remembers a peak.
                            if (i + 1 <= btrecordList.size() - 1) {
                                //如果此条数据是峰值，判断下一条数据是否为次日，是则记下此条峰值
                                Btrecord aiPeakDayBtrecord = btrecordList.get(i + 1);
                                if (aiPeakDayBtrecord != null
                                        && aiPeakDayBtrecord.getRecord_date() != null) {
                                    // Subtracts one day from the next record's date and compares
                                    // the yyyy-MM-dd part with this record's date. If the next
                                    // record is D+3, the check gives D+2, which does not match D,
                                    // so no peak is remembered.
                                    String lastDateStr = DateUtil.getDate12((DateUtil.getStringToDate(aiPeakDayBtrecord.getRecord_date()) - 24 * 3600) * 1000);
                                    // Requires more than ten characters so that substring(0, 10)
                                    // cannot fail and a full date-time string is present.
                                    if (lastDateStr != null && lastDateStr.length() > 10) {
                                        if (lastDateStr.substring(0, 10).equals(btrecord.getRecord_date().substring(0, 10))) {
                                            lastBtrecord = btrecord;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                daysInputBean.setImpactTempFlag(0);
                //算法组装 每天BBT、电子高低字段信息
                daysInput.add(daysInputBean);
                //峰值次日没有记录时补一条虚拟记录
                if (isEnableAiPeak && btrecord.getAiPeak() != null && btrecord.getAiPeak() == 1 && lastBtrecord == null) {
                    ALRecord.DaysInputBean daysInputPlusOne = AlgorithmResolve.getFutureInputBean(DateUtil.getStringToDate(btrecord.getRecord_date()) + (24 * 3600));
                    AppLog.d("创建一条虚拟记录，为了实现peak+1 入参：" + daysInputPlusOne.getTimestamp());
                    daysInput.add(daysInputPlusOne);
                }
            }
        }
        //算法客户端 怀孕期间的数据处理
        AlgorithmResolve.filterDaysInputForPregnancy(daysInput);
        // Restores ascending timestamp order after the virtual days are inserted and the pregnancy
        // filter runs. Comparing instead of subtracting keeps large long timestamps from
        // overflowing an int result.
        Collections.sort(daysInput, new Comparator<ALRecord.DaysInputBean>() {
            @Override
            public int compare(ALRecord.DaysInputBean lhs, ALRecord.DaysInputBean rhs) {
                if (lhs.getTimestamp() > rhs.getTimestamp()) {
                    return 1;
                } else if (lhs.getTimestamp() < rhs.getTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        alRecord.setDaysInput(daysInput);
        log("alRecord数据组装 结束");

        calculateCycles(alRecord, pclList, algData, userData, emitter);
        log("calculateCycles 结束");
    }

    /**
     * Optional logging hook; while it is null, log does nothing.
     */
    public static Function1 logFun;

    private static void calculateCycles(ALRecord alRecord,//算法组装的类 算法记录类 包含算法UserData、Param、DaysInput三个对象
                                        List<PeriodCycleInfo> pclResult,
                                        AlgData algData,//算法数据
                                        ALRecord.UserDataBean userDataBean,//用户信息
                                        ObservableEmitter<Boolean> emitter) {//根据返回的结果做各自的业务逻辑
        Gson gson = new Gson();
        // Serialized before the engine call and used only in the failure logs below.
        String params = gson.toJson(alRecord);//入参
        log("Fam.recordToCycle 开始");
        String result = Fam.recordToCycle(alRecord, pclResult);//获得算法的返回值
        log("Fam.recordToCycle 结束");
        // Three outcomes are treated as failure in the same way: an empty result, a result that
        // parses to null, and a nonzero famCode or cyclesCode.
        if (!TextUtils.isEmpty(result)) {
            ALCycle alCycle = gson.fromJson(result, ALCycle.class);
            if (alCycle != null) {
                if (alCycle.getVersion() != null) {
                    // The reported engine version is saved whenever present, even if the codes
                    // below signal failure.
                    AppSp.getInstance().saveUseFamVersion(alCycle.getVersion());
                }
                if (alCycle.getFamCode() == 0 && alCycle.getCyclesCode() == 0) {
                    //走到这里，说明 告知算法走的是旧模式
                    AlgorithmResolve.setOldCycle99();
                    List<CycleUnitDS> allCycles = alCycle.getCycles();
                    // The custom forecast route is tried only when a positive stored start
                    // forecast exists and the engine returned at least four cycles; otherwise the
                    // engine's cycles are saved as they are.
                    if (algData != null &&
                            algData.getData_menstruation_start_forecast() > 0 &&
                            allCycles != null && allCycles.size() >= 4) {
                        long forecast = algData.getData_menstruation_start_forecast();//预测经期开始时间
                        Map<String, Object> map = new HashMap<>();
                        map.put("cycleList", alCycle.getCycles());
                        map.put("menstruationStartForecast", forecast);
                        map.put("userCycleTypeData", userDataBean);
                        ModuleRouteService.getCustomChangeForecast(gson.toJson(map), result1 -> {
                            // An empty reply from the route falls back to saving the engine's own
                            // cycles.
                            if (TextUtils.isEmpty(result1)) {
                                AppLog.d("default changeForecast");
                                handleAndSaveCycle(alCycle, algData, emitter);
                            } else {
                                AppLog.d("CustomChangeForecast");
                                try {
                                    List<CycleUnitDS> cycleUnitDSList = gson.fromJson(result1, new TypeToken<List<CycleUnitDS>>() {
                                    }.getType());
                                    if (cycleUnitDSList != null && !cycleUnitDSList.isEmpty()) {
                                        AppLog.d("cycleUnitDSList size：" + cycleUnitDSList.size());
                                        // Records the engine's cycle count, not the size of the
                                        // custom list.
                                        DataManager.saveUserPref(App.getInstance(), "lastCyclesSize", allCycles.size());
                                        //保存到本地和服务端
                                        AlgorithmResolve.saveToLocalCycleAndServer(cycleUnitDSList, alCycle.getUserData());
                                        if (emitter != null && !emitter.isDisposed()) {
                                            AppLog.e("算法正常回调");
                                            emitter.onNext(true);
                                        }
                                        MemData.isFamRequest = true;
                                    } else {
                                        handleAndSaveCycle(alCycle, algData, emitter);
                                    }
                                } catch (Exception e) {
                                    handleAndSaveCycle(alCycle, algData, emitter);
                                    AppLog.d("CustomChangeForecast: e" + e.getMessage());
                                }
                            }
                        });
                    } else {
                        AppLog.d("default changeForecast");
                        handleAndSaveCycle(alCycle, algData, emitter);
                    }
                } else {
                    // Failure path: logs the input and the raw result, raises the algorithm-error
                    // trigger, emits false and marks the request as done.
                    AppLog.i("算法调用出现异常 params:" + params);
                    AppLog.i("算法调用出现异常 result:" + result);
                    LogTrigger.getInstance().setAlgorithmError(true);
                    LogResolve.handleLogInfo(1, 2);
                    if (emitter != null && !emitter.isDisposed()) {
                        AppLog.e("算法异常回调");
                        emitter.onNext(false);
                    }
                    MemData.isFamRequest = true;
                }
            } else {
                AppLog.i("算法调用出现异常 params:" + params);
                AppLog.i("算法调用出现异常 result:" + result);
                LogTrigger.getInstance().setAlgorithmError(true);
                LogResolve.handleLogInfo(1, 2);
                if (emitter != null && !emitter.isDisposed()) {
                    AppLog.e("算法异常回调");
                    emitter.onNext(false);
                }
                MemData.isFamRequest = true;
            }
        } else {
            AppLog.i("算法调用出现异常 params:" + params);
            LogTrigger.getInstance().setAlgorithmError(true);
            LogResolve.handleLogInfo(1, 2);
            if (emitter != null && !emitter.isDisposed()) {
                AppLog.e("算法异常回调");
                emitter.onNext(false);
            }
            MemData.isFamRequest = true;
        }
    }

    /**
     * Non-null, non-empty beans switch on the predicted-cycle-length request and the change-cycle
     * AI peak path.
     */
    public static Observable<Boolean> addCycle(
            List<SelectedDays> selectedDaysList, List<CycleMsgBean> cycleMsgBeans) {
        return Observable.create(emitter -> calculateCycles(emitter, selectedDaysList, cycleMsgBeans));
    }

    /**
     * Saves the engine's cycles locally, sets the engine's user data, then requests the server
     * save, in that order, and emits true.
     */
    private static void handleAndSaveCycle(ALCycle alCycle, AlgData algData, ObservableEmitter<Boolean> emitter) {
        List<CycleUnitDS> allCycles = alCycle.getCycles();
        // A null cycle list becomes empty, so the stored lastCyclesSize becomes 0 and saveToLocal
        // gets a list instead of null.
        if (allCycles == null) {//兜底逻辑
            allCycles = new ArrayList<>();
        }
        DataManager.saveUserPref(App.getInstance(), "lastCyclesSize", allCycles.size());
        //保存到本地
        AlgorithmResolve.saveToLocal(allCycles);
        AlgorithmResolve.setUserData(alCycle.getUserData());
        //请求服务端
        AlgorithmResolve.saveToServer();
        if (emitter != null && !emitter.isDisposed()) {
            AppLog.d("算法正常回调");
            emitter.onNext(true);
        }
        MemData.isFamRequest = true;
        log("handleAndSaveCycle 结束");
    }

    public static void log(String str) {
        // Reading the field once into a local keeps a concurrent reset to null between the check
        // and the call from causing a NullPointerException.
        Function1 logFun = NewAlgUtils.logFun;
        if (logFun != null) {
            logFun.invoke(str);
        }
    }
}
