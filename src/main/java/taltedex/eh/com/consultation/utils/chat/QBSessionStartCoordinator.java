/*
 * Runs one SDK session start against the shared lifecycle state and sorts its outcome into a
 * Result. startSession returns false without calling the performer when the start slot is busy or
 * the generation is stale; otherwise each completion the performer reports is classified and
 * passed to resultCallback.
 */
package taltedex.eh.com.consultation.utils.chat;

final class QBSessionStartCoordinator {
    private final QBSessionLifecycleState lifecycleState;

    QBSessionStartCoordinator(QBSessionLifecycleState lifecycleState) {
        this.lifecycleState = lifecycleState;
    }

    boolean startSession(int callbackGeneration, String callbackUserKey,
            SessionStartPerformer sessionStarter, ResultCallback resultCallback) {
        if (!lifecycleState.tryBeginSessionStart(callbackGeneration)) {
            return false;
        }
        sessionStarter.start(success -> {
            // Read before completeSdkOperation because that call clears the in-flight flag; false
            // means this callback no longer owned the slot, giving IGNORED.
            boolean track = lifecycleState.isSdkOperationFor(callbackGeneration);
            boolean sessionState = lifecycleState.completeSdkOperation(callbackGeneration, success);
            if (!track) {
                resultCallback.onResult(Result.IGNORED);
                return;
            }
            if (sessionState) {
                resultCallback.onResult(Result.ACCEPTED);
                return;
            }

            // A failure for a generation and user that are still current asks for a retry; any
            // other case, such as a success arriving after a renew, is STALE.
            if (!success && lifecycleState.isCurrentFor(callbackGeneration, callbackUserKey)) {
                resultCallback.onResult(Result.RETRY_CURRENT);
                return;
            }

            resultCallback.onResult(Result.STALE);
        });
        return true;
    }

    enum Result {
        ACCEPTED,
        RETRY_CURRENT,
        STALE,
        IGNORED
    }

    interface SessionStartPerformer {
        void start(SessionStartCallback startCallback);
    }

    interface SessionStartCallback {
        void onComplete(boolean success);
    }

    interface ResultCallback {
        void onResult(Result result);
    }
}
