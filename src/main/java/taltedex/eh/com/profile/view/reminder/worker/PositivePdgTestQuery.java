/*
 * Answers whether the current in-memory user has a non-deleted positive PdG test strip within a
 * time range, using a greenDAO count query over the test strip table.
 */
package taltedex.eh.com.profile.view.reminder.worker;

import android.text.TextUtils;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 是否有阳性孕酮测试
 */
public final class PositivePdgTestQuery {

    private PositivePdgTestQuery() {
    }

    /**
     * 判断提供的时间范围内是否有阳性孕酮测试
     *
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    public static boolean hasPositivePdgIn(long startTime, long endTime) {
        boolean flag = false;
        // With both bounds zero or negative, no query runs and the result is false.
        if (startTime > 0 || endTime > 0) {
            String start = DateUtil.getDate12(startTime);
            // An end bound of zero or less becomes an empty string, which selects the open-ended
            // query below.
            String end = (endTime > 0) ? DateUtil.getDate12(endTime) : "";
            TestStripDao dao = DBManager.getDaoInstance().getTestStripDao();
            // 类型2为孕酮测试，结果2为阳性
            if (TextUtils.isEmpty(end)) {
                // Open-ended case: if the formatted start carries the time 12:00:00, it is moved
                // to 00:00:00, so the whole start day counts. Test_date is compared as a string,
                // so the stored and formatted dates must share one format.
                long count = dao.queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1))
                        .where(TestStripDao.Properties.Test_date.ge(start.replace("12:00:00", "00:00:00")))
                        .where(TestStripDao.Properties.Type.eq(2))
                        .where(dao.queryBuilder().or(
                                TestStripDao.Properties.Result.eq(2),
                                TestStripDao.Properties.AutoResult.eq(2))
                        )
                        .orderAsc(TestStripDao.Properties.Test_date).count();
                flag = count > 0;
            } else {
                // Bounded case: start widens to 00:00:00 and end to 23:59:59 wherever they carry
                // 12:00:00, so both end days count in full. A positive Result or AutoResult is
                // enough.
                long count = dao.queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1))
                        .where(TestStripDao.Properties.Test_date.between(start.replace("12:00:00", "00:00:00"), end.replace("12:00:00", "23:59:59")))
                        .where(TestStripDao.Properties.Type.eq(2))
                        .where(dao.queryBuilder().or(
                                TestStripDao.Properties.Result.eq(2),
                                TestStripDao.Properties.AutoResult.eq(2))
                        )
                        .orderAsc(TestStripDao.Properties.Test_date).count();
                flag = count > 0;
            }
        }
        return flag;
    }
}
