package com.taltedex.common.flutter.v3_0

import java.util.WeakHashMap

/**
 * Pure decision helper for Flutter display-metrics reporting.
 *
 * Measurement and publishing are injected as callbacks. Metrics are measured once, validated,
 * and published only when they differ from the last value published to the same engine.
 * A throwing measure or publish is caught and reported as [Outcome.FAILED] so the caller
 * cannot crash on it.
 */
object FlutterDisplayMetricsReport {

    /** Immutable display snapshot. */
    data class Metrics(val width: Float, val height: Float, val density: Float) {
        /**
         * NaN, infinities, zero and negatives all fail, so any such dimension marks the snapshot
         * invalid.
         */
        private fun isPositiveFinite(v: Float): Boolean = !v.isNaN() && !v.isInfinite() && v > 0f
        val isValid: Boolean get() = isPositiveFinite(width) && isPositiveFinite(height) && isPositiveFinite(density)
    }

    enum class Outcome {
        REPORTED,                 // published to the engine
        SKIPPED_NO_HOST,          // null host -> no-op
        SKIPPED_NO_ENGINE,        // null engine -> no-op (no work)
        SKIPPED_NOT_MEASURED,     // measurement callback did not report a value
        SKIPPED_INVALID,          // metrics were non-finite / non-positive
        SKIPPED_UNCHANGED,        // metrics equal the last value already published to this engine
        FAILED                    // measure/publish threw; caught, degrade gracefully
    }

    data class Result(val outcome: Outcome, val metrics: Metrics? = null, val error: Throwable? = null)

    /** Dedupe log of the last [Metrics] published per engine instance. A fresh log (or an unseen engine) always publishes. */
    class PublishLog {
        /**
         * Weak keys let an engine's entry go away once the engine is no longer referenced
         * elsewhere.
         */
        private val last = WeakHashMap<Any, Metrics>()
        fun lastPublished(engine: Any): Metrics? = last[engine]
        internal fun record(engine: Any, metrics: Metrics) { last[engine] = metrics }
    }

    /**
     * @param host the report host surface; null => [Outcome.SKIPPED_NO_HOST]
     * @param engine the Flutter engine to publish to; null => [Outcome.SKIPPED_NO_ENGINE]
     * @param log dedupe state; equal consecutive metrics for the same engine => [Outcome.SKIPPED_UNCHANGED]
     * @param measure measures the host and reports width, height and density through the supplied callback
     * @param publish publishes the metrics to the engine; throws -> [Outcome.FAILED]
     */
    fun <H, E> run(
        host: H?,
        engine: E?,
        log: PublishLog,
        measure: (H, (Float, Float, Float) -> Unit) -> Unit,
        publish: (E, Metrics) -> Unit
    ): Result {
        if (host == null) return Result(Outcome.SKIPPED_NO_HOST)
        if (engine == null) return Result(Outcome.SKIPPED_NO_ENGINE)

        var measured: Metrics? = null
        return try {
            // The callback may never be invoked, or invoked several times; the last reported
            // values win.
            measure(host) { w, h, d -> measured = Metrics(w, h, d) }
            val m = measured ?:
                return Result(Outcome.SKIPPED_NOT_MEASURED)
            if (!m.isValid) return Result(Outcome.SKIPPED_INVALID, metrics = m)
            // Data-class equality compares all three fields, so a change in density alone still
            // publishes.
            if (log.lastPublished(engine) == m) return Result(Outcome.SKIPPED_UNCHANGED, metrics = m)
            publish(engine, m)
            // Recorded only after publish returns; a throwing publish leaves the log unchanged, so
            // the next run retries.
            log.record(engine, m)
            Result(Outcome.REPORTED, metrics = m)
        } catch (t: Exception) {
            Result(Outcome.FAILED, metrics = measured, error = t)
        } catch (e: LinkageError) {
            Result(Outcome.FAILED, metrics = measured, error = e)
        }
    }
}
