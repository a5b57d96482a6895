/*
 * Maps two runtime flags to one of three guide variants. For each variant it chooses the string
 * resources for the tab and add-result steps, the add-result tracking events and tap action,
 * whether the add-result step is appended, whether dismissal is locked, and whether the tab Got It
 * is tracked. Only currentVariant reads external state; every other function is a pure lookup on
 * the variant it is given.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import com.taltedex.taltedex.common.biz.AppResources

/**
 * Tests&Strips 引导文案/策略决策。
 *
 * 封装 SHOW_STEP / HOME_ONBOARDING / FIRST_ENTRY 三种分支的差异：文案取值、埋点、是否追加添加结果步骤、返回键策略。
 */
internal object TestGalleryGuidePolicy {

    /** 自动扫描测试页的模块名。 */
    const val AUTO_SCAN_TESTS_MODULE = "autoScanTests"

    /** 自动扫描测试页的 deeplink。 */
    const val AUTO_SCAN_TESTS_DEEPLINK = "https://app.vendor.example/inapp/autoScanTests"

    // ===== 决策 =====

    /** 本次引导命中哪条分支。 */
    @JvmStatic
    fun variantOf(guideQrV4: Boolean, showStep: Boolean): TestGuideVariant = when {
        // showStep is checked first, so it wins whenever it is true, whatever guideQrV4 is.
        // guideQrV4 true with showStep false gives HOME_ONBOARDING, and both false gives
        // FIRST_ENTRY.
        showStep -> TestGuideVariant.SHOW_STEP
        guideQrV4 -> TestGuideVariant.HOME_ONBOARDING
        else -> TestGuideVariant.FIRST_ENTRY
    }

    /** 从运行期开关取当前分支。 */
    @JvmStatic
    fun currentVariant(): TestGuideVariant = variantOf(
        guideQrV4 = GuideUtils.guideQrV4,
        showStep = GuideUtils.guideTestShowStep,
    )

    /** Tab 步骤文案。 */
    @JvmStatic
    fun tabStepCopy(variant: TestGuideVariant): TestGuideCopy = when (variant) {
        // SHOW_STEP and HOME_ONBOARDING share this title resource and differ only in the body.
        // FIRST_ENTRY uses a separate pair.
        TestGuideVariant.SHOW_STEP -> TestGuideCopy(
            title = AppResources.string.tests_guide_qr_title,
            body = AppResources.string.tests_guide_tip_cyott,
        )
        TestGuideVariant.HOME_ONBOARDING -> TestGuideCopy(
            title = AppResources.string.tests_guide_qr_title,
            body = AppResources.string.tests_guide_qr_sub,
        )
        TestGuideVariant.FIRST_ENTRY -> TestGuideCopy(
            title = AppResources.string.tests_guide_title,
            body = AppResources.string.tests_guide_desc,
        )
    }

    /** 添加结果步骤文案——SHOW_STEP / FIRST_ENTRY 两路共用同一套。 */
    @JvmStatic
    fun addResultStepCopy(variant: TestGuideVariant): TestGuideCopy = when (variant) {
        TestGuideVariant.SHOW_STEP, TestGuideVariant.FIRST_ENTRY -> TestGuideCopy(
            title = AppResources.string.tests_tap_add_test_result,
            body = AppResources.string.tests_guide_tip_tapoyt,
        )
        TestGuideVariant.HOME_ONBOARDING -> TestGuideCopy(
            title = AppResources.string.onboarding_v4_test_guide_tip1,
            body = AppResources.string.onboarding_v4_test_guide_tip2,
        )
    }

    /**
     * 添加结果步骤的埋点与点击行为。
     * - [pvEvent] / [gotItEvent] / [targetEvent] 为 null 时不上报（SHOW_STEP、FIRST_ENTRY）。
     * - [targetAction] 点击镂空的行为：SHOW_STEP、FIRST_ENTRY 转发给页面；HOME_ONBOARDING 打开自动扫描。
     */
    @JvmStatic
    fun addResultBehavior(variant: TestGuideVariant): TestGuideAddResultBehavior = when (variant) {
        TestGuideVariant.SHOW_STEP, TestGuideVariant.FIRST_ENTRY -> TestGuideAddResultBehavior(
            pvEvent = null,
            gotItEvent = null,
            targetEvent = null,
            targetAction = TestGuideTargetAction.FORWARD_TO_PAGE,
        )
        // Only this branch carries tracking events, and all three share the same step prefix.
        TestGuideVariant.HOME_ONBOARDING -> TestGuideAddResultBehavior(
            pvEvent = "OnboardingV4/NewUserGuidanceforUploadingTestStripsStep3/PV",
            gotItEvent = "OnboardingV4/NewUserGuidanceforUploadingTestStripsStep3/ClickOK",
            targetEvent = "OnboardingV4/NewUserGuidanceforUploadingTestStripsStep3/ClickTakePhotoNow",
            targetAction = TestGuideTargetAction.OPEN_AUTO_SCAN,
        )
    }

    /**
     * 是否追加添加结果步骤：
     * - SHOW_STEP：始终追加。
     * - HOME_ONBOARDING：由 [addResultEnabled] 决定。
     * - FIRST_ENTRY：从不追加。
     */
    @JvmStatic
    fun appendsAddResultStep(variant: TestGuideVariant, addResultEnabled: Boolean): Boolean = when (variant) {
        // addResultEnabled is ignored by every variant except HOME_ONBOARDING.
        TestGuideVariant.SHOW_STEP -> true
        TestGuideVariant.HOME_ONBOARDING -> addResultEnabled
        TestGuideVariant.FIRST_ENTRY -> false
    }

    /**
     * 是否锁定关闭：仅 FIRST_ENTRY 不锁定。
     */
    @JvmStatic
    fun locksDismiss(variant: TestGuideVariant): Boolean = when (variant) {
        // SHOW_STEP and HOME_ONBOARDING are locked through the else branch. Any variant added to
        // the enum later would also be locked unless listed here.
        TestGuideVariant.FIRST_ENTRY -> false
        else -> true
    }

    /**
     * 是否上报 Tab 步骤的 Got It 埋点，仅 FIRST_ENTRY。
     */
    @JvmStatic
    fun tracksTabGotIt(variant: TestGuideVariant): Boolean = variant == TestGuideVariant.FIRST_ENTRY
}
