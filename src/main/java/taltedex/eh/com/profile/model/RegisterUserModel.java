/*
 * Registers a user with the server and, once the server accepts, stores the user locally and
 * starts cycle prediction. On a 200 reply it sends a separate address-update request, then queues
 * a database job. That job writes the User row, shared MemData fields and user preferences, and
 * then runs NewAlgUtils.addCycle on ProfileApp.registerDaysList followed by
 * AlgorithmResolve.obtainDays, which refreshes MemData and uploads the algorithm result. Private
 * helpers seed the first-run algorithm, write period-start and period-end records, and recompute
 * period groups (SelectedDays keyed by start-date string) together with
 * MemData.periodDateStatusMap when a calendar day is tapped. All cross-call state lives in MemData
 * statics, not in this class.
 */
package taltedex.eh.com.profile.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.alg.bean.UserUnitDS;
import taltedex.eh.com.datalibrary.alg.impl.Algorithm;
import taltedex.eh.com.datalibrary.alg.impl.HealthAlg;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RegisterUserReq;
import taltedex.eh.com.datalibrary.http.postreq.UpdateUserAddressReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.RegisterUserInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.datalibrary.newalg.NewAlgUtils;
import taltedex.eh.com.profile.ProfileApp;
import taltedex.eh.com.profile.presenter.RegisterUserPresenter;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Holds no fields of its own; every method reads or writes the static MemData state, the DAO
 * singletons or user preferences, so instances are interchangeable.
 */
public class RegisterUserModel {

