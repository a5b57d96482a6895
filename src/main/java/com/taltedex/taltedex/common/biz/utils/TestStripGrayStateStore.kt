/*
 * Keeps a per-user boolean for test strip style recognition. One active user and its value are
 * held in memory, and each user's last resolved value is persisted through a replaceable
 * Persistence. prepare picks the active user and loads its stored value. resolve and fail accept a
 * result only when both trimmed ids equal the active user, and resolve then stores the value in
 * memory and in persistence. Every public entry point is synchronized on the object, and blank ids
 * count as no user.
 */
package com.taltedex.taltedex.common.biz.utils

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp

/**
 * 按用户缓存的试纸样式识别灰度开关结果。
 */
object TestStripGrayStateStore {

    private var resultUserId: String? = null
    private var styleRecognizeEnabled = false

    /**
     * Replaceable within the module; the default stores the flag as a string in PersonalInfoSp.
     */
    @Volatile
    internal var persistence: Persistence = PersonalInfoSpPersistence

    @JvmStatic
    @Synchronized
    fun clear() {
        resultUserId = null
        styleRecognizeEnabled = false
    }

    /**
     * 读取该用户的缓存结果作为当前结果。
     */
    @JvmStatic
    @Synchronized
    fun prepare(userId: String?): Boolean {
        val safeUserId = userId.normalize()
        resultUserId = safeUserId
        // For example, prepare("  u1 ") makes "u1" active and loads its stored value, or false if
        // none is stored. prepare(" ") clears the active user and returns false.
        styleRecognizeEnabled = safeUserId?.let(::cachedValue) ?: false
        return resultUserId != null
    }

    @JvmStatic
    @Synchronized
    fun isStyleRecognizeEnabledFor(userId: String?): Boolean {
        val safeUserId = userId.normalize() ?: return false
        return if (resultUserId == safeUserId) {
            styleRecognizeEnabled
        } else {
            // Users other than the active one are answered straight from persistence.
            cachedValue(safeUserId)
        }
    }

    @JvmStatic
    @Synchronized
    fun resolve(
        userId: String?,
        requestUserId: String?,
        enabled: Boolean?,
    ): Boolean {
        // Drops stale results: with "u1" active, a response for "u2" returns false and writes
        // nothing. Passing this check means resultUserId is non-null, so the !! below cannot
        // throw.
        if (!belongsToActiveRequest(userId, requestUserId)) return false

        // A null enabled value is stored as false.
        styleRecognizeEnabled = enabled == true
        persistence.write(resultUserId!!, styleRecognizeEnabled)
        return true
    }

    @JvmStatic
    @Synchronized
    fun fail(userId: String?, requestUserId: String?): Boolean {
        // Changes no state; it only reports whether the failure belongs to the active request.
        return belongsToActiveRequest(userId, requestUserId)
    }

    private fun String?.normalize(): String? {
        val safeUserId = this?.trim()
        return if (safeUserId.isNullOrEmpty()) null else safeUserId
    }

    private fun belongsToActiveRequest(userId: String?, requestUserId: String?): Boolean {
        val safeUserId = userId.normalize()
        return safeUserId != null &&
            resultUserId == safeUserId &&
            safeUserId == requestUserId.normalize()
    }

    private fun cachedValue(userId: String): Boolean {
        return persistence.read(userId) ?: false
    }

    internal interface Persistence {
        fun read(userId: String): Boolean?
        fun write(userId: String, enabled: Boolean)
    }

    private object PersonalInfoSpPersistence : Persistence {
        private const val KEY_PREFIX = "test_strip_gray_style_recognize_enabled_"

        override fun read(userId: String): Boolean? {
            // toBooleanStrictOrNull accepts only exactly "true" or "false". Any other string
            // becomes null, which cachedValue turns into false.
            return PersonalInfoSp.getInstance().getString(KEY_PREFIX + userId)?.toBooleanStrictOrNull()
        }

        override fun write(userId: String, enabled: Boolean) {
            PersonalInfoSp.getInstance().putString(KEY_PREFIX + userId, enabled.toString())
        }
    }
}
