/*
 * Keeps pending content purchase records per user in private SharedPreferences as one JSON array
 * string under "pending_<userId>". add and remove read the list through records, change it and
 * save it back. All three are synchronized on the instance so these read-modify-write steps do not
 * interleave. An empty list removes the key instead of storing an empty array.
 */
package com.taltedex.taltedex.payment.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import taltedex.eh.com.utillibrary.log.AppLog

/** SharedPreferences-backed ledger for pending content purchases. */
class SharedPreferencesContentPurchaseLedger(
    private val context: Context
) : ContentPurchaseLedger {
    private val gson = Gson()

    private fun prefs(): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun key(userId: String) = "pending_$userId"

    private fun save(userId: String, records: List<ContentPurchaseRecord>, sync: Boolean) {
        val editor = prefs().edit()
        if (records.isEmpty()) {
            editor.remove(key(userId))
        } else {
            editor.putString(key(userId), gson.toJson(records))
        }
        // commit writes before returning; apply writes in the background.
        if (sync) editor.commit() else editor.apply()
    }

    @Synchronized
    override fun add(record: ContentPurchaseRecord) {
        // A record with an existing orderId replaces the old one and moves to the end of the list.
        val dedup = records(record.ownerUserId).filterNot { it.orderId == record.orderId }
        val one = dedup + record
        // Adds are committed synchronously so the record is stored before add returns; removals
        // use apply.
        save(record.ownerUserId, one, sync = true)
    }

    @Synchronized
    override fun remove(ownerUserId: String, orderId: String) {
        val nRecords = records(ownerUserId)
        val nNew = nRecords.filterNot { it.orderId == orderId }
        // Skips the write when no record matched.
        if (nNew.size != nRecords.size) {
            save(ownerUserId, nNew, sync = false)
        }
    }

    @Synchronized
    override fun records(ownerUserId: String): List<ContentPurchaseRecord> {
        val records = prefs().getString(key(ownerUserId), null) ?: return emptyList()
        return try {
            val array = gson.fromJson(records, Array<ContentPurchaseRecord>::class.java)
            array?.toList() ?: emptyList()
        } catch (e: Exception) {
            AppLog.e("ContentPurchaseLedger read error: ${e.message}")
            emptyList()
        }
    }

    private companion object {
        const val PREFS_NAME = "content_single_purchase_records"
    }
}
