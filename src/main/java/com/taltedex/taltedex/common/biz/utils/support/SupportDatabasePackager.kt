package com.taltedex.taltedex.common.biz.utils.support

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod

import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase

class SupportDatabasePackager(
    private val workDir: File,
    private val password: String,
    private val metaContent: (SupportDbTrimMark) -> String,
    private val nowMillis: Long = System.currentTimeMillis(),
    private val timeZone: TimeZone = TimeZone.getDefault(),
    private val limitBytes: Long = 5_000_000L,
    private val onStep: (String) -> Unit = {},
    private val onLockHeld: () -> Unit = {},
) {
    fun pack(liveDb: Database, liveDbFile: File): SupportDbPackResult {
        if (!workDir.isDirectory && !workDir.mkdirs()) {
            // A missing work directory that cannot be created is reported as a snapshot-stage
            // failure.
            throw SupportDbPackException(STAGE_SNAPSHOT, IllegalStateException("cannot create work dir"))
        }
        val rawSnapshot = File(File(workDir, RAW_DIR_NAME), liveDbFile.name)
        val working = File(workDir, liveDbFile.name)
        val zip = File(workDir, ZIP_FILE_NAME)
        val attempts = ArrayList<SupportDbAttempt>()

        // Step 1 — copy the live <db> + its WAL while a transaction on the live database is held.
        val lockMs = try {
            rawSnapshot.parentFile?.mkdirs()
            copyUnderLock(liveDb, liveDbFile, rawSnapshot)
        } catch (e: SupportDbPackException) {
            throw e
        } catch (t: Throwable) {
            throw SupportDbPackException(STAGE_SNAPSHOT, t)
        }

        // Step 2 — compact outside the lock into a single-file working copy.
        val l2Start = System.currentTimeMillis()
        onStep(STEP_COMPACT)
        // Any compact failure deletes the working `<db>` + sidecars, then the RAW db.zip is
        // built from the untouched rawSnapshot.
        val compactErr: Exception? = try {
            copyWithWal(rawSnapshot, working)
            openCopy(working) { db ->
                db.execSQL("VACUUM") // fold WAL into the single-file primary
            }
            // A missing or zero-length file after VACUUM is treated as a compact failure and sends
            // packing down the RAW path.
            if (!working.isFile || working.length() == 0L) {
                throw IllegalStateException("snapshot is empty")
            }
            null
        } catch (e: Exception) {
            e
        }
        if (compactErr != null) {
            deleteWithSidecars(working)
            return packRaw(rawSnapshot, zip, compactErr, lockMs, l2Start)
        }
        // Compact succeeded: the working file is self-sufficient, so the raw snapshot can go.
        deleteWithSidecars(rawSnapshot)

        // Step 3 — L0: zip the compacted working <db> (no -wal to bundle).
        val mark0 = SupportDbTrimMark(LEVEL_L0, null, null)
        val l0Bytes = try {
            zip(working, zip, mark0)
        } catch (e: SupportDbPackException) {
            throw e
        } catch (t: Throwable) {
            throw SupportDbPackException(STAGE_ZIP, t)
        }
        attempts.add(SupportDbAttempt(LEVEL_L0, null, l0Bytes, lockMs, System.currentTimeMillis() - l2Start))
        // A size exactly equal to limitBytes counts as fitting. Later attempts use the same rule.
        if (l0Bytes <= limitBytes) return SupportDbPackResult.Packed(zip, LEVEL_L0, null, null, l0Bytes, attempts)
        var bytes = l0Bytes

        // Step 4 — L2 month ladder: trim the working copy further on each attempt.
        for (months in SupportDatabasePackagerKt.getSUPPORT_DB_KEEP_MONTHS()) {
            val ts = System.currentTimeMillis()
            // nowMillis is fixed when the packager is built, so every attempt measures its cutoff
            // from the same instant.
            val cutoff = cutoffFor(months, nowMillis, timeZone)
            try {
                onStep(STEP_TRIM)
                openCopy(working) { db ->
                    SupportDatabaseTrimmer.trim(StandardDatabase(db), cutoff.date, cutoff.epochSeconds)
                    db.execSQL("VACUUM") // reclaim the trimmed pages after the DELETEs
                }
            } catch (e: SupportDbPackException) {
                throw e
            } catch (t: Throwable) {
                throw SupportDbPackException(STAGE_TRIM, t)
            }
            val zipped = try {
                zip(working, zip, SupportDbTrimMark(LEVEL_L2, months, cutoff.date))
            } catch (e: SupportDbPackException) {
                throw e
            } catch (t: Throwable) {
                throw SupportDbPackException(STAGE_ZIP, t)
            }
            bytes = zipped
            attempts.add(SupportDbAttempt(LEVEL_L2, months, bytes, null, System.currentTimeMillis() - ts))
            if (bytes <= limitBytes) {
                return SupportDbPackResult.Packed(zip, LEVEL_L2, months, cutoff.date, bytes, attempts)
            }
        }
        zip.delete() // don't leave a file that is still over the limit
        return SupportDbPackResult.Skipped(
            l0Bytes,
            bytes,
            attempts,
            untrimmedRowCounts(working),
        )
    }

    /**
     * Fallback when compaction fails: no trim/L0/L2 — just bundle the raw
     * <db> + its WAL into db.zip, or skip when even that's over the limit.
     */
    private fun packRaw(
        rawSnapshot: File,
        zip: File,
        cause: Exception,
        lockMs: Long,
        tStart: Long,
    ): SupportDbPackResult {
        // Anonymous classes have an empty simpleName. In that case the full class name is used
        // instead.
        val reason = cause::class.java.simpleName.ifEmpty { cause::class.java.name }
        val raw = SupportDbTrimMark(LEVEL_RAW, null, null)
        val wal = File(rawSnapshot.path + WAL_SUFFIX)
        // Nothing folded the WAL into the raw copy, so the -wal has to travel with it.
        val walFiles = if (wal.isFile) listOf(wal) else emptyList()
        val zipped = try {
            zip(rawSnapshot, zip, raw, walFiles)
        } catch (e: SupportDbPackException) {
            throw e
        } catch (t: Throwable) {
            throw SupportDbPackException(STAGE_ZIP, t)
        }
        val bytes = zipped
        val attempts = listOf(
            SupportDbAttempt(LEVEL_RAW, null, bytes, lockMs, System.currentTimeMillis() - tStart),
        )
        return if (bytes <= limitBytes) {
            SupportDbPackResult.Packed(zip, LEVEL_RAW, null, null, bytes, attempts, reason)
        } else {
            zip.delete()
            SupportDbPackResult.Skipped(
                bytes,
                bytes,
                attempts,
                compactFailure = reason,
            )
        }
    }

    private fun <T> stage(name: String, block: () -> T): T = try {
        block()
    } catch (e: SupportDbPackException) {
        throw e
    } catch (t: Throwable) {
        throw SupportDbPackException(name, t)
    }

    /**
     * Copies the live `<db>` and its `-wal` (overwriting any stale target) inside a transaction
     * on [liveDb]. Returns the time spent holding the transaction.
     */
    private fun copyUnderLock(liveDb: Database, liveDbFile: File, rawSnapshot: File): Long {
        // Done before t0 so the reported lock time covers only the copy. It also removes a stale
        // -wal that would otherwise be paired with a fresh copy when the live database has none.
        deleteWithSidecars(rawSnapshot) // clear a stale <db>+sidecars
        val t0 = System.currentTimeMillis()
        // Android's beginTransaction is exclusive, so no other connection can write the database
        // or its WAL while both files are copied. The snapshot pair is therefore consistent.
        liveDb.beginTransaction()
        try {
            liveDbFile.copyTo(rawSnapshot, overwrite = true)
            val srcWal = File(liveDbFile.path + WAL_SUFFIX)
            if (srcWal.exists()) {
                srcWal.copyTo(File(rawSnapshot.path + WAL_SUFFIX), overwrite = true)
            }
            // Runs while the lock is still held.
            onLockHeld()
        } finally {
            // setTransactionSuccessful is never called because nothing is written. Ending the
            // transaction only releases the lock.
            liveDb.endTransaction()
        }
        return System.currentTimeMillis() - t0
    }

    /**
     * Copy the `<db>` + its `-wal` sidecar together so a later VACUUM folds the WAL into the
     * main file.
     */
    private fun copyWithWal(rawSnapshot: File, working: File) {
        deleteWithSidecars(working) // never leave a stale <db>-wal next to a fresh <db>
        rawSnapshot.copyTo(working, overwrite = true)
        val srcWal = File(rawSnapshot.path + WAL_SUFFIX)
        if (srcWal.exists()) {
            srcWal.copyTo(File(working.path + WAL_SUFFIX), overwrite = true)
        }
    }

    private fun deleteWithSidecars(file: File) {
        file.delete()
        SIDECAR_SUFFIXES.forEach { File(file.path + it).delete() }
    }

    /**
     * Open a read-write, WAL-disabled copy for [block], close it, then drop any sidecars so the
     * file is a single self-contained file for the next step. Shared by compact and trim.
     * [KEEP_COPY_ON_CORRUPTION] keeps a corrupt copy from being deleted by the framework.
     */
    private fun openCopy(file: File, block: (SQLiteDatabase) -> Unit) {
        val db = SQLiteDatabase.openDatabase(
            file.path, null, SQLiteDatabase.OPEN_READWRITE, KEEP_COPY_ON_CORRUPTION,
        )
        try {
            // With WAL off, VACUUM writes straight into the main file. Any -wal copied beside it
            // is replayed on open, and none is left after close.
            db.disableWriteAheadLogging()
            block(db)
        } finally {
            db.close()
        }
        // Done after close so that no connection still needs these files. Afterwards the database
        // is one self-contained file.
        SIDECAR_SUFFIXES.forEach { File(file.path + it).delete() }
    }

    /**
     * Row counts for the big tables, read on a read-only connection to the working file.
     * Best-effort: a failing table yields no entry, and a failure to open returns what was
     * collected so far.
     */
    private fun untrimmedRowCounts(working: File): Map<String, Long> {
        val counts = mutableMapOf<String, Long>()
        try {
            val db = SQLiteDatabase.openDatabase(working.path, null, SQLiteDatabase.OPEN_READONLY)
            try {
                for (table in UNTRIMMED_TABLES_TO_LOG) {
                    try {
                        db.rawQuery("SELECT count(*) FROM \"$table\"", null).use { c ->
                            if (c.moveToFirst()) counts[table] = c.getLong(0)
                        }
                    } catch (e: Exception) {
                        // count omitted for this table
                    }
                }
            } finally {
                db.close()
            }
        } catch (e: Exception) {
            // best-effort; keep the counts collected so far
        }
        return counts
    }

    /**
     * One ZIP4J pass: bundle the db + optional extras + a meta entry, encrypting every
     * entry with [password].
     */
    private fun zip(
        liveDb: File,
        target: File,
        mark: SupportDbTrimMark,
        extras: List<File> = emptyList(),
    ): Long {
        onStep(STEP_ZIP)
        // Deleting first means ZipFile starts a new archive and does not add entries to one left
        // over from an earlier attempt.
        target.delete()
        val params = ZipParameters().apply {
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.ZIP_STANDARD
        }
        val zip = ZipFile(target, password.toCharArray())
        zip.addFile(liveDb, params)
        extras.forEach { zip.addFile(it, params) }
        val meta = File(workDir, META_FILE_NAME)
        // The size written to meta is the archive before the meta entry is added, so it is smaller
        // than the value returned below.
        meta.writeText(metaContent(mark.copy(zipBytes = target.length())))
        zip.addFile(meta, params)
        meta.delete()
        // This total includes the meta entry, and it is the value compared against limitBytes.
        return target.length()
    }

    companion object {
        const val ZIP_FILE_NAME = "db.zip"
        const val META_FILE_NAME = "meta.android.json"
        const val STEP_COMPACT = "compact"
        const val STEP_TRIM = "trim"
        const val STEP_ZIP = "zip"
        const val LEVEL_L0 = "L0"
        const val LEVEL_L2 = "L2"
        const val LEVEL_RAW = "RAW"
        const val STAGE_SNAPSHOT = "snapshot"
        const val STAGE_TRIM = "trim"
        const val STAGE_ZIP = "zip"

        private const val RAW_DIR_NAME = "raw"
        private const val WAL_SUFFIX = "-wal"

        // Never delete a corrupt open copy. (A no-op handler means "do not delete".)
        private val KEEP_COPY_ON_CORRUPTION = DatabaseErrorHandler { }

        // SQLite sidecar files next to a database file.
        private val SIDECAR_SUFFIXES = arrayOf("-wal", "-shm", "-journal")

        // Big tables whose row counts are logged when packing is skipped.
        private val UNTRIMMED_TABLES_TO_LOG = listOf(
            "TRACK",
            "RESOURCE_REQUEST_CACHE",
            "ALG_INFO",
        )

        /** Cutoff at local midnight of [nowMillis] in [tz], moved back by [months] months. */
        internal fun cutoffFor(months: Int, nowMillis: Long, tz: TimeZone): SupportDbCutoff {
            // Pin to Locale.US so the Gregorian calendar is used regardless of device locale.
            val cal = Calendar.getInstance(tz, java.util.Locale.US).apply {
                timeInMillis = nowMillis
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // Midnight is set first and the months are subtracted afterwards. Calendar keeps
                // the time fields, so the result is still local midnight. When the target month is
                // shorter, Calendar clamps the day: with months = 1 and a start on the 31st, the
                // result is the last day of the previous month.
                add(Calendar.MONTH, -months)
            }
            val fmt = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).apply { timeZone = tz }
            val date = fmt.format(cal.time)
            // Milliseconds were zeroed above, so dividing by 1000 loses nothing.
            val epochSeconds = cal.timeInMillis / 1000
            return SupportDbCutoff(date, epochSeconds)
        }
    }
}
