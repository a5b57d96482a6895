/*
 * Reads and writes ovulation-tracking data for the user in MemData.userId through greenDAO query
 * builders over test strips, body-record (Btrecord) rows and algorithm cycles. Query and predicate
 * methods run on the caller's thread and return at once. Write methods wrap their work in a
 * DBRequest handed to DataManager.sendDBRequest, then call MemData.refresh and
 * EventUtil.sendRefreshUIEvent so the in-memory cache and the screens reread the new rows. The
 * predicates isAllAM, isHavaPeak and isHaveTwice combine cycle-bounded strip queries; isHaveTwice
 * also walks AlgCycle rows to count cycles with strips and days with repeated tests.
 */
package taltedex.eh.com.ovulation.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.UploadErrorLogReq;
import taltedex.eh.com.datalibrary.http.respModel.UploadErrorLogInfo;
import taltedex.eh.com.datalibrary.http.respModel.UploadTestPaperFileResp;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.ovulation.contract.OvulationContract;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class OvulationModelImpl implements OvulationContract.IModel {

    private DataManager dataManager = new DataManager();

    /**
     * Returns every strip of the current user with Type 1 and a Deleted value other than 1, oldest
     * test date first; the listener is not consulted.
     */
    @Override
    public List<TestStrip> getLHListData(OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(1))
                .orderAsc(TestStripDao.Properties.Test_date).list();
    }

    @Override
    public List<TestStrip> getOneCycleLHListData(String startDate, String endDate, OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        // Unlike getCycleList and its siblings, this query has no Type filter, so strips of every
        // type inside the inclusive date range come back, in no set order.
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .list();
    }

    @Override
    public List<Btrecord> getOneCycleBtrecord(String startDate, String endDate, OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        // Inclusive string range on Record_date, so both bounds must use the same text format as
        // the stored dates; no Deleted filter is applied.
        return DBManager.getDaoInstance().getBtrecordDao()
                .queryBuilder().where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(startDate, endDate)).list();
    }

    /**
     * Deduplicates in place through a HashSet, so the list keeps one copy of each value but loses
     * its original order; the same list object is returned.
     */
    private List removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * Type 1 strips in the range flagged with Lhpeak = 1; isHavaPeak only checks whether this list
     * is non-empty.
     */
    public List<TestStrip> getCycleList(String startDate, String endDate) {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(1))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .where(TestStripDao.Properties.Lhpeak.eq(1))
                .list();
    }

    /**
     * Same filter as getCycleList but on the AutoPeak flag instead of Lhpeak.
     */
    public List<TestStrip> getCycleAutoList(String startDate, String endDate) {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(1))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .where(TestStripDao.Properties.AutoPeak.eq(1))
                .list();
    }

    /**
     * Every live Type 1 strip in the range sorted by test date; isAllAM uses it to check test
     * times and day coverage.
     */
    public List<TestStrip> getCycleOneList(String startDate, String endDate) {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(1))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .orderAsc(TestStripDao.Properties.Test_date)
                .list();
    }

    /**
     * True only when the cycle has at least 4 Type 1 strips on at least 4 distinct days and none
     * of them is timed PM. For example, 5 AM strips spread over 3 days fail the distinct-day
     * check, while 4 AM strips on 4 different days pass. The testDate argument is not read.
     */
    @Override
    public boolean isAllAM(String testDate, String cycleStartDate, String cycleEndDate, OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        boolean isAllAM = true;
        List<String> dateList = new ArrayList<>();
        List<TestStrip> csList = getCycleOneList(cycleStartDate, cycleEndDate);
        if (csList != null) {
            for (int i = 0; i < csList.size(); i++) {
                // Only the first 10 characters, the day part, are formatted and kept, so dateList
                // later measures how many distinct days were tested.
                dateList.add(DateUtil.getDate12(csList.get(i).getTest_date().substring(0, 10)));
                // The first strip whose formatted time ends in PM settles the result as false and
                // stops the scan.
                String time = DateUtil.getBBTTableTime(csList.get(i).getTest_date());
                if (time.endsWith("PM")) {
                    isAllAM = false;
                    break;
                }
            }
            // Counted apart from the strip total: 4 strips where two share a day pass the size
            // check below but fail this one.
            if (removeDuplicate(dateList).size() < 4) {
                isAllAM = false;
            }
            if (csList.size() < 4) {
                isAllAM = false;
            }
        }
        return isAllAM;
    }

    /**
     * Resolves the confirmed cycle containing the day part of curDate through CycleStartAndEnd and
     * reports whether any Type 1 strip in that cycle carries Lhpeak = 1; a null date gives false.
     */
    @Override
    public boolean isHavaPeak(String curDate, OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        if (curDate != null) {
            boolean ishCycle = false;
            // substring(0, 10) requires curDate to hold at least a full day part.
            String testDate = DateUtil.getDate12(curDate.substring(0, 10));
            CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
            CycleMsgBean bean = cycleStartAndEnd.getConfirmCycleStartAndEnd(testDate);
            String startDate = bean.getCycleStartDate();
            String endDate = bean.getCycleEndDate();
            List<TestStrip> csList = getCycleList(startDate, endDate);
            if (csList.size() > 0) {
                ishCycle = true;
            }
            return ishCycle;
        }
        return false;
    }

    /**
     * Needs both conditions; the && in the next-but-one line means haveTwoTest and its queries run
     * only when haveTwoLHCycle already returned true.
     */
    @Override
    public boolean isHaveTwice(String cycEndTime) {
        boolean isHaveTwice = false;
        boolean isHaveTwoCycleLh = haveTwoLHCycle();
        boolean isHaveTwoTest = isHaveTwoCycleLh && haveTwoTest(cycEndTime);
        if (isHaveTwoCycleLh && isHaveTwoTest)
            isHaveTwice = true;
        return isHaveTwice;
    }

    /**
     * Loads the user's usable cycles (confirmed start after MemData.VALID_TIME_STR, Cyc_number not
     * -100, record basis not "-99", not deleted) and counts those holding at least one Type 1
     * strip.
     */
    private boolean haveTwoLHCycle() {
        boolean isHaveTwoCycleLh = false;
        int N = 0;
        List<AlgCycle> cycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .build().list();
        if (cycleList != null && cycleList.size() > 1) {
            for (AlgCycle cycle : cycleList) {
                // The N > 1 test runs before the current cycle is counted. With three cycles that
                // all have strips, N reaches 2 on the second and the third sets the flag; with
                // exactly two such cycles and no further row, the loop ends with false.
                if (N > 1) {
                    isHaveTwoCycleLh = true;
                    break;
                }
                if (cycle != null && getLHNumerByCycle(cycle)) {
                    N++;
                }
            }
        }
        return isHaveTwoCycleLh;
    }

    /**
     * Same cycle filters plus a confirmed start no later than cycEndTime; true when any returned
     * cycle except the last one has a day with two or more Type 1 strips.
     */
    private boolean haveTwoTest(String cycEndTime) {
        boolean isHaveTwoTest = false;
        List<AlgCycle> cycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(cycEndTime))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .build().list();
        if (cycleList != null && cycleList.size() > 1) {
            // The bound size() - 1 leaves the final row of the unordered result out of the check.
            for (int i = 0; i < cycleList.size() - 1; i++) {
                if (haveTwoTestByCycle(cycleList.get(i))) {
                    isHaveTwoTest = true;
                    break;
                }
            }
        }
        return isHaveTwoTest;
    }

    private boolean haveTwoTestByCycle(AlgCycle cycle) {
        // The cycle's confirmed start and end stamps have "12:00:00" swapped for 00:00:00 and
        // 23:59:59 so the range spans the whole first and last days; stamps with another time are
        // used unchanged.
        List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(1))
                .where(TestStripDao.Properties.Test_date.between(cycle.getCyc_menstruation_start_confirm().replace("12:00:00", "00:00:00"), cycle.getCyc_menstruation_end_confirm().replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date)
                .list();
        // Strips are sorted by test date, so tests on the same day sit next to each other and
        // comparing each day part with the previous one finds a repeat; lastDate starts null, so
        // the first strip never matches.
        if (testStripList != null && testStripList.size() > 0) {
            String lastDate = null;
            for (TestStrip testStrip : testStripList) {
                if (testStrip != null) {
                    if (testStrip.getTest_date().substring(0, 10).equals(lastDate)) {
                        return true;
                    }
                    lastDate = testStrip.getTest_date().substring(0, 10);
                }
            }
        }
        return false;
    }

    /**
     * True when the cycle's widened day range holds at least one live Type 1 strip, using the same
     * bound rewriting as haveTwoTestByCycle.
     */
    private boolean getLHNumerByCycle(AlgCycle cycle) {
        boolean isN = false;
        List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(1))
                .where(TestStripDao.Properties.Test_date.between(cycle.getCyc_menstruation_start_confirm().replace("12:00:00", "00:00:00"), cycle.getCyc_menstruation_end_confirm().replace("12:00:00", "23:59:59")))
                .build().list();
        if (testStripList != null) {
            isN = testStripList.size() > 0;
        }
        return isN;
    }

    /**
     * insertOrReplace overwrites any row with the same key; onSuccess fires with the strip only
     * after the write and the cache refresh inside the same request, so onOvulationDateListener
     * must be non-null.
     */
    @Override
    public void saveOvulationDate2Local(TestStrip testStrip, OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().getTestStripDao().insertOrReplace(testStrip);
                MemData.refresh();
                onOvulationDateListener.onSuccess(testStrip, "success", "success");

            }
        });
    }

    /**
     * The batch goes in as one transaction; completion is signalled by the refresh event, not
     * through the listener.
     */
    @Override
    public void onUpdateOvulationData(final List<Btrecord> btrecords, final OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(btrecords);
                MemData.refresh();
                EventUtil.sendRefreshUIEvent();
            }
        });
    }

    /**
     * Single-strip counterpart of updatePeakData; the listener is not called.
     */
    @Override
    public void updateLocalTSTable(final TestStrip updateStrip, final OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().getTestStripDao().insertOrReplace(updateStrip);
                MemData.refresh();
                EventUtil.sendRefreshUIEvent();

            }
        });
    }

    /**
     * Writes all strips in one transaction before one refresh and one UI event, rather than one
     * per strip.
     */
    @Override
    public void updatePeakData(final List<TestStrip> updateStripList, final OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                DBManager.getDaoInstance().getTestStripDao().insertOrReplaceInTx(updateStripList);
                MemData.refresh();
                EventUtil.sendRefreshUIEvent();

            }
        });
    }

    /**
     * Finds the user's Btrecord whose Record_date equals timeToggleDate exactly and sets its
     * LH_surge to ovulationType, or creates a new row with a random UUID as record id when none
     * exists. greenDAO's unique() throws if more than one row matches the date.
     */
    @Override
    public void updateBtrecordTblDB(final int ovulationType, final String timeToggleDate, final OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                Btrecord record = DBManager.getDaoInstance().getBtrecordDao().queryBuilder().where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.eq(timeToggleDate)).unique();
                if (record != null) {
                    record.setLH_surge(ovulationType);
                    record.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                    // Existing rows are reset to SyncType 0 on edit; new rows leave SyncType at
                    // the entity's default.
                    record.setSyncType(0);
                    DBManager.getDaoInstance().getBtrecordDao().update(record);
                } else {
                    Btrecord record1 = new Btrecord();
                    record1.setLH_surge(ovulationType);
                    record1.setUser_id(MemData.userId);
                    record1.setRecord_id(UUID.randomUUID().toString());
                    record1.setRecord_date(timeToggleDate);
                    record1.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                    DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(record1);
                }
                MemData.refresh();
                EventUtil.sendRefreshUIEvent();
            }
        });
    }

    /**
     * Static PdG counterpart of the method above: same find-or-create on Record_date, but it
     * writes Pdg_positive and runs directly on the caller's thread without refreshing MemData or
     * sending a UI event.
     */
    private static void updateBtrecordTblDB(int pdgPositive, String timeToggleDate) {
        Btrecord record = DBManager.getDaoInstance().getBtrecordDao().queryBuilder().where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(timeToggleDate)).unique();
        if (record != null) {
            record.setPdg_positive(pdgPositive);
            record.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            record.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().update(record);
        } else {
            Btrecord record1 = new Btrecord();
            record1.setPdg_positive(pdgPositive);
            record1.setUser_id(MemData.userId);
            record1.setRecord_id(UUID.randomUUID().toString());
            record1.setRecord_date(timeToggleDate);
            record1.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(record1);
        }
    }

    /**
     * Posts req to the "uploadLogInfo" endpoint; the 200 handler is empty, so a success changes
     * nothing locally and other outcomes fall to BaseCallback's defaults.
     */
    @Override
    public void uploadErrorLogData(final UploadErrorLogReq req, final OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        DataManager.sendPostHttpRequest("uploadLogInfo",req, new BaseCallback<UploadErrorLogInfo>() {
            @Override
            protected void on200Resp(final UploadErrorLogInfo resp) {
            }
        });
    }

    /*get algorithm from local count*/
    @Override
    public Map<String, DayUnitDSOutput> getAlgorithm(OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        // Builds a map from the record-format date string to each day's algorithm output. Entries
        // whose dates format to the same key overwrite each other, so the last one in AlgInfo list
        // order wins.
        Map<String, DayUnitDSOutput> dsOutputInfo = new HashMap<>();
        List<AlgInfo> dayInfoAlg = AlgInfoUtil.getAlgInfoList();
        List<DayUnitDSOutput> dayUnitDSOutputList = new ArrayList<>();
        for (int i = 0; i < dayInfoAlg.size(); i++) {
            DayUnitDSOutput dayUnitDSOutput = new DayUnitDSOutput();
            // Info_date strings are parsed into Date here and formatted back with
            // getSimpleDateForRecord when used as the map key.
            dayUnitDSOutput.date = DateUtil.getStringToDate(dayInfoAlg.get(i).getInfo_date());
            dayUnitDSOutput.homePageOvulation = dayInfoAlg.get(i).getInfo_ovulation();
            dayUnitDSOutput.homePageMenstruationEnd = dayInfoAlg.get(i).getInfo_menstruation_end();
            dayUnitDSOutput.homePageNextMenstruation = dayInfoAlg.get(i).getInfo_next_menstruation();
            dayUnitDSOutput.dayOfCycle = dayInfoAlg.get(i).getInfo_day_cycle();
            dayUnitDSOutput.periodAchieveForecast = dayInfoAlg.get(i).getInfo_period_achieve_forecast();
            dayUnitDSOutput.periodAchieveConfirm = dayInfoAlg.get(i).getInfo_period_achieve_confirm();
            dayUnitDSOutputList.add(dayUnitDSOutput);
        }
        for (int i = 0; i < dayUnitDSOutputList.size(); i++) {
            dsOutputInfo.put(DateUtil.getSimpleDateForRecord(dayUnitDSOutputList.get(i).date), dayUnitDSOutputList.get(i));
        }
        return dsOutputInfo;
    }

    /**
     * Collects the strips of every non-null UserCoreData in MemData, scans them, then refreshes
     * the cache and sends a UI event. A null core-data list returns before any refresh.
     */
    @Override
    public void checkMemDataAndUpdateForPDG(final String timeToggleDate, OvulationContract.OnOvulationDateListener onOvulationDateListener) {
        List<UserCoreData> coreDatas = MemData.getUserCoreDataList();
        List<TestStrip> testStripList = new ArrayList<>();
        if (coreDatas == null) {
            return;
        }
        for (int i = 0; i < coreDatas.size(); i++) {
            if (coreDatas.get(i) == null) {
                continue;
            }
            testStripList.addAll(coreDatas.get(i).getTestStripList());
        }
        // Scan until the first positive PdG strip recorded on the given date
        for (int j = 0; j < testStripList.size(); j++) {
            // The day part of test_date goes through getDate12, so timeToggleDate must be in that
            // same format for the equality to ever hold.
            String recordDate = DateUtil.getDate12(testStripList.get(j).getTest_date().substring(0, 10));

            if (recordDate.equals(timeToggleDate)
                    && testStripList.get(j).getDeleted() != 1
                    && testStripList.get(j).getResult() == 2
                    && testStripList.get(j).getType() == 2) {
                // Finding a match only ends the scan; the refresh and event below run whether or
                // not one was found.
                break;
            }
        }
        MemData.refresh();
        EventUtil.sendRefreshUIEvent();
    }

    /**
     * Uploads the strip's local image file and stores the returned path. An empty path, one
     * already starting with "http", or a missing file skips the upload and marks the strip
     * SyncType 1, then saves, refreshes and returns.
     */
    private void uploadGynaImg(final TestStrip testStrip) {
        if (TextUtils.isEmpty(testStrip.getImg()) || testStrip.getImg().startsWith("http")) {
            testStrip.setSyncType(1);
            DBManager.getDaoInstance().getTestStripDao().update(testStrip);
            MemData.refresh();
            EventUtil.sendRefreshUIEvent();
            return;
        }
        File file = new File(testStrip.getImg());
        if (!file.exists()) {
            testStrip.setSyncType(1);
            DBManager.getDaoInstance().getTestStripDao().update(testStrip);
            MemData.refresh();
            EventUtil.sendRefreshUIEvent();
            return;
        }
        // Results arrive through the callback; the strip changes only on the success branch below.
        DataManager.uploadTestPaperFile(file, new BaseCallback<UploadTestPaperFileResp>() {
            @Override
            protected void on200Resp(UploadTestPaperFileResp response) {
                // Both the HTTP 200 and a body code of 200 with non-null data are needed;
                // otherwise the strip keeps its local image and sync state.
                if (response.getCode() == 200 && response.getData() != null) {
                    // The local path is cleared and the server path goes into Img_path, with
                    // SyncType 0, before the row is saved.
                    testStrip.setImg(null);
                    testStrip.setImg_path(response.getData());
                    testStrip.setSyncType(0);
                    DBManager.getDaoInstance().getTestStripDao().update(testStrip);
                    // uploadUnsyncData is called on a fresh empty instance once the updated strip
                    // is stored, before the cache refresh.
                    TestStrip tst = new TestStrip();
                    tst.uploadUnsyncData();
                    MemData.refresh();
                    EventUtil.sendRefreshUIEvent();
                }
            }

            @Override
            protected void onNon200Resp(UploadTestPaperFileResp response) {
                // Non-200 replies and failures fall through to BaseCallback's handling and leave
                // the stored strip untouched.
                super.onNon200Resp(response);
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
            }
        });
    }

}
