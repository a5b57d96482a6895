/*
 * Sends the onboarding page-view and period-save events through TrackerUtilsV2. Each method builds
 * its property map from MemData.onboardingTrackingType at call time via eventProperties.
 */
package taltedex.eh.com.profile.view.login

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.datalibrary.main.MemData
import java.util.HashMap

/**
 * `Onboarding` business V2 events.
 *
 * Each event carries [MemData.onboardingTrackingType] in its property map when it is set.
 */
internal object OnboardingNativeStageTracker {

  private const val KEY_ONBOARDING_TYPE = "onboarding_type"

  /**
   * A null or empty type gives an empty map. For example, "x" gives {onboarding_type=x} and ""
   * gives {}.
   */
  internal fun eventProperties(onboardingType: String?): Map<String, Any> {
    val map = HashMap<String, Any>()
    if (!onboardingType.isNullOrEmpty()) map.put(KEY_ONBOARDING_TYPE, onboardingType)
    return map
  }

  @JvmStatic
  fun trackTransitPageViewed() {
    // Both page-view events share the name page_viewed and differ only in pageName.
    TrackerUtilsV2.trackEventPV(
      eventName = "page_viewed",
      params = eventProperties(MemData.onboardingTrackingType),
      scenarioName = "Onboarding",
      pageName = "App Start Page",
    )
  }

  @JvmStatic
  fun trackRegistrationPeriodPageViewed() {
    TrackerUtilsV2.trackEventPV(
      eventName = "page_viewed",
      params = eventProperties(MemData.onboardingTrackingType),
      scenarioName = "Onboarding",
      pageName = "Onboarding Period Page",
    )
  }

  @JvmStatic
  fun trackPeriodSaveSuccess() {
    // Sent as a business event with action_type Clicked on the period page.
    TrackerUtilsV2.trackEventByBusiness(
      "period_save_success",
      CommonEventProperty(
        scenario_name = "Onboarding",
        page_name = "Onboarding Period Page",
        action_type = "Clicked",
      ),
      eventProperties(MemData.onboardingTrackingType),
    )
  }
}
