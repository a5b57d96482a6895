/*
 * Decides whether a peak result for a cycle may still be applied, by tagging each requested cycle
 * with a fresh generation number and checking that number when the result returns. beginRequest
 * records the latest generation per user and cycle start in shared state and returns a context
 * that snapshots the accepted windows. evaluate later takes that context together with the current
 * user and session. A newer beginRequest for the same user and cycle replaces the stored
 * generation, so results tied to the older context come back stale. The methods that touch the
 * shared map are synchronized on the guard instance.
 */
package taltedex.eh.com.datalibrary.fourinone;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AiPeakRequestGuard {
    /**
     * Latest generation handed out per user and cycle start; a later beginRequest overwrites the
     * entry, which invalidates earlier contexts for that cycle.
     */
    private final Map<CycleKey, Long> latestGenerationByCycle = new HashMap<>();
    /**
     * Counter behind nextPositiveGeneration, shared across all users and cycles, so generations
     * stay distinct within the guard until the counter wraps.
     */
    private long nextGeneration = 0L;

    public synchronized RequestContext beginRequest(long userId, long sessionGeneration,
            Collection<CycleWindow> cycles) {
        // Invalid input yields an empty context. evaluate then returns CROSS_USER for a
        // non-positive userId and STALE_SESSION for a non-positive session. When only cycles was
        // null, it returns UNKNOWN_CYCLE.
        if (userId <= 0L || sessionGeneration <= 0L || cycles == null) {
            return RequestContext.empty(userId, sessionGeneration);
        }

        // Keyed by cycle start seconds in input order; a duplicate start overwrites the earlier
        // window, and its later generation also wins in the shared map.
        Map<Long, CycleRequest> requests = new LinkedHashMap<>();
        for (CycleWindow cycle : cycles) {
            // Skips null windows and windows with non-positive start seconds or start millis;
            // endMillis may be zero or negative, which evaluate treats as having no upper bound.
            if (cycle == null || cycle.responseCycleStartSeconds <= 0L || cycle.startMillis <= 0L) {
                continue;
            }
            long generation = nextPositiveGeneration();
            // Registering the new generation here makes any older context for this user and cycle
            // fail evaluate with STALE_CYCLE_GENERATION.
            latestGenerationByCycle.put(
                    new CycleKey(userId, cycle.responseCycleStartSeconds),
                    generation);
            requests.put(
                    cycle.responseCycleStartSeconds,
                    new CycleRequest(cycle, generation));
        }
        return new RequestContext(userId, sessionGeneration, requests);
    }

    /**
     * Checks run in a fixed order and the first failure wins: user, session, cycle membership,
     * generation, then peak window. Take a context for user 7, session 3 and cycle 1000, with
     * generation 5 and window 100..200. evaluate(ctx, 7, 3, 1000, 150) gives APPLY. Once another
     * beginRequest for user 7 and cycle 1000 stores generation 6, the same call gives
     * STALE_CYCLE_GENERATION.
     */
    public synchronized Result evaluate(
            RequestContext context,
            long currentUserId,
            long currentSessionGeneration,
            long responseCycleStartSeconds,
            long peakMillis) {
        // A null context is reported as CROSS_USER rather than as a separate result.
        if (context == null
                || context.userId <= 0L
                || currentUserId != context.userId) {
            return Result.CROSS_USER;
        }
        if (context.sessionGeneration <= 0L
                || currentSessionGeneration != context.sessionGeneration) {
            return Result.STALE_SESSION;
        }

        CycleRequest request = context.requests.get(responseCycleStartSeconds);
        if (request == null) {
            return Result.UNKNOWN_CYCLE;
        }

        // Uses the context's user, which equals currentUserId here because the first check passed.
        Long latestGeneration = latestGenerationByCycle.get(
                new CycleKey(context.userId, responseCycleStartSeconds));
        if (latestGeneration == null
                || latestGeneration.longValue() != request.generation) {
            return Result.STALE_CYCLE_GENERATION;
        }

        // Bounds are inclusive, so a peakMillis equal to startMillis or endMillis passes; a
        // non-positive endMillis leaves the window open at the top.
        if (peakMillis < request.window.startMillis
                || (request.window.endMillis > 0L
                && peakMillis > request.window.endMillis)) {
            return Result.PEAK_OUTSIDE_CYCLE;
        }
        return Result.APPLY;
    }

    /**
     * Counts 1, 2, ... and restarts at 1 after Long.MAX_VALUE, so the result is always positive
     * and never 0.
     */
    private long nextPositiveGeneration() {
        if (nextGeneration == Long.MAX_VALUE) {
            nextGeneration = 0L;
        }
        nextGeneration += 1L;
        return nextGeneration;
    }

    /**
     * Outcome of evaluate: APPLY is returned only when every check passes, and each other value
     * names the first check that failed.
     */
    public enum Result {
        APPLY,
        CROSS_USER,
        STALE_SESSION,
        STALE_CYCLE_GENERATION,
        UNKNOWN_CYCLE,
        PEAK_OUTSIDE_CYCLE
    }

    /**
     * Window of one cycle: start seconds serve as the key, and start and end milliseconds bound
     * the peak; the private fields are read only inside the guard.
     */
    public static final class CycleWindow {
        private final long responseCycleStartSeconds;
        private final long startMillis;
        private final long endMillis;

        public CycleWindow(
                long responseCycleStartSeconds,
                long startMillis,
                long endMillis) {
            this.responseCycleStartSeconds = responseCycleStartSeconds;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }
    }

    /**
     * Snapshot returned by beginRequest and passed back to evaluate; it copies the map into an
     * unmodifiable one, so the builder map cannot change it afterwards.
     */
    public static final class RequestContext {
        private final long userId;
        private final long sessionGeneration;
        private final Map<Long, CycleRequest> requests;

        private static RequestContext empty(long userId, long sessionGeneration) {
            return new RequestContext(userId, sessionGeneration, Collections.emptyMap());
        }

        private RequestContext(
                long userId,
                long sessionGeneration,
                Map<Long, CycleRequest> requests) {
            this.userId = userId;
            this.sessionGeneration = sessionGeneration;
            this.requests = Collections.unmodifiableMap(new LinkedHashMap<>(requests));
        }

        /**
         * Number of cycles that passed the filters in beginRequest, counting duplicate starts
         * once.
         */
        public int getCycleCount() {
            return requests.size();
        }
    }

    /**
     * Pairs a window with the generation assigned to it when the request began.
     */
    private static final class CycleRequest {
        private final CycleWindow window;
        private final long generation;

        private CycleRequest(CycleWindow window, long generation) {
            this.window = window;
            this.generation = generation;
        }
    }

    /**
     * Key for the shared generation table; two keys are equal when both user id and cycle start
     * match.
     */
    private static final class CycleKey {
        private final long userId;
        private final long cycleStartSeconds;

        private CycleKey(long userId, long cycleStartSeconds) {
            this.userId = userId;
            this.cycleStartSeconds = cycleStartSeconds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CycleKey)) {
                return false;
            }
            CycleKey that = (CycleKey) other;
            return userId == that.userId
                    && cycleStartSeconds == that.cycleStartSeconds;
        }

        @Override
        public int hashCode() {
            // Combines both Long hashes with factor 31, so equal keys give equal hashes as HashMap
            // requires.
            return Long.valueOf(userId).hashCode() * 31
                    + Long.valueOf(cycleStartSeconds).hashCode();
        }
    }
}
