/*
 * Presenter for the ovulation test-strip screen: most contract methods hand work to an
 * OvulationStripModel and pass its callbacks back to the view. When an LH result, time or strip is
 * saved, edited or deleted, it works out the cycle day of the first LH peak before and after the
 * change by reading the local database, and reports the difference to analytics. Two
 * queue-draining methods look up each queued strip on an io thread and send one analytics event
 * per strip, with its value, brand, cycle number and cycle day. It also caches the cycle list and
 * the banner response between calls.
 */
package taltedex.eh.com.ovulation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeTestEvent;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ovulation.bean.LHTestStripDeletedEvent;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.model.OvulationStripModel;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

public class OvulationStripPresenter implements OvulationStripContract.Presenter {
    /**
     * Cycle list filled lazily by getCycle and reused on later calls; set it back to null to force
     * a reload from the model.
     */
    public List<AlgCycle> algCycleList;
    /**
     * Banner response from the last successful query; while non-null, queryProduct serves it
     * without a network call.
     */
    public CalendarBannerResp calendarBannerResp;

    /**
     * Returns the 1-based cycle day of the first peak strip (manual or automatic) in the confirmed
     * cycle that holds testDate, or -1 when that cycle has no peak. The logo argument does not
     * narrow the query, so strips of every brand count.
     */
    private int getPeakCD(int logo, String testDate) {
        // testDate must hold at least ten characters; only that day part is kept and turned back
        // into the noon form before the cycle lookup.
        testDate = testDate.substring(0, 10);
        testDate = DateUtil.getDate12(testDate);
        CycleStartAndEnd cycle = new CycleStartAndEnd();
        CycleMsgBean bean = cycle.getConfirmCycleStartAndEnd(testDate);
        // Fetches the current user's strips that are not marked deleted. The noon time in the
        // cycle bounds is swapped for start and end of day so that strips tested at any hour on
        // the first or last day still fall in range.
        List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(bean.getCycleStartDate().replace("12:00:00","00:00:00"), bean.getCycleEndDate().replace("12:00:00","23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date).build().list();

        // Strips come back in ascending test date, so the earliest peak in the cycle decides the
        // result.
        for (TestStrip beanOne : list) {
            if (beanOne.getLhpeak() == 1 || beanOne.getAutoPeak() == 1) {//存在peak
                // Whole days from cycle start plus one; a peak strip tested three days after the
                // cycle start gives 259200000 ms / 86400000 = 3, plus 1 = cycle day 4.
                return (int) ((DateUtil.stringDateToLong(beanOne.getTest_date()) - DateUtil.stringDateToLong(bean.getCycleStartDate())) / 1000 / 60 / 60 / 24) + 1;
            }
        }
        // Callers treat any value of zero or below as "no peak", so -1 works as the no-peak marker
        // in trackLHPeakChange and editLHTestStripTime.
        return -1;
    }

    /**
     * Owns all database and algorithm work; both constructors create a fresh one.
     */
    private OvulationStripModel model;
    /**
     * Receives list refreshes, messages, finish signals and banner data; calls into it assume it
     * is non-null.
     */
    private OvulationStripContract.View view;
    /**
     * Kept only by the two-argument constructor.
     */
    private Context context;


    public OvulationStripPresenter(OvulationStripContract.View view, Context context) {
        this.view = view;
        model = new OvulationStripModel();
        this.context = context;
    }

    /**
     * Leaves context null; none of the methods below read it.
     */
    public OvulationStripPresenter(OvulationStripContract.View view) {
        this.view = view;
        model = new OvulationStripModel();
    }


    /**
     * Sends the general upload event for any strip, and for logoType 1 or 2 also a brand-specific
     * event to both trackers; other logo types get only the general event.
     */
    private void logLHTestUploadEvent(TestStrip testStrip) {
        if (testStrip != null) {
            TrackerUtils.trackEvent("68f9ceb57776ef6bea037cf75b5f151a03eddb2de404d8");
            int logoType = testStrip.getLogoType();
            if (logoType == 1) {
                TrackerUtils.trackEvent("935a87d0578005558165abf11b27ff90b73de280816c0e");
                SingularUtils.getInstance().trackEvent(SingularUtils.UPLOAD_EASYHOME_TEST);
            } else if (logoType == 2) {
                TrackerUtils.trackEvent("de5871421424e7d71a1a49863c8ecd912617291f1604bf");
                SingularUtils.getInstance().trackEvent(SingularUtils.UPLOAD_PREMOMO_TEST);
            }
        }
    }

    @Override
    public void initData(int logo) {
        // Only refreshList is passed on to the view; finish and message callbacks from this load
        // are dropped.
        model.initData(logo, new OvulationStripContract.OnTestStripListener() {
            @Override
            public void finish() {

            }

            @Override
            public void showMsg(String msg) {

            }

            @Override
            public void refreshList(List<LHItemBean> list) {
                view.refreshList(list);
            }
        });
    }

    @Override
    public List<TestStrip> getListData(int logo) {
        return model.getListData(logo);
    }

    @Override
    public boolean getCycleConfirm(String date, int logo) {
        return model.getCycleConfirm(date, logo);
    }

    @Override
    public List<TestStrip> getCycleOneList(int logo, String startDate, String endDate) {
        // Calls the model with null for its fourth argument, so no extra filter or listener is
        // supplied there.
        return model.getCycleOneList(logo, startDate, endDate, null);
    }

    @Override
    public Map<String, DayUnitDSOutput> getAlgorithm() {
        return model.getAlgorithm();
    }

    @Override
    public int getAutoResult(int logo, String testDate, float autoT, float autoC, float manualT, float manualC) {
        return model.getAutoResult(logo, testDate, autoT, autoC, manualT, manualC);
    }

    @Override
    public double getPreviousRatio(int logo, String testDate) {
        return model.getPreviousRatio(logo, testDate);
    }

    @Override
    public int getPreviousValue(int logo, String testDate) {
        return model.getPreviousValue(logo, testDate);
    }

    @Override
    public void deleteTestStrip(TestStrip testStrip, int logoType) {
        model.deleteTestStrip(testStrip, logoType);
    }

    @Override
    public void saveTestStripTime(TestStrip testStrip, String time, int logo) {
        model.saveTestStripTime(testStrip, time, logo);
    }

    @Override
    public void saveTestStripResult(TestStrip testStrip, int result, int autoResult) {
        model.saveTestStripResult(testStrip, result, autoResult);
    }

    @Override
    public void insertTestStrip(TestStrip testStrip, int logo) {
        // Logged before the insert starts, so it is counted whether the insert succeeds or not.
        TrackerUtils.trackEvent("Log/Data");
        // The view gets the finish and message callbacks; the list refresh is ignored here, so the
        // view must reload its own list after onFinish.
        model.insertTestStrip(testStrip, logo, new OvulationStripContract.OnTestStripListener() {
            @Override
            public void finish() {
                view.onFinish();
            }

            @Override
            public void showMsg(String msg) {
                view.showMsg(msg);
            }

            @Override
            public void refreshList(List<LHItemBean> list) {

            }
        });
    }

    @Override
    public void uploadTestPaperFile(String stripID, String fileName) {
        // No upload happens in this method: the id is logged and the view is told at once that the
        // file upload succeeded.
        AppLog.d("testStripID:" + stripID);
        view.uploadTestPaperFileSuccess(stripID, fileName);
    }

    @Override
    public int onGetCycleNumber(String date) {
        return model.getCycleNumber(date);
    }

    @Override
    public boolean onIsHaveTwice(int logo, String today) {
        return model.isHaveTwice(logo, today);
    }

    @Override
    public boolean onIsAllAM(int logo, String today, String uptime, String testTime) {
        return model.isAllAM(logo, today, uptime, testTime);
    }

    @Override
    public boolean onIsHavaPeak(int logo, String today) {
        return model.isHavaPeak(logo, today);
    }

    @Override
    public boolean getIsHaveCycle(String date) {
        return model.isHaveCycle(date);
    }

    @Override
    public void onCheckMemDataAndUpdateForPDG(String testDate) {
        model.checkMemDataAndUpdateForPDG(testDate);
    }

    @Override
    public void deleteLHTestStrip(LHItemBean lhItemBean) {
        // Peak day is taken before the delete so it can be compared with the value read once the
        // model has finished.
        int beforePeakCD = getPeakCD(lhItemBean.getType(), lhItemBean.getTest_date());
        model.deleteLHTestStrip(lhItemBean, new OvulationStripContract.OnTestStripListener() {
            @Override
            public void finish() {
                // Reminder data is rebuilt from the database after the delete, so reminders
                // reflect the strip being gone.
                model.getTestReminderData(lhItemBean.getType());
                // Read after the delete; the same cycle is looked up again by the deleted strip's
                // test date.
                int afterPeakCD = getPeakCD(lhItemBean.getType(), lhItemBean.getTest_date());

                trackLHPeakChange(beforePeakCD, afterPeakCD,lhItemBean);
                // Both events are posted only from finish, so subscribers never see a deletion the
                // model has not completed.
                EventBus.getDefault().post(new LHTestStripDeletedEvent(lhItemBean.getStrip_id()));
                EventBus.getDefault().post(new ChangeTestEvent(true));
            }

            @Override
            public void showMsg(String msg) {

            }

            @Override
            public void refreshList(List<LHItemBean> list) {

            }
        });
    }

    public void editLHPeakTestStrip(int logo, LHItemBean lhItemBean, float autoT, float autoC, String uploadID) {
        // Captured before the edit so trackLHPeakChange can tell whether this edit created, moved
        // or removed the cycle's peak.
        int beforePeakCD = getPeakCD(logo, lhItemBean.getTest_date());
        model.editLHPeakTestStrip(logo, lhItemBean, autoT, autoC, uploadID, new OvulationStripContract.OnTestStripListener() {
            @Override
            public void finish() {
                // The view is told it is done before the reminders are rebuilt and peak tracking
                // runs.
                view.onFinish();
                model.getTestReminderData(lhItemBean.getType());
                int afterPeakCD = getPeakCD(logo, lhItemBean.getTest_date());
                trackLHPeakChange(beforePeakCD, afterPeakCD, lhItemBean);
            }

            @Override
            public void showMsg(String msg) {
                view.showMsg(msg);
            }

            @Override
            public void refreshList(List<LHItemBean> list) {
                view.refreshList(list);
            }
        });
    }

    @Override
    public String getBeginCycle(String date) {
        return model.getBeginCycle(date);
    }

    /**
     * Loads the cycle list once from the model and then looks up the cycle for the date in that
     * cached list; later database changes are not seen until algCycleList is cleared.
     */
    public AlgCycle getCycle(String date) {
        if (algCycleList == null) {
            algCycleList = model.getCycleList();
        }
        return model.getCycle(date, algCycleList);
    }

    @Override
    public void saveLHTestStripResult(int logo, LHItemBean lhItemBean, int result, int autoResult) {
        // Before and after values use the strip's test date and the passed logo; the logo does not
        // change the peak lookup itself.
        int beforePeakCD = getPeakCD(logo, lhItemBean.getTest_date());
        model.saveLHTestStripResult(logo, lhItemBean, result, autoResult, new OvulationStripContract.OnTestStripListener() {
            @Override
            public void finish() {
                view.onFinish();
                model.getTestReminderData(lhItemBean.getType());
                int afterPeakCD = getPeakCD(logo, lhItemBean.getTest_date());
                trackLHPeakChange(beforePeakCD, afterPeakCD, lhItemBean);
            }

            @Override
            public void showMsg(String msg) {
                view.showMsg(msg);
            }

            @Override
            public void refreshList(List<LHItemBean> list) {
                view.refreshList(list);

                // The saved-to-account toast is shown each time the model delivers a refreshed
                // list for this save.
                showSavedToAccountIconToast();
            }

        });
    }

    @Override
    public void editLHTestStripTime(int logo, LHItemBean lhItemBean, String testDate, String uploadID) {
        // Both peak readings use the new testDate, so they compare the target cycle before and
        // after the move, not the cycle the strip left.
        int beforePeakCD = getPeakCD(logo, testDate);
        model.editLHTestStripTime(logo, lhItemBean, testDate, uploadID, new OvulationStripContract.OnTestStripListener() {
            @Override
            public void finish() {
                view.onFinish();
                //判断各种情况来打埋点
                int afterPeakCD = getPeakCD(logo, testDate);
                // uploadID must be non-null; when it equals the new testDate and the peak day is
                // unchanged, nothing is tracked.
                if (uploadID.equals(testDate) && afterPeakCD == beforePeakCD) {//日期未改变，且peak为未改变

                } else {//日期改变，或peak改变
                    Map<String, Object> map = new HashMap<>();
                    // When the peak disappears, the old cycle day is reported, since the new value
                    // is -1; otherwise the new day is sent.
                    if (beforePeakCD > 0 && afterPeakCD <= 0) {
                        map.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", String.valueOf(beforePeakCD));
                    } else {
                        map.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", String.valueOf(afterPeakCD));
                    }
                    // Same three outcomes as trackLHPeakChange, but also reached when only the
                    // date moved: with before 12 and after 12 and a changed date, the "changed"
                    // event fires and the notification is sent again.
                    if (beforePeakCD <= 0 && afterPeakCD > 0) {//达成
                        TrackerUtils.trackBrazeEvent("30e6cd54388ede33cf144ae8fa7c2df84abd6e2ddc6096", map);
                        AppLog.d("发现lhPeak");
                        CycleReportUtils.INSTANCE.newReport();
                        notifyPeak(lhItemBean);
                    } else if (beforePeakCD > 0 && afterPeakCD > 0) {//更改呗
                        TrackerUtils.trackBrazeEvent("c68043525255ea2948cd3069d2bdcee5a146c2794b8801", map);
                        notifyPeak(lhItemBean);
                    } else if (beforePeakCD > 0 && afterPeakCD <= 0) {//删除了
                        TrackerUtils.trackBrazeEvent("6d7f5e2e5104650e1971b80169b29f9a4e2a94f4581b70", map);
                    }
                }


                // Runs on every finish, whether or not any tracking happened above.
                model.getTestReminderData(lhItemBean.getType());
            }

            @Override
            public void showMsg(String msg) {
                view.showMsg(msg);
            }

            @Override
            public void refreshList(List<LHItemBean> list) {
                view.refreshList(list);
            }
        });
    }

    @Override
    public synchronized void logAddLHTestEvent(Queue<String> testStripIdList, String brand, Map<String, DayUnitDSOutput> algorithmMap, double thresholdRatioValue) {
        // A null or empty queue returns at once and nothing is scheduled.
        if (testStripIdList == null || testStripIdList.size() <= 0) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // The size is read once, so the loop polls at most that many ids; ids added to the
                // queue while it runs are left for a later call.
                int size = testStripIdList.size();
                AppLog.d("need upload event size:" + size);
                String testStripId;
                for (int i = 0; i < size; i++) {
                    // poll removes the id from the caller's queue, so each id is reported at most
                    // once by this loop even if the strip lookup skips it.
                    testStripId = testStripIdList.poll();

                    AppLog.d("need upload event now size:" + testStripIdList.size());
                    if (TextUtils.isEmpty(testStripId)) {
                        continue;
                    }
                    TestStrip testStrip = null;
                    List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                            .where(TestStripDao.Properties.Strip_id.eq(testStripId))
                            .build().list();
                    // Strip ids are expected to be unique; only the first match is used, and an id
                    // with no row is skipped.
                    if (testStripList != null && testStripList.size() > 0) {
                        testStrip = testStripList.get(0);
                    } else {
                        continue;
                    }

                    if (testStrip == null) {
                        return;
                    }


                    //增加打点事件
                    logLHTestUploadEvent(testStrip);

                    // Holds the event properties; Value, cycle number and cycle day are filled
                    // below before sending.
                    Map<String, Object> propertyMap = new HashMap<>();
                    String valueStr;
                    // A strip marked as a peak, manually or automatically, is reported as "Peak"
                    // and skips the ratio checks.
                    if (!(testStrip.getAutoPeak() == 1 || testStrip.getLhpeak() == 1)) {
                        // With both control readings at zero there is no usable line, so the value
                        // is "Null".
                        if (testStrip.getAutoC() == 0 && testStrip.getManualC() == 0) {
                            valueStr = "Null";
                        } else {
                            // A ratio of exactly zero is reported as the string "0" instead of Low
                            // or High.
                            double ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
                            if (ratio != 0) {
                                int result = testStrip.getResult();
                                // A manual result of 0 means none was set, so the automatic result
                                // is used; 2 means High and 1 means Low.
                                if (result == 0) {
                                    result = testStrip.getAutoResult();
                                }
                                if (result == 2) {
                                    valueStr = "High";
                                } else if (result == 1) {
                                    valueStr = "Low";
                                } else {
                                    // Used only when neither result is set: with
                                    // thresholdRatioValue 0.5, a ratio of 0.7 gives "High" and 0.3
                                    // gives "Low"; a ratio equal to the threshold counts as High.
                                    if (ratio < thresholdRatioValue) {
                                        valueStr = "Low";
                                    } else {
                                        valueStr = "High";
                                    }
                                }
                            } else {
                                valueStr = "0";
                            }
                        }
                    } else {
                        // A peak strip also raises the peak-found notification for its test date,
                        // as notifyPeak does.
                        QuickSurveyUtils.INSTANCE.doctorNotificationType(DateUtil.getYYMMDDDate(testStrip.getTest_date()), "LH_PEAK_FOUNDED");

                        valueStr = "Peak";
                    }
                    // The brand comes from the caller for all strips in this batch, not from each
                    // strip's logoType.
                    propertyMap.put("Brand", brand);
                    if (!TextUtils.isEmpty(valueStr)) {
                        propertyMap.put("Value", valueStr);
                    }

                    // Loads the user's live cycles, excluding the -100 number and the -99 basis,
                    // ordered by cycle number so that each cycle's end can be taken from the next
                    // one's start.
                    List<AlgCycle> CycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                            .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                            .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                            .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                            .where(AlgCycleDao.Properties.Deleted.eq(0))
                            .orderAsc(AlgCycleDao.Properties.Cyc_number)
                            .list();
                    if (CycleList != null && CycleList.size() > 0) {
                        boolean isNormal;
                        String testDate = testStrip.getTest_date();
                        // Confirmed start dates at or before this cut-off are treated as unset,
                        // and the forecast start is used instead.
                        long valid_time = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
                        for (int k = 0; k < CycleList.size(); k++) {
                            AlgCycle algCycle = CycleList.get(k);
                            String startTime;
                            long startTimeLong = 0;
                            long endTimeLong;
                            long userValidTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                            long mensForecastTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                            // The start of a cycle is its confirmed start when that is later than
                            // the cut-off, otherwise its forecast start.
                            if (userValidTime <= valid_time) {
                                startTimeLong = mensForecastTime;
                                startTime = DateUtil.getStartDate(mensForecastTime);
                            } else {
                                startTimeLong = userValidTime;
                                startTime = DateUtil.getStartDate(startTimeLong);
                            }
                            String endTime;
                            // The last cycle ends at its own end date; every earlier cycle ends
                            // the day before the next cycle starts.
                            if (k == CycleList.size() - 1) {
                                endTimeLong = DateUtil.stringDateToLong(algCycle.getCyc_end());
                                endTime = DateUtil.getStartDate(endTimeLong);
                            } else {
                                AlgCycle nextAlgCycle = CycleList.get(k + 1);
                                long nextUserValid = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                                long nextCycleStartTimeLong;
                                if (nextUserValid <= valid_time) {
                                    nextCycleStartTimeLong = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_forecast());
                                } else {
                                    nextCycleStartTimeLong = nextUserValid;
                                }

                                // One day in milliseconds is subtracted: if the next cycle starts
                                // on day 30 of this one, this cycle ends on day 29, with
                                // getEndDate below stretching it to the end of that day.
                                endTimeLong = nextCycleStartTimeLong - (24 * 60 * 60 * 1000);
                                endTime = DateUtil.getStartDate(endTimeLong);
                            }

                            long startLong, endLong, menstruationDate;
                            // The bounds are widened to the start of the first day and the end of
                            // the last day, so a strip tested at any hour inside the span matches.
                            startLong = DateUtil.stringDateToLong(DateUtil.getStartDate(startTime));
                            endLong = DateUtil.stringDateToLong(DateUtil.getEndDate(endTime));
                            menstruationDate = DateUtil.stringDateToLong(testDate);
                            // The first cycle whose span holds the test date decides the
                            // properties; the loop stops there.
                            isNormal = startLong <= menstruationDate && menstruationDate <= endLong;
                            if (isNormal) {

                                // Cycles whose type is not 1 report "N" for both cycle number and
                                // cycle day.
                                if (algCycle.getCyc_type() != 1) {
                                    propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", "N");
                                    propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", "N");
                                    break;
                                }

                                //周期天数代码 start
                                propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", String.valueOf(algCycle.getCyc_number()));
                                // Algorithm results are keyed by the test day in the same noon
                                // form that getDate12 produces.
                                String todayDateStr = testDate.substring(0, 10);
                                todayDateStr = DateUtil.getDate12(todayDateStr);
                                //如果当天有算法计算结果
                                if (algorithmMap != null && algorithmMap.get(todayDateStr) != null) {
                                    //当前的周期天数
                                    int currentCycleNumber = algorithmMap.get(todayDateStr).dayOfCycle;
                                    if (currentCycleNumber > 0) {//大于0才设置
                                        propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", String.valueOf(currentCycleNumber));
                                    }
                                }
                                //周期天数代码 end

                                break;
                            }
                        }
                    } else {//一个周期数都没有，那就不填

                        // Without any cycles, both cycle properties are "N"; when cycles exist but
                        // none spans the test date, neither property is set.
                        propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", "N");
                        propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", "N");
                    }
                    AppLog.d("propertyMap:" + new Gson().toJson(propertyMap));
                    // One event is sent per strip found, with the push option of the tracker.
                    TrackerUtils.trackEventWithPush("7631cb424a8ca8ef487ea4fd6d838465ea47c41b5a1fa1", propertyMap);
                }
                // A single true is emitted after the whole batch; it only triggers the success log
                // on the main thread.
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        AppLog.i("成功上传事件");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any exception thrown while processing the batch ends up here and is only
                        // logged; ids already polled are not put back.
                        AppLog.i("出现异常:" + throwable.getMessage());

                    }
                });

    }

    @Override
    public void logAddHCOrPDGTestEvent(Queue<String> testStripIdList, String nullBrazeEvent, String event, boolean isAddBrand, Map<String, DayUnitDSOutput> algorithmMap) {
        if (testStripIdList == null || testStripIdList.size() <= 0) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                int size = testStripIdList.size();
                AppLog.d("need upload event size:" + size);
                String testStripId;
                for (int i = 0; i < size; i++) {
                    testStripId = testStripIdList.poll();

                    AppLog.d("need upload event now size:" + testStripIdList.size());
                    if (TextUtils.isEmpty(testStripId)) {
                        continue;
                    }
                    TestStrip testStrip = null;
                    List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                            .where(TestStripDao.Properties.Strip_id.eq(testStripId))
                            .build().list();
                    if (testStripList != null && testStripList.size() > 0) {
                        testStrip = testStripList.get(0);
                    } else {
                        continue;
                    }

                    if (testStrip == null) {
                        return;
                    }


                    Map<String, Object> propertyMap = new HashMap<>();
                    String valueStr;
                    // A manual result of 0 falls back to the automatic result; 2 gives "Pos", 1
                    // gives "Neg", and anything else gives "Null".
                    int result = testStrip.getResult();
                    if (result == 0) {
                        result = testStrip.getAutoResult();
                    }
                    if (result == 2) {
                        valueStr = "Pos";
                    } else if (result == 1) {
                        valueStr = "Neg";
                    } else {
                        valueStr = "Null";
                    }
                    if (!TextUtils.isEmpty(valueStr)) {
                        propertyMap.put("Value", valueStr);
                    }
                    if (isAddBrand) {
                        // Brand is optional here and is taken from each strip's own logoType: 1
                        // gives the named brand, and any other value gives "Others".
                        propertyMap.put("Brand", testStrip.getLogoType() == 1 ? "EasyHome" : "Others");
                    }

                    // Cycle matching is the same as in logAddLHTestEvent: a confirmed start after
                    // the cut-off, otherwise the forecast start, with each cycle ending the day
                    // before the next one starts.
                    List<AlgCycle> CycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                            .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                            .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                            .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                            .where(AlgCycleDao.Properties.Deleted.eq(0))
                            .orderAsc(AlgCycleDao.Properties.Cyc_number)
                            .list();
                    if (CycleList != null && CycleList.size() > 0) {
                        boolean isNormal;
                        String testDate = testStrip.getTest_date();
                        long valid_time = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
                        for (int k = 0; k < CycleList.size(); k++) {
                            AlgCycle algCycle = CycleList.get(k);
                            String startTime;
                            long startTimeLong = 0;
                            long endTimeLong;
                            long userValidTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                            long mensForecastTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                            if (userValidTime <= valid_time) {
                                startTimeLong = mensForecastTime;
                                startTime = DateUtil.getStartDate(mensForecastTime);
                            } else {
                                startTimeLong = userValidTime;
                                startTime = DateUtil.getStartDate(startTimeLong);
                            }
                            String endTime;
                            if (k == CycleList.size() - 1) {
                                endTimeLong = DateUtil.stringDateToLong(algCycle.getCyc_end());
                                endTime = DateUtil.getStartDate(endTimeLong);
                            } else {
                                AlgCycle nextAlgCycle = CycleList.get(k + 1);
                                long nextUserValid = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                                long nextCycleStartTimeLong;
                                if (nextUserValid <= valid_time) {
                                    nextCycleStartTimeLong = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_forecast());
                                } else {
                                    nextCycleStartTimeLong = nextUserValid;
                                }

                                endTimeLong = nextCycleStartTimeLong - (24 * 60 * 60 * 1000);
                                endTime = DateUtil.getStartDate(endTimeLong);
                            }

                            long startLong, endLong, menstruationDate;
                            startLong = DateUtil.stringDateToLong(DateUtil.getStartDate(startTime));
                            endLong = DateUtil.stringDateToLong(DateUtil.getEndDate(endTime));
                            menstruationDate = DateUtil.stringDateToLong(testDate);
                            isNormal = startLong <= menstruationDate && menstruationDate <= endLong;
                            if (isNormal) {

                                if (algCycle.getCyc_type() != 1) {
                                    propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", "N");
                                    propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", "N");
                                    break;
                                }

                                //周期天数代码 start
                                propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", String.valueOf(algCycle.getCyc_number()));
                                String todayDateStr = testDate.substring(0, 10);
                                todayDateStr = DateUtil.getDate12(todayDateStr);
                                //如果当天有算法计算结果
                                if (algorithmMap != null && algorithmMap.get(todayDateStr) != null) {
                                    //当前的周期天数
                                    int currentCycleNumber = algorithmMap.get(todayDateStr).dayOfCycle;
                                    if (currentCycleNumber > 0) {//大于0才设置
                                        propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", String.valueOf(currentCycleNumber));
                                    }
                                }
                                //周期天数代码 end

                                break;
                            }
                        }
                    } else {//一个周期数都没有，那就不填
                        propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", "N");
                        propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", "N");
                    }
                    AppLog.d("propertyMap:" + new Gson().toJson(propertyMap));
                    // When a name is given, that extra event goes to every tracker except the one
                    // that receives the property map below.
                    if (nullBrazeEvent != null) {
                       TrackerUtils.trackEventToAllExceptBraze(nullBrazeEvent);
                    }
                    // Sent once per strip with the property map, even if no cycle matched the test
                    // date.
                    TrackerUtils.trackBrazeEvent(event, propertyMap);
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        AppLog.i("成功上传事件");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.i("出现异常:" + throwable.getMessage());

                    }
                });

    }

    /**
     * 打peak和PeakCD的埋点
     *
     * @param beforeCD
     * @param afterCD
     */
    private void trackLHPeakChange(int beforeCD, int afterCD, LHItemBean bean) {
        // Nothing is sent when the peak day is the same. Before -1 and after 14 sends "reached"
        // with 14, starts a new cycle report and notifies; 12 to 14 sends "changed" with 14 and
        // notifies; 14 to -1 sends "removed" with 14.
        if (afterCD != beforeCD) {
            Map<String, Object> map = new HashMap<>();
            // After a removal the new value is -1, so the old peak day is reported instead.
            if (beforeCD > 0 && afterCD <= 0) {
                map.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", String.valueOf(beforeCD));
            } else {
                map.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", String.valueOf(afterCD));
            }

            if (beforeCD <= 0 && afterCD > 0) {//达成
                TrackerUtils.trackBrazeEvent("30e6cd54388ede33cf144ae8fa7c2df84abd6e2ddc6096", map);
                AppLog.d("发现lhPeak");
                CycleReportUtils.INSTANCE.newReport();
                notifyPeak(bean);
            } else if (beforeCD > 0 && afterCD > 0) {//更改呗
                TrackerUtils.trackBrazeEvent("c68043525255ea2948cd3069d2bdcee5a146c2794b8801", map);
                notifyPeak(bean);
            } else if (beforeCD > 0 && afterCD <= 0) {//删除了
                TrackerUtils.trackBrazeEvent("6d7f5e2e5104650e1971b80169b29f9a4e2a94f4581b70", map);
            }
        }
    }

    /**
     * Raises the peak-found notification for the strip's test date in year-month-day form.
     */
    private void notifyPeak(LHItemBean bean) {
        String text = "LH_PEAK_FOUNDED";
        Date time = DateUtil.getYYMMDDDate(bean.getTest_date());
        QuickSurveyUtils.INSTANCE.doctorNotificationType(time, text);
    }

    private void showSavedToAccountIconToast() {
        // Uses the application context for the string, so it does not depend on the optional
        // context field.
        MyToastUtils.showIconToast(App.getInstance().getString(R.string.profile_privacy_saved_to_your_account));

    }


    /**
     * Serves the banner from the cache when present, otherwise queries it and stores the result
     * for later calls.
     */
    public void queryProduct() {
        //拿缓存
        if (calendarBannerResp != null) {
            view.refreshBanner(calendarBannerResp);
            return;
        }

        // The banner is requested by a fixed page key; the response comes back through the
        // observer below.
        MembershipUtils.queryBannerPageLink("TestsOthersBuyTestsBanner", new HttpObserver<CalendarBannerResp>() {

            @Override
            public void onSuccess(CalendarBannerResp calendarBannerResp) {

                // Stored on the outer field, which the callback parameter shadows, so later calls
                // skip the network.
                OvulationStripPresenter.this.calendarBannerResp = calendarBannerResp;
                view.refreshBanner(calendarBannerResp);

            }

            // On a server error the cache stays empty and the view is not updated, so the next
            // call asks again.
            @Override
            public void onServerError(String errorCode, ApiErrorResponse response) {

            }
        });
    }
}
