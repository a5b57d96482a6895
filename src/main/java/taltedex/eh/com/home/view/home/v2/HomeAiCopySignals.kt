/*
 * Builds the signal fields of a HomeAiCopyReq for the user in MemData.userId. It reads the local
 * greenDao tables for temperatures, test strips, daily records and algorithm cycles, plus a
 * SharedPreferences file kept per user. fill is the entry point: it fixes today's yyyy-MM-dd
 * string, then sets each field through runCatchingOrNull, so one failing query leaves only that
 * field null. Many signals start from confirmedCycleStartsDesc and measure distances with
 * daysBetween on UTC-parsed day strings. markActiveToday stores the active day that
 * daysSinceLastActiveDay later turns into a gap, cached once per day; the everLogged flags keep a
 * true result in memory for the rest of that day.
 */
package taltedex.eh.com.home.view.home.v2

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils

/**
 * HomeAiCopy 的信号组装(非 UI):从本地 greenDao 库与 SP 读取当前用户(MemData.userId)的数据,
 * 填充 HomeAiCopyReq。
 *
 *  - sp():SP 文件名由 `"home_ai_copy_" + MemData.userId` 拼出,按用户隔离。
 *  - markActiveToday():仅落盘最近活跃日。
 */
internal object HomeAiCopySignals {

    private const val TAG = "HomeAiCopySignals"

    // SP 文件名与 Key
    private const val SP_NAME = "home_ai_copy"
    /**
     * Day on which active_gap_value was last computed; when it equals today, the stored gap is
     * reused without recomputing.
     */
    private const val SP_KEY_GAP_DAY = "active_gap_day"
    /**
     * Gap in days from the last active day, or GAP_NONE when no earlier active day existed.
     */
    private const val SP_KEY_GAP_VALUE = "active_gap_value"
    /**
     * Written only by markActiveToday and read when the first fill of a new day computes the gap.
     */
    private const val SP_KEY_LAST_ACTIVE_DAY = "last_active_day"
    /**
     * JSON text for HomeAiCopyReceiptStore; writing null removes the key instead of storing an
     * empty value.
     */
    private const val SP_KEY_PRODUCT_RECEIPTS = "product_receipts"

    // DB/数值常量
    private const val TYPE_LH = 1
    /**
     * The strip type codes are compared against TestStripDao.Properties.Type; OPK queries match
     * types LH, LH_SEMI and LH_OTHERS together.
     */
    private const val TYPE_PDG = 2
    private const val TYPE_HCG = 3
    private const val TYPE_LH_SEMI = 4
    private const val TYPE_LH_OTHERS = 5
    /**
     * Only these two result codes count as a finished HCG result in lastHcg; strips with any other
     * result are ignored there.
     */
    private const val RESULT_NEGATIVE = 1
    private const val RESULT_POSITIVE = 2
    /**
     * Bit flags of period_property; flowOf tests them in this order and returns the first that is
     * set.
     */
    private const val FLOW_SPOTTING = 4
    private const val FLOW_LIGHT = 8
    private const val FLOW_MEDIUM = 16
    private const val FLOW_HEAVY = 32
    private const val FLOW_IN_PERIOD = 64
    /**
     * Bit mask tested against hadSex in buildCycleBlock; a record counts as intercourse when any
     * of its bits overlap the mask.
     */
    private const val SEX_MASK_INTERCOURSE = 0x25
    /**
     * Sentinel stored in SharedPreferences because an int entry cannot hold null; it is turned
     * back into null on read.
     */
    private const val GAP_NONE = -1
    /**
     * Upper bound on the days in one cycle block; longer cycles keep only their last MAX_CYCLE_LEN
     * days.
     */
    private const val MAX_CYCLE_LEN = 90
    private const val MAX_RECENT_CYCLE_LENS = 6
    /**
     * Compared as a string against the yyyy-MM-dd part of each start; text order matches date
     * order for this format, so only starts strictly after this day pass.
     */
    private const val MIN_VALID_DATE = "2000-01-01"

