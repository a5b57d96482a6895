/*
 * Decides whether a new test strip's ratio is close to that of a nearby stored strip of the same
 * user and type, and if so returns that neighbour's automatic T and C values. checkAutoTest and
 * checkAutoTestNew compute the new strip's ratio and find the nearest stored strip inside a time
 * window that has a nonzero automatic or manual C. They pass both to getNewValue, which builds the
 * TestStripValue result. In take-photo mode only the 30 minutes up to the test time are searched;
 * otherwise 15 minutes on each side are searched and the closer neighbour wins. checkAutoTestNew
 * differs only in accepting pre-fetched candidate lists in place of the database queries, and both
 * return null when there is no strip, no test date or no qualifying neighbour.
 */
package taltedex.eh.com.ovulation.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

public class CorrectRatioUtils {

    /**
     * Look-back window for take-photo mode: 30 × 60 × 1000 = 1,800,000 ms, i.e. 30 minutes before
     * the test time.
     */
    private static final long TAKE_CHECK_TIME = 30 * 60 * 1000 ;
    /**
     * Half-width of the window used outside take-photo mode: 900,000 ms, searched both before and
     * after the test time.
     */
    private static final long PHOTO_CHECK_TIME = 15 * 60 * 1000 ;
    /**
     * Window bounds are formatted with this pattern and compared as strings against Test_date in
     * the queries, so they order by time only if stored dates use the same zero-padded layout.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);
    /**
     * Threshold used by getNewValue: a ratio gap of 0.1 or more counts as a mismatch.
     */
    private static double difference = 0.1 ;

    /**
     * Result of a neighbour comparison; tValue and cValue are filled only when isGreaterThan is
     * false, and otherwise stay 0.
     */
    public static class TestStripValue{
        private boolean isGreaterThan ;
        private float tValue ;
        private float cValue ;

        public float getcValue() {
            return cValue;
        }

        public float gettValue() {
            return tValue;
        }

        public boolean isGreaterThan() {
            return isGreaterThan;
        }

        public void setGreaterThan(boolean greaterThan) {
            isGreaterThan = greaterThan;
        }

        public void setcValue(float cValue) {
            this.cValue = cValue;
        }

        public void settValue(float tValue) {
            this.tValue = tValue;
        }
    }

    /**
     * 指的是前后z最邻近的有值的数据
     */
    public static TestStripValue checkAutoTest(TestStrip value,boolean isTakePhoto){

        if(value != null){
            // Ratio of the strip under test, passing both its automatic and its manual T/C values
            // to OvulationUtil.getRatio.
            double tempRatio = OvulationUtil.getRatio(value.getAutoT(),value.getAutoC(),value.getManualT(),value.getManualC());
            String test_date = value.getTest_date() ;
            // With no test date there is no window to search, so control falls through to return
            // null.
            if(!TextUtils.isEmpty(test_date)){
                long startTime = DateUtil.stringDateToLong(test_date);
                if(isTakePhoto){
                    // Example: a test at 10:00:00 searches from 09:30:00 up to and including
                    // 10:00:00.
                    String startTimeStr = simpleDateFormat.format(startTime - TAKE_CHECK_TIME);
                    AppLog.d("查找试纸的开始时间为：" + startTimeStr);
                    AppLog.d("查找试纸的结束时间为：" + test_date);
                    // Same user, not deleted and same type as the tested strip, newest first; SQL
                    // BETWEEN is inclusive, so a stored strip whose Test_date equals test_date
                    // also matches.
                    List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1))
                            .where(TestStripDao.Properties.Type.eq(value.getType()))
                            .where(TestStripDao.Properties.Test_date.between(startTimeStr, test_date)).orderDesc(TestStripDao.Properties.Test_date).build().list();
                    TestStrip lastestTestStrip = null ;
                    if(list != null && list.size()>0){
                        // Takes the newest strip with a nonzero automatic or manual C; strips with
                        // both C values zero are skipped, and the reset below keeps the variable
                        // null when none qualifies.
                        for (int i = 0; i < list.size(); i++){
                            lastestTestStrip = list.get(i);
                            if(lastestTestStrip.getAutoC() != 0 || lastestTestStrip.getManualC() != 0){
                                break;
                            }
                            lastestTestStrip = null ;
                        }
                    }
                    
                    if(lastestTestStrip != null){
                        return getNewValue(tempRatio, lastestTestStrip);
                    }
                }else{
                    // Outside take-photo mode, first search 15 minutes back, newest first, e.g.
                    // 09:45:00 to 10:00:00 for a 10:00:00 test.
                    String beforeTime = simpleDateFormat.format(startTime - PHOTO_CHECK_TIME);
                    AppLog.d("前15分钟，查找试纸的开始时间为：" + beforeTime);
                    AppLog.d("前15分钟，查找试纸的结束时间为：" + test_date);

                    AbstractDao<TestStrip, Long> testStripDao = DBManager.getDaoInstance().getTestStripDao();
                    List<TestStrip> beforeStripList = testStripDao.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1))
                            .where(TestStripDao.Properties.Type.eq(value.getType()))
                            .where(TestStripDao.Properties.Test_date.between(beforeTime, test_date)).orderDesc(TestStripDao.Properties.Test_date).build().list();
                    TestStrip beforeStrip = null ;
                    // Same scan as above: the nearest earlier strip with a nonzero C, or null.
                    if(beforeStripList != null && beforeStripList.size()>0){
                        for (int i = 0; i < beforeStripList.size(); i++){
                            beforeStrip = beforeStripList.get(i);
                            if(beforeStrip.getAutoC() != 0 || beforeStrip.getManualC() != 0){
                                break;
                            }
                            beforeStrip = null ;
                        }
                    }
                    // Then search 15 minutes forward; this query is ordered oldest first so that
                    // the first valid entry is the closest later strip.
                    String nextTime = simpleDateFormat.format(startTime + PHOTO_CHECK_TIME);
                    AppLog.d("后15分钟，查找试纸的开始时间为：" + test_date);
                    AppLog.d("后15分钟，查找试纸的结束时间为：" + nextTime);

