/*
 * Lets the user move the confirmed ovulation day to another day of the cycle that contains the
 * incoming "ovu_date". getCurrentCycle turns the stored algorithm cycles into a CycleDate, and
 * this is kept in the static mCycleDate. CalendarAdapter then draws one month per row across that
 * cycle and uses mCycleDate to reject taps on future days, period days and days outside the cycle.
 * An accepted tap updates newOvu. Save clears the cycle's confirmed flags in Btrecord, marks the
 * chosen day, reruns the cycle algorithm, uploads, posts a refresh event and closes the page.
 */
package taltedex.eh.com.home.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.widget.EditOvulationMonth;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

@Route(path = "/home/EditOvulationActivity")
public class EditOvulationActivity extends TopBarBaseActivity {

    /**
     * Static so the static CalendarAdapter and its view holders can read it; it must be assigned
     * before the adapter is built, and it is null when no stored cycle contains the incoming date.
     */
    public static EditOvulationMonth.CycleDate mCycleDate;

    /**
     * Holds the selected day as a calendar-library Calendar; it is reset from the cycle's ovuDay
     * on creation and replaced on each accepted tap.
     */
    public static Calendar ovuCalendar;
    /**
     * Used to step back one day from the next cycle's forecast start when deriving this cycle's
     * end.
     */
    private final long DAY_TIME = 24 * 60 * 60 * 1000L;//一天的毫秒数

    private CalendarAdapter calendarAdapter;

