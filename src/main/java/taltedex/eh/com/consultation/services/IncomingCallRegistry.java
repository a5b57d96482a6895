/*
 * Holds pending incoming calls in memory, keyed by session id and guarded by the instance lock.
 * Tombstones remember recently finished ids for TOMBSTONE_TTL_MS. Push registration, live-session
 * registration and restore add entries. finish and decideOnNewSession remove entries and leave
 * tombstones, while get drops expired entries without a trace. Answer or decline choices are
 * stored on each entry and turned into a SessionDecision when the session arrives. Listeners hear
 * about removals through notifyFinished, which runs outside the registry lock.
 */
package taltedex.eh.com.consultation.services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 来电清单（按 sessionID 为键）。{@code register()} 是去重接入点：同一 session 的重复推送直接丢弃。
 * 同时记录用户的接听/拒绝意图。仅在进程内有效。
 */
public final class IncomingCallRegistry {

    /** 来电有效期。 */
    public static final long INCOMING_CALL_PUSH_EXPIRE_MS = 60_000L;

    /** 墓碑存活时长。 */
    private static final long TOMBSTONE_TTL_MS = 60_000L;

    /** 已结束来电的 sessionId 及其失效时间；存活期内 register() 视为重复。 */
    private final Map<String, Long> tombstones = new HashMap<>();

    /**
     * 进程级单例。
     */
    private static final IncomingCallRegistry INSTANCE = new IncomingCallRegistry();

    public static IncomingCallRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Entries per session id, guarded by this instance's monitor, as tombstones are.
     */
    private final Map<String, PendingIncomingCall> calls = new HashMap<>();
    /**
     * Copy-on-write, so adding and removing listeners needs no registry lock.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    IncomingCallRegistry() {}

    public void addListener(Listener listener) {
        // The contains check stops the same listener instance from being added twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** 新 session 到达时，按待接来电的状态决定处理方式。 */
    public SessionDecision decideOnNewSession(String sessionId, Integer callerQbId, long nowMs) {
        PendingIncomingCall snapshotSlot;
        synchronized (this) {
            // The id is tombstoned first in every outcome, so later pushes for this session
            // register as DUPLICATE.
            tombstone(sessionId, nowMs);
            PendingIncomingCall pending = get(sessionId, nowMs);
            if (pending == null) return SessionDecision.NOT_PENDING;
            // 待接来电记录了 callerQbId，但与新 session 的呼叫方不一致（含呼叫方为空）→ 移除并视为不匹配
            Integer pendingId = pending.callerQbId;
            // A pending entry without a caller id matches any caller. For example, pending id 7
            // passes with new caller 7 and is dropped with 8 or null.
            if (pendingId != null && !pendingId.equals(callerQbId)) {
                calls.remove(sessionId);
                pending = null;
            }
            snapshotSlot = pending;
        }
        // Listeners are told outside the lock. NOT_PENDING returns before this point without
        // telling them, since nothing was removed.
        if (snapshotSlot == null) {
            notifyFinished(sessionId);
            return SessionDecision.CALLER_MISMATCH;
        }
        // The action is read through the entry's own lock after the registry lock has been
        // released.
        switch (snapshotSlot.getPendingAction()) {
            case REJECT: return SessionDecision.REJECT;
            case ACCEPT: return SessionDecision.ACCEPT;
            default:     return SessionDecision.BIND_AND_WAIT;
        }
    }

    /**
     * 从注册表里移除来电，并留下墓碑。
     *
     * @param sessionId 要移除的来电
     * @return 如果被移除的来电曾在注册表中，则返回 {@code true}
     */
    public boolean finish(String sessionId) {
        return finish(sessionId, System.currentTimeMillis());
    }

    /** 取未过期的待接来电；已过期的顺带移除。 */
    public synchronized PendingIncomingCall get(String sessionId, long now) {
        PendingIncomingCall pending = sessionId == null ? null : calls.get(sessionId);
        // Expiry is exclusive, so the call is still returned when now equals expireAtMs. Removing
        // an expired entry here leaves no tombstone and notifies no listener.
        if (pending != null && now > pending.expireAtMs) {
            calls.remove(sessionId);
            return null;
        }
        return pending;
    }

