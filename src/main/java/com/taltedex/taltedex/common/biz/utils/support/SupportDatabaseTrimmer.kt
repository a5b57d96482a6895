package com.taltedex.taltedex.common.biz.utils.support

import org.greenrobot.greendao.database.Database

import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao
import taltedex.eh.com.datalibrary.db.greendao.BloodTestDao
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao
import taltedex.eh.com.datalibrary.db.greendao.CoverLineDao
import taltedex.eh.com.datalibrary.db.greendao.DayRecordDao
import taltedex.eh.com.datalibrary.db.greendao.HistoryAlgCycleDao
import taltedex.eh.com.datalibrary.db.greendao.InseminationCycleDao
import taltedex.eh.com.datalibrary.db.greendao.InseminationLogDao
import taltedex.eh.com.datalibrary.db.greendao.InseminationMedicationDao
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao
import taltedex.eh.com.datalibrary.db.greendao.MessageDao
import taltedex.eh.com.datalibrary.db.greendao.SpermPrepDao
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao

/**
 * Deletes rows older than a cutoff from a copy of the database.
 *
 * Date columns are compared by their `yyyy-MM-dd` prefix against the cutoff date; `MESSAGE` rows are
 * compared by their create time against a numeric cutoff.
 *
 * Each statement is guarded by a table-existence check ([existingTables]), so a table missing from the
 * copy only skips the statements that touch it.
 */
internal object SupportDatabaseTrimmer {

    /**
     * `args` bind to the `?` placeholders in the order they appear in `sql`, and `tables` must all
     * exist for the statement to run.
     */
    internal class Statement(val tables: Set<String>, val sql: String, val args: Array<Any>)

    /**
     * Runs the [statements] for [cutoffDate]/[msgTime] on [copy] in one transaction.
     *
     * Each statement runs only when all of its [tables][Statement.tables] exist in [copy], so one missing table skips that statement and not the rest.
     */
    fun trim(copy: Database, cutoffDate: String, msgTime: Long) {
        /**
         * Table names are read before the transaction starts and are not rechecked, so statements
         * are filtered against the tables present at that moment.
         */
        val present = existingTables(copy)
        copy.beginTransaction()
        try {
            for (s in statements(cutoffDate, msgTime)) {
                // Names compare exactly as `sqlite_master` stores them, so a table stored in a
                // different letter case counts as missing and its statements are skipped.
                if (present.containsAll(s.tables))
                    copy.execSQL(s.sql, s.args)
            }
            // Reached only if every executed statement succeeded; any throw rolls back all deletes
            // together.
            copy.setTransactionSuccessful()
        } finally {
            copy.endTransaction()
        }
    }

    // glob-prefix literal: a yyyy-MM-dd prefix, then anything. NULL and non-date rows never match GLOB, so they are kept and untouched.
    private const val DATE_PREFIX_GLOB = "[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9]*"

    private fun quote(name: String) = "\"$name\""

    /**
     * Binds one `?`. COALESCE turns a NULL date into a plain false rather than NULL, so `NOT
     * olderThan(...)` is true for undated rows. The zero-padded prefix compares lexicographically,
     * e.g. `substr('2023-05-17T10:00', 1, 10)` gives '2023-05-17', which is less than
     * '2023-06-01'.
     */
    private fun olderThan(col: String) = "(COALESCE($col, '') GLOB '$DATE_PREFIX_GLOB' AND substr($col, 1, 10) < ?)"

