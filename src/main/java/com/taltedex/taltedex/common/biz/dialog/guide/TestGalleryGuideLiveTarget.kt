/*
 * Wraps the guide's target button. captureButton builds its guide bean. snapshot returns the
 * button's on-screen x, y, width and height, or null while the button is detached from a window.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.view.View

class TestGalleryGuideLiveTarget(private val button: View) {

    fun captureButton() = GuideUtils.getBean(button, 0f, "TEST_ADD_RESULT")

    internal fun snapshot(): TestGalleryGuideTargetSnapshot? {
        if (!button.isAttachedToWindow) return null
        val loc = IntArray(2)
        button.getLocationOnScreen(loc)
        return TestGalleryGuideTargetSnapshot(
            listOf(loc[0], loc[1], button.width, button.height)
        )
    }

    companion object {
        const val POLL_INTERVAL_MS = 500L
    }
}
