package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicInteger

/**
 * Durable file inbox of un-ACKed push receipts. Each receipt is written
 * to disk synchronously so it survives process death and can be flushed
 * later.
 *
 * ## Concurrency — process-wide lock
 *
 * All public operations lock on a **process-wide** lock so concurrent
 * `put()` and `remove()` calls cannot race on the same file, even across
 * instances.
 *
 * ## Crash-safety (atomic write)
 *
 * `put()` writes JSON to a `.tmp` file, then renames it onto the final
 * `<sha1>.receipt.json` path. A torn write leaves only the `.tmp`
 * (ignored by `pending()`), never a corrupt receipt file.
 *
 * ## Bounded
 *
 * The inbox holds at most [capacity] receipts (default
 * [DEFAULT_CAPACITY]). `put()` against a full inbox returns `false`,
 * drops the new receipt and increments [dropped].
 */
internal class ReceiptInbox(
    /** Inbox directory. */
    private val dir: File,
    /** Maximum number of stored receipts. Default 500. */
    private val capacity: Int = DEFAULT_CAPACITY,
) {
    /** One stored receipt. */
    internal data class Item(
        val file: File,
        val decisionId: String,
        val receivedAtMs: Long,
        val source: String,
    )

    companion object {
        const val DEFAULT_CAPACITY = 500
        private const val SUFFIX = ".receipt.json"

        /** Process-wide lock (see class doc), shared across all instances. */
        private val LOCK = Any()

        /**
         * Cumulative count of receipts dropped because the inbox was
         * full, or because a stored record was unreadable or had a blank
         * decision_id.
         */
        val dropped = AtomicInteger(0)

        /**
         * SHA-1 hex of [decisionId] plus the receipt suffix. Used only as
         * a stable, filesystem-safe file name, not as a security boundary.
         */
        internal fun fileName(decisionId: String): String {
            // MessageDigest instances are not thread-safe, so each call gets a fresh one instead
            // of sharing one across threads.
            val digest = MessageDigest.getInstance("SHA-1")
                .digest(decisionId.toByteArray(Charsets.UTF_8))
            // SHA-1 yields 20 bytes, so the name is always 40 lowercase hex chars plus
            // ".receipt.json"; "%02x" keeps a leading zero, e.g. 0x0a → "0a".
            return digest.joinToString("") { "%02x".format(it) } + SUFFIX
        }
    }

    /**
     * Every instance returns the same companion LOCK, so two inboxes over one directory still
     * serialize with each other.
     */
    private val lock: Any get() = LOCK

    /**
     * Atomic write of one receipt. Returns:
     *  - `true`  — receipt persisted (or already on disk with the same
     *              decision_id; idempotent).
     *  - `false` — directory unwritable, capacity reached, or the write
     *              failed.
     */
    fun put(
        decisionId: String,
        receivedAtMs: Long,
        source: String,
    ): Boolean = synchronized(lock) {
        try {
            // The directory is created lazily on the first put; if it cannot be created the
            // receipt is rejected without touching dropped.
            if (!dir.isDirectory && !dir.mkdirs()) return@synchronized false

            // One decisionId always maps to one file name, which is what makes the exists() check
            // below idempotent.
            val finalFile = File(dir, fileName(decisionId))
            // Idempotent: already on disk → already safe.
            if (finalFile.exists()) return@synchronized true

            // The capacity check is serialized inside the lock so two
            // racing writers cannot both see "have room" before either
            // hits disk.
            if (pendingFiles().size >= capacity) {
                // Full: the new receipt is dropped and counted.
                dropped.incrementAndGet()
                return@synchronized false
            }

            val body = JsonObject().apply {
                addProperty("decision_id", decisionId)
                addProperty("received_at_ms", receivedAtMs)
                addProperty("source", source)
            }
            // The ".tmp" name ends in ".tmp", not SUFFIX, so pendingFiles() neither counts it
            // toward capacity nor lists it.
            val tmp = File(dir, "${finalFile.name}.tmp")
            tmp.writeText(body.toString())
            // renameTo reports failure by returning false rather than throwing, so it must be
            // checked here.
            if (!tmp.renameTo(finalFile)) {
                // Clean up the orphan tmp and report failure.
                tmp.delete()
                return@synchronized false
            }
            true
        } catch (_: Throwable) { false }
    }

    /**
     * Every pending record, oldest-first (by file lastModified).
     * Skips `.tmp` files; unreadable records and records with a blank
     * decision_id are deleted and counted in [dropped].
     */
    fun pending(): List<Item> = synchronized(lock) {
        // parse() deletes bad records as a side effect, so a call can both shrink the directory
        // and raise dropped.
        pendingFiles()
            .sortedBy { it.lastModified() }
            .mapNotNull { parse(it) }
    }

    /**
     * Drops an acked / swept record. Idempotent (missing file is fine).
     * Safe to call from any thread.
     */
    fun remove(item: Item): Unit = synchronized(lock) {
        // The delete() result is ignored, so a missing file is not an error.
        item.file.delete()
        Unit
    }

    // ── Internals (callers MUST hold the process-wide lock) ──────────

    private fun pendingFiles(): List<File> {
        // listFiles() returns null for a missing or unreadable directory; that counts as an empty
        // inbox.
        val children = dir.listFiles() ?: return emptyList()
        return buildList {
            for (file in children) {
                // A directory whose name ends in SUFFIX is skipped.
                if (!file.isFile) continue
                if (!file.name.endsWith(SUFFIX)) continue
                add(file)
            }
        }
    }

    private fun parse(file: File): Item? {
        val item = runCatching {
            // A missing key makes get() return null and the accessor throw, so runCatching turns
            // it into a corrupt record.
            val obj = JsonParser.parseString(file.readText()).asJsonObject
            val decisionId = obj.get("decision_id").asString
            val receivedAtMs = obj.get("received_at_ms").asLong
            val source = obj.get("source").asString
            Item(file, decisionId, receivedAtMs, source)
        }.getOrNull()
            // A record with a blank decision_id is treated like a corrupt one.
            ?.takeIf { !PushReceiptPayload.isServerBlank(it.decisionId) }
        // The file is deleted here, so each bad record is counted in dropped only once.
        if (item == null) {
            file.delete()
            dropped.incrementAndGet()
            return null
        }
        return item
    }
}
