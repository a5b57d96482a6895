/*
 * Builds, for one strip type, a list of date windows that group the user's stored test strips by
 * menstrual cycle, keeps it in the shared instance, and returns it as JSON.
 * getOpkCycleEntityListStr runs the database rebuild, which clears and refills the cached list and
 * sets isNotData. isNoCycle and isNotData only read what the most recent rebuild left behind, so a
 * rebuild must run before they mean anything. Cycles come from AlgCycle rows in ascending cycle
 * number, and a cycle window is kept only when strips of that type fall inside it. Strips before
 * the first cycle, after the last cycle, or with no cycles at all are covered by windows with
 * cycle number -1. Two further methods query the strips directly for the newest strip type and for
 * any strip today.
 */
package com.taltedex.taltedex.common.biz.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 从本地获取OPK的周期数据 单例
 */
public class OPKDataUtil {

    /**
     * Milliseconds in one day (86,400,000), used to end a cycle on the day before the next cycle
     * starts.
     */
    private final long DAY_TIME = 24 * 60 * 60 * 1000;
    /**
     * Cutoff timestamp, parsed once when the instance is created; cycles and windows that start or
     * end before it are skipped.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * The same list object is reused: each rebuild clears and refills it, and clearData empties
     * it, so a caller holding the returned reference sees those changes.
     */
    private List<OPKCycleEntity> opkCycleEntityList;
    private static OPKDataUtil instance;
    /**
     * Written only at the end of getOpkCycleEntityList, so it stays false until the first rebuild.
     */
    private boolean isNotData = false;//是否没有数据(无历史月经数据以及OPK数据)
    private Gson gson = new Gson();

    public OPKDataUtil() {
        opkCycleEntityList = new ArrayList<>();
    }

    /**
     * Creates the shared instance lazily, checking again inside the class lock so concurrent first
     * callers end up with one object.
     */
    public static OPKDataUtil getInstance() {
        if (instance == null) {
            synchronized (OPKDataUtil.class) {
                if (instance == null) {
                    instance = new OPKDataUtil();
                }
            }
        }
        return instance;
    }

