/*
 * Builds the cycle-grouped list of ovulation test strips for a test tab, and reports strip uploads
 * to the tracker. initTestData runs on ThreadManager's worker thread. It reads the strips of this
 * presenter's type, calls initListBean to turn stored cycles into newest-first time windows, and
 * files each strip into the window that holds its test date. It then keeps only windows with
 * strips and refills the shared listBean in place. refresh(1) is posted to the callback on the
 * main thread before the load and refresh(0) after it. The two log methods drain a queue of strip
 * ids on an RxJava io thread, look up each strip and the user's cycles in the database, and send
 * one tracker event per strip.
 */
package taltedex.eh.com.ovulation.view.tabview.test_list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ovulation.model.OvulationStripModel;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class CommonOvulationTestPresenter {
    /**
     * Supplies the cycles, strips, item beans, last strip time and previous ratio; every database
     * read in initTestData goes through it.
     */
    private OvulationStripModel model;
    /**
     * Strip type passed to the model's strip, last-time and ratio queries; it is read when
     * initTestData runs, so a change affects the next load.
     */
    public int type;
    /**
     * Final, so a caller holding the result of getListBean() sees the content replaced in place by
     * initTestData with a clear followed by addAll on the worker thread.
     */
    private final List<OvulationListBean> listBean;
    private CommonOvulationTestCallback callback;
    /**
     * Starts at 0.8 and is replaced at the end of each initTestData with the model's previous
     * ratio for the latest strip date of this type.
     */
    private double tempRatio;

    public CommonOvulationTestPresenter(int type) {
        this.listBean = new ArrayList<>();
        this.tempRatio = 0.8;
        this.type = type;
        model = new OvulationStripModel();
    }

    /**
     * Sends a generic upload event for any non-null strip, then a brand event plus a SingularUtils
     * event for logo type 1 or 2; any other logo type gets only the generic event.
     */
    private void logLHTestUploadEvent(TestStrip testStrip) {
        if (testStrip != null) {
            TrackerUtils.trackEvent("68f9ceb57776ef6bea037cf75b5f151a03eddb2de404d8");
            int logoType = testStrip.getLogoType();
            if (logoType == 1) {
                TrackerUtils.trackEvent("935a87d0578005558165abf11b27ff90b73de280816c0e");
                SingularUtils.getInstance().trackEvent(SingularUtils.UPLOAD_EASYHOME_TEST);
                return;
            }
            if (logoType == 2) {
                TrackerUtils.trackEvent("de5871421424e7d71a1a49863c8ecd912617291f1604bf");
                SingularUtils.getInstance().trackEvent(SingularUtils.UPLOAD_PREMOMO_TEST);
            }
        }
    }

    /**
     * Posting to the main thread lets the callback touch views even when called from the worker;
     * the null check runs when the post executes, so a callback cleared before then is skipped.
     */
    private void refreshTestList(final int type) {
        ThreadManager.getInstance().executeOnMainThread(() -> {
            if (callback != null) {
                callback.refresh(type);
            }
        });
    }

    /**
     * Linear search that returns the first window in list order whose inclusive start..end range
     * holds stripTime, or null; with initListBean's descending order, the later window wins if two
     * ranges overlap.
     */
    public OvulationListBean getListBean(List<OvulationListBean> list, long stripTime) {
        for (OvulationListBean item : list) {
            if (stripTime >= item.getStartTime() && stripTime <= item.getEndTime()) {
                return item;
            }
        }
        return null;
    }

    public double getTempRatio() {
        return tempRatio;
    }

    /**
     * Turns the model's cycles into display windows sorted newest first. Type 2 cycles, and type 1
     * cycles whose confirmed start is after MemData.VALID_TIME_MILLISECOND, become windows. Other
     * type 1 cycles only add their forecast start to predictList. Gaps between windows get type 2
     * filler windows, and a type -1 guide window covers everything older. The newest entry is
     * stretched to end now.
     */
    public List<OvulationListBean> initListBean() {
        List<AlgCycle> algCycleList = model.getCycleList();
        List<Long> predictList = new ArrayList<>();
        List<OvulationListBean> tempBeans = new ArrayList<>();

        if (!algCycleList.isEmpty()) {
            for (AlgCycle algCycle : algCycleList) {
                // Confirmed starts are stored at 12:00:00; replacing that with midnight makes the
                // window begin at the start of that day.
                long start = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm()
                        .replace("12:00:00", "00:00:00"));
                boolean isPregnant = algCycle.getCyc_type() == 1;
                // A type 1 cycle counts as a window only when its confirmed start is past the
                // valid time; one at or before it contributes only its forecast start below.
                boolean isTTC = isPregnant && start > MemData.VALID_TIME_MILLISECOND;

                // 记录预测的经期开始时间
                if (isPregnant && !isTTC) {
                    long stringDateToLong1 = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast()
                            .replace("12:00:00", "00:00:00"));
                    predictList.add(stringDateToLong1);
                }
                // Only type 1 cycles past the valid time and type 2 cycles go on to become
                // windows.
                if (!(isTTC || algCycle.getCyc_type() == 2)) {
                    continue;
                }
                // 创建一个显示用的Bean
                OvulationListBean listBean = new OvulationListBean();
                listBean.setCycle(algCycle);
                listBean.setStartTime(start);
                // The end day is moved to 23:59:59 plus 999 ms, so the window ends inclusively at
                // the last millisecond of its final day.
                listBean.setEndTime(DateUtil.stringDateToLong(algCycle.getCyc_end()
                        .replace("12:00:00", "23:59:59")) + 999);
                // A type 2 cycle is cut to end 1 ms before the start of the window added just
                // before it in cycle-list order, and gets cycleType 1, which isPreg() reads. Type
                // 1 windows keep the default 0 that isTTCCycle() reads.
                if (algCycle.getCyc_type() == 2) {
                    if (!tempBeans.isEmpty()) {
                        listBean.setEndTime(tempBeans.get(tempBeans.size() - 1).getStartTime() - 1);
                    }
                    listBean.setCycleType(1);
                }
                tempBeans.add(listBean);
            }
        }

        // Newest start first; the filler pass below and getListBean both depend on this order.
        Collections.sort(tempBeans, (o1, o2) -> Long.compare(o2.getStartTime(), o1.getStartTime()));
        AppLog.devLog("预测时间: " + predictList);
        List<OvulationListBean> listBeans = new ArrayList<>();

        // Pairs are walked as older bean1 and newer bean2; a filler goes in only when bean1 ends
        // before bean2.start - 1. Example: an older window ending Jan 28 23:59:59.999 and a newer
        // one starting Mar 1 00:00 give a filler from Jan 29 00:00 to Feb 28 23:59:59.999.
        if (!tempBeans.isEmpty()) {
            listBeans.add(tempBeans.get(0));
            // 添加空数据
            for (int i = 1; i < tempBeans.size(); i++) {
                OvulationListBean bean1 = tempBeans.get(i);
                OvulationListBean bean2 = tempBeans.get(i - 1);
                if (bean1.getEndTime() < (bean2.getStartTime() - 1)) {
                    OvulationListBean bean = new OvulationListBean();
                    bean.setStartTime(bean1.getEndTime() + 1);
                    bean.setEndTime(bean2.getStartTime() - 1);
                    bean.setCycleType(2);
                    listBeans.add(bean);
                }
                listBeans.add(bean1);
            }
        }

        // With no windows the guide covers 0 to now; otherwise it ends 1 ms before the oldest
        // window's start.
        long endTime = System.currentTimeMillis();
        if (!listBeans.isEmpty()) {
            OvulationListBean bean = listBeans.get(listBeans.size() - 1);
            endTime = bean.getStartTime() - 1;
        }
        // 创建GuideBean
        OvulationListBean guideBean = new OvulationListBean();
        guideBean.setStartTime(0);
        guideBean.setEndTime(endTime);
        guideBean.setCycleType(-1);
        listBeans.add(guideBean);

        // The head is the newest window, or the guide when there are no windows; either way it now
        // ends at the current time, so strips tested up to now can match it.
        listBeans.get(0).setEndTime(System.currentTimeMillis());
        // 给每一个bean添加预测数据
        for (OvulationListBean bean : listBeans) {
            bean.setPredictList(predictList);
        }
        return listBeans;
    }

    /**
     * Posts refresh(1) first, then does all database work on ThreadManager's worker. An empty
     * strip list leaves filterBeans empty, so listBean ends up cleared. refresh(0) is posted after
     * the refill, and tempRatio is recomputed last.
     */
    public void initTestData() {
        refreshTestList(1);
        ThreadManager.getInstance().execute(() -> {
            final List<OvulationListBean> filterBeans = new ArrayList<>();
            // Strips are filed in the order getLHDataDesc returns them, so each window's testList
            // keeps that order.
            List<TestStrip> testStrips = model.getLHDataDesc(type);
            if (!testStrips.isEmpty()) {
                List<OvulationListBean> ovulationListBeans = initListBean();
                for (OvulationListBean item : ovulationListBeans) {
                    AppLog.devLog(String.format("startTime:%s, endTime:%s",
                            DateUtil.getDefaultDateStr(item.getStartTime()), DateUtil.getDefaultDateStr(item.getEndTime())));
                }
                for (TestStrip testStrip : testStrips) {
                    String stripDate = testStrip.getTest_date();
                    // A strip whose date lies outside every window is only logged and dropped.
                    OvulationListBean listBean = getListBean(ovulationListBeans, DateUtil.stringDateToLong(stripDate));
                    if (listBean != null) {
                        List<LHItemBean> testList = listBean.getTestList();
                        if (testList == null) {
                            testList = new ArrayList<>();
                            listBean.setTestList(testList);
                        }
                        testList.add(model.assemblyLHItemBean(testStrip));
                    } else {
                        AppLog.devLog("危险: 没有找到周期.... " + stripDate);
                    }
                }
                // Windows that received no strips are left out, whether they are cycle, filler or
                // guide windows.
                for (OvulationListBean bean : ovulationListBeans) {
                    List<LHItemBean> beanTestList = bean.getTestList();
                    if (beanTestList != null && !beanTestList.isEmpty()) {
                        filterBeans.add(bean);
                    }
                }
                AppLog.devLog("listBean: " + filterBeans.size());
                // 保证列表第一项与全部周期的第一项一致
                if (!filterBeans.isEmpty()) {
                    // If the newest window got no strips, it is put back at the head, so the list
                    // still opens on the current window with an empty test list.
                    OvulationListBean headerBean = filterBeans.get(0);
                    OvulationListBean listBean = ovulationListBeans.get(0);
                    if (listBean != headerBean) {
                        filterBeans.add(0, listBean);
                    }
                }
            }
            // 刷新列表
            listBean.clear();
            listBean.addAll(filterBeans);
            refreshTestList(0);
            // 初始化比例
            String latestStripDate = model.getLastStripTime(type);
            // getTempRatio returns this value from now on.
            tempRatio = model.getPreviousRatio(type, latestStripDate);
        });
    }

    /**
     * For each queued strip id, sends the optional shared event and then a per-strip event named
     * brandName with Value, optional Brand and two cycle properties. Value comes from the manual
     * result, or from the automatic result when the manual one is 0: 2 gives Pos, 1 gives Neg and
     * anything else gives Null. The work is deferred to the io scheduler, so this returns at once.
     */
    public void logAddHCOrPDGTestEvent(Queue<String> stripIdQueue,
                                              String event,
                                              String brandName,
                                              boolean isHaveBrandName,
                                              Map<String, DayUnitDSOutput> brazeDataMap) {

        // A null or empty queue subscribes nothing.
        if (stripIdQueue == null || stripIdQueue.size() <= 0) {
            return;
        }

        Observable<Boolean> uploadEvent = Observable.create(e -> {
            // The size is taken once, so ids queued while this loop runs wait for a later call;
            // each poll removes its id, so every queue entry is reported at most once.
            int queueSize = stripIdQueue.size();
            AppLog.d("need upload event size:" + queueSize);
            for (int i = 0; i < queueSize; i++) {
                String stripId = stripIdQueue.poll();

                AppLog.d("need upload event now size:" + stripIdQueue.size());

                if (TextUtils.isEmpty(stripId)) {
                    continue;
                }
                // Only the first row with that strip id is used; an id with no row is skipped.
                List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.Strip_id.eq(stripId)).build().list();
                if (testStripList == null || testStripList.size() <= 0) {
                    continue;
                }
                TestStrip testStrip = testStripList.get(0);

                if (testStrip == null) {
                    return;
                }

                Map<String, Object> propertyMap = new HashMap<>();
                String value = null;
                int result = testStrip.getResult();
                // A manual result of 0 falls back to the automatic result.
                if (result == 0) {
                    result = testStrip.getAutoResult();
                }
                if (result == 2) {
                    value = "Pos";
                } else if (result == 1) {
                    value = "Neg";
                } else {
                    value = "Null";
                }

                if (!TextUtils.isEmpty(value)) {
                    propertyMap.put("Value", value);
                }

                if (isHaveBrandName) {
                    int logoType = testStrip.getLogoType();
                    String brand;
                    // Logo type 1 maps to the named brand, and every other logo type maps to
                    // "Others".
                    if (logoType == 1) {
                        brand = "EasyHome";
                    } else {
                        brand = "Others";
                    }
                    propertyMap.put("Brand", brand);
                }

                // Reads the current user's non-deleted cycles, excluding cycle number -100 and
                // record basis "-99", ordered by cycle number so that the next entry can bound
                // each cycle's end.
                List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties.Cyc_number).list();

                // A confirmed start at or before this time is replaced by the cycle's forecast
                // start, both here and for the next cycle.
                long validTime = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
                if (algCycleList != null && algCycleList.size() > 0) {
                    String stripDate = testStrip.getTest_date();
                    for (int j = 0; j < algCycleList.size(); j++) {

                        AlgCycle algCycle = algCycleList.get(j);

                        long cycleStart = 0;

                        long confirmStart = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                        if (confirmStart <= validTime) {
                            cycleStart = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                        } else {
                            cycleStart = confirmStart;
                        }

                        long cycleEnd = 0;

                        // The last cycle ends at its stored cyc_end; every other cycle ends one
                        // day (86,400,000 ms) before the next cycle's start, so a next start of
                        // Mar 1 gives an end on Feb 28.
                        if (j == algCycleList.size() - 1) {
                            cycleEnd = DateUtil.stringDateToLong(algCycle.getCyc_end());
                        } else {
                            AlgCycle nextAlgCycle = algCycleList.get(j + 1);
                            long confirmStartNext = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                            long nextCycleStart = 0;
                            if (confirmStartNext <= validTime) {
                                nextCycleStart = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_forecast());
                            } else {
                                nextCycleStart = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                            }

                            cycleEnd = nextCycleStart - 86400000;

                        }

                        String cycleStartStr = DateUtil.getStartDate(cycleStart);
                        String cycleEndStr = DateUtil.getStartDate(cycleEnd);

                        long cycleStartDate = DateUtil.stringDateToLong(DateUtil.getStartDate(cycleStartStr));
                        long cycleEndDate = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleEndStr));

                        long stripDateLong = DateUtil.stringDateToLong(stripDate);

                        // The first cycle that holds the strip date sets the properties and stops
                        // the loop; if none holds it, neither cycle property is set.
                        if (cycleStartDate <= stripDateLong && stripDateLong <= cycleEndDate) {
                            // A holding cycle of any type other than 1 reports both cycle
                            // properties as "N".
                            if (algCycle.getCyc_type() != 1) {
                                propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", "N");
                                propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", "N");
                                break;
                            }
                            propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", String.valueOf(algCycle.getCyc_number()));

                            // The key is the first ten characters of the test date passed through
                            // getDate12; with no map or no entry, only the cycle number is sent.
                            String date = DateUtil.getDate12(stripDate.substring(0, 10));

                            if (brazeDataMap == null || brazeDataMap.get(date) == null) {
                                break;
                            }
                            DayUnitDSOutput dayUnitDSOutput = brazeDataMap.get(date);
                            int dayOfCycle = dayUnitDSOutput.dayOfCycle;
                            // Only a positive dayOfCycle is sent; otherwise that property stays
                            // absent.
                            if (dayOfCycle > 0) {
                                propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", String.valueOf(dayOfCycle));
                            }
                            break;

                        }

                    }
                } else {
                    // With no cycles at all, both cycle properties are "N".
                    propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", "N");
                    propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", "N");
                }

                AppLog.d("propertyMap:" + new Gson().toJson(propertyMap));

                // A null event skips the shared event, but the brandName event is still sent.
                if (event != null) {
                    TrackerUtils.trackEventToAllExceptBraze(event);
                }

                TrackerUtils.trackBrazeEvent(brandName, propertyMap);
            }
            // Emits once after the whole captured batch; an exception thrown inside the loop goes
            // to the error handler below instead.
            if (!e.isDisposed()) {
                e.onNext(true);
            }
        });
        // Lookups and sends run on io; only the success and error logs run on the main thread.
        uploadEvent.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                unused -> {
                    AppLog.i("成功上传事件");
                }, throwable -> {
                    AppLog.i("出现异常:" + throwable.getMessage());
                });
    }

    /**
     * Drains the queue and finds cycles like logAddHCOrPDGTestEvent, but for LH strips. It also
     * fires the per-logo upload events, always sets Brand to brandName, and sends one fixed
     * push-enabled event per strip. Value is one of Peak, Null, 0, Low or High. synchronized
     * covers only building and subscribing; the queue work runs later on io, outside the lock.
     */
    public synchronized void logAddLHTestEvent(Queue<String> stripIdQueue, String brandName, Map<String, DayUnitDSOutput> brazeDataMap, double lhPeakLow) {

        if (stripIdQueue == null || stripIdQueue.size() <= 0) {
            return;
        }
        Observable<Boolean> uploadEvent = Observable.create(e -> {
            int queueSize = stripIdQueue.size();
            AppLog.d("need upload event size:" + queueSize);
            for (int i = 0; i < queueSize; i++) {
                String stripId = stripIdQueue.poll();

                AppLog.d("need upload event now size:" + stripIdQueue.size());

                if (TextUtils.isEmpty(stripId)) {
                    continue;
                }
                List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.Strip_id.eq(stripId)).build().list();
                if (testStripList == null || testStripList.size() <= 0) {
                    continue;
                }
                TestStrip testStrip = testStripList.get(0);

                if (testStrip == null) {
                    return;
                }

                logLHTestUploadEvent(testStrip);

                Map<String, Object> propertyMap = new HashMap<>();
                String value = null;

                // Either the automatic or the manual peak flag gives Peak, and it also raises a
                // doctor notification for that test day.
                if (testStrip.getAutoPeak() == 1 || testStrip.getLhpeak() == 1) {

                    //发送医生通知 通知类型 lh出现峰值
                    QuickSurveyUtils.INSTANCE
                            .doctorNotificationType(DateUtil.getYYMMDDDate(testStrip.getTest_date()), "LH_PEAK_FOUNDED");
                    value = "Peak";

                } else {

                    // When autoC and manualC are both 0, the value is Null and no ratio is
                    // computed.
                    if (testStrip.getAutoC() == 0 && testStrip.getManualC() == 0) {

                        value = "Null";

                    } else {

                        // OvulationUtil combines the auto and manual T and C values; a ratio of
                        // exactly 0 is sent as the string "0".
                        double ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());

                        if (ratio == 0) {
                            value = "" + 0;
                        } else {
                            int result = testStrip.getResult();

                            if (result == 0) {
                                result = testStrip.getAutoResult();
                            }

                            // Low when the result is 1, or when it is not 2 and the ratio is under
                            // lhPeakLow; a result of 2 is always High. Example: result 0, auto
                            // result 0, ratio 0.3 and lhPeakLow 0.5 give Low; the same ratio with
                            // result 2 gives High.
                            if (result == 1 || (result != 2 && ratio < lhPeakLow)) {
                                value = "Low";
                            } else {
                                value = "High";
                            }
                        }
                    }
                }

                propertyMap.put("Brand", brandName);

                if (!TextUtils.isEmpty(value)) {
                    propertyMap.put("Value", value);
                }

                // The cycle properties below are derived exactly as in logAddHCOrPDGTestEvent.
                List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties.Cyc_number).list();

                long validTime = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
                if (algCycleList != null && algCycleList.size() > 0) {
                    String stripDate = testStrip.getTest_date();
                    for (int j = 0; j < algCycleList.size(); j++) {

                        AlgCycle algCycle = algCycleList.get(j);

                        long cycleStart = 0;

                        long confirmStart = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                        if (confirmStart <= validTime) {
                            cycleStart = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                        } else {
                            cycleStart = confirmStart;
                        }

                        long cycleEnd = 0;

                        if (j == algCycleList.size() - 1) {
                            cycleEnd = DateUtil.stringDateToLong(algCycle.getCyc_end());
                        } else {
                            AlgCycle nextAlgCycle = algCycleList.get(j + 1);
                            long confirmStartNext = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                            long nextCycleStart = 0;
                            if (confirmStartNext <= validTime) {
                                nextCycleStart = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_forecast());
                            } else {
                                nextCycleStart = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                            }

                            cycleEnd = nextCycleStart - 86400000;

                        }

                        String cycleStartStr = DateUtil.getStartDate(cycleStart);
                        String cycleEndStr = DateUtil.getStartDate(cycleEnd);

                        long cycleStartDate = DateUtil.stringDateToLong(DateUtil.getStartDate(cycleStartStr));
                        long cycleEndDate = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleEndStr));

                        long stripDateLong = DateUtil.stringDateToLong(stripDate);

                        if (cycleStartDate <= stripDateLong && stripDateLong <= cycleEndDate) {
                            if (algCycle.getCyc_type() != 1) {
                                propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", "N");
                                propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", "N");
                                break;
                            }
                            propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", String.valueOf(algCycle.getCyc_number()));

                            String date = DateUtil.getDate12(stripDate.substring(0, 10));

                            if (brazeDataMap == null || brazeDataMap.get(date) == null) {
                                break;
                            }
                            DayUnitDSOutput dayUnitDSOutput = brazeDataMap.get(date);
                            int dayOfCycle = dayUnitDSOutput.dayOfCycle;
                            if (dayOfCycle > 0) {
                                propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", String.valueOf(dayOfCycle));
                            }
                            break;

                        }
                    }
                } else {
                    propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b", "N");
                    propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653", "N");
                }

                AppLog.d("propertyMap:" + new Gson().toJson(propertyMap));

                // One fixed event per strip, sent with the property map through
                // trackEventWithPush.
                TrackerUtils.trackEventWithPush("7631cb424a8ca8ef487ea4fd6d838465ea47c41b5a1fa1", propertyMap);
            }
            if (!e.isDisposed()) {
                e.onNext(true);
            }
        });
        uploadEvent.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                unused -> {
                    AppLog.i("成功上传事件");
                }, throwable -> {
                    AppLog.i("出现异常:" + throwable.getMessage());
                });
    }

    /**
     * The callback is read on the main thread each time a posted refresh runs; setting null stops
     * later refreshes from reaching a listener.
     */
    public void setCallback(CommonOvulationTestCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the live list that initTestData clears and refills, not a copy.
     */
    public List<OvulationListBean> getListBean() {
        return listBean;
    }

    /**
     * Both calls arrive on the main thread through refreshTestList.
     */
    public interface CommonOvulationTestCallback {
        /**
         * 根据类型刷新列表
         *
         * @param type 0: 完成后刷新列表, 1: 开始查询数据
         */
        void refresh(int type);
    }
}