    /**
     * 注册用户，成功后更新本地数据并调用预测算法
     */
    @Deprecated
    public void sendRegisterUser(final RegisterUserReq req, final RegisterUserPresenter presenter, final Context context) {
        // The registration reply is handled in two stages: the address update is fired and
        // forgotten, and the local write plus prediction run inside a DBRequest. On a non-200
        // failure the presenter gets a fixed English message instead of the server error.
        DataManager.sendPostNewHttpRequest("registerUserReqInfo", req, new BaseCallback<RegisterUserInfo>() {
            @Override
            protected void on200Resp(RegisterUserInfo resp) {
                //更新用户的地址信息
                DataManager.sendPostNewHttpRequest("updateUserAddress", new UpdateUserAddressReq(), new BaseCallback<BaseModel>() {
                    // The empty handler means the address-update result is ignored; registration
                    // success does not depend on it and nothing waits for it.
                    @Override
                    protected void on200Resp(BaseModel resp) {

                    }
                });

                // The local table update runs first inside dbOperation, so the User row and
                // MemData cycle and period lengths exist before the prediction chain is
                // subscribed.
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        //插数据到DB中
                        callUpdateLocalTbl(RegisterUserModel.this, context, req);
                        // This older path subscribes to addCycle without checking registerDaysList
                        // for null or empty. Work runs on the io scheduler and results arrive on
                        // the main thread, which is what lets the Toast below be shown from the
                        // consumer.
                        NewAlgUtils.addCycle(ProfileApp.registerDaysList).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean result) throws Exception {
                                        // The result is logged before any follow-up, so a false
                                        // result still reaches obtainDays and only adds a Toast
                                        // afterwards.
                                        AppLog.i("算法 生成新的record成功 result = " + result);
                                        //obtain预测周期
                                        AlgorithmResolve.obtainDays(() -> {
                                            MemData.refresh();
                                            AlgDataManager.uploadAlgResult();
                                        });
                                        // A false result means addCycle finished but did not
                                        // produce the record, so only a short failure Toast is
                                        // shown; the presenter is not told.
                                        if (!result) {
                                            Toast.makeText(context, context.getResources().getString(R.string.core_data_pcl_fail), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        AppLog.i("算法 生成新的record失败 accept = " + throwable.toString());
                                        // On an error the in-memory algorithmDataVersion is reset
                                        // to 0 before refreshing and uploading. The reset is not
                                        // written to preferences here, unlike the save in
                                        // updateLocalTbl.
                                        MemData.algorithmDataVersion = 0;
                                        MemData.refresh();
                                        AlgDataManager.uploadAlgResult();
                                    }
                                });
                        // Success is reported right after the subscription is set up, so the
                        // presenter does not wait for the algorithm outcome.
                        presenter.onSuccess();

                    }
                });
            }

            @Override
            protected void onFailure(Throwable error) {
                // The base handler runs first, then the presenter receives a fixed English message
                // in place of the error details.
                super.onFailure(error);
                presenter.onFailure("Failed to connect to the network. Please try again.");
            }
        });
    }

    /**
     * 注册用户，成功后更新本地数据并调用预测算法，结果通过RegisterCallback返回
     */
    public void sendNewRegisterUser(final RegisterUserReq req, final RegisterCallback callback, final Context context) {
        // Same flow as sendRegisterUser, but it reports through RegisterCallback and guards
        // against an empty day list. It also notifies the web view when cycle data changes.
        DataManager.sendPostNewHttpRequest("registerUserReqInfo", req, new BaseCallback<RegisterUserInfo>() {
            @Override
            protected void on200Resp(RegisterUserInfo resp) {
                //更新用户的地址信息
                DataManager.sendPostNewHttpRequest("updateUserAddress", new UpdateUserAddressReq(), new BaseCallback<BaseModel>() {
                    @Override
                    protected void on200Resp(BaseModel resp) {

                    }
                });

                // The DB job writes local data first, then picks one of two prediction paths
                // depending on whether registration days were collected.
                DataManager.sendDBRequest(() -> {
                    //插数据到DB中
                    callUpdateLocalTbl(RegisterUserModel.this, context, req);
                    // With no collected days, addCycle is skipped and obtainDays runs directly. In
                    // this branch callback.algCallback is not called at all, so callers cannot
                    // rely on receiving it.
                    if (ProfileApp.registerDaysList == null || ProfileApp.registerDaysList.isEmpty()) {
                        AppLog.i("registerDaysList为空，不调用预测算法");
                        AlgorithmResolve.obtainDays(() -> {
                            MemData.refresh();
                            AlgDataManager.uploadAlgResult();
                        });
                    } else {
                        // The Disposable is kept only to log its state; it is not stored or
                        // disposed here, so the subscription runs to completion or error on its
                        // own.
                        Disposable disposable = NewAlgUtils.addCycle(ProfileApp.registerDaysList).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> {
                                    AppLog.i("算法 生成新的record成功 result = " + result);
                                    AlgorithmResolve.obtainDays(() -> {
                                        MemData.refresh();
                                        AlgDataManager.uploadAlgResult();
                                        // The JS event is posted only from the addCycle success
                                        // path, after refresh and upload. Neither the empty-list
                                        // branch nor the error path posts it.
                                        EventBus.getDefault().post(new WebviewJSCall("onCycleDataUpdated()"));
                                    });
                                    if (!result) {
                                        Toast.makeText(context, context.getResources().getString(R.string.core_data_pcl_fail), Toast.LENGTH_SHORT).show();
                                    }
                                    // The caller receives the raw addCycle result, after the Toast
                                    // for a false value. It is not tied to when the obtainDays
                                    // lambda runs.
                                    callback.algCallback(result);
                                }, throwable -> {
                                    AppLog.i("算法 生成新的record失败 accept = " + throwable.toString());
                                    MemData.algorithmDataVersion = 0;
                                    MemData.refresh();
                                    AlgDataManager.uploadAlgResult();
                                    // Errors are reported to the caller as a failed algorithm run
                                    // after the same version reset, refresh and upload as the
                                    // older method.
                                    callback.algCallback(false);
                                });
                        // Logged immediately after subscribe, this normally reads false because
                        // the asynchronous chain has not finished yet.
                        AppLog.i("sendRegisterUser = " + disposable.isDisposed());
                    }
                    // onSuccess fires after the local write and after prediction has been
                    // scheduled, so it can reach the caller before algCallback does.
                    callback.onSuccess();
                });
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                // Only the event is passed on; the error itself is not given to the callback.
                callback.onFail();
            }
        });
    }

    /**
     * onSuccess and onFail report the registration request. algCallback reports the prediction
     * step and is only invoked when ProfileApp.registerDaysList is non-empty.
     */
    public interface RegisterCallback {

        void onSuccess();

        void onFail();

        void algCallback(boolean isSuccess);
    }


    /**
     * Static bridge so the anonymous and lambda DB jobs can run the private updateLocalTbl on the
     * given model instance.
     */
    static void callUpdateLocalTbl(RegisterUserModel model, Context context, RegisterUserReq req) {
        model.updateLocalTbl(context, req);
    }

    /**
     * 跟新本地数据库信息
     */
    private void updateLocalTbl(Context context, RegisterUserReq req) {
        // Identity fields come from MemData (userId, userName) and profile fields come from the
        // request. MemData must already hold the signed-in user when this runs.
        User user = new User();
        user.setUser_id(MemData.userId);
        user.setTemp_unit(req.getTempUnit());
        user.setNick_name(MemData.userName);
        user.setPhysiology_status(req.getPhysiologyStatus());
        user.setCycle_len(req.getCycleLen());
        user.setPeriod_len(req.getPeriodLen());
        user.setBirthday(req.getBirthday());
        user.setFacebookGroupPopUp(req.getFacebookGoupPopUp());
        user.setFrameSwitch(req.getFrameSwitch());
        user.setAlgorithmDataVersion(req.getAlgorithmDataVersion());
        user.setShowTemChartType(req.getShowTemChartType());
        user.setLanguage(req.getLanguage());

        //生成对应的数据
        DBManager.getDaoInstance().getUserDao().insertOrReplace(user);

        // Mirrors the stored profile into MemData so in-memory readers see the same values as the
        // User row without re-reading the database.
        MemData.cycleLen = req.getCycleLen();
        MemData.periodLen = req.getPeriodLen();
        MemData.birthday = req.getBirthday();
        MemData.algorithmDataVersion = req.getAlgorithmDataVersion();
        // Session values are read from MemData rather than from the request. They therefore
        // persist whatever an earlier login or registration step placed there, together with the
        // algorithm version just set.
        DataManager.saveUserPref(context, "algorithmDataVersion", MemData.algorithmDataVersion);
        DataManager.saveUserPref(context, "authToken", MemData.getAuthToken());
        DataManager.saveUserPref(context, "Autho", MemData.getAuth());
        DataManager.saveUserPref(context, "emailOrPhone", MemData.emailPhone);
        DataManager.saveUserPref(context, "password", MemData.userPswd);
        DataManager.saveUserPref(context, "user_id", MemData.userId);
        DataManager.saveUserPref(context, "username", MemData.userName);
    }

    /**
     * Builds the first algorithm input from the request and from preferences saved earlier.
     * Menstruation length falls back to the request's period length when the stored firstPSLen is
     * 0: firstPSLen 0 and periodLen 5 gives 5, while firstPSLen 6 gives 6.
     */
    private Algorithm callAlg(Context context, RegisterUserReq req) {
        Algorithm algorithm = new Algorithm();
        UserUnitDS unitDS = new UserUnitDS();
        unitDS.setAverageCycleLength(req.getCycleLen());
        int firstPSLen = DataManager.getIntUserPref(context, "firstPSLen");
        int averageMenstruationLength = firstPSLen == 0 ? req.getPeriodLen() : firstPSLen;
        unitDS.setAverageMenstruationLength(averageMenstruationLength);
        long firstStartPeriodTime = DataManager.getLongUserPref(context, "firstPS");
        long firstStopPeriodTime = DataManager.getLongUserPref(context, "firstEndPS");
        AppLog.i("firstPS = " + firstStartPeriodTime);

        // The algorithm is seeded with the first period start before the start and end day records
        // are written.
        HealthAlg.firstExecAL(algorithm, unitDS, firstStartPeriodTime);
        updateBtrecordTbl(firstStartPeriodTime);
        updateEndBtrecordTbl(firstStopPeriodTime);
        return algorithm;
    }

    /**
     * Marks the day given as epoch millis in the record table. An existing record from MemData's
     * date map gets the flow-spotting bit set through AlgUtil, a fresh edit date and syncType 0,
     * then is updated. Otherwise a new record is inserted with a random UUID, the current user and
     * period_property 64.
     */
    private void updateBtrecordTbl(long d) {
        String recordDate = DateUtil.getSimpleDateForRecord(d);
        Btrecord bean = MemData.getTimeBtrecordMap().get(recordDate);
        if (bean != null) {
            int periodProperty = bean.getPeriod_property();
            bean.setPeriod_property(AlgUtil.setFlowSpotting(periodProperty, 1));
            bean.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            bean.setSyncType(0);
            AppLog.d("record_date=" + bean.getRecord_date() + "---period_property=" + bean.getPeriod_property());
            DBManager.getDaoInstance().getBtrecordDao().update(bean);
        } else {
            Btrecord btrecord = new Btrecord();
            String record_id = UUID.randomUUID().toString();
            btrecord.setUser_id(MemData.userId);
            btrecord.setRecord_date(recordDate);
            btrecord.setRecord_id(record_id);
            btrecord.setPeriod_property(64);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
        }
    }

    /**
     * Applies the same change as updateBtrecordTbl, including the same period_property value, to
     * the period end date read from "firstEndPS".
     */
    private void updateEndBtrecordTbl(long d) {
        String recordDate = DateUtil.getSimpleDateForRecord(d);
        Btrecord bean = MemData.getTimeBtrecordMap().get(recordDate);
        if (bean != null) {
            int periodProperty = bean.getPeriod_property();
            bean.setPeriod_property(AlgUtil.setFlowSpotting(periodProperty, 1));
            bean.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            bean.setSyncType(0);
            AppLog.d("record_date=" + bean.getRecord_date() + "---period_property=" + bean.getPeriod_property());
            DBManager.getDaoInstance().getBtrecordDao().update(bean);
        } else {
            Btrecord btrecord = new Btrecord();
            String record_id = UUID.randomUUID().toString();
            btrecord.setUser_id(MemData.userId);
            btrecord.setRecord_date(recordDate);
            btrecord.setRecord_id(record_id);
            btrecord.setPeriod_property(64);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
        }
    }

    /**
     * 根据点击的日期更新SelectedDays以及MemData.periodDateStatusMap
     *
     * @param sdl 以开始日期为key的SelectedDays
     * @param day 点击的日
     * @return 更新后的SelectedDays
     */
    private Map<String, SelectedDays> getSelectedDayList(Map<String, SelectedDays> sdl, DateDay day) {

        // Each SelectedDays is one period group from first to last date. For every affected date,
        // periodDateStatusMap holds a DateState of state string, a false flag, the click flag and
        // a 1-based position inside its group; cleared days get "htq" and 0. The tapped day either
        // starts a new group, joins or extends a group within 5 days, toggles inside a group, or
        // forms a one-day group.
        List<SelectedDays> daysList;

        //如果还没有SelectedDays，以点击的日期开始形成一组新的经期
        if (sdl == null || sdl.size() <= 0) {

            // A first group spans periodLen days from the tap; with periodLen 5 and a tap on the
            // 10th it covers the 10th to the 14th. In this branch the entries go into the caller's
            // map.
            DateDay endDay = day.plusDay(MemData.periodLen - 1);

            SelectedDays days = new SelectedDays();
            days.setFirst(day);
            days.setLast(endDay);
            //以开始时间为key值
            sdl.put(day.stringDate, days);

            // Positions count from 1, and the loop includes endDay, so every day of the new group
            // is marked clicked with positions 1 to periodLen.
            int i = 0;
            DateDay value = day;
            while (value.timeMills <= endDay.timeMills) {
                ++i;
                MemData.periodDateStatusMap.put(value.stringDate,
                        new DateState("yjq", false, true, i));
                value = value.plusDay(1);
            }

        } else {
            //已经存在初始化点的时候
            daysList = new ArrayList<>();

            // sortMap returns a new LinkedHashMap and sdl is reassigned to it. From here on, every
            // change lands in the returned map only, so callers must use the return value.
            sdl = sortMap(sdl);

            // The sorted order becomes a list so that index 0 is treated as the earliest group and
            // the last index as the latest group.
            for (SelectedDays s : sdl.values()) {
                daysList.add(s);
                Log.i("myModel", "days = " + s.toString());
            }
            //第一组SelectedDays的StartDate
            DateDay firstStartDate = daysList.get(0).getFirst();
            //第一组SelectedDays的StartDate - 5天
            DateDay firstStartDateMinus5 = daysList.get(0).getFirst().plusDay(-5);
            // Threshold for starting a separate group before the first one. With periodLen 5 and
            // the first group starting on the 20th this is the 10th: taps before the 10th start a
            // new full group, taps on the 15th to 19th merge, and taps on the 10th to 14th become
            // a one-day group.
            DateDay firstStartDateMinusCycle = daysList.get(0).getFirst().plusDay(-
                    (5 + MemData.periodLen));
            //最后一组SelectedDays的结束时间
            DateDay lastEndDate = daysList.get(daysList.size() - 1).getLast();
            // Taps up to 5 days after the last group's end extend it; later taps start a new
            // group.
            DateDay lastEndDatePlus5 = daysList.get(daysList.size() - 1).getLast().plusDay(5);
            //点击的日期在第一组SelectedDays StartDate之前
            if (day.before(firstStartDate)) {
                // Shared holder for whichever left-side case applies below; each case fills in its
                // own first and last dates.
                SelectedDays selectedDays = new SelectedDays();
                //点击的日期在 第一组StartDate 减去经期天数再减去5天 之前，则形成一组新的SelectedDays
                if (day.before(firstStartDateMinusCycle)) {
                    // A full periodLen group is created ending before the existing first group,
                    // positions 1..periodLen, all clicked.
                    DateDay endDay = day.plusDay(MemData.periodLen - 1);
                    selectedDays.setFirst(day);

                    selectedDays.setLast(endDay);
                    sdl.put(day.stringDate, selectedDays);
                    int i = 0;
                    DateDay value = day;
                    while (value.timeMills <= endDay.timeMills) {
                        ++i;
                        MemData.periodDateStatusMap.put(value.stringDate,
                                new DateState("yjq", false, true, i));
                        value = value.plusDay(1);
                    }
                }
                //点击的日期距第一组StartDate不超过5天，则将其并入第一组
                else if (day.after(firstStartDateMinus5) || day.equals(firstStartDateMinus5)) {
                    // Merges the tap into the first group: the new group runs from the tap to the
                    // old end and is re-keyed under the tap date. Positions are renumbered from
                    // the tap; existing entries keep their click flag and gap days without an
                    // entry are added unclicked. With a group on the 20th to 24th, a tap on the
                    // 17th gives the 17th to 24th, and the 20th becomes position 4.
                    if (MemData.periodDateStatusMap != null) {
                        DateDay firstEndDate = daysList.get(0).getLast();
                        selectedDays.setFirst(day);
                        selectedDays.setLast(firstEndDate);
                        sdl.remove(firstStartDate.stringDate);
                        sdl.put(day.stringDate, selectedDays);
                        MemData.periodDateStatusMap.put(day.stringDate, new DateState
                                ("yjq", false, true));
                        int i = 0;
                        DateDay value = day;
                        while (value.timeMills <= firstEndDate.timeMills) {
                            DateState dataFlow = MemData.periodDateStatusMap.get(value.stringDate);
                            ++i;
                            if (dataFlow != null) {
                                MemData.periodDateStatusMap.put(value.stringDate, new DateState
                                        ("yjq", false, dataFlow.isClick(), i));
                            } else {
                                MemData.periodDateStatusMap.put(value.stringDate, new DateState
                                        ("yjq", false, false, i));
                            }
                            value = value.plusDay(1);
                        }
                    }
                } else {
                    // Too close for a separate group yet too far to merge, so the tapped day alone
                    // becomes a clicked group of one, and the method returns at once.
                    selectedDays.setFirst(day);
                    selectedDays.setLast(day);
                    sdl.put(day.stringDate, selectedDays);
                    MemData.periodDateStatusMap.put(day.stringDate, new DateState("yjq", false, true, 1));
                    return sdl;
                }
            }
            //点击的日期在最后一组SelectedDays之后
            else if (day.after(lastEndDate)) {
                // Shared holder for whichever right-side case applies below.
                SelectedDays selectedDays = new SelectedDays();
                //点击的日期在最后一组EndDate加5天之后，则形成一组新的SelectedDays
                if (day.after(lastEndDatePlus5)) {
                    // A new full group starts more than 5 days after the last end. With a last
                    // group ending on the 24th, taps on the 30th or later land here and taps on
                    // the 25th to 29th extend it.
                    DateDay endDay = day.plusDay(MemData.periodLen - 1);
                    selectedDays.setFirst(day);
                    selectedDays.setLast(endDay);
                    sdl.put(day.stringDate, selectedDays);
                    int i = 0;
                    DateDay value = day;
                    while (value.timeMills <= endDay.timeMills) {
                        ++i;
                        MemData.periodDateStatusMap.put(value.stringDate,
                                new DateState("yjq", false, true, i));
                        value = value.plusDay(1);
                    }
                }
                //点击的日期不超过最后一组EndDate加5天，则将最后一组延长到点击的日期
                else {
                    // Extends the last group to the tap while keeping its start key. remove and
                    // put swap in the new SelectedDays object, and the loop renumbers from the old
                    // start. The tapped day is forced clicked, existing days keep their flag and
                    // gap days are added unclicked.
                    if (MemData.periodDateStatusMap != null) {
                        DateDay lastStartDate1 = daysList.get(daysList.size() - 1).getFirst();
                        selectedDays.setFirst(lastStartDate1);
                        selectedDays.setLast(day);
                        sdl.remove(lastStartDate1.stringDate);
                        sdl.put(lastStartDate1.stringDate, selectedDays);
                        MemData.periodDateStatusMap.put(day.stringDate, new DateState
                                ("yjq", false, true));
                        int i = 0;
                        DateDay value = lastStartDate1;
                        while (value.timeMills <= day.timeMills) {
                            i++;
                            DateState dataFlow = MemData.periodDateStatusMap.get(value.stringDate);
                            if (dataFlow != null) {
                                if (value.timeMills == day.timeMills) {
                                    MemData.periodDateStatusMap.put(value.stringDate, new DateState
                                            ("yjq", false, true, i));
                                } else {
                                    MemData.periodDateStatusMap.put(value.stringDate, new DateState
                                            ("yjq", false, dataFlow.isClick(), i));
                                }
                            } else {
                                MemData.periodDateStatusMap.put(value.stringDate, new DateState
                                        ("yjq", false, false, i));
                            }
                            value = value.plusDay(1);
                        }
                    }
                }
            } else {
                // The tap lies between the first start and the last end, so the groups are scanned
                // in date order to find the one holding the tap or the gap around it.
                for (int i = 0; i < daysList.size(); i++) {
                    // firstStartDate1 serves as a moving cursor in the loops below, while
                    // firstDate keeps the group's original start for re-keying and clearing.
                    DateDay firstStartDate1 = daysList.get(i).getFirst();
                    DateDay firstDate = daysList.get(i).getFirst();
                    DateDay firstEndDate = daysList.get(i).getLast();
                    DateDay endDatePlus5 = daysList.get(i).getLast().plusDay(5);
                    //点击的日期在当前这组SelectedDays之内
                    if ((day.equals(firstStartDate1) || day.after(firstStartDate1)) && (day.equals
                            (firstEndDate) || day.before(firstEndDate))) {
                        // Collects the dates of this group that are still clicked after the
                        // toggle; the group is rebuilt from these dates.
                        Map<String, Boolean> strDayFlow = new HashMap<>();
                        //当前这组只有一天
                        if (firstStartDate1.timeMills == firstEndDate.timeMills) {
                            if (MemData.periodDateStatusMap != null) {
                                DateState dataFlow = MemData.periodDateStatusMap.get
                                        (firstStartDate1.stringDate);
                                if (dataFlow != null) {
                                    boolean clicked = !dataFlow.isClick();
                                    if (!dataFlow.isClick()) {
                                        MemData.periodDateStatusMap.put(firstStartDate1.stringDate,
                                                new DateState("yjq", false, clicked, 1));
                                        strDayFlow.put(firstStartDate1.stringDate, clicked);
                                        //点击要取消的日期的Flow为HTQ
                                    } else {
                                        sdl.remove(day.stringDate);
                                        MemData.periodDateStatusMap.put(firstStartDate1
                                                .stringDate, new DateState("htq", false, clicked, 0));
                                    }
                                }
                            }

                        }
                        //如果当前组SelectedDays中有多天
                        else {
                            // Walks every day of a multi-day group, numbering positions from 1.
                            // The tapped day is toggled; other days keep their state and flag but
                            // get renumbered, and clicked ones are recorded.
                            int cdDay = 0;
                            //循环从当前组中最开始的日期到最后的日期
                            while (firstStartDate1.timeMills <= firstEndDate.timeMills) {
                                ++cdDay;
                                if (MemData.periodDateStatusMap != null) {
                                    DateState dataFlow = MemData.periodDateStatusMap.get
                                            (firstStartDate1.stringDate);
                                    if (dataFlow != null) {
                                        //点击的日期正好为当前循环的日期
                                        if (day.timeMills == firstStartDate1.timeMills) {
                                            boolean clicked = !dataFlow.isClick();
                                            //如果点击的日期之前未选中
                                            if (!dataFlow.isClick()) {
                                                MemData.periodDateStatusMap.put(firstStartDate1
                                                                .stringDate,
                                                        new DateState("yjq",
                                                                false, clicked, cdDay));
                                                strDayFlow.put(firstStartDate1.stringDate, clicked);
                                                //点击要取消的日期的Flow为HTQ
                                            } else {
                                                MemData.periodDateStatusMap.put(firstStartDate1
                                                                .stringDate,
                                                        new DateState("htq",
                                                                false, clicked, 0));
                                            }
                                        } else {
                                            //点击的日期不是当前循环的日期
                                            MemData.periodDateStatusMap.put(firstStartDate1
                                                            .stringDate,
                                                    new DateState(dataFlow.getState(),
                                                            false, dataFlow.isClick(), cdDay));
                                            if (dataFlow.isClick()) {
                                                strDayFlow.put(firstStartDate1.stringDate,
                                                        dataFlow.isClick());
                                            }
                                        }
                                    }
                                }
                                firstStartDate1 = firstStartDate1.plusDay(1);
                            }
                        }
                        // If no day in the group stays clicked, this block is skipped and the old
                        // group stays in sdl unchanged. Otherwise the group is rebuilt from the
                        // sorted clicked dates.
                        if (strDayFlow.size() > 0) {
                            List<String> stringList = new ArrayList<>();
                            Map<String, Boolean> stringBooleanMap = sortMapString(strDayFlow);
                            for (String key : stringBooleanMap.keySet()) {
                                stringList.add(key);
                            }
                            String nextFirstDate = "", nextLastDate = "";
                            // Finds the first neighbouring pair of clicked dates with a day
                            // interval above 5; that gap splits the group in two. For example,
                            // clicked days on the 1st, 2nd, 9th and 10th split between the 2nd and
                            // the 9th.
                            for (int j = 0; j < stringList.size() - 1; j++) {
                                if (DateUtil.getDayInterval(stringList.get(j), stringList.get(j +
                                        1)) > 5) {
                                    nextFirstDate = stringList.get(j);
                                    nextLastDate = stringList.get(j + 1);
                                    break;
                                }
                            }

                            // Separate copies are needed because DateDay cursors are reassigned as
                            // they advance. beginDay1, beginDay2 and beginDay3 each drive a
                            // different loop, so all three must start at the first clicked date.
                            DateDay beginDay1 = new DateDay(stringList.get(0));
                            DateDay beginDay2 = new DateDay(stringList.get(0));
                            DateDay beginDay3 = new DateDay(stringList.get(0));

                            // endDay1 bounds the loops, while endDay2 is advanced past the old end
                            // when trailing days are cleared, so the two cannot be shared.
                            DateDay endDay1 = new DateDay(stringList.get(stringList.size() - 1));
                            DateDay endDay2 = new DateDay(stringList.get(stringList.size() - 1));

                            if (!TextUtils.isEmpty(nextFirstDate) && !TextUtils.isEmpty
                                    (nextLastDate)) {
                                // Split case: dates stored as strings are turned into DateDay so
                                // the two parts can be walked by timeMills.
                                DateDay nextFirstDateL = new DateDay(nextFirstDate);
                                DateDay nextLastDateL = new DateDay(nextLastDate);

                                // Every existing entry from the first to the last clicked date is
                                // first reset to "htq" with position 0. The two part loops below
                                // rewrite only their own days, so days in the gap remain cleared.
                                while (beginDay1.timeMills <= endDay1.timeMills) {
                                    DateState dataFlow = MemData.periodDateStatusMap.get(beginDay1
                                            .stringDate);
                                    if (dataFlow != null) {
                                        MemData.periodDateStatusMap.put(beginDay1.stringDate, new
                                                DateState("htq", false, dataFlow
                                                .isClick(), 0));
                                    }
                                    beginDay1 = beginDay1.plusDay(1);
                                }

                                SelectedDays days1 = new SelectedDays();
                                days1.setFirst(beginDay2);
                                days1.setLast(nextFirstDateL);
                                // The old group is removed by its original start key. The first
                                // part is keyed by the first clicked date and the second part by
                                // its own start date.
                                sdl.remove(firstDate.stringDate);
                                sdl.put(stringList.get(0), days1);

                                SelectedDays days2 = new SelectedDays();
                                days2.setFirst(nextLastDateL);
                                days2.setLast(endDay2);
                                sdl.put(nextLastDate, days2);

                                // Each part numbers its positions from 1 independently; entries
                                // that are missing are skipped, not created.
                                int firstPartCdDay = 0;
                                while (beginDay2.timeMills <= nextFirstDateL.timeMills) {
                                    DateState dataFlow = MemData.periodDateStatusMap.get(beginDay2
                                            .stringDate);
                                    ++firstPartCdDay;
                                    if (dataFlow != null) {
                                        MemData.periodDateStatusMap.put(beginDay2.stringDate, new
                                                DateState("yjq", false, dataFlow
                                                .isClick(), firstPartCdDay));
                                    }
                                    beginDay2 = beginDay2.plusDay(1);
                                }

                                int secondPartCdDay = 0;
                                while (nextLastDateL.timeMills <= endDay1.timeMills) {
                                    DateState dataFlow = MemData.periodDateStatusMap.get
                                            (nextLastDateL.stringDate);
                                    ++secondPartCdDay;
                                    if (dataFlow != null) {
                                        MemData.periodDateStatusMap.put(nextLastDateL.stringDate,
                                                new DateState("yjq", false, dataFlow
                                                        .isClick(), secondPartCdDay));
                                    }
                                    nextLastDateL = nextLastDateL.plusDay(1);
                                }
                            } else {
                                // No gap above 5 days: the group shrinks to span from the first to
                                // the last clicked date, is re-keyed under its new start, and
                                // positions are renumbered while state strings and flags are kept.
                                SelectedDays days = new SelectedDays();
                                days.setFirst(beginDay1);
                                days.setLast(endDay1);
                                sdl.remove(firstDate.stringDate);
                                sdl.put(stringList.get(0), days);

                                int cdDay = 0;
                                while (beginDay1.timeMills <= endDay1.timeMills) {
                                    DateState dataFlow = MemData.periodDateStatusMap.get(beginDay1
                                            .stringDate);
                                    ++cdDay;
                                    if (dataFlow != null) {
                                        MemData.periodDateStatusMap.put(beginDay1.stringDate, new
                                                DateState(dataFlow.getState(), false, dataFlow
                                                .isClick(), cdDay));
                                    }
                                    beginDay1 = beginDay1.plusDay(1);
                                }
                            }

                            //从开始日期到新的开始逐个置0
                            if (beginDay3.timeMills < firstDate.timeMills) {
                                while (beginDay3.timeMills < firstDate.timeMills) {
                                    DateState dataFlow = MemData.periodDateStatusMap.get(beginDay3
                                            .stringDate);
                                    if (dataFlow != null) {
                                        MemData.periodDateStatusMap.put(beginDay3.stringDate, new
                                                DateState(dataFlow.getState(), false, false, 0));
                                    }
                                    beginDay3 = beginDay3.plusDay(1);
                                }
                            } else {
                                while (firstDate.timeMills < beginDay3.timeMills) {
                                    DateState dataFlow = MemData.periodDateStatusMap.get(firstDate
                                            .stringDate);
                                    if (dataFlow != null) {
                                        MemData.periodDateStatusMap.put(firstDate.stringDate, new
                                                DateState(dataFlow.getState(), false, false, 0));
                                    }
                                    firstDate = firstDate.plusDay(1);
                                }
                            }
                            //从新的结束日期到原来的结束日期逐个置0
                            while (endDay2.timeMills <= firstEndDate.timeMills) {
                                endDay2 = endDay2.plusDay(1);
                                DateState dataFlow = MemData.periodDateStatusMap.get(endDay2
                                        .stringDate);
                                if (dataFlow != null) {
                                    MemData.periodDateStatusMap.put(endDay2.stringDate, new
                                            DateState(dataFlow.getState(), false, false, 0));
                                }
                            }
                        }
                        // The group holding the tap has been handled, so the scan stops here.
                        return sdl;
                    } else if (daysList.size() > 1 && i < daysList.size() - 1) {
                        //点击的日期不在当前组内，与下一组SelectedDays比较
                        DateDay nextStartDate = daysList.get(i + 1).getFirst();
                        DateDay nextEndDate = daysList.get(i + 1).getLast();
                        DateDay nextStartDateMinus5 = daysList.get(i + 1).getFirst().plusDay(-5);
                        // Latest tap date that still allows a full new group before group i+1.
                        // With periodLen 5 and the next group starting on the 30th, this is the
                        // 20th.
                        DateDay nextStartDateMinusCycle = daysList.get(i + 1).getFirst().plusDay(-
                                (MemData.periodLen + 5));
                        //点击的日期在当前组和下一组之间
                        if (day.after(firstEndDate) && day.before(nextStartDate)) {
                            // With no status map, a tap in this gap returns sdl unchanged. Each
                            // case below checks the distance to both neighbours.
                            if (MemData.periodDateStatusMap != null) {
                                //距当前组和下一组都不超过5天，两组合并为一组
                                if ((day.before(endDatePlus5) || day.equals(endDatePlus5))
                                        && (day.after(nextStartDateMinus5) || day.equals(nextStartDateMinus5))) {
                                    // The tap is within 5 days of both groups, so both are
                                    // replaced by one group from group i's start to group i+1's
                                    // end. For groups on the 1st to 5th and 12th to 16th, a tap on
                                    // the 9th (on or before the 10th, on or after the 7th) gives
                                    // the 1st to 16th. This case has no return of its own; it ends
                                    // at the return after the null check.
                                    sdl.remove(firstStartDate1.stringDate);
                                    sdl.remove(nextStartDate.stringDate);
                                    SelectedDays days = new SelectedDays();
                                    days.setFirst(firstStartDate1);
                                    days.setLast(nextEndDate);
                                    sdl.put(firstStartDate1.stringDate, days);
                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState
                                            ("yjq", false, true));
                                    int cdDay = 0;
                                    while (firstStartDate1.timeMills <= nextEndDate.timeMills) {
                                        ++cdDay;
                                        DateState dataFlow = MemData.periodDateStatusMap.get
                                                (firstStartDate1.stringDate);
                                        if (dataFlow != null) {
                                            if (firstStartDate1.timeMills == day.timeMills) {
                                                MemData.periodDateStatusMap.put(firstStartDate1.stringDate,
                                                        new DateState("yjq", false, true, cdDay));
                                            } else {
                                                MemData.periodDateStatusMap.put(firstStartDate1.stringDate,
                                                        new DateState("yjq", false, dataFlow
                                                                .isClick(), cdDay));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(firstStartDate1.stringDate,
                                                    new DateState("yjq", false, false, cdDay));
                                        }
                                        firstStartDate1 = firstStartDate1.plusDay(1);
                                    }
                                }
                                //距当前组不超过5天，将当前组延长到点击的日期
                                else if ((day.before(endDatePlus5) || day.equals(endDatePlus5))
                                        && day.before(nextStartDateMinus5)) {
                                    // Only group i is near, so group i is extended to the tap.
                                    // With groups on the 1st to 5th and 20th to 24th, a tap on the
                                    // 8th (on or before the 10th, before the 15th) makes the first
                                    // group the 1st to 8th.
                                    SelectedDays days = new SelectedDays();
                                    days.setFirst(firstStartDate1);
                                    days.setLast(day);
                                    sdl.remove(firstStartDate1.stringDate);
                                    sdl.put(firstStartDate1.stringDate, days);
                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState
                                            ("yjq", false, true));
                                    int cdDay = 0;
                                    while (firstStartDate1.timeMills <= day.timeMills) {
                                        ++cdDay;
                                        DateState dataFlow = MemData.periodDateStatusMap.get
                                                (firstStartDate1.stringDate);
                                        if (dataFlow != null) {
                                            if (day.timeMills == firstStartDate1.timeMills) {
                                                MemData.periodDateStatusMap.put(firstStartDate1.stringDate,
                                                        new DateState("yjq", false, true, cdDay));
                                            } else {
                                                MemData.periodDateStatusMap.put(firstStartDate1.stringDate,
                                                        new DateState("yjq", false, dataFlow
                                                                .isClick(), cdDay));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(firstStartDate1.stringDate,
                                                    new DateState("yjq", false, false, cdDay));
                                        }
                                        firstStartDate1 = firstStartDate1.plusDay(1);
                                    }
                                    return sdl;
                                }
                                //距下一组不超过5天，并入下一组
                                else if (day.after(endDatePlus5)
                                        && (day.after(nextStartDateMinus5) || day.equals(nextStartDateMinus5))) {
                                    // Only group i+1 is near, so the tap becomes that group's new
                                    // start and the group is re-keyed. With the same groups, a tap
                                    // on the 17th makes the second group the 17th to 24th.
                                    SelectedDays days = new SelectedDays();
                                    days.setFirst(day);
                                    days.setLast(nextEndDate);
                                    sdl.remove(nextStartDate.stringDate);
                                    sdl.put(day.stringDate, days);
                                    MemData.periodDateStatusMap.put(day.stringDate, new DateState
                                            ("yjq", false, true));
                                    int cdDay = 0;
                                    DateDay value = day;
                                    while (value.timeMills <= nextEndDate.timeMills) {
                                        ++cdDay;
                                        DateState dataFlow = MemData.periodDateStatusMap.get(value.stringDate);
                                        if (dataFlow != null) {
                                            MemData.periodDateStatusMap.put(value.stringDate,
                                                    new DateState("yjq", false, dataFlow.isClick(), cdDay));
                                        } else {
                                            MemData.periodDateStatusMap.put(value.stringDate,
                                                    new DateState("yjq", false, false, cdDay));
                                        }
                                        value = value.plusDay(1);
                                    }
                                    return sdl;
                                }
                                //距下一组足够远，形成一组新的SelectedDays
                                else if (day.after(endDatePlus5)
                                        && (day.before(nextStartDateMinusCycle) || day.equals(nextStartDateMinusCycle))) {
                                    // The tap is far enough from both groups to fit a full new
                                    // group. With periodLen 5, a first group ending on the 5th and
                                    // the next group starting on the 30th, a tap on the 12th
                                    // creates the 12th to 16th. The new key is appended unsorted
                                    // and is re-sorted on the next call.
                                    DateDay endDay = day.plusDay(MemData.periodLen - 1);
                                    SelectedDays days = new SelectedDays();
                                    days.setFirst(day);
                                    days.setLast(endDay);
                                    sdl.put(day.stringDate, days);
                                    int cdDay = 0;
                                    DateDay value = day;
                                    while (value.timeMills <= endDay.timeMills) {
                                        ++cdDay;
                                        MemData.periodDateStatusMap.put(value.stringDate,
                                                new DateState("yjq", false, true, cdDay));
                                        value = value.plusDay(1);
                                    }
                                    return sdl;
                                } else {
                                    //只形成一天的SelectedDays
                                    SelectedDays days = new SelectedDays();
                                    // Any remaining tap in the gap, for instance between the two
                                    // thresholds before group i+1, becomes a clicked one-day
                                    // group.
                                    days.setFirst(day);
                                    days.setLast(day);
                                    sdl.put(day.stringDate, days);
                                    MemData.periodDateStatusMap.put(day.stringDate,
                                            new DateState("yjq", false, true, 1));
                                    return sdl;
                                }
                            }
                            return sdl;
                        }
                    }
                }
            }
        }
        // Reached by the first-group path, the left and right cases that do not return early, and
        // scans where no group matched the tap.
        return sdl;
    }

    /**
     * 按key的日期对Map排序。
     */
    private Map<String, SelectedDays> sortMap(Map<String, SelectedDays> map) {
        // Copies the entries into a list, sorts them with DateUtil.getDayInterval on the
        // date-string keys, and rebuilds a LinkedHashMap so iteration follows the sorted order.
        // The input map is left unchanged, an empty map gives an empty result, and every key must
        // be a date string DateUtil can parse.
        List<Entry<String, SelectedDays>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Entry<String, SelectedDays>>() {
            @Override
            public int compare(Entry<String, SelectedDays> m1, Entry<String, SelectedDays> m2) {
                return DateUtil.getDayInterval(m2.getKey(), m1.getKey());
            }
        });
        Map<String, SelectedDays> newMap = new LinkedHashMap<String, SelectedDays>();
        for (Entry<String, SelectedDays> entry : entries) {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap;
    }

    /**
     * 按key的日期对Map排序。
     */
    private Map<String, Boolean> sortMapString(Map<String, Boolean> map) {
        // Same ordering as sortMap, applied to the clicked-date set. getSelectedDayList relies on
        // this ascending order to find the first and last clicked dates and the split gap.
        List<Map.Entry<String, Boolean>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Entry<String, Boolean>>() {
            @Override
            public int compare(Entry<String, Boolean> m1, Entry<String, Boolean> m2) {
                return DateUtil.getDayInterval(m2.getKey(), m1.getKey());
            }
        });
        Map<String, Boolean> newMap = new LinkedHashMap<String, Boolean>();
        for (Entry<String, Boolean> entry : entries) {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap;
    }
}