    /**
     * For each cycle it picks a start (the confirmed menstruation start, or the forecast start if
     * the confirmed one is before illState), then an end (the day before the next cycle's start,
     * or the cycle's own end). It converts both through DateUtil date strings and adds a window
     * when strips of this type fall inside. It returns the field's list itself, not a copy.
     */
    private List<OPKCycleEntity> getOpkCycleEntityList(int type) {
        if (opkCycleEntityList == null) {
            this.opkCycleEntityList = new ArrayList<>();
        } else {
            this.opkCycleEntityList.clear();
        }

        // Ascending cycle-number order is required, because the end of cycle i is taken from cycle
        // i+1.
        List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))//排除-100的周期
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))//应该是防止脏数据
                .where(AlgCycleDao.Properties.Deleted.eq(0))//防止查询到已经删除的周期记录
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .list();

        if (algCycles != null && algCycles.size() > 0) {//有周期数据
            for (int i = 0; i < algCycles.size(); i++) {
                AlgCycle cycle = algCycles.get(i);
                //当前周期开始时间
                boolean isPredict = false;//默认实测月经开始时间
                // If the forecast start is also before the cutoff, the next check fails and the
                // cycle adds nothing, not even the leading or trailing windows.
                long cycleStartTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
                if (cycleStartTime < illState) {//实测开始时间早于illState时，以预测月经开始时间为查询该周期OPK数据标准
                    cycleStartTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_forecast());
                    isPredict = true;
                }
                if (cycleStartTime >= illState) {//周期开始时间不能比illState早
                    long cycleEndTime = 0;//当前周期结束时间
                    // The last cycle has no successor, so its own end date is used.
                    if (i == algCycles.size() - 1) {//到最后一个周期特殊处理，结束时间用当前周期的方式处理
                        cycleEndTime = DateUtil.stringDateToLong(algCycles.get(i).getCyc_end());
                    } else {//除最后一个周期外另外情况
                        AlgCycle nextCycle = algCycles.get(i + 1);
                        //下一个周期开始时间
                        long nextCycleStartTime = DateUtil.stringDateToLong(nextCycle.getCyc_menstruation_start_confirm());
                        // The next cycle's confirmed start is used when it is strictly after the
                        // cutoff, otherwise its forecast start, otherwise this cycle's own end.
                        // Example: a next start at midnight T gives an end of T - 86,400,000,
                        // which is midnight of the day before.
                        if (nextCycleStartTime > illState) {//下一周期开始时间的前一天
                            cycleEndTime = nextCycleStartTime - DAY_TIME;
                        } else {
                            nextCycleStartTime = DateUtil.stringDateToLong(nextCycle.getCyc_menstruation_start_forecast());//下一周期开始时间的前一天
                            if (nextCycleStartTime > illState) {
                                cycleEndTime = nextCycleStartTime - DAY_TIME;
                            } else {
                                cycleEndTime = DateUtil.stringDateToLong(algCycles.get(i).getCyc_end());
                            }
                        }
                    }
                    // A cycle whose end is before the cutoff adds no window at all.
                    if (cycleEndTime >= illState) {
                        // The timestamps are turned into date strings and then parsed back, so the
                        // stored times and the query bounds both come from the same strings.
                        String startDate = DateUtil.getStartDate(cycleStartTime);
                        String endDate = DateUtil.getEndDate(cycleEndTime);
                        AppLog.d("\u5f00\u59cb\u65f6\u95f4\uff1a" + startDate + " -- \u7ed3\u675f\u65f6\u95f4\uff1a" + endDate);
                        cycleStartTime = DateUtil.stringDateToLong(startDate);
                        cycleEndTime = DateUtil.stringDateToLong(endDate);
                        AbstractDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
                        //根据周期开始时间和结束时间查询周期内有无OPK数据
                        if (i == 0) {//第一个周期
                            if (cycleStartTime > illState) {
                                //开始时间以前最早的至多五十条数据
                                List<TestStrip> testStrips = (List<TestStrip>) testStripDao.queryBuilder()
                                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                                        .where(TestStripDao.Properties.Deleted.notEq(1))//防止删除的OPK数据被添加
                                        .where(TestStripDao.Properties.Type.eq(type))
                                        // 开始时间以前的记录
                                        .where(TestStripDao.Properties.Test_date.lt(startDate))
                                        .limit(50)
                                        .orderAsc(TestStripDao.Properties.Test_date)
                                        .build().list();
                                if (testStrips.size() > 0) {//用于补充开始时间之前的那一部分周期
                                    TestStrip testStrip = testStrips.get(0);//最早的时间
                                    TestStrip testStripEnd = testStrips.get(testStrips.size() - 1);//最晚的时间
                                    String stripStartDate = DateUtil.getStartDate(testStrip.getTest_date());
                                    String stripEndDate = DateUtil.getEndDate(testStripEnd.getTest_date());
                                    OPKCycleEntity opkCycleEntity = new OPKCycleEntity();
                                    opkCycleEntity.setCycleNum(-1);
                                    opkCycleEntity.setStartTime(DateUtil.stringDateToLong(stripStartDate));
                                    opkCycleEntity.setEndTime(DateUtil.stringDateToLong(stripEndDate));
                                    // The flag copied here is the first cycle's start flag, even
                                    // though this window lies before that cycle.
                                    opkCycleEntity.setPredict(isPredict);
                                    opkCycleEntityList.add(opkCycleEntity);
                                }
                            }
                        }

                        //判断该周期内数据 预测或者是实测月经开始时间都要大于illState
                        if (cycleStartTime > illState && cycleEndTime > illState) {//避免周期在illState之前，而数据在illState之前而被添加的问题
                            //当周期内存在OPK数据则添加相关周期
                            long opkDataCount = testStripDao.queryBuilder()
                                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                                    .where(TestStripDao.Properties.Deleted.notEq(1))
                                    .where(TestStripDao.Properties.Type.eq(type))
                                    .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                                    .count();
                            if (opkDataCount > 0) {
                                OPKCycleEntity opkCycleEntity = new OPKCycleEntity();
                                // Cycles of type 1 keep their cycle number and any other type gets
                                // -2; isNoCycle treats -2 like a numbered cycle, because only -1
                                // returns true.
                                opkCycleEntity.setCycleNum(cycle.getCyc_type() == 1 ? cycle.getCyc_number() : -2);
                                opkCycleEntity.setStartTime(cycleStartTime);
                                opkCycleEntity.setEndTime(cycleEndTime);
                                opkCycleEntity.setPredict(isPredict);
                                opkCycleEntityList.add(opkCycleEntity);
                            }
                        }
                        //最后一个周期结束时间之后有OPK数据，则给当前周期结束时间之后添加相关周期
                        if (i == algCycles.size() - 1) {
                            // After the last cycle, strips dated after its end get a trailing -1
                            // window, built the same way as the leading one from at most 50 rows
                            // in ascending date order.
                            if (cycleEndTime > illState) {
                                //结束时间以后最早的至多五十条数据
                                List<TestStrip> testStrips = (List<TestStrip>) testStripDao.queryBuilder()
                                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                                        .where(TestStripDao.Properties.Deleted.notEq(1))
                                        .where(TestStripDao.Properties.Type.eq(type))
                                        // 结束时间以后的记录
                                        .where(TestStripDao.Properties.Test_date.gt(endDate))
                                        .limit(50)
                                        .orderAsc(TestStripDao.Properties.Test_date)
                                        .build().list();
                                if (testStrips.size() > 0) {
                                    TestStrip testStrip = testStrips.get(0);
                                    TestStrip testStripEnd = testStrips.get(testStrips.size() - 1);
                                    String stripStartDate = DateUtil.getStartDate(testStrip.getTest_date());
                                    String stripEndDate = DateUtil.getEndDate(testStripEnd.getTest_date());
                                    OPKCycleEntity opkCycleEntity = new OPKCycleEntity();
                                    opkCycleEntity.setCycleNum(-1);
                                    opkCycleEntity.setStartTime(DateUtil.stringDateToLong(stripStartDate));
                                    opkCycleEntity.setEndTime(DateUtil.stringDateToLong(stripEndDate));
                                    opkCycleEntity.setPredict(isPredict);
                                    opkCycleEntityList.add(opkCycleEntity);
                                }
                            }
                        }
                    }
                }
            }
        } else {//没有周期数据，看看有没有OPK数据
            // With no cycles at all, one -1 window spans the earliest and latest of up to 50
            // strips of this type.
            List<TestStrip> testStrips = (List<TestStrip>) DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(type))
                    .limit(50)
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build().list();
            if (testStrips.size() > 0) {
                TestStrip testStrip = testStrips.get(0);//最早的时间
                TestStrip testStripEnd = testStrips.get(testStrips.size() - 1);//最晚的时间
                String cycleStartTime = DateUtil.getStartDate(testStrip.getTest_date());
                String cycleEndTime = DateUtil.getEndDate(testStripEnd.getTest_date());
                OPKCycleEntity opkCycleEntity = new OPKCycleEntity();
                opkCycleEntity.setCycleNum(-1);
                opkCycleEntity.setStartTime(DateUtil.stringDateToLong(cycleStartTime));
                opkCycleEntity.setEndTime(DateUtil.stringDateToLong(cycleEndTime));
                opkCycleEntity.setPredict(false);//默认实测月经周期开始时间
                opkCycleEntityList.add(opkCycleEntity);
            }
        }

        // True whenever no window was produced, including when cycles exist but none of them
        // contain strips.
        isNotData = opkCycleEntityList == null || opkCycleEntityList.size() == 0;
        return opkCycleEntityList;
    }

    /**
     * 清理本地数据
     */
    public void clearData() {
        // Empties the cache but leaves isNotData unchanged, so afterwards isNoCycle returns true
        // while isNotData still reports the last rebuild.
        if (opkCycleEntityList != null)
            opkCycleEntityList.clear();
    }

    /**
     * One date window: start and end in epoch milliseconds, a cycle number (-1 for windows built
     * only from strip dates, -2 for cycles whose type is not 1), and whether the start came from a
     * forecast. Gson serializes these fields into the JSON string.
     */
    public static class OPKCycleEntity {

        /*-------------- 周期开始时间与结束时间 -------------*/
        private long startTime; // 时间戳
        private long endTime; // 时间戳
        /*-------------- 周期 -------------*/
        private int cycleNum;
        /*-------------- 是否为预测的月经开始时间 -------------*/
        private boolean isPredict;


        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getCycleNum() {
            return cycleNum;
        }

        public void setCycleNum(int cycleNum) {
            this.cycleNum = cycleNum;
        }

        public boolean isPredict() {
            return isPredict;
        }

        public void setPredict(boolean predict) {
            isPredict = predict;
        }


        /**
         * Static field readers used by isNoCycle to read the private fields directly.
         */
        static int cycleNumOf(OPKCycleEntity o) {
            return o.cycleNum;
        }

        static long endTimeOf(OPKCycleEntity o) {
            return o.endTime;
        }

        static long startTimeOf(OPKCycleEntity o) {
            return o.startTime;
        }
    }

    //OPK本地周期数据
    public String getOpkCycleEntityListStr(int type) {
        if (gson == null)
            gson = new Gson();
        // Every call runs the full database rebuild, which replaces the cached windows that
        // isNoCycle reads.
        return gson.toJson(getOpkCycleEntityList(type));
    }

    /**
     * Scans the windows from the last rebuild in list order, with both bounds inclusive, and the
     * first window containing dataTime decides: true only if it is a -1 window. An empty list
     * gives true, and a time outside every window gives false.
     */
    public boolean isNoCycle(long dataTime) {
        if (opkCycleEntityList == null || opkCycleEntityList.size() <= 0)
            return true;
        for (int i = 0; i < opkCycleEntityList.size(); i++) {
            OPKCycleEntity opkCycleEntity = opkCycleEntityList.get(i);
            if (OPKCycleEntity.startTimeOf(opkCycleEntity) <= dataTime
                    && dataTime <= OPKCycleEntity.endTimeOf(opkCycleEntity)) {
                return OPKCycleEntity.cycleNumOf(opkCycleEntity) == -1;
            }
        }
        return false;
    }

    /**
     * 判断用户是否有OPK周期数据
     */
    public boolean isNotData() {
        return isNotData;
    }

    /**
     * 获取最近一次用户上传OPK的Type
     */
    public int lastUploadLHTestTab() {
        // Keeps only this user's non-deleted strips of type 1, 4 or 5, newest test date first, and
        // returns the newest strip's type, or 1 when there is none.
        AbstractDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        QueryBuilder testStripQueryBuilder = testStripDao.queryBuilder();
        testStripQueryBuilder.where(TestStripDao.Properties.User_id.eq(MemData.userId));
        testStripQueryBuilder.where(TestStripDao.Properties.Deleted.notEq(1));//防止删除的OPK数据被添加
        testStripQueryBuilder.where(testStripQueryBuilder.or(TestStripDao.Properties.Type.eq(1)
                , TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)));

        testStripQueryBuilder.orderDesc(TestStripDao.Properties.Test_date);
        testStripQueryBuilder.limit(1);
        List<TestStrip> testStripList = testStripQueryBuilder.list();

        return testStripList == null || testStripList.isEmpty() ? 1 : testStripList.get(0).getType();
    }

    /**
     * 用户今天是否有OPK检测数据
     */
    public boolean todayHaveLHTest() {
        // Takes today's bounds from DateUtil at the current time, then counts this user's
        // non-deleted strips of type 1, 4 or 5 dated between them; any match gives true.
        long time = System.currentTimeMillis();
        String startDate = DateUtil.getStartDate(time);
        String endDate = DateUtil.getEndDate(time);
        AbstractDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        QueryBuilder testStripQueryBuilder = testStripDao.queryBuilder();
        testStripQueryBuilder.where(TestStripDao.Properties.User_id.eq(MemData.userId));
        testStripQueryBuilder.where(TestStripDao.Properties.Deleted.notEq(1));//防止删除的OPK数据被添加
        testStripQueryBuilder.where(TestStripDao.Properties.Test_date.between(startDate, endDate));
        testStripQueryBuilder.where(testStripQueryBuilder.or(TestStripDao.Properties.Type.eq(1)
                , TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)));
        long testStripListCount = testStripQueryBuilder.count();
        return testStripListCount > 0;
    }

}