                    List<TestStrip> nextStripList = testStripDao.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1))
                            .where(TestStripDao.Properties.Type.eq(value.getType()))
                            .where(TestStripDao.Properties.Test_date.between(test_date, nextTime)).orderAsc(TestStripDao.Properties.Test_date).build().list();

                    TestStrip nextStrip = null ;
                    if(nextStripList != null && nextStripList.size()>0){
                        for (int i = 0; i < nextStripList.size(); i++){
                            nextStrip = nextStripList.get(i);
                            if(nextStrip.getAutoC() != 0 || nextStrip.getManualC() != 0){
                                break;
                            }
                            nextStrip = null ;
                        }
                    }
                    // With neighbours on both sides, the one nearer in time wins; a tie goes to
                    // the earlier strip, because only a strictly larger earlier gap selects the
                    // later one.
                    if(beforeStrip != null && nextStrip != null){
                        long beforeTakePhotoTime = DateUtil.stringDateToLong(beforeStrip.getTest_date());
                        long nextTakePhotoTime = DateUtil.stringDateToLong(nextStrip.getTest_date());
                        long firstReduce = startTime - beforeTakePhotoTime ;
                        long lastReduce = nextTakePhotoTime - startTime ;
                        // Example: test at 10:00, earlier strip at 09:52 (gap 480,000 ms), later
                        // strip at 10:05 (gap 300,000 ms); 480,000 > 300,000, so the later strip
                        // is used.
                        if(Math.abs(firstReduce) > Math.abs(lastReduce)){
                            return getNewValue(tempRatio, nextStrip);
                        }else{
                            return getNewValue(tempRatio,beforeStrip);
                        }
                    }else{
                        // Only one side has a valid neighbour, so that one is used.
                        if(beforeStrip != null){
                            return getNewValue(tempRatio, beforeStrip) ;
                        }else if(nextStrip != null){
                            return getNewValue(tempRatio, nextStrip) ;
                        }

                    }
                }
            }




        }
        // Reached for a null strip, an empty test date, or when no neighbour with a nonzero C was
        // found.
        return null;
    }
    /**
     * 指的是前后z最邻近的有值的数据
     */
    public static TestStripValue checkAutoTestNew(TestStrip value,List<TestStrip> checkBeforeData,List<TestStrip> checkAfterData,boolean isTakePhoto){

        // Same search as checkAutoTest, except that a non-empty caller list replaces the matching
        // query; such lists must be ordered like the queries (earlier strips newest first, later
        // strips oldest first), because the first entry with a nonzero C is taken.
        if(value != null){
            double tempRatio = OvulationUtil.getRatio(value.getAutoT(),value.getAutoC(),value.getManualT(),value.getManualC());
            String test_date = value.getTest_date() ;
            if(!TextUtils.isEmpty(test_date)){
                long startTime = DateUtil.stringDateToLong(test_date);
                if(isTakePhoto){
                    List<TestStrip> list ;
                    // Take-photo mode uses only checkBeforeData and ignores checkAfterData; a null
                    // or empty list falls back to the 30-minute query.
                    if(checkBeforeData != null && !checkBeforeData.isEmpty()){
                        list = checkBeforeData;
                    }else{
                        String startTimeStr = simpleDateFormat.format(startTime - TAKE_CHECK_TIME);
                        AppLog.d("查找试纸的开始时间为：" + startTimeStr);
                        AppLog.d("查找试纸的结束时间为：" + test_date);
                        list = DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1))
                                .where(TestStripDao.Properties.Type.eq(value.getType()))
                                .where(TestStripDao.Properties.Test_date.between(startTimeStr, test_date)).orderDesc(TestStripDao.Properties.Test_date).build().list();
                    }

                    TestStrip lastestTestStrip = null ;
                    if(list != null && list.size()>0){
                        for (int i = 0; i < list.size(); i++){
                            lastestTestStrip = list.get(i);
                            if(lastestTestStrip.getAutoC() != 0 || lastestTestStrip.getManualC() != 0){
                                break;
                            }
                            lastestTestStrip = null ;
                        }
                    }

                    if(lastestTestStrip != null){
                        return getNewValue(tempRatio, lastestTestStrip);
                    }
                }else{
                    List<TestStrip> beforeStripList;
                    // A null or empty checkBeforeData falls back to the 15-minute backward query.
                    if(checkBeforeData != null && !checkBeforeData.isEmpty()){
                        beforeStripList = checkBeforeData;
                    }else{
                        String beforeTime = simpleDateFormat.format(startTime - PHOTO_CHECK_TIME);
                        AppLog.d("前15分钟，查找试纸的开始时间为：" + beforeTime);
                        AppLog.d("前15分钟，查找试纸的结束时间为：" + test_date);

                        beforeStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1))
                                .where(TestStripDao.Properties.Type.eq(value.getType()))
                                .where(TestStripDao.Properties.Test_date.between(beforeTime, test_date)).orderDesc(TestStripDao.Properties.Test_date).build().list();
                    }
                    TestStrip beforeStrip = null ;
                    if(beforeStripList != null && beforeStripList.size()>0){
                        for (int i = 0; i < beforeStripList.size(); i++){
                            beforeStrip = beforeStripList.get(i);
                            if(beforeStrip.getAutoC() != 0 || beforeStrip.getManualC() != 0){
                                break;
                            }
                            beforeStrip = null ;
                        }
                    }
                    List<TestStrip> nextStripList ;
                    // A null or empty checkAfterData falls back to the 15-minute forward query.
                    if(checkAfterData != null && !checkAfterData.isEmpty()){
                        nextStripList = checkAfterData ;
                    }else{
                        AbstractDao<TestStrip, Long> testStripDao = DBManager.getDaoInstance().getTestStripDao();
                        String nextTime = simpleDateFormat.format(startTime + PHOTO_CHECK_TIME);
                        AppLog.d("后15分钟，查找试纸的开始时间为：" + test_date);
                        AppLog.d("后15分钟，查找试纸的结束时间为：" + nextTime);

                        nextStripList = testStripDao.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1))
                                .where(TestStripDao.Properties.Type.eq(value.getType()))
                                .where(TestStripDao.Properties.Test_date.between(test_date, nextTime)).orderAsc(TestStripDao.Properties.Test_date).build().list();
                    }

                    TestStrip nextStrip = null ;
                    if(nextStripList != null && nextStripList.size()>0){
                        for (int i = 0; i < nextStripList.size(); i++){
                            nextStrip = nextStripList.get(i);
                            if(nextStrip.getAutoC() != 0 || nextStrip.getManualC() != 0){
                                break;
                            }
                            nextStrip = null ;
                        }
                    }
                    // Tie-breaking and fallbacks match checkAutoTest: the closer neighbour wins,
                    // and the earlier one wins on equal gaps.
                    if(beforeStrip != null && nextStrip != null){
                        long beforeTakePhotoTime = DateUtil.stringDateToLong(beforeStrip.getTest_date());
                        long nextTakePhotoTime = DateUtil.stringDateToLong(nextStrip.getTest_date());
                        long firstReduce = startTime - beforeTakePhotoTime ;
                        long lastReduce = nextTakePhotoTime - startTime ;
                        if(Math.abs(firstReduce) > Math.abs(lastReduce)){
                            return getNewValue(tempRatio, nextStrip);
                        }else{
                            return getNewValue(tempRatio,beforeStrip);
                        }
                    }else{
                        if(beforeStrip != null){
                            return getNewValue(tempRatio, beforeStrip) ;
                        }else if(nextStrip != null){
                            return getNewValue(tempRatio, nextStrip) ;
                        }

                    }
                }
            }




        }
        return null;
    }

    /**
     * Compares the tested ratio with the neighbour's ratio and packs the verdict; the neighbour's
     * ratio uses only its automatic T and C, with 0 passed for the manual values.
     */
    private static TestStripValue getNewValue(double tempRatio, TestStrip lastTestStrip) {
        TestStripValue testStripValue = new TestStripValue() ;
        double newestTestRatio = OvulationUtil.getRatio(lastTestStrip.getAutoT(),lastTestStrip.getAutoC(),0,0);
        AppLog.d("newestTestRatio：" + newestTestRatio + " tempRatio："+ tempRatio);
        // BigDecimal.valueOf works from each double's decimal string, so the gap is exact in
        // decimal: for ratios 0.35 and 0.25, plain double subtraction gives 0.09999999999999998,
        // below 0.1, while this gives 0.10 and reaches the threshold.
        if(BigDecimal.valueOf(newestTestRatio).subtract(BigDecimal.valueOf(tempRatio)).abs().doubleValue() >= difference){
            AppLog.d("大于等于固定值0.1");
            // On a mismatch the result carries no T or C values.
            testStripValue.setGreaterThan(true);
            return testStripValue ;
        }else{
            AppLog.d("小于固定值0.1");
            testStripValue.setGreaterThan(false);
            // Within the threshold, the neighbour's automatic T and C are handed back.
            testStripValue.settValue(lastTestStrip.getAutoT());
            testStripValue.setcValue(lastTestStrip.getAutoC());
            return testStripValue ;
        }
    }
}
