/*
 * Stacks an ImageView and an animation view in the same bounds and clips both to this frame. The
 * image is measured to set the frame's size, and the animation is then forced to that exact size
 * and laid out over the same rectangle.
 */
package com.taltedex.pulse.sdk.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Native frame that limits both static and animating content to the image slot. */
internal class PulseImageFrame(
    context: Context,
    val image: ImageView,
    val animation: View,
) : ViewGroup(context) {
    init {
        // The image stays invisible but still takes part in measuring, so it sets the slot size
        // while the animation is what the user sees.
        image.visibility = View.INVISIBLE
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        (animation.parent as? ViewGroup)?.removeView(animation)
        addView(animation, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        clipChildren = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        image.layout(0, 0, width, height)
        animation.layout(0, 0, width, height)
    }

    /**
     * The frame's size is whatever the image measures to under the given specs; the animation then
     * gets EXACTLY that width and height, so its own content size never changes the slot.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        image.measure(widthMeasureSpec, heightMeasureSpec)
        val width = image.measuredWidth
        val height = image.measuredHeight
        animation.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
        setMeasuredDimension(width, height)
    }
}