    public synchronized boolean isAcceptPending(String sessionId, long now) {
        PendingIncomingCall pending = get(sessionId, now);
        return pending != null && pending.getPendingAction() == PendingAction.ACCEPT;
    }

    /** sessionId 是否仍在墓碑存活期内。 */
    public synchronized boolean isTombstoned(String sessionId, long nowMs) {
        Long tombstoned = sessionId == null ? null : tombstones.get(sessionId);
        // Inclusive bound, matching pruneTombstones, which drops a tombstone only when now is
        // greater than its expiry.
        return tombstoned != null && nowMs <= tombstoned;
    }

    public boolean markAccept(String sessionId, long now) {
        return mark(sessionId, PendingAction.ACCEPT, now);
    }

    public boolean markReject(String sessionId, long now) {
        return mark(sessionId, PendingAction.REJECT, now);
    }

    /**
     * Returns false for unknown or expired sessions, so a late answer or decline changes nothing.
     * The write happens under the entry's monitor so that the synchronized getter sees it.
     */
    private synchronized boolean mark(String sessionId, PendingAction action, long now) {
        PendingIncomingCall pending = get(sessionId, now);
        if (pending == null) return false;
        synchronized (pending) {
            PendingIncomingCall.setPendingAction(pending, action);
        }
        return true;
    }

    /**
     * 从 push payload 注册一通来电。
     *
     * @param now 当前时间
     * @return 针对该来电的操作结果
     */
    public synchronized RegisterResult register(IncomingCallPushPayload payload, long now) {
        if (payload == null || !payload.isValid()) {
            return RegisterResult.INVALID;
        }
        // Checked before tombstone pruning. For example, timestamp 10000 at now 70001 is 60001 ms
        // old and returns EXPIRED.
        if (isExpired(payload.timestampMs, now)) {
            return RegisterResult.EXPIRED;
        }
        // Pruning first makes containsKey on tombstones mean a tombstone that is still alive.
        pruneTombstones(now);
        // 已登记或仍在墓碑存活期内的 session 视为重复推送
        if (calls.containsKey(payload.sessionId) || tombstones.containsKey(payload.sessionId)) {
            return RegisterResult.DUPLICATE;
        }
        // 有效期从推送时间戳（不晚于当前时间）起算。
        long startMs = Math.min(payload.timestampMs, now);
        // For example, timestamp 1000 at now 5000 gives expireAtMs 61000. A future timestamp of
        // 9000 at now 5000 is clamped and gives 65000.
        calls.put(payload.sessionId, new PendingIncomingCall(
                payload.sessionId,
                payload.isVideo,
                payload.callerName,
                payload.callerQbId,
                startMs + INCOMING_CALL_PUSH_EXPIRE_MS));
        return RegisterResult.REGISTERED;
    }

