/*
 * Tracks one user's chat session through the stages pending acquisition, request, session start
 * and valid session, with every method synchronized on the instance. beginNewSession, renewSession
 * and destroy each increment generation, and callers tag later calls with the returned number so
 * results from older generations are dropped. The expected order is begin or renew,
 * tryBeginRequest or takeAcquisitionGeneration, completeRequest, tryBeginSessionStart, then
 * completeSdkOperation, with tryScheduleRetry and consumeScheduledRetry after a failure. Cleanup
 * runs between tryBeginCleanup or tryBeginScopedCleanup and finishCleanup.
 */
package taltedex.eh.com.consultation.utils.chat;

final class QBSessionLifecycleState {
    private final int maxRetryCount;

    private int generation;
    private String userKey;
    private boolean destroyed = true;
    private boolean sdkInitialized;
    private boolean chatResourcesActive;
    private boolean requestInFlight;
    private boolean retryScheduled;
    private boolean sessionStarting;
    private boolean sessionValid;
    private boolean cleanupInFlight;
    private boolean acquisitionPending;
    /**
     * sdkOperationInFlight, its generation and cleanupInFlight are left untouched by
     * beginNewSession, renewSession and destroy, so an SDK call or cleanup begun under an old
     * generation keeps blocking new starts until it reports back.
     */
    private boolean sdkOperationInFlight;
    private int sdkOperationGeneration = -1;
    private int retryCount;

