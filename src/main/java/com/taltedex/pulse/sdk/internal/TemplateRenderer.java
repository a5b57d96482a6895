/*
 * Pairs a template ID with parsing JSON into a payload and presenting that payload through a
 * supplied presenter and event sink.
 */
package com.taltedex.pulse.sdk.internal;

import com.google.gson.JsonObject;
import com.taltedex.pulse.sdk.PulseAnimationRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One renderer per template type. */
public interface TemplateRenderer {
    /**
     * Identifies which template type this renderer handles.
     */
    @NotNull String getTemplateId();
    /** Parse the template object; null = invalid. */
    @Nullable TemplatePayload parse(@Nullable JsonObject json);
    void present(@NotNull TemplatePayload model,
                 @Nullable byte[] imageBytes,
                 @Nullable PulseAnimationRequest motion,
                 @NotNull ModalPresenting presenter,
                 @NotNull ModalEventSink eventSink);
}