    /** 为已到达的 session 登记来电并清除其墓碑；已登记则返回原条目不覆盖。 */
    public synchronized PendingIncomingCall registerLiveSession(
            String sessionId, boolean isVideo, String callerName, Integer callerQbId, long now) {
        // Removing the tombstone lets a session that finish or decideOnNewSession tombstoned be
        // registered again here, which register would refuse as DUPLICATE.
        tombstones.remove(sessionId);
        PendingIncomingCall existing = get(sessionId, now);
        if (existing != null) return existing;
        PendingIncomingCall created = new PendingIncomingCall(
                sessionId,
                isVideo,
                callerName == null ? "" : callerName,
                callerQbId,
                now + INCOMING_CALL_PUSH_EXPIRE_MS);
        calls.put(sessionId, created);
        return created;
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** 重新登记恢复出的来电（未过期、未登记且不在墓碑期内时）。 */
    public synchronized void restore(String sessionId, boolean isVideo, String callerName,
                               Integer callerQbId, long expireAtMs, long now) {
        // Keeps the saved expiry instead of starting a fresh 60 s, and returns silently in every
        // rejected case.
        if (sessionId == null || sessionId.isEmpty() || now > expireAtMs
                || calls.containsKey(sessionId) || isTombstoned(sessionId, now)) return;
        calls.put(sessionId, new PendingIncomingCall(
                sessionId, isVideo, callerName == null ? "" : callerName, callerQbId, expireAtMs));
    }

    /**
     * 移除来电并留下墓碑；确有移除时通知监听器。
     */
    public boolean finish(String sessionId, long now) {
        boolean removed;
        synchronized (this) {
            // Only an actual removal counts, yet a tombstone is written for any non-empty id even
            // when nothing was held.
            removed = sessionId != null && calls.remove(sessionId) != null;
            tombstone(sessionId, now);
        }
        // Listeners run after the lock is released, and only when something was removed.
        if (removed) notifyFinished(sessionId);
        return removed;
    }

    private void tombstone(String sessionId, long now) {
        if (sessionId == null || sessionId.isEmpty()) return;
        long expireAt = now + TOMBSTONE_TTL_MS;
        Long prev = tombstones.get(sessionId);
        // A tombstone is never shortened; it is replaced only with a later expiry.
        if (prev == null || prev < expireAt) tombstones.put(sessionId, expireAt);
    }

    private void pruneTombstones(long now) {
        Iterator<Long> it = tombstones.values().iterator();
        while (it.hasNext()) {
            if (now > it.next()) it.remove();
        }
    }

    private void notifyFinished(String sessionId) {
        // Iterates a snapshot, so a listener may add or remove listeners during its callback.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onIncomingCallFinished(sessionId);
        }
    }

    /** 推送时间早于当前时间超过有效期即视为过期。 */
    public static boolean isExpired(long timestampMs, long now) {
        // The boundary is exclusive, so a push exactly 60000 ms old is still live. A timestamp in
        // the future gives a negative age and is never expired.
        return now - timestampMs > INCOMING_CALL_PUSH_EXPIRE_MS;
    }

    public enum RegisterResult {
        /**
         * 来电现已纳入注册，应当被投递。
         */
        REGISTERED,
        /**
         * 该 sessionId 已注册或刚结束（通常是重复推送）。
         */
        DUPLICATE,
        /**
         * 相对本设备时钟，来电早已结束。
         */
        EXPIRED,
        /**
         * payload 缺少关键字段。
         */
        INVALID,
    }

    public enum PendingAction {
        /**
         * 初始，用户未决策。
         */
        NONE,
        /**
         * 用户选择接听。
         */
        ACCEPT,
        /**
         * 用户选择拒绝。
         */
        REJECT,
    }

    public enum SessionDecision { NOT_PENDING, CALLER_MISMATCH, REJECT, ACCEPT, BIND_AND_WAIT }

    /**
     * 来电结束监听器。
     */
    public interface Listener {
        void onIncomingCallFinished(String sessionId);
    }

    /**
     * 注册表内持有的一通待接来电。
     */
    public static final class PendingIncomingCall {
        public final String sessionId;
        /**
         * 是否视频来电。
         */
        public final boolean isVideo;
        public final String callerName;
        /**
         * 呼叫方 QuickBlox 用户 id，可能为空。
         */
        public final Integer callerQbId;
        /**
         * 过期时间（毫秒）。
         */
        public final long expireAtMs;
        /**
         * The only mutable field. It starts as NONE and is written only through setPendingAction.
         */
        private PendingAction pendingAction = PendingAction.NONE;

        PendingIncomingCall(String sessionId, boolean isVideo, String callerName,
                            Integer callerQbId, long expireAtMs) {
            this.sessionId = sessionId;
            this.isVideo = isVideo;
            this.callerName = callerName;
            this.callerQbId = callerQbId;
            this.expireAtMs = expireAtMs;
        }

        /**
         * 线程安全读。
         */
        public synchronized PendingAction getPendingAction() {
            return pendingAction;
        }

        /**
         * Not synchronized itself. Callers must hold the entry's monitor, as mark does, so that
         * getPendingAction sees the write.
         */
        static void setPendingAction(PendingIncomingCall c, PendingAction a) {
            c.pendingAction = a;
        }
    }
}
