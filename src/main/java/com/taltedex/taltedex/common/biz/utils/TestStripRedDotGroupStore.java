/*
 * Holds the result of one server request that decides whether the user is in the red-dot group,
 * tied to the user who started it. All state is static and every public method is synchronized, so
 * begin, resolve, fail and reads always see the three fields consistently. A request can begin
 * only once until clear is called. Results that arrive for a user other than both the requester
 * and the current user are dropped.
 */
package com.taltedex.taltedex.common.biz.utils;

import org.jetbrains.annotations.Nullable;

/**
 * 测试条红点圈子匹配结果 store：每个会话只发起一次匹配请求，结果绑定发起请求的 userId；
 * 仅当 userId 与请求 userId 一致时才读取 / 写入结果。{@link #clear} 重置后可再次请求。
 */
public final class TestStripRedDotGroupStore {

    /**
     * Stays true after a request, even if the user changes; only clear resets it.
     */
    private static boolean sRequested;
    @Nullable private static String sRequestUserId;
    private static boolean sMatched; // 匹配结果，默认 false

    private TestStripRedDotGroupStore() {}

    /** 清空，之后可再次发起请求。 */
    public static synchronized void clear() {
        sRequested = false;
        sRequestUserId = null;
        sMatched = false;
    }

    private static boolean belongsToActiveRequest(@Nullable String userId, @Nullable String currentUserId) {
        String normalizedUserId = normalize(userId);
        String normalizedCurrentUserId = normalize(currentUserId);
        // All three ids must match after trimming; a null or blank id never matches.
        return normalizedUserId != null
                && normalizedUserId.equals(sRequestUserId)
                && normalizedUserId.equals(normalizedCurrentUserId);
    }

    private static String normalize(@Nullable String userId) {
        if (userId == null) return null;
        String normalized = userId.trim();
        return normalized.isEmpty() ? null : normalized;
    }

    /**
     * 原子地「检查并标记请求」：userId 为空或本会话已请求过 → false；
     * 否则记录请求 userId、重置结果并返回 true。
     */
    public static synchronized boolean beginRequestIfNeeded(@Nullable String userId) {
        String normalizedUserId = normalize(userId);
        if (normalizedUserId == null) return false;
        // Because of this, a second user who logs in without a clear gets no new request, and
        // isMatchedFor returns false for that user.
        if (sRequested) return false;
        sRequested = true;
        sRequestUserId = normalizedUserId;
        sMatched = false; // 新请求重置结果
        return true;
    }

    /**
     * 请求成功后写入匹配结果（仅当属于当前请求且 userId 未变时）。
     */
    public static synchronized boolean resolve(@Nullable String userId, @Nullable String currentUserId,
                                               @Nullable Boolean matched) {
        if (!belongsToActiveRequest(userId, currentUserId)) return false;
        // A null answer counts as not matched.
        sMatched = Boolean.TRUE.equals(matched); // 布尔结果；失败走 [fail]
        return true;
    }

    /**
     * 请求失败：按未匹配处理（仅当属于当前请求且 userId 未变时）。
     */
    public static synchronized boolean fail(@Nullable String userId, @Nullable String currentUserId) {
        if (!belongsToActiveRequest(userId, currentUserId)) return false;
        sMatched = false;
        return true;
    }

    /** 仅当 userId 与请求 userId 一致时返回匹配结果。 */
    public static synchronized boolean isMatchedFor(@Nullable String userId) {
        String normalizedUserId = normalize(userId);
        // sRequestUserId is null before any request, so the result is false until one begins.
        return normalizedUserId != null && normalizedUserId.equals(sRequestUserId) && sMatched;
    }
}
