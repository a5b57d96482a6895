package com.taltedex.taltedex.common.biz.utils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Set;

/**
 * Minimal reporting hook for model load/parse failures. The hook is a no-op until a {@link Sink} is
 * installed, and suppresses duplicate messages so each distinct failure is reported only once.
 */
public final class ModelLoadFailureReporter {

    /**
     * Receives a failure message.
     */
    public interface Sink {
        void report(String message);
    }

    private static volatile Sink sink;
    /** De-dup so each distinct message is reported once. */
    private static final Set<String> reported = ConcurrentHashMap.newKeySet();

    private ModelLoadFailureReporter() {}

    /** Installs (or clears, with {@code null}) the process-wide sink. */
    public static void setSink(Sink s) {
        sink = s;
    }

    /** Reports {@code message} to the sink, once per distinct message. No-op if no sink is installed. */
    public static void report(String message) {
        // The volatile field is read once, so a concurrent setSink(null) cannot null the sink
        // between the check and the call.
        Sink s = sink;
        if (s == null) return;
        // A message reported while no sink is installed is not recorded, so it can still be
        // delivered once a sink is set.
        if (reported.add(message)) {
            s.report(message);
        }
    }
}
