package com.taltedex.taltedex.common.biz.dialog.guide

/** 添加结果步骤在某分支下的埋点与行为口径（见 [TestGalleryGuidePolicy.addResultBehavior]）。 */
internal data class TestGuideAddResultBehavior(
    val pvEvent: String?,
    val gotItEvent: String?,
    val targetEvent: String?,
    val targetAction: TestGuideTargetAction,
)
