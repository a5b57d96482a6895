/*
 * Turns calendar edits of a day's ovulation, LH peak and PDG marks into writes on the user's daily
 * record (Btrecord) and test strips, reruns the cycle algorithm, and rebuilds the day maps in
 * MemData that the calendar is drawn from. updateData picks a path from the wanted flags and the
 * marks currently held in MemData. Most paths queue their work through DataManager.sendDBRequest
 * and end with a presenter callback. Algorithm reruns follow one sequence: write the record,
 * rebuild algorithm data according to MemData.algorithmDataVersion, refresh MemData, recompute
 * forecasts. initData rebuilds dayStates and the log, flow, sex, PDG, BBT and LH maps off the main
 * thread and reports initFinish on the main thread. Every query is limited to MemData.userId, and
 * all in-memory state read or rebuilt here is static in MemData.
 */
package taltedex.eh.com.maincalendar.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.fourinone.UnifiedLhPeakService;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import taltedex.eh.com.datalibrary.alg.bean.DayStatusBean;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.maincalendar.presenter.MainCalendarPresenter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Holds nothing but the context and presenter. Every map it reads or rebuilds is a static MemData
 * field, so two instances would share and overwrite the same maps.
 */
public class MainCalendarModel {

    /**
     * Used only to look up dialog strings in updateData.
     */
    private Context context;
    /**
     * Receives every completion and dialog callback.
     */
    private MainCalendarPresenter presenter;