    // 逐字段兜底:单个查询 / 单个读库失败只让这个字段变 null,不拖垮整个 HomeAiCopyReq。
    private inline fun <T> runCatchingOrNull(field: String, block: () -> T?): T? =
        try { block() } catch (e: Exception) {
            // Only Exception is caught, so an Error still propagates out of fill.
            AppLog.devLog("$TAG $field failed: ${e.message}")
            null
        }

    // 经期已过或处于 PERIOD_LATE 模式时不给排卵倒计时,否则原样返回
    fun daysToOvulationClean(days: Int?, periodPassed: Boolean?, mode: String?): Int? =
        if (periodPassed == true || mode == "PERIOD_LATE") null else days

    // "无规律数据 + 有经期记录 + 无确诊" 时返回 true,否则 null
    fun modeLoaded(hasRegularData: Boolean, hasPeriodRecord: Boolean, hasConfirm: Boolean): Boolean? =
        if (!hasRegularData && hasPeriodRecord && !hasConfirm) true else null

    // 按用户隔离的 SP 文件
    private fun sp(): SharedPreferences =
        AppUtils.getApp().getSharedPreferences(
            "${SP_NAME}_${MemData.userId}",
            Context.MODE_PRIVATE
        )

    // 最近一条有结果的 HCG 试纸:结果("POSITIVE"/"NEGATIVE") + 距今天数
    private fun lastHcg(): Pair<String, Int?>? =
        DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .where(TestStripDao.Properties.Type.eq(TYPE_HCG))
            .whereOr(
                TestStripDao.Properties.Result.eq(RESULT_POSITIVE),
                TestStripDao.Properties.Result.eq(RESULT_NEGATIVE)
            ).orderDesc(TestStripDao.Properties.Test_date).limit(1).unique()
            ?.let {
                (if (it.result == RESULT_POSITIVE) "POSITIVE" else "NEGATIVE") to
                    daysBetween(it.test_date, todayStr())
            }

    // 是否存在任一确诊周期;查询失败视为 false
    fun hasAnyConfirmedCycle(): Boolean = runCatchingOrNull("hasAnyConfirmedCycle") {
        // A failed query yields null, which is not equal to true, so errors read as false.
        confirmedCycleStartsDesc().isNotEmpty()
    } == true

    // 填充 HomeAiCopyReq 的全部信号字段
    fun fill(req: HomeAiCopyReq) {
        // Computed once, so every field of one call measures against the same day even if the call
        // runs past midnight.
        val today = todayStr()
        req.localDate = today
        // 逐字段兜底,单个查询失败只让本字段变 null
        req.hasBbtToday = runCatchingOrNull("hasBbtToday") { hasBbtToday(today) }
        req.loggedSexToday = runCatchingOrNull("loggedSexToday") { loggedSexToday(today) }
        req.periodStartedToday = runCatchingOrNull("periodStartedToday") { periodStartedToday(today) }
        // A failed query and a missing HCG strip both reach the run branch, setting lastHcgResult
        // to NONE and leaving lastHcgDaysAgo untouched; a strip dated after today keeps its result
        // with a null day count.
        runCatchingOrNull("lastHcg") { lastHcg() }?.let { (result, daysAgo) ->
            req.lastHcgResult = result
            req.lastHcgDaysAgo = daysAgo
        } ?: run { req.lastHcgResult = "NONE" }   // 保留显式 NONE 语义(无 HCG 记录)
        req.hasHcgPositiveThisCycle = runCatchingOrNull("hasHcgPositiveThisCycle") { hasHcgPositiveThisCycle() }
        // failedCycles returns 0, not null, when no confirmed cycle exists.
        req.failedCycles = runCatchingOrNull("failedCycles") { failedCycles() }
        req.ttcMonths = null                                  // 暂不采集
        // 距最近活跃日的天数(同一天内只计算一次)
        req.daysSinceLastActiveDay = runCatchingOrNull("daysSinceLastActiveDay") { daysSinceLastActiveDay(today) }
        // 各类记录最近一次距今天数;查不到 → null
        req.daysSinceLastLog = runCatchingOrNull("daysSinceLastLog") { daysSinceLastLog(today) }
        req.daysSinceRegister = runCatchingOrNull("daysSinceRegister") { daysSinceRegister(today) }
        req.cycleRegular = null                               // 暂不采集
        // 最近一年内最近一条 LH 试纸的种类 + 品牌;取不到则不填
        runCatchingOrNull("opkKindAndBrand") { latestOpkFields(today) }?.let { f ->
            req.opkKind = f.kind       // "QUANT"/"SEMI_QUANT"/null
            // When no strip is found or the query fails, all four OPK fields keep the values req
            // already had.
            req.opkBrand = f.brand     // 品牌字符串,未知 logo 为 null
            // The raw type and logo codes are sent even when kind or brand mapped to null.
            req.lastOpkStripType = f.stripType
            req.lastOpkBrandCode = f.brandCode
        }
        // 是否曾记录过 OPK(LH/LH_SEMI/LH_OTHERS);为 true 的结果按天缓存
        req.everLoggedOpk = everLoggedCached("opk", today) { countOpkEver() }
        // 是否曾记录过 BBT / PDG
        req.everLoggedBbt = everLoggedCached("bbt", today) { countBbtEver() }
        // everLoggedCached handles query errors itself through everLoggedOf, so these calls need
        // no runCatchingOrNull wrapper; a user id of zero or below gives null.
        req.everLoggedPdg = everLoggedCached("pdg", today) { countPdgEver() }
        // 最近的周期长度
        req.recentCycleLens = runCatchingOrNull("recentCycleLens") { recentCycleLens(confirmedCycleStartsDesc()) }
        // 用户设置的体温单位:2 为摄氏,其余为华氏
        req.tempUnit = if (MemData.memory_preference_tempType == 2) "C" else "F"
        // Returns null when no confirmed cycle exists or today's offset from the last start cannot
        // be computed.
        req.cycleSeries = runCatchingOrNull("cycleSeries") { buildCycleSeries(today) }
    }

