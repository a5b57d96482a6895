package taltedex.eh.com.profile.view.login

/**
 * Membership display rules for onboarding.
 */
internal object OnboardingMembershipDisplayPolicy {

  /**
   * `null`/`true` keep membership visible; only explicit `false` hides it.
   */
  fun serverDisplay(serverGotoMembership: Boolean?): Boolean = serverGotoMembership != false

  /**
   * Requires the onboarding_v3 gate to be `true` and the server to allow membership.
   */
  fun v3Display(
    onboardingV3Enabled: Boolean,
    serverGotoMembership: Boolean?,
  ): Boolean = onboardingV3Enabled && serverDisplay(serverGotoMembership)

  /**
   * Returns the server-gated decision unchanged.
   */
  fun localFallback(serverDisplay: Boolean): Boolean = serverDisplay
}