    public MainCalendarModel(Context context, MainCalendarPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    //更新排卵日以及LH状态
    private void onEdiOvulationAndLH(final String date, final boolean isOvulationDay, final int newLH_surge, final boolean isLHDay, final int recordLH_surge) {
        // Compares the wanted flags with the marks currently in MemData, not with the stored
        // record. An ovulation change re-runs editOvulation. An LH change first clears confirmed
        // ovulation across the date's cycle. It then either stores the peak, or on removal re-runs
        // the algorithm against the following day's record via callAlgorithm(0, next day), which
        // creates that record if absent. Example: on an unmarked day with ovulation set and LH
        // unset, only editOvulation(date, true) runs. updateFinish is called whichever branch ran.
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                if (isOvulationChanged(date, newLH_surge)) {
                    editOvulation(date, isOvulationDay);
                }
                if (isLHChanged(date, recordLH_surge)) {
                    cleanAllOvulationDayLHSurgeData(date);
                    if (isLHDay) {
                        updateLHData(date, recordLH_surge);
                    } else {
                        String tmpDate = DateUtil.addDateDay(date);
                        callAlgorithm(0, tmpDate);
                    }
                }
                presenter.updateFinish();
            }
        });
    }

    /**
     * Handles a date for which checkCycleStart found no usable cycle start. New marks are never
     * stored here: setting any flag only opens the tips dialog. A flag that was on and is now off
     * is zeroed on the day's record, and for PDG and LH the matching test strips are reset too.
     * The record is written and the daily log upload started on every call, even when nothing
     * changed. The presenter's initData is requested at the end.
     */
    private void pastDayEdit(final String date, boolean isPDGDay, boolean isOvulationDay, boolean isLHPeakDay) {
        int pastPDGDay = 0;
        int pastOvulationDay = 0;
        int pastLHDay = 0;
        // The previous flags come from "plr" in dateStatusMap, "pdg" in memDataStates and "lh" in
        // lhDataStates, read before any write so the comparison uses the marks as last shown.
        if (MemData.dateStatusMap.get(date) != null && "plr".equals(MemData.dateStatusMap.get(date).getState())) {
            pastOvulationDay = 1;
        }
        if (MemData.memDataStates.get(date) != null && MemData.memDataStates.get(date).equals("pdg")) {
            pastPDGDay = 1;
        }
        if (MemData.lhDataStates.get(date) != null && MemData.lhDataStates.get(date).equals("lh")) {
            pastLHDay = 1;
        }
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date))
                .build()
                .unique();
        // A missing record is built in memory with a fresh random id, so the insertOrReplace below
        // always has a row to write.
        if (btrecord == null) {
            btrecord = new Btrecord();
            btrecord.setUser_id(MemData.userId);
            btrecord.setRecord_date(date);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setRecord_id(UUID.randomUUID().toString());
        }
        if (isOvulationDay || isPDGDay || isLHPeakDay) {
            presenter.showTipsDialog();
        }
        //数据库没有新点击的在删除,algorithm后续会计算状态
        if (pastOvulationDay == 1 && !isOvulationDay) {
            btrecord.setConfirm_ovulation(0);
            btrecord.setSyncType(0);
        }
        if (pastPDGDay == 1 && !isPDGDay) {
            btrecord.setPdg_positive(0);
            btrecord.setSyncType(0);
            updatePDGTestStrip(date);
        }
        if (pastLHDay == 1 && !isLHPeakDay) {
            btrecord.setLH_surge(0);
            btrecord.setSyncType(0);
            updateLHPeak(0, date);
        }
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
        new DataSynchronizationManager().uploadDailyLogData();
        // Only clearing PDG or LH asks for an ovulation refresh; clearing the ovulation flag alone
        // does not.
        if ((pastPDGDay == 1 && !isPDGDay) || (pastLHDay == 1 && !isLHPeakDay)) {
            //remind index calendar has Result
            presenter.ovulationRefresh();
        }
        presenter.initData();
    }

    /**
     * Zeroes result and autoResult on every strip getPDGTestStripList returns for the day (type 2
     * with result or autoResult 2). Those strips then no longer match that query, so
     * initRecordData stops marking the day "pdg" from them. Sync type 0 is set on each, and the
     * strip upload starts afterwards.
     */
    private void updatePDGTestStrip(String date) {
        List<TestStrip> testStripList = getPDGTestStripList(date);
        for (TestStrip test : testStripList) {
            test.setResult(0);
            test.setAutoResult(0);
            test.setSyncType(0);
        }
        DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(testStripList);
        new TestStrip().uploadUnsyncData();
    }

    /**
     * Queued wrapper around editOvulation that reports updateFinish afterwards.
     */
    private void onEditOvulation(final String date, final boolean newOvulationDay) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                editOvulation(date, newOvulationDay);
                presenter.updateFinish();
            }
        });
    }

    /**
     * 直接修改Algorithm
     */
    private void editOvulation(String date, boolean isOvulationDay) { //只改变排卵日
        // Clearing first leaves at most one confirmed ovulation day in the cycle, as far as this
        // code writes. Every confirm_ovulation in the date's cycle goes to 0, then callAlgorithm
        // writes 1 (or 0) on this date only. Example: with day A confirmed, confirming day B in
        // the same cycle leaves A at 0 and B at 1.
        cleanAllOvulationDayLHSurgeData(date);
        if (isOvulationDay) {
            callAlgorithm(1, date);
        } else {
            callAlgorithm(0, date);
        }
    }

    /**
     * The record is written before the algorithm data are rebuilt. recordToCycle runs when
     * algorithmDataVersion is 2 and oldToNewAlg for any other value. MemData is then refreshed and
     * forecasts recomputed. updateLHData repeats the same sequence.
     */
    private void callAlgorithm(int confirmOvulation, String date) {
        AppLog.i("日历页面Ovulation day 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
        updateBtrecordOvu(confirmOvulation, date);
        if (MemData.algorithmDataVersion == 2) {
            NewAlgInfoUtil.recordToCycle();
        } else {
            NewAlgInfoUtil.oldToNewAlg();
        }
        MemData.refresh();
        AlgUtil.callForcastDateBeforToday();
    }

    /**
     * Upsert of confirm_ovulation on the day's record. An existing row gets the new flag, a fresh
     * edit date and sync type 0, then is updated. A missing row is inserted with a random id and
     * edit date, its sync type left at the entity's default.
     */
    private void updateBtrecordOvu(int confirmOvulation, String date) {
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date))
                .unique();
        if (null != btrecord) {
            btrecord.setConfirm_ovulation(confirmOvulation);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
        } else {
            Btrecord btrecordTmp = new Btrecord();
            btrecordTmp.setConfirm_ovulation(confirmOvulation);
            btrecordTmp.setUser_id(MemData.userId);
            btrecordTmp.setRecord_id(UUID.randomUUID().toString());
            btrecordTmp.setRecord_date(date);
            btrecordTmp.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecordTmp);
        }
    }

    /**
     * 更新LH的信息
     */
    private void onUpdateLHData(final String date, final int lhData) {
        // Queued wrapper around updateLHData; updateFinish follows it.
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                updateLHData(date, lhData);
                presenter.updateFinish();
            }
        });
    }

    /**
     * Clears confirmed ovulation in the cycle, then stores LH_surge on the record, which also
     * moves the strip peak through updateLHPeak. It then rebuilds algorithm data as callAlgorithm
     * does and asks for an ovulation refresh. Unlike callAlgorithm it writes no confirm_ovulation
     * for this date, so after the clear no day in the cycle keeps a confirmed ovulation from this
     * path.
     */
    private void updateLHData(String date, int lhData) {
        cleanAllOvulationDayLHSurgeData(date);
        updateBtrecordTblDB(lhData, date);
        AppLog.i("日历页面更新LH 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
        if (MemData.algorithmDataVersion == 2) {
            NewAlgInfoUtil.recordToCycle();
        } else {
            NewAlgInfoUtil.oldToNewAlg();
        }
        MemData.refresh();
        AlgUtil.callForcastDateBeforToday();
        presenter.ovulationRefresh();
    }

    /**
     * 更新该日期LH试纸的峰值标记，并与算法联动。
     *
     * @param lHPeakData 0 取消峰值，其他值设置峰值
     * @param date       日期
     */
    private void updateLHPeak(int lHPeakData, final String date) {
        // date must have at least ten characters, or substring throws. The first ten are matched
        // as a prefix of test_date, so every non-deleted LH-type strip (types 1, 4, 5) of that day
        // is found whatever its time, sorted earliest first. whereOr groups the three types as one
        // OR term, joined by AND with the other conditions. A day with no such strip returns at
        // once, skipping the peak recalculation and the upload.
        List<TestStrip> lhStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .whereOr(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5))
                .where(TestStripDao.Properties.Test_date.like(date.substring(0, 10) + "%"))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build()
                .list();
        if (lhStrips == null || lhStrips.size() < 1) {
            return;
        }
        // The strip currently flagged lhpeak = 1 on that day; unique() expects at most one match.
        TestStrip strip = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Test_date.like(date.substring(0, 10) + "%"))
                .where(TestStripDao.Properties.Lhpeak.eq(1))
                .whereOr(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5))
                .build()
                .unique();
        // Clearing unflags the current peak strip. If strips exist but none is flagged, only an
        // error is logged, and the recalculation and upload still run.
        if (lHPeakData == 0) {
            if (strip != null) {
                strip.setLhpeak(0);
                strip.setSyncType(0);
                DBManager.getDaoInstance().getTestStripDao().update(strip);
            } else {
                AppLog.e("delete lhPeak erro ; date " + date + "  lhStrips.size() >=1 ");
            }
        } else {//点击设置
            // When setting, any old peak is unflagged first, so the day ends with one peak strip.
            if (strip != null) {
                strip.setLhpeak(0);
                strip.setSyncType(0);
                DBManager.getDaoInstance().getTestStripDao().update(strip);
            }
            List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Test_date.like(date.substring(0, 10) + "%"))
                    .where(TestStripDao.Properties.Result.eq(2))
                    .whereOr(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build()
                    .list();
            // Picks the new peak. With no strip of result 2, the latest strip of the day gets it;
            // with one, that strip; with two or more, the latest of them, since the list is
            // ascending. Example: two result-2 strips and a later strip of another result put the
            // peak on the later of the two result-2 strips.
            if (testStripList == null || testStripList.size() == 0) {
                TestStrip firstStrip = lhStrips.get(lhStrips.size() - 1);
                firstStrip.setLhpeak(1);
                firstStrip.setSyncType(0);
                DBManager.getDaoInstance().getTestStripDao().update(firstStrip);
            } else if (testStripList.size() == 1) {
                TestStrip testStrip = testStripList.get(0);
                testStrip.setLhpeak(1);
                testStrip.setSyncType(0);
                DBManager.getDaoInstance().getTestStripDao().update(testStrip);
            } else if (testStripList.size() >= 1) {
                TestStrip testStrip = testStripList.get(testStripList.size() - 1);
                testStrip.setLhpeak(1);
                testStrip.setSyncType(0);
                DBManager.getDaoInstance().getTestStripDao().update(testStrip);
            }
        }
        //算法
        UnifiedLhPeakService.recalculateForTestTimes(date);
        new TestStrip().uploadUnsyncData();
    }


    /**
     * 更新数据分析并联动。
     */
    private void updateBtrecordTblDB(int lH_surgeData, String date) {
        // Upserts LH_surge on the day's record, shaped like updateBtrecordOvu, then mirrors the
        // value onto the test strips. 0 removes the strip peak; any other value sets one.
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date))
                .unique();
        if (null != btrecord) {
            btrecord.setLH_surge(lH_surgeData);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
        } else {
            Btrecord btrecordTmp = new Btrecord();
            btrecordTmp.setLH_surge(lH_surgeData);
            btrecordTmp.setUser_id(MemData.userId);
            btrecordTmp.setRecord_id(UUID.randomUUID().toString());
            btrecordTmp.setRecord_date(date);
            btrecordTmp.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecordTmp);
        }
        updateLHPeak(lH_surgeData, date);
    }

    /**
     * 点击该日期，有值即为排卵日，无值不是排卵日。不在是双数据的排卵日期。
     */
    private int getDayOvuValue(String date) {
        // Returns 1 when dateStatusMap gives the date the state "plr" and 0 otherwise, including
        // when the date has no entry, so it compares directly with a 0/1 flag.
        int lastOvulationDay = 0;
        if (MemData.dateStatusMap.get(date) != null && "plr".equals(MemData.dateStatusMap.get(date).getState())) {
            lastOvulationDay = 1;
        }
        return lastOvulationDay;
    }

    /**
     * 当前点击日期是否为排卵日
     */
    private boolean isOvulationChanged(String date, int newLH_surge) {
        // True when the wanted 0/1 flag differs from the current "plr" mark. Example: current 1,
        // wanted 1 gives false, so no ovulation edit is queued.
        int lastOvulationDay = getDayOvuValue(date);
        if (lastOvulationDay != newLH_surge) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test against a record's stored confirm_ovulation instead of the in-memory mark.
     */
    private boolean isOvulationChanged(Btrecord btrecord, int newLH_surge) {
        if (btrecord.getConfirm_ovulation() != newLH_surge) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 该日期有值说明算法统计过这个日期。
     */
    private int getDayLhValue(String date) {
        // Returns 1 when lhDataStates maps the date to "lh", else 0. That map is filled only by
        // getStartForecast from strip lhpeak/autoPeak flags, not from the record's LH_surge.
        int lastLhDay = 0;
        if (MemData.lhDataStates.get(date) != null && MemData.lhDataStates.get(date).equals("lh")) {
            lastLhDay = 1;
        }
        return lastLhDay;
    }

    /**
     * 当前点击日期是否为增加或删除LH
     */
    private boolean isLHChanged(String date, int newLH_surge) {
        // True when the wanted LH flag differs from the current "lh" mark.
        int lastLHDay = getDayLhValue(date);
        if (lastLHDay != newLH_surge) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test against a record's stored LH_surge.
     */
    private boolean isLHChanged(Btrecord btrecord, int newLH_surge) {
        if (btrecord.getLH_surge() != newLH_surge) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 清除本次经期LH数据
     */
    private void cleanAllOvulationDayLHSurgeData(String date) {
        // Resets only confirm_ovulation. Every record of the user dated within the cycle
        // containing date, both bounds inclusive through between, drops from 1 to 0 with sync type
        // 0. The whole list is written back, unchanged rows included.
        String[] cycleStartAndEnd = getCycleStartEnd(date);
        List<Btrecord> list = getBtRecordList(cycleStartAndEnd[0], cycleStartAndEnd[1]);
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getConfirm_ovulation() == 1) {
                list.get(i).setConfirm_ovulation(0);
                list.get(i).setSyncType(0);
            }
        }
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(list);
    }

    /**
     * Returns {start, end} of the cycle containing date, as given by CycleStartAndEnd. The strings
     * are used directly as query bounds.
     */
    private String[] getCycleStartEnd(final String date) {
        String[] startEnd = new String[2];
        CycleStartAndEnd startAndEnd = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = new CycleMsgBean();
        cycleMsgBean = startAndEnd.getCycleStartAndEnd(date);
        startEnd[0] = cycleMsgBean.getCycleStartDate();
        startEnd[1] = cycleMsgBean.getCycleEndDate();
        return startEnd;
    }

    /**
     * A text range on record_date, so it relies on dates sorting as text in the same format as the
     * bounds.
     */
    private List<Btrecord> getBtRecordList(String startDate, String endDate) {
        return DBManager.getDaoInstance()
                .getBtrecordDao()
                .queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(startDate, endDate))
                .list();
    }

    /**
     * 该日期是否是测试数据
     */
    private int getDayPDGValue(String date) {
        // Returns 1 when memDataStates maps the date to "pdg". That map also holds "bbt" marks
        // from setBBT, and such a day reads as 0 here.
        int lastPDGDay = 0;
        if (MemData.memDataStates.get(date) != null && MemData.memDataStates.get(date).equals("pdg")) {
            lastPDGDay = 1;
        }
        return lastPDGDay;
    }

    /**
     * 该日期是否是测试数据
     */
    private boolean isPDGChanged(String date, int newLH_surge) {
        // True when the wanted PDG flag differs from the current "pdg" mark.
        int lastPDGDay = getDayPDGValue(date);
        return (lastPDGDay != newLH_surge);
    }

    /**
     * Same test against a record's stored pdg_positive.
     */
    private boolean isPDGChanged(Btrecord btrecord, int newLH_surge) {
        if (btrecord.getPdg_positive() != newLH_surge) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Queued PDG edit: upserts the day's record with pdg_positive 1 or 0, a fresh edit date and
     * sync type 0. Only clearing touches strips (updatePDGTestStrip) and asks for an ovulation
     * refresh; setting stores just the flag. MemData is refreshed before updateFinish in both
     * cases, and no algorithm run happens here.
     */
    private void onEditPDG(final String date, final boolean newPDGDay) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                //改Btrecord
                Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.eq(date))
                        .unique();
                if (btrecord == null) {
                    btrecord = new Btrecord();
                    btrecord.setUser_id(MemData.userId);
                    btrecord.setRecord_id(UUID.randomUUID().toString());
                    btrecord.setRecord_date(date);
                }
                btrecord.setPdg_positive(newPDGDay ? 1 : 0);
                btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                btrecord.setSyncType(0);
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
                if (!newPDGDay) {
                    //修改PDGTESTSTRIP
                    updatePDGTestStrip(date);
                    presenter.ovulationRefresh();
                }
                MemData.refresh();
                presenter.updateFinish();

            }
        });
    }

    /**
     * Rebuilds LH marks cycle by cycle for the user's cycles (cycle number not -100, basis not
     * "-99", not deleted, ascending). For each cycle it picks a start date, gets that cycle's
     * bounds and keeps the LH-type strips inside them. Manual peaks (lhpeak 1) mark their days
     * "lh". Only a cycle with no manual peak falls back to strips with autoPeak 1. Example:
     * autoPeak on one day and lhpeak on another in the same cycle marks only the lhpeak day.
     */
    private void getStartForecast() {
        List<AlgCycle> cycleList = DBManager.getDaoInstance()
                .getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .list();
        // With no cycles it returns before the strip query, leaving lhDataStates empty after
        // initRecordData's clear.
        if (cycleList == null || cycleList.size() <= 0) {
            return;
        }
        //优化，本周期未生成confirm 之前，上一周期生成boolean 结果的显示
        List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .whereOr(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5))
                .orderAsc(TestStripDao.Properties.Test_date).build().list();
        CycleStartAndEnd startAndEnd = new CycleStartAndEnd();
        for (int i = 0; i < cycleList.size(); i++) {
            AlgCycle cycle = cycleList.get(i);
            if (null == cycle) {
                continue;
            }
            String cycStart;
            // When the confirmed start is at or before MemData.VALID_TIME_STR, the forecast start
            // is used; otherwise the confirmed start.
            long startLong = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
            long nowDayLong = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
            if (startLong <= nowDayLong) {
                cycStart = cycle.getCyc_menstruation_start_forecast();
            } else {
                cycStart = cycle.getCyc_menstruation_start_confirm();
            }
            CycleMsgBean bean = startAndEnd.getCycleStartAndEnd(cycStart);
            // With no LH strips at all, every iteration skips here. The check sits after the
            // bounds lookup, so getCycleStartAndEnd still runs for each cycle.
            if (stripList == null || stripList.size() <= 0) {
                continue;
            }
            List<TestStrip> selectStrip = new ArrayList<>();
            for (TestStrip test : stripList) {
                // Test dates are normalised before the text comparison; both cycle bounds are
                // inclusive.
                String stripDate = DateUtil.changeErrorTimeToYYMMDDHHMMSS(test.getTest_date());
                if ((stripDate.compareTo(bean.getCycleStartDate()) >= 0) && (stripDate.compareTo(bean.getCycleEndDate()) <= 0)) {
                    selectStrip.add(test);
                }
            }
            // Reset for each cycle, so the autoPeak fallback is decided per cycle, not across all
            // strips.
            boolean initTestStrip = true;
            for (int ii = 0; ii < selectStrip.size(); ii++) {
                TestStrip test = selectStrip.get(ii);
                if (test.getLhpeak() == 1) {
                    MemData.lhDataStates.put(DateUtil.getDate12(test.getTest_date()), "lh");
                    initTestStrip = false;
                }
            }
            if (initTestStrip) {
                for (int ii = 0; ii < selectStrip.size(); ii++) {
                    TestStrip test = selectStrip.get(ii);
                    if (test.getAutoPeak() == 1) {
                        MemData.lhDataStates.put(DateUtil.getDate12(test.getTest_date()), "lh");
                    }
                }
            }
        }
    }

    /**
     * Runs on an io thread in a fixed order: initAlgorithm fills dayStates, then initRecordData
     * clears and refills the record maps and ends with getStartForecast for the LH marks.
     * initFinish reaches the main thread only after a successful run. Any exception skips it and
     * is only logged with its message. The returned subscription is not kept, so a second call
     * during a run starts another rebuild of the same MemData maps.
     */
    public void initData() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                AppLog.d("MainCalendarFragment >>>>initData---111");
                initAlgorithm();
                AppLog.d("MainCalendarFragment >>>>initAlgorithm---555");
                initRecordData();
                AppLog.d("MainCalendarFragment >>>>initRecordData---666");
                if (!observableEmitter.isDisposed()) {
                    AppLog.d("MainCalendarFragment >>>>initData---222");
                    observableEmitter.onNext(true);
                }
            }
        })
                .subscribeOn(Schedulers.io())//新开线程，事件发射运行的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.i("YGYGSADAS", "MainCalendarFragment >>>>initData---333");
                        presenter.initFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.i("出现异常:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Entry point for a date edit with the three wanted flags. Dates without a usable cycle start
     * go to pastDayEdit. Days in state "yjq" may only lose marks: setting any flag opens a dialog
     * instead, checking ovulation before LH before PDG. Otherwise one removal is queued, LH before
     * PDG. Other days run exactly one of the ovulation/LH branches below and then, separately, a
     * PDG edit when that flag changes.
     */
    public void updateData(String date, boolean newPDGDay, boolean newOvulationDay, boolean newLHPeakDay) {
        if (!checkCycleStart(date)) {
            pastDayEdit(date, newPDGDay, newOvulationDay, newLHPeakDay);
            return;
        }
        if (null != MemData.dateStatusMap.get(date) && null != MemData.dateStatusMap.get(date).getState() &&
                MemData.dateStatusMap.get(date).getState().equals("yjq")) {
            if (newOvulationDay) {
                presenter.showDialog(context.getResources().getString(R.string.homepage_daily_log_check_ovulation_day));
            } else if (newLHPeakDay) {
                presenter.showDialog(context.getResources().getString(taltedex.eh.com.maincalendar.R_2.string.calendar_dialog_check_lh_surge));
            } else if (newPDGDay) {
                presenter.showDialog(context.getResources().getString(taltedex.eh.com.maincalendar.R_2.string.calendar_dialog_check_pdg_day));
            } else if (isLHChanged(date, newLHPeakDay ? 1 : 0) && !newLHPeakDay) {
                onEditLH(date);
            } else if (isPDGChanged(date, newPDGDay ? 1 : 0) && !newPDGDay) {
                onEditPDG(date, newPDGDay);
            } else {
                presenter.noStateChange();
            }
        } else {
            // This case must be tested before the next two, each of which would handle only one of
            // the two flags.
            if (isOvulationChanged(date, newOvulationDay ? 1 : 0) && isLHChanged(date, newLHPeakDay ? 1 : 0) && newOvulationDay && newLHPeakDay) { //LH first: its cycle-wide clear would drop the new ovulation day
                onUpdateLHData(date, 1);
                onEditOvulation(date, newOvulationDay);
            } else if (getDayOvuValue(date) == 1 && isLHChanged(date, newLHPeakDay ? 1 : 0) && newLHPeakDay) {
                onUpdateLHData(date, newLHPeakDay ? 1 : 0);
            } else if (getDayLhValue(date) == 1 && isOvulationChanged(date, newOvulationDay ? 1 : 0) && newOvulationDay) {
                onEditOvulation(date, newOvulationDay);
            } else {
                // Every other combination, including no change at all, goes to the combined edit,
                // which re-checks each flag and still reports updateFinish when nothing was
                // written.
                onEdiOvulationAndLH(date, newOvulationDay, newOvulationDay ? 1 : 0, newLHPeakDay, newLHPeakDay ? 1 : 0); //同时改变, 会更新算法，包括排卵日
            }
            // PDG is handled in its own queued request after the branch above, so one tap can
            // report updateFinish more than once.
            if (isPDGChanged(date, newPDGDay ? 1 : 0)) {
                onEditPDG(date, newPDGDay);
            }
        }
    }

    /**
     * Queued LH removal for "yjq" days. It clears confirmed ovulation in the cycle and re-runs the
     * algorithm through the following day's record, as the removal branch of onEdiOvulationAndLH
     * does. The day's LH_surge and strips are not rewritten here.
     */
    private void onEditLH(final String date) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                cleanAllOvulationDayLHSurgeData(date);
                String tmpDate = DateUtil.addDateDay(date);
                callAlgorithm(0, tmpDate);
                presenter.updateFinish();
            }
        });
    }

    /**
     * 根据算法结果和记录中的确认排卵日重建每日状态
     */
    private void initAlgorithm() {
        // dayStates is cleared first, so dates gone from the algorithm output keep no old state.
        // Each AlgInfo row becomes a DayStatusBean keyed by its record-format date, with status
        // output.getPeriod(0) and the forecast/confirm flag. isFocasrOfConfirm runs before
        // forecastOrConfirm is read.
        MemData.dayStates.clear();
        List<AlgInfo> list = AlgInfoUtil.getAlgInfoList();
        for (int i = 0; i < list.size(); i++) {
            DayUnitDSOutput output = new DayUnitDSOutput();
            output.date = DateUtil.getStringToDate(list.get(i).getInfo_date());
            output.homePageOvulation = list.get(i).getInfo_ovulation();
            output.homePageMenstruationEnd = list.get(i).getInfo_menstruation_end();
            output.homePageNextMenstruation = list.get(i).getInfo_next_menstruation();
            output.dayOfCycle = list.get(i).getInfo_day_cycle();
            output.periodAchieveForecast = list.get(i).getInfo_period_achieve_forecast();
            output.periodAchieveConfirm = list.get(i).getInfo_period_achieve_confirm();
            output.isFocasrOfConfirm();
            DayStatusBean bean = new DayStatusBean();
            bean.setRecordDate(DateUtil.getSimpleDateForRecord(output.date));
            bean.setStatus(output.getPeriod(0)); //0为天数
            bean.setForecastOrConfirm(output.forecastOrConfirm);
            MemData.dayStates.put(bean.getRecordDate(), bean);
        }
        List<Btrecord> btrecords = MemData.getBtrecordList();
        if (btrecords != null && btrecords.size() > 0) {
            for (int ii = 0; ii < btrecords.size(); ii++) {
                String date = btrecords.get(ii).getRecord_date();
                if (btrecords.get(ii).getConfirm_ovulation() == 1) { //如果不是本期，加上PLR
                    // A confirmed ovulation day is added as a confirmed "plr" only when
                    // checkCycleStart is false for it and the algorithm has not already given it
                    // "plr". Days inside a cycle with a usable start keep the algorithm's state.
                    if (checkCycleStart(date) || (MemData.dayStates.containsKey(date) && "plr".equals(MemData.dayStates.get(date).getStatus()))) {
                        continue;
                    }
                    DayStatusBean bean = new DayStatusBean();
                    bean.setRecordDate(date);
                    bean.setStatus("plr");
                    bean.setForecastOrConfirm(true);
                    MemData.dayStates.put(date, bean);
                }
            }
        }
    }

    /**
     * 重新加载日历上的记录标记（日志、性生活、经量、PDG、LH）
     */
    private void initRecordData() {
        // All five record maps are cleared before the refill, so marks of deleted records
        // disappear; only records dated after VALID_TIME_STR are read. setBBT runs right after the
        // clear, so its "bbt" marks are already in memDataStates when the record loop checks that
        // map.
        MemData.lhDataStates.clear();
        MemData.sexDataStates.clear();
        MemData.flowDataStates.clear();
        MemData.memDataStates.clear();
        MemData.dailyLogDataStates.clear();
        List<Btrecord> records = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date)
                .build().list();
        setBBT();
        //查询体温
        List<Temperature> temperatures = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .orderAsc(TemperatureDao.Properties.Measure_date).build().list();
        // Groups temperatures by record id. Entries are walked in measure-date order, and each run
        // of consecutive entries with the same id becomes one list, stored when the id changes or
        // at the last entry. Entries without a record id are skipped. The map is only tested for a
        // non-empty list per record, so a later run of an id replacing an earlier one gives the
        // same outcome.
        Map<String, List<Temperature>> userTemperatureMap = new HashMap<>();
        if (temperatures != null && temperatures.size() > 0) {
            String recordKey = "";
            List<Temperature> currentList = new ArrayList<>();
            for (int ii = 0; ii < temperatures.size(); ii++) {
                Temperature temperature = temperatures.get(ii);
                String midValue = temperature.getRecord_id();
                if (TextUtils.isEmpty(midValue)) { //没有记录id的体温不加入
                    continue;
                }
                if (!TextUtils.isEmpty(recordKey) && !recordKey.equals(midValue)) {
                    if (currentList.size() > 0) {
                        userTemperatureMap.put(recordKey, currentList);
                    }
                    currentList = new ArrayList<>();
                }
                currentList.add(temperature);
                if (ii == temperatures.size() - 1 && currentList.size() > 0) {
                    userTemperatureMap.put(midValue, currentList);
                }
                recordKey = midValue;
            }
        }
        for (int ii = 0; ii < records.size(); ii++) {
            Btrecord btrecord = records.get(ii);
            // Each map key is the day part (first ten characters) of the normalised record date
            // plus a fixed noon time, so a day has one key whatever time its record holds.
            String key = DateUtil.changeErrorTimeToYYMMDDHHMMSS(btrecord.getRecord_date()).substring(0, 10) + " 12:00:00";
            int lh = btrecord.getLH_surge();
            int pdg = btrecord.getPdg_positive();
            int hadSex = btrecord.getHadSex();
            int flow = btrecord.getPeriod_property();
            boolean ovulation = btrecord.getConfirm_ovulation() == 1;
            // Collects a comma-separated list of logged kinds for dailyLogDataStates. The trailing
            // comma is dropped at the end, and days with nothing logged get no entry.
            StringBuilder sb = new StringBuilder();
            //无flow无xq
            if (flow > 2 && flow != 64) {
                sb.append("flow");
                sb.append(",");
            }
            if (hadSex != 0) {
                sb.append("sex");
                sb.append(",");
            }
            if (btrecord.getMoods() != 0) {
                sb.append("moods");
                sb.append(",");
            }
            if (btrecord.getCervicalMucus() != 0) {
                sb.append("CM");
                sb.append(",");
            }
            if (btrecord.getSymptoms() != 0) {
                sb.append("symptoms");
                sb.append(",");
            }
            if (!TextUtils.isEmpty(btrecord.getNotes())) {
                sb.append("note");
                sb.append(",");
            }
            if (null != userTemperatureMap.get(btrecord.getRecord_id()) && !userTemperatureMap.get(btrecord.getRecord_id()).isEmpty()) {
                sb.append("BBT");
                sb.append(",");
            }
            if (btrecord.getPregnancyWeightUnit() != 0) {
                sb.append("Weight");
                sb.append(",");
            }
            if (btrecord.getCervicalAmount() != 0) {
                sb.append("CervicalAmount");
                sb.append(",");
            }
            if (btrecord.getCervicalPosition() != 0) {
                sb.append("CervicalPosition");
                sb.append(",");
            }
            if (btrecord.getCervicalOpenness() != 0) {
                sb.append("CervicalOpenness");
                sb.append(",");
            }
            if (btrecord.getCervicalTexture() != 0) {
                sb.append("CervicalTexture");
                sb.append(",");
            }
            if (!TextUtils.isEmpty(btrecord.getSymptomLv())) {
                // With a positive limit, split keeps trailing empty pieces, so a value of only
                // commas such as ",," gives three empty strings and adds no tag. One non-empty
                // piece is enough to add "SymptomLv".
                String[] strings = btrecord.getSymptomLv().split(",", 36);
                boolean isEmpty = false;
                for (String st : strings) {
                    if (!TextUtils.isEmpty(st)) {
                        isEmpty = true;
                    }
                }
                if (isEmpty){
                    sb.append("SymptomLv");
                    sb.append(",");
                }
            }
            if (btrecord.getOthers() != 0) {
                sb.append("Other");
                sb.append(",");
            }
            if (btrecord.getSleepTime() != 0) {
                sb.append("SleepTime");
                sb.append(",");
            }
            if (btrecord.getExercise() != 0) {
                sb.append("Exercise");
                sb.append(",");
            }
            if (btrecord.getExerciseTime() != 0) {
                sb.append("ExerciseTime");
                sb.append(",");
            }
            if (btrecord.getAidedInsemination() == 1) {
                sb.append("AidedInsemination");
                sb.append(",");
            }
            if (btrecord.getDietarySupplement() != 0) {
                sb.append("DietarySupplement");
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                MemData.dailyLogDataStates.put(key, sb.toString());
            }
            if (0 != hadSex) {
                MemData.sexDataStates.put(key, "sex");
            }
            // The first matching bit check wins, tested in the order 2, 3, 4, 5. A flow above 2
            // that matches none gets no flow entry.
            if (flow > 2) {
                //按位判断经量等级，bit2，3，4，5
                if (AppUtils.divideBytes(flow,1,2) == 1) {
                    MemData.flowDataStates.put(key, "2");
                } else if (AppUtils.divideBytes(flow,1,3) == 1) {
                    MemData.flowDataStates.put(key, "3");
                } else if (AppUtils.divideBytes(flow,1,4) == 1) {
                    MemData.flowDataStates.put(key, "4");
                }else if (AppUtils.divideBytes(flow,1,5) == 1) {
                    MemData.flowDataStates.put(key, "5");
                }
            }
            // A key already marked (by setBBT with "bbt") keeps that mark. Otherwise a stored
            // pdg_positive of 1, or any matching PDG strip for the day, marks it "pdg". The strip
            // query runs only when pdg is not 1.
            if (!MemData.memDataStates.containsKey(key)) {
                if (pdg == 1 || getPDGTestStripList(key).size() > 0) {
                    MemData.memDataStates.put(key, "pdg");
                }
            }
        }
        // Adds "pdg" for days where the cached core data hold a type 2 strip with result 2, unless
        // the day is already marked. Unlike getPDGTestStripList, this reads result only, not
        // autoResult, and keys by the record date as stored, not the noon key.
        List<UserCoreData> userCoreDataList = MemData.getUserCoreDataList();
        if (userCoreDataList != null && userCoreDataList.size() > 0) {
            for (int ii = 0; ii < userCoreDataList.size(); ii++) {
                UserCoreData userCoreData = userCoreDataList.get(ii);
                List<TestStrip> stripList = userCoreData.getTestStripList();
                if (stripList != null && stripList.size() > 0) {
                    for (int jj = 0; jj < stripList.size(); jj++) {
                        TestStrip testStripTmp = stripList.get(jj);
                        if (testStripTmp.getType() == 2 && testStripTmp.getResult() == 2
                                && !MemData.memDataStates.containsKey(userCoreData.getRecord_date())) {
                            MemData.memDataStates.put(userCoreData.getRecord_date(), "pdg");
                        }
                    }
                }
            }
        }
        // Runs last because it fills lhDataStates, which was cleared at the top of this method.
        getStartForecast();
    }


    /**
     * True when the cycle containing date has a non-empty start whose stringDateToLong value
     * divided by 1000 exceeds 60 * 60 * 4 (14400). An empty start, or one parsing to 0, gives
     * false, and updateData then treats the date as a past day.
     */
    private boolean checkCycleStart(String date) {
        CycleStartAndEnd startAndEnd = new CycleStartAndEnd();
        CycleMsgBean bean = startAndEnd.getCycleStartAndEnd(date);
        String startDate = bean.getCycleStartDate();
        if (startDate.length() > 0) {
            long startLong = DateUtil.stringDateToLong(startDate);
            if (startLong / 1000 > 60 * 60 * 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same cycle filter as getStartForecast. For each cycle it takes the BBT rise date in
     * seconds, adds one day (86400 seconds) and marks that day "bbt" in memDataStates. A rise
     * value at or below the threshold adds nothing.
     */
    private void setBBT() {
        List<AlgCycle> myCycleList = DBManager.getDaoInstance()
                .getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).build().list();
        //确定体温上升的时间BBTRiseDate
        for (int ii = 0; ii < myCycleList.size(); ii++) {
            long longDateTmp = DateUtil.stringDateToLong(myCycleList.get(ii).getCyc_ovulation_BBT_rise()) / 1000;
            String dateTmp = DateUtil.getTimeStr(longDateTmp + 60 * 60 * 24);
            if (longDateTmp > 1262318400L) {  //2010年之后的生效
                MemData.memDataStates.put(dateTmp, "bbt");
            }
        }
    }

    /**
     * key needs at least ten characters. Finds the day's non-deleted type 2 strips whose result or
     * autoResult is 2; the OR pair is joined by AND with the other conditions.
     */
    private List<TestStrip> getPDGTestStripList(String key) {
        return DBManager.getDaoInstance()
                .getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Test_date.like(key.substring(0, 10) + "%"))
                .where(TestStripDao.Properties.Type.eq(2))
                .whereOr(TestStripDao.Properties.Result.eq(2), TestStripDao.Properties.AutoResult.eq(2))
                .build().list();
    }

    /**
     * LH-type strips (types 1, 4, 5) whose test date lies between the start-of-day values of the
     * two dates. deleted is compared with notEq(1) rather than eq(0), so any value other than 1
     * passes.
     */
    private List<TestStrip> getTestStripList(String startDate, String endDate) {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .whereOr(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5))
                .where(TestStripDao.Properties.Test_date.between(DateUtil.getStartDate(startDate), DateUtil.getStartDate(endDate)))
                .build()
                .list();
    }

    /**
     * Delegates the upload of algorithm results to AlgDataManager.
     */
    public void uploadAlgResult() {
        AlgDataManager.uploadAlgResult();
    }

    /**
     * Starts the upload of unsynced test strips, the same call used after peak and PDG edits.
     */
    public void uploadOvulationResult() {
        new TestStrip().uploadUnsyncData();
    }
}
