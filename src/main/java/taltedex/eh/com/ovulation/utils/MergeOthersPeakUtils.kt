/*
 * Runs a delayed background pass that, for each algorithm cycle, finds the current user's earliest
 * non-deleted type-5 test strip inside that cycle and passes it to
 * OvulationStripModel.calculatePeak. The entry point is mergeOthersToEasyAndRefreshPeak. When
 * MergeOthersTestUtils.hideOthersRefreshPeak() is true, it cancels any pending timer and waits ten
 * seconds. It then calls startRefresh and runs startMerge on ThreadManager. startMerge and each
 * cycle's lookup both go through queryCycleOthersTests.
 */
package taltedex.eh.com.ovulation.utils

import com.taltedex.taltedex.common.biz.data.CycleDataUtils
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.ovulation.model.OvulationStripModel
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.ThreadManager

object MergeOthersPeakUtils {
    /**
     * Keeps the pending timer so that a later call can cancel it, which means only the most recent
     * call's timer fires.
     */
    var disposable: Disposable? = null
    private fun startMerge() {
        // Without dates this is an existence check that returns at most one strip, and the merge
        // stops if there is none.
        val otherTypeTests = queryCycleOthersTests(null, null);
        AppLog.devLog("startMerge other test size: " + otherTypeTests?.size)
        if (otherTypeTests.isNullOrEmpty()) return
        // A single curve instance is shared across all cycles in the loop.
        val curve = OvulationStripModel()
        val cycleList = CycleDataUtils.getInstance().getAlgCycleListDB()
        if (cycleList.isNullOrEmpty()) {
            AppLog.devLog("mergeOthersToEasy: no cycle data")
            return
        }
        AppLog.devLog("mergeOthersToEasy: found ${cycleList.size} cyc_type=1 cycles")
        for (cycle in cycleList) {
            var startDate = cycle.cyc_menstruation_start_confirm
            val end = cycle.cyc_end

            // The confirmed menstruation start is used only if it parses to a time at or after
            // MemData.VALID_TIME_MILLISECOND; an unparsable value counts as 0, so the forecast
            // start is used instead.
            startDate =
                if (startDate != null && (DateUtil.parseString(startDate)?.time
                        ?: 0L) >= MemData.VALID_TIME_MILLISECOND
                ) {
                    startDate
                } else cycle.cyc_menstruation_start_forecast

            // Cycles that lack either a start or an end are skipped.
            startDate?:continue
            end?:continue

            val testStrip = queryCycleOthersTests(startDate, end)?.firstOrNull() ?: continue

            curve.calculatePeak(testStrip)
            AppLog.devLog("mergeOthersToEasy: cycle ${cycle.cyc_number} ,TestStrip:  $testStrip")
        }
    }

    private fun queryCycleOthersTests(startDate: String? = null, endDate: String? = null): List<TestStrip>? {
        val builder = DBManager.getDaoInstance().testStripDao
            .queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.notEq(1))
            .where(TestStripDao.Properties.Type.eq(5))
        if (startDate != null && endDate != null) {
            // Dates carrying 12:00:00 are widened to cover the whole start day and end day, while
            // other strings pass through unchanged.
            val s = startDate.replace("12:00:00", "00:00:00")
            val e = endDate.replace("12:00:00", "23:59:59")
            builder.where(
                TestStripDao.Properties.Test_date.between(
                    s,
                    e
                )
            )
        }
        // Together with ascending order by test date, limit 1 keeps only the earliest strip in the
        // range.
        builder.limit(1)
        builder.orderAsc(TestStripDao.Properties.Test_date)
        return builder.list()
    }

    fun mergeOthersToEasyAndRefreshPeak() {
        if (MergeOthersTestUtils.hideOthersRefreshPeak()) {
            if (disposable != null && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
            disposable =
                Observable.timer(10, TimeUnit.SECONDS).observeOn(Schedulers.io())
                    .subscribe {
                        MergeOthersTestUtils.startRefresh()
                        ThreadManager.getInstance().execute {
                            startMerge()
                        }
                    }
        }
    }
}
