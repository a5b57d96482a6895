/*
 * Answers tracking-pause questions from the local database for MemData.userId. The period check
 * loads flagged Btrecord rows and passes them to an internal overload that compares date prefixes
 * with an anchor day from TrackingPausePolicy. Pregnancy lookups read non-deleted PregnancyInfo
 * rows, newest by last menstrual period first, and map them to LatestPregnancy.
 */
package com.taltedex.taltedex.common.biz.trackingpause

import java.util.TimeZone

import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.Btrecord
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao
import taltedex.eh.com.datalibrary.main.MemData

/**
 * 追踪暂停的本地数据查询（以本地数据库为准）：
 *   - 是否存在给定时间对应日期之后的 Period 经期记录
 *   - 最近的活跃孕记录
 */
object TrackingPauseLocalData {

    /**
     * 查询当前用户是否存在 [afterDay] 对应日期之后的 Period 记录
     */
    @JvmStatic
    fun hasPeriodAfter(afterDay: Long): Boolean {
        // Values of 64 or more pass this filter, but the 0x40 bit is checked later, because a
        // value such as 128 passes here yet lacks that bit.
        val list = DBManager.getDaoInstance().btrecordDao.queryBuilder()
            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
            .where(BtrecordDao.Properties.Period_property.ge(64))
            .build()
            .list()
        // The device's default time zone decides which calendar day afterDay anchors to.
        return hasPeriodAfter(list, afterDay, TimeZone.getDefault())
    }

    /**
     * 最新一条活跃孕记录（最后月经期降序取首）；无记录返回 null
     */
    @JvmStatic
    fun latestPregnancy(): LatestPregnancy? {
        val list = DBManager.getDaoInstance().pregnancyInfoDao.queryBuilder()
            .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
            .where(PregnancyInfoDao.Properties.Deleted.eq(0))
            .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
            .limit(1)
            .build()
            .list()
        return list.firstOrNull()?.let { toLatestPregnancy(it) }
    }

    /**
     * 取最近两条活跃孕记录，返回 clientUniqueId 不等于 [excludeId] 的最新一条；没有则返回 null
     */
    @JvmStatic
    fun latestPregnancyExcluding(excludeId: String?): LatestPregnancy? {
        val list = DBManager.getDaoInstance().pregnancyInfoDao.queryBuilder()
            .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
            .where(PregnancyInfoDao.Properties.Deleted.eq(0))
            .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
            .limit(LATEST_TWO)
            .build()
            .list()
        // Only the two newest rows are examined, so if both carry excludeId the result is null
        // even when older active records exist; a null excludeId skips only rows whose id is also
        // null.
        val candidate = list.firstOrNull { it.client_unique_id != excludeId }
        return candidate?.let { toLatestPregnancy(it) }
    }

    /**
     * The fields are passed by position, so their order must match LatestPregnancy's constructor.
     */
    private fun toLatestPregnancy(p: PregnancyInfo): LatestPregnancy =
        LatestPregnancy(
            p.state,
            p.state_datetime,
            p.last_menstrual_period_datetime,
            p.client_unique_id
        )

    /**
     * 在给定记录中判断是否存在带 period 标记、日期晚于 [afterDay] 对应日期的记录。
     * record_date 取前 10 位（yyyy-MM-dd）按字典序比较。
     */
    internal fun hasPeriodAfter(records: List<Btrecord>, afterDay: Long, zone: TimeZone): Boolean {
        val daoAnchor = TrackingPausePolicy.miscarriageDay(afterDay, zone)
        return records.any { r ->
            val d = r.getRecord_date()
            val hasPeriod = (r.getPeriod_property() and 0x40) != 0
            // The comparison is strict, so a record dated on the anchor day itself does not count,
            // and null or shorter dates are skipped.
            hasPeriod && d != null && d.length >= RECORD_DAY_LENGTH &&
                d.substring(0, RECORD_DAY_LENGTH) > daoAnchor
        }
    }

    private const val LATEST_TWO = 2
    private const val RECORD_DAY_LENGTH = 10
}
