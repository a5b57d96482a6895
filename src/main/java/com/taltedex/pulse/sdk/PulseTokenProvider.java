package com.taltedex.pulse.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * The hook that supplies the current push registration token to the given callback.
 */
public interface PulseTokenProvider {

    /**
     * The token arrives through onResult, not a return value, so it may come later.
     */
    void fetchToken(@NotNull Function1<? super PulseToken, Unit> onResult);
}
