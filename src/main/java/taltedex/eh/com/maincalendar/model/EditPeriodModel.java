/*
 * Period editing for a calendar: ranges of period days are kept as SelectedDays keyed by
 * start-date string, beside a sorted snapshot taken at load and per-day states in the shared
 * MemData.periodDateStatusMap. initPeriodData reloads ranges and states from the local database
 * and reports through presenter.initFinish. Each tapped day passes through clickDay,
 * querySelectDay and getSelectedDayList, which add, extend, split, merge or drop ranges and
 * rewrite the day states. checkPeriodData checks recent cycle lengths and may ask for
 * confirmation. onSave then sends changed cycles to NewAlgUtils.addCycle, or clears confirmed
 * periods when no range is left. setPresenter must come before loading or saving.
 */
package taltedex.eh.com.maincalendar.model;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShow;
import com.taltedex.taltedex.common.biz.utils.CommonToastUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.IndiaActivityUtils;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.FamAlgorithmFinishedMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.http.newClient.FamServerApi;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.datalibrary.newalg.NewAlgUtils;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.maincalendar.contract.EditPeriodContract;
import taltedex.eh.com.maincalendar.widget.EHCalendarUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class EditPeriodModel {
    /**
     * Millisecond value of MemData.VALID_TIME_STR, parsed once when the class loads;
     * checkLutealphaseTooShort and checkAvgCycleLength skip confirmed cycles, and AI peak dates,
     * whose parsed time falls below it.
     */
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Working ranges, keyed by each range's start stringDate. It is a HashMap, so code that needs
     * date order goes through sortMap. clickDay replaces it with the map that querySelectDay
     * returns, and initPeriodData and refreshData rebuild it.
     */
    private Map<String, SelectedDays> mSelectedDays = new HashMap<>();
    /**
     * Start-ordered copy of the ranges as last loaded by initPeriodData or refreshData;
     * getChangeCycle and initChangeMap compare the working ranges against it to find edits.
     */
    private Map<String, SelectedDays> mInitSelectedDays = new HashMap<>();
    /**
     * Holds the same SelectedDays objects as the working map, not copies of them.
     */
    private List<SelectedDays> mLastSelectedDays = new ArrayList<>();
    /**
     * Set by getDaysList to "start-end" of the confirmed dates of the last type 1 cycle it reads,
     * in Cyc_number order.
     */
    public String firstRecord;
    /**
     * Set by checkPeriodData to "first-last" of the newest selected range.
     */
    public String lastRecord;
    /**
     * Becomes true when the cycle length dialog in checkPeriodData opens or when
     * checkLutealphaseTooShort reports a short phase. Nothing in this class resets it, so from
     * then on checkLutealphaseTooShort returns false for the life of this object.
     */
    private boolean isShowTooShortTip = false;
    private EditPeriodContract.Presenter presenter;
    /**
     * Ranges that differ between the working map and the load snapshot, filled by initChangeMap;
     * in its two empty cases it is one of those maps itself rather than a new one.
     */
    private Map<String, SelectedDays> changeMap;
    /**
     * Profile from the last successful fetch in initPeriodData or update in updateUserProfile; the
     * average cycle dialog writes the new cycle length into it, and skips the server update while
     * it is null.
     */
    private UserProfile mUserProfile;


    /**
     * Needed before initPeriodData, onSave or handleData run, since those call the presenter
     * without a null check.
     */
    public void setPresenter(EditPeriodContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Map last built by initChangeMap; null until initChangeMapFirst or a save has run.
     */
    public Map<String, SelectedDays> getChangeMap() {
        return changeMap;
    }

    /**
     * Once refreshData has run, the working map and the snapshot hold the same ranges, so the
     * result is empty unless the snapshot itself is empty, in which case changeMap becomes the
     * sorted copy of the working map.
     */
    public void initChangeMapFirst(){
        //初始化第一次map值 供之后比较
        initChangeMap(sortMap(mSelectedDays));
    }


    /**
     * Passes no extra parameter map, so the save never takes the task completion path that needs a
     * "taskParam" entry.
     */
    public void checkPeriodData(Context context, boolean isDone, OnDestroyTrack onDestroyTrack) {
        checkPeriodData(context, isDone, onDestroyTrack, null);
    }

    /**
     * 保存前检查周期长度，必要时弹窗提示，之后保存经期
     */
    public void checkPeriodData(Context context, boolean isDone, OnDestroyTrack onDestroyTrack, Map<String, String> map) {
        // NewAlgUtils.logFun is replaced on every call. The Object overload casts its argument and
        // forwards to the String overload, which appends the text to DialogShow's timing record; a
        // non-String argument would throw ClassCastException.
        NewAlgUtils.logFun = new Function1() {
            @Override
            public Object invoke(Object log) {
                return invoke((String) log);
            }

            public String invoke(String log) {
                DialogShow.INSTANCE.addRecordTime(log);
                return "";
            }
        };
        // Starts a new timing record; "onSave", "addCycle" and "obtainDays" checkpoints are
        // appended to it as the save proceeds.
        DialogShow.INSTANCE.initTime();
        Map<String, SelectedDays> daysHashMap = getSelectedDaysList();
        mLastSelectedDays.clear();

        // With no ranges, onSave gets a null list, but it re-reads the same empty map and takes
        // its delete branch, so the list is never used. mLastSelectedDays stays empty, so
        // checkLutealphaseTooShort then returns false.
        if (daysHashMap == null || daysHashMap.size() <= 0) {
            onSave(null, isDone, context, onDestroyTrack, map);
            DialogShow.INSTANCE.addRecordTime("onSave");
            return;
        }
        // sortMap gives ascending start dates, so the loop's last item is the newest range; the
        // list, the sorted map and mLastSelectedDays share the same objects.
        Map<String, SelectedDays> daysHashMap1 = sortMap(daysHashMap);
        List<SelectedDays> selectedDaysList = new ArrayList<>();
        for (SelectedDays selectedDays : daysHashMap1.values()) {
            AppLog.i("选中的日期 " + selectedDays);
            selectedDaysList.add(selectedDays);
            StringBuilder sb = new StringBuilder();
            sb.append(selectedDays.getFirst().getStringDate()).append("-").append(selectedDays.getLast().getStringDate());
            // Overwritten on each pass, so it ends as the newest range.
            lastRecord = sb.toString();
            // This list is cleared at the start of each call, so it holds only this call's periods.
            // checkLutealphaseTooShort reads its last two entries.
            mLastSelectedDays.add(selectedDays);
        }
        try {

            // 至少两条经期时，检查最近一个周期的长度
            if (selectedDaysList.size() >= 2) {
                // selectedDays is the newest range and selectedDays1 the one before it.
                SelectedDays selectedDays = selectedDaysList.get(selectedDaysList.size() - 1);
                SelectedDays selectedDays1 = selectedDaysList.get(selectedDaysList.size() - 2);
                long lastSelectedDate;
                long lastSelectedDate1;
                if (selectedDays != null && selectedDays.getFirst() != null && selectedDays1 != null && selectedDays1.getFirst() != null) {
                    // Bounds in seconds, the unit PregnancyInfo times are compared in here: the
                    // previous range's first day and the newest range's last day, each passed
                    // through DateUtil.getStartDate first.
                    lastSelectedDate = DateUtil.stringDateToLong(DateUtil.getStartDate(selectedDays1.getFirst().getStringDate())) / 1000L;
                    lastSelectedDate1 = DateUtil.stringDateToLong(DateUtil.getStartDate(selectedDays.getLast().getStringDate())) / 1000L;

                    // Counts this user's undeleted pregnancy records that lie wholly inside those
                    // bounds; any such record means a pregnancy sits between the two ranges, and
                    // the length check below is skipped.
                    long pregnancyInfoListSize = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                            .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                            .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                            .where(PregnancyInfoDao.Properties.Last_menstrual_period_datetime.ge(lastSelectedDate))
                            .where(PregnancyInfoDao.Properties.State_datetime.le(lastSelectedDate1))
                            .count();
                    AppLog.i("pregnancyInfoListSize " + pregnancyInfoListSize);

                    if (pregnancyInfoListSize <= 0) {
                        // Reused in milliseconds: the start of the newest range and the start of
                        // the previous range.
                        lastSelectedDate = DateUtil.stringDateToLong(selectedDays.getFirst().getStringDate());
                        AppLog.i("lastSelectedDate " + lastSelectedDate);

                        lastSelectedDate1 = DateUtil.stringDateToLong(selectedDays1.getFirst().getStringDate());
                        AppLog.i("lastSelectedDate1 " + lastSelectedDate1);

                        // Whole days between the two starts, truncated; e.g. starts 28 days apart
                        // give 28 × 86400000 ms, hence 28.
                        int lastCycleLength = (int) (Math.abs(lastSelectedDate - lastSelectedDate1) / 86400000L);
                        AppLog.i("lastCycleLength " + lastCycleLength);
                        AppLog.i("MemData.cycleLen " + MemData.cycleLen);
                        // Out of range means below 18, above 60, or more than 7 days from
                        // MemData.cycleLen. Example with cycleLen 28: a 36-day cycle differs by 8
                        // and opens the dialog, while a 35-day one differs by 7 and passes. Once
                        // the dialog opens the method returns, so saving waits on the user's
                        // choice.
                        if (lastCycleLength < 18 || lastCycleLength > 60
                                || Math.abs(lastCycleLength - MemData.cycleLen) > 7) {
                            isShowTooShortTip = true;
                            // The wording is "longer" only when above cycleLen; an equal length
                            // reaches here only when below 18 or above 60, and gets "shorter".
                            showLogPeriodTooLongOrShortDialog(selectedDaysList, lastCycleLength,
                                    Math.abs(lastCycleLength - MemData.cycleLen),
                                    lastCycleLength > MemData.cycleLen ? context.getString(R.string.common_longer)
                                            : context.getString(R.string.common_shorter),
                                    context, isDone, onDestroyTrack, map);
                            return;
                        }
                    }
                }
            }

            // Reached when the newest cycle passed, was skipped for a pregnancy, or there were
            // fewer than two ranges; checkAvgCycleLength returns null below four ranges.
            CycleAvgInfo info = checkAvgCycleLength(context, selectedDaysList);
            if (info != null && !TextUtils.isEmpty(info.getMessage())) {
                // The dialog cannot be cancelled and both buttons save; "yes" also stores the
                // average as the profile cycle length and sends it to the server, whose reply is
                // not awaited before onSave runs.
                new NewCommonMessageDialog.Builder(context)
                        .setCancelable(false)
                        .setContent(info.getMessage())
                        .setBtnHorizontal(false)
                        .setShowBottomNoFrame(true)
                        .setLeftBtnType(1)
                        .setLeftText(R.string.common_yes, dialog -> {
                            if (mUserProfile != null) {
                                mUserProfile.setCycleLength(info.getCycleLengthAverage());
                                //服务端更新
                                updateUserProfile(mUserProfile, context);
                            }
                            onSave(selectedDaysList, isDone, context, onDestroyTrack, map);
                            TrackerUtils.trackEvent("Calendar/CyclePop/Click");
                        })
                        .setRightText(R.string.common_not_now, dialog -> {
                            onSave(selectedDaysList, isDone, context, onDestroyTrack, map);
                        })
                        .show();
                TrackerUtils.trackEvent("Calendar/CyclePop/PV");
                return;
            }
        } catch (Exception e) {
            // Any exception from the checks or queries is logged and the flow falls through to the
            // plain save below, as if no dialog were needed.
            AppLog.i("计算两周期的弹窗异常： " + e.getMessage());
            e.printStackTrace();
        }
        // Reached with no dialog: either every check passed or an exception was caught.
        onSave(selectedDaysList, isDone, context, onDestroyTrack, map);
        DialogShow.INSTANCE.addRecordTime("onSave");
    }

    /**
     * Carries out the save. With ranges present, the Observable from addCycle is subscribed on the
     * io scheduler and its result handled on the main thread; with none, confirmed periods are
     * cleared locally and on the server. showLoadDialog comes first, and each path calls
     * presenter.saveComplete once its outcome is known.
     */
    private void onSave(List<SelectedDays> selectedDaysList, boolean isDone, Context context,
                        OnDestroyTrack onDestroyTrack, Map<String, String> map) {
        // Resets the stored home pregnancy tracking state to 0 on every save, whichever branch
        // follows.
        PersonalInfoSp.getInstance().setHomeTrackPregnancyState(0);
        if (isDone) {
            TrackerUtils.trackEvent("Period/Edit/Save", TrackCommonUtils.INSTANCE.getIndianActivityParams(map));
        }
        presenter.showLoadDialog();
        // Re-reads the working map instead of trusting selectedDaysList; the branch choice rests
        // on this map alone.
        final Map<String, SelectedDays> daysHashMap = getSelectedDaysList();
        if (onDestroyTrack != null) {
            // The first report is always false; the forecast check below may add a second report
            // with true.
            onDestroyTrack.onTrack(false);
        }
        if (daysHashMap != null && daysHashMap.size() > 0) {
            AppLog.i("添加经期");
            final long startTime = System.currentTimeMillis();
            if (isDone) {
                // Forecast cycles: undeleted, with a forecast start after the VALID_TIME_STR
                // bound, under the same number and record basis exclusions as the other cycle
                // queries here.
                List<AlgCycle> algCycleListForecast = DBManager.getDaoInstance().getAlgCycleDao()
                        .queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                        .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                        .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                        .where(AlgCycleDao.Properties.Deleted.eq(0))
                        .where(AlgCycleDao.Properties.Cyc_menstruation_start_forecast.gt(MemData.VALID_TIME_STR))
                        .list();
                if (algCycleListForecast != null) {
                    for (AlgCycle algCycleConfirm : algCycleListForecast) {
                        boolean flag = false;
                        for (SelectedDays days : daysHashMap.values()) {
                            // Compares each forecast start string with each range's first day; the
                            // first match fires onTrack(true) once and ends the search.
                            if (algCycleConfirm.getCyc_menstruation_start_forecast().equals(days.getFirst().stringDate)) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            if (onDestroyTrack != null) {
                                onDestroyTrack.onTrack(true);
                            }
                            break;
                        }
                    }
                }
                JumpGrade jumpGrade = new JumpGrade(context);
                // Hands the newest range's first day to JumpGrade; the list is non-empty here
                // because this branch needs a non-empty map and checkPeriodData built the list
                // from it.
                jumpGrade.setFrameSwitch(4, selectedDaysList.get(selectedDaysList.size() - 1).getFirst().stringDate);


                TrackerUtils.setLastLogDataMethod("Period");
            }
            // getChangeCycle is evaluated here on the calling thread, before subscription, and
            // also recomputes changeMap; only the Observable returned by addCycle is subscribed on
            // io.
            NewAlgUtils.addCycle(selectedDaysList, getChangeCycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            DialogShow.INSTANCE.addRecordTime("addCycle");
                            if (result) {
                                // On success with a "taskParam" entry, handleData waits until
                                // IndiaActivityUtils.finishTask calls back; otherwise, including
                                // on a false result, it runs at once.
                                if (map != null && map.containsKey("taskParam")) {
                                    IndiaActivityUtils.getInstance().finishTask(map.get("taskParam"), () -> {
                                        handleData(context, result, startTime);
                                    });

                                    return;
                                }
                            }
                            handleData(context, result, startTime);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            DialogShow.INSTANCE.addRecordTime("addCycle");
                            AppLog.i("算法转换失败 accept = " + throwable.toString());
                            // Failure path: memory, ranges and UI are still reloaded, the
                            // algorithm result uploaded and the same refresh events posted as on
                            // success; saveComplete gets false and tracking records isSuccess "2"
                            // with the elapsed time.
                            MemData.refresh();
                            EventUtil.sendRefreshUIEvent();
                            initPeriodData();

                            AlgDataManager.uploadAlgResult();

                            CommonToastUtils.showFamSavaErrorToast(context);

                            //发送算法转换结束通知
                            EventBus.getDefault().post(new FamAlgorithmFinishedMsg());
                            //发送日志数据刷新通知
                            EventBus.getDefault().post(new RefreshDailyLogDataMsg("PERIOD"));
                            presenter.saveComplete(false);
                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            AppLog.d("录入经期失败耗时：" + duration + " 毫秒");
                            // This local map shadows the method's map parameter inside the
                            // callback.
                            Map<String, Object> map = TrackCommonUtils.INSTANCE.getCommonDataMap();
                            map.put("Duration", duration);
                            map.put("isSuccess", "2");
                            TrackerUtils.trackEvent("BootStrap/LogPeriod/Time", map);
                            DialogShow.INSTANCE.addRecordTime("accept");
                        }
                    });
        } else {
            AppLog.i("删除唯一一条经期");
            // Empty branch: cached date states are cleared before deleteOnlyConformPeriod rewrites
            // the stored data and queues a reload through initPeriodData.
            if (MemData.dateStatusMap != null) {
                MemData.dateStatusMap.clear();
            }
            deleteOnlyConformPeriod();
            //发送算法转换结束通知
            EventBus.getDefault().post(new FamAlgorithmFinishedMsg());
            EventBus.getDefault().post(new CDrefreshAllDayMsg());
            //发送日志数据刷新通知
            EventBus.getDefault().post(new RefreshDailyLogDataMsg("PERIOD"));


            // Success is reported before the server cleanup starts, so the result of cleanPcl does
            // not change it; only a successful cleanup clears the AI peak cache. The history cycle
            // table is then emptied with deleteAll, which has no user filter.
            presenter.saveComplete(true);
            //删除PCL
            FamServerApi.cleanPcl(new HttpObserver<RespEmpty>() {
                @Override
                public void onSuccess(RespEmpty data) {
                    AppLog.i("清除pcl数据成功");
                    AiPeakAlgorithm.getInstance().clearCache();
                }

                @Override
                public void onServerError(String exception, ApiErrorResponse errorResponse) {
                    AppLog.i("清除pcl数据失败");
                }
            });
            //清除历史数据
            DBManager.getDaoInstance().getHistoryAlgCycleDao().deleteAll();
        }

        // Runs on both branches right after the save starts, without waiting for addCycle;
        // CycleReportUtils.updatePeriod follows.
        EventUtil.sendLHRefreshUIEvent(false);
        //经期数据更新检查
        CycleReportUtils.INSTANCE.updatePeriod();
    }

    /**
     * Finishes a save once addCycle has reported. The obtainDays callback reloads memory and
     * ranges, uploads the algorithm result, posts refresh events, signals the period change and
     * calls presenter.saveComplete with the result. The failure toast and the final timing
     * checkpoint sit outside that callback and do not wait for it.
     */
    private void handleData(Context context, boolean result, long startTime) {
        AlgorithmResolve.obtainDays(() -> {
            DialogShow.INSTANCE.addRecordTime("obtainDays");
            AppLog.i("算法转换成功 result = " + result);
            MemData.refresh();
            initPeriodData();

            AlgDataManager.uploadAlgResult();

            //发送算法转换结束通知
            EventBus.getDefault().post(new FamAlgorithmFinishedMsg());

            //发送日志数据刷新通知
            EventBus.getDefault().post(new RefreshDailyLogDataMsg("PERIOD"));

            FlutterUtils.INSTANCE.postPeriodChange();
            presenter.saveComplete(result);
            // The saved toast shows only for a true result; a false one gets the PCL failure toast
            // outside the callback instead.
            if (result) {
                MyToastUtils.showIconToast(context.getString(R.string.profile_privacy_saved_to_your_account));
            }
            PersonalInfoSp.getInstance().saveChartTestTipCloseDate("");

            long endTime = System.currentTimeMillis();


            long duration = endTime - startTime;


            AppLog.d("录入经期数据耗时：" + duration + " 毫秒");

            Map<String, Object> map = TrackCommonUtils.INSTANCE.getCommonDataMap();
            map.put("Duration", duration);
            // "1" marks success and "2" failure, matching the error path in onSave.
            map.put("isSuccess", result ? "1" : "2");
            TrackerUtils.trackEvent("BootStrap/LogPeriod/Time", map);
            DialogShow.INSTANCE.addRecordTime("obtainDays  end");
        });
        if (!result) {
            Toast.makeText(context, context.getResources().getString(R.string.core_data_pcl_fail),
                    Toast.LENGTH_SHORT).show();
        }
        DialogShow.INSTANCE.addRecordTime("accept");
    }

    /**
     * Clears every confirmed period locally. Each undeleted type 1 cycle of the user gets record
     * basis "-99" and sync type 0, and all are written in one transaction; every cycle query in
     * this class excludes "-99", so these cycles drop out of all of them.
     */
    private void deleteOnlyConformPeriod() {
        List<AlgCycle> algCyclesList = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .list();

        List<AlgCycle> list = new ArrayList<>();
        for (AlgCycle algCycle : algCyclesList) {
            algCycle.setCyc_ovulation_user_record_basis("-99");
            algCycle.setSyncType(0);
            list.add(algCycle);
        }

        DBManager.getDaoInstance().getAlgCycleDao().updateInTx(list);

        // Each AlgInfo with a confirm value outside 50 to 60 inclusive gets forecast value 99, and
        // all get sync type 0. The list replaces MemData.algInfoList; this method issues no
        // database write for it.
        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();
        List<AlgInfo> updatedAlgInfoList = new ArrayList<>();
        for (AlgInfo algInfo : algInfoList) {
            int confirmDate = algInfo.getInfo_period_achieve_confirm();
            if (confirmDate < 50 || confirmDate > 60) {
                algInfo.setInfo_period_achieve_forecast(99);
            }
            algInfo.setSyncType(0);
            updatedAlgInfoList.add(algInfo);
        }
        MemData.algInfoList = updatedAlgInfoList;

        // Every record of this user with a non-zero period_property gets setFlowSpotting(..., 0),
        // a fresh edit date and sync type 0, saved in one transaction before the AI peak records
        // are refreshed.
        List<Btrecord> tempList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.Period_property.notEq(0))
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId)).list();

        List<Btrecord> updatedBtrecordList = new ArrayList<>();
        for (Btrecord btData : tempList) {
            btData.setPeriod_property(AlgUtil.setFlowSpotting(btData.getPeriod_property(), 0));
            AppLog.d("record_date=" + btData.getRecord_date() + "---period_property=" + btData.getPeriod_property());
            btData.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btData.setSyncType(0);
            updatedBtrecordList.add(btData);
        }
        DBManager.getDaoInstance().getBtrecordDao().updateInTx(updatedBtrecordList);
        AiPeakAlgorithm.getInstance().updateOrInsertAllAIPeakBtRecord();

        // Both status maps are emptied after the memory refresh, so no stale period states remain
        // while initPeriodData's queued work rebuilds them.
        MemData.refresh();
        MemData.periodDateStatusMap.clear();
        MemData.forecastPeriodDateStatusMap.clear();

        initPeriodData();
        EventUtil.sendRefreshUIEvent();
        EventBus.getDefault().post(new OvulationListRefreshMsg());
        // Starts uploads of unsynced cycle rows and daily log data after all local changes are
        // written.
        new AlgCycle().uploadUnsyncData();
        new DataSynchronizationManager().uploadDailyLogData();
    }

    /**
     * Save callback from onSave: onTrack(false) on each save, and onTrack(true) as well when
     * isDone and a selected range starts on a forecast start date.
     */
    public interface OnDestroyTrack {
        void onTrack(boolean sync);
    }

    /**
     * Builds the warning for an out-of-range cycle. Below 18 and above 60 take precedence;
     * otherwise a difference of 1 uses the singular template and larger ones the plural. Example:
     * length 36, cycleLen 28 and "longer" give the cycle length text for 36 plus the plural text
     * with "8" and "longer". The edit button only records a tracking event; the correct button
     * calls onSave.
     */
    private void showLogPeriodTooLongOrShortDialog(List<SelectedDays> selectedDaysList,
                                                   int currentCycleLength, long differenceLength, String adjusted,
                                                   Context context, boolean isDone, OnDestroyTrack onDestroyTrack, Map<String, String> map) {
        String message = "";
        if (currentCycleLength < 18) {
            message = context.getString(R.string.calendar_shorter_than_18_days_tips);
        } else if (currentCycleLength > 60) {
            message = context.getString(R.string.calendar_longer_than_60_days_tips);
        } else if (currentCycleLength > 1 && differenceLength == 1) {
            message = context.getString(R.string.calendar_cycle_length_days_tip, String.valueOf(currentCycleLength)) + " " + context.getString(R.string.calendar_log_period_than_normal_day_tip, adjusted);
        } else if (currentCycleLength > 1 && differenceLength > 1) {
            message = context.getString(R.string.calendar_cycle_length_days_tip, String.valueOf(currentCycleLength)) + " " + context.getString(R.string.calendar_log_period_than_normal_days_tip, String.valueOf(differenceLength), adjusted);
        } else if (currentCycleLength == 1 && differenceLength > 1) {
            message = context.getString(R.string.calendar_cycle_length_day_tip) + " " + context.getString(R.string.calendar_log_period_than_normal_days_tip, String.valueOf(differenceLength), adjusted);
        }
        new NewCommonMessageDialog.Builder(context)
                .setCancelable(false)
                .setContent(message)
                .setLeftText(R.string.common_edit, dialog -> TrackerUtils.trackEvent("Period/Save/Popup/Edit"))
                .setRightText(R.string.common_correct, dialog -> {
                    onSave(selectedDaysList, isDone, context, onDestroyTrack, map);
                    TrackerUtils.trackEvent("Period/Save/Popup/Correct");
                }).show();
        TrackerUtils.trackEvent("Period/Save/Popup/PV");

    }

    /**
     * Returns a new LinkedHashMap in ascending date order of the keys, read as date strings; the
     * input map is untouched and values are the same objects. An empty map gives an empty result.
     */
    private Map<String, SelectedDays> sortMap(Map<String, SelectedDays> oldMap) {
        List<Map.Entry<String, SelectedDays>> entryList = new ArrayList<>(
                oldMap.entrySet());
        Collections.sort(entryList,
                new Comparator<Map.Entry<String, SelectedDays>>() {
                    public int compare(Map.Entry<String, SelectedDays> entry1,
                                       Map.Entry<String, SelectedDays> entry2) {
                        return DateUtil.getDayInterval(entry2.getKey(), entry1.getKey());
                    }
                });
        Map<String, SelectedDays> newMap = new LinkedHashMap<>();
        for (Map.Entry<String, SelectedDays> entry : entryList) {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap;
    }

    /**
     * Same ordering for the day-to-click maps that getSelectedDayList uses to find gaps between
     * clicked days.
     */
    private Map<String, Boolean> sortMapString(Map<String, Boolean> oldMap) {
        List<Map.Entry<String, Boolean>> entryList = new ArrayList<>(
                oldMap.entrySet());
        Collections.sort(entryList,
                new Comparator<Map.Entry<String, Boolean>>() {
                    public int compare(Map.Entry<String, Boolean> entry1,
                                       Map.Entry<String, Boolean> entry2) {
                        return DateUtil.getDayInterval(entry2.getKey(), entry1.getKey());
                    }
                });
        Map<String, Boolean> newMap = new LinkedHashMap<String, Boolean>();
        for (Map.Entry<String, Boolean> entry : entryList) {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap;
    }

    /**
     * Returns the live working map, not a copy; initPeriodData clears this same map object before
     * replacing the field, so a reference held by a caller can end up empty.
     */
    public Map<String, SelectedDays> getSelectedDaysList() {
        return mSelectedDays;
    }

    /**
     * 选中日期到其后最近一次孕期的天数，没有则返回 Integer.MAX_VALUE
     */
    public int getSelectDayToPregnancyDistance(DateDay dateDay) {
        // Pregnancy records come from PregnancyModel and are scanned from the end of the list.
        PregnancyModel pregnancyModel = new PregnancyModel();
        List<PregnancyInfo> pregnancyInfoList = pregnancyModel.getPregnancyInfo();
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {

            // Returns for the first record met, scanning backwards, whose last menstrual period
            // starts after the day, so the answer depends on the list's order.
            for (int i = pregnancyInfoList.size() - 1; i >= 0; i--) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                AppLog.i("dateDay = " + dateDay.getDate().getTime() + ", pregnancyInfo.getLast_menstrual_period_datetime() = " + pregnancyInfo.getLast_menstrual_period_datetime());
                //选择的日期在孕期开始之前
                if (dateDay.getDate().getTime() / 1000 < pregnancyInfo.getLast_menstrual_period_datetime()) {
                    // Whole days from the day to that start, in seconds divided by 86400, plus one
                    // so both ends count. Example: a start exactly 3 days later gives 259200 /
                    // 86400 = 3, plus 1 = 4.
                    return (int) Math.ceil((pregnancyInfo.getLast_menstrual_period_datetime() - dateDay.getDate().getTime() / 1000) / 86400L) + 1;
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * 根据点击的日期更新选中的经期，并同步 MemData.periodDateStatusMap 中的状态
     */
    public Map<String, SelectedDays> getSelectedDayList(Map<String, SelectedDays> daysMap, DateDay currentDateDay) {
        // Second cursor on the tapped day, walked forward in the between-ranges branch so
        // currentDateDay stays on the tapped day for keys and comparisons.
        DateDay currentDate = currentDateDay;
        int toPregnancyDistance = getSelectDayToPregnancyDistance(currentDateDay);
        AppLog.i("toPregnancyDistance = " + toPregnancyDistance + ", MemData.periodLen = " + MemData.periodLen);
        // Length of a new range: MemData.periodLen, shortened when a pregnancy starts sooner.
        // Integer.MAX_VALUE from no pregnancy, any value of at least periodLen, and negatives all
        // give periodLen; e.g. periodLen 5 and distance 4 give a four-day range ending on the
        // pregnancy's start day.
        toPregnancyDistance = toPregnancyDistance >= MemData.periodLen || toPregnancyDistance < 0 ? MemData.periodLen : toPregnancyDistance;
        // Days of gap within which a tap joins a nearby range instead of starting a new one: 5, or
        // 6 when AppSp.getUseFamVersion() returns "V2".
        int DURATION = 5;
        String useFamVersion = AppSp.getInstance().getUseFamVersion();
        if (!TextUtils.isEmpty(useFamVersion) && "V2".equals(useFamVersion)) {
            DURATION = 6;
        }
        // No ranges yet: the tapped day starts a range of toPregnancyDistance days, put straight
        // into the passed map, and each day is stored as "yjq", clicked, with its 1-based position
        // as flag.
        if (daysMap == null || daysMap.size() <= 0) {
            DateDay second = currentDateDay.plusDay(toPregnancyDistance - 1);
            SelectedDays selectedDays = new SelectedDays();
            selectedDays.setFirst(currentDateDay);
            selectedDays.setLast(second);
            daysMap.put(currentDateDay.stringDate, selectedDays);

            int flag = 0;
            while (currentDateDay.timeMills <= second.timeMills) {
                flag++;
                MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true, flag));
                currentDateDay = currentDateDay.plusDay(1);
            }
            return daysMap;
        }

        // From here the result is newMap, a sorted copy; the caller's map is left alone and
        // clickDay swaps in the returned one.
        Map<String, SelectedDays> newMap = sortMap(daysMap);
        List<SelectedDays> selectedDaysList = new ArrayList<>();
        for (SelectedDays selectedDays : newMap.values()) {
            selectedDaysList.add(selectedDays);
            Log.i("myModel", "days = " + selectedDays.toString());
        }
        DateDay firstDateDay = selectedDaysList.get(0).getFirst();
        // Window bounds: ovulationBeforeDay lies DURATION days before the first range,
        // pregnancyBeforeDay lies toPregnancyDistance + DURATION days before it, and
        // ovulationLastDay lies DURATION days after the last range.
        DateDay ovulationBeforeDay = selectedDaysList.get(0).getFirst().plusDay(-DURATION);
        DateDay pregnancyBeforeDay = selectedDaysList.get(0).getFirst().plusDay(-(toPregnancyDistance + DURATION));
        DateDay lastDateDay = selectedDaysList.get(selectedDaysList.size() - 1).getLast();
        DateDay ovulationLastDay = selectedDaysList.get(selectedDaysList.size() - 1).getLast().plusDay(DURATION);
        // Stays true unless a scan below meets a "yq" day; a false value keeps the tap from
        // joining a range.
        boolean isNotIndicateData = true;

        SelectedDays selectedDays = new SelectedDays();
        // Tap before every range.
        if (currentDateDay.before(firstDateDay)) {
            if (MemData.periodDateStatusMap == null) {
                return newMap;
            }
            DateDay copyOne = currentDateDay;
            // Scans from the tapped day through the first range's start for "yq" days.
            while (copyOne.timeMills <= firstDateDay.timeMills) {
                DateState dateState = MemData.periodDateStatusMap.get(copyOne.stringDate);
                if (dateState != null && "yq".equals(dateState.getState())) {
                    isNotIndicateData = false;
                }
                copyOne = copyOne.plusDay(1);
            }
            // A "yq" day lies between, so the tap starts its own full-length range.
            if (!isNotIndicateData) {
                DateDay second = currentDateDay.plusDay(toPregnancyDistance - 1);
                selectedDays.setFirst(currentDateDay);
                selectedDays.setLast(second);
                newMap.put(currentDateDay.stringDate, selectedDays);
                int flag = 0;
                while (currentDateDay.timeMills <= second.timeMills) {
                    flag++;
                    MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true, flag));
                    currentDateDay = currentDateDay.plusDay(1);
                }
            } else {
                // Far enough before the first range for a full range plus the join gap to fit
                // ahead of it; the tap starts its own range.
                if (currentDateDay.before(pregnancyBeforeDay)) {
                    DateDay second = currentDateDay.plusDay(toPregnancyDistance - 1);
                    selectedDays.setFirst(currentDateDay);
                    selectedDays.setLast(second);
                    newMap.put(currentDateDay.stringDate, selectedDays);
                    int flag = 0;
                    while (currentDateDay.timeMills <= second.timeMills) {
                        flag++;
                        MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true, flag));
                        currentDateDay = currentDateDay.plusDay(1);
                    }
                } else if (currentDateDay.after(ovulationBeforeDay) || currentDateDay.equals(ovulationBeforeDay)) {
                    DateDay second = selectedDaysList.get(0).getLast();
                    selectedDays.setFirst(currentDateDay);
                    selectedDays.setLast(second);
                    newMap.remove(firstDateDay.stringDate);
                    newMap.put(currentDateDay.stringDate, selectedDays);

                    // Pre-marking the tapped day clicked lets the loop below keep it clicked while
                    // renumbering it as 1.
                    MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true));

                    int flag = 0;
                    while (currentDateDay.timeMills <= second.timeMills) {
                        DateState dateState = MemData.periodDateStatusMap.get(currentDateDay.stringDate);
                        flag++;
                        if (dateState != null) {
                            MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, dateState.isClick(), flag));
                        } else {
                            MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, false, flag));
                        }
                        currentDateDay = currentDateDay.plusDay(1);
                    }
                } else {
                    selectedDays.setFirst(currentDateDay);
                    selectedDays.setLast(currentDateDay);
                    newMap.put(currentDateDay.stringDate, selectedDays);

                    MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true, 1));
                }
            }
        } else if (currentDateDay.after(lastDateDay)) {
            // More than DURATION days after the last range: a new full-length range.
            if (currentDateDay.after(ovulationLastDay)) {
                DateDay second = currentDateDay.plusDay(toPregnancyDistance - 1);
                selectedDays.setFirst(currentDateDay);
                selectedDays.setLast(second);
                newMap.put(currentDateDay.stringDate, selectedDays);

                int flag = 0;
                while (currentDateDay.timeMills <= second.timeMills) {
                    flag++;
                    MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true, flag));
                    currentDateDay = currentDateDay.plusDay(1);
                }
            } else {
                if (MemData.periodDateStatusMap == null) {
                    return newMap;
                }
                // Scans from the last range's start to the tapped day for "yq" days.
                DateDay copyOne = selectedDaysList.get(selectedDaysList.size() - 1).getFirst();
                while (copyOne.timeMills <= currentDateDay.timeMills) {
                    DateState dateState = MemData.periodDateStatusMap.get(copyOne.stringDate);
                    if (dateState != null && "yq".equals(dateState.getState())) {
                        isNotIndicateData = false;
                    }
                    copyOne = copyOne.plusDay(1);
                }
                if (!isNotIndicateData) {
                    DateDay second = currentDateDay.plusDay(toPregnancyDistance - 1);
                    selectedDays.setFirst(currentDateDay);
                    selectedDays.setLast(second);
                    newMap.put(currentDateDay.stringDate, selectedDays);
                    int flag = 0;
                    while (currentDateDay.timeMills <= second.timeMills) {
                        flag++;
                        MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true, flag));
                        currentDateDay = currentDateDay.plusDay(1);
                    }
                } else {
                    DateDay firstDateDayOne = selectedDaysList.get(selectedDaysList.size() - 1).getFirst();
                    selectedDays.setFirst(firstDateDayOne);
                    selectedDays.setLast(currentDateDay);
                    newMap.remove(firstDateDayOne.stringDate);
                    newMap.put(firstDateDayOne.stringDate, selectedDays);

                    MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true));

                    int flag = 0;
                    while (firstDateDayOne.timeMills <= currentDateDay.timeMills) {
                        DateState dateState = MemData.periodDateStatusMap.get(firstDateDayOne.stringDate);
                        flag++;
                        if (dateState != null) {
                            if (firstDateDayOne.timeMills == currentDateDay.timeMills) {
                                MemData.periodDateStatusMap.put(firstDateDayOne.stringDate, new DateState("yjq", false, true, flag));
                            } else {
                                MemData.periodDateStatusMap.put(firstDateDayOne.stringDate, new DateState("yjq", false, dateState.isClick(), flag));
                            }
                        } else {
                            MemData.periodDateStatusMap.put(firstDateDayOne.stringDate, new DateState("yjq", false, false, flag));
                        }
                        firstDateDayOne = firstDateDayOne.plusDay(1);
                    }
                }
            }
        } else {
            for (int i = 0; i < selectedDaysList.size(); i++) {
                DateDay periodFirst = selectedDaysList.get(i).getFirst();
                // periodStart keeps the range's first day because periodFirst is advanced by the
                // loops below.
                DateDay periodStart = selectedDaysList.get(i).getFirst();
                DateDay periodLast = selectedDaysList.get(i).getLast();
                DateDay periodLastAfter = selectedDaysList.get(i).getLast().plusDay(DURATION);
                // True when the tap is before this range's first day or after its last day.
                if (!currentDateDay.equals(periodFirst) && !currentDateDay.after(periodFirst)
                        || !currentDateDay.equals(periodLast) && !currentDateDay.before(periodLast)) {
                    // 点击的日期不在这次经期内
                    if (selectedDaysList.size() > 1 && i < selectedDaysList.size() - 1) {
                        // Bounds of the next range and its windows: nextFirstBefore lies DURATION
                        // days before it, nextPregnancyBefore toPregnancyDistance + DURATION days
                        // before it.
                        DateDay nextFirst = selectedDaysList.get(i + 1).getFirst();
                        DateDay nextLast = selectedDaysList.get(i + 1).getLast();
                        DateDay nextFirstBefore = selectedDaysList.get(i + 1).getFirst().plusDay(-DURATION);
                        DateDay nextPregnancyBefore = selectedDaysList.get(i + 1).getFirst().plusDay(-(toPregnancyDistance + DURATION));
                        // Only a tap strictly between this range and the next is handled here; any
                        // other outside tap moves on to the next range.
                        if (currentDateDay.after(periodLast) && currentDateDay.before(nextFirst)) {
                            // Without a status map the sorted copy is returned unchanged.
                            if (MemData.periodDateStatusMap != null) {
                                // Near the previous range means on or before DURATION days after
                                // its end; near the next means on or after DURATION days before
                                // its start. This branch covers taps far from at least one of
                                // them; a tap near both falls to the merge logic after it. Example
                                // with DURATION 5 and ranges 1st–5th and 20th–24th: the 8th is
                                // near the first only, the 17th near the second only, the 12th
                                // near neither.
                                if (!currentDateDay.before(periodLastAfter) && !currentDateDay.equals(periodLastAfter)
                                        || !currentDateDay.after(nextFirstBefore) && !currentDateDay.equals(nextFirstBefore)) {
                                    // Given the outer test, true exactly when the tap is far from
                                    // the previous range; otherwise it is near that range only,
                                    // which is handled after this block.
                                    if (!currentDateDay.before(periodLastAfter) && !currentDateDay.equals(periodLastAfter)
                                            || !currentDateDay.before(nextFirstBefore)) {
                                        // Far from the previous range and near the next: the tap
                                        // joins the next range unless a "yq" day lies between the
                                        // tap and the next start.
                                        if (currentDateDay.after(periodLastAfter)
                                                && (currentDateDay.after(nextFirstBefore) || currentDateDay.equals(nextFirstBefore))) {
                                            boolean containsYq = false;
                                            DateDay copyNext = currentDate;
                                            while (copyNext.timeMills <= nextFirst.timeMills) {
                                                DateState dateState = MemData.periodDateStatusMap.get(copyNext.stringDate);
                                                if (dateState != null && "yq".equals(dateState.getState())) {
                                                    containsYq = true;
                                                }
                                                copyNext = copyNext.plusDay(1);
                                            }
                                            // A "yq" day between: a separate full-length range
                                            // instead.
                                            if (containsYq) {
                                                DateDay second1 = currentDateDay.plusDay(toPregnancyDistance - 1);
                                                SelectedDays temp = new SelectedDays();
                                                temp.setFirst(currentDateDay);
                                                temp.setLast(second1);
                                                newMap.put(currentDateDay.stringDate, temp);
                                                int flag = 0;
                                                while (currentDate.timeMills <= second1.timeMills) {
                                                    flag++;
                                                    MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, true, flag));
                                                    currentDate = currentDate.plusDay(1);
                                                }
                                                return newMap;
                                            }
                                            // 并入下一次经期
                                            SelectedDays temp = new SelectedDays();
                                            temp.setFirst(currentDateDay);
                                            temp.setLast(nextLast);
                                            // The next range's key is dropped and the joined range
                                            // is keyed at the tapped day.
                                            newMap.remove(nextFirst.stringDate);
                                            newMap.put(currentDateDay.stringDate, temp);
                                            MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true));
                                            int flag = 0;
                                            while (currentDate.timeMills <= nextLast.timeMills) {
                                                flag++;
                                                DateState dateState = MemData.periodDateStatusMap.get(currentDate.stringDate);
                                                if (dateState != null) {
                                                    MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, dateState.isClick(), flag));
                                                } else {
                                                    MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, false, flag));
                                                }
                                                currentDate = currentDate.plusDay(1);
                                            }
                                            return newMap;
                                        }
                                        // Far from both and on or before nextPregnancyBefore, so a
                                        // full range fits before the next range's window: a new
                                        // full-length range.
                                        if (currentDateDay.after(periodLastAfter)
                                                && (currentDateDay.before(nextPregnancyBefore) || currentDateDay.equals(nextPregnancyBefore))) {
                                            DateDay second1 = currentDateDay.plusDay(toPregnancyDistance - 1);
                                            SelectedDays temp = new SelectedDays();
                                            temp.setFirst(currentDateDay);
                                            temp.setLast(second1);
                                            newMap.put(currentDateDay.stringDate, temp);
                                            int flag = 0;
                                            while (currentDate.timeMills <= second1.timeMills) {
                                                flag++;
                                                MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, true, flag));
                                                currentDate = currentDate.plusDay(1);
                                            }
                                            return newMap;
                                        }
                                        // Far from both but too close to the next range for a full
                                        // one: a "yq" day up to the next start still gives a full
                                        // range, otherwise a single clicked day.
                                        boolean containsYq = false;
                                        DateDay copyNext = currentDate;
                                        while (copyNext.timeMills <= nextFirst.timeMills) {
                                            DateState dateState = MemData.periodDateStatusMap.get(copyNext.stringDate);
                                            if (dateState != null && "yq".equals(dateState.getState())) {
                                                containsYq = true;
                                            }
                                            copyNext = copyNext.plusDay(1);
                                        }
                                        if (containsYq) {
                                            DateDay second1 = currentDateDay.plusDay(toPregnancyDistance - 1);
                                            SelectedDays temp = new SelectedDays();
                                            temp.setFirst(currentDateDay);
                                            temp.setLast(second1);
                                            newMap.put(currentDateDay.stringDate, temp);
                                            int flag = 0;
                                            while (currentDate.timeMills <= second1.timeMills) {
                                                flag++;
                                                MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, true, flag));
                                                currentDate = currentDate.plusDay(1);
                                            }
                                            return newMap;
                                        }
                                        SelectedDays temp = new SelectedDays();
                                        temp.setFirst(currentDateDay);
                                        temp.setLast(currentDateDay);
                                        newMap.put(currentDateDay.stringDate, temp);
                                        MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true, 1));
                                        return newMap;
                                    }
                                    // Near the previous range only: scans from its last day to the
                                    // tap for "yq" days; if one is found a new full range is made,
                                    // otherwise the previous range is stretched to the tap.
                                    boolean containsYq = false;
                                    DateDay copyTwo = periodLast;
                                    while (copyTwo.timeMills <= currentDateDay.timeMills) {
                                        DateState dateState = MemData.periodDateStatusMap.get(copyTwo.stringDate);
                                        if (dateState != null && "yq".equals(dateState.getState())) {
                                            containsYq = true;
                                        }
                                        copyTwo = copyTwo.plusDay(1);
                                    }
                                    if (containsYq) {
                                        DateDay second1 = currentDateDay.plusDay(toPregnancyDistance - 1);
                                        SelectedDays temp = new SelectedDays();
                                        temp.setFirst(currentDateDay);
                                        temp.setLast(second1);
                                        newMap.put(currentDateDay.stringDate, temp);
                                        int flag = 0;
                                        while (currentDate.timeMills <= second1.timeMills) {
                                            flag++;
                                            MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, true, flag));
                                            currentDate = currentDate.plusDay(1);
                                        }
                                        return newMap;
                                    }
                                    // 延长这次经期
                                    SelectedDays temp = new SelectedDays();
                                    temp.setFirst(periodFirst);
                                    temp.setLast(currentDateDay);
                                    // Same key, since the range keeps its first day.
                                    newMap.remove(periodFirst.stringDate);
                                    newMap.put(periodFirst.stringDate, temp);
                                    MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true));
                                    int flag = 0;
                                    while (periodFirst.timeMills <= currentDateDay.timeMills) {
                                        flag++;
                                        DateState dateState = MemData.periodDateStatusMap.get(periodFirst.stringDate);
                                        if (dateState != null) {
                                            if (currentDateDay.timeMills == periodFirst.timeMills) {
                                                MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, true, flag));
                                            } else {
                                                MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, dateState.isClick(), flag));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, false, flag));
                                        }
                                        periodFirst = periodFirst.plusDay(1);
                                    }
                                    return newMap;
                                }
                                // 点击的日期同时靠近前后两次经期
                                boolean containsYqBefore = false;
                                // Near both ranges: "yq" days are looked for separately on each
                                // side of the tap.
                                DateDay copyTwo = periodLast;
                                while (copyTwo.timeMills <= currentDateDay.timeMills) {
                                    DateState dateState = MemData.periodDateStatusMap.get(copyTwo.stringDate);
                                    if (dateState != null && "yq".equals(dateState.getState())) {
                                        containsYqBefore = true;
                                    }
                                    copyTwo = copyTwo.plusDay(1);
                                }
                                boolean containsYqAfter = false;
                                DateDay copyNext = currentDate;
                                while (copyNext.timeMills <= nextFirst.timeMills) {
                                    DateState dateState = MemData.periodDateStatusMap.get(copyNext.stringDate);
                                    if (dateState != null && "yq".equals(dateState.getState())) {
                                        containsYqAfter = true;
                                    }
                                    copyNext = copyNext.plusDay(1);
                                }
                                // "yq" on both sides: the tap joins neither and starts a full
                                // range.
                                if (containsYqBefore && containsYqAfter) {
                                    DateDay second1 = currentDateDay.plusDay(toPregnancyDistance - 1);
                                    SelectedDays temp = new SelectedDays();
                                    temp.setFirst(currentDateDay);
                                    temp.setLast(second1);
                                    newMap.put(currentDateDay.stringDate, temp);
                                    int flag = 0;
                                    while (currentDate.timeMills <= second1.timeMills) {
                                        flag++;
                                        MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, true, flag));
                                        currentDate = currentDate.plusDay(1);
                                    }
                                    return newMap;
                                }
                                // "yq" only before the tap: the tap joins the next range, which
                                // now starts on the tapped day.
                                if (containsYqBefore) {
                                    newMap.remove(nextFirst.stringDate);
                                    SelectedDays temp = new SelectedDays();
                                    temp.setFirst(currentDateDay);
                                    temp.setLast(nextLast);
                                    newMap.put(currentDateDay.stringDate, temp);
                                    MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true));
                                    int flag = 0;
                                    while (currentDate.timeMills <= nextLast.timeMills) {
                                        flag++;
                                        DateState dateState = MemData.periodDateStatusMap.get(currentDate.stringDate);
                                        if (dateState != null) {
                                            if (currentDate.timeMills == currentDateDay.timeMills) {
                                                MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, true, flag));
                                            } else {
                                                MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, dateState.isClick(), flag));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(currentDate.stringDate, new DateState("yjq", false, false, flag));
                                        }
                                        currentDate = currentDate.plusDay(1);
                                    }
                                    return newMap;
                                }
                                // "yq" only after the tap: the previous range is stretched to the
                                // tap.
                                if (containsYqAfter) {
                                    newMap.remove(periodFirst.stringDate);
                                    SelectedDays temp = new SelectedDays();
                                    temp.setFirst(periodFirst);
                                    temp.setLast(currentDateDay);
                                    newMap.put(periodFirst.stringDate, temp);
                                    MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true));
                                    int flag = 0;
                                    while (periodFirst.timeMills <= currentDateDay.timeMills) {
                                        flag++;
                                        DateState dateState = MemData.periodDateStatusMap.get(periodFirst.stringDate);
                                        if (dateState != null) {
                                            if (periodFirst.timeMills == currentDateDay.timeMills) {
                                                MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, true, flag));
                                            } else {
                                                MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, dateState.isClick(), flag));
                                            }
                                        } else {
                                            MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, false, flag));
                                        }
                                        periodFirst = periodFirst.plusDay(1);
                                    }
                                    return newMap;
                                }
                                // 前后两次经期合并为一次
                                newMap.remove(periodFirst.stringDate);
                                // Example with DURATION 5: ranges 1st–5th and 12th–16th and a tap
                                // on the 8th with no "yq" day give one range 1st–16th keyed by the
                                // 1st, flags 1 to 16.
                                newMap.remove(nextFirst.stringDate);
                                SelectedDays temp = new SelectedDays();
                                temp.setFirst(periodFirst);
                                temp.setLast(nextLast);
                                newMap.put(periodFirst.stringDate, temp);
                                MemData.periodDateStatusMap.put(currentDateDay.stringDate, new DateState("yjq", false, true));
                                int flag = 0;
                                while (periodFirst.timeMills <= nextLast.timeMills) {
                                    flag++;
                                    DateState dateState = MemData.periodDateStatusMap.get(periodFirst.stringDate);
                                    if (dateState != null) {
                                        if (periodFirst.timeMills == currentDateDay.timeMills) {
                                            MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, true, flag));
                                        } else {
                                            MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, dateState.isClick(), flag));
                                        }
                                    } else {
                                        MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, false, flag));
                                    }
                                    periodFirst = periodFirst.plusDay(1);
                                }
                            }
                            // Reached after the merge, or when there was no status map.
                            return newMap;
                        }
                    }
                    // The tap is neither in this range nor in the gap after it; the next range is
                    // tried.
                    continue;
                }

                // 点击的日期在这次经期内，将记录取反
                Map<String, Boolean> dateStatusChange = new HashMap<>();
                // One-day range: toggling on keeps it; toggling off drops the range and marks the
                // day "htq" with flag 0. With no state entry for the day nothing toggles, the
                // change map stays empty and the range is dropped at the end.
                if (periodFirst.timeMills == periodLast.timeMills) {
                    if (MemData.periodDateStatusMap != null) {
                        DateState dateState = MemData.periodDateStatusMap.get(periodFirst.stringDate);
                        if (dateState != null) {
                            boolean isClick = !dateState.isClick();
                            if (isClick) {
                                MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, isClick, 1));
                                dateStatusChange.put(periodFirst.stringDate, isClick);
                            } else {
                                newMap.remove(currentDateDay.stringDate);
                                MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("htq", false, isClick, 0));
                            }
                        }
                    }
                } else {
                    // Multi-day range: the tapped day's click is flipped, becoming "htq" with flag
                    // 0 when cleared; other days keep state and click but are renumbered, and
                    // every still-clicked day is collected.
                    int flag = 0;
                    while (periodFirst.timeMills <= periodLast.timeMills) {
                        flag++;
                        if (MemData.periodDateStatusMap != null) {
                            DateState dateState = MemData.periodDateStatusMap.get(periodFirst.stringDate);
                            if (dateState != null) {
                                if (currentDateDay.timeMills == periodFirst.timeMills) {
                                    boolean isClick = !dateState.isClick();
                                    if (isClick) {
                                        MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("yjq", false, isClick, flag));
                                        dateStatusChange.put(periodFirst.stringDate, isClick);
                                    } else {
                                        MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState("htq", false, isClick, 0));
                                    }
                                } else {
                                    MemData.periodDateStatusMap.put(periodFirst.stringDate, new DateState(dateState.getState(), false, dateState.isClick(), flag));
                                    if (dateState.isClick()) {
                                        dateStatusChange.put(periodFirst.stringDate, dateState.isClick());
                                    }
                                }
                            }
                        }
                        periodFirst = periodFirst.plusDay(1);
                    }
                }
                // The range is rebuilt from the clicked days only, so its bounds shrink to the
                // first and last clicked day.
                if (dateStatusChange.size() > 0) {
                    dateStatusChange = sortMapString(dateStatusChange);
                    List<String> addList = new ArrayList<>();
                    for (String key : dateStatusChange.keySet()) {
                        addList.add(key);
                    }
                    // 检测断点
                    String beforeDate = "";
                    String nextData = "";
                    // Finds the first gap between consecutive clicked days wider than DURATION;
                    // beforeDate and nextData are the days on each side of it.
                    for (int j = 0; j < addList.size() - 1; j++) {
                        String dateStringNow = addList.get(j);
                        String dateStringNext = addList.get(j + 1);
                        if (DateUtil.getDayInterval(dateStringNow, dateStringNext) > DURATION) {
                            beforeDate = addList.get(j);
                            nextData = addList.get(j + 1);
                            break;
                        }
                    }
                    // Separate DateDay objects for the same bounds, since each is walked by its
                    // own loop below.
                    DateDay rangeStart = new DateDay(addList.get(0));
                    DateDay clearStart = new DateDay(addList.get(0));
                    DateDay firstPartStart = new DateDay(addList.get(0));
                    DateDay rangeEnd = new DateDay(addList.get(addList.size() - 1));
                    DateDay clearEnd = new DateDay(addList.get(addList.size() - 1));
                    // With a gap the range splits in two. Example with DURATION 5: range 1st–12th
                    // with clicked days 1st to 3rd and 10th to 12th has a 7-day gap, giving
                    // 1st–3rd and 10th–12th.
                    if (!TextUtils.isEmpty(beforeDate) && !TextUtils.isEmpty(nextData)) {
                        DateDay firstPartEnd = new DateDay(beforeDate);
                        DateDay secondPartStart = new DateDay(nextData);
                        // The whole span is first reset to "htq", flag 0, keeping click state; the
                        // two parts are then renumbered as "yjq", so days between them stay "htq".
                        while (rangeStart.timeMills <= rangeEnd.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(rangeStart.stringDate);
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(rangeStart.stringDate, new DateState("htq", false, dateState.isClick(), 0));
                            }
                            rangeStart = rangeStart.plusDay(1);
                        }
                        SelectedDays temp = new SelectedDays();
                        temp.setFirst(firstPartStart);
                        temp.setLast(firstPartEnd);
                        // The old start key is removed before the first part is keyed at its first
                        // clicked day, which may be a later day.
                        newMap.remove(periodStart.stringDate);
                        newMap.put(addList.get(0), temp);

                        SelectedDays temp1 = new SelectedDays();
                        temp1.setFirst(secondPartStart);
                        temp1.setLast(clearEnd);
                        newMap.put(nextData, temp1);

                        int flag = 0;
                        while (firstPartStart.timeMills <= firstPartEnd.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(firstPartStart.stringDate);
                            flag++;
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(firstPartStart.stringDate, new DateState("yjq", false, dateState.isClick(), flag));
                            }
                            firstPartStart = firstPartStart.plusDay(1);
                        }

                        int flag2 = 0;
                        // Both parts are numbered from 1.
                        while (secondPartStart.timeMills <= rangeEnd.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(secondPartStart.stringDate);
                            flag2++;
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(secondPartStart.stringDate, new DateState("yjq", false, dateState.isClick(), flag2));
                            }
                            secondPartStart = secondPartStart.plusDay(1);
                        }
                    } else {
                        // No gap: one range from the first to the last clicked day, renumbered
                        // from 1 with each day's state string kept.
                        SelectedDays temp = new SelectedDays();
                        temp.setFirst(rangeStart);
                        temp.setLast(rangeEnd);
                        newMap.remove(periodStart.stringDate);
                        newMap.put(addList.get(0), temp);
                        int flag = 0;
                        while (rangeStart.timeMills <= rangeEnd.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(rangeStart.stringDate);
                            flag++;
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(rangeStart.stringDate, new DateState(dateState.getState(), false, dateState.isClick(), flag));
                            }
                            rangeStart = rangeStart.plusDay(1);
                        }
                    }

                    if (clearStart.timeMills < periodStart.timeMills) {
                        while (clearStart.timeMills < periodStart.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(clearStart.stringDate);
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(clearStart.stringDate, new DateState(dateState.getState(), false, false, 0));
                            }
                            clearStart = clearStart.plusDay(1);
                        }
                    } else {
                        // Days from the old start up to the first clicked day lose their click and
                        // flag but keep their state string.
                        while (periodStart.timeMills < clearStart.timeMills) {
                            DateState dateState = MemData.periodDateStatusMap.get(periodStart.stringDate);
                            if (dateState != null) {
                                MemData.periodDateStatusMap.put(periodStart.stringDate, new DateState(dateState.getState(), false, false, 0));
                            }
                            periodStart = periodStart.plusDay(1);
                        }
                    }

                    // Likewise for days after the last clicked day through the old end.
                    while (clearEnd.timeMills < periodLast.timeMills) {
                        clearEnd = clearEnd.plusDay(1);
                        DateState dateState = MemData.periodDateStatusMap.get(clearEnd.stringDate);
                        if (dateState != null) {
                            MemData.periodDateStatusMap.put(clearEnd.stringDate, new DateState(dateState.getState(), false, false, 0));
                        }
                    }
                    return newMap;
                }
                // When no day of the period stays clicked, the entry is removed before the map is
                // returned.
                newMap.remove(periodStart.stringDate);
                return newMap;
            }
        }
        // Reached when no range or gap matched the tap; the sorted copy is returned unchanged.
        return newMap;
    }

    /**
     * Rebuilds day states from the algorithm rows. It converts them to DayUnitDSOutput, clears
     * both status maps when there is output or isNeedClear is set, merges period records into the
     * working ranges and snapshots them. Each day is then classified by its period state, and the
     * working ranges are laid over the result. It ends with presenter.initFinish, on whichever
     * thread runs it.
     */
    private void refreshData(List<AlgInfo> algInfoList, boolean isNeedClear) {
        long startTime = System.currentTimeMillis();
        List<DayUnitDSOutput> monthDay = new ArrayList<>();
        for (int i = 0; i < algInfoList.size(); i++) {
            DayUnitDSOutput output = new DayUnitDSOutput();
            // date holds seconds, as the × 1000 for isPregnancyDay below shows.
            output.date = DateUtil.getStringToDate(algInfoList.get(i).getInfo_date());
            output.homePageOvulation = algInfoList.get(i).getInfo_ovulation();
            output.homePageMenstruationEnd = algInfoList.get(i).getInfo_menstruation_end();
            output.homePageNextMenstruation = algInfoList.get(i).getInfo_next_menstruation();
            output.dayOfCycle = algInfoList.get(i).getInfo_day_cycle();
            output.periodAchieveForecast = algInfoList.get(i).getInfo_period_achieve_forecast();
            output.periodAchieveConfirm = algInfoList.get(i).getInfo_period_achieve_confirm();
            monthDay.add(output);
        }

        // With no output and isNeedClear false, as on the rebuild paths in initPeriodData,
        // existing states are kept.
        if (monthDay.size() > 0 || isNeedClear) {
            MemData.periodDateStatusMap.clear();
            MemData.forecastPeriodDateStatusMap.clear();
        }

        // Records with period_property of 64 or more; buildSelectedDaysMap keeps only those with
        // bit 0x40 set.
        List<Btrecord> periodBtrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Period_property.ge(64))
                .build().list();

        // 已经记录过的
        mSelectedDays = buildSelectedDaysMap(mSelectedDays, periodBtrecordList);
        // The snapshot is taken after the merge, so ranges that come only from period records do
        // not count as edits.
        mInitSelectedDays = sortMap(mSelectedDays);

        // Every day of every forecast-only cycle, used to tell forecast period days from recorded
        // ones.
        List<String> forecastPeriod = getForecastPeriod();
        getConfirm();
        AppLog.devLog("查询是否是确认的经期... periodBtrecordList: " + periodBtrecordList.size());
        AppLog.i("myMonth:---------------------------");
        for (int j = 0; j < monthDay.size(); j++) {
            DayUnitDSOutput output = monthDay.get(j);
            long timeStamp = output.date;
            String dateString = DateUtil.getSimpleDateForRecord(timeStamp);
            String state = output.getPeriod(0);
            // For "yjq" days, forecast days go into both maps unclicked; the forecast map entry
            // carries dayOfCycle, the main entry is built without it. Other "yjq" days are clicked
            // only when the day's record has bit 0x40.
            if ("yjq".equals(state)) {
                boolean isForecast = forecastPeriod.contains(dateString);
                if (isForecast) {
                    MemData.periodDateStatusMap.put(dateString, new DateState(state, isForecast, false));
                    MemData.forecastPeriodDateStatusMap.put(dateString, new DateState(state, isForecast, false, output.dayOfCycle));
                } else {
                    Btrecord btrecord = getBtrecord(periodBtrecordList, dateString);
                    if (btrecord != null && (btrecord.getPeriod_property() & 0x40) >= 1) {
                        AppLog.d("period: " + dateString);
                        MemData.periodDateStatusMap.put(dateString, new DateState(state, isForecast, true, output.dayOfCycle));
                    } else {
                        MemData.periodDateStatusMap.put(dateString, new DateState(state, isForecast, false, output.dayOfCycle));
                    }
                }
            } else if ("yq".equals(state) ||
                    "brq".equals(state) ||
                    "tlq".equals(state)) {
                // For these states the third value tells whether the day lies within a pregnancy
                // record's span.
                boolean isPregnancyDays = isPregnancyDay(timeStamp * 1000);
                MemData.periodDateStatusMap.put(dateString, new DateState(state, false, isPregnancyDays));
            } else {
                // Any other state keeps only its forecast membership.
                MemData.periodDateStatusMap.put(dateString, new DateState(state, forecastPeriod.contains(dateString)));
            }
        }
        // Non-pregnancy ranges override the algorithm's classification for their days.
        markSelectedDaysStatus(mSelectedDays, MemData.periodDateStatusMap);

        AppLog.i("数据显示 MemData.periodDateStatusMap.size = " +
                (MemData.periodDateStatusMap == null ? null : MemData.periodDateStatusMap.size()));
        presenter.initFinish();
        AppLog.devLog("refreshData Time: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Lays ranges over the day states in place. Each non-pregnancy range with both ends set turns
     * every day into non-forecast "yjq", numbered from 1; days with no entry count as clicked,
     * others keep their click. Example: range 3rd–5th where only the 4th has an entry, unclicked,
     * gives 3rd clicked flag 1, 4th unclicked flag 2, 5th clicked flag 3. Null or empty inputs
     * change nothing.
     */
    static void markSelectedDaysStatus(Map<String, SelectedDays> selectedDaysMap,
                                       Map<String, DateState> dateStatusMap) {
        if (selectedDaysMap == null || selectedDaysMap.isEmpty() || dateStatusMap == null) {
            return;
        }
        for (SelectedDays selectedDays : selectedDaysMap.values()) {
            if (selectedDays == null || selectedDays.isPregnancy()) {
                continue;
            }
            DateDay start = selectedDays.getFirst();
            DateDay end = selectedDays.getLast();
            if (start == null || end == null) {
                continue;
            }
            int flag = 0;
            while (start.timeMills <= end.timeMills) {
                flag++;
                DateState dateState = dateStatusMap.get(start.stringDate);
                boolean isClick = dateState == null || dateState.isClick();
                dateStatusMap.put(start.stringDate, new DateState("yjq", false, isClick, flag));
                start = start.plusDay(1);
            }
        }
    }

    /**
     * Builds a new map from current plus period records; the passed map is not modified. Records
     * are sorted ascending by date, those with a date and bit 0x40 are grouped into runs of
     * consecutive days, and each run is merged into the map. Example: records on the 1st, 2nd, 3rd
     * and 6th give runs 1st–3rd and 6th–6th. A record skipped in the middle breaks a run, and a
     * repeated date starts a new run that merges back as overlapping.
     */
    static Map<String, SelectedDays> buildSelectedDaysMap(Map<String, SelectedDays> current,
                                                          List<Btrecord> btrecordList) {
        Map<String, SelectedDays> daysMap = current == null ? new HashMap<>() : new HashMap<>(current);
        if (btrecordList == null || btrecordList.isEmpty()) {
            return daysMap;
        }
        List<Btrecord> sortedList = new ArrayList<>(btrecordList);
        Collections.sort(sortedList, (left, right) -> DateUtil.getDayInterval(right.getRecord_date(), left.getRecord_date()));

        DateDay start = null;
        DateDay end = null;
        for (Btrecord btrecord : sortedList) {
            if (btrecord == null || isEmpty(btrecord.getRecord_date()) || (btrecord.getPeriod_property() & 0x40) <= 0) {
                continue;
            }
            DateDay recordDay = new DateDay(btrecord.getRecord_date());
            if (start == null) {
                start = recordDay;
                end = recordDay;
            } else if (DateUtil.getDayInterval(end.stringDate, recordDay.stringDate) == 1) {
                end = recordDay;
            } else {
                mergeSelectedDaysRange(daysMap, start, end);
                start = recordDay;
                end = recordDay;
            }
        }
        // Flushes the final run; when no record qualified, start is null and nothing is merged.
        mergeSelectedDaysRange(daysMap, start, end);
        return daysMap;
    }

    /**
     * Every non-pregnancy range with both ends that overlaps or touches start–end is removed and
     * widens the run; the union is stored under its start date. Pregnancy ranges are never merged.
     * Example: an existing 5th–7th and a run 8th–9th touch, giving one range 5th–9th keyed by the
     * 5th. The bounds widen during the pass, so later entries are tested against the widened run.
     */
    private static void mergeSelectedDaysRange(Map<String, SelectedDays> daysMap, DateDay start, DateDay end) {
        if (daysMap == null || start == null || end == null) {
            return;
        }
        List<String> removeKeys = new ArrayList<>();
        for (Map.Entry<String, SelectedDays> entry : daysMap.entrySet()) {
            SelectedDays selectedDays = entry.getValue();
            if (selectedDays == null || selectedDays.isPregnancy() || selectedDays.getFirst() == null || selectedDays.getLast() == null) {
                continue;
            }
            if (isOverlappingOrAdjacent(start, end, selectedDays.getFirst(), selectedDays.getLast())) {
                if (selectedDays.getFirst().before(start)) {
                    start = selectedDays.getFirst();
                }
                if (selectedDays.getLast().after(end)) {
                    end = selectedDays.getLast();
                }
                removeKeys.add(entry.getKey());
            }
        }
        for (String key : removeKeys) {
            daysMap.remove(key);
        }
        SelectedDays mergedDays = new SelectedDays();
        mergedDays.setFirst(start);
        mergedDays.setLast(end);
        daysMap.put(start.stringDate, mergedDays);
    }

    /**
     * Closed day ranges that overlap or meet with no day between. Example: 1st–3rd and 4th–6th
     * give 4 ≥ 4, so true; 1st–3rd and 5th–6th give 4 < 5, so false.
     */
    private static boolean isOverlappingOrAdjacent(DateDay startA, DateDay endA, DateDay startB, DateDay endB) {
        return endA.plusDay(1).timeMills >= startB.timeMills && endB.plusDay(1).timeMills >= startA.timeMills;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * timeStamp is in milliseconds; pregnancy times are seconds and are scaled to match. Both span
     * ends count as inside.
     */
    private boolean isPregnancyDay(long timeStamp) {
        List<PregnancyInfo> pregnancyInfoList = EHCalendarUtils.getPregnancyInfoList();
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                if (pregnancyInfo == null) {
                    continue;
                }
                if (timeStamp <= 1000L * pregnancyInfo.getState_datetime() &&
                        timeStamp >= 1000L * pregnancyInfo.getLast_menstrual_period_datetime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear search for the first record with exactly this date string, or null when none matches.
     */
    private Btrecord getBtrecord(List<Btrecord> list, String date) {
        if (list != null && !list.isEmpty()) {
            for (Btrecord record : list) {
                if (record.getRecord_date().equals(date)) {
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * Expands each forecast-only cycle, with confirmed start at or before the VALID_TIME_STR bound
     * and forecast start after it, into every date from forecast start to forecast end inclusive.
     * Example: a forecast 10th–14th adds five dates.
     */
    private List<String> getForecastPeriod() {
        List<AlgCycle> forecastPeriodList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_forecast.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .list();
        List<String> list = new ArrayList<>();
        if (forecastPeriodList.size() > 0) {
            for (AlgCycle info : forecastPeriodList) {
                String predicStartDate = info.getCyc_menstruation_start_forecast();
                String predicEndDate = info.getCyc_menstruation_end_forecast();

                Date startDate = DateUtil.parseString(predicStartDate);
                long startTime = startDate.getTime();

                Date endDate = DateUtil.parseString(predicEndDate);
                long endTime = endDate.getTime();

                LocalDateTime localDateTime = LocalDateTime.fromDateFields(startDate);
                long currentTime = startTime;
                // Steps by calendar day with LocalDateTime rather than adding fixed milliseconds,
                // and stops once the next day passes the forecast end.
                while (currentTime >= startTime && currentTime <= endTime) {
                    list.add(DateUtil.getSimpleDateForMeasure(localDateTime.toDate()));
                    localDateTime = localDateTime.plusDays(1);
                    currentTime = localDateTime.toDate().getTime();
                }
            }
        }
        return list;
    }

    /**
     * Cycles with a confirmed start after the VALID_TIME_STR bound.
     */
    private List<AlgCycle> getConfirm() {
        return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .list();
    }

    /**
     * Counts cycles whatever their confirmed or forecast dates; initPeriodData uses it to tell an
     * empty algorithm result that needs rebuilding from a user with no cycles.
     */
    private Long getCycleListCount() {
        return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .count();
    }

    /**
     * Reloads ranges and states inside DataManager.sendDBRequest and fetches the profile
     * separately. The map objects are cleared before the fields are replaced, so a reference taken
     * earlier from getSelectedDaysList, or a changeMap that is the snapshot itself, ends up empty.
     */
    public void initPeriodData() {
        DataManager.sendDBRequest(() -> {
            if (mSelectedDays != null) {
                mSelectedDays.clear();
            }
            if (mInitSelectedDays != null) {
                mInitSelectedDays.clear();
            }
            // Ranges from confirmed cycles; refreshData later merges period records into them and
            // snapshots again.
            mSelectedDays = getDaysList();
            mInitSelectedDays = sortMap(mSelectedDays);
            List<AlgInfo> datas = AlgInfoUtil.getAlgInfoList();
            // No algorithm rows but cycles exist: obtainDays rebuilds them and its callback runs
            // refreshData without a forced clear; if obtainDays throws, refreshData runs on the
            // empty list.
            if (datas.isEmpty() && getCycleListCount() > 0) {
                AppLog.d("数据为空，重新组装过一遍数据");
                try {
                    AlgorithmResolve.obtainDays(
                            () -> {
                                AppLog.d("数组重组完毕");
                                refreshData(AlgInfoUtil.getAlgInfoList(), false);
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshData(datas, false);
                }
            } else {
                // Normal path: states are cleared first even when there are no rows.
                refreshData(datas, true);
            }
        });
        // Runs independently of the database work; on error mUserProfile keeps its earlier value,
        // which may be null.
        ServerApi.getUserProfile(new HttpObserver<UserProfile>() {
            @Override
            public void onSuccess(UserProfile data) {
                mUserProfile = data;
            }

            @Override
            public void onServerError(String exception, ApiErrorResponse errorResponse) {

            }
        });
    }

    /**
     * Routes a tap. copyDate is the boundary passed by clickDay, and taps before it go straight to
     * getSelectedDayList. On or after it, a tap inside an existing range sends every day from the
     * tapped day through that range's last day to removeSelectDay; any other tap also goes to
     * getSelectedDayList.
     */
    private Map<String, SelectedDays> querySelectDay(Map<String, SelectedDays> mSelectedDays, DateDay dateDay,
                                                     DateDay copyDate) {
        //判断点击选择的日期
        if (dateDay.timeMills < copyDate.timeMills) {
            return getSelectedDayList(mSelectedDays, dateDay);
        }
        AppLog.d("点击了今天或今天以后: " + dateDay);
        if (mSelectedDays == null || mSelectedDays.size() <= 0) {
            return getSelectedDayList(mSelectedDays, dateDay);
        }

        long comparisonDate = dateDay.timeMills;
        for (SelectedDays selectedDays : mSelectedDays.values()) {
            // startDate holds the range's last day; both range ends count as inside.
            long startDate = selectedDays.getLast().timeMills;
            if (comparisonDate >= selectedDays.getFirst().timeMills && startDate >= comparisonDate) {
                AppLog.d("今天是选中的: " + selectedDays);
                return removeSelectDay(mSelectedDays, dateDay, selectedDays.getLast());
            }
        }
        return getSelectedDayList(mSelectedDays, dateDay);
    }

    /**
     * One getSelectedDayList call per day from dateDate to endDate, each toggling that day's
     * click, with one recursion per day; a start after the end returns the map unchanged.
     */
    private Map<String, SelectedDays> removeSelectDay(Map<String, SelectedDays> mSelectedDays,
                                                      DateDay dateDate, DateDay endDate) {
        AppLog.d("移除:" + dateDate);
        if (dateDate.timeMills > endDate.timeMills) {
            return mSelectedDays;
        }
        Map<String, SelectedDays> selectedDayList = getSelectedDayList(mSelectedDays, dateDate);
        DateDay nextDate = dateDate.plusDay(1);
        return nextDate.timeMills <= endDate.timeMills ? removeSelectDay(selectedDayList, nextDate, endDate) : selectedDayList;
    }

    /**
     * Entry point for a tap; the working map is replaced by the result, which may be a new map
     * object.
     */
    public void clickDay(DateDay currentDate, DateDay initDate) {
        mSelectedDays = querySelectDay(mSelectedDays, currentDate, initDate);
    }

    /**
     * Builds ranges from undeleted cycles with a confirmed start after the VALID_TIME_STR bound,
     * in Cyc_number order. Type 1 cycles give their confirmed start and end. Other types give a
     * pregnancy range only when some pregnancy record's last menstrual period date equals the
     * cycle's start date and the period records from that day form an unbroken run.
     */
    private Map<String, SelectedDays> getDaysList() {
        Map<String, SelectedDays> map = new HashMap<>();

        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        if (algCycleList != null && algCycleList.size() > 0) {
            List<PregnancyInfo> pregnancyInfoList = EHCalendarUtils.getPregnancyInfoList();
            for (int i = 0; i < algCycleList.size(); i++) {
                AlgCycle algCycle = algCycleList.get(i);
                if (algCycle.getCyc_type() == 1) {
                    SelectedDays selectedDays = new SelectedDays();
                    selectedDays.setFirst(new DateDay(algCycle.getCyc_menstruation_start_confirm()));
                    selectedDays.setLast(new DateDay(algCycle.getCyc_menstruation_end_confirm()));
                    selectedDays.setPregnancy(false);

                    map.put(algCycle.getCyc_menstruation_start_confirm(), selectedDays);
                    // Overwritten for each type 1 cycle, so it ends on the highest numbered one.
                    firstRecord = algCycle.getCyc_menstruation_start_confirm() + "-"
                            + algCycle.getCyc_menstruation_end_confirm();
                } else if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
                    SelectedDays selectedDays = new SelectedDays();
                    selectedDays.setPregnancy(true);
                    String recordDateStart = algCycle.getCyc_menstruation_start_confirm();
                    DateDay dateDay = null;
                    // 经期记录开始日期是孕期记录的日期
                    for (int j = 0; j < pregnancyInfoList.size(); j++) {
                        // The pregnancy time is in seconds and is formatted to a date string; only
                        // the first 10 characters of both strings are compared, so both need at
                        // least 10.
                        long last_menstrual_period_datetime = pregnancyInfoList.get(j).getLast_menstrual_period_datetime();
                        String recordPregnancyDate = DateUtil.getSimpleDateForRecord(last_menstrual_period_datetime);
                        if (recordDateStart.substring(0, 10).equals(recordPregnancyDate.substring(0, 10))) {
                            dateDay = new DateDay(algCycle.getCyc_menstruation_start_confirm());
                        }
                    }
                    if (dateDay != null) {
                        selectedDays.setFirst(dateDay);
                        List<Btrecord> btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                                .where(BtrecordDao.Properties.Record_date.eq(dateDay.stringDate))
                                .list();
                        if (btrecordList != null && btrecordList.size() > 0) {
                            Btrecord btrecord = btrecordList.get(0);
                            // The walk starts only when the start day's record passes
                            // AppUtils.divideBytes(..., 1, 6) == 1.
                            if (btrecord != null && AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1) {
                                DateDay dateDay1 = dateDay.plusDay(1);
                                int index = 0;
                                // Queries one day at a time. A missing record, or one failing the
                                // check, ends the run on the day before; a null record in the
                                // result counts as passing. Example: the start day and the next
                                // two pass and the third fails, giving start through start + 2.
                                while (true) {
                                    index++;
                                    List<Btrecord> list = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                                            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                                            .where(BtrecordDao.Properties.Record_date.eq(dateDay1.stringDate))
                                            .list();
                                    if (list != null && list.size() > 0) {
                                        Btrecord btrecord1 = list.get(0);
                                        if (btrecord1 == null || AppUtils.divideBytes(btrecord1.getPeriod_property(), 1, 6) == 1) {
                                            dateDay1 = dateDay1.plusDay(1);
                                        } else {
                                            DateDay dateDay2 = dateDay1.plusDay(-1);
                                            if (dateDay.plusDay(index - 1).stringDate.equals(dateDay2.stringDate)) {
                                                selectedDays.setLast(dateDay2);
                                                map.put(algCycle.getCyc_menstruation_start_confirm(), selectedDays);
                                            }
                                            break;
                                        }
                                    } else {
                                        DateDay dateDay2 = dateDay1.plusDay(-1);
                                        if (dateDay.plusDay(index - 1).stringDate.equals(dateDay2.stringDate)) {
                                            selectedDays.setLast(dateDay2);
                                            map.put(algCycle.getCyc_menstruation_start_confirm(), selectedDays);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Finds confirmed cycles touching the selection, those whose confirmed start or end lies
     * within its first and last day, ordered by start. One match yields its own start and end.
     * Several yield the first one's start and the last one's end, and each inner boundary day gets
     * its record's flow cleared through updateBtrecord. Entries stay null when nothing matches or
     * the selection lacks a bound.
     */
    public String[] getSelectedOriginalMenses(SelectedDays selectedDays) {
        String[] days = new String[2];
        if (selectedDays != null && selectedDays.getFirst() != null && selectedDays.getLast() != null) {
            QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao()
                    .queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                    .where(AlgCycleDao.Properties.Cyc_menstruation_end_confirm.gt(MemData.VALID_TIME_STR));
            // Dates are compared as strings, inclusive on both sides.
            WhereCondition startCondition = queryBuilder.and(
                    AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(selectedDays.getLast().stringDate),
                    AlgCycleDao.Properties.Cyc_menstruation_start_confirm.ge(selectedDays.getFirst().stringDate));
            WhereCondition endCondition = queryBuilder.and(
                    AlgCycleDao.Properties.Cyc_menstruation_end_confirm.le(selectedDays.getLast().stringDate),
                    AlgCycleDao.Properties.Cyc_menstruation_end_confirm.ge(selectedDays.getFirst().stringDate));
            List<AlgCycle> algCycleList = queryBuilder
                    .whereOr(startCondition, endCondition)
                    .orderAsc(AlgCycleDao.Properties.Cyc_menstruation_start_confirm)
                    .build().list();
            if (algCycleList != null && algCycleList.size() > 0) {
                List<Btrecord> btrecordList = new ArrayList<>();
                if (algCycleList.size() > 1) {
                    for (int i = 0; i < algCycleList.size(); i++) {
                        AlgCycle algCycle = algCycleList.get(i);
                        // The first cycle gives its end, the last its start, middle cycles both;
                        // e.g. three cycles A, B, C yield records for A's end, B's start, B's end
                        // and C's start.
                        if (i == 0) {
                            days[0] = algCycle.getCyc_menstruation_start_confirm();
                            btrecordList.add(updateBtrecord(algCycle.getCyc_menstruation_end_confirm()));
                        } else if (i == algCycleList.size() - 1) {
                            days[1] = algCycle.getCyc_menstruation_end_confirm();
                            btrecordList.add(updateBtrecord(algCycle.getCyc_menstruation_start_confirm()));
                        } else {
                            btrecordList.add(updateBtrecord(algCycle.getCyc_menstruation_start_confirm()));
                            btrecordList.add(updateBtrecord(algCycle.getCyc_menstruation_end_confirm()));
                        }
                    }
                    // Changed and new records are saved together in one transaction.
                    DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(btrecordList);
                } else {
                    days[0] = algCycleList.get(0).getCyc_menstruation_start_confirm();
                    days[1] = algCycleList.get(0).getCyc_menstruation_end_confirm();
                }
            }
        }
        return days;
    }

    /**
     * Looks up the day's record in MemData's record map. An existing one gets its flow cleared
     * with setFlowSpotting(..., 0), a new edit date and sync type 0; a missing one is created with
     * a random UUID, this user, the date and period_property 0. The caller saves it.
     */
    private Btrecord updateBtrecord(String recordDate) {
        Btrecord btrecord = (Btrecord) MemData.getTimeBtrecordMap().get(recordDate);
        if (btrecord != null) {
            btrecord.setPeriod_property(AlgUtil.setFlowSpotting(btrecord.getPeriod_property(), 0));
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
        } else {
            btrecord = new Btrecord();
            UUID uuid = UUID.randomUUID();
            String idString = uuid.toString();
            btrecord.setUser_id(MemData.userId);
            btrecord.setRecord_date(recordDate);
            btrecord.setRecord_id(idString);
            btrecord.setPeriod_property(0);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
        }
        AppLog.d("record_date=" + btrecord.getRecord_date() + "---period_property=" + btrecord.getPeriod_property());
        return btrecord;
    }

    /**
     * 判断黄体期是否过短
     */
    public boolean checkLutealphaseTooShort() {

        // No check after a tip has been shown, or with fewer than two ranges from the last
        // checkPeriodData.
        if (isShowTooShortTip
                || mLastSelectedDays == null
                || mLastSelectedDays.size() < 2) {
            return false;
        }
        SelectedDays selectedDays = mLastSelectedDays.get(mLastSelectedDays.size() - 1);
        SelectedDays selectedDays1 = mLastSelectedDays.get(mLastSelectedDays.size() - 2);
        if (selectedDays == null
                || selectedDays.getFirst() == null
                || selectedDays1 == null
                || selectedDays1.getFirst() == null
        ) {
            return false;
        }

        // The same pregnancy test as in checkPeriodData, in seconds.
        long lastSelectedDate = DateUtil.stringDateToLong(DateUtil.getStartDate(selectedDays1.getFirst().getStringDate())) / 1000L;
        long lastSelectedDate1 = DateUtil.stringDateToLong(DateUtil.getStartDate(selectedDays.getLast().getStringDate())) / 1000L;
        long pregnancyInfoListSize = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .where(PregnancyInfoDao.Properties.Last_menstrual_period_datetime.ge(lastSelectedDate))
                .where(PregnancyInfoDao.Properties.State_datetime.le(lastSelectedDate1))
                .count();

        AppLog.i("pregnancyInfoListSize " + pregnancyInfoListSize);
        if (pregnancyInfoListSize > 0) {
            //孕期的日期不判断黄体期
            return false;
        }

        // Reused in milliseconds: newest range start and previous range start.
        lastSelectedDate = DateUtil.stringDateToLong(selectedDays.getFirst().getStringDate());
        AppLog.i("lastSelectedDate " + lastSelectedDate);

        lastSelectedDate1 = DateUtil.stringDateToLong(selectedDays1.getFirst().getStringDate());
        AppLog.i("lastSelectedDate1 " + lastSelectedDate1);

        long aiPeakTime = 0;

        // Looks for the confirmed cycle whose start matches the previous range's start after both
        // pass through DateUtil.getStartDate, skipping cycles before illState, and takes its AI
        // peak date; the loop stops at the first match.
        List<AlgCycle> algCycleList = getAllConfirmAlgCycleList();
        for (int j = 0; j < algCycleList.size(); j++) {
            AlgCycle algCycle = algCycleList.get(j);
            long startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
            if (startTime < illState) {
                //非法数据跳过
                continue;
            }
            long startTimeStr = DateUtil.stringDateToLong(DateUtil.getStartDate(startTime));
            long lastSelectedDateStr = DateUtil.stringDateToLong(DateUtil.getStartDate(lastSelectedDate1));
            if (startTimeStr == lastSelectedDateStr) {
                // A peak before illState leaves aiPeakTime at 0.
                long ovulationDayAIPeak = DateUtil.stringDateToLong(algCycle.getOvulationDayAIPeak());
                if (ovulationDayAIPeak < illState) {
                    AppLog.d("不存在ai peak");
                } else {
                    aiPeakTime = ovulationDayAIPeak;
                }
                break;
            }
        }
        AppLog.i("aiPeakTime " + aiPeakTime);

        // Days from the AI peak to the newest range's start, rounded to nearest. Example: a peak
        // on the 14th and next start on the 24th give 10, not short; a peak on the 17th gives 7,
        // short. With aiPeakTime 0 the difference spans from the epoch, so the result is far above
        // 9 and false.
        long diff = Math.abs(lastSelectedDate - aiPeakTime);

        int lutealPhaseLength = Math.round(diff * 1f / (1000 * 60 * 60 * 24));
        AppLog.i("lutealPhaseLength " + lutealPhaseLength);
        // Fewer than 9 days counts as short; the flag then blocks further checks.
        if (lutealPhaseLength < 9) {
            isShowTooShortTip = true;
            return true;
        }
        return false;
    }

    private CycleAvgInfo checkAvgCycleLength(Context context, List<SelectedDays> selectedDaysList) {
        //计算最近几次的周期平均长度
        if (selectedDaysList != null && selectedDaysList.size() > 3) {
            // Only with four or more ranges. Confirmed type 1 cycles with a start at or after
            // illState are indexed by start day for the lookup below.
            List<AlgCycle> algCycleList = getAllConfirmAlgCycleList();
            Map<String, AlgCycle> algCycleMap = new HashMap<>();
            for (int i = 0; i < algCycleList.size(); i++) {
                AlgCycle algCycle = algCycleList.get(i);
                long startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                if (startTime >= illState) {
                    algCycleMap.put(DateUtil.getStartDate(startTime), algCycle);
                }
            }
            int originalCycleLength = MemData.cycleLen;
            AppLog.d("目前周期的平均长度为：" + originalCycleLength);
            int selectCycleLengthTotal = 0;
            int differenTotal = 0;

            int dayCount = 0;
            // Walks consecutive pairs from the newest backwards, measuring at most three cycles; a
            // null older range is skipped without counting.
            for (int days = selectedDaysList.size() - 1; days < selectedDaysList.size() && days >= 0; days--) {

                SelectedDays selectedDays = selectedDaysList.get(days);
                if (days <= 0) {
                    break;
                }
                SelectedDays selectedDays1 = selectedDaysList.get(days - 1);
                if (selectedDays1 == null) {
                    continue;
                }
                if (dayCount == 3) {
                    break;
                }
                dayCount++;
                // The key is the older range's start passed through DateUtil.getStartDate, the
                // same form used to build the index.
                String dataKey = DateUtil.getStartDate(selectedDays1.getFirst().getStringDate());
                if (algCycleMap.containsKey(dataKey)) {
                    AlgCycle algCycle = algCycleMap.get(dataKey);
                    if (algCycle != null) {
                        if (algCycle.getCyc_type() != 1) {
                            dayCount = 0;
                            break;
                        }
                    }
                }
                // Cycle length is the day count between the two starts.
                int currentCycleLength = Math.abs(DateUtil.getDayInterval(selectedDays.getFirst().getStringDate(), selectedDays1.getFirst().getStringDate()));
                AppLog.d("currentCycleLength：" + currentCycleLength);
                differenTotal = differenTotal + Math.abs(currentCycleLength - originalCycleLength);
                AppLog.d("differenceLength：" + differenTotal);
                selectCycleLengthTotal += currentCycleLength;
            }
            if (dayCount == 0) {
                return null;
            }
            // Integer averages. Example with cycleLen 28: lengths 36, 35 and 37 differ by 8, 7 and
            // 9, total 24, average 8, and the lengths average 36. As 8 > 5 and 36 ≠ 28, the dialog
            // offers 36.
            int differenAvg = differenTotal / dayCount;
            int selectCycleAvgLength = selectCycleLengthTotal / dayCount;
            if (Math.abs(differenAvg) > 5 && selectCycleAvgLength != originalCycleLength) {
                CycleAvgInfo info = new CycleAvgInfo();
                info.setMessage(context.getResources().getString(R.string.common_adjust_cycle_length_tip,
                        String.valueOf(differenAvg), String.valueOf(selectCycleAvgLength)));
                info.setCycleLengthAverage(selectCycleAvgLength);
                return info;
            }
        }
        return null;
    }

    /**
     * Dialog text plus the averaged length that the "yes" choice in checkPeriodData stores in the
     * profile.
     */
    public static class CycleAvgInfo {
        private int cycleLengthAverage;
        private String message;

        public int getCycleLengthAverage() {
            return cycleLengthAverage;
        }

        public String getMessage() {
            return message;
        }

        public void setCycleLengthAverage(int cycleLengthAverage) {
            this.cycleLengthAverage = cycleLengthAverage;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


    /**
     * Undeleted type 1 cycles with a confirmed start after the VALID_TIME_STR bound, in Cyc_number
     * order.
     */
    private List<AlgCycle> getAllConfirmAlgCycleList() {
        return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).build().list();
    }

    /**
     * Sends the profile. On success the reply replaces mUserProfile; the local User row gets the
     * cycle length from the sent profile and sync type 1, and MemData.cycleLen takes the reply's
     * value. On error the server message is shown as a toast.
     */
    public void updateUserProfile(UserProfile userProfile, Context context) {
        ServerApi.updateUserProfile(userProfile, new HttpObserver<UserProfile>() {
            @Override
            public void onSuccess(UserProfile data) {
                mUserProfile = data;
                if (data != null) {
                    User user = queryUser();
                    if (user != null) {
                        user.setCycle_len(userProfile.getCycleLength());
                        user.setSyncType(1);
                        DBManager.getDaoInstance().getUserDao().update(user);
                    }
                    MemData.cycleLen = data.getCycleLength();
                }

            }

            @Override
            public void onServerError(String exception, ApiErrorResponse errorResponse) {
                Toast.makeText(context, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * First user row with the current user id, or null.
     */
    private User queryUser() {
        List<User> list = DBManager.getDaoInstance().getUserDao().queryBuilder()
                .where(UserDao.Properties.User_id.eq(MemData.userId))
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Builds the changed cycles for addCycle. Snapshot and current ranges, each in date order,
     * become cycle beans: a cycle runs from its range start to the day before the next range
     * starts, the last has no end, and its period ends with the range. Current beans are compared
     * with snapshot beans at the same index; unchanged and pregnancy beans are dropped, the rest
     * get a 1-based cycle number. An exception returns the list as collected so far.
     */
    private List<CycleMsgBean> getChangeCycle() {
        List<CycleMsgBean> list = new ArrayList<>();
        try {
            List<CycleMsgBean> datas = new ArrayList<>();

            //之前选择历史的周期
            List<SelectedDays> originSelectedDaysList = new ArrayList<>();
            Map<String, SelectedDays> originMap = mInitSelectedDays;
            Iterator<SelectedDays> originIterator = originMap.values().iterator();
            while (originIterator.hasNext()) {
                SelectedDays selectedDays = originIterator.next();
                if (selectedDays.getFirst() != null && selectedDays.getLast() != null) {
                    originSelectedDaysList.add(selectedDays);
                }
            }

            for (int i = 0; i < originSelectedDaysList.size(); i++) {
                SelectedDays selectedDays = originSelectedDaysList.get(i);
                DateDay startDate = selectedDays.getFirst();
                DateDay endDate = selectedDays.getLast();

                CycleMsgBean cycleMsgBean = new CycleMsgBean();
                if (i + 1 <= originSelectedDaysList.size() - 1) {
                    DateDay nextStartDate = originSelectedDaysList.get(i + 1).getFirst();
                    if (nextStartDate != null) {
                        // Example: ranges starting on the 1st and the 29th give a first cycle from
                        // the 1st to the 28th, with its period ending on the first range's last
                        // day.
                        long aDayMs = 24 * 60 * 60 * 1000L;
                        long nextCycleDate = DateUtil.stringDateToLong(nextStartDate.stringDate) - aDayMs;
                        cycleMsgBean.setCycleStartDate(startDate.stringDate);
                        cycleMsgBean.setCycleEndDate(DateUtil.getDate12(nextCycleDate));
                        cycleMsgBean.setPeriodEndDate(endDate.stringDate);
                        cycleMsgBean.setPregnancy(selectedDays.isPregnancy());

                    } else {
                        cycleMsgBean = null;
                    }
                } else {
                    cycleMsgBean.setCycleStartDate(startDate.stringDate);
                    cycleMsgBean.setCycleEndDate(null);
                    cycleMsgBean.setPeriodEndDate(endDate.stringDate);
                    cycleMsgBean.setPregnancy(selectedDays.isPregnancy());
                }
                if (cycleMsgBean != null) {
                    datas.add(cycleMsgBean);
                }
            }

            //当前选择的周期
            List<CycleMsgBean> currentDatas = new ArrayList<>();
            List<SelectedDays> currentSelectedDaysList = new ArrayList<>();
            // Sorted so beans come out in date order; the same sorted map is passed to
            // initChangeMap.
            Map<String, SelectedDays> currentMap = sortMap(mSelectedDays);
            Iterator<SelectedDays> currentIterator = currentMap.values().iterator();
            while (currentIterator.hasNext()) {
                SelectedDays selectedDays = currentIterator.next();
                if (selectedDays.getFirst() != null && selectedDays.getLast() != null) {
                    currentSelectedDaysList.add(selectedDays);
                }
            }

            // Recomputes changeMap as part of every save with ranges.
            initChangeMap(currentMap);

            for (int i = 0; i < currentSelectedDaysList.size(); i++) {
                SelectedDays selectedDays = currentSelectedDaysList.get(i);
                DateDay startDate = selectedDays.getFirst();
                DateDay endDate = selectedDays.getLast();

                CycleMsgBean cycleMsgBean = new CycleMsgBean();
                if (i + 1 <= currentSelectedDaysList.size() - 1) {
                    DateDay nextStartDate = currentSelectedDaysList.get(i + 1).getFirst();
                    if (nextStartDate != null) {
                        long aDayMs = 24 * 60 * 60 * 1000L;
                        long nextCycleDate = DateUtil.stringDateToLong(nextStartDate.stringDate) - aDayMs;
                        cycleMsgBean.setCycleStartDate(startDate.stringDate);
                        cycleMsgBean.setCycleEndDate(DateUtil.getDate12(nextCycleDate));
                        cycleMsgBean.setPeriodEndDate(endDate.stringDate);
                        cycleMsgBean.setPregnancy(selectedDays.isPregnancy());

                    } else {
                        cycleMsgBean = null;
                    }
                } else {
                    cycleMsgBean.setCycleStartDate(startDate.stringDate);
                    cycleMsgBean.setCycleEndDate(null);
                    cycleMsgBean.setPeriodEndDate(endDate.stringDate);
                    cycleMsgBean.setPregnancy(selectedDays.isPregnancy());

                }
                if (cycleMsgBean != null) {
                    currentDatas.add(cycleMsgBean);
                }
            }

            // No current ranges: AI peak records are refreshed and the list stays empty.
            if (currentDatas.isEmpty()) {
                AiPeakAlgorithm.getInstance().updateOrInsertAllAIPeakBtRecord();
            } else {
                for (int i = 0; i < currentDatas.size(); i++) {
                    CycleMsgBean cycleMsgBeanCurrent = currentDatas.get(i);
                    // Matching is by position. Example: snapshot [A, B] and current [X, A, B]
                    // compare X with A and A with B, and B has no counterpart, so all three are
                    // listed.
                    if (i < datas.size()) {
                        CycleMsgBean cycleMsgBeanOrigin = datas.get(i);
                        if (cycleMsgBeanOrigin.getCycleStartDate() == null || cycleMsgBeanCurrent.getCycleStartDate() == null) {
                            //非法数据，不判断
                            continue;
                        }
                        boolean sameStart = cycleMsgBeanCurrent.getCycleStartDate().equals(cycleMsgBeanOrigin.getCycleStartDate());
                        // One end null and the other set counts as changed.
                        if (cycleMsgBeanOrigin.getCycleEndDate() != null && cycleMsgBeanCurrent.getCycleEndDate() != null) {
                            //都不为null，相等就完全没变，不一样就有变
                            if (sameStart && cycleMsgBeanCurrent.getCycleEndDate().equals(cycleMsgBeanOrigin.getCycleEndDate())) {
                                continue;
                            }
                        } else if (sameStart && cycleMsgBeanCurrent.getCycleEndDate() == null && cycleMsgBeanOrigin.getCycleEndDate() == null) {
                            //开始日期相同且都没有结束日期，没有变化
                            continue;
                        }
                    }
                    // Pregnancy cycles are left out even when changed.
                    if (cycleMsgBeanCurrent.isPregnancy()) {
                        //该周期不需要判断AI峰值
                        continue;
                    }
                    // Position in the current list, counting pregnancy entries.
                    cycleMsgBeanCurrent.setCycleNum(i + 1);
                    list.add(cycleMsgBeanCurrent);
                }
            }

            for (CycleMsgBean bean : list) {
                AppLog.d(bean.toString());
            }

        } catch (Exception e) {
            AppLog.d("获取变化周期数据异常：" + e.getMessage());
        }
        return list;
    }

    /**
     * With an empty snapshot the current map itself becomes changeMap; with an empty current map
     * the snapshot itself does, so initPeriodData clearing it also empties changeMap. Otherwise a
     * new map gathers keys only in current, keys whose ranges differ, and keys only in the
     * snapshot with their old ranges. Example: snapshot {1st: 1st–5th, 10th: 10th–14th} and
     * current {1st: 1st–6th} give both keys.
     */
    private void initChangeMap(Map<String, SelectedDays> currentMap) {
        if (mInitSelectedDays == null || mInitSelectedDays.isEmpty()) {
            changeMap = currentMap;
        } else if (currentMap == null || currentMap.isEmpty()) {
            changeMap = mInitSelectedDays;
        } else {
            changeMap = new HashMap<>();
            Set<String> currentMapSet = currentMap.keySet();
            for (String key : currentMapSet) {
                SelectedDays currentMapSelectedDays = currentMap.get(key);
                SelectedDays originMapSelectedDays = mInitSelectedDays.get(key);
                if (originMapSelectedDays == null) {
                    changeMap.put(key, currentMapSelectedDays);
                } else {
                    // Ranges under the same key are compared by their toString text.
                    if (currentMapSelectedDays != null && !TextUtils.equals(originMapSelectedDays.toString(), currentMapSelectedDays.toString())) {
                        changeMap.put(key, currentMapSelectedDays);
                    }
                }
            }

            Set<String> originMapSet = mInitSelectedDays.keySet();
            for (String key : originMapSet) {
                if (!currentMapSet.contains(key)) {
                    changeMap.put(key, mInitSelectedDays.get(key));
                }
            }

            for (String key : changeMap.keySet()) {
                AppLog.devLog("changeMap key = " + key + " value = " + changeMap.get(key));
            }
        }

    }


}
