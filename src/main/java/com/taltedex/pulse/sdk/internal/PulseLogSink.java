package com.taltedex.pulse.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The SDK-wide diagnostic routing point. Both callbacks default to null, which keeps logging silent.
 */
public final class PulseLogSink {
    @NotNull
    public static final PulseLogSink INSTANCE = new PulseLogSink();

    private PulseLogSink() {}

    /** Host diagnostic callback, or null. */
    @Nullable
    public static volatile Function2<? super PulseLogLevel, ? super String, Unit> delegate = null;
    /** Callback for HTTP error details, or null. */
    @Nullable
    public static volatile Function3<? super String, ? super Integer, ? super String, Unit> httpErrorDetail = null;

    /**
     * Read once into a local before calling, because another thread may set it to null between a
     * check and the call.
     */
    @Nullable
    public static Function2<? super PulseLogLevel, ? super String, Unit> getDelegate() {
        return delegate;
    }

    /**
     * Volatile, so a new delegate is visible to all threads at once; null silences diagnostics
     * again.
     */
    public static void setDelegate(@Nullable Function2<? super PulseLogLevel, ? super String, Unit> newDelegate) {
        delegate = newDelegate;
    }

    @Nullable
    public static Function3<? super String, ? super Integer, ? super String, Unit> getHttpErrorDetail() {
        return httpErrorDetail;
    }

    /**
     * Independent of the delegate; null turns off only the HTTP error details.
     */
    public static void setHttpErrorDetail(@Nullable Function3<? super String, ? super Integer, ? super String, Unit> detail) {
        httpErrorDetail = detail;
    }
}