    /**
     * Leaves the gap keys alone, so a gap already cached today stays as computed. For example,
     * marking today and then running the first fill of tomorrow yields a gap of 1.
     */
    fun markActiveToday() {
        // 只落盘最近活跃日,不改写 gap_value;gap_value 在新的一天首次 fill 时重算
        runCatchingOrNull("markActiveToday") {
            val today = todayStr()
            // apply writes asynchronously; the in-memory SharedPreferences copy sees the new value
            // at once.
            sp().edit().putString(SP_KEY_LAST_ACTIVE_DAY, today).apply()
        }
    }

    /**
     * Each read and write calls sp() again, so the store follows whichever user is in
     * MemData.userId at that moment, not the user active when the store was created.
     */
    fun receiptStore(): HomeAiCopyReceiptStore {
        // 收据缓存存于当前用户的 SP
        return HomeAiCopyReceiptStore(object : HomeAiCopyReceiptStore.Storage {
            override fun read(): String? = sp().getString(SP_KEY_PRODUCT_RECEIPTS, null)
            override fun write(json: String?) {
                sp().edit().apply {
                    if (json == null) remove(SP_KEY_PRODUCT_RECEIPTS)
                    else putString(SP_KEY_PRODUCT_RECEIPTS, json)
                }.apply()
            }
        })
    }

    // =====================================================================
    //  实现细节
    // =====================================================================

    fun todayStr(): String = getDayFormat().format(Date())

