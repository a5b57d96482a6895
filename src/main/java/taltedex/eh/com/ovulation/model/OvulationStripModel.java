/*
 * Stores ovulation test strips in the local greenDAO database and works out their peak flags,
 * their autoResult class and the per-cycle list shown for one strip type. Every query is limited
 * to MemData.userId. The public insert, edit, delete and save-result methods queue work on a DB
 * thread. LH strips go through setSave, which builds a TestStrip from an LHItemBean and passes it
 * to setSaveResult. setSaveResult keeps or clears ovulation and LH surge marks on the cycle's
 * Btrecord rows, stores the strip through UnifiedLhPeakService, may queue the peak and cycle
 * algorithms and an upload, then refreshes MemData and calls the listener. Peak thresholds come
 * from getPreviousValue and getPreviousRatio, which look at the previous confirmed cycle's highest
 * ratio. Static MemData fields (maxRatio, isMaxRatio, betweenAB, showStripHintsTime, isShowStrip)
 * are written here and read again by the list builders.
 */
package taltedex.eh.com.ovulation.model;

import android.text.TextUtils;
import android.util.Log;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestReminderData;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.fourinone.UnifiedLhPeakService;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.IndiaActivityUtils;
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;
import com.taltedex.taltedex.common.biz.utils.PeakTrackV2Utils;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationLHSemiMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.respModel.UploadTestPaperFileResp;
import taltedex.eh.com.datalibrary.main.AppFieldsCollector;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHFragment;
import taltedex.eh.com.utillibrary.constant.ServerMessage;
import taltedex.eh.com.utillibrary.eventBusMsg.UploadTestSuccess;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;

public class OvulationStripModel {

    private static boolean temp;

