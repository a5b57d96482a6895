/*
 * Reports onboarding_started once per process. prepareLaunchContext stores the install flag and
 * entry source, and trackOnce reads them when it sends. Both methods are synchronized on the
 * object, so a prepare and a report never interleave.
 */
package taltedex.eh.com.profile.view.login

import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * onboarding_started 单次埋点：同一进程内只上报一次。
 *
 *   - entry_source：通过 launchLinkCandidates 任一非空判定 deeplink，否则 cold_start。
 *   - is_new_install：是否首次安装。
 */
object OnboardingStartedTracker {

  /**
   * Once set, nothing here clears it, so the event goes out at most once per process.
   */
  @Volatile
  private var reported: Boolean = false

  @Volatile
  private var isNewInstall: Boolean = false

  /**
   * If prepareLaunchContext is never called, the event reports cold_start and is_new_install
   * false.
   */
  @Volatile
  private var entrySource: String = OnboardingStartedEvent.ENTRY_SOURCE_COLD_START

  /**
   * 在 [trackOnce] 前调用，传入是否首次安装及启动链接候选。重复调用以最后一次为准。
   */
  @JvmStatic
  @Synchronized
  fun prepareLaunchContext(isNewInstall: Boolean, vararg launchLinkCandidates: String?) {
    this.isNewInstall = isNewInstall
    this.entrySource = OnboardingStartedEvent.resolveEntrySource(*launchLinkCandidates)
  }

  /**
   * 仅首次调用真正发埋点，其余调用记录日志后丢弃。
   */
  @JvmStatic
  @JvmOverloads
  @Synchronized
  fun trackOnce(onboardingType: String?, logicalPageKey: String? = null, logicalParamsJson: String? = null) {
    // The check and the set happen in the same synchronized call, so two concurrent callers cannot
    // both report.
    if (reported) {
      AppLog.d("onboarding_started 本次冷启动已上报过，丢弃重复调用")
      return
    }
    reported = true
    TrackerUtilsV2.trackEventByBusiness(
      "onboarding_started",
      CommonEventProperty(
        scenario_name = "Onboarding",
        page_name = "App Start Page",
      ),
      OnboardingStartedEvent.eventProperties(
        onboardingType = onboardingType,
        isNewInstall = isNewInstall,
        entrySource = entrySource,
      ),
    )
  }
}
