package com.taltedex.pulse.sdk.internal;

import com.taltedex.pulse.sdk.PulseAnimationRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The seam the UI layer implements to present and dismiss modals. */
public interface ModalPresenting {
    /**
     * imageBytes and motion may be null, so an implementation must still present the model without
     * them.
     */
    void present(@NotNull TemplatePayload model,
                 @Nullable byte[] imageBytes,
                 @Nullable PulseAnimationRequest motion,
                 @NotNull ModalEventSink eventSink);

    void dismissModal();

    /** Opaque handle of the presenting host; null when there is none. */
    @Nullable Object getHostHandle();

    /** Whether the presenter draws the animation itself. */
    boolean getRendersAnimation();

    /** Default values for implementers. */
    final class DefaultImpls {
        /**
         * Static defaults that implementers can delegate to: no host handle, and the presenter
         * does not draw animation.
         */
        @Nullable
        public static Object getHostHandle(@NotNull ModalPresenting presenting) {
            return null;
        }

        public static boolean getRendersAnimation(@NotNull ModalPresenting presenting) {
            return false;
        }
    }
}