    private fun existingTables(db: Database): Set<String> {
        val names = HashSet<String>()
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
            while (c.moveToNext()) names.add(c.getString(0))
        }
        return names
    }

    /**
     * Delete statements for [cutoffDate] (yyyy-MM-dd) and [msgTime], in order.
     * First the rows linked to a `BTRECORD` older than the cutoff, then old `TEMPERATURE` rows not linked to a kept `BTRECORD`,
     * then the old `BTRECORD`s themselves, then the standalone tables by their own date column, and last old `MESSAGE`s by create time.
     */
    internal fun statements(cutoffDate: String, msgTime: Long): List<Statement> {
        val bt = quote("BTRECORD")
        val recId = quote(BtrecordDao.Properties.Record_id.columnName)
        val btrDate = quote(BtrecordDao.Properties.Record_date.columnName)
        // record_ids of BTRECORDs older than the cutoff
        val btIdsOld = "SELECT $recId FROM $bt WHERE ${olderThan(btrDate)}"
        // non-null record_ids of BTRECORDs dated on/after the cutoff
        val btIdsKept = "SELECT $recId FROM $bt WHERE $recId IS NOT NULL AND NOT ${olderThan(btrDate)}"

        val out = ArrayList<Statement>()

        // data tied to a BTRECORD via Record_id/RecordId
        for (spec in listOf(
            "TEMPERATURE" to TemperatureDao.Properties.Record_id,
            "ULTRASOUND_INFO" to UltrasoundInfoDao.Properties.RecordId,
            "BLOOD_TEST" to BloodTestDao.Properties.RecordId,
            "SPERM_PREP" to SpermPrepDao.Properties.RecordId,
            "INSEMINATION_LOG" to InseminationLogDao.Properties.RecordId,
            "INSEMINATION_CYCLE" to InseminationCycleDao.Properties.RecordId,
            "INSEMINATION_MEDICATION" to InseminationMedicationDao.Properties.RecordId
        )) {
            // Runs before the BTRECORD delete, since `btIdsOld` must still find the old records.
            // Its single `?` is the cutoff.
            out += Statement(
                setOf(spec.first, "BTRECORD"),
                "DELETE FROM ${quote(spec.first)} WHERE ${quote(
                    spec.second.columnName
                )} IN ($btIdsOld)", arrayOf(cutoffDate)
            )
        }
        // temperatures older than the cutoff that are unlinked or not linked to a kept BTRECORD
        val temp = quote("TEMPERATURE")
        val tmDate = quote(TemperatureDao.Properties.Measure_date.columnName)
        val tmRecId = quote(TemperatureDao.Properties.Record_id.columnName)
        // Two `?`, in text order: the TEMPERATURE date, then the one inside `btIdsKept`.
        // `btIdsKept` drops NULL ids because `NOT IN` over a set holding NULL never yields true
        // and would delete nothing.
        out += Statement(
            setOf("TEMPERATURE", "BTRECORD"),
            "DELETE FROM $temp WHERE ${olderThan(tmDate)} AND ($tmRecId IS NULL OR $tmRecId NOT IN ($btIdsKept))",
            arrayOf(cutoffDate, cutoffDate)
        )

        // BTRECORDs go after the statements that select by them
        out += Statement(setOf("BTRECORD"), "DELETE FROM $bt WHERE ${olderThan(btrDate)}", arrayOf(cutoffDate))

        // standalone data (date rule)
        for (spec in listOf(
            "TEST_STRIP" to TestStripDao.Properties.Test_date,
            "MEDICINE_RECORD" to MedicineRecordDao.Properties.RecordDate,
            "DAY_RECORD" to DayRecordDao.Properties.DateStr,
            "ALG_CYCLE" to AlgCycleDao.Properties.Cyc_end,
            "HISTORY_ALG_CYCLE" to HistoryAlgCycleDao.Properties.Cyc_end,
            "COVER_LINE" to CoverLineDao.Properties.End_date
        )) {
            // Cycle tables go by their end column, so a cycle that ends on or after the cutoff is
            // kept whole.
            out += Statement(
                setOf(spec.first),
                "DELETE FROM ${quote(spec.first)} WHERE ${olderThan(quote(spec.second.columnName))}",
                arrayOf(cutoffDate)
            )
        }

        // messages with a set create time older than msgTime
        val createTime = quote(MessageDao.Properties.Create_time.columnName)
        // A NULL, zero or negative create time fails `> 0`, so those messages are always kept.
        out += Statement(
            setOf("MESSAGE"),
            "DELETE FROM ${quote("MESSAGE")} WHERE $createTime > 0 AND $createTime < ?",
            arrayOf(
                msgTime
            )
        )
        return out
    }
}
