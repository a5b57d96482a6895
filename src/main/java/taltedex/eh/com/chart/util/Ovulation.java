/*
 * Walks a day-ordered list of UserCoreData records and collects the record dates where runs of
 * days in period 3 or 4 begin and end. It keeps only days that BBTLineUtil maps to a valid X
 * position, plus days that sit exactly on the first or last X position while inside such a run.
 * The results live in static lists shared by every instance, so whichever instance ran init last
 * decides what all getters return. getHaveLHLevel is separate: it reads test strips from the
 * database and sets a flag in MemData.
 */
package taltedex.eh.com.chart.util;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * 获得bbt 下排卵期lh红点开始与结束的日期值
 */

public class Ovulation {
    /**
     * Stays empty for the no-argument constructor, so calling init on such an instance empties the
     * shared lists.
     */
    private List<UserCoreData> userCoreDataList = new ArrayList<>();

    /**
     * Static and returned directly by the getters, so callers hold the live lists that the next
     * init clears and refills.
     */
    private static List<String> BBTOvulationStart = new ArrayList<>();
    private static List<String> BBTOvulationEnd = new ArrayList<>();
    private static List<String> BBTOvulationDay = new ArrayList<>();

    /**
     * Set by any instance and never reset, so later getters skip init and return whatever the last
     * build produced.
     */
    private static boolean inited = false;

    public Ovulation() {
    }

    public Ovulation(List<UserCoreData> userCoreDataList) {
        this.userCoreDataList = userCoreDataList;
        init();
    }

    private void initBBTOvulationStartEndDayList() {

        BBTOvulationStart.clear();
        BBTOvulationEnd.clear();
        BBTOvulationDay.clear();

        for (int i = 0; i < userCoreDataList.size(); i++) {

            String recordDate = userCoreDataList.get(i).getRecord_date();
            float xValueBeyondlineUtil = BBTLineUtil.getXAxisValue(recordDate);

            // Example with periods 2, 3, 4, 1 at indexes 0 to 3: index 1 starts the run and index
            // 2 ends it. A lone period-3 day between non-ovulation days is both a start and an
            // end.
            if ((isOvulationStart(i) && BBTLineUtil.isValidXAxisValue(xValueBeyondlineUtil))
                    || isFirstXAxisValueOvulation(xValueBeyondlineUtil, i)) {

                BBTOvulationStart.add(recordDate);
            }

            if ((isOvulationEnd(i) && BBTLineUtil.isValidXAxisValue(xValueBeyondlineUtil))
                    || isFinalXAxisValueOvulation(xValueBeyondlineUtil, i)) {

                BBTOvulationEnd.add(recordDate);

            }
        }

    }

    private boolean isFinalXAxisValueOvulation(float xValueBeyondlineUtil, int i) {

        int nowIn = userCoreDataList.get(i).getInWhichPeriod();

        // Matches only when the X value equals MAX_XAXIS_DAY exactly.
        if (xValueBeyondlineUtil == ChartConfig.MAX_XAXIS_DAY && isOvulationPeriod(nowIn, i)) {
            return true;
        }

        return false;

    }

    private boolean isFirstXAxisValueOvulation(float xValueBeyondlineUtil, int i) {
        int nowIn = userCoreDataList.get(i).getInWhichPeriod();

        if (xValueBeyondlineUtil == 0f && isOvulationPeriod(nowIn, i)) {
            return true;
        }

        return false;
    }

    private boolean isOvulationEnd(int i) {

        int nowIn = userCoreDataList.get(i).getInWhichPeriod();

        // The last record has no following day, so it ends a run whenever it is in one.
        if (i == userCoreDataList.size() - 1
                && isOvulationPeriod(nowIn, i)) {
            return true;
        } else if (i == userCoreDataList.size() - 1) {
            return false;
        }

        int nextIn = userCoreDataList.get(i + 1).getInWhichPeriod();

        if (isOvulationPeriod(nowIn, i) && !isOvulationPeriod(nextIn, i + 1)) {
            return true;
        } else {
            return false;
        }

    }

    private boolean isOvulationStart(int i) {
        try {
            // Any exception while reading the list is swallowed and counts as not a start.
            int nowIn = userCoreDataList.get(i).getInWhichPeriod();
            if (i == 0 && isOvulationPeriod(nowIn, i)) {
                return true;
            } else if (i == 0) {
                return false;
            }

            int preIn = userCoreDataList.get(i - 1).getInWhichPeriod();
            if (isOvulationPeriod(nowIn, i)
                    && !isOvulationPeriod(preIn, i - 1)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Each call with period 4 appends that date to BBTOvulationDay. The same day is checked
     * several times per pass, so one date can be added more than once.
     */
    public boolean isOvulationPeriod(int nowIn, int i) {
        if (nowIn == 3) {
            return true;
        } else if (nowIn == 4) {
            // period 4 also records its date as an ovulation day
            UserCoreData userCoreData = userCoreDataList.get(i);
            BBTOvulationDay.add(userCoreData.getRecord_date());
            return true;
        } else {
            return false;
        }
    }

    public List<String> getBBTOvulationEndList() {
        // Builds from this instance's list only if no instance has built yet.
        if (!inited) {
            init();
        }
        return BBTOvulationEnd;
    }

    public List<String> getBBTOvulationStartList() {
        if (!inited) {
            init();
        }
        return BBTOvulationStart;
    }

    /**
     * Queries the current user's type-4 strips that are not deleted, oldest test date first. The
     * flag becomes true at the first strip whose ratio is above zero, and the scan stops there;
     * for example, ratios 0, 0, 0.7 set false, false, then true. No strips, or none above zero,
     * leave it false.
     */
    public void getHaveLHLevel() {

        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();

        List<TestStrip> testStripList = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Type.eq(4))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build()
                .list();

        if (testStripList != null && testStripList.size() > 0) {

            for (int i = 0; i < testStripList.size(); i++) {

                TestStrip testStrip = testStripList.get(i);

                double ratio = OvulationUtil.getRatio(
                        testStrip.getAutoT(),
                        testStrip.getAutoC(),
                        testStrip.getManualT(),
                        testStrip.getManualC());

                if (ratio > 0) {
                    MemData.isHaveLHLevel = true;
                    return;
                } else {
                    MemData.isHaveLHLevel = false;
                }

            }

        } else {
            MemData.isHaveLHLevel = false;
            return;
        }

    }

    public void init() {

        initBBTOvulationStartEndDayList();
        inited = true;
    }

}
