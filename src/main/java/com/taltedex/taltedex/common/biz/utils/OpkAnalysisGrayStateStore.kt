/*
 * Holds a single user's gray-release result for OPK analysis. Call prepare before the request,
 * then resolve or fail with the response. Only isEnabledFor reads the outcome, and it returns true
 * only for that same user. All methods synchronize on the object, so a late response for a
 * replaced or cleared user is ignored.
 */
package com.taltedex.taltedex.common.biz.utils

/** OPK 分析灰度状态：灰度结论只对同一 userId 有效。 */
object OpkAnalysisGrayStateStore {
    private var resultUserId: String? = null
    private var enabled: Boolean = false

    @JvmStatic
    @Synchronized
    fun prepare(expectedUserId: String?): Boolean {
        // Starting a new request resets enabled, so a stale true is never reported while waiting.
        resultUserId = normalize(expectedUserId)
        enabled = false
        return resultUserId != null
    }

    @JvmStatic
    @Synchronized
    fun resolve(expectedUserId: String?, responseUserId: String?, responseEnabled: Boolean?): Boolean {
        val expected = normalize(expectedUserId)
        val actual = normalize(responseUserId)
        // The expected id, the prepared id and the response id must all match; otherwise the
        // result is dropped and false is returned.
        if (expected == null || resultUserId != expected || expected != actual) return false
        enabled = responseEnabled == true
        return true
    }

    @JvmStatic
    @Synchronized
    fun fail(expectedUserId: String?, responseUserId: String?): Boolean {
        val expected = normalize(expectedUserId)
        val actual = normalize(responseUserId)
        if (expected == null || resultUserId != expected || expected != actual) return false
        enabled = false
        return true
    }

    @JvmStatic
    @Synchronized
    fun isEnabledFor(userId: String?): Boolean {
        val expected = normalize(userId) ?: return false
        return resultUserId == expected && enabled
    }

    @JvmStatic
    @Synchronized
    fun clear() {
        resultUserId = null
        enabled = false
    }

    /**
     * Example: " u1 " becomes "u1", while null or "  " becomes null and fails every check.
     */
    private fun normalize(userId: String?): String? = userId?.trim()?.takeIf { it.isNotEmpty() }
}
