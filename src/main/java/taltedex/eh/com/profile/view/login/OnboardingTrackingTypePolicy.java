/*
 * Turns four onboarding flags into the type label sent with registration-page tracking, through a
 * single stateless INSTANCE.
 */
package taltedex.eh.com.profile.view.login;

import org.jetbrains.annotations.NotNull;

/**
 * Onboarding 注册页 track 的 type 字段 —— 4 分支 if/else 选值。
 */
public final class OnboardingTrackingTypePolicy {

    @NotNull
    public static final OnboardingTrackingTypePolicy INSTANCE = new OnboardingTrackingTypePolicy();

    private OnboardingTrackingTypePolicy() {}

    /**
     * @return track 的 type 值
     */
    @NotNull
    public final String resolve(boolean isDynamicDesign,
                                boolean isOnlineOnboardingV4,
                                boolean isLocalOnboardingV2,
                                boolean isLocalOnlineOnboardingV3) {
        // The first true flag wins, in the order checked. For example, with only the V2 and V3
        // local flags true, the result is "Local onboarding V2". With all four false, it is
        // "Online onboarding V3".
        if (isDynamicDesign) {
            return "Dynamic UI";
        } else if (isOnlineOnboardingV4) {
            return "Online onboarding V4";
        } else if (isLocalOnboardingV2) {
            return "Local onboarding V2";
        } else if (isLocalOnlineOnboardingV3) {
            return "Local onboarding V3";
        } else {
            return "Online onboarding V3";
        }
    }
}
