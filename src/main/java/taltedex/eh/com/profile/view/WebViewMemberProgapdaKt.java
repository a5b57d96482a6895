/*
 * Holds the fixed query string that opens the pregnancy onboarding web page; its entranceType
 * equals the constant.
 */
package taltedex.eh.com.profile.view;

import org.jetbrains.annotations.NotNull;

public final class WebViewMemberProgapdaKt {
   @NotNull
   private static final String PREGNANCY_ONBOARDING_ENTRANCE = "ONBOARDING_OF_PREGNANT_USERS";

   @NotNull
   public static final String buildPregnancyOnboardingParam() {
      return "page=onboarding&mode=pregnancy&entranceType=ONBOARDING_OF_PREGNANT_USERS";
   }
}
