/*
 * Counts the current user's test strip records in the local database, grouped by strip type and
 * local calendar day, and checks whether any PDG strip was positive within a day-aligned window.
 * The type arrays are passed straight to an IN clause. Both queries are scoped to the user in
 * MemData and skip rows whose Deleted flag is 1. Day matching works on the Test_date text, so it
 * relies on that column holding "yyyy-MM-dd ..." strings in the same local calendar that
 * localDayKey formats.
 */
package com.taltedex.taltedex.common.biz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.AbstractDao;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

public final class TestStripDayCountHelper {

    public static final int PAPER_TYPE_EASYHOME_LH = 1;
    public static final int PAPER_TYPE_PDG = 2;
    public static final int PAPER_TYPE_HCG = 3;
    public static final int PAPER_TYPE_TALTEDEX_LH = 4;
    public static final int PAPER_TYPE_OTHERS_LH = 5;

    /**
     * LH groups the three named LH types plus 1001; queryTodayLhCount hands this whole array to
     * the IN clause.
     */
    public static final Integer[] LH_PAPER_TYPES = {
            PAPER_TYPE_EASYHOME_LH,
            PAPER_TYPE_TALTEDEX_LH,
            PAPER_TYPE_OTHERS_LH,
            1001
    };

    public static final Integer[] HCG_PAPER_TYPES = {
            PAPER_TYPE_HCG
    };

    public static final Integer[] PDG_PAPER_TYPES = {
            PAPER_TYPE_PDG
    };

    /** 阳性结果：Result/AutoResult=2 */
    private static final int RESULT_POSITIVE = 2;

    private TestStripDayCountHelper() {
    }

    /**
     * Linear scan; null entries are skipped so unboxing cannot throw, and an empty array gives
     * false.
     */
    private static boolean contains(Integer[] types, int paperType) {
        for (Integer type : types) {
            if (type != null && type == paperType) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHcgPaperType(int paperType) {
        return contains(HCG_PAPER_TYPES, paperType);
    }

    public static boolean isLhPaperType(int paperType) {
        return contains(LH_PAPER_TYPES, paperType);
    }

    public static boolean isPdgPaperType(int paperType) {
        return contains(PDG_PAPER_TYPES, paperType);
    }

    /** 按本地日历格式化为 yyyy-MM-dd */
    public static String localDayKey(long timeMillis) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe; the
        // default time zone decides which day a millisecond value falls on.
        return new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE).format(new Date(timeMillis));
    }

    /**
     * 在 [startMillis 所在本地日 00:00:00, endMillis 所在本地日 23:59:59] 内，当前用户未删除的
     * PDG（type=2）试纸任一阳性（Result=2 或 AutoResult=2）→ true；任一参数 ≤ 0 → false。
     */
    public static boolean queryHasPositivePdgInWindow(long startMillis, long endMillis) {
        // Zero or negative means no anchor was found, so no query is run.
        if (startMillis <= 0L || endMillis <= 0L) {
            return false;
        }
        AbstractDao dao = DBManager.getDaoInstance().getTestStripDao();
        // The Test_date bounds are strings, so BETWEEN compares text and is inclusive at both
        // ends; for example, a start and end on the same day D give the range "D 00:00:00" to "D
        // 23:59:59". The last where turns Result=2 OR AutoResult=2 into one condition, which is
        // ANDed with the others.
        long cnt = dao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(PAPER_TYPE_PDG))
                .where(TestStripDao.Properties.Test_date.between(
                        localDayKey(startMillis) + " 00:00:00",
                        localDayKey(endMillis) + " 23:59:59"))
                .where(dao.queryBuilder().or(
                        TestStripDao.Properties.Result.eq(RESULT_POSITIVE),
                        TestStripDao.Properties.AutoResult.eq(RESULT_POSITIVE)))
                .count();
        return cnt > 0;
    }

    public static int queryTodayCount(Integer[] paperTypes, long timeMillis) {
        String day = localDayKey(timeMillis);
        AbstractDao dao = DBManager.getDaoInstance().getTestStripDao();
        // LIKE "yyyy-MM-dd%" matches every record whose date text starts with that day, whatever
        // its time part.
        long cnt = dao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.in(paperTypes))
                .where(TestStripDao.Properties.Test_date.like(day + "%"))
                .count();
        // The long count is clamped so the int cast cannot wrap to a negative number.
        return (int) Math.min(cnt, Integer.MAX_VALUE);
    }

    public static int queryTodayHcgCount(long timeMillis) {
        return queryTodayCount(HCG_PAPER_TYPES, timeMillis);
    }

    public static int queryTodayLhCount(long timeMillis) {
        return queryTodayCount(LH_PAPER_TYPES, timeMillis);
    }

    public static int queryTodayPdgCount(long timeMillis) {
        return queryTodayCount(PDG_PAPER_TYPES, timeMillis);
    }
}
