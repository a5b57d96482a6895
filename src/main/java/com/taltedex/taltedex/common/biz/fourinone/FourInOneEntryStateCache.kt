/*
 * Stores one JSON-encoded entry state per user in AppSp, under a fixed prefix plus the user id.
 * save writes only for a positive id that equals currentUserId and a non-null state, then posts a
 * saved event on EventBus. load reads the entry back and returns null for non-positive ids.
 */
package com.taltedex.taltedex.common.biz.fourinone

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.configure.AppSp

object FourInOneEntryStateCache {

    private const val KEY_PREFIX = "four_in_one_entry_state_v1_"

    private val gson = Gson()

    internal fun cacheKey(userId: Long): String {
        return KEY_PREFIX + userId
    }

    internal fun decode(json: String?): FourInOneEntryStateResp? {
        if (json.isNullOrBlank()) return null
        // Malformed JSON yields null instead of an exception, so a corrupt entry reads like a
        // missing one.
        return runCatching { gson.fromJson(json, FourInOneEntryStateResp::class.java) }.getOrNull()
    }

    internal fun encode(state: FourInOneEntryStateResp): String {
        return gson.toJson(state)
    }

    fun load(userId: Long): FourInOneEntryStateResp? {
        if (userId <= 0L) return null
        return decode(AppSp.getInstance().getStringValue(cacheKey(userId), ""))
    }

    fun save(
        userId: Long,
        currentUserId: Long,
        state: FourInOneEntryStateResp?
    ) {
        if (userId <= 0L || !isCurrentUser(userId, currentUserId) || state == null) return
        AppSp.getInstance().saveStringKeyValue(cacheKey(userId), encode(state))
        EventBus.getDefault().post(FourInOneEntryStateSavedEvent())
    }

    fun isCurrentUser(userId: Long, currentUserId: Long): Boolean {
        return userId == currentUserId
    }
}