    /**
     * Kept so the refresh event can report the day that was replaced.
     */
    private String lastOvu;//传进来的ovuDate
    /**
     * Epoch millis of the chosen day; on save it is formatted with DateUtil.getDate12 before being
     * stored.
     */
    private long newOvu = 0L;//选中的newOvu
    /**
     * Number of months from the cycle's first month to the current month, used as the initial
     * scroll target.
     */
    private int todayPosition;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_edit_ovu;
    }


    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

        setToolbarWhite();
        setTitle(getString(com.taltedex.taltedex.common.biz.R.string.calendar_edit_ovu));
        RecyclerView recyclerView = findViewById(R.id.rv_calendar);

        // Saves whatever newOvu holds at click time, which is the preselected ovuDay unless a
        // valid day was tapped.
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            AppLog.d("newOvu: " + newOvu);
            String newDate = DateUtil.getDate12(newOvu);
            saveOvulation(newDate);
            TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/Yes/Save");
        });

        lastOvu = getIntent().getStringExtra("ovu_date");
        AppLog.d("ovuDate: " + lastOvu);

        mCycleDate = getCurrentCycle(lastOvu);

        // When no cycle matches, no adapter is set and the list stays empty.
        if(mCycleDate != null) {
            // The callback only fires after the view holder's checks pass; notifyDataSetChanged
            // rebinds every month so the new selection is redrawn across all of them.
            calendarAdapter = new CalendarAdapter(EditOvulationActivity.this, calendar -> {
                ovuCalendar = calendar;
                newOvu = calendar.getTimeInMillis();
                calendarAdapter.notifyDataSetChanged();
            });
            recyclerView.setAdapter(calendarAdapter);
            // Starts from the incoming ovulation day, so saving without a tap writes the same day
            // back.
            newOvu = mCycleDate.ovuDay;

            try {
                LocalDateTime ovuDatetime = LocalDateTime.fromDateFields(new Date(mCycleDate.cycleStart));
                LocalDateTime todayDateTime = LocalDateTime.now();

                // Example: if the cycle starts in month 11 and today is month 2 of the following
                // year, years is 1 and months is -9, so the position is 3.
                int years = todayDateTime.getYear() - ovuDatetime.getYear();
                int months = todayDateTime.getMonthOfYear() - ovuDatetime.getMonthOfYear();

                todayPosition = (years * 12 + months);

                recyclerView.scrollToPosition(todayPosition);

                // The preselected day comes from the cycle's ovuDay. newOvu holds that day until
                // the user taps another one.
                java.util.Calendar today = java.util.Calendar.getInstance();
                today.setTimeInMillis(mCycleDate.ovuDay);
                ovuCalendar = new Calendar();
                ovuCalendar.setYear(today.get(java.util.Calendar.YEAR));
                ovuCalendar.setMonth(today.get(java.util.Calendar.MONTH) + 1);
                ovuCalendar.setDay(today.get(java.util.Calendar.DAY_OF_MONTH));
                AppLog.d("calendarOvu: " + ovuCalendar.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/Yes/PV");
    }

    /**
     * 保存用户录入的排卵日，重新计算周期后上传数据并关闭页面
     */
    private void saveOvulation(final String toSaveOvulationDate) {
        //录入新的排卵日
        AppLog.d("录入新的排卵日：" + toSaveOvulationDate);

        // The dialog stays up until onAlgorithmFinished dismisses it.
        showLoadingDialog();

        // All database writes and the recalculation run inside this request. The order matters:
        // the old flags are cleared first so that the new flag, set afterwards, is not wiped by
        // the cleanup.
        DataManager.sendDBRequest(() -> {
            //录入新的排卵日的流程：
            //1.删除所有排卵日标记为1，然后把新的排卵日标记为1
            //2.重新计算排卵日
            //3.上传数据
            cleanAllOvulationDayInACycle(toSaveOvulationDate);

            //传进来的排卵日的Btrecord更新确认排卵日字段为1
            updateBtrecordOvu(1, toSaveOvulationDate);

            // The listener carries on the flow only once the algorithm has rebuilt the cycles from
            // the updated Btrecord flags.
            NewAlgInfoUtil.calculateCycles(new NewAlgInfoUtil.OnAlgorithmFinishedListener() {
                @Override
                public void onAlgorithmFinished(int ret) {
                    // Reloads cached user data before the upload and the refresh event so that
                    // both see the recalculated cycles.
                    MemData.refresh();
                    //上传结果
                    DataSynchronizationManager dataSynchronizationManager = new DataSynchronizationManager();
                    dataSynchronizationManager.uploadDailyLogData();
                    RefreshDailyLogDataMsg msg = new RefreshDailyLogDataMsg();
                    // The event carries both the old date and the new one, so receivers can update
                    // both days.
                    msg.setDateStr(lastOvu);
                    msg.setType("OVU");
                    msg.setNewOvuDate(toSaveOvulationDate);
                    EventBus.getDefault().post(msg);
                    // The page closes only after the whole save flow has finished.
                    dismissLoadingDialog();
                    finish();
                }

                @Override
                public void onDataUpload() {
                    // Called by the algorithm to push its computed result separately from the
                    // daily log upload.
                    AlgDataManager.uploadAlgResult();
                }
            });
        });
    }

    /**
     * 将本周期的所有排卵日标记清洗
     */
    private void cleanAllOvulationDayInACycle(String ovulationDate) {
        //用户在补录新的排卵日时，先找到当前本周期的起止，然后根据起止将该周期的所有确认排卵日标记做清洗
        String[] cycleStartEnd = CycleStartAndEnd.getCycleStartEnd(ovulationDate);
        // Index 0 is the start and index 1 is the end of the cycle that contains the new ovulation
        // date.
        String dateStart = cycleStartEnd[0];
        String dateEnd = cycleStartEnd[1];

        // Both bounds are date strings, so the between filter depends on their string ordering.
        List<Btrecord> btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(dateStart, dateEnd))
                .list();

        if (btrecordList == null) {
            return;
        }

        // Only confirmed records are changed, and syncType 0 marks them for the next upload.
        for (int i = 0; i < btrecordList.size(); i++) {
            if (btrecordList.get(i).getConfirm_ovulation() == 1) {
                //修改确认的排卵日标记为0
                btrecordList.get(i).setConfirm_ovulation(0);
                //每次更新完都修改同步标签
                btrecordList.get(i).setSyncType(0);
            }
        }
        // The whole list is written back, including records that were not changed.
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(btrecordList);
    }



    /**
     * 更新该日期本地记录的确认排卵日标记，没有记录时新建一条
     */
    private void updateBtrecordOvu(int confirmOvulation, String recordDate) {
        // greenDAO unique() returns null when nothing matches and throws when more than one record
        // matches this user and date.
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao()
                .queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(recordDate))
                .unique();

        // An existing record keeps its other fields; only the flag, the edit date and the sync
        // marker change.
        if (btrecord != null) {
            btrecord.setConfirm_ovulation(confirmOvulation);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            //每次更新完都修改同步标签
            btrecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
        } else {
            // With no record for that day, a new one gets a random UUID as its record id so the
            // flag can still be stored.
            Btrecord bt = new Btrecord();
            bt.setConfirm_ovulation(confirmOvulation);
            bt.setUser_id(MemData.userId);
            bt.setRecord_id(UUID.randomUUID().toString());
            bt.setRecord_date(recordDate);
            bt.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(bt);
        }

    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog that is still showing if the page is destroyed before the save
        // finishes.
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Walks the user's regular, non-deleted cycles in ascending cycle number and returns the first
     * one whose range contains ovuDate. Each bound uses the confirmed value and falls back to the
     * forecast when the confirmed value is not above MemData.VALID_TIME_MILLISECOND; it returns
     * null when no cycle matches.
     */
    private EditOvulationMonth.CycleDate getCurrentCycle(String ovuDate) {
        List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .build().list();
        for (int i = 0; i < algCycles.size(); i++) {
            AlgCycle algCycle = algCycles.get(i);
            long cycleStart = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
            if (cycleStart <= MemData.VALID_TIME_MILLISECOND) {
                cycleStart = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
            }
            if (cycleStart > MemData.VALID_TIME_MILLISECOND) {
                long cycleEnd = 0;
                if (i != algCycles.size() - 1) {
                    long nextConfirm = DateUtil.stringDateToLong(algCycles.get(i + 1).getCyc_menstruation_start_confirm());
                    // When the next cycle has a confirmed start, cycleEnd stays 0 and the Cyc_end
                    // fallback below is used instead.
                    if (nextConfirm > MemData.VALID_TIME_MILLISECOND){
                    }else {
                        // An unconfirmed next cycle ends this one on the day before its forecast
                        // start; for example, a forecast start on day 29 gives an end on day 28.
                        cycleEnd = DateUtil.stringDateToLong(algCycles.get(i + 1).getCyc_menstruation_start_forecast()) - DAY_TIME;
                    }
                }
                // This also covers the last cycle, which has no next entry.
                if (cycleEnd <= MemData.VALID_TIME_MILLISECOND) {
                    cycleEnd = DateUtil.stringDateToLong(algCycle.getCyc_end());
                }

                if (cycleEnd > MemData.VALID_TIME_MILLISECOND) {
                    long ovuDay = DateUtil.stringDateToLong(ovuDate);
                    // Both bounds are inclusive, so an ovulation day on the first or last day of
                    // the cycle matches.
                    if (cycleStart <= ovuDay && ovuDay <= cycleEnd) {
                        // The bounds are passed through DateUtil.getStartDate and getEndDate and
                        // parsed back before they are stored.
                        long cycleStartMillis = DateUtil.stringDateToLong(DateUtil.getStartDate(cycleStart));
                        long cycleEndMillis = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleEnd));
                        EditOvulationMonth.CycleDate cycleDate = new EditOvulationMonth.CycleDate();
                        cycleDate.cycleStart = cycleStartMillis;
                        cycleDate.cycleEnd = cycleEndMillis;
                        // The period is taken to begin on the cycle's first day.
                        cycleDate.periodStart = cycleStartMillis;

                        long cycleEndConfirm = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());
                        if (cycleEndConfirm <= MemData.VALID_TIME_MILLISECOND) {
                            cycleEndConfirm = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                        }
                        // The period end follows the same confirmed-then-forecast fallback as the
                        // cycle start.
                        cycleDate.periodEnd = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleEndConfirm));
                        cycleDate.ovuDay = ovuDay;
                        return cycleDate;
                    }
                }

            }
        }

        return null;
    }


    /**
     * Builds one item per calendar month from the cycle's start month to its end month, both
     * included. Its constructor reads the static mCycleDate, which must not be null when the
     * adapter is created.
     */
    public static class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
        private Context context;

        /**
         * 周期长度，即多个月的数量
         */
        private int cycleLength = 0;
        /**
         * 第一个Item，也即第一个月份
         */
        private final int firstMonth;
        private final int firstYear;

        private ChooseCallback mCallback;

        public CalendarAdapter(Context context, ChooseCallback callback) {
            java.util.Calendar cycleStartCalendar = java.util.Calendar.getInstance();
            cycleStartCalendar.setTimeInMillis(mCycleDate.cycleStart);
            LocalDateTime cycleStart = LocalDateTime.fromCalendarFields(cycleStartCalendar);
            AppLog.d("CycleStart: " + cycleStart.toString());

            java.util.Calendar cycleEndCalendar = java.util.Calendar.getInstance();
            cycleEndCalendar.setTimeInMillis(mCycleDate.cycleEnd);
            LocalDateTime cycleEnd = LocalDateTime.fromCalendarFields(cycleEndCalendar);
            AppLog.d("CycleEnd: " + cycleEnd.toString());

            // Example: a start in month 11 and an end in month 1 of the next year give 1 year and
            // -10 months, so 12 - 10 + 1 = 3 items.
            int years = cycleEnd.getYear() - cycleStart.getYear();
            int months = cycleEnd.getMonthOfYear() - cycleStart.getMonthOfYear();
            cycleLength = years * 12 + months + 1;

            // These are the year and month of the cycle start; the view holders add the item
            // position to them to find each row's month.
            firstYear = cycleStart.getYear();
            firstMonth = cycleStart.getMonthOfYear();

            this.context = context;
            mCallback = callback;
        }

        @Override
        public int getItemCount () {
            return cycleLength;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.loadData(context, position,mCallback);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_edit_ovu_month, parent, false);
            return new ViewHolder(root);
        }

    /**
     * Reports a day that has passed every check in ViewHolder.
     */
    interface ChooseCallback {
        void getChooseOvulationDay(Calendar day);
    }


    /**
     * An inner class, so it reads the adapter's firstYear and firstMonth when mapping a position
     * to a month.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CalendarView calendarView;
        private TextView tvYear;
        private TextView tvMonth;
        private int mYear;
        private int mMonth;
        private Handler mHandler;

        public ViewHolder(View itemView) {
            super(itemView);
            calendarView = itemView.findViewById(R.id.calendar_view);
            tvYear = itemView.findViewById(R.id.tv_year);
            tvMonth = itemView.findViewById(R.id.tv_month);
            mHandler = new Handler();
        }

        public void loadData(Context context, int position, final ChooseCallback callback) {
            // With firstMonth 11, position 1 gives 12 % 12 = 0, shown as month 12, and position 2
            // gives month 1. For the year, (11 + 2 - 1) / 12 = 1 adds one year only from position
            // 2 on.
            mMonth = (firstMonth + position) % 12 == 0 ? 12 : (firstMonth + position) % 12;
            mYear = firstYear + ((firstMonth + position - 1) / 12);

            tvYear.setText(String.valueOf(mYear));
            // getMonthFull is given a zero-based month index, hence the minus one.
            tvMonth.setText(CommonDateUtil.getMonthFull(context,mMonth - 1));

            int daysOfMonth = CalendarUtil.getMonthDaysCount(mYear, mMonth);
            // Recycled holders can show months with a different number of rows, so the height is
            // recomputed for each month.
            if (calendarView.getMonthViewPager() != null) {
                calendarView.getMonthViewPager().updateMonthViewHeight(mYear, mMonth);
            }

            // Limits the view to exactly this row's month, from day 1 to its last day.
            calendarView.setRange(mYear, mMonth, 1, mYear, mMonth, daysOfMonth);
            calendarView.setOnCalendarInterceptListener(null);
            // The listener is replaced on every bind, so it always checks against this holder's
            // current month.
            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {
                }

                @Override
                public void onCalendarSelect(final Calendar calendar, final boolean isClick) {
                    Log.d("messon", "calendar day:" + calendar.getDay() + " calendar month:" + calendar.getMonth() + " isClick:" + isClick);
                    synchronized (CalendarAdapter.class) {
                        // Drops selections that were not user clicks, as well as days that belong
                        // to a different month than this row.
                        if (calendar.getYear() != mYear || calendar.getMonth() != mMonth || !isClick) {
                            return;
                        }
                        // Days after today cannot be chosen.
                        if (checkInFuture(calendar.getTimeInMillis())) {
                            return;
                        }

                        //经期内不能选排卵日
                        if (checkInPeriod(calendar.getTimeInMillis())) {
                            return;
                        }

                        //不在本周期内的日期不能选
                        if (!checkInCycle(calendar.getTimeInMillis())) {
                            return;
                        }
                        // Reached only for a clicked day of this month that is not in the future,
                        // not in the period and inside the cycle.
                        if (callback != null) {
                            callback.getChooseOvulationDay(calendar);
                        }
                    }
                }
            });
        }

        /**
         * Both ends are inclusive; it returns false when there is no cycle.
         */
        private boolean checkInCycle(long desiredDate) {
            if (mCycleDate != null) {
                return mCycleDate.cycleStart <= desiredDate && desiredDate <= mCycleDate.cycleEnd;
            }

            return false;
        }

        private boolean checkInFuture(long desiredDate) {
            // The current time is passed through DateUtil.getEndDate and parsed back, and only
            // days later than that value count as future.
            return desiredDate > DateUtil.stringDateToLong(DateUtil.getEndDate(System.currentTimeMillis()));
        }

        private boolean checkInPeriod(long date) {
            // Both ends are inclusive; it returns false when mCycleDate is null, so nothing counts
            // as a period day.
            return mCycleDate != null ? mCycleDate.periodStart <= date && date <= mCycleDate.periodEnd : false;
        }

    }
    }
}
