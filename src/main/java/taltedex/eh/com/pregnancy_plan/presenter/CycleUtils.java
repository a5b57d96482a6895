/*
 * Answers whether a cycle has an LH peak strip, for getData's choice between forecast and
 * confirmed ovulation. It queries the current user's non-deleted strips from the cycle's confirmed
 * start day to the end day given by CycleStartAndEnd, which is the same window getTestsData uses.
 */
package taltedex.eh.com.pregnancy_plan.presenter;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class CycleUtils {

    /**
     * 判断周期内是否有peak值
     */
    public static boolean checkCycleHavePeak(AlgCycle algCycle) {
        // A null cycle has no window, so it counts as having no peak.
        if (algCycle == null) {
            return false;
        }

        AbstractDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        CycleMsgBean cycleMsgBean = new CycleStartAndEnd().getConfirmCycleStartAndEnd(algCycle.getCyc_menstruation_start_confirm());

        String cycStartDate = algCycle.getCyc_menstruation_start_confirm();
        String cycEndDate = cycleMsgBean.getCycleEndDate();
        AppLog.d("checkCycleHavePeak startTime：" + cycStartDate);
        AppLog.d("checkCycleHavePeak endTime：" + cycEndDate);

        // The noon timestamps are widened to the full first and last day before the range query.
        List<TestStrip> tests = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(cycStartDate.replace("12:00:00", "00:00:00"), cycEndDate.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();
        if (tests != null) {
            Iterator iterator = tests.iterator();
            while (iterator.hasNext()) {
                TestStrip testStrip = (TestStrip) iterator.next();

                // Either the manual or the automatic peak flag counts, and the first match ends
                // the scan.
                if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {
                    AppLog.d("存在peak试纸：" + testStrip.getTest_date() + " 类型：" + testStrip.getType() + " id：" + testStrip.getStrip_id());
                    return true;
                }
            }
        }

        // Reached when no strips match, or when none carry a peak flag.
        return false;
    }
}
