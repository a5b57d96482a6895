/*
 * Builds the onboarding_started property map and decides the entry source.
 * OnboardingStartedTracker calls resolveEntrySource when preparing and eventProperties when
 * reporting.
 */
package taltedex.eh.com.profile.view.login

import java.util.HashMap

/**
 * onboarding_started 事件属性构建。
 *
 *   - onboarding_type：onboarding 类型（空字符串跳过）。
 *   - entry_source：启动链接候选任一非空为 deeplink，否则 cold_start。
 *   - is_new_install：是否首次安装。
 */
object OnboardingStartedEvent {

  private const val KEY_ONBOARDING_TYPE = "onboarding_type"
  private const val KEY_ENTRY_SOURCE = "entry_source"
  private const val KEY_IS_NEW_INSTALL = "is_new_install"

  const val ENTRY_SOURCE_COLD_START = "cold_start"
  const val ENTRY_SOURCE_DEEPLINK = "deeplink"

  private fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

  /**
   * @param onboardingType onboarding 类型；为空时不写入。
   * @param isNewInstall 是否首次安装。
   * @param entrySource 入口来源，建议使用 [ENTRY_SOURCE_COLD_START] / [ENTRY_SOURCE_DEEPLINK]；为空时不写入。
   */
  fun eventProperties(
    entrySource: String?,
    isNewInstall: Boolean,
    onboardingType: String?,
  ): Map<String, Any> {
    val map = HashMap<String, Any>()
    // The !! cannot throw here because isEmpty has already ruled out null.
    if (!isEmpty(onboardingType)) map.put(KEY_ONBOARDING_TYPE, onboardingType!!)
    if (!isEmpty(entrySource)) map.put(KEY_ENTRY_SOURCE, entrySource!!)
    // is_new_install is always written, even when the other two keys are skipped.
    map.put(KEY_IS_NEW_INSTALL, isNewInstall)
    return map
  }

  /**
   * 任一候选链接非空即判定为 deeplink，否则 cold_start。
   */
  fun resolveEntrySource(vararg linkCandidates: String?): String {
    // resolveEntrySource(null, "", "a") returns deeplink at the third candidate. With no
    // candidates, or only null or empty ones, it returns cold_start.
    for (candidate in linkCandidates) {
      if (!isEmpty(candidate)) return ENTRY_SOURCE_DEEPLINK
    }
    return ENTRY_SOURCE_COLD_START
  }
}