    /**
     * Parsed once when the class loads, from MemData.VALID_TIME_STR. getTestReminderData uses it
     * as a floor: a confirmed or forecast timestamp below it is passed over for the next fallback,
     * and a cycle whose start or end stays below it ends the search.
     */
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);

    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000 = 86,400,000). Subtracting it from a newer
     * cycle's start gives the last day of the cycle before it.
     */
    private final long DAY_TIME = 86400000L;
    /**
     * Instance state shared with the HTTP callback in getTestReminderData. It is set before the
     * request and read again in onSuccess, which copies testDays into the response. Both fields
     * are reset at the start of each call, so a second call made before the first response arrives
     * changes what that response reports.
     */
    private int testDays = 0;
    private boolean hasPeak = false;

    /**
     * 周期内是否有试纸测试
     */
    private boolean checkCycleHaveTest(int type, String userTime, String systemTime) {
        // Counts non-deleted strips of the type for the current user. Dates are stored at noon, so
        // "12:00:00" is replaced by "00:00:00" on the start bound and by "23:59:59" on the end
        // bound, which widens the range to whole days. Example: start "D 12:00:00" becomes "D
        // 00:00:00".
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        Property testDate = TestStripDao.Properties.Test_date;
        // An empty or null systemTime leaves the range open-ended, so any strip from the start day
        // onward counts.
        if (TextUtils.isEmpty(systemTime)) {
            return testStripDao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(testDate.ge(userTime.replace("12:00:00", "00:00:00")))
                    .where(getTestWhereCondition(type))
                    .orderAsc(testDate)
                    .count() > 0L;
        }
        return testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(testDate.between(userTime.replace("12:00:00", "00:00:00"),
                        systemTime.replace("12:00:00", "23:59:59")))
                .where(getTestWhereCondition(type))
                .orderAsc(testDate)
                .count() > 0L;
    }

    /**
     * 周期内是否有自动峰值或手动峰值
     */
    private boolean checkHavePeak(int type, String userTime, String systemTime) {
        // Same range handling as checkCycleHaveTest, plus a condition that AutoPeak or Lhpeak
        // equals 1. The OR comes from a separate query builder because greenDAO's or() only
        // assembles a WhereCondition, which is then added to this query with AND.
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        Property testDate = TestStripDao.Properties.Test_date;
        // Only null opens the range here. An empty systemTime falls through to the bounded query,
        // whereas checkCycleHaveTest treats empty and null the same way.
        if (systemTime == null) {
            return testStripDao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(getTestWhereCondition(type))
                    .where(testDate.ge(userTime.replace("12:00:00", "00:00:00")))
                    .orderAsc(testDate)
                    .where(testStripDao.queryBuilder().or(TestStripDao.Properties.AutoPeak.eq(1),
                            TestStripDao.Properties.Lhpeak.eq(1)))
                    .count() > 0L;
        }
        return testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(getTestWhereCondition(type))
                .where(testDate.between(userTime.replace("12:00:00", "00:00:00"),
                        systemTime.replace("12:00:00", "23:59:59")))
                .orderAsc(testDate)
                .where(testStripDao.queryBuilder().or(TestStripDao.Properties.AutoPeak.eq(1),
                        TestStripDao.Properties.Lhpeak.eq(1)))
                .count() > 0L;
    }

    /**
     * 周期内是否没有其他品牌的测试
     */
    private boolean checkOtherBrandTest(int type, String userTime, String systemTime) {
        // The result depends on the type. Type 1 is true when no type-4 strip lies in the range.
        // Type 4 is true whatever the data. Type 5 is true only when there is no type-1 strip and
        // no type-4 strip. Any other type gives false.
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        Property testDate = TestStripDao.Properties.Test_date;
        if (type == 1) {
            return testStripDao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(getTestWhereCondition(4))
                    .where(testDate.between(userTime.replace("12:00:00", "00:00:00"),
                            systemTime.replace("12:00:00", "23:59:59")))
                    .orderAsc(testDate)
                    .count() <= 0L;
        }
        if (type == 4) {
            return true;
        }
        // Type 5 traced: one type-1 strip in range returns false at once; no type-1 and no type-4
        // strips returns true; no type-1 strip but one type-4 strip passes both checks and reaches
        // the final false.
        if (type == 5) {
            if (testStripDao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(getTestWhereCondition(1))
                    .where(testDate.between(userTime.replace("12:00:00", "00:00:00"),
                            systemTime.replace("12:00:00", "23:59:59")))
                    .orderAsc(testDate)
                    .count() > 0L) {
                return false;
            }
            if (testStripDao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(getTestWhereCondition(4))
                    .where(testDate.between(userTime.replace("12:00:00", "00:00:00"),
                            systemTime.replace("12:00:00", "23:59:59")))
                    .orderAsc(testDate)
                    .count() <= 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the confirmed cycle holding the given day, using the first 10 characters normalised by
     * getDate12. It clears every ovulation and LH surge mark in that cycle, then the manual peak
     * flag on type-1 strips in the same span.
     */
    private void cleanAllOvulationDayLHSurgeData(String date) {
        String date12 = DateUtil.getDate12(date.substring(0, 10));
        CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = cycleStartAndEnd.getConfirmCycleStartAndEnd(date12);
        List<Btrecord> mList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate())).list();
        if (mList == null) {
            return;
        }
        // Each changed row gets syncType 0 so it is uploaded again. Rows without marks are still
        // rewritten by the batch insertOrReplace below, with their sync state unchanged.
        for (int j = 0; j < mList.size(); j++) {
            if (mList.get(j).getConfirm_ovulation() == 1) {
                mList.get(j).setConfirm_ovulation(0);
                mList.get(j).setSyncType(0);
            }
            if (mList.get(j).getLH_surge() == 1) {
                mList.get(j).setLH_surge(0);
                mList.get(j).setSyncType(0);
            }
        }
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(mList);
        List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(1))
                .where(TestStripDao.Properties.Test_date.between(DateUtil.getStartDate(cycleMsgBean.getCycleStartDate()).replace("12:00:00", "00:00:00"), DateUtil.getStartDate(cycleMsgBean.getCycleEndDate().replace("12:00:00", "23:59:59"))))
                .build().list();
        // Only Lhpeak is reset here; automatic peak flags on these strips stay as they are.
        for (TestStrip testStrip : stripList) {
            if (testStrip.getLhpeak() == 1) {
                testStrip.setLhpeak(0);
                testStrip.setSyncType(0);
            }
        }
        DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(stripList);
    }

    /**
     * getFirstPeak calls this with the type-1, type-4 and type-5 automatic-peak lists, in that
     * order. Type 1 therefore clears the third list (type 5), and type 4 clears the first and
     * third (types 1 and 5); the second list is not read. When a list is non-empty, the cycle's
     * ovulation and LH surge marks in Btrecord are dropped too. Any other type does nothing.
     */
    private void clearAutoPeak(int type, String startDate, String endDate, List<TestStrip> lhOneAutoPeakList, List<TestStrip> ovulationAutoPeakList, List<TestStrip> midPeakList) {
        if (type == 1) {
            if (midPeakList.size() > 0) {
                for (int i = 0; i < midPeakList.size(); i++) {
                    if (midPeakList.get(i).getAutoPeak() == 1) {
                        midPeakList.get(i).setAutoPeak(0);
                        midPeakList.get(i).setSyncType(0);
                    }
                }
                // Flags are reset in memory and the whole list is written in one transaction;
                // entries whose flag was already 0 are rewritten unchanged.
                DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(midPeakList);
                List<Btrecord> mList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.between(startDate, endDate)).list();
                // These Btrecord changes keep their existing syncType, while the strip changes
                // above are set to 0.
                if (mList != null) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).getConfirm_ovulation() == 1) {
                            mList.get(j).setConfirm_ovulation(0);
                        }
                        if (mList.get(j).getLH_surge() == 1) {
                            mList.get(j).setLH_surge(0);
                        }
                    }
                    DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(mList);
                }
            }
        } else if (type == 4) {
            if (lhOneAutoPeakList.size() > 0 || midPeakList.size() > 0) {
                for (int i = 0; i < lhOneAutoPeakList.size(); i++) {
                    if (lhOneAutoPeakList.get(i).getAutoPeak() == 1) {
                        lhOneAutoPeakList.get(i).setAutoPeak(0);
                        lhOneAutoPeakList.get(i).setSyncType(0);
                    }
                }
                for (int i = 0; i < midPeakList.size(); i++) {
                    if (midPeakList.get(i).getAutoPeak() == 1) {
                        midPeakList.get(i).setAutoPeak(0);
                        midPeakList.get(i).setSyncType(0);
                    }
                }
                DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(lhOneAutoPeakList);
                DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(midPeakList);
                List<Btrecord> mList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.between(startDate, endDate)).list();
                if (mList != null) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).getConfirm_ovulation() == 1) {
                            mList.get(j).setConfirm_ovulation(0);
                        }
                        if (mList.get(j).getLH_surge() == 1) {
                            mList.get(j).setLH_surge(0);
                        }
                    }
                    DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(mList);
                }
            }
        }
    }

    /**
     * 周期内自动峰值的测试，传入算法结果时过滤掉预测经期外的经期数据
     */
    private List<TestStrip> getCycleAutoList(int type, String startDate, String endDate, Map<String, DayUnitDSOutput> mMap) {
        // Reads strips of the type with AutoPeak 1 in the day-bounded range, oldest first, then
        // optionally narrows them with the algorithm output map.
        Property testDate = TestStripDao.Properties.Test_date;
        List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                .where(testDate.between(startDate.replace("12:00:00", "00:00:00"), endDate.replace("12:00:00", "23:59:59")))
                .where(TestStripDao.Properties.AutoPeak.eq(1))
                .orderAsc(testDate).build().list();
        // With mMap given, a strip is kept when its day has no output, when the day's first period
        // code is not "yjq", or when the day lies in a forecast period from getForecastPeriod.
        // Without mMap, or with no strips, the query result is returned unchanged.
        if (mMap != null && stripList != null && stripList.size() > 0) {
            List<TestStrip> filterList = new ArrayList<>();
            for (int i = 0; i < stripList.size(); i++) {
                TestStrip testStrip = stripList.get(i);
                DayUnitDSOutput output = mMap.get(DateUtil.getDate12(testStrip.getTest_date().substring(0, 10)));
                // getForecastPeriod runs its cycle query and day expansion once for each strip in
                // this loop.
                List<String> forecastPeriod = getForecastPeriod();
                if (output != null) {
                    String date = DateUtil.getSimpleDateForRecord(output.date);
                    if (!output.getPeriod(0).equals("yjq") || forecastPeriod.contains(date)) {
                        filterList.add(testStrip);
                    }
                } else {
                    // Unlike getCycleOneList, a strip whose day has no algorithm output is kept
                    // here, not dropped.
                    filterList.add(testStrip);
                }
            }
            return filterList;
        }
        return stripList;
    }

    /**
     * 周期内手动峰值的测试
     */
    private List<TestStrip> getCycleList(int type, String startDate, String endDate) {
        // Manual peaks only: non-deleted strips of the type in the range with Lhpeak 1. A null
        // result becomes an empty list, so callers can test size() directly.
        List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                .where(TestStripDao.Properties.Test_date.between(startDate.replace("12:00:00", "00:00:00"),
                        endDate.replace("12:00:00", "23:59:59")))
                .where(TestStripDao.Properties.Lhpeak.eq(1)).build().list();
        return stripList == null ? new ArrayList<>() : stripList;
    }

    /**
     * 周期内自动峰值或手动峰值的测试
     */
    private List<TestStrip> getCyclePeakList(int type, String userTime, String systemTime) {
        Property testDate = TestStripDao.Properties.Test_date;
        // whereOr adds one condition, AutoPeak equal to 1 or Lhpeak equal to 1, which is ANDed
        // with the rest. Null becomes an empty list; setSaveResult checks the sizes of two such
        // lists without a null test.
        List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                .where(testDate.between(userTime.replace("12:00:00", "00:00:00"),
                        systemTime.replace("12:00:00", "23:59:59")))
                .whereOr(TestStripDao.Properties.AutoPeak.eq(1), TestStripDao.Properties.Lhpeak.eq(1))
                .orderAsc(testDate)
                .build().list();
        return stripList == null ? new ArrayList<>() : stripList;
    }

    /**
     * Builds the list for one strip type, grouped by confirmed cycle in Cyc_number order. Strips
     * before the first cycle come first, then each cycle's strips with its first strip flagged,
     * then strips after the last cycle. If isInitData is false or nothing is found, it falls back
     * to every strip after VALID_TIME_STR. It also sets MemData.isMaxRatio from the newest strip
     * of each non-empty cycle.
     */
    private List<LHItemBean> getCycleTestsList(int type, boolean isInitData) {
        LHItemBean lhItemBean;
        List<LHItemBean> lhItemBeanList = new ArrayList<>();
        List<TestStrip> stripList;
        // Confirmed cycles: confirmed start after VALID_TIME_STR, number not -100, record basis
        // not "-99", not deleted. getRefreshList, haveTwoLHCycle, insertLHTestStrip and
        // setSaveResult use the same filter.
        List<AlgCycle> algCycle = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        if (isInitData && algCycle != null && algCycle.size() > 0) {
            AppLog.i("列表 " + type + ", algCycleList.size = " + algCycle.size());
            String cycleStartTime = "";
            String cycleEndTime = "";
            for (int i = 0; i < algCycle.size(); i++) {
                AlgCycle algCycleData = algCycle.get(i);
                CycleStartAndEnd cycleStartAndEnd;
                CycleMsgBean result;
                cycleStartAndEnd = new CycleStartAndEnd();
                // The start is the confirmed start normalised by changeErrorTimeToYYMMDDHHMMSS.
                // The end comes from CycleStartAndEnd for that start. Both bounds are widened to
                // whole days in the query below.
                result = cycleStartAndEnd.getConfirmCycleStartAndEnd(algCycleData.getCyc_menstruation_start_confirm());
                cycleStartTime = DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleData.getCyc_menstruation_start_confirm());
                cycleEndTime = result.getCycleEndDate();

                if (i == 0) { // 第一个月经周期前测试，归为第一个周期
                    // Strips dated before the first cycle's start day are attached to the first
                    // cycle. All queries here sort by test date, then creation time, strip id and
                    // row id, which fixes the order of strips sharing a test time.
                    stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                            .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                            .where(TestStripDao.Properties.Test_date.lt(cycleStartTime.replace("12:00:00", "00:00:00")))
                            .orderAsc(TestStripDao.Properties.Test_date, //测试时间
                                    TestStripDao.Properties.CreateTime, //创建时间
                                    TestStripDao.Properties.Strip_id,
                                    TestStripDao.Properties.Id)
                            .build().list();
                    if (stripList != null && stripList.size() > 0) {
                        for (int j = 0; j < stripList.size(); j++) {
                            if (stripList.get(j) != null) {
                                lhItemBean = assemblyLHItemBean(stripList.get(j));
                                lhItemBeanList.add(lhItemBean);
                            }
                        }
                    }
                }

                stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                        .where(TestStripDao.Properties.Test_date.between(cycleStartTime.replace("12:00:00", "00:00:00"),
                                cycleEndTime.replace("12:00:00", "23:59:59")))
                        .orderAsc(TestStripDao.Properties.Test_date, //测试时间
                                TestStripDao.Properties.CreateTime, //创建时间
                                TestStripDao.Properties.Strip_id,
                                TestStripDao.Properties.Id)
                        .build().list();
                if (stripList != null && stripList.size() > 0) {
                    for (int j = 0; j < stripList.size(); j++) {
                        if (stripList.get(j) != null) {
                            lhItemBean = assemblyLHItemBean(stripList.get(j));
                            // The first strip of each cycle gets nextCycle true and the rest
                            // false, which marks where each cycle begins in the returned list.
                            if (j == 0) {
                                lhItemBean.setNextCycle(true);
                            } else {
                                lhItemBean.setNextCycle(false);
                            }
                            lhItemBean.getTest_date();
                            lhItemBeanList.add(lhItemBean);
                        }
                    }
                    // Compares the newest strip of this cycle with MemData.maxRatio. Later cycles
                    // overwrite the flag, so after the loop it reflects the last cycle that had
                    // strips.
                    setIsMaxRatio(stripList.get(stripList.size() - 1));
                }
                if (i == algCycle.size() - 1) { // 最后一个月经周期后测试，归为最后一个周期
                    // Strips dated after the end of the last confirmed cycle are attached to that
                    // cycle.
                    stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                            .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                            .where(TestStripDao.Properties.Test_date.gt(cycleEndTime.replace("12:00:00", "23:59:59")))
                            .orderAsc(TestStripDao.Properties.Test_date, //测试时间
                                    TestStripDao.Properties.CreateTime, //创建时间
                                    TestStripDao.Properties.Strip_id,
                                    TestStripDao.Properties.Id)
                            .build().list();
                    if (stripList != null && stripList.size() > 0) {
                        for (int j = 0; j < stripList.size(); j++) {
                            if (stripList.get(j) != null) {
                                lhItemBean = assemblyLHItemBean(stripList.get(j));
                                lhItemBean.getTest_date();
                                lhItemBeanList.add(lhItemBean);
                            }
                        }
                    }
                }
            }
        }

        // 没有确认的月经周期时，返回全部测试
        if (lhItemBeanList.size() < 1) {
            // Reached when there is no confirmed cycle, isInitData is false, or every cycle query
            // came back empty. This fallback filters on Deleted equal to 0, not on Deleted not
            // equal to 1.
            stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0)).where(getTestWhereCondition(type))
                    .where(TestStripDao.Properties.Test_date.gt(MemData.VALID_TIME_STR))
                    .orderAsc(TestStripDao.Properties.Test_date, //测试时间
                            TestStripDao.Properties.CreateTime, //创建时间
                            TestStripDao.Properties.Strip_id,
                            TestStripDao.Properties.Id)
                    .build().list();
            if (stripList != null && stripList.size() > 0) {
                for (int i = 0; i < stripList.size(); i++) {
                    if (stripList.get(i) != null) {
                        lhItemBean = assemblyLHItemBean(stripList.get(i));
                        lhItemBeanList.add(lhItemBean);
                    }
                }
                setIsMaxRatio(stripList.get(stripList.size() - 1));
            }
        } else {
            // With cycles present, the first item never carries nextCycle true, whether it came
            // from before the first cycle or is that cycle's own first strip.
            lhItemBeanList.get(0).setNextCycle(false);
        }
        return lhItemBeanList;
    }

    /**
     * Chooses which strip in lists becomes the cycle's automatic peak. It returns a two-element
     * list [index in lists, flag], or an empty list. Flag 1 means the highest-ratio strip of
     * oneTestStripList won; flag 0 means the position of strip_id is returned as it stands. On the
     * way it clears stored automatic peaks in oneTestStripList2, may recompute other types' peaks
     * through resetAutoPeak, and may clear them through clearAutoPeak.
     */
    private List<Integer> getFirstPeak(int type, boolean isDelete, String strip_id, List<LHItemBean> lists, List<TestStrip> oneTestStripList, List<TestStrip> oneTestStripList2, String algInput, String cycleStartTime, String cycleEndTime, Map<String, DayUnitDSOutput> mMap, boolean isAM) {
        AppLog.d("======getFirstPeak==========");
        AppLog.d("lhsemi：" + type + " strip_id：" + strip_id);
        AppLog.d("alInput：" + algInput + " cycleStartDate：" + cycleStartTime + " cycleEndDate：" + cycleEndTime);
        AppLog.d("isIncrease：" + isAM);
        AppLog.d("lists size：" + lists.size());

        List<TestStrip> cycleOneAutoList1;
        List<TestStrip> cycleOneAutoList4;
        List<TestStrip> cycleOneAutoList5;

        // 当前类型使用传入的列表，其它类型的自动峰值为空时重新计算
        if (type == 1) {
            // For type 1 the other types are 4 and 5. Type 4 is recomputed when it has no
            // automatic peak; type 5 only when both 4 and 5 still have none. The re-reads after a
            // reset pass null for mMap, so the forecast-period filter is not applied to the fresh
            // result.
            cycleOneAutoList4 = getCycleAutoList(4, cycleStartTime, cycleEndTime, mMap);
            cycleOneAutoList5 = getCycleAutoList(5, cycleStartTime, cycleEndTime, mMap);
            if (cycleOneAutoList4.size() == 0) {
                resetAutoPeak(4, algInput, cycleStartTime, cycleEndTime, mMap);
                cycleOneAutoList4 = getCycleAutoList(4, cycleStartTime, cycleEndTime, null);
            }
            if (cycleOneAutoList4.size() == 0 && cycleOneAutoList5.size() == 0) {
                resetAutoPeak(5, algInput, cycleStartTime, cycleEndTime, mMap);
                cycleOneAutoList5 = getCycleAutoList(5, cycleStartTime, cycleEndTime, null);
            }
            cycleOneAutoList1 = oneTestStripList2;
        } else if (type == 4) {
            cycleOneAutoList1 = getCycleAutoList(1, cycleStartTime, cycleEndTime, mMap);
            cycleOneAutoList5 = getCycleAutoList(5, cycleStartTime, cycleEndTime, mMap);
            if (cycleOneAutoList1.size() == 0) {
                resetAutoPeak(1, algInput, cycleStartTime, cycleEndTime, mMap);
                cycleOneAutoList1 = getCycleAutoList(1, cycleStartTime, cycleEndTime, null);
            }
            if (cycleOneAutoList1.size() == 0 && cycleOneAutoList5.size() == 0) {
                resetAutoPeak(5, algInput, cycleStartTime, cycleEndTime, mMap);
                cycleOneAutoList5 = getCycleAutoList(5, cycleStartTime, cycleEndTime, null);
            }
            cycleOneAutoList4 = oneTestStripList2;
        } else {
            // The remaining types treat 1 and 4 as the other lists, with the same order: reset
            // type 4 first, then type 1 when both are still empty.
            cycleOneAutoList1 = getCycleAutoList(1, cycleStartTime, cycleEndTime, mMap);
            cycleOneAutoList4 = getCycleAutoList(4, cycleStartTime, cycleEndTime, mMap);
            if (cycleOneAutoList4.size() == 0) {
                resetAutoPeak(4, algInput, cycleStartTime, cycleEndTime, mMap);
                cycleOneAutoList4 = getCycleAutoList(4, cycleStartTime, cycleEndTime, null);
            }
            if (cycleOneAutoList4.size() == 0 && cycleOneAutoList1.size() == 0) {
                resetAutoPeak(1, algInput, cycleStartTime, cycleEndTime, mMap);
                cycleOneAutoList1 = getCycleAutoList(1, cycleStartTime, cycleEndTime, null);
            }
            cycleOneAutoList5 = oneTestStripList2;
        }

        List<Double> ratioList = new ArrayList<>();
        List<Integer> firstPeakList = new ArrayList<>();
        // With no strips to compare, the result is the position of strip_id in lists with flag 0,
        // or an empty list when the id is not found.
        if (oneTestStripList.size() == 0) {
            for (int i = 0; i < lists.size(); i++) {
                String date = lists.get(i).getStrip_id();
                if (date == null) {
                    AppLog.d("试纸ID为空，集合为lists");
                }
                if (date != null) {
                    if (date.equals(strip_id)) {
                        firstPeakList.add(0, i);
                        firstPeakList.add(1, 0);
                        return firstPeakList;
                    }
                }
            }
        } else {
            // A strip whose result is 1 is scored 0.0, so it cannot win the maximum over any
            // non-zero ratio. The list is non-empty in this branch, so Collections.max cannot fail
            // on an empty list.
            for (int i = 0; i < oneTestStripList.size(); i++) {
                if (oneTestStripList.get(i).getResult() == 1) {
                    ratioList.add(0.0);
                } else {
                    ratioList.add(OvulationUtil.getRatio(oneTestStripList.get(i).getAutoT(),
                            oneTestStripList.get(i).getAutoC(),
                            oneTestStripList.get(i).getManualT(),
                            oneTestStripList.get(i).getManualC()));
                }
            }
            Double max = Collections.max(ratioList);
            double maxRatio = max;
            // indexOf returns the first position holding the maximum, so ties go to the earliest
            // strip. Example: ratios [0.2, 0.9, 0.9] give index 1.
            int index = ratioList.indexOf(max);
            String maxDate = oneTestStripList.get(index).getStrip_id();

            AppLog.d("maxRatio：" + maxRatio + " maxDate：" + maxDate);
            // Every stored automatic peak in oneTestStripList2 is cleared in memory and in the
            // database. The matching rows in lists, found by strip id, are reset too, so the
            // displayed list matches the stored flags before a new peak is chosen.
            for (int i = 0; i < oneTestStripList2.size(); i++) {
                if (oneTestStripList2.get(i).getAutoPeak() == 1) {
                    oneTestStripList2.get(i).setAutoPeak(0);
                    oneTestStripList2.get(i).setSyncType(0);
                    for (int m = 0; m < lists.size(); m++) {
                        String date = lists.get(m).getStrip_id();
                        if (date == null) {
                            AppLog.d("试纸ID为空，集合为lists");
                        }
                        if (date != null) {
                            if (date.equals(oneTestStripList2.get(i).getStrip_id())) {
                                lists.get(m).setPeak(0);
                                lists.get(m).setSyncType(0);
                            }
                        }
                    }
                }
            }
            DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(oneTestStripList2);
            AppLog.d("cycleOneSemiAutoList1：" + cycleOneAutoList1.size());
            AppLog.d("cycleOneSemiAutoList4：" + cycleOneAutoList4.size());
            AppLog.d("cycleOneSemiAutoList5：" + cycleOneAutoList5.size());
            // If another type already has an automatic peak in this cycle, this type gets none.
            // The position of strip_id is returned with flag 0. When the id is missing, a deletion
            // returns an empty list, and any other call goes on to the threshold check. Type 1
            // looks only at type 4, type 4 skips this check, and other types look at type 4 or
            // type 1.
            if (type == 1) {
                if (cycleOneAutoList4.size() > 0) {
                    for (int i = 0; i < lists.size(); i++) {
                        String date = lists.get(i).getStrip_id();
                        if (date == null) {
                            AppLog.d("试纸ID为空，集合为lists");
                        }
                        if (date != null) {
                            if (date.equals(strip_id)) {
                                firstPeakList.add(0, i);
                                firstPeakList.add(1, 0);
                                return firstPeakList;
                            }
                        }
                    }
                    if (isDelete) {
                        return firstPeakList;
                    }
                }
            } else if (type != 4 && (cycleOneAutoList4.size() > 0 || cycleOneAutoList1.size() > 0)) {
                for (int i = 0; i < lists.size(); i++) {
                    String date = lists.get(i).getStrip_id();
                    if (date == null) {
                        AppLog.d("试纸ID为空，集合为lists");
                    }
                    if (date != null) {
                        if (date.equals(strip_id)) {
                            firstPeakList.add(0, i);
                            firstPeakList.add(1, 0);
                            return firstPeakList;
                        }
                    }
                }
                if (isDelete) {
                    return firstPeakList;
                }
            }

            if (lists.size() > 0) {
                // The maximum becomes the peak only if it reaches the threshold from
                // getPreviousRatio, with algInput used as the date. Example: a previous-cycle
                // maximum of 0.6 gives threshold 0.5. A best ratio of 0.55 then picks the max
                // strip with flag 1, while 0.45 returns strip_id's position with flag 0.
                if (maxRatio >= getPreviousRatio(type, algInput)) {
                    if (maxDate == null) {
                        AppLog.d("试纸ID为空maxDate");
                    }
                    for (int i = 0; i < lists.size(); i++) {
                        if (maxDate != null) {
                            if (maxDate.equals(lists.get(i).getStrip_id())) {
                                firstPeakList.add(0, i);
                                firstPeakList.add(1, 1);
                                // When isAM is false, the other types' automatic peaks are cleared
                                // before returning. When it is true, the loop stops and the same
                                // [index, 1] is returned without that clearing.
                                if (!isAM) {   //是PM UI
                                    clearAutoPeak(type, cycleStartTime, cycleEndTime, cycleOneAutoList1, cycleOneAutoList4, cycleOneAutoList5);
                                    return firstPeakList;
                                }
                                break;
                            }
                        }
                    }
                    // If maxDate is null or not found in lists, this returns the empty list.
                    return firstPeakList;
                } else {
                    if (strip_id == null) {
                        AppLog.d("试纸ID为空strip_id");
                    }
                    for (int i = 0; i < lists.size(); i++) {
                        if (strip_id != null) {
                            if (strip_id.equals(lists.get(i).getStrip_id())) {
                                firstPeakList.add(0, i);
                                firstPeakList.add(1, 0);
                                return firstPeakList;
                            }
                        }
                    }
                }
            }

        }
        return firstPeakList;
    }

    /**
     * 未确认周期的预测经期日期列表
     */
    private List<String> getForecastPeriod() {
        // Collects the forecast menstruation days of cycles whose confirmed start is not after
        // VALID_TIME_STR but whose forecast start is. Each day from forecast start to forecast
        // end, inclusive, is added as one formatted string.
        List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_forecast.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .list();
        List<String> forecastList = new ArrayList<>();
        if (algCycles.size() > 0) {
            for (AlgCycle algCycle : algCycles) {
                String forecast_start = algCycle.getCyc_menstruation_start_forecast();
                String forecast_end = algCycle.getCyc_menstruation_end_forecast();
                Date dateStart = DateUtil.parseString(forecast_start);
                long forecastStart = dateStart.getTime();
                long forecastEnd = DateUtil.parseString(forecast_end).getTime();
                LocalDateTime start = LocalDateTime.fromDateFields(dateStart);
                long current = forecastStart;
                // Steps one calendar day at a time with Joda's plusDays. A forecast from day D to
                // D+2 yields three entries; an end before the start yields none because the first
                // check fails.
                while (current >= forecastStart && current <= forecastEnd) {
                    forecastList.add(DateUtil.getSimpleDateForMeasure(start.toDate()));
                    start = start.plusDays(1);
                    current = start.toDate().getTime();
                }

            }
        }
        return forecastList;
    }

    /**
     * True when at least one non-deleted strip of the type lies in the cycle found from this
     * cycle's confirmed menstruation end day. An empty or null result gives false.
     */
    private boolean getLHNumerByCycle(int type, AlgCycle algCycle) {
        boolean isTwoNumber = true;
        List<TestStrip> numberList;
        String date12;
        date12 = algCycle.getCyc_menstruation_end_confirm().substring(0, 10);
        date12 = DateUtil.getDate12(date12);
        CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
        CycleMsgBean result = cycleStartAndEnd.getConfirmCycleStartAndEnd(date12);

        numberList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                .where(TestStripDao.Properties.Test_date.between(result.getCycleStartDate().replace("12:00:00", "00:00:00"),
                        result.getCycleEndDate().replace("12:00:00", "23:59:59")))
                .build().list();
        if (numberList == null) {
            isTwoNumber = false;
        } else {
            if (numberList.size() > 0) {
                isTwoNumber = true;
            } else {
                isTwoNumber = false;
            }
        }

        return isTwoNumber;
    }

    /**
     * Reads the stored manual peak flag before a save so the change can be tracked. A missing
     * strip or any exception gives 0. setSaveResult calls this before persisting; called
     * afterwards, it would read the new value.
     */
    private int getOldManualPeakForTrack(String strip_id) {
        try {
            TestStrip testStrip = getTestStripById(strip_id);
            if (testStrip == null) {
                return 0;
            }
            return testStrip.getLhpeak();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds a list like getCycleTestsList, but copies each field into a fresh LHItemBean and puts
     * a header bean ahead of each cycle's strips. The header has only a test date and nextCycle
     * true. Queries here order only by test date. MemData.isMaxRatio is set inline from each
     * cycle's newest strip. Strips before the first cycle and after the last are attached without
     * a header.
     */
    private List<LHItemBean> getRefreshList(int type, boolean isInitData) {
        LHItemBean lhItemBean;
        List<LHItemBean> lhItemBeanList = new ArrayList<>();
        List<TestStrip> stripList;
        List<AlgCycle> algCycle = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        if (isInitData && algCycle != null && algCycle.size() > 0) {
            AppLog.i("列表 " + type + ", algCycleList.size = " + algCycle.size());
            String cycleStartTime = "";
            String cycleEndTime = "";
            // Cleared only when strips exist before the first cycle. While it stays true, the
            // first element is removed after the loop.
            boolean removeFirstHeader = true; // 第一个月经周期前没有测试时，去掉列表最前面的周期起始项
            for (int i = 0; i < algCycle.size(); i++) {
                AlgCycle algCycleData = algCycle.get(i);
                CycleStartAndEnd cycleStartAndEnd;
                CycleMsgBean result;
                cycleStartAndEnd = new CycleStartAndEnd();
                result = cycleStartAndEnd.getConfirmCycleStartAndEnd(algCycleData.getCyc_menstruation_start_confirm());
                cycleStartTime = DateUtil.changeErrorTimeToYYMMDDHHMMSS(algCycleData.getCyc_menstruation_start_confirm());
                cycleEndTime = result.getCycleEndDate();

                if (i == 0) { // 第一个月经周期前测试，归为第一个周期
                    stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                            .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                            .where(TestStripDao.Properties.Test_date.lt(cycleStartTime.replace("12:00:00", "00:00:00")))
                            .orderAsc(TestStripDao.Properties.Test_date).build().list();
                    if (stripList != null && stripList.size() > 0) {
                        for (int j = 0; j < stripList.size(); j++) {
                            TestStrip testStrip = stripList.get(j);
                            // Field-by-field copy: Peak takes the strip's AutoPeak and LHPeak
                            // takes its manual Lhpeak. The test date is normalised by
                            // changeErrorTimeToYYMMDDHHMMSS. The same copy appears in the other
                            // blocks of this method.
                            lhItemBean = new LHItemBean();
                            lhItemBean.setImg_path(testStrip.getImg_path());
                            lhItemBean.setIsSaved(testStrip.getIsSaved());
                            lhItemBean.setPeak(testStrip.getAutoPeak());
                            lhItemBean.setResult(testStrip.getResult());
                            lhItemBean.setLHPeak(testStrip.getLhpeak());

                            String date12 = DateUtil.changeErrorTimeToYYMMDDHHMMSS(testStrip.getTest_date());
                            lhItemBean.setTest_date(date12);
                            lhItemBean.setStrip_id(testStrip.getStrip_id());
                            lhItemBean.setLogoType(testStrip.getLogoType());
                            lhItemBean.setUser_id(testStrip.getUser_id());
                            lhItemBean.setDeleted(testStrip.getDeleted());
                            lhItemBean.setType(testStrip.getType());
                            lhItemBean.setSyncType(testStrip.getSyncType());
                            lhItemBean.setImg(testStrip.getImg());
                            lhItemBean.setAutoT(testStrip.getAutoT());
                            lhItemBean.setAutoC(testStrip.getAutoC());
                            lhItemBean.setManualT(testStrip.getManualT());
                            lhItemBean.setManualC(testStrip.getManualC());
                            lhItemBean.setAutoResult(testStrip.getAutoResult());
                            lhItemBean.setPictureSource(testStrip.getPictureSource());
                            lhItemBean.setLhLevel(testStrip.getLhLevel());
                            lhItemBean.setErrorCode(testStrip.getErrorCode());
                            lhItemBean.setVersion(testStrip.getVersion());
                            lhItemBean.setLeftT(testStrip.getLeftT());
                            lhItemBean.setRightT(testStrip.getRightT());
                            lhItemBean.setLeftC(testStrip.getLeftC());
                            lhItemBean.setRightC(testStrip.getRightC());
                            lhItemBeanList.add(lhItemBean);
                        }
                        removeFirstHeader = false;
                    }
                }

                stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                        .where(TestStripDao.Properties.Test_date.between(cycleStartTime.replace("12:00:00", "00:00:00"),
                                cycleEndTime.replace("12:00:00", "23:59:59")))
                        .orderAsc(TestStripDao.Properties.Test_date).build().list();
                if (stripList != null && stripList.size() > 0) {
                    // 周期起始项
                    lhItemBean = new LHItemBean();
                    // The header takes the first strip's normalised test date. If that strip is
                    // null, the cycle start at midnight is used instead.
                    TestStrip firstTest = stripList.get(0);
                    if (firstTest != null) {
                        String insertTime = DateUtil.changeErrorTimeToYYMMDDHHMMSS(firstTest.getTest_date());
                        lhItemBean.setTest_date(insertTime);
                    } else {
                        lhItemBean.setTest_date(cycleStartTime.replace("12:00:00", "00:00:00"));
                    }
                    lhItemBean.setNextCycle(true);
                    lhItemBeanList.add(lhItemBean);
                    for (int j = 0; j < stripList.size(); j++) {
                        TestStrip testStrip = stripList.get(j);
                        lhItemBean = new LHItemBean();
                        lhItemBean.setImg_path(testStrip.getImg_path());
                        lhItemBean.setIsSaved(testStrip.getIsSaved());
                        lhItemBean.setPeak(testStrip.getAutoPeak());
                        lhItemBean.setResult(testStrip.getResult());
                        lhItemBean.setLHPeak(testStrip.getLhpeak());

                        String date12 = DateUtil.changeErrorTimeToYYMMDDHHMMSS(testStrip.getTest_date());
                        lhItemBean.setTest_date(date12);
                        lhItemBean.setStrip_id(testStrip.getStrip_id());
                        lhItemBean.setLogoType(testStrip.getLogoType());
                        lhItemBean.setUser_id(testStrip.getUser_id());
                        lhItemBean.setDeleted(testStrip.getDeleted());
                        lhItemBean.setType(testStrip.getType());
                        lhItemBean.setSyncType(testStrip.getSyncType());
                        lhItemBean.setImg(testStrip.getImg());
                        lhItemBean.setAutoT(testStrip.getAutoT());
                        lhItemBean.setAutoC(testStrip.getAutoC());
                        lhItemBean.setManualT(testStrip.getManualT());
                        lhItemBean.setManualC(testStrip.getManualC());
                        lhItemBean.setAutoResult(testStrip.getAutoResult());
                        lhItemBean.setPictureSource(testStrip.getPictureSource());
                        lhItemBean.setLhLevel(testStrip.getLhLevel());
                        lhItemBean.setErrorCode(testStrip.getErrorCode());
                        lhItemBean.setVersion(testStrip.getVersion());
                        lhItemBean.setLeftT(testStrip.getLeftT());
                        lhItemBean.setRightT(testStrip.getRightT());
                        lhItemBean.setLeftC(testStrip.getLeftC());
                        lhItemBean.setRightC(testStrip.getRightC());
                        lhItemBeanList.add(lhItemBean);
                    }

                    // Skipped while MemData.maxRatio is 0.0. Example: with maxRatio 0.6, a newest
                    // ratio of 0.7 sets isMaxRatio true; 0.6 or lower sets it false.
                    if (MemData.maxRatio != 0.0) {// 有峰值的周期
                        TestStrip lastTest = stripList.get(stripList.size() - 1);
                        if (OvulationUtil.getRatio(lastTest.getAutoT(),
                                lastTest.getAutoC(),
                                lastTest.getManualT(),
                                lastTest.getManualC()) > MemData.maxRatio) {// 这条数据大于最大值
                            MemData.isMaxRatio = true;
                        } else {
                            MemData.isMaxRatio = false;
                        }
                    }
                }
                if (i == algCycle.size() - 1) { // 最后一个月经周期后测试，归为最后一个周期
                    stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                            .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                            .where(TestStripDao.Properties.Test_date.gt(cycleEndTime.replace("12:00:00", "23:59:59")))
                            .orderAsc(TestStripDao.Properties.Test_date).build().list();
                    if (stripList != null && stripList.size() > 0) {
                        for (int j = 0; j < stripList.size(); j++) {
                            TestStrip testStrip = stripList.get(j);
                            lhItemBean = new LHItemBean();
                            lhItemBean.setImg_path(testStrip.getImg_path());
                            lhItemBean.setIsSaved(testStrip.getIsSaved());
                            lhItemBean.setPeak(testStrip.getAutoPeak());
                            lhItemBean.setResult(testStrip.getResult());
                            lhItemBean.setLHPeak(testStrip.getLhpeak());

                            String date12 = DateUtil.changeErrorTimeToYYMMDDHHMMSS(testStrip.getTest_date());
                            lhItemBean.setTest_date(date12);
                            lhItemBean.setStrip_id(testStrip.getStrip_id());
                            lhItemBean.setLogoType(testStrip.getLogoType());
                            lhItemBean.setUser_id(testStrip.getUser_id());
                            lhItemBean.setDeleted(testStrip.getDeleted());
                            lhItemBean.setType(testStrip.getType());
                            lhItemBean.setSyncType(testStrip.getSyncType());
                            lhItemBean.setImg(testStrip.getImg());
                            lhItemBean.setAutoT(testStrip.getAutoT());
                            lhItemBean.setAutoC(testStrip.getAutoC());
                            lhItemBean.setManualT(testStrip.getManualT());
                            lhItemBean.setManualC(testStrip.getManualC());
                            lhItemBean.setAutoResult(testStrip.getAutoResult());
                            lhItemBean.setPictureSource(testStrip.getPictureSource());
                            lhItemBean.setLhLevel(testStrip.getLhLevel());
                            lhItemBean.setErrorCode(testStrip.getErrorCode());
                            lhItemBean.setVersion(testStrip.getVersion());
                            lhItemBean.setLeftT(testStrip.getLeftT());
                            lhItemBean.setRightT(testStrip.getRightT());
                            lhItemBean.setLeftC(testStrip.getLeftC());
                            lhItemBean.setRightC(testStrip.getRightC());
                            lhItemBeanList.add(lhItemBean);
                        }
                    }
                }
            }

            // With no strips before the first cycle, element 0 is the header of the earliest cycle
            // that has strips, if any cycle has them, and it is removed here.
            if (removeFirstHeader && lhItemBeanList.size() > 0) {
                lhItemBeanList.remove(0);
            }

            // An empty list after the loop means no item was produced, so every strip after
            // VALID_TIME_STR with Deleted 0 is listed without headers.
            if (lhItemBeanList.size() == 0) {
                stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0)).where(getTestWhereCondition(type))
                        .where(TestStripDao.Properties.Test_date.gt(MemData.VALID_TIME_STR))
                        .orderAsc(TestStripDao.Properties.Test_date).build().list();
                if (stripList != null && stripList.size() > 0) {
                    for (int i = 0; i < stripList.size(); i++) {
                        TestStrip testStrip = stripList.get(i);
                        lhItemBean = new LHItemBean();
                        lhItemBean.setImg_path(testStrip.getImg_path());
                        lhItemBean.setIsSaved(testStrip.getIsSaved());
                        lhItemBean.setPeak(testStrip.getAutoPeak());
                        lhItemBean.setResult(testStrip.getResult());
                        lhItemBean.setLHPeak(testStrip.getLhpeak());

                        String date12 = DateUtil.changeErrorTimeToYYMMDDHHMMSS(testStrip.getTest_date());
                        lhItemBean.setTest_date(date12);
                        lhItemBean.setStrip_id(testStrip.getStrip_id());
                        lhItemBean.setLogoType(testStrip.getLogoType());
                        lhItemBean.setUser_id(testStrip.getUser_id());
                        lhItemBean.setDeleted(testStrip.getDeleted());
                        lhItemBean.setType(testStrip.getType());
                        lhItemBean.setSyncType(testStrip.getSyncType());
                        lhItemBean.setImg(testStrip.getImg());
                        lhItemBean.setAutoT(testStrip.getAutoT());
                        lhItemBean.setAutoC(testStrip.getAutoC());
                        lhItemBean.setManualT(testStrip.getManualT());
                        lhItemBean.setManualC(testStrip.getManualC());
                        lhItemBean.setAutoResult(testStrip.getAutoResult());
                        lhItemBean.setPictureSource(testStrip.getPictureSource());
                        lhItemBean.setLhLevel(testStrip.getLhLevel());
                        lhItemBean.setErrorCode(testStrip.getErrorCode());
                        lhItemBean.setVersion(testStrip.getVersion());
                        lhItemBean.setLeftT(testStrip.getLeftT());
                        lhItemBean.setRightT(testStrip.getRightT());
                        lhItemBean.setLeftC(testStrip.getLeftC());
                        lhItemBean.setRightC(testStrip.getRightC());
                        lhItemBeanList.add(lhItemBean);
                    }
                    if (MemData.maxRatio != 0.0) {// 有峰值的周期
                        TestStrip lastTest = stripList.get(stripList.size() - 1);
                        if (OvulationUtil.getRatio(lastTest.getAutoT(),
                                lastTest.getAutoC(),
                                lastTest.getManualT(),
                                lastTest.getManualC()) > MemData.maxRatio) {// 这条数据大于最大值
                            MemData.isMaxRatio = true;
                        } else {
                            MemData.isMaxRatio = false;
                        }
                    }
                }
            }
        } else {
            // Reached when isInitData is false or there is no confirmed cycle. The list is flat,
            // with no headers.
            stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0)).where(getTestWhereCondition(type))
                    .where(TestStripDao.Properties.Test_date.gt(MemData.VALID_TIME_STR))
                    .orderAsc(TestStripDao.Properties.Test_date).build().list();
            if (stripList != null && stripList.size() > 0) {
                for (int i = 0; i < stripList.size(); i++) {
                    TestStrip testStrip = stripList.get(i);
                    lhItemBean = new LHItemBean();
                    lhItemBean.setImg_path(testStrip.getImg_path());
                    lhItemBean.setIsSaved(testStrip.getIsSaved());
                    lhItemBean.setPeak(testStrip.getAutoPeak());
                    lhItemBean.setResult(testStrip.getResult());
                    lhItemBean.setLHPeak(testStrip.getLhpeak());

                    String date12 = DateUtil.changeErrorTimeToYYMMDDHHMMSS(testStrip.getTest_date());
                    lhItemBean.setTest_date(date12);
                    lhItemBean.setStrip_id(testStrip.getStrip_id());
                    lhItemBean.setLogoType(testStrip.getLogoType());
                    lhItemBean.setUser_id(testStrip.getUser_id());
                    lhItemBean.setDeleted(testStrip.getDeleted());
                    lhItemBean.setType(testStrip.getType());
                    lhItemBean.setSyncType(testStrip.getSyncType());
                    lhItemBean.setImg(testStrip.getImg());
                    lhItemBean.setAutoT(testStrip.getAutoT());
                    lhItemBean.setAutoC(testStrip.getAutoC());
                    lhItemBean.setManualT(testStrip.getManualT());
                    lhItemBean.setManualC(testStrip.getManualC());
                    lhItemBean.setAutoResult(testStrip.getAutoResult());
                    lhItemBean.setPictureSource(testStrip.getPictureSource());
                    lhItemBean.setLhLevel(testStrip.getLhLevel());
                    lhItemBean.setErrorCode(testStrip.getErrorCode());
                    lhItemBean.setVersion(testStrip.getVersion());
                    lhItemBean.setLeftT(testStrip.getLeftT());
                    lhItemBean.setRightT(testStrip.getRightT());
                    lhItemBean.setLeftC(testStrip.getLeftC());
                    lhItemBean.setRightC(testStrip.getRightC());
                    lhItemBeanList.add(lhItemBean);
                }
                if (MemData.maxRatio != 0.0) {// 有峰值的周期
                    TestStrip lastTest = stripList.get(stripList.size() - 1);
                    if (OvulationUtil.getRatio(lastTest.getAutoT(),
                            lastTest.getAutoC(),
                            lastTest.getManualT(),
                            lastTest.getManualC()) > MemData.maxRatio) {// 这条数据大于最大值
                        MemData.isMaxRatio = true;
                    } else {
                        MemData.isMaxRatio = false;
                    }
                }
            }
        }

        return lhItemBeanList;
    }

    /**
     * Every type filter in this class is built here, so changing what a type matches affects all
     * queries at once.
     */
    private WhereCondition getTestWhereCondition(int type) {
        return MergeOthersTestUtils.INSTANCE.getTestWhereCondition(type);
    }

    /**
     * 是否有两个以上已确认周期有试纸测试
     */
    private boolean haveTwoLHCycle(int type) {
        // Needs at least two confirmed cycles. It then counts cycles that hold strips of the type
        // and stops as soon as a second one is found. Example: with three cycles and strips only
        // in the second, numberCount reaches 1, resultNumber stays 0, and the result is false.
        boolean isHaveTwo = false;
        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .build().list();
        if (algCycleList == null || algCycleList.size() <= 1) {
            isHaveTwo = false;
        } else {
            int numberCount = 0;
            int resultNumber = 0;
            for (AlgCycle algCycle : algCycleList) {
                if (algCycle != null) {
                    boolean isNumber = getLHNumerByCycle(type, algCycle);
                    if (isNumber) {
                        isHaveTwo = true;
                        numberCount++;
                    }
                    if (numberCount > 1) {
                        resultNumber++;
                        break;
                    }
                }
            }
            // isHaveTwo may already be true after the first cycle with strips; it is reset here
            // unless a second such cycle was found.
            if (resultNumber == 0) {
                isHaveTwo = false;
            }
        }

        return isHaveTwo;
    }

    /**
     * 除最后一个周期外，各周期是否每天只测试一次（以最近的周期是否有测试为准）
     */
    private boolean haveTwoTest(int type, String stripEndTime) {
        // Checks confirmed cycles that started no later than stripEndTime, in query order, and
        // runs haveTwoTestByCycle on every one except the last. A day tested twice returns false
        // at once. Otherwise the last checked cycle decides: true if its strips fall on distinct
        // days, false if it has none. Example: cycles A, B, C with A scoring 0 and B scoring 2
        // give false, and C is not checked.
        Property startConfirm = AlgCycleDao.Properties.Cyc_menstruation_start_confirm;
        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(startConfirm.gt(MemData.VALID_TIME_STR))
                .where(startConfirm.le(stripEndTime))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .build().list();
        if (algCycleList != null && algCycleList.size() > 1) {
            boolean isHaveTwo = false;
            for (int i = 0; i < algCycleList.size() - 1; i++) {
                int isTest = haveTwoTestByCycle(type, algCycleList.get(i));
                if (isTest == 0) {
                    isHaveTwo = true;
                } else if (isTest == 1) {
                    // 有一天测了两次
                    return false;
                } else if (isTest == 2) {
                    // 没有试纸
                    isHaveTwo = false;
                }
            }
            return isHaveTwo;
        }
        return false;
    }

    // 0表示每天只打一次卡 1表示有一天打了两次卡 2表示一条打卡记录也没有
    private int haveTwoTestByCycle(int type, AlgCycle algCycle) {
        // The cycle is found from the day its confirmed menstruation ended, then widened to whole
        // days for the strip query.
        int isTwoTest = 0;
        List<TestStrip> stripList;
        String date12;
        date12 = algCycle.getCyc_menstruation_end_confirm().substring(0, 10);
        date12 = DateUtil.getDate12(date12);
        CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
        CycleMsgBean result = cycleStartAndEnd.getConfirmCycleStartAndEnd(date12);
        String date = null;

        stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                .where(TestStripDao.Properties.Test_date.between(result.getCycleStartDate().replace("12:00:00", "00:00:00"),
                        result.getCycleEndDate().replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();

        // Strips are sorted by test date, so comparing each day (first 10 characters) with the
        // previous one is enough to find a repeat. date starts as null, so the first strip is
        // never a repeat. Example: days X, X give 1; days X, Y give 0.
        if (stripList != null && stripList.size() > 0) {
            for (TestStrip testStrip : stripList) {
                if (testStrip != null) {
                    if (!testStrip.getTest_date().substring(0, 10).equals(date)) { // 不重复
                        date = testStrip.getTest_date().substring(0, 10);
                    } else { // 重复
                        isTwoTest = 1;
                        break;
                    }
                }
            }
        } else {
            isTwoTest = 2;
        }

        return isTwoTest;
    }

    /**
     * Collects ratios from strips whose result is not 1 and that have a non-zero automatic or
     * manual C value. It returns false when an element equal to the maximum is followed by a
     * strictly smaller one. Fewer than two ratios give true. Examples: [0.3, 0.9, 0.5] gives
     * false; [0.3, 0.5, 0.9] and [0.9, 0.9] give true.
     */
    private boolean isIncrementing(List<TestStrip> stripList) {
        List<Double> list = new ArrayList<>();
        for (int i = 0; i < stripList.size(); i++) {
            if (stripList.get(i).getResult() != 1 && (stripList.get(i).getAutoC() != 0 || stripList.get(i).getManualC() != 0)) {
                list.add(OvulationUtil.getRatio(stripList.get(i).getAutoT(),
                        stripList.get(i).getAutoC(),
                        stripList.get(i).getManualT(),
                        stripList.get(i).getManualC()));
            }
        }
        if (list.size() > 1) {
            double maxRatio = Collections.max(list);
            boolean isAsc = true;
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1 && list.get(i) > list.get(i + 1) && list.get(i) == maxRatio) {
                    isAsc = false;
                }
            }
            return isAsc;
        } else {
            return true;
        }
    }

    /**
     * Changes the passed list in place through a HashSet, so order is lost and duplicates are
     * judged by equals(). isAllAM uses only the resulting size.
     */
    private <T> List<T> removeDuplicate(List<T> list) {
        HashSet<T> set = new HashSet<>(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    // 清除周期内的自动峰值并重新计算
    private void resetAutoPeak(int type, String alInput, String startDate, String endDate, Map<String, DayUnitDSOutput> mMap) {
        // Clears stored automatic peaks, then sets a new one on the highest-ratio strip of the
        // type if it reaches the threshold and isIncrementing reports the ratios are not still
        // rising. alInput is the date for the threshold lookup. The clearing step reads type-4
        // automatic peaks whatever type is asked for. When any exist, it also removes the range's
        // ovulation and LH surge marks in Btrecord.
        List<TestStrip> oneAutoPeakList = getCycleAutoList(4, startDate, endDate, null);

        if (oneAutoPeakList.size() > 0) {
            for (int i = 0; i < oneAutoPeakList.size(); i++) {
                if (oneAutoPeakList.get(i).getAutoPeak() == 1) {
                    oneAutoPeakList.get(i).setAutoPeak(0);
                    oneAutoPeakList.get(i).setSyncType(0);
                }
            }
            DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(oneAutoPeakList);
            List<Btrecord> mList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.between(startDate, endDate)).list();
            if (mList != null) {
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).getConfirm_ovulation() == 1) {
                        mList.get(j).setConfirm_ovulation(0);
                    }
                    if (mList.get(j).getLH_surge() == 1) {
                        mList.get(j).setLH_surge(0);
                    }
                }
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(mList);
            }
        }

        // Candidates pass through getCycleOneList with mMap. A strip on a day without algorithm
        // output, or on a "yjq" day outside a forecast period, cannot become the peak.
        List<TestStrip> cycleOneList = getCycleOneList(type, startDate, endDate, mMap);

        if (cycleOneList.size() == 0) return;

        List<Double> ratioList = new ArrayList<>();
        for (int i = 0; i < cycleOneList.size(); i++) {
            // Result 1 scores 0.0, which is below every threshold getPreviousRatio returns.
            if (cycleOneList.get(i).getResult() == 1) {
                ratioList.add(0.0);
            } else {
                ratioList.add(OvulationUtil.getRatio(cycleOneList.get(i).getAutoT(),
                        cycleOneList.get(i).getAutoC(),
                        cycleOneList.get(i).getManualT(),
                        cycleOneList.get(i).getManualC()));
            }
        }
        Double max = Collections.max(ratioList);
        double maxRatio = max;
        int index = ratioList.indexOf(max);
        String maxDate = cycleOneList.get(index).getStrip_id();

        // Example: threshold 0.8 and ratios [0.4, 0.9, 0.6] give max 0.9 at the second strip and
        // isIncrementing false, so that strip gets AutoPeak 1. Ratios [0.4, 0.6, 0.9] are still
        // rising, so no peak is set.
        if (cycleOneList.size() > 0 && (maxRatio >= getPreviousRatio(type, alInput) && !isIncrementing(cycleOneList))) {
            if (maxDate == null) {
                AppLog.d("试纸ID为空 maxDate");
            }
            for (int i = 0; i < cycleOneList.size(); i++) {
                if (maxDate != null) {
                    if (maxDate.equals(cycleOneList.get(i).getStrip_id())) {
                        cycleOneList.get(i).setAutoPeak(1);
                        cycleOneList.get(i).setSyncType(0);
                        break;
                    }
                }
            }
            // The whole candidate list is written back; only the chosen strip has changed.
            DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(cycleOneList);
        }
    }

    /**
     * isHaveCycle(input) alone gates the work. When the date is not before the first cycle, the
     * cycle conversion runs at once for the current algorithm data version and the upload is
     * queued. The MemData refresh and listener.finish() happen either way.
     */
    private void setCycleOneList(int type, String input, boolean isEdit, int editType, boolean duplicate, Map<String, DayUnitDSOutput> mMap, OvulationStripContract.OnTestStripListener onTestStripListener) {
        if (isHaveCycle(input)) {
            AppLog.i("LH对一个时间段内数据 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
            // Version 2 uses recordToCycle; any other value uses oldToNewAlg.
            if (MemData.algorithmDataVersion == 2) {
                NewAlgInfoUtil.recordToCycle(); //记录表转周期表
            } else {
                NewAlgInfoUtil.oldToNewAlg();  //旧的算法
            }
            //上传周期算法
            DataManager.sendDBRequest(new DBRequest() {
                @Override
                public void dbOperation() {
                    AlgDataManager.uploadAlgResult();
                }
            });
        }
        MemData.refresh();
        onTestStripListener.finish();
    }

    /**
     * Leaves MemData.isMaxRatio unchanged when maxRatio is 0.0 or the strip is null. Otherwise it
     * sets the flag to whether the strip's ratio is strictly above maxRatio.
     */
    private void setIsMaxRatio(TestStrip testStrip) {
        if (MemData.maxRatio != 0.0) {// 有峰值的周期
            if (testStrip != null) {
                if (OvulationUtil.getRatio(testStrip.getAutoT(),
                        testStrip.getAutoC(),
                        testStrip.getManualT(),
                        testStrip.getManualC()) > MemData.maxRatio) {// 这条数据大于最大值
                    MemData.isMaxRatio = true;
                } else {
                    MemData.isMaxRatio = false;
                }
            }
        }
    }

    /**
     * 按最新的阈值重新计算最近周期内测试的自动结果
     */
    private void setLastCycle(int type) {
        // Takes the time from getLastStripTime (today, unless two confirmed cycles hold strips)
        // and uses it to find the cycle and the threshold. Every strip of the type in that cycle
        // is then reclassified.
        String lastStripTime = getLastStripTime(type);
        String date12 = DateUtil.getDate12(lastStripTime.substring(0, 10));
        CycleMsgBean cycleMsgBean = new CycleStartAndEnd().getConfirmCycleStartAndEnd(date12);
        double previousRatio = getPreviousRatio(type, lastStripTime);
        List<TestStrip> cycleOneList = getCycleOneList(type,
                cycleMsgBean.getCycleStartDate().replace("12:00:00", "00:00:00"),
                cycleMsgBean.getCycleEndDate().replace("12:00:00", "23:59:59"), null);
        if (cycleOneList != null && cycleOneList.size() > 0) {
            List<TestStrip> changedList = new ArrayList<>();
            for (int i = 0; i < cycleOneList.size(); i++) {
                TestStrip oldStrip = cycleOneList.get(i);
                // A fresh TestStrip is filled from the old one, so the old autoResult can still be
                // compared. The type is overwritten with the requested type.
                TestStrip testStrip = new TestStrip();
                testStrip.setUser_id(MemData.userId);
                testStrip.setResult(oldStrip.getResult());
                testStrip.setImg_path(oldStrip.getImg_path());
                testStrip.setStrip_id(oldStrip.getStrip_id());
                testStrip.setCreateTime(oldStrip.getCreateTime());
                testStrip.setDeleted(oldStrip.getDeleted());
                testStrip.setTest_date(oldStrip.getTest_date());
                testStrip.setType(type);
                testStrip.setLogoType(oldStrip.getLogoType());
                testStrip.setLhpeak(oldStrip.getLhpeak());
                testStrip.setAutoT(oldStrip.getAutoT());
                testStrip.setAutoC(oldStrip.getAutoC());
                testStrip.setManualT(oldStrip.getManualT());
                testStrip.setManualC(oldStrip.getManualC());
                testStrip.setIsSaved(oldStrip.getIsSaved());
                testStrip.setImg(oldStrip.getImg());
                testStrip.setAutoPeak(oldStrip.getAutoPeak());
                testStrip.setPictureSource(oldStrip.getPictureSource());
                testStrip.setLhLevel(oldStrip.getLhLevel());
                testStrip.setVersion(oldStrip.getVersion());
                testStrip.setErrorCode(oldStrip.getErrorCode());
                testStrip.setLeftT(oldStrip.getLeftT());
                testStrip.setRightT(oldStrip.getRightT());
                testStrip.setLeftC(oldStrip.getLeftC());
                testStrip.setRightC(oldStrip.getRightC());
                double ratio = OvulationUtil.getRatio(cycleOneList.get(i).getAutoT(), cycleOneList.get(i).getAutoC(),
                        cycleOneList.get(i).getManualT(), cycleOneList.get(i).getManualC());
                // Ratio 0.0 gives 0, a ratio at or above the threshold gives 2, and a lower one
                // gives 1. Example: with threshold 0.5, ratio 0.6 gives 2 and ratio 0.3 gives 1.
                if (ratio != 0.0) {
                    if (ratio >= previousRatio) {
                        testStrip.setAutoResult(2);
                    } else {
                        testStrip.setAutoResult(1);
                    }
                } else {
                    testStrip.setAutoResult(0);
                }
                // Only strips whose autoResult changed are written back, with syncType 0 so they
                // are uploaded.
                if (testStrip.getAutoResult() != oldStrip.getAutoResult()) {
                    testStrip.setSyncType(0);
                    changedList.add(testStrip);
                }
            }
            DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(changedList);
        }
    }

    /**
     * editType：1 新增，2 删除，3 编辑结果，4 编辑时间
     */
    private void setSave(int type, boolean isDelete, int editType, LHItemBean itemBean, String editTime, String testDate, int result, int lhPeak, float manualT, float manualC, OvulationStripContract.OnTestStripListener listener) {
        // Turns the edited LHItemBean into a TestStrip marked saved (isSaved 1) and unsynced
        // (syncType 0), then hands it to setSaveResult. The stored type wins over the type
        // argument unless it is 0.
        TestStrip testStrip = new TestStrip();
        if (itemBean.getCreateTime() != null) {
            testStrip.setCreateTime(itemBean.getCreateTime());
        }
        testStrip.setUser_id(MemData.userId);
        testStrip.setImg_path(itemBean.getImg_path());
        testStrip.setStrip_id(itemBean.getStrip_id());
        testStrip.setDeleted(itemBean.getDeleted());
        testStrip.setTest_date(testDate);
        testStrip.setType(itemBean.getType());
        if (testStrip.getType() == 0) {
            testStrip.setType(type);
        }
        testStrip.setAutoT(itemBean.getAutoT());
        testStrip.setAutoC(itemBean.getAutoC());
        testStrip.setIsSaved(1);
        testStrip.setSyncType(0);
        testStrip.setAutoPeak(itemBean.getPeak());
        testStrip.setImg(itemBean.getImg());
        testStrip.setLogoType(itemBean.getLogoType());
        testStrip.setLhLevel(itemBean.getLhLevel());
        testStrip.setPictureSource(itemBean.getPictureSource());
        testStrip.setVersion(itemBean.getVersion());
        testStrip.setErrorCode(itemBean.getErrorCode());
        testStrip.setLeftT(itemBean.getLeftT());
        testStrip.setRightT(itemBean.getRightT());
        testStrip.setLeftC(itemBean.getLeftC());
        testStrip.setRightC(itemBean.getRightC());
        // Inserts (1) and deletions (2) take the passed manual T and C, and autoResult is
        // recomputed from them. A deletion from deleteLHTestStrip therefore stores 0.0 for both.
        if (editType == 1 || editType == 2) {
            testStrip.setManualT(manualT);
            testStrip.setManualC(manualC);
            testStrip.setResult(itemBean.getResult());
            testStrip.setLhpeak(itemBean.getLHPeak());
            testStrip.setAutoResult(getAutoResult(type, itemBean.getTest_date(), itemBean.getAutoT(), itemBean.getAutoC(), manualT, manualC));
        } else if (editType == 3) {
            // A result of 1 forces the manual peak and autoResult to 0. The bean's manual values
            // stay unless either new value is above 0.0; in that case they are replaced and
            // autoResult is recomputed. saveLHTestStripResult passes 0.0 for both, so it keeps the
            // bean's values.
            if (result == 1) {
                testStrip.setResult(1);
                testStrip.setLhpeak(0);
                testStrip.setAutoResult(0);
            } else {
                testStrip.setResult(result);
                testStrip.setLhpeak(lhPeak);
                testStrip.setAutoResult(itemBean.getAutoResult());
            }
            testStrip.setManualT(itemBean.getManualT());
            testStrip.setManualC(itemBean.getManualC());
            if (manualT > 0.0F || manualC > 0.0F) {
                testStrip.setManualT(manualT);
                testStrip.setManualC(manualC);
                testStrip.setAutoResult(getAutoResult(type, itemBean.getTest_date(), itemBean.getAutoT(), itemBean.getAutoC(), manualT, manualC));
            }
        } else if (editType == 4) {
            // Time edits drop both peak flags and set the local lhPeak to 0. Whatever lhPeak the
            // caller passed, setSaveResult is told this is not a manual peak.
            testStrip.setManualT(itemBean.getManualT());
            testStrip.setManualC(itemBean.getManualC());
            testStrip.setResult(itemBean.getResult());
            testStrip.setLhpeak(0);
            testStrip.setAutoPeak(0);
            testStrip.setAutoResult(itemBean.getAutoResult());
            lhPeak = 0;
        }
        AppLog.d("logo：" + testStrip.getLogoType());
        // The algorithm map is rebuilt from AlgInfo on every save; setSaveResult uses it to look
        // up the test day's period code.
        Map<String, DayUnitDSOutput> algorithm = getAlgorithm();
        // Any non-zero lhPeak counts as a manual peak, which makes setSaveResult clear other
        // manual peaks in the cycle.
        if (lhPeak == 0) {
            setSaveResult(type, isDelete, editType, testStrip, testStrip.getResult(), editTime, false, algorithm, listener);
            return;
        }
        setSaveResult(type, isDelete, editType, testStrip, testStrip.getResult(), editTime, true, algorithm, listener);
    }

    /**
     * Applies the effects of one strip change, then stores it. It keeps or clears the cycle's
     * ovulation and LH surge marks, keeps a single manual peak per cycle, persists the strip
     * through UnifiedLhPeakService, and decides whether to rerun the peak and cycle algorithms. It
     * ends by refreshing MemData and calling the listener. For inserts and deletions it also
     * recomputes the strip hint state on MemData for today's cycle.
     */
    private void setSaveResult(int type, boolean isDelete, int editType, TestStrip testStrip, int result, String editTime, boolean isManualPeak,
            Map<String, DayUnitDSOutput> mMap, OvulationStripContract.OnTestStripListener listener) {
        // Read before anything is written, so the tracking call below compares the old stored
        // manual peak with the new one.
        int oldManualPeak = getOldManualPeakForTrack(testStrip.getStrip_id());
        // The cycle and the mMap lookup both use the test's day (first 10 characters) normalised
        // by getDate12.
        String date12 = DateUtil.getDate12(testStrip.getTest_date().substring(0, 10));
        CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
        boolean needRecalculate = true;
        int peakValue;
        // peakValue is 1 when either peak flag is set. It is also the LH_surge value written to
        // the day after the test.
        if (testStrip.getAutoPeak() == 0 && testStrip.getLhpeak() == 0) {
            peakValue = 0;
        } else {
            peakValue = 1;
        }
        AppLog.i("logo：" + testStrip.getLogoType());
        boolean clearedOtherManualPeak;
        // Result 0 with no peak and a date not before the first cycle: the cycle's marks are
        // cleared only if neither of the other two types holds a peak there, and recalculation
        // stays on. A date before the first cycle turns recalculation off.
        if (result == 0 && peakValue == 0) {
            if (isHaveCycle(date12)) {
                AppLog.i("LH保存结果 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
                CycleMsgBean cycleMsgBean = cycleStartAndEnd.getConfirmCycleStartAndEnd(date12);
                List<TestStrip> otherPeakList;
                List<TestStrip> otherPeakList2;
                if (type == 1) {
                    otherPeakList = getCyclePeakList(4, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());
                    otherPeakList2 = getCyclePeakList(5, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());
                } else if (type == 4) {
                    otherPeakList = getCyclePeakList(1, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());
                    otherPeakList2 = getCyclePeakList(5, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());
                } else {
                    otherPeakList = getCyclePeakList(1, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());
                    otherPeakList2 = getCyclePeakList(4, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());
                }
                // 其它类型都没有峰值时清除排卵标记
                if (otherPeakList.size() == 0 && otherPeakList2.size() == 0) {
                    List<Btrecord> mList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                            .where(BtrecordDao.Properties.Record_date.between(cycleMsgBean.getCycleStartDate(),
                                    cycleMsgBean.getCycleEndDate())).list();
                    if (mList != null) {
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).getConfirm_ovulation() == 1) {
                                mList.get(j).setConfirm_ovulation(0);
                            }
                            if (mList.get(j).getLH_surge() == 1) {
                                mList.get(j).setLH_surge(0);
                            }
                        }
                        DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(mList);
                    }
                }
                clearedOtherManualPeak = false;
            } else {
                clearedOtherManualPeak = false;
                needRecalculate = false;
            }
        } else if (mMap.get(date12) == null) {
            // A strip on a day with no algorithm output, with a peak flag or a non-zero result,
            // loses both peak flags. The listener gets message "1" and nothing is recalculated.
            listener.showMsg("1");
            testStrip.setLhpeak(0);
            testStrip.setAutoPeak(0);
            testStrip.setSyncType(0);
            clearedOtherManualPeak = false;
            needRecalculate = false;
        } else {
            // Found before the branch, so the manual-peak cleanup and the Btrecord rewrite below
            // use the same confirmed cycle bounds.
            CycleMsgBean cycleMsgBean = cycleStartAndEnd.getConfirmCycleStartAndEnd(date12);
            List<String> forecastPeriod = getForecastPeriod();
            DayUnitDSOutput output = mMap.get(date12);
            String date = DateUtil.getSimpleDateForRecord(output.date);
            // Marks are rebuilt when the day's first period code is not "yjq", when the strip has
            // no peak, or when the day lies in a forecast period. In any other case the else
            // branch below rejects the peak with message "0".
            if (!output.getPeriod(0).equals("yjq") || peakValue != 1 || forecastPeriod.contains(date)) {
                clearedOtherManualPeak = false;
                // This query has no type filter, so a new manual peak clears manual peaks on
                // strips of every type in the cycle. clearedOtherManualPeak records this for
                // tracking.
                if (isManualPeak) {
                    // 一个周期只保留一个手动峰值
                    List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                            .where(TestStripDao.Properties.Deleted.notEq(1))
                            .where(TestStripDao.Properties.Test_date.between(cycleMsgBean.getCycleStartDate().replace("12:00:00", "00:00:00"),
                                    cycleMsgBean.getCycleEndDate().replace("12:00:00", "23:59:59"))).build().list();
                    if (stripList != null) {
                        for (int j = 0; j < stripList.size(); j++) {
                            if (!TextUtils.equals(stripList.get(j).getStrip_id(), testStrip.getStrip_id())
                                    && stripList.get(j).getLhpeak() == 1) {
                                stripList.get(j).setLhpeak(0);
                                stripList.get(j).setSyncType(0);
                                clearedOtherManualPeak = true;
                            }
                        }
                        DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(stripList);
                    }
                }
                // All existing marks in the cycle are dropped, with syncType 0, before the new
                // LH_surge value is written below.
                List<Btrecord> mList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.between(cycleMsgBean.getCycleStartDate(),
                                cycleMsgBean.getCycleEndDate())).list();
                if (mList != null) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).getConfirm_ovulation() == 1) {
                            mList.get(j).setConfirm_ovulation(0);
                            mList.get(j).setSyncType(0);
                        }
                        if (mList.get(j).getLH_surge() == 1) {
                            mList.get(j).setLH_surge(0);
                            mList.get(j).setSyncType(0);
                        }
                    }
                    DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(mList);
                }
                Property startConfirm = AlgCycleDao.Properties.Cyc_menstruation_start_confirm;
                List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                        .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                        .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                        .where(startConfirm.gt(MemData.VALID_TIME_STR))
                        .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                        .where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(startConfirm).list();
                // Recalculation runs only when the earliest confirmed cycle started on or before
                // the test date. An earlier test changes no Btrecord and turns recalculation off.
                if (algCycleList != null && algCycleList.size() > 0 && DateUtil.getStringToDate(algCycleList.get(0)
                        .getCyc_menstruation_start_confirm()) <= DateUtil.getStringToDate(testStrip.getTest_date())) {
                    AppLog.i("LH保存结果 2 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
                    // Example: peakValue 1 for a test on day D writes LH_surge 1 into D+1's
                    // record, creating the record if needed; peakValue 0 writes 0 there.
                    updateBtrecordOvu(peakValue, DateUtil.getDateAfter(DateUtil.getDate12(testStrip.getTest_date()), 1));
                    needRecalculate = true;
                } else {
                    needRecalculate = false;
                }
            } else {
                // A peak on a "yjq" day outside every forecast period: the listener gets message
                // "0", the strip's flags are cleared, and the cycle's marks are removed without
                // changing syncType.
                listener.showMsg("0");
                testStrip.setLhpeak(0);
                testStrip.setAutoPeak(0);
                testStrip.setSyncType(0);
                List<Btrecord> mList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.between(cycleMsgBean.getCycleStartDate(),
                                cycleMsgBean.getCycleEndDate())).list();
                if (mList != null) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).getConfirm_ovulation() == 1) {
                            mList.get(j).setConfirm_ovulation(0);
                        }
                        if (mList.get(j).getLH_surge() == 1) {
                            mList.get(j).setLH_surge(0);
                        }
                    }
                    DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(mList);
                }
                clearedOtherManualPeak = false;
                needRecalculate = false;
            }
        }
        // After a deletion, setLastCycle reclassifies the latest cycle's autoResults against the
        // current threshold.
        if (editType == 2) {
            setLastCycle(type);
        }
        // The action string is "DELETE" when isDelete is true, "CREATE" for editType 1, and
        // "UPDATE" otherwise.
        UnifiedLhPeakService.persistOrdinaryMutationAndRecalculate(testStrip, isDelete ? "DELETE" : editType == 1 ? "CREATE" : "UPDATE",
                editTime, testStrip.getTest_date());
        // A deleted strip is tracked as having manual peak 0, whatever its stored flag.
        PeakTrackV2Utils.trackManualPeakChange(oldManualPeak, testStrip.getDeleted() == 1 ? 0 : testStrip.getLhpeak(),
                clearedOtherManualPeak);
        // Only a time edit that moves a strip to another cycle passes a non-empty editTime;
        // editLHTestStripTime passes oldTime in that case. Such edits take the immediate path
        // below instead of the queued recalculation.
        boolean isTimeEdit = editType == 4 && !TextUtils.isEmpty(editTime);
        if (needRecalculate && !isTimeEdit) {
            // Queued on the DB thread, in this order: AI peak recalculation for the edit, the
            // cycle conversion for the current algorithm version, then the algorithm result
            // upload.
            DataManager.sendDBRequest(() -> {
                AiPeakAlgorithm.getInstance().calculateDefaultAIPeakByEditTime(editTime, testStrip.getTest_date());
                if (MemData.algorithmDataVersion == 2) {
                    NewAlgInfoUtil.recordToCycle();
                } else {
                    NewAlgInfoUtil.oldToNewAlg();
                }
                AlgDataManager.uploadAlgResult();
            });
        }
        // The upload is requested on every path, after the strip has been persisted above.
        testStrip.uploadUnsyncData();
        // The cross-cycle time edit recalculates the AI peak here and hands over to
        // setCycleOneList with editTime. That method refreshes MemData and finishes the listener,
        // and the hint update below is skipped.
        if (isTimeEdit) {
            AiPeakAlgorithm.getInstance().calculateDefaultAIPeakByEditTime(editTime, testStrip.getTest_date());
            setCycleOneList(type, editTime, isDelete, 3, isManualPeak, mMap, listener);
            return;
        }
        MemData.refresh();
        listener.finish();
        // Deletions also post OvulationLHSemiMsg with TYPE5.
        if (isDelete) {
            EventBus.getDefault().post(new OvulationLHSemiMsg(OvulationLHFragment.TYPE5));
        }
        // Runs for inserts and deletions only, and recomputes today's cycle hint state from the
        // latest strip time, the cycle's highest ratio and the previous value. Previous value 1
        // shows the hint while the maximum is below 0.8, value 2 while it is below 0.5, and any
        // other value hides it. Example: value 2 with maximum 0.45 sets isShowStrip true; 0.5 sets
        // it false.
        if (editType != 3 && editType != 4) {
            String date = DateUtil.getDate();
            CycleMsgBean cycleMsgBean = cycleStartAndEnd.getConfirmCycleStartAndEnd(DateUtil.getDate12(date.substring(0, 10)));
            MemData.showStripHintsTime = getLHLastStripTime(type, cycleMsgBean.getCycleStartDate(),
                    cycleMsgBean.getCycleEndDate());
            double cycleMaxRatio = getCycleMaxRatio(type, cycleMsgBean.getCycleStartDate(),
                    cycleMsgBean.getCycleEndDate());
            // maxRatio stored here is what the list builders later compare newest strips against
            // when they set MemData.isMaxRatio.
            MemData.maxRatio = cycleMaxRatio;
            int previousValue = getPreviousValue(type, date);
            MemData.betweenAB = previousValue;
            if (previousValue == 1) {
                if (cycleMaxRatio >= 0.8) {
                    MemData.isShowStrip = false;
                    return;
                }
                MemData.isShowStrip = true;
                return;
            }
            if (previousValue == 2) {
                if (cycleMaxRatio >= 0.5) {
                    MemData.isShowStrip = false;
                    return;
                }
                MemData.isShowStrip = true;
                return;
            }
            MemData.isShowStrip = false;
        }
    }

    private void showSavedToAccountIconToast() {
        MyToastUtils.showIconToast(App.getInstance().getString(R.string.profile_privacy_saved_to_your_account));
    }

    /**
     * Sets LH_surge on the Btrecord for the user and day. If no record exists, one is created with
     * a random UUID record id. unique() expects at most one record per user and day. An existing
     * record also gets a new edit date and syncType 0.
     */
    private void updateBtrecordOvu(int lhSurge, String date12) {
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date12)).unique();
        AppLog.i("Btrecord  dateStr12 = " + date12 + ", resultValue = " + lhSurge);
        if (btrecord != null) {
            btrecord.setLH_surge(lhSurge);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
            return;
        }
        Btrecord newRecord = new Btrecord();
        newRecord.setLH_surge(lhSurge);
        newRecord.setUser_id(MemData.userId);
        newRecord.setRecord_id(UUID.randomUUID().toString());
        newRecord.setRecord_date(date12);
        newRecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(newRecord);
    }

    /**
     * Converts through LHItemBean's own assemblyLHItemBean on a fresh bean.
     */
    public LHItemBean assemblyLHItemBean(TestStrip testStrip) {
        return new LHItemBean().assemblyLHItemBean(testStrip);
    }

    /**
     * 本地图标自动计算峰值
     */
    public void calculatePeak(TestStrip itemBean) {
        // Reruns the save path for a stored strip as a result edit (editType 3), using its own
        // result, peak and manual values and TestType.EASY.value as the type. The listener uses
        // the interface defaults. There is no DB request wrapper, so every query and write in
        // setSave runs on the calling thread.
        if (itemBean == null) {
            return;
        }
        LHItemBean lhItemBean = new LHItemBean();
        lhItemBean.assemblyLHItemBean(itemBean);
        // 回调使用接口的默认实现
        setSave(TestType.EASY.value, false, 3, lhItemBean, lhItemBean.getTest_date(), lhItemBean.getTest_date(),
                lhItemBean.getResult(), lhItemBean.getLHPeak(), lhItemBean.getManualT(), lhItemBean.getManualC(),
                new OvulationStripContract.OnTestStripListener() {
                });
    }

    /**
     * Gathers strips from every in-memory UserCoreData entry. MemData is refreshed and a UI
     * refresh event is sent only when that list is non-null and non-empty.
     */
    public void checkMemDataAndUpdateForPDG(String date) {
        List<UserCoreData> userCoreDataList = MemData.getUserCoreDataList();
        List<TestStrip> stripList = new ArrayList<>();
        if (userCoreDataList != null && userCoreDataList.size() >= 1) {
            for (int i = 0; i < userCoreDataList.size(); i++) {
                UserCoreData data = userCoreDataList.get(i);
                if (data != null) {
                    List<TestStrip> testStripList = data.getTestStripList();
                    if (testStripList != null && testStripList.size() > 0) {
                        stripList.addAll(testStripList);
                    }
                }
            }
            for (int i = 0; i < stripList.size(); i++) {
                String date12 = DateUtil.getDate12(stripList.get(i).getTest_date().substring(0, 10));
                if (date12 != null && date12.equals(date) && stripList.get(i).getDeleted() != 1
                        && stripList.get(i).getResult() == 2 && stripList.get(i).getType() == 2) {
                    break;
                }
            }
            MemData.refresh();
            EventUtil.sendRefreshUIEvent();
        }
    }

    public void deleteLHTestStrip(LHItemBean itemBean, OvulationStripContract.OnTestStripListener listener) {
        // Deleting a strip with either peak flag first clears every ovulation and LH surge mark in
        // its cycle, with syncType 0. This happens on the calling thread, before the queued save
        // runs.
        if (itemBean.getPeak() == 1 || itemBean.getLHPeak() == 1) {
            String date12 = itemBean.getTest_date().substring(0, 10);
            date12 = DateUtil.getDate12(date12);

            CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
            CycleMsgBean result = cycleStartAndEnd.getConfirmCycleStartAndEnd(date12);
            List<Btrecord> mList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.between(result.getCycleStartDate(),
                            result.getCycleEndDate())).list();
            if (mList != null) {
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).getConfirm_ovulation() == 1) {
                        mList.get(j).setConfirm_ovulation(0);
                        mList.get(j).setSyncType(0);
                    }
                    if (mList.get(j).getLH_surge() == 1) {
                        mList.get(j).setLH_surge(0);
                        mList.get(j).setSyncType(0);
                    }
                }
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(mList);
            }
        }

        // The deletion is saved as a copy with Deleted 1 and both peaks, result and autoResult set
        // to 0. Strip id, create time, image path, type and measurement values are carried over.
        LHItemBean itemBean1 = new LHItemBean();
        itemBean1.setUser_id(MemData.userId);
        itemBean1.setImg_path(itemBean.getImg_path());
        itemBean1.setStrip_id(itemBean.getStrip_id());
        itemBean1.setCreateTime(itemBean.getCreateTime());
        itemBean1.setDeleted(1);
        itemBean1.setTest_date(itemBean.getTest_date());
        itemBean1.setType(itemBean.getType());
        itemBean1.setLHPeak(0);
        itemBean1.setSyncType(0);
        itemBean1.setPeak(0);
        itemBean1.setAutoResult(0);
        itemBean1.setResult(0);
        itemBean1.setPictureSource(itemBean.getPictureSource());
        itemBean1.setLhLevel(itemBean.getLhLevel());
        itemBean1.setAutoT(itemBean.getAutoT());
        itemBean1.setAutoC(itemBean.getAutoC());
        itemBean1.setManualT(itemBean.getManualT());
        itemBean1.setManualC(itemBean.getManualC());
        itemBean1.setVersion(itemBean.getVersion());
        itemBean1.setErrorCode(itemBean.getErrorCode());
        itemBean1.setLeftT(itemBean.getLeftT());
        itemBean1.setRightT(itemBean.getRightT());
        itemBean1.setLeftC(itemBean.getLeftC());
        itemBean1.setRightC(itemBean.getRightC());
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                AppLog.d("ovulation 试纸删除时间 " + itemBean1.getTest_date());
                // Runs setSave as editType 2 with isDelete true, no editTime and zero manual
                // values.
                setSave(itemBean1.getType(), true, 2, itemBean1, null, itemBean1.getTest_date(), 0, 0, 0.0F, 0.0F, listener);
            }
        });

    }

    /**
     * Deletes outside the LH flow. On the DB thread it stores a copy with Deleted 1, refreshes
     * MemData and the UI, uploads, and posts a refresh message carrying the strip id plus
     * UploadTestSuccess(-1). No Btrecord marks or algorithms are touched.
     */
    public void deleteTestStrip(TestStrip strip, int type) {
        TestStrip testStrip = new TestStrip();
        testStrip.setUser_id(MemData.userId);
        testStrip.setResult(strip.getResult());
        testStrip.setAutoResult(strip.getAutoResult());
        testStrip.setImg_path(strip.getImg_path());
        testStrip.setStrip_id(strip.getStrip_id());
        testStrip.setDeleted(1);
        testStrip.setTest_date(strip.getTest_date());
        testStrip.setPictureSource(strip.getPictureSource());
        testStrip.setType(type);
        testStrip.setLogoType(strip.getLogoType());
        testStrip.setAutoT(strip.getAutoT());
        testStrip.setAutoC(strip.getAutoC());
        testStrip.setManualT(strip.getManualT());
        testStrip.setManualC(strip.getManualC());
        testStrip.setVersion(strip.getVersion());
        testStrip.setErrorCode(strip.getErrorCode());
        testStrip.setLeftT(strip.getLeftT());
        testStrip.setRightT(strip.getRightT());
        testStrip.setLeftC(strip.getLeftC());
        testStrip.setRightC(strip.getRightC());
        AppLog.d("pdg ,hcg 试纸删除时间 " + testStrip.getTest_date() + "  type = " + type);
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().getTestStripDao().insertOrReplace(testStrip);
                MemData.refresh();
                EventUtil.sendRefreshUIEvent();
                testStrip.uploadUnsyncData();
                OvulationListRefreshMsg msg = new OvulationListRefreshMsg();
                msg.setStripId(testStrip.getStrip_id());
                EventBus.getDefault().post(msg);
                EventBus.getDefault().post(new UploadTestSuccess(-1));
            }
        });
    }

    public void editLHPeakTestStrip(int type, LHItemBean itemBean, float manualT, float manualC, String editTime,
            OvulationStripContract.OnTestStripListener listener) {
        // Manual T and C edits go through setSave as a result edit that keeps the bean's result
        // and manual peak. autoResult is recomputed only when either new value is above 0.0.
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                setSave(type, false, 3, itemBean, editTime, itemBean.getTest_date(), itemBean.getResult(), itemBean.getLHPeak(),
                        manualT, manualC, listener);
            }
        });
    }

    public void editLHTestStripTime(int type, LHItemBean itemBean, String oldTime, String newTime,
            OvulationStripContract.OnTestStripListener listener) {
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // Both times are reduced to the start of their cycle. The same start means a move
                // within the cycle and a null editTime. Different starts pass oldTime as editTime,
                // so setSaveResult reruns the cycle conversion for the old position. setSave
                // replaces the lhPeak of 2 on that path with 0.
                if (getBeginCycle(oldTime).equals(getBeginCycle(newTime))) {
                    Log.d("试纸", "一个周期");
                    setSave(type, false, 4, itemBean, null, newTime, 0, 0, 0.0F, 0.0F, listener);
                    return;
                }
                Log.d("试纸", "两个周期");
                setSave(type, false, 4, itemBean, oldTime, newTime, 0, 2, 0.0F, 0.0F, listener);
            }
        });
    }

    /**
     * Turns stored AlgInfo rows into DayUnitDSOutput objects keyed by their record-format date. A
     * later row with the same date replaces an earlier one.
     */
    public Map<String, DayUnitDSOutput> getAlgorithm() {
        Map<String, DayUnitDSOutput> mMap = new HashMap<>();
        List algDayOutputList = AlgInfoUtil.getAlgInfoList();
        Log.e("messon", "algDayOutputList数据长度：" + algDayOutputList.size());
        List<DayUnitDSOutput> list = new ArrayList<>();
        for (int j = 0; j < algDayOutputList.size(); j++) {
            DayUnitDSOutput dayUnitDSOutput = new DayUnitDSOutput();
            dayUnitDSOutput.date = DateUtil.getStringToDate(((AlgInfo) algDayOutputList.get(j)).getInfo_date());
            dayUnitDSOutput.homePageOvulation = ((AlgInfo) algDayOutputList.get(j)).getInfo_ovulation();
            dayUnitDSOutput.homePageMenstruationEnd = ((AlgInfo) algDayOutputList.get(j)).getInfo_menstruation_end();
            dayUnitDSOutput.homePageNextMenstruation = ((AlgInfo) algDayOutputList.get(j)).getInfo_next_menstruation();
            dayUnitDSOutput.dayOfCycle = ((AlgInfo) algDayOutputList.get(j)).getInfo_day_cycle();
            dayUnitDSOutput.periodAchieveForecast = ((AlgInfo) algDayOutputList.get(j)).getInfo_period_achieve_forecast();
            dayUnitDSOutput.periodAchieveConfirm = ((AlgInfo) algDayOutputList.get(j)).getInfo_period_achieve_confirm();
            list.add(dayUnitDSOutput);
        }
        for (int i = 0; i < list.size(); i++) {
            int statusStart = list.get(i).periodAchieveConfirm;
            String date = DateUtil.getSimpleDateForRecord(list.get(i).date);
            // Days whose confirmed period status is from 50 to 55 inclusive, or exactly 60, are
            // left out. Example: 52 and 60 are dropped; 49, 56 and 61 are kept.
            if (!(statusStart >= 50 && statusStart <= 55) && statusStart != 60) {
                mMap.put(date, list.get(i));
            }
        }
        return mMap;
    }

    /**
     * Returns 0 for a zero ratio; otherwise 2 at or above the threshold and 1 below it. Type 4
     * uses 0.3. Other types use 0.5 when the previous value is 2 or 3, and 0.8 otherwise. Example:
     * type 1 with previous value 3 and ratio 0.6 gives 2; with previous value 1, the same ratio
     * gives 1.
     */
    public int getAutoResult(int type, String testDate, float autoT, float autoC, float manualT, float manualC) {
        int autoResult = 0;
        int previousValue = getPreviousValue(type, testDate);
        double ratio = OvulationUtil.getRatio(autoT, autoC, manualT, manualC);
        if (ratio != 0.0) {
            if (type == 4) {
                if (ratio >= 0.3) {
                    autoResult = 2;
                } else {
                    autoResult = 1;
                }
            } else {
                if (previousValue == 2 || previousValue == 3) {
                    if (ratio >= 0.5) {
                        autoResult = 2;
                    } else {
                        autoResult = 1;
                    }
                } else {
                    if (ratio >= 0.8) {
                        autoResult = 2;
                    } else {
                        autoResult = 1;
                    }
                }
            }
        }
        return autoResult;
    }

    /**
     * Start date of the confirmed cycle containing the day; only the first 10 characters of date
     * are used.
     */
    public String getBeginCycle(String date) {
        String date12 = DateUtil.getDate12(date.substring(0, 10));
        return new CycleStartAndEnd().getConfirmCycleStartAndEnd(date12).getCycleStartDate();
    }

    /**
     * Returns the first cycle in list order that is confirmed (start after VALID_TIME_STR) and
     * starts on or before the date, or that is unconfirmed with a forecast start on or before it.
     * Returns null when nothing matches or the list is empty. With getCycleList's descending
     * order, that is the newest cycle starting by the date.
     */
    public AlgCycle getCycle(String date, List<AlgCycle> cycleList) {
        AlgCycle curCycle = null;
        // The date and the cycle starts are converted with getStringToDate. The confirmed-or-not
        // test uses stringDateToLong on both sides, so each comparison stays in a single unit.
        long testTime = DateUtil.getStringToDate(date);
        if (cycleList != null && cycleList.size() > 0) {
            for (AlgCycle cycle : cycleList) {
                if (DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm()) > DateUtil.stringDateToLong(MemData.VALID_TIME_STR)
                        && DateUtil.getStringToDate(cycle.getCyc_menstruation_start_confirm()) <= testTime) {
                    curCycle = cycle;
                    break;
                } else if (DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm()) <= DateUtil.stringDateToLong(MemData.VALID_TIME_STR)
                        && DateUtil.getStringToDate(cycle.getCyc_menstruation_start_forecast()) <= testTime) {
                    curCycle = cycle;
                    break;
                }
            }
        }
        return curCycle;
    }

    /**
     * 该日期所在周期是否为已确认的周期
     */
    public boolean getCycleConfirm(String date, int type) {
        // Type 1 expects date to already be a cycle start; other types resolve it first. The
        // result is true only when exactly one cycle has that confirmed start.
        String startDate = type != 1 ? getBeginCycle(date) : date;
        List<AlgCycle> cycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.eq(startDate))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_menstruation_start_forecast).list();
        return cycleList != null && cycleList.size() == 1;
    }

    public double getCycleMaxRatio(int type, String userTime, String systemTime) {
        // Sorts the ratios and returns the largest, including strips whose result is 1 and with no
        // algorithm filter; 0.0 when there are no strips.
        List<TestStrip> stripList = getCycleOneList(type, userTime, systemTime, null);
        if (stripList != null && stripList.size() > 0) {//判断如果此周期内没有测试则最大比值为0
            List<Double> ratioList = new ArrayList<>();
            for (int i = 0; i < stripList.size(); i++) {
                ratioList.add(OvulationUtil.getRatio(stripList.get(i).getAutoT(),
                        stripList.get(i).getAutoC(),
                        stripList.get(i).getManualT(),
                        stripList.get(i).getManualC()));
            }
            Collections.sort(ratioList);
            return ratioList.get(ratioList.size() - 1);
        }
        return 0.0;
    }

    public int getCycleNumber(String date) {
        // 0 when no cycle contains the date.
        return getCycleNumber(date, getCycleList());
    }

    /**
     * 周期内的测试，传入算法结果时过滤掉预测经期外的经期数据
     */
    public List<TestStrip> getCycleOneList(int type, String userTime, String systemTime, Map<String, DayUnitDSOutput> mMap) {
        // Unlike getCycleAutoList, when mMap is given a strip whose day has no algorithm output is
        // dropped as well. The returned list is never null.
        Property testDate = TestStripDao.Properties.Test_date;
        List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                .where(testDate.between(userTime.replace("12:00:00", "00:00:00"),
                        systemTime.replace("12:00:00", "23:59:59")))
                .orderAsc(testDate).build().list();
        if (mMap != null && stripList != null && stripList.size() > 0) {
            List<TestStrip> filterList = new ArrayList<>();
            for (int i = 0; i < stripList.size(); i++) {
                TestStrip testStrip = stripList.get(i);
                DayUnitDSOutput output = mMap.get(DateUtil.getDate12(testStrip.getTest_date().substring(0, 10)));
                List<String> forecastPeriod = getForecastPeriod();
                if (output != null) {
                    String date = DateUtil.getSimpleDateForRecord(output.date);
                    if (!output.getPeriod(0).equals("yjq") || forecastPeriod.contains(date)) {
                        filterList.add(testStrip);
                    }
                }
            }
            return filterList;
        }
        return stripList == null ? new ArrayList<>() : stripList;
    }

    /**
     * 按测试时间从新到旧排序
     *
     * @param type 测试类型
     */
    public List<TestStrip> getLHDataDesc(int type) {
        // Strips sharing a test date and creation time are ordered by strip id, then row id,
        // ascending.
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                .orderDesc(TestStripDao.Properties.Test_date, TestStripDao.Properties.CreateTime)
                .orderAsc(TestStripDao.Properties.Strip_id,
                        TestStripDao.Properties.Id)
                .build().list();
    }

    /**
     * Test date of the newest strip of the type in the range, or DateUtil.getDate() when there is
     * none.
     */
    public String getLHLastStripTime(int type, String userTime, String systemTime) {
        String latestTime = "";
        List<TestStrip> stripList = getCycleOneList(type, userTime, systemTime, null);
        if (stripList != null && stripList.size() > 0) {
            TestStrip testStrip = stripList.get(stripList.size() - 1);
            latestTime = testStrip.getTest_date();
        } else {
            latestTime = DateUtil.getDate();
        }
        return latestTime;
    }

    public String getLastStripTime(int type) {
        String latestTime = DateUtil.getDate();
        // Defaults to the current date. It switches to the newest type-1 strip overall only when
        // two confirmed cycles hold strips of the given type; getListData is called with 1
        // whatever type is passed.
        if (haveTwoLHCycle(type)) {
            List<TestStrip> stripList = getListData(1);
            if (stripList != null && stripList.size() > 0) {
                TestStrip testStrip = stripList.get(stripList.size() - 1);
                latestTime = testStrip.getTest_date();
            }
        }
        return latestTime;
    }

    /**
     * All non-deleted strips of the type, oldest first, with the same tie-break order as
     * getCycleTestsList.
     */
    public List<TestStrip> getListData(int type) {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1)).where(getTestWhereCondition(type))
                .orderAsc(TestStripDao.Properties.Test_date, TestStripDao.Properties.CreateTime,
                        TestStripDao.Properties.Strip_id, TestStripDao.Properties.Id).build().list();
    }

    /**
     * 获取峰值比值阈值
     */
    public double getPreviousRatio(int type, String testDate) {
        // Threshold a ratio must reach to count as a peak: 0.31 for type 4, 0.5 when the previous
        // value is 2 or 3 (previous maximum below 0.8), and 0.8 otherwise. Example: a previous
        // maximum of 0.6 gives value 2 and threshold 0.5; with no previous cycle the threshold is
        // 0.8.
        double ratio = 0.8;
        int previousValue = getPreviousValue(type, testDate);
        if (type == 4) {
            ratio = 0.31;
        } else if (previousValue == 2 || previousValue == 3) {
            ratio = 0.5;
        } else {
            ratio = 0.8;
        }
        AppLog.d("getPreviousRatio：" + ratio);
        return ratio;
    }

    // 根据上一个周期的最高比值返回 1（≥0.8）、2（0.5~0.8）、3（<0.5），没有上一个周期的测试时为1
    public int getPreviousValue(int type, String testDate) {
        int previousValue = 1;
        if (TextUtils.isEmpty(testDate)) return previousValue;
        Property startConfirm = AlgCycleDao.Properties.Cyc_menstruation_start_confirm;
        // Takes confirmed cycles that started on or before testDate, in start order. With at least
        // two, the second-to-last is the previous cycle, found through its confirmed menstruation
        // end day. With fewer, or with no strips in that cycle, the default 1 is kept.
        List<AlgCycle> list = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(startConfirm.gt(MemData.VALID_TIME_STR))
                .where(startConfirm.le(testDate))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(startConfirm)
                .build().list();
        if (list != null && list.size() > 1) {
            String date12 = DateUtil.getDate12(list.get(list.size() - 2).getCyc_menstruation_end_confirm().substring(0, 10));
            CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
            CycleMsgBean result = cycleStartAndEnd.getConfirmCycleStartAndEnd(date12); //前一个周期

            Property testDateProperty = TestStripDao.Properties.Test_date;
            List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(getTestWhereCondition(type))
                    .where(testDateProperty.between(result.getCycleStartDate().replace("12:00:00", "00:00:00"),
                            result.getCycleEndDate().replace("12:00:00", "23:59:59")))
                    .orderAsc(testDateProperty).build().list();
            if (stripList != null && stripList.size() > 0) {
                List<Double> ratioList = new ArrayList<>();
                for (int i = 0; i < stripList.size(); i++) {
                    ratioList.add(OvulationUtil.getRatio(stripList.get(i).getAutoT(),
                            stripList.get(i).getAutoC(),
                            stripList.get(i).getManualT(),
                            stripList.get(i).getManualC()));
                }
                Collections.sort(ratioList);
                // Largest ratio after sorting. Example: 0.45 gives 3, 0.6 gives 2, 0.85 gives 1.
                double maxRatio = ratioList.get(ratioList.size() - 1);
                if (maxRatio < 0.5) {
                    return 3;
                }
                if (maxRatio >= 0.8) {
                    return 1;
                }
                return 2;
            }
        }

        return previousValue;
    }

    /**
     * 统计当前周期内的测试天数和是否有峰值，再向服务器获取打卡信息
     */
    public void getTestReminderData(int type) {
        // Reset on each call so counts from an earlier call do not carry into this request.
        testDays = 0;
        hasPeak = false;
        Property cycNumber = AlgCycleDao.Properties.Cyc_number;
        // Cycles are read newest first, and only those with Cyc_type 1 are examined.
        List<AlgCycle> cycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(cycNumber.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).orderDesc(cycNumber).list();
        for (int i = 0; i < cycleList.size(); i++) {
            AlgCycle cycle = cycleList.get(i);
            if (cycle.getCyc_type() == 1) {
                // The start is the confirmed start, or the forecast start when the confirmed one
                // is below illState. If it is still below, the method returns without contacting
                // the server.
                long startTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
                if (startTime < illState) {
                    startTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_forecast());
                }
                if (startTime >= illState) {
                    String startDate = DateUtil.getStartDate(startTime);
                    long cycleStart = DateUtil.stringDateToLong(startDate);
                    long endTime;
                    // The end is the day before the newer cycle's start, confirmed if possible and
                    // forecast otherwise. For the newest cycle, or when that value is below
                    // illState, the cycle's own Cyc_end is used.
                    if (i > 0) {
                        // 下一个周期开始的前一天
                        AlgCycle nextCycle = cycleList.get(i - 1);
                        // Example: a newer cycle starting on day D makes this cycle end on D−1.
                        endTime = DateUtil.stringDateToLong(nextCycle.getCyc_menstruation_start_confirm()) - DAY_TIME;
                        if (endTime < illState) {
                            endTime = DateUtil.stringDateToLong(nextCycle.getCyc_menstruation_start_forecast()) - DAY_TIME;
                        }
                    } else {
                        endTime = 0L;
                    }
                    if (endTime < illState) {
                        endTime = DateUtil.stringDateToLong(cycle.getCyc_end());
                    }
                    if (endTime >= illState) {
                        String endDate = DateUtil.getStartDate(endTime);
                        long cycleEnd = DateUtil.stringDateToLong(endDate);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Only the cycle containing the current time is counted. A cycle that does
                        // not contain it moves the search to the next older cycle. An end still
                        // below illState returns without a request.
                        if (cycleStart <= currentTimeMillis && currentTimeMillis <= cycleEnd) {
                            TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
                            Property testDate = TestStripDao.Properties.Test_date;
                            Property stripType = TestStripDao.Properties.Type;
                            // Types 1, 4 and 5 are counted together in one query.
                            List<TestStrip> stripList = testStripDao.queryBuilder()
                                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                                    .where(TestStripDao.Properties.Deleted.notEq(1))
                                    .where(testDate.between(startDate.replace("12:00:00", "00:00:00"),
                                            endDate.replace("12:00:00", "23:59:59")))
                                    .where(testStripDao.queryBuilder().or(stripType.eq(1), stripType.eq(4), stripType.eq(5)))
                                    .orderAsc(testDate).build().list();
                            if (stripList != null && stripList.size() > 0) {
                                Set<String> daySet = new HashSet<>();
                                for (TestStrip testStrip : stripList) {
                                    if (testStrip.getAutoPeak() == 1 || testStrip.getLhpeak() == 1) {
                                        hasPeak = true;
                                    }
                                    // Days are counted by the first 10 characters of the test
                                    // date, so three strips on two days give testDays 2. Any strip
                                    // with either peak flag sets hasPeak.
                                    daySet.add(testStrip.getTest_date().substring(0, 10));
                                }
                                testDays = daySet.size();
                            }
                            break;
                        }
                        continue;
                    }
                }
                return;
            }
        }
        // Also reached when no cycle contains the current time; testDays 0 and hasPeak false are
        // then sent.
        ServerApi.getTestReminderData(testDays, hasPeak, type, new HttpObserver<TestReminderData>() {
            @Override
            public void onServerError(String message, ApiErrorResponse errorResponse) {
                AppLog.d("获取打卡信息失败：" + errorResponse.getMessage());
            }

            @Override
            public void onSuccess(TestReminderData data) {
                // The locally counted testDays overwrites the response's value before the response
                // is posted on EventBus. A null body is only logged.
                if (data != null) {
                    AppLog.d("获取打卡信息成功：" + data.toString());
                    data.setTestDays(testDays);
                    EventBus.getDefault().post(data);
                    return;
                }
                AppLog.d("获取打卡信息失败：response为空");
            }
        });
    }

    /**
     * A null or empty id gives null without a query. unique() expects at most one non-deleted
     * strip with this id for the user.
     */
    public TestStrip getTestStripById(String strip_id) {
        TestStrip testStrip = null;

        if (strip_id != null && !strip_id.isEmpty()) {
            testStrip = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Strip_id.eq(strip_id))
                    .unique();
        }
        return testStrip;
    }

    public void initData(int type, OvulationStripContract.OnTestStripListener listener) {
        // Builds the list on an io thread and passes it to listener.refreshList on the main
        // thread. An exception is only logged, so the listener gets no callback in that case.
        Observable.create(new ObservableOnSubscribe<List<LHItemBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LHItemBean>> emitter) throws Exception {
                        List<LHItemBean> lhItemBeanList = getCycleTestsList(type, true);
                        if (!emitter.isDisposed()) {
                            emitter.onNext(lhItemBeanList);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LHItemBean>>() {
                    @Override
                    public void accept(List<LHItemBean> list) throws Exception {
                        listener.refreshList(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.i("出现异常:" + throwable.getMessage());
                    }
                });
    }

    public void insertLHTestStrip(int type, TestStrip testStrip, OvulationStripContract.OnTestStripListener listener, boolean isVoice) {
        // finishTask runs on the calling thread, before the save is queued.
        IndiaActivityUtils.getInstance().finishTask();
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // Runs on the DB thread. The strip's type is set to the argument before anything
                // reads it.
                testStrip.setType(type);
                Property startConfirm = AlgCycleDao.Properties.Cyc_menstruation_start_confirm;
                List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                        .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                        .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                        .where(startConfirm.gt(MemData.VALID_TIME_STR))
                        .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                        .where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(startConfirm).list();
                if (algCycleList != null && algCycleList.size() > 0) {
                    // Falls back to the current time when the first cycle has no confirmed start.
                    // A missing test date is also replaced by now, and the strip's date is set to
                    // DateUtil.getDate12().
                    long firstCycleStart = !TextUtils.isEmpty(algCycleList.get(0).getCyc_menstruation_start_confirm())
                            ? DateUtil.getStringToDate(algCycleList.get(0).getCyc_menstruation_start_confirm())
                            : System.currentTimeMillis() / 1000L;
                    AppLog.d("ovulation 试纸插入时间 " + testStrip.getTest_date());
                    long testTime;
                    if (!TextUtils.isEmpty(testStrip.getTest_date())) {
                        testTime = DateUtil.getStringToDate(testStrip.getTest_date());
                    } else {
                        testTime = System.currentTimeMillis() / 1000L;
                        testStrip.setTest_date(DateUtil.getDate12());
                    }
                    // A strip dated before the first confirmed cycle skips the peak logic and is
                    // stored directly.
                    if (firstCycleStart > testTime) {
                        // 早于第一个已确认周期的测试直接保存
                        DBManager.getDaoInstance().getTestStripDao().insertOrReplace(testStrip);
                        EventBus.getDefault().post(new OvulationListRefreshMsg());
                        listener.finish();
                    } else {
                        // Strips inside the confirmed history go through setSave as an insert
                        // (editType 1). autoResult is computed here from the strip's own values,
                        // not copied from the strip.
                        LHItemBean itemBean = new LHItemBean();
                        itemBean.setUser_id(MemData.userId);
                        itemBean.setAutoC(testStrip.getAutoC());
                        itemBean.setAutoT(testStrip.getAutoT());
                        itemBean.setDeleted(testStrip.getDeleted());
                        itemBean.setImg(testStrip.getImg());
                        itemBean.setImg_path(testStrip.getImg_path());
                        itemBean.setLHPeak(testStrip.getLhpeak());
                        itemBean.setManualC(testStrip.getManualC());
                        itemBean.setManualT(testStrip.getManualT());
                        itemBean.setIsSaved(1);
                        itemBean.setCreateTime(testStrip.getCreateTime());
                        itemBean.setType(testStrip.getType());
                        itemBean.setPeak(testStrip.getAutoPeak());
                        itemBean.setStrip_id(testStrip.getStrip_id());
                        itemBean.setSyncType(testStrip.getSyncType());
                        itemBean.setTest_date(testStrip.getTest_date());
                        itemBean.setResult(testStrip.getResult());
                        itemBean.setLogoType(testStrip.getLogoType());
                        itemBean.setPictureSource(testStrip.getPictureSource());
                        itemBean.setLhLevel(testStrip.getLhLevel());
                        itemBean.setErrorCode(testStrip.getErrorCode());
                        itemBean.setVersion(testStrip.getVersion());
                        itemBean.setAutoResult(getAutoResult(type, testStrip.getTest_date(), testStrip.getAutoT(),
                                testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC()));
                        itemBean.setLeftT(testStrip.getLeftT());
                        itemBean.setRightT(testStrip.getRightT());
                        itemBean.setLeftC(testStrip.getLeftC());
                        itemBean.setRightC(testStrip.getRightC());
                        setSave(type, false, 1, itemBean, null, testStrip.getTest_date(), 0, 0,
                                itemBean.getManualT(), itemBean.getManualC(), listener);
                    }
                } else {
                    // With no confirmed cycle, the strip is stored directly and uploaded, with no
                    // peak or Btrecord handling.
                    DBManager.getDaoInstance().getTestStripDao().insertOrReplace(testStrip);
                    EventBus.getDefault().post(new OvulationListRefreshMsg());
                    listener.finish();
                    testStrip.uploadUnsyncData();
                }

                // The first-upload event fires once, because the preference flag is cleared before
                // tracking. logTestAdd runs on every insert.
                if (PersonalInfoSp.getInstance().getIsFirsUploadTest()) {
                    PersonalInfoSp.getInstance().saveIsFirsUploadTest(false);
                    SingularUtils.getInstance().trackEvent(SingularUtils.FIRST_UPLOAD_TEST);
                }

                SingularUtils.getInstance().logTestAdd();
            }
        });
    }

    /**
     * Stores a copy of a strip outside the LH flow with the given type and isSaved 1. On the DB
     * thread it saves the copy, refreshes MemData, uploads, finishes the listener, logs analytics
     * and shows the saved toast. Peak flags and manual values are not copied.
     */
    public void insertTestStrip(TestStrip strip, int type, OvulationStripContract.OnTestStripListener listener) {

        TestStrip testStrip = new TestStrip();
        testStrip.setUser_id(MemData.userId);
        testStrip.setStrip_id(strip.getStrip_id());
        testStrip.setImg_path(strip.getImg_path());
        testStrip.setImg(strip.getImg());
        testStrip.setTest_date(strip.getTest_date());
        testStrip.setType(type);
        testStrip.setLogoType(strip.getLogoType());
        testStrip.setAutoT(strip.getAutoT());
        testStrip.setAutoC(strip.getAutoC());
        testStrip.setResult(strip.getResult());
        testStrip.setAutoResult(strip.getAutoResult());
        testStrip.setPictureSource(strip.getPictureSource());
        testStrip.setIsSaved(1);
        testStrip.setVersion(strip.getVersion());
        testStrip.setErrorCode(strip.getErrorCode());
        testStrip.setLeftT(strip.getLeftT());
        testStrip.setRightT(strip.getRightT());
        testStrip.setLeftC(strip.getLeftC());
        testStrip.setRightC(strip.getRightC());

        AppLog.d("pdg ,hcg 试纸插入时间 " + testStrip.getTest_date() + "  type = " + type);
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().getTestStripDao().insertOrReplace(testStrip);
                MemData.refresh();

                // 提交到服务器
                testStrip.uploadUnsyncData();
                listener.finish();

                SingularUtils.getInstance().logTestAdd();
                showSavedToAccountIconToast();
            }
        });
    }

    /**
     * 周期内是否全是上午的测试，且测试天数和次数都不少于4
     */
    public boolean isAllAM(int type, String date, String algInput, String cycleEndTime) {
        // Returns false as soon as any strip's BBT table time ends in "PM". Otherwise it returns
        // true only when the range has at least 4 strips on at least 4 distinct days. algInput and
        // cycleEndTime bound the range, and no algorithm filter applies. Example: five morning
        // strips on three days give false.
        List<String> list = new ArrayList<>();
        List<TestStrip> cycleOneList = getCycleOneList(type, algInput, cycleEndTime, null);

        // getCycleOneList never returns null, so an empty range reaches the size check and gives
        // false.
        if (cycleOneList != null) {
            for (int i = 0; i < cycleOneList.size(); i++) {
                String date12 = cycleOneList.get(i).getTest_date().substring(0, 10);
                list.add(DateUtil.getDate12(date12));
                String bbtTableTime = DateUtil.getBBTTableTime(cycleOneList.get(i).getTest_date());
                if (bbtTableTime.endsWith("PM")) {
                    return false;
                }
            }
            //时间点去重
            if (removeDuplicate(list).size() < 4 || cycleOneList.size() < 4) {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否有峰值
     *
     * @return true有峰值，false没有峰值
     */
    public boolean isHavaPeak(int type, String testDate) {
        // Counts manual peaks only (Lhpeak 1) in the confirmed cycle containing the date. A null
        // date gives false.
        if (testDate != null) {
            String date12 = testDate.substring(0, 10);
            date12 = DateUtil.getDate12(date12);
            //取得月经周期开始结束时间
            CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
            CycleMsgBean result = cycleStartAndEnd.getConfirmCycleStartAndEnd(date12);
            List<TestStrip> cycleList = getCycleList(type, result.getCycleStartDate(), result.getCycleEndDate());
            if (cycleList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 日期是否不早于第一个周期的开始
     */
    public boolean isHaveCycle(String date) {
        // Uses the cycle with the lowest number. If its forecast start is not after
        // VALID_TIME_STR, its confirmed start is the bound; otherwise the forecast start is. A
        // date before the bound gives false; no cycles at all gives true.
        Property cycNumber = AlgCycleDao.Properties.Cyc_number;
        List<AlgCycle> cycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(cycNumber.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(cycNumber).list();
        if (cycleList != null && cycleList.size() > 0) {
            AlgCycle firstCycle = cycleList.get(0);
            long forecastStart = DateUtil.stringDateToLong(firstCycle.getCyc_menstruation_start_forecast());
            long validTime = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
            long time = DateUtil.stringDateToLong(date);
            if (forecastStart <= validTime) {
                if (time < DateUtil.stringDateToLong(firstCycle.getCyc_menstruation_start_confirm())) {
                    return false;
                }
            } else if (time < forecastStart) {
                return false;
            }
        }
        return true;
    }

    public boolean isHaveTwice(int type, String stripEndTime) {
        // Both checks run on every call. True needs two confirmed cycles holding strips and
        // haveTwoTest reporting no repeated day in the checked cycles.
        boolean isFirst = haveTwoLHCycle(type);
        boolean isHaveTwice = haveTwoTest(type, stripEndTime);
        return isFirst && isHaveTwice;
    }

    public void saveLHTestStripResult(int type, LHItemBean itemBean, int result, int lhPeak, OvulationStripContract.OnTestStripListener listener) {
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // Result edit with 0.0 manual values, so the bean's manual T and C are kept, and
                // autoResult changes only when result is 1.
                setSave(type, false, 3, itemBean, null, itemBean.getTest_date(), result, lhPeak, 0.0F, 0.0F, listener);
            }
        });
    }

    /**
     * Saves a strip outside the LH flow with a new result. On the DB thread it stores a copy with
     * the given result and type, refreshes MemData and the UI, and uploads. It then posts a
     * refresh message with the strip id and an UploadTestSuccess built from the type and
     * AppFieldsCollector.hasReading, and shows the saved toast.
     */
    public void saveTestStripResult(TestStrip strip, int result, int type) {
        TestStrip testStrip = new TestStrip();
        testStrip.setUser_id(MemData.userId);
        testStrip.setResult(result);
        testStrip.setImg_path(strip.getImg_path());
        testStrip.setStrip_id(strip.getStrip_id());
        testStrip.setDeleted(strip.getDeleted());
        testStrip.setTest_date(strip.getTest_date());
        testStrip.setType(type);
        testStrip.setLogoType(strip.getLogoType());
        testStrip.setAutoT(strip.getAutoT());
        testStrip.setAutoC(strip.getAutoC());
        testStrip.setAutoResult(strip.getAutoResult());
        testStrip.setImg(strip.getImg());
        testStrip.setPictureSource(strip.getPictureSource());
        testStrip.setIsSaved(1);
        testStrip.setVersion(strip.getVersion());
        testStrip.setErrorCode(strip.getErrorCode());
        testStrip.setLeftT(strip.getLeftT());
        testStrip.setRightT(strip.getRightT());
        testStrip.setLeftC(strip.getLeftC());
        testStrip.setRightC(strip.getRightC());
        AppLog.d("pdg ,hcg 试纸保存时间 " + testStrip.getTest_date() + " , result = " + result + "  type = " + type);
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().getTestStripDao().insertOrReplace(testStrip);
                MemData.refresh();
                EventUtil.sendRefreshUIEvent();
                testStrip.uploadUnsyncData();
                OvulationListRefreshMsg msg = new OvulationListRefreshMsg();
                msg.setStripId(testStrip.getStrip_id());
                EventBus.getDefault().post(msg);
                EventBus.getDefault()
                        .post(UploadTestSuccess.stripSaved(1, testStrip.getType(), AppFieldsCollector.hasReading(testStrip)));
                showSavedToAccountIconToast();
            }
        });
    }

    /**
     * Stores a copy whose test date is replaced by editTime, with the given type. It then
     * refreshes, uploads and posts an OvulationListRefreshMsg without a strip id; no peak or cycle
     * logic runs.
     */
    public void saveTestStripTime(TestStrip strip, String editTime, int type) {
        TestStrip testStrip = new TestStrip();
        testStrip.setUser_id(MemData.userId);
        testStrip.setResult(strip.getResult());
        testStrip.setImg_path(strip.getImg_path());
        testStrip.setStrip_id(strip.getStrip_id());
        testStrip.setDeleted(strip.getDeleted());
        testStrip.setTest_date(editTime);
        testStrip.setType(type);
        testStrip.setLogoType(strip.getLogoType());
        testStrip.setAutoT(strip.getAutoT());
        testStrip.setAutoC(strip.getAutoC());
        testStrip.setAutoResult(strip.getAutoResult());
        testStrip.setImg(strip.getImg());
        testStrip.setPictureSource(strip.getPictureSource());
        testStrip.setIsSaved(1);
        testStrip.setVersion(strip.getVersion());
        testStrip.setErrorCode(strip.getErrorCode());
        testStrip.setLeftT(strip.getLeftT());
        testStrip.setRightT(strip.getRightT());
        testStrip.setLeftC(strip.getLeftC());
        testStrip.setRightC(strip.getRightC());
        AppLog.d("pdg ,hcg 试纸保存时间 " + testStrip.getTest_date() + " , editTime = " + editTime + "  type = " + type);
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().getTestStripDao().insertOrReplace(testStrip);
                MemData.refresh();
                EventUtil.sendRefreshUIEvent();
                testStrip.uploadUnsyncData();
                EventBus.getDefault().post(new OvulationListRefreshMsg());
            }
        });
    }

    public void uploadTestPaperFile(String filePath, OvulationStripContract.OnUploadTestPaperFileListener listener) {
        // A network failure shows a fixed message. An HTTP 200 reply succeeds only when its body
        // code is also 200; any other code, in either response callback, is shown as its server
        // message.
        DataManager.uploadTestPaperFile(new File(filePath), new BaseCallback<UploadTestPaperFileResp>() {
            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                listener.showMsg("Failed to connect to the network. Please try again.");
            }

            @Override
            protected void on200Resp(UploadTestPaperFileResp uploadTestPaperFileResp) {
                if (uploadTestPaperFileResp.getCode() == 200) {
                    listener.uploadTestPaperFileSuccess(uploadTestPaperFileResp.getData());
                } else {
                    listener.showMsg(ServerMessage.getCodeMsg(uploadTestPaperFileResp.getCode()));
                }
            }

            @Override
            protected void onNon200Resp(UploadTestPaperFileResp uploadTestPaperFileResp) {
                super.onNon200Resp(uploadTestPaperFileResp);
                listener.showMsg(ServerMessage.getCodeMsg(uploadTestPaperFileResp.getCode()));
            }
        });
    }

    /**
     * 0 when no cycle matches the date.
     */
    public int getCycleNumber(String date, List<AlgCycle> cycleList) {
        int cycleNumber = 0;
        AlgCycle cycle = getCycle(date, cycleList);
        if (cycle != null) {
            cycleNumber = cycle.getCyc_number();
        }
        return cycleNumber;
    }

    public List<AlgCycle> getCycleList() {
        // Ordered by Cyc_number descending, so getCycle meets the newest matching cycle first.
        return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number)
                .list();
    }
}
