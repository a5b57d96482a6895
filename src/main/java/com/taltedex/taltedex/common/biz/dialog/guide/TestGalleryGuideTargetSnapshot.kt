package com.taltedex.taltedex.common.biz.dialog.guide

/**
 * TestGallery 引导目标按钮的快照；快照变化时需要重新捕获目标。
 */
internal data class TestGalleryGuideTargetSnapshot(
    /** 目标按钮的快照数据。 */
    val button: List<Int>,
) {
    companion object {
        /**
         * 是否需要重新捕获：
         * - 当前无目标（[current] == null）→ 无需捕获；
         * - 目标出现但尚无快照（[previous] == null）→ 需要捕获；
         * - 快照变了（[previous] != current）→ 重新捕获。
         */
        @JvmStatic
        fun needsRecapture(
            previous: TestGalleryGuideTargetSnapshot?,
            current: TestGalleryGuideTargetSnapshot?,
        ): Boolean {
            if (current == null) return false // 无目标
            // Data class equality compares the button lists element by element, so an equal but
            // distinct list does not trigger recapture.
            return if (previous == null) true else previous != current
        }
    }
}
