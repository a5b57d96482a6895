/*
 * Reads and writes test-strip and cycle rows through the shared DBManager DAO session for the
 * four-in-one projection. Cycles are loaded in order of their confirmed start. Each becomes an
 * LhPeakCycle window, and a window with no usable end borrows the next cycle's start. Only windows
 * that hold one of the given test times are kept. Those windows then bound the strip query in
 * unifiedLhRows.
 */
package com.taltedex.taltedex.common.biz.fourinone

import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.AlgCycle
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.db.entity.TestStripType
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.util.DateUtil

object GreenDaoProjectionStore : ProjectionStore {
    /**
     * Runs block inside one DAO transaction and returns its result.
     */
    override fun <T> inTransaction(block: () -> T): T = DBManager.getDaoInstance().callInTx { block() }

    /**
     * An empty list skips the DAO call entirely.
     */
    override fun delete(rows: List<TestStrip>) {
        if (rows.isNotEmpty()) DBManager.getDaoInstance().testStripDao.deleteInTx(rows)
    }

    override fun upsertPeakRows(rows: List<TestStrip>) {
        if (rows.isNotEmpty()) DBManager.getDaoInstance().testStripDao.insertOrReplaceInTx(rows)
    }

    override fun upsert(row: TestStrip) {
        DBManager.getDaoInstance().testStripDao.insertOrReplace(row)
    }

    override fun projectionRows(userId: Long): List<TestStrip> = DBManager.getDaoInstance().testStripDao.queryBuilder()
        .where(TestStripDao.Properties.User_id.eq(userId), TestStripDao.Properties.Type.`in`(*TestStripType.getFourInOneProjectionTypes()))
        .list() ?: emptyList()

    override fun affectedCycles(userId: Long, testTimes: Set<String>): List<LhPeakCycle> {
        if (testTimes.isEmpty()) return emptyList()
        val cycles = DBManager.getDaoInstance().algCycleDao.queryBuilder()
            .where(AlgCycleDao.Properties.Cyc_user_id.eq(userId), AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR), AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"), AlgCycleDao.Properties.Cyc_number.notEq(-100), AlgCycleDao.Properties.Deleted.eq(0), AlgCycleDao.Properties.Cyc_type.eq(1))
            .orderAsc(AlgCycleDao.Properties.Cyc_menstruation_start_confirm)
            .list() ?: emptyList()
        // The next cycle comes from the unfiltered list, so a following cycle with a blank start
        // gives no end and the window stays open. Test times are compared as strings, so they must
        // use the same date-time layout as the cycle bounds.
        return cycles.mapIndexedNotNull { index, cycle -> cycle.toPeakCycle(cycles.getOrNull(index + 1)) }
            .filter { cycle -> testTimes.any { day -> day >= cycle.start && day <= cycle.end } }
    }

    /**
     * BETWEEN includes both bounds, so a strip dated on the day two windows share is returned for
     * each of them.
     */
    override fun unifiedLhRows(userId: Long, cycle: LhPeakCycle): List<TestStrip> = DBManager.getDaoInstance().testStripDao.queryBuilder()
        .where(TestStripDao.Properties.User_id.eq(userId), TestStripDao.Properties.Deleted.notEq(1), TestStripDao.Properties.Type.`in`(1, 4, 5, 1001), TestStripDao.Properties.Test_date.between(cycle.start, cycle.end))
        .orderAsc(TestStripDao.Properties.Test_date)
        .list() ?: emptyList()

    private fun AlgCycle.toPeakCycle(next: AlgCycle?): LhPeakCycle? {
        val start = cyc_menstruation_start_confirm.takeUnless { it.isNullOrBlank() } ?: return null
        // Without a valid end date the cycle runs until the next cycle starts, or stays open.
        val end = cyc_end.takeUnless { it.isNullOrBlank() || DateUtil.stringDateToLong(it) <= 0 }
            ?: next?.cyc_menstruation_start_confirm.takeUnless { it.isNullOrBlank() }
            ?: "9999-12-31 23:59:59"
        // The raw start is kept as the key. A 12:00:00 start widens to 00:00:00 and a 12:00:00 end
        // widens to 23:59:59, so the window covers its whole first and last day.
        return LhPeakCycle(start, start.replace("12:00:00", "00:00:00"), end.replace("12:00:00", "23:59:59"))
    }
}
