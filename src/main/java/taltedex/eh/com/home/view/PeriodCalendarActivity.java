/*
 * Shows the user's confirmed period ranges from the AlgCycle table in a scrolling calendar, lets
 * them edit the ranges, and saves the edits as new cycles or, when nothing is selected, strips
 * period marks from the database. The DayPickerView calls back through DatePickerController: taps
 * go to getSelectedDayByClickList, the full selection lands in preSelectedDays, and month changes
 * update the title and the icons in onCurrentMonth. Saving runs NewAlgUtils.addCycle on an IO
 * thread, then recomputes through AlgorithmResolve, refreshes the static MemData, reloads the
 * presenter and uploads. initDataFinish is the View callback that redraws the calendar and hides
 * the loading dialog, which the save path shows.
 */
package taltedex.eh.com.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.jaeger.library.StatusBarUtil;
import com.taltedex.taltedex.common.biz.utils.CommonToastUtils;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationLHSemiMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.datalibrary.newalg.NewAlgUtils;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.PeriodCalendarContract;
import taltedex.eh.com.home.presenter.PeriodCalendarPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Registered with ARouter under this path so other modules can open it by route string.
 */
@Route(path = "/home/PeriodCalendarActivity")
public class PeriodCalendarActivity extends BaseActivity implements PeriodCalendarContract.View, DatePickerController, View.OnClickListener {
    private DayPickerView mCalendarView;

    private PeriodCalendarPresenter presenter;
    /**
     * onCurrentMonth shows the delete button while this holds a range with a first day;
     * initDataFinish sets it back to null.
     */
    private SelectedDays selectedDays;
    /**
     * Confirmed ranges (cycle type 1) keyed by their start-date string, the same map instance
     * given to the calendar view.
     */
    private Map<String, SelectedDays> mSelectedDays;
    /**
     * Latest selection reported by the calendar; when it is non-empty, save writes cycles, and
     * when it is null or empty, save clears periods instead.
     */
    private Map<String, SelectedDays> preSelectedDays;
    /**
     * Initialised at declaration because getSelectedDaysList fills it with type 2 ranges during
     * init.
     */
    private Map<String, SelectedDays> mNoSelectedDays = new HashMap<>();

    private LinearLayout mLayout;
    private TextView mSave;
    private TextView mCancel;
    private TextView mTvToday;
    private TextView mTvTitle;
    /**
     * Today's month name in the app locale; compared with the title text to choose between the
     * question icon and the today button.
     */
    private String mCurrentMonth;
    private Locale locale;
    private ImageView mIvQuestion;
    private TextView mTvTDelete;
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the edit-period screen by route and requests finish; finish() does not return from
        // onCreate, so the layout, status bar tint and init below still run.
        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
        finish();

        setContentView(R.layout.home_activity_period_calendar);