    /**
     * Creates a new formatter on each call, so no SimpleDateFormat, which is not thread-safe, is
     * shared; it uses the default time zone, so today is the device's local day.
     */
    private fun getDayFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    // UTC 解析器(daysBetween 用)
    private fun getDayParseUtc() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }

    /**
     * Both days are cut to yyyy-MM-dd and parsed as UTC midnights, so the millisecond difference
     * is a whole number of days with no daylight-saving shift. For example, the 1st to the 5th of
     * a month gives 4; blank or unparsable input, or a from day after the to day, gives null.
     */
    private fun daysBetween(fromDay: String?, toDay: String): Int? {
        if (fromDay.isNullOrBlank()) return null
        return try {
            val from = getDayParseUtc().parse(dayPart(fromDay)) ?: return null
            val to = getDayParseUtc().parse(dayPart(toDay)) ?: return null
            val days = TimeUnit.MILLISECONDS.toDays(to.time - from.time).toInt()
            if (days < 0) null else days
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Values shorter than ten characters become the empty string, which parsing rejects and
     * callers filter out.
     */
    private fun dayPart(dateTime: String?): String =
        dateTime?.takeIf { it.length >= 10 }?.substring(0, 10) ?: ""

    /**
     * Adds days on the local calendar, rolling across month and year ends; the 30th of a 31-day
     * month plus 5 gives the 4th of the next month. An unparsable day gives null.
     */
    private fun plusDays(dayStr: String, days: Int): String? = try {
        val cal = Calendar.getInstance()
        cal.time = getDayFormat().parse(dayStr) ?: throw IllegalStateException("unparsable")
        cal.add(Calendar.DAY_OF_YEAR, days)
        getDayFormat().format(cal.time)
    } catch (_: Exception) {
        null
    }

    /**
     * LIKE with a trailing wildcard matches any stored value whose text starts with today's date,
     * whatever time follows it.
     */
    private fun hasBbtToday(today: String): Boolean =
        DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
            .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
            .where(TemperatureDao.Properties.Deleted.eq(0))
            .where(TemperatureDao.Properties.Measure_date.like("$today%"))
            .count() > 0

    /**
     * Checks only the first matching row; any nonzero hadSex counts here, unlike buildCycleBlock,
     * which tests only the SEX_MASK_INTERCOURSE bits.
     */
    private fun loggedSexToday(today: String): Boolean {
        val bt = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
            .where(BtrecordDao.Properties.Record_date.like("$today%"))
            .limit(1).unique()
        return bt != null && bt.hadSex != 0
    }

    private fun periodStartedToday(today: String): Boolean {
        // 最近一次确诊月经开始日 == 今天 ⇒ 今天新开的经期
        val lastStart = confirmedCycleStartsDesc().firstOrNull() ?: return false
        // startsWith is used because a stored start may carry a time after the date.
        return lastStart.startsWith(today)
    }

    private fun hasHcgPositiveThisCycle(): Boolean {
        val lastStart = confirmedCycleStartsDesc().firstOrNull() ?: return false
        // Test_date.ge compares text, so a strip with a time on the start day still passes,
        // because a longer string with the same prefix sorts after it.
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .where(TestStripDao.Properties.Type.eq(TYPE_HCG))
            .where(TestStripDao.Properties.Result.eq(RESULT_POSITIVE))
            .where(TestStripDao.Properties.Test_date.ge(lastStart))
            .count() > 0
    }

    /**
     * Counts confirmed starts strictly after the day of the latest positive HCG strip, or all
     * starts when there is none. Starts on days 10, 40 and 70 with a positive on day 45 give 1;
     * the result is capped at 99.
     */
    private fun failedCycles(): Int {
        val starts = confirmedCycleStartsDesc()
        if (starts.isEmpty()) return 0
        val lastPregStart = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .where(TestStripDao.Properties.Type.eq(TYPE_HCG))
            .where(TestStripDao.Properties.Result.eq(RESULT_POSITIVE))
            .orderDesc(TestStripDao.Properties.Test_date)
            .limit(1).unique()?.test_date
        val count = if (lastPregStart == null) starts.size
        else {
            val pregDay = dayPart(lastPregStart)
            // Plain string comparison is enough because both sides are yyyy-MM-dd day parts.
            starts.count { dayPart(it) > pregDay }
        }
        return minOf(count, 99)
    }

    // OPK 试纸的种类 / 品牌及其原始类型码、logo 码
    class OpkFields(
        val kind: String?,
        val brand: String?,
        val stripType: Int,
        val brandCode: Int
    )

    /**
     * Only strip types 1 and 4 get a kind, and logo codes 1, 2 and 4 to 8 get a brand. Any other
     * code, including 3, maps to null, while the raw codes are still returned.
     */
    internal fun opkFieldsOf(stripType: Int, logoType: Int): OpkFields {
        val kind = when (stripType) {
            1 -> "QUANT"
            4 -> "SEMI_QUANT"
            else -> null
        }
        val brand = when (logoType) {
            1 -> "Easy@Home"
            2 -> "Taltedex"
            4 -> "ClearBlue"
            5 -> "bo_LH"
            6 -> "MomMed_LH"
            7 -> "Pregmate_LH"
            8 -> "Wondfo_LH"
            else -> null   // 未知 logo 不臆造品牌
        }
        return OpkFields(kind, brand, stripType, logoType)
    }

    // 最近 365 天内最近一条 LH 试纸的种类 / 品牌;没有则 null
    private fun latestOpkFields(today: String): OpkFields? {
        // The window starts 365 local days back and is inclusive through ge; a failed date
        // calculation means no OPK fields.
        val since = plusDays(today, -365) ?: return null
        val strip = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .whereOr(
                TestStripDao.Properties.Type.eq(TYPE_LH),
                TestStripDao.Properties.Type.eq(TYPE_LH_SEMI),
                TestStripDao.Properties.Type.eq(TYPE_LH_OTHERS)
            )
            .where(TestStripDao.Properties.Test_date.ge(since))
            .orderDesc(TestStripDao.Properties.Test_date)
            .limit(1).unique() ?: return null
        return opkFieldsOf(strip.type, strip.logoType)
    }

    // 注册日距今天数;无注册时间则 null
    private fun daysSinceRegister(today: String): Int? {
        // registerTime is treated as epoch milliseconds, formatted as a local day, then measured
        // against today; a zero or negative value means no registration time.
        val regMs = MemData.getUserBaseInfo()?.registerTime ?: return null
        if (regMs <= 0) return null
        return daysBetween(getDayFormat().format(Date(regMs)), today)
    }

    // 按 "userId|类型" 缓存当天已得到的 true 结果,避免重复查库
    private fun everLoggedCached(kind: String, today: String, count: () -> Long): Boolean? {
        val uid = MemData.userId
        val key = "$uid|$kind"
        // Only true results are cached, so false or null repeats the query on each call. A cached
        // true holds for the rest of the day even if the records are later deleted.
        if (everLoggedTrueDay[key] == today) return true
        val r = everLoggedOf(uid, count) {
            AppLog.devLog("$TAG everLogged.$kind failed: ${it.message}")
        }
        if (r == true) everLoggedTrueDay[key] = today
        return r
    }

    /**
     * In-memory only and kept for the life of the process, with one entry per user and kind whose
     * day is overwritten on each new true result.
     */
    private val everLoggedTrueDay = HashMap<String, String>()

    // userId 无效 → null;计数 > 0 → true;查询异常 → 回调 onError 后返回 null
    internal fun everLoggedOf(
        rawUserId: Long,
        count: () -> Long,
        onError: (Exception) -> Unit = {}
    ): Boolean? = when {
        // An invalid user id returns before count runs, so no query is made.
        rawUserId <= 0L -> null
        else -> try {
            count() > 0L
        } catch (e: Exception) {
            onError(e)
            null
        }
    }

    private fun countBbtEver(): Long =
        DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
            .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
            .where(TemperatureDao.Properties.Deleted.eq(0))
            .count()

    private fun countOpkEver(): Long {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .whereOr(
                TestStripDao.Properties.Type.eq(TYPE_LH),
                TestStripDao.Properties.Type.eq(TYPE_LH_SEMI),
                TestStripDao.Properties.Type.eq(TYPE_LH_OTHERS)
            )
            .count()
    }

    private fun countPdgEver(): Long =
        DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .where(TestStripDao.Properties.Type.eq(TYPE_PDG))
            .count()

    // 距最近活跃日的天数;同一天只计算一次,结果缓存在 SP 中
    private fun daysSinceLastActiveDay(today: String): Int? {
        val prefs = sp()
        // The first call of a day fixes the gap for that day; later calls return the stored value
        // even if markActiveToday has since moved the last active day.
        if (prefs.getString(SP_KEY_GAP_DAY, null) == today) {
            // 同日命中:直接返 gap_value(哨兵 -1 → 返 null),不再查库
            val v = prefs.getInt(SP_KEY_GAP_VALUE, GAP_NONE)
            return if (v == GAP_NONE) null else v
        }
        // 新的一天首次计算:从最近活跃日算间隔
        val recentDay = prefs.getString(SP_KEY_LAST_ACTIVE_DAY, null)
        // Compared as yyyy-MM-dd text: last active on the 3rd with today the 7th gives 4, while a
        // last active day of today or later gives no gap.
        val gapValue = if (recentDay != null && recentDay < today) {
            daysBetween(recentDay, today)
        } else null
        // The gap is stored even when it is null, as GAP_NONE, so the same day never recomputes
        // it.
        prefs.edit()
            .putString(SP_KEY_GAP_DAY, today)
            .putInt(SP_KEY_GAP_VALUE, gapValue ?: GAP_NONE)   // null → 哨兵 -1
            .apply()
        return gapValue
    }

    // 月经 / BBT / OPK / HCG / 同房五类记录各自最近一次距今天数
    private fun daysSinceLastLog(today: String): HomeAiCopyReq.DaysSinceLastLog {
        // Each of the five sub-fields has its own catch, so one failing table leaves only that
        // entry null.
        val log = HomeAiCopyReq.DaysSinceLastLog()
        log.period = runCatchingOrNull("dsl.period") { confirmedCycleStartsDesc().firstOrNull()?.let { daysBetween(it, today) } }
        log.bbt = runCatchingOrNull("dsl.bbt") { DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
            .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
            .where(TemperatureDao.Properties.Deleted.eq(0))
            .orderDesc(TemperatureDao.Properties.Measure_date)
            .limit(1).unique()?.measure_date?.let { daysBetween(it, today) } }
        log.opk = runCatchingOrNull("dsl.opk") { DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .whereOr(
                TestStripDao.Properties.Type.eq(TYPE_LH),
                TestStripDao.Properties.Type.eq(TYPE_LH_SEMI),
                TestStripDao.Properties.Type.eq(TYPE_LH_OTHERS)
            )
            .orderDesc(TestStripDao.Properties.Test_date)
            .limit(1).unique()?.test_date?.let { daysBetween(it, today) } }
        log.hcg = runCatchingOrNull("dsl.hcg") { DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .where(TestStripDao.Properties.Type.eq(TYPE_HCG))
            .orderDesc(TestStripDao.Properties.Test_date)
            .limit(1).unique()?.test_date?.let { daysBetween(it, today) } }
        // Any nonzero hadSex counts as a logged sex day here; the result is the distance to the
        // newest such record date.
        log.sex = runCatchingOrNull("dsl.sex") { DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
            .where(BtrecordDao.Properties.HadSex.notEq(0))
            .orderDesc(BtrecordDao.Properties.Record_date)
            .limit(1).unique()?.record_date?.let { daysBetween(it, today) } }
        return log
    }

    // 有效确诊周期的月经开始日(日期部分晚于 MIN_VALID_DATE),按倒序排列
    private fun confirmedCycleStartsDesc(): List<String> =
        DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
            .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
            .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
            .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
            .where(AlgCycleDao.Properties.Deleted.eq(0))
            .where(AlgCycleDao.Properties.Cyc_type.eq(1))
            .list()
            .mapNotNull { cycle ->
                cycle.cyc_menstruation_start_confirm?.takeIf { dayPart(it) > MIN_VALID_DATE }
            }
            .sortedDescending()

    // 最近至多 MAX_RECENT_CYCLE_LENS 个周期长度 = 相邻确诊月经开始日之差,从最新开始;
    // 差 <= 0 的跳过。
    internal fun recentCycleLens(startsDesc: List<String>): List<Int> {
        // Day parts are deduplicated so two starts on one day do not form a zero length. Starts on
        // days 60, 32, 32 and 1 become 60, 32, 1 and give lengths 28 and 31.
        val desc = startsDesc.map { dayPart(it) }
            .filter { it.isNotEmpty() }
            .distinct()
        val lens = mutableListOf<Int>()
        // Fewer than two distinct starts leave the loop empty and return an empty list.
        for (i in 0 until desc.size - 1) {
            if (lens.size >= MAX_RECENT_CYCLE_LENS) break
            // Each length is the day count from the older start to the newer one; non-positive or
            // unparsable pairs are skipped without ending the loop.
            daysBetween(desc[i + 1], desc[i])?.takeIf { it > 0 }?.let { lens.add(it) }
        }
        return lens
    }

    // 当前(进行中)周期与上一周期的逐日数据;无确诊周期或日期无法计算时返回 null。
    private fun buildCycleSeries(today: String): HomeAiCopyReq.CycleSeries? {
        val startsDesc = confirmedCycleStartsDesc().map { dayPart(it) }.filter { it.isNotEmpty() }
        if (startsDesc.isEmpty()) return null
        val currStart = startsDesc[0]
        // A start after today makes daysBetween null, so no series is built.
        val offsetDays = daysBetween(currStart, today) ?: return null
        // Cycle days are 1-based, so a cycle that started today is on day 1.
        val currDay = offsetDays + 1
        if (currDay <= 0) return null
        val currBlock = buildCycleBlock(currStart, currDay, ongoing = true) ?: return null
        // The previous block's length is the distance between the two newest starts; for example,
        // starts 29 days apart give a 29-day block ending the day before the current start.
        val prevBlock = startsDesc.getOrNull(1)
            ?.let { daysBetween(it, currStart) }
            ?.takeIf { it > 0 }  // 前周期长度须为正
            ?.let { buildCycleBlock(startsDesc[1], it, ongoing = false) }
        val series = HomeAiCopyReq.CycleSeries()
        series.prev = prevBlock
        series.curr = currBlock
        return series
    }

    // opkRank:LOW=1 < HIGH=2 < PEAK=3,其余为 0
    private fun opkRank(level: String?): Int = when (level) {
        "LOW" -> 1
        "HIGH" -> 2
        "PEAK" -> 3
        else -> 0
    }

    // 全为 null(含空列表)时返回 null,否则原样返回
    private fun <T> nullIfAllNull(list: List<T>): List<T>? =
        if (list.all { it == null }) null else list

    // 周期超过 MAX_CYCLE_LEN 天时只取最后 MAX_CYCLE_LEN 天,startCycleDay 为窗口首日的周期日
    private fun buildCycleBlock(start: String, cycleLen: Int, ongoing: Boolean): HomeAiCopyReq.CycleBlock? {
        // For a 100-day cycle, len is 90, skippedDays is 10 and startCycleDay is 11, so the window
        // starts 10 days after the real start.
        val len = minOf(cycleLen, MAX_CYCLE_LEN)
        val skippedDays = cycleLen - len
        val startCycleDay = skippedDays + 1
        val cycStart = plusDays(start, skippedDays) ?: return null
        // Queries use ge on cycStart and lt on endExclusive as text, so values with a time on the
        // last window day sort after endExclusive and are left out, keeping len days.
        val endExclusive = plusDays(cycStart, len) ?: return null

        // Parallel arrays: index i holds cycle day startCycleDay + i, and an entry left null means
        // nothing was recorded that day.
        val bbtByCycleDay = arrayOfNulls<String>(len)
        val isBbtByCycleDay = BooleanArray(len)
        val opkByCycleDay = arrayOfNulls<String>(len)
        val opkCountByCycleDay = IntArray(len)
        val sexByCycleDay = arrayOfNulls<Boolean>(len)
        val periodByCycleDay = arrayOfNulls<String>(len)

        // 把事件日期映射到窗口内下标 0..len-1;超出范围或无法解析返回 null
        fun indexOf(dateStr: String?): Int? =
            dayPart(dateStr)
                .takeIf { it.isNotEmpty() }
                ?.let { daysBetween(cycStart, it) }
                ?.takeIf { it in 0 until len }

        // —— BBT：有效原始读数，is_BBT=1 优先 —— //
        DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
            .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
            .where(TemperatureDao.Properties.Deleted.eq(0))
            .where(TemperatureDao.Properties.Measure_date.ge(cycStart))
            .where(TemperatureDao.Properties.Measure_date.lt(endExclusive))
            .orderAsc(TemperatureDao.Properties.Measure_date)
            .list()
            .forEach {
                // Rows whose day falls outside the window or cannot be parsed are skipped.
                val cycleIdx = indexOf(it.measure_date) ?: return@forEach
                val raw = it.temperature
                // A blank reading or the string -1 is not stored.
                if (raw.isNullOrBlank() || raw == "-1") return@forEach
                val isBbt = it.is_BBT == 1
                // is_BBT=1 优先于后续读数
                if (bbtByCycleDay[cycleIdx] == null || (isBbt && !isBbtByCycleDay[cycleIdx])) {
                    // Rows arrive in ascending order, so the earliest reading of a day is kept
                    // unless a later one has is_BBT=1 and the kept one does not. Once an is_BBT
                    // reading is kept, no later reading replaces it.
                    bbtByCycleDay[cycleIdx] = raw
                    isBbtByCycleDay[cycleIdx] = isBbt
                }
            }

        // —— OPK (LH/LH_SEMI/LH_OTHERS)：每天取 rank 最大的等级，并统计当天试纸条数 —— //
        DBManager.getDaoInstance().getTestStripDao().queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.eq(0))
            .whereOr(
                TestStripDao.Properties.Type.eq(TYPE_LH),
                TestStripDao.Properties.Type.eq(TYPE_LH_SEMI),
                TestStripDao.Properties.Type.eq(TYPE_LH_OTHERS)
            )
            .where(TestStripDao.Properties.Test_date.ge(cycStart))
            .where(TestStripDao.Properties.Test_date.lt(endExclusive))
            .orderAsc(TestStripDao.Properties.Test_date)
            .list()
            .forEach {
                val cycleIdx = indexOf(it.test_date) ?: return@forEach
                // Counted before the level is chosen, so every strip of the day is included in
                // opkCount.
                opkCountByCycleDay[cycleIdx]++
                val level = when {
                    // The peak flags win first, then a result of 2 from either field, and anything
                    // else is LOW.
                    it.lhpeak == 1 || it.autoPeak == 1 -> "PEAK"
                    it.autoResult == 2 || it.result == 2 -> "HIGH"  // result 2 =阳性/高值
                    else -> "LOW"
                }
                // A strict greater-than check keeps the first strip of an equal level.
                if (opkRank(level) > opkRank(opkByCycleDay[cycleIdx])) {
                    opkByCycleDay[cycleIdx] = level
                }
            }

        // —— 同房（HadSex 命中 SEX_MASK_INTERCOURSE）+ 经期属性（标志→代码映射） —— //
        DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
            .where(BtrecordDao.Properties.Record_date.ge(cycStart))
            .where(BtrecordDao.Properties.Record_date.lt(endExclusive))
            .list()
            .forEach {
                val cycleIdx = indexOf(it.record_date) ?: return@forEach
                // Days with no overlapping bit stay null, not false.
                if ((it.hadSex and SEX_MASK_INTERCOURSE) != 0) {
                    sexByCycleDay[cycleIdx] = true
                }
                // A record with no flow bit set leaves the day's period entry unchanged.
                flowOf(it.period_property.toInt())?.let { code -> periodByCycleDay[cycleIdx] = code }
            }

        val block = HomeAiCopyReq.CycleBlock()
        block.start = cycStart
        block.len = len
        block.startCycleDay = startCycleDay
        block.ongoing = ongoing
        // Each list keeps len entries with nulls for empty days; a list whose entries are all null
        // becomes null.
        block.bbtFahrenheit = nullIfAllNull(bbtByCycleDay.toList())
        block.opk = nullIfAllNull(opkByCycleDay.toList())
        block.sex = nullIfAllNull(sexByCycleDay.toList())
        block.period = nullIfAllNull(periodByCycleDay.toList())
        // 仅当某天有多于 1 条 LH 试纸时输出,其余天为 null
        block.opkCount = run {
            // Counts of 0, 2, 1 and 3 become null, 2, null and 3; when no day has more than one
            // strip, the whole field is null.
            val maxValue = opkCountByCycleDay.maxOrNull() ?: 0
            if (maxValue > 1) opkCountByCycleDay.map { if (it > 1) it else null }.toList()
            else null
        }
        return block
    }

    // 经期属性位标志 → 流量代码;按 SPOTTING、LIGHT、MEDIUM、HEAVY、PERIOD 的顺序取第一个命中的位,
    // 均未命中 → null
    private fun flowOf(pp: Int): String? = when {
        (pp and FLOW_SPOTTING) != 0 -> "SPOTTING"
        (pp and FLOW_LIGHT) != 0 -> "LIGHT"
        (pp and FLOW_MEDIUM) != 0 -> "MEDIUM"
        (pp and FLOW_HEAVY) != 0 -> "HEAVY"
        (pp and FLOW_IN_PERIOD) != 0 -> "PERIOD"
        else -> null
    }
}
