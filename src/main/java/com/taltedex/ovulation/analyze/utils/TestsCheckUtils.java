/*
 * Flags a new test reading that differs sharply from the current user's stored, undeleted readings
 * of types 1, 4 or 5 taken within five minutes either side of it. The new ratio is screenValue /
 * appValue rounded to four decimals. Each stored record's ratio comes from OvulationUtil.getRatio,
 * and any gap larger than three times the smaller of the two ratios counts as significant.
 */
package com.taltedex.ovulation.analyze.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * 测试数据校验工具类
 */

public class TestsCheckUtils {

    /**
     * Half-width of the search window: 5 × 60 × 1000 ms.
     */
    private static final long fiveMinutesInMillis = 300000L;

    /**
     * 验证当次测量与前后五分钟内的测量数据是否有显著差异
     *
     * @param rbgDate <p>当次测量的时间</p>
     * @param screenValue <p>当次测量结果的分子</p>
     * @param appValue    <p>当次测量结果的分母，为 0 时直接返回 false</p>
     * @return boolean，true 如果当次测量与已有测量有显著差异，否则为 false
     */
    public static boolean hasSignificantDifference(Date rbgDate, float screenValue, float appValue) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);
        String test = dateFormat.format(rbgDate);
        // A zero denominator returns false before screenValue / appValue could produce Infinity or
        // NaN, which BigDecimal rejects.
        if (TextUtils.isEmpty(test)
                || appValue == 0
        ) {
            return false;
        }
        // 保留四位小数
        BigDecimal result = new BigDecimal(screenValue / appValue).setScale(4, RoundingMode.HALF_UP);
        // currentResult is the four-decimal ratio; e.g. 1.0f / 3.0f becomes 0.3333 with HALF_UP.
        double currentResult = result.doubleValue();
        long testTimeMillis = DateUtil.stringDateToLong(test);
        String start = DateUtil.getSimpleDateTime(testTimeMillis - fiveMinutesInMillis);
        String end = DateUtil.getSimpleDateTime(testTimeMillis + fiveMinutesInMillis);
        AppLog.d("开始时间：" + start + " 结束时间：" + end);
        // 查询数据库中的检测记录
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        // Records come back oldest first; the loop below returns on the first one that exceeds the
        // threshold.
        List<TestStrip> testsList = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(testStripDao.queryBuilder().or(TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)))
                .where(TestStripDao.Properties.Test_date.between(start, end))
                .orderAsc(TestStripDao.Properties.Test_date)
                .list();
        // 遍历已有数据，比较当次数据
        for (TestStrip test1 : testsList) {
            double ratio = OvulationUtil.getRatio(test1.getAutoT(), test1.getAutoC(), test1.getManualT(),
                    test1.getManualC());
            // The threshold scales with the smaller value: ratio 0.2 against current 1.0 gives 0.8
            // > 0.6, so true; 0.2 against 0.5 gives 0.3 ≤ 0.6, so that record passes. If either
            // ratio is 0, any nonzero gap counts.
            if (Math.abs(ratio - currentResult) > Math.min(ratio, currentResult) * 3) {
                return true;
            }
        }
        return false;
    }


}