    QBSessionLifecycleState(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * destroyed starts true, so no generation is current until beginNewSession runs.
     */
    private boolean isCurrent(int requestGeneration) {
        return !destroyed && requestGeneration == generation;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    static boolean hasUsableCredentials(String primaryToken, String dialogId, String userId) {
        return !isEmpty(primaryToken) || (!isEmpty(dialogId) && !isEmpty(userId));
    }

    static boolean canInitialize(long userId, String dialogId, boolean ownerSide) {
        return !isEmpty(dialogId);
    }

    /**
     * Runs only for the current generation; it invalidates the session and marks an acquisition as
     * pending again so a fresh one can be claimed once finishCleanup clears the flag.
     */
    synchronized boolean tryBeginScopedCleanup(int idleGeneration) {
        if (!isCurrent(idleGeneration) || cleanupInFlight) {
            return false;
        }
        cleanupInFlight = true;
        acquisitionPending = true;
        sessionValid = false;
        return true;
    }

    /**
     * Unlike the scoped variant this ignores generation and destroyed, and only keeps two cleanups
     * from overlapping.
     */
    synchronized boolean tryBeginCleanup() {
        if (cleanupInFlight) {
            return false;
        }
        cleanupInFlight = true;
        return true;
    }

    /**
     * Returns -1 for a blank key, or when the same live user already has a busy stage or a valid
     * session. Example: at generation 3 with user "a" valid, beginNewSession("a") returns -1,
     * while beginNewSession("b") returns 4 and makes every call tagged 3 stale.
     */
    synchronized int beginNewSession(String requestedUserKey) {
        if (isEmpty(requestedUserKey)) {
            return -1;
        }

        boolean sameActiveUser = requestedUserKey.equals(userKey);
        if (!destroyed && sameActiveUser
                && (acquisitionPending || requestInFlight || retryScheduled || sessionStarting || sessionValid)) {
            return -1;
        }

        generation++;
        userKey = requestedUserKey;
        destroyed = false;
        requestInFlight = false;
        retryScheduled = false;
        sessionStarting = false;
        sessionValid = false;
        retryCount = 0;
        acquisitionPending = true;
        return generation;
    }

    /**
     * Same reset as beginNewSession for the user already held, but without the busy check; returns
     * -1 after destroy.
     */
    synchronized int renewSession() {
        if (destroyed || isEmpty(userKey)) {
            return -1;
        }

        generation++;
        requestInFlight = false;
        retryScheduled = false;
        sessionStarting = false;
        sessionValid = false;
        retryCount = 0;
        acquisitionPending = true;
        return generation;
    }

    /**
     * A pending acquisition is claimed only when every stage is idle. The second
     * check then rejects the call if any stage is still busy.
     */
    synchronized boolean tryBeginRequest(int requestGeneration) {
        if (isCurrent(requestGeneration) && acquisitionPending && !sdkOperationInFlight && !cleanupInFlight
                && !requestInFlight && !retryScheduled && !sessionStarting && !sessionValid) {
            acquisitionPending = false;
        }
        // When no acquisition is pending but every stage is idle, this check also passes and a
        // request begins.
        if (!isCurrent(requestGeneration) || acquisitionPending || sdkOperationInFlight || cleanupInFlight
                || requestInFlight || retryScheduled || sessionStarting || sessionValid) {
            return false;
        }
        requestInFlight = true;
        return true;
    }

    synchronized boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * Snapshot taken only while the session is valid; isIdentityCurrent later tells whether that
     * same session is still valid.
     */
    synchronized SessionIdentity getSessionIdentity(String activeUserKey) {
        if (!isValidSession(generation, activeUserKey)) {
            return null;
        }
        return new SessionIdentity(generation, userKey);
    }

    synchronized void finishCleanup() {
        cleanupInFlight = false;
        chatResourcesActive = false;
    }

    synchronized boolean completeRequest(int requestGeneration) {
        if (!isCurrent(requestGeneration) || !requestInFlight) {
            return false;
        }
        requestInFlight = false;
        return true;
    }

    /**
     * The SDK slot is released whenever its generation matches, even a stale one, so an old
     * callback still unblocks new starts; the outcome is applied only if the generation is current
     * and a start is pending, and true means a successful current start.
     */
    synchronized boolean completeSdkOperation(int operationGeneration, boolean success) {
        if (!sdkOperationInFlight || sdkOperationGeneration != operationGeneration) {
            return false;
        }
        sdkOperationInFlight = false;
        sdkOperationGeneration = -1;
        if (!isCurrent(operationGeneration) || !sessionStarting) {
            return false;
        }
        sessionStarting = false;
        if (success) {
            sessionValid = true;
            retryScheduled = false;
            retryCount = 0;
        }
        return success;
    }

    synchronized boolean consumeScheduledRetry(int retryGeneration) {
        if (!isCurrent(retryGeneration) || !retryScheduled) {
            return false;
        }
        retryScheduled = false;
        return true;
    }

    synchronized void destroy() {
        generation++;
        destroyed = true;
        userKey = null;
        requestInFlight = false;
        retryScheduled = false;
        sessionStarting = false;
        sessionValid = false;
        retryCount = 0;
        acquisitionPending = false;
    }

    synchronized boolean isChatResourcesActive() {
        return chatResourcesActive;
    }

    synchronized boolean isSessionValid() {
        return sessionValid;
    }

    synchronized boolean isIdentityCurrent(SessionIdentity identity, String activeUserKey) {
        if (identity == null || !identity.userKey.equals(activeUserKey)) {
            return false;
        }
        return isValidSession(identity.generation, identity.userKey);
    }

    synchronized boolean isValidSession(int requestedGeneration, String requestedUserKey) {
        return isCurrentFor(requestedGeneration, requestedUserKey) && sessionValid && !cleanupInFlight;
    }

    synchronized boolean isCurrentFor(int requestedGeneration, String requestedUserKey) {
        return isCurrent(requestedGeneration) && requestedUserKey != null && requestedUserKey.equals(userKey);
    }

    synchronized boolean isSdkOperationFor(int operationGeneration) {
        return sdkOperationInFlight && sdkOperationGeneration == operationGeneration;
    }

    synchronized void markChatResourcesActive() {
        if (!destroyed) {
            chatResourcesActive = true;
        }
    }

    /**
     * Set only for the current generation, and no method here clears it.
     */
    synchronized void markSdkInitialized(int initializationGeneration) {
        if (isCurrent(initializationGeneration)) {
            sdkInitialized = true;
        }
    }

    /**
     * The request stage must be closed through completeRequest first; a scheduled retry does not
     * block a start.
     */
    synchronized boolean tryBeginSessionStart(int operationGeneration) {
        if (!isCurrent(operationGeneration) || sdkOperationInFlight || cleanupInFlight || requestInFlight
                || sessionValid) {
            return false;
        }
        sessionStarting = true;
        sdkOperationInFlight = true;
        sdkOperationGeneration = operationGeneration;
        return true;
    }

    /**
     * Only in-app retries count toward maxRetryCount: with a limit of 3 the fourth in-app retry is
     * refused, while other retries are still accepted. Scheduling ends the request and start
     * stages but leaves sdkOperationInFlight as it is.
     */
    synchronized boolean tryScheduleRetry(int failureGeneration, boolean inAppRetry) {
        if (!isCurrent(failureGeneration) || sessionValid || retryScheduled
                || inAppRetry && retryCount >= maxRetryCount) {
            return false;
        }
        requestInFlight = false;
        sessionStarting = false;
        if (inAppRetry) {
            retryCount++;
        }
        retryScheduled = true;
        return true;
    }

    /**
     * Claims the pending acquisition without opening a request stage, returning the generation to
     * use, or -1 when none is pending or a stage is busy.
     */
    synchronized int takeAcquisitionGeneration() {
        if (destroyed || !acquisitionPending || sdkOperationInFlight || cleanupInFlight || requestInFlight
                || retryScheduled || sessionStarting || sessionValid) {
            return -1;
        }
        acquisitionPending = false;
        return generation;
    }

    static final class SessionIdentity {
        private final int generation;
        private final String userKey;

        private SessionIdentity(int generation, String userKey) {
            this.generation = generation;
            this.userKey = userKey;
        }

        int getGeneration() {
            return generation;
        }

        String getUserKey() {
            return userKey;
        }
    }
}
