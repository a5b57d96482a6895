/*
 * Caches reminder snapshots for one user at a time. replaceAll sets the list and its owner, upsert
 * merges into the list only for that owner, and snapshotsOrNull returns it only to the same user.
 * Each write builds a new unmodifiable list and swaps the reference, so a list a reader already
 * holds never changes. All public methods are synchronized on the class.
 */
package com.taltedex.taltedex.common.biz.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * {@link TestStripRedDotUtil} 使用的提醒快照缓存，按 userId 绑定：
 * {@link #replaceAll} 整体替换，{@link #upsert} 按提醒类型名增量覆盖 / 追加（仅当已有同一 userId 的快照时生效），
 * {@link #snapshotsOrNull} 仅在 userId 一致时返回。
 */
public final class TestStripRedDotReminderStore {

    private TestStripRedDotReminderStore() {
    }

    /**
     * Null until replaceAll stores a list; once set, it is always an unmodifiable list.
     */
    private static List<TestStripRedDotUtil.ReminderSnapshot> sSnapshots;
    @Nullable
    private static String sSnapshotUserId;

    /**
     * 清空快照缓存。
     */
    public static synchronized void clear() {
        sSnapshots = null;
        sSnapshotUserId = null;
    }

    /**
     * 用完整提醒列表替换缓存；列表为 null 时清空。userId 为空 → false。
     */
    public static synchronized boolean replaceAll(@Nullable String userId,
                                                  @Nullable List<TestStripRedDotUtil.ReminderSnapshot> snapshots) {
        String normalizedUserId = normalize(userId);
        if (normalizedUserId == null) return false;
        // A null list also clears the owner, so later upsert calls fail until the next full load.
        if (snapshots == null) {
            sSnapshots = null;
            sSnapshotUserId = null;
            return true;
        }
        // Copied so that later changes to the caller's list cannot leak into the cache.
        sSnapshots = Collections.unmodifiableList(new ArrayList<>(snapshots));
        sSnapshotUserId = normalizedUserId;
        return true;
    }

    /**
     * 按提醒类型名替换已有快照，无则追加。
     */
    private static void replaceOrAppend(List<TestStripRedDotUtil.ReminderSnapshot> snapshots,
                                        TestStripRedDotUtil.ReminderSnapshot incoming) {
        // A snapshot with a null type name matches nothing, so it is appended.
        String idx = incoming.getReminderTypeName();
        for (int i = 0; i < snapshots.size(); i++) {
            TestStripRedDotUtil.ReminderSnapshot prev = snapshots.get(i);
            // The first match wins; for example, an existing [A, B] with incoming B' becomes [A,
            // B'], and with incoming C becomes [A, B, C].
            if (prev != null && prev.getReminderTypeName() != null && prev.getReminderTypeName().equals(idx)) {
                snapshots.set(i, incoming);
                return;
            }
        }
        snapshots.add(incoming);
    }

    private static String normalize(@Nullable String userId) {
        if (userId == null) return null;
        String normalized = userId.trim();
        return normalized.isEmpty() ? null : normalized;
    }

    /**
     * userId 与缓存一致时返回快照，否则 null。
     */
    public static synchronized List<TestStripRedDotUtil.ReminderSnapshot> snapshotsOrNull(@Nullable String userId) {
        String normalizedUserId = normalize(userId);
        if (normalizedUserId == null || !normalizedUserId.equals(sSnapshotUserId)) return null;
        return sSnapshots;
    }

    /**
     * 按提醒类型名增量合并；参数为空、无缓存或 userId 不一致 → false。
     */
    public static synchronized boolean upsert(@Nullable String userId,
                                              @Nullable List<TestStripRedDotUtil.ReminderSnapshot> incoming) {
        String normalizedUserId = normalize(userId);
        // upsert never creates a cache; a full replaceAll must come first for this user.
        if (normalizedUserId == null || incoming == null || sSnapshots == null
                || !normalizedUserId.equals(sSnapshotUserId)) return false;
        // The list is copied first so the published list is replaced rather than edited.
        ArrayList<TestStripRedDotUtil.ReminderSnapshot> next = new ArrayList<>(sSnapshots);
        for (TestStripRedDotUtil.ReminderSnapshot snapshot : incoming) {
            // Null entries in the incoming list are skipped.
            if (snapshot == null) continue;
            replaceOrAppend(next, snapshot);
        }
        sSnapshots = Collections.unmodifiableList(next);
        return true;
    }
}
