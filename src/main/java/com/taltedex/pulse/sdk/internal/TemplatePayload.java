package com.taltedex.pulse.sdk.internal;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A parsed message the presenter can act on without re-parsing. */
public interface TemplatePayload {
    @NotNull Map<String, String> getExtras();
    @Nullable default PulseAnimationSpec getAnimation() { return DefaultImpls.getAnimation(this); }
    /** Image URL to preload; null when there is none. */
    @Nullable String getPreloadImageUrl();
    /** Animation URL to preload; null when there is none. */
    @Nullable default String getPreloadAnimationUrl() { return DefaultImpls.getPreloadAnimationUrl(this); }
    @Nullable PulseAction actionForButton(int buttonIndex);
    @NotNull Map<String, String> buttonExtras(int buttonIndex);

    /** Default values for implementers. */
    final class DefaultImpls {
        /** The animation URL, only when an image URL is present as well. */
        @Nullable
        public static String getPreloadAnimationUrl(@NotNull TemplatePayload payload) {
            // An animation URL alone is not enough: animation set with image null gives null, and
            // both set gives animation.getUrl().
            if (payload.getPreloadImageUrl() == null) {
                return null;
            }
            PulseAnimationSpec animation = payload.getAnimation();
            return animation != null ? animation.getUrl() : null;
        }

        /**
         * With this default the getPreloadAnimationUrl default also returns null, even when an
         * image URL exists.
         */
        @Nullable
        public static PulseAnimationSpec getAnimation(@NotNull TemplatePayload payload) {
            return null;
        }
    }
}