        StatusBarUtil.setColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.home_colorPrimary),
                0);
        init();

        // Reports the screen name to analytics.
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Log period");
    }


    protected void init() {
        loadingDialog = new LoadingDialog(this);

        TextView mPre = findViewById(R.id.tv_pre);
        // Index 0 of the relative drawables is the start side; auto-mirroring flips the back arrow
        // in right-to-left layouts.
        mPre.getCompoundDrawablesRelative()[0].setAutoMirrored(true);
        mPre.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tvTitle);
        mIvQuestion = findViewById(R.id.iv_question);
        mIvQuestion.setOnClickListener(this);
        mTvTDelete = findViewById(R.id.tv_delete);
        mTvTDelete.setOnClickListener(this);
        mTvToday = findViewById(R.id.tv_today);
        mTvToday.setOnClickListener(this);
        mLayout = findViewById(R.id.ll_save_cancel);
        mSave = findViewById(R.id.tv_save);
        mSave.setOnClickListener(this);
        mCancel = findViewById(R.id.tv_cancel);
        mCancel.setOnClickListener(this);
        mCalendarView = findViewById(R.id.dpv_calendar);
        // Must run before setController: it reads the cycles and also fills mNoSelectedDays as a
        // side effect.
        mSelectedDays = getSelectedDaysList();
        mCalendarView.setController(this, mSelectedDays);
        // Scrolls to the row before today's position; onCurrentMonth and the today button use the
        // same minus-one offset for the current month.
        mCalendarView.scrollToPosition(mCalendarView.getTodayPosition() - 1);

        presenter = new PeriodCalendarPresenter(this);
        presenter.initPeriodData();

        locale = LocaleUtil.getAppLanguage();
        // Pattern MMMM gives the full month name in the app language; it is the title until
        // onCurrentMonth replaces it.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM", locale);
        mCurrentMonth = sdf.format(new Date());
        mTvTitle.setText(mCurrentMonth);
    }


    /**
     * 只删除符合条件的数据
     */
    private void deleteOnlyConformPeriod() {
        // Same filter as getSelectedDaysList except for the start-date bound and the ordering:
        // this user's cycles that are not deleted, whose number is not -100 and whose basis is not
        // already -99.
        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().
                where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).
                where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).
                where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).
                where(AlgCycleDao.Properties.Deleted.eq(0)).list();
        List<AlgCycle> algCycleListUnsync = new ArrayList<>();
        for (AlgCycle cycle : algCycleList) {
            // A basis of -99 excludes the cycle from both queries in this class; each loop here
            // also sets syncType to 0 before the uploads at the end.
            cycle.setCyc_ovulation_user_record_basis("-99");
            cycle.setSyncType(0);
            algCycleListUnsync.add(cycle);
        }
        // Writes all changed cycles in one transaction.
        DBManager.getDaoInstance().getAlgCycleDao().updateInTx(algCycleListUnsync);


        //先将所有进度计算置99
        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();
        List<AlgInfo> algInfoListUnsync = new ArrayList<>();
        for (AlgInfo info : algInfoList) {
            info.setInfo_period_achieve_forecast(99);
            info.setSyncType(0);
            algInfoListUnsync.add(info);
        }
        // Replaces the in-memory list with the edited entries.
        MemData.algInfoList = algInfoListUnsync;

        // Every record of this user whose period property is non-zero.
        List<Btrecord> btrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder().
                where(BtrecordDao.Properties.Period_property.notEq(0)).
                where(BtrecordDao.Properties.User_id.eq(MemData.userId)).list();
        List<Btrecord> btrecordsUnsync = new ArrayList<>();
        for (Btrecord record : btrecords) {
            // Rewrites the property through setFlowSpotting with 0 and stamps the edit date with
            // the current time.
            record.setPeriod_property(AlgUtil.setFlowSpotting(record.getPeriod_property(), 0));
            AppLog.d("record_date=" + record.getRecord_date() + "---period_property=" + record.getPeriod_property());
            record.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            record.setSyncType(0);
            btrecordsUnsync.add(record);
        }
        DBManager.getDaoInstance().getBtrecordDao().updateInTx(btrecordsUnsync);


        //更新memdata数据
        MemData.refresh();
        // After the database writes, reloads presenter data, sends the refresh-UI event and the
        // ovulation list message, then uploads the changed cycles and daily logs.
        presenter.initPeriodData();
        EventUtil.sendRefreshUIEvent();
        EventBus.getDefault().post(new OvulationListRefreshMsg());

        AlgCycle algCycle = new AlgCycle();
        // A new AlgCycle serves only as the receiver of uploadUnsyncData.
        algCycle.uploadUnsyncData();
        DataSynchronizationManager dataSynchronizationManager = new DataSynchronizationManager();
        dataSynchronizationManager.uploadDailyLogData();
    }


    /**
     * 获得选中日期
     */
    private Map<String, SelectedDays> getSelectedDaysList() {
        Map<String, SelectedDays> map = new HashMap<>();
        // Adds two rules to the delete filter: the confirmed start must be gt
        // MemData.VALID_TIME_STR, and rows come in ascending cycle number order.
        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().
                where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).
                where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).
                where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).
                where(AlgCycleDao.Properties.Deleted.eq(0)).
                where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR)).
                orderAsc(AlgCycleDao.Properties.Cyc_number).list();

        // A null or empty result leaves both maps untouched and returns an empty map.
        if (algCycleList != null && algCycleList.size() > 0) {
            for (int i = 0; i < algCycleList.size(); i++) {
                AlgCycle algCycle = algCycleList.get(i);
                // Type 1 uses the confirmed end and goes into the returned map; type 2 ends at
                // cyc_end and goes into mNoSelectedDays; other types are skipped. Both use the
                // start string as key, so of two cycles with the same start only the later one in
                // cycle order survives.
                if (algCycle.getCyc_type() == 1) {
                    SelectedDays selectedDays = new SelectedDays();
                    selectedDays.setFirst(new DateDay(algCycle.getCyc_menstruation_start_confirm()));
                    selectedDays.setLast(new DateDay(algCycle.getCyc_menstruation_end_confirm()));
                    map.put(algCycle.getCyc_menstruation_start_confirm(), selectedDays);
                } else if (algCycle.getCyc_type() == 2) {
                    SelectedDays selectedDays = new SelectedDays();
                    selectedDays.setFirst(new DateDay(algCycle.getCyc_menstruation_start_confirm()));
                    selectedDays.setLast(new DateDay(algCycle.getCyc_end()));
                    mNoSelectedDays.put(algCycle.getCyc_menstruation_start_confirm(), selectedDays);
                }
            }
        }

        return map;
    }

    /**
     * 将map按时间往前降序排序
     */
    private Map<String, SelectedDays> sortMap(Map<String, SelectedDays> map) {
        List<Map.Entry<String, SelectedDays>> infoIds =
                new ArrayList<Map.Entry<String, SelectedDays>>(map.entrySet());
        //排序方法
        Collections.sort(infoIds, new Comparator<Map.Entry<String, SelectedDays>>() {
            public int compare(Map.Entry<String, SelectedDays> o1, Map.Entry<String, SelectedDays> o2) {
                // Order comes from DateUtil.getDayInterval with the keys swapped (o2, then o1), so
                // every key must be a date string that method accepts.
                return DateUtil.getDayInterval(o2.getKey(), o1.getKey());
            }
        });
        //排序完成

        Map<String, SelectedDays> newMap = new LinkedHashMap<>();
        // The LinkedHashMap keeps the sorted order for iteration, which onClick relies on when it
        // takes the last value.
        for (Map.Entry<String, SelectedDays> newDate : infoIds) {
            newMap.put(newDate.getKey(), newDate.getValue());

        }

        return newMap;
    }


    @Override
    public Map<String, SelectedDays> getSelectedDayByClickList(Map<String, SelectedDays> selectedDays, DateDay clickDateDay) {
        // Any tap on a day shows the save/cancel bar.
        mLayout.setVisibility(View.VISIBLE);
        // The presenter builds the new selection from the current map and the tapped day; that map
        // is returned to the caller.
        Map<String, SelectedDays> map = presenter.getSelectedDayList(selectedDays, clickDateDay);
        AppLog.i("clickDateDay: " + clickDateDay.stringDate);

        return map;
    }

    @Override
    public void initDataFinish() {

        // Runs on the UI thread because it touches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCalendarView.notifyDataChanged();
                // Clearing this hides the delete button on the next month change.
                selectedDays = null;

                dismissLoadDialog();

                EventBus.getDefault().post(new OvulationLHSemiMsg(6));
            }
        });
    }

    @Override
    public void onDateRangeSelectedList(Map<String, SelectedDays> selectedDays) {
        mIvQuestion.setVisibility(View.GONE);
        mTvToday.setVisibility(View.VISIBLE);
        mTvTDelete.setVisibility(View.GONE);
        // Keeps the reported map by reference for the save button.
        preSelectedDays = selectedDays;
    }

    @Override
    public void onCurrentMonth(String currentMonth, int monthPosition) {
        // An empty month name leaves the title and the icons as they are.
        if (!TextUtils.isEmpty(currentMonth)) {
            mTvTitle.setText(currentMonth);


            if (selectedDays != null &&
                    selectedDays.getFirst() != null) {
                mTvTDelete.setVisibility(View.VISIBLE);
                mIvQuestion.setVisibility(View.GONE);
                mTvToday.setVisibility(View.GONE);
            } else {
                mTvTDelete.setVisibility(View.GONE);
                // The month at todayPosition - 1 counts as today's month, as in the first scroll:
                // it shows the question icon and records its name, and any other month shows the
                // today button.
                if (monthPosition == mCalendarView.getTodayPosition() - 1) {
                    mCurrentMonth = currentMonth;
                    mIvQuestion.setVisibility(View.VISIBLE);
                    mTvToday.setVisibility(View.GONE);
                } else {
                    mIvQuestion.setVisibility(View.GONE);
                    mTvToday.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_save) {

            if (preSelectedDays != null &&
                    preSelectedDays.size() > 0) {
                AppLog.i("添加经期");

                loadingDialog.show();
                // Sorted before the values are collected, so days follows the sortMap order.
                preSelectedDays = sortMap(preSelectedDays);

                Set<String> keys = preSelectedDays.keySet();

                // This loop only logs the start keys.
                for (Iterator it = keys.iterator(); it.hasNext(); ) {
                    String mykey = (String) it.next();

                    Log.i("myMonth", "开始时间 " + mykey);
                }

                List<SelectedDays> days = new ArrayList<>();
                for (SelectedDays selectedDays : preSelectedDays.values()) {
                    AppLog.i("选中的日期 " + selectedDays);
                    days.add(selectedDays);
                }
                // The list cannot be empty here because the map size was checked above; the last
                // entry's first day goes to setFrameSwitch with 4.
                new JumpGrade(this).setFrameSwitch(4, days.get(days.size() - 1).getFirst().stringDate);

                // addCycle runs on an IO thread, and both callbacks run on the main thread.
                NewAlgUtils.addCycle(days)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(final Boolean aBoolean) throws Exception {
                                // On either result, obtainDays recomputes first, and its callback
                                // refreshes MemData, reloads the presenter and uploads the result;
                                // a false result also shows the failure toast straight away.
                                AlgorithmResolve.obtainDays(() -> {
                                    AppLog.i("算法转换成功 result = " + aBoolean);
                                    MemData.refresh();
                                    presenter.initPeriodData();
                                    AlgDataManager.uploadAlgResult();
                                });

                                if (!aBoolean) {
                                    Toast.makeText(PeriodCalendarActivity.this, getResources().getString(com.taltedex.taltedex.common.biz.R.string.core_data_pcl_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The error path refreshes MemData, sends the UI refresh event,
                                // reloads the presenter and uploads, then shows the save error
                                // toast.
                                AppLog.i("算法转换失败 accept = " + throwable.toString());
                                MemData.refresh();
                                EventUtil.sendRefreshUIEvent();
                                presenter.initPeriodData();

                                AlgDataManager.uploadAlgResult();

                                CommonToastUtils.showFamSavaErrorToast(PeriodCalendarActivity.this);
                            }
                        });
            } else {

                AppLog.i("删除唯一一条经期");

                // The status map is cleared only when it exists, before the periods are stripped.
                if (MemData.dateStatusMap != null) {
                    MemData.dateStatusMap.clear();
                }
                deleteOnlyConformPeriod();
            }

            // Runs after both branches without waiting for the async save: hides the bar and
            // restores the icons that depend on the title.
            mLayout.setVisibility(View.GONE);
            mTvTDelete.setVisibility(View.GONE);
            if (mTvTitle.getText().equals(mCurrentMonth)) {
                mIvQuestion.setVisibility(View.VISIBLE);
                mTvToday.setVisibility(View.GONE);
            } else {
                mIvQuestion.setVisibility(View.GONE);
                mTvToday.setVisibility(View.VISIBLE);
            }
            // Sends the LH refresh event with false after either save branch.
            EventUtil.sendLHRefreshUIEvent(false);
        } else if (v.getId() == R.id.tv_cancel) {

            mLayout.setVisibility(View.GONE);
            mTvTDelete.setVisibility(View.GONE);
            if (mTvTitle.getText().equals(mCurrentMonth)) {
                mIvQuestion.setVisibility(View.VISIBLE);
                mTvToday.setVisibility(View.GONE);
            } else {
                mIvQuestion.setVisibility(View.GONE);
                mTvToday.setVisibility(View.VISIBLE);
            }

            // Reloads period data through the presenter instead of keeping the unsaved selection.
            presenter.initPeriodData();

        } else if (v.getId() == R.id.tv_pre) {
            AnimationUtils.finish(this);
        } else if (v.getId() == R.id.iv_question) {
            // The QA page URL carries type=0 and the app language; it opens in a web view titled
            // with the QA string.
            String url = UrlUtil.getQAUrl("qa_period_calendar_national.html?type=0&language=" + LocaleUtil.getLanguageOutType());
            WebViewUtil.gotoWebView(url, getResources().getString(R.string.home_period_calendar_qa));

        } else if (v.getId() == R.id.tv_delete) {

        } else if (v.getId() == R.id.tv_today) {
            // Uses the same minus-one offset as the first scroll in init.
            mCalendarView.smoothMoveToPosition(mCalendarView.getTodayPosition() - 1);
        }
    }


    @Override
    protected void onDestroy() {

        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        dismissLoadDialog();
        super.onDestroy();
    }


    @Override
    public void showLoadDialog() {
        // Created lazily in case loadingDialog is still null.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
