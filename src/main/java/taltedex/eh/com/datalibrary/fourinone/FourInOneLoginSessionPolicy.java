/*
 * Tracks, in static state shared by the process, which user's session is current and whether a
 * login restore is still suppressing peak requests. Each session change draws a new positive
 * generation number; callers keep it and present it later, and a mismatch marks their work as
 * stale. beginLoginRestore opens a suppression window that ends only through completeFinalSnapshot
 * or, after 30 seconds, completeSuppressionTimeout. beginLogout clears the current user and keeps
 * the departing one until completePendingLogoutClear runs. Every public method that reads or
 * changes this state is synchronized on the class.
 */
package taltedex.eh.com.datalibrary.fourinone;

public final class FourInOneLoginSessionPolicy {
    /**
     * Result of classifySnapshot, telling how a snapshot relates to the active login restore.
     */
    public enum SnapshotLoginGate {
        NON_LOGIN,
        CURRENT_LOGIN,
        MISSING_GENERATION,
        INVALID_GENERATION,
        STALE_GENERATION
    }

    /**
     * Length of the suppression window opened by beginLoginRestore; completeSuppressionTimeout
     * refuses to end suppression before it has passed.
     */
    private static final long SUPPRESSION_TIMEOUT_MS = 30_000L;

    /**
     * Source of generations; each new restore, plain session or logout takes the next value.
     */
    private static long nextGeneration = 0L;
    /**
     * Generation of the current session; a caller's stored value matches only while nothing has
     * advanced it since.
     */
    private static long currentGeneration = 0L;
    /**
     * User owning the current session, or 0 after logout or before any session.
     */
    private static long currentRestoreUserId = 0L;
    /**
     * True from beginLoginRestore until the final snapshot, the timeout, a logout, or a capture
     * for a different user.
     */
    private static boolean suppressionActive = false;
    private static long suppressionDeadlineMs = 0L;
    /**
     * User being logged out, kept both as a number and as the trimmed wire form;
     * completePendingLogoutClear clears both.
     */
    private static long pendingLogoutUserId = 0L;
    private static String pendingLogoutWireUserId = null;

    private FourInOneLoginSessionPolicy() {
    }

    /**
     * Counts up from 1 and restarts at 1 after Long.MAX_VALUE, so 0 stays free as the no-session
     * value; only synchronized methods call it.
     */
    private static long nextPositiveGeneration() {
        if (nextGeneration == Long.MAX_VALUE) {
            nextGeneration = 0L;
        }
        nextGeneration += 1L;
        return nextGeneration;
    }

    /**
     * Always starts a new restore, even for a user who is already restoring, which makes any
     * earlier generation stale; a non-positive userId returns 0 and changes nothing.
     */
    public static synchronized long beginLoginRestore(long userId) {
        if (userId <= 0L) {
            return 0L;
        }
        currentGeneration = nextPositiveGeneration();
        currentRestoreUserId = userId;
        suppressionActive = true;
        suppressionDeadlineMs = System.currentTimeMillis() + SUPPRESSION_TIMEOUT_MS;
        return currentGeneration;
    }

    /**
     * Reuses the generation only while suppression is active for this same user; otherwise it
     * starts a new restore. For example, beginLoginRestore(5) returns 4 and
     * beginOrGetLoginRestore(5) returns 4 again. After completeFinalSnapshot(5, 4), it returns 5.
     */
    public static synchronized long beginOrGetLoginRestore(long userId) {
        if (userId <= 0L) {
            return 0L;
        }
        if (isCurrentLoginRestore(userId, currentGeneration)) {
            return currentGeneration;
        }
        return beginLoginRestore(userId);
    }

    /**
     * Keeps the current generation, and any active suppression, when the session already belongs
     * to this user. Otherwise it starts a plain session with no suppression. After beginLogout the
     * owner is 0, so a capture for user 9 draws a new generation.
     */
    public static synchronized long captureSessionGeneration(long userId) {
        if (userId <= 0L) {
            return 0L;
        }
        if (currentRestoreUserId != userId || currentGeneration <= 0L) {
            currentGeneration = nextPositiveGeneration();
            currentRestoreUserId = userId;
            suppressionActive = false;
            suppressionDeadlineMs = 0L;
        }
        return currentGeneration;
    }

    /**
     * Uses the decimal form of userId as the wire id.
     */
    public static synchronized void beginLogout(long userId) {
        beginLogout(userId, String.valueOf(userId));
    }

    /**
     * Advancing the generation makes every earlier session generation fail isCurrentSession. A
     * null wire id is stored as null and any other is trimmed, and a second logout before the
     * clear replaces the pending user.
     */
    public static synchronized void beginLogout(long userId, String wireUserId) {
        if (userId <= 0L) {
            return;
        }
        currentGeneration = nextPositiveGeneration();
        currentRestoreUserId = 0L;
        suppressionActive = false;
        suppressionDeadlineMs = 0L;
        pendingLogoutUserId = userId;
        pendingLogoutWireUserId = wireUserId == null ? null : wireUserId.trim();
    }

