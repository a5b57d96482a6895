/*
 * Loads the current user's test strips within 30 minutes either side of an anchor time and turns
 * them into policy candidates. It also reads and writes a per-user "already shown" day string in
 * preferences. Each public method does nothing for a user id of zero or less. Exceptions are
 * logged at debug level and reported as null, or ignored on write. The dao provider can be
 * injected, so a different source can stand in for DBManager.
 */
package com.taltedex.ovulation.analyze.utils

import com.taltedex.ovulation.analyze.comm.ReadingVarianceTipPolicy
import java.util.Date
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * 读数差异提示的数据源：从 DB 查出锚点时刻前后的候选测试纸，并按用户读写已提示日期。
 *
 * 真实 dao 经 [daoProvider] 获取（缺省指向 [DBManager]）；取数失败返回 null。
 * 已提示日期保存在 [AppSp] 的 `{userId}_reading_variance_tip_date` 键下。
 */
class ReadingVarianceTipDataSource(
    private val daoProvider: () -> TestStripDao = { DBManager.getDaoInstance().testStripDao }
) {

    /**
     * 查询结果：锚点时刻 [currentMillis] 与该用户在其前后 30 分钟内的测试纸候选。
     */
    data class Loaded(val currentMillis: Long, val rows: List<ReadingVarianceTipPolicy.Candidate>)

    /** 测试日期缺失或无法解析时返回 null。 */
    private fun toCandidate(testStrip: TestStrip): ReadingVarianceTipPolicy.Candidate? {
        val dateStr = testStrip.test_date ?: return null
        /**
         * A strip whose date is missing or can't be parsed becomes null. mapNotNull in
         * loadCandidates then drops it instead of failing the whole query.
         */
        val testDate = DateUtil.parseString(dateStr) ?: return null
        /**
         * The deleted flag is true only when the column equals 1. Deleted rows are not filtered
         * out by the query, so the policy sees them too.
         */
        return ReadingVarianceTipPolicy.Candidate(
            testDate.time,
            testStrip.type,
            testStrip.deleted == 1,
            testStrip.autoT,
            testStrip.autoC,
            testStrip.manualT,
            testStrip.manualC
        )
    }

    /**
     * 查锚点前后 30 分钟内的候选测试纸。用户无效、锚点时刻无效或查询异常时返回 null。
     */
    fun loadCandidates(createDate: Date): Loaded? {
        val userId = MemData.userId
        if (userId <= 0L) return null
        return try {
            // The anchor passes through DateUtil's string form and back. A result of zero or less
            // is treated as an invalid anchor.
            val currentMillis = DateUtil.stringDateToLong(DateUtil.getSimpleDateMeasure(createDate))
            if (currentMillis <= 0L) return null
            // 前后各 30 分钟
            val begin = DateUtil.getSimpleDateTime(currentMillis - 1800000L)
            val end = DateUtil.getSimpleDateTime(currentMillis + 1800000L)
            // The provider is called inside the try block, so a failure to get the dao also
            // returns null.
            val testDao = daoProvider()
            val testStripList = testDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(userId))
                .where(TestStripDao.Properties.Test_date.between(begin, end))
                .list()
            val rows = testStripList.mapNotNull { toCandidate(it) }
            Loaded(currentMillis, rows)
        } catch (e: Exception) {
            AppLog.d("读数差异提示取数失败：${e.message}")
            null
        }
    }

    /**
     * 读已提示日期；用户无效或读失败返回 null。
     */
    fun readShownDay(): String? {
        val userId = MemData.userId
        if (userId <= 0L) return null
        return try {
            // For user 42 the key is "42_reading_variance_tip_date". The method returns null when
            // nothing has been stored yet.
            AppSp.getInstance().getStringValue(userId.toString() + SHOWN_DAY_KEY_SUFFIX, null)
        } catch (e: Exception) {
            AppLog.d("读数差异提示读频控失败：${e.message}")
            null
        }
    }

    /**
     * 写已提示日期；用户无效时不写，写失败只记录日志。
     */
    fun writeShownDay(day: String) {
        val userId = MemData.userId
        if (userId <= 0L) return
        try {
            // Overwrites the previous value, so only the latest shown day is kept for each user.
            AppSp.getInstance().saveStringKeyValue(userId.toString() + SHOWN_DAY_KEY_SUFFIX, day)
        } catch (e: Exception) {
            AppLog.d("读数差异提示写频控失败：${e.message}")
        }
    }

    companion object {
        const val SHOWN_DAY_KEY_SUFFIX = "_reading_variance_tip_date"
    }
}