    /**
     * Clears the pending logout only for the same user; for any other id, or when none is pending,
     * it returns false and changes nothing.
     */
    public static synchronized boolean completePendingLogoutClear(long userId) {
        if (!isPendingLogoutUser(userId)) {
            return false;
        }
        pendingLogoutUserId = 0L;
        pendingLogoutWireUserId = null;
        return true;
    }

    /**
     * Same test as isCurrentSession, but it also requires suppression to be active.
     */
    public static synchronized boolean isCurrentLoginRestore(long userId, long generation) {
        return suppressionActive
                && userId > 0L
                && generation > 0L
                && currentRestoreUserId == userId
                && currentGeneration == generation;
    }

    /**
     * Non-positive ids or generations never match, so the 0 returned for invalid users is never
     * current.
     */
    public static synchronized boolean isCurrentSession(long userId, long generation) {
        return userId > 0L
                && generation > 0L
                && currentRestoreUserId == userId
                && currentGeneration == generation;
    }

    /**
     * Ignores generations, unlike the session checks: every call for the restoring user is
     * suppressed while the window is open.
     */
    public static synchronized boolean shouldSuppressAiPeakRequest(long userId) {
        return suppressionActive && userId > 0L && currentRestoreUserId == userId;
    }

    /**
     * Returns 0 for any user other than the current owner, including after logout.
     */
    public static synchronized long currentSessionGeneration(long userId) {
        return userId > 0L && currentRestoreUserId == userId ? currentGeneration : 0L;
    }

    public static synchronized boolean isPendingLogoutUser(long userId) {
        return userId > 0L && pendingLogoutUserId == userId;
    }

    /**
     * Compares the trimmed record id with the stored wire id and with the decimal form of the
     * pending user. With pending user 42 and wire id "u42", both " 42 " and "u42" match but "43"
     * does not.
     */
    public static synchronized Long pendingLogoutRecordUserId(String wakiRecordUserId) {
        if (pendingLogoutUserId <= 0L || wakiRecordUserId == null) {
            return null;
        }
        String wireUserId = wakiRecordUserId.trim();
        if (wireUserId.isEmpty()) {
            return null;
        }
        if (wireUserId.equals(pendingLogoutWireUserId)
                || wireUserId.equals(String.valueOf(pendingLogoutUserId))) {
            return pendingLogoutUserId;
        }
        return null;
    }

    /**
     * A non-login snapshot is MISSING_GENERATION only while this user's restore is suppressing,
     * otherwise NON_LOGIN. For a restore of user 5 at generation 4, (5, true, 4) is CURRENT_LOGIN.
     * (5, true, 3) is STALE_GENERATION and (5, true, null) is INVALID_GENERATION.
     */
    public static synchronized SnapshotLoginGate classifySnapshot(
            long userId,
            boolean isLoginSnapshot,
            Long sessionGeneration) {
        if (!isLoginSnapshot) {
            return suppressionActive && currentRestoreUserId == userId
                    ? SnapshotLoginGate.MISSING_GENERATION
                    : SnapshotLoginGate.NON_LOGIN;
        }
        if (sessionGeneration == null || sessionGeneration.longValue() <= 0L) {
            return SnapshotLoginGate.INVALID_GENERATION;
        }
        return isCurrentLoginRestore(userId, sessionGeneration.longValue())
                ? SnapshotLoginGate.CURRENT_LOGIN
                : SnapshotLoginGate.STALE_GENERATION;
    }

    /**
     * Ends suppression only for the active restore's user and generation; the generation stays
     * current, so isCurrentSession keeps matching afterwards.
     */
    public static synchronized boolean completeFinalSnapshot(long userId, long generation) {
        if (!suppressionActive || !isCurrentLoginRestore(userId, generation)) {
            return false;
        }
        suppressionActive = false;
        suppressionDeadlineMs = 0L;
        return true;
    }

    /**
     * Applies the same checks as completeFinalSnapshot plus the deadline: for a restore begun at
     * time T, a call before T + 30000 ms returns false and leaves suppression on.
     */
    public static synchronized boolean completeSuppressionTimeout(long userId, long generation) {
        if (!suppressionActive || !isCurrentLoginRestore(userId, generation)) {
            return false;
        }
        if (System.currentTimeMillis() < suppressionDeadlineMs) {
            return false;
        }
        suppressionActive = false;
        suppressionDeadlineMs = 0L;
        return true;
    }

    /**
     * Left unsynchronized because it only returns a constant.
     */
    public static long suppressionTimeoutMillis() {
        return SUPPRESSION_TIMEOUT_MS;
    }
}
