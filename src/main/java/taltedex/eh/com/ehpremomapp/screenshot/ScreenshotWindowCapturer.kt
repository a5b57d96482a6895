/*
 * Copies the pixels of an activity window into a bitmap with PixelCopy and passes the bitmap, or
 * null, to a callback. It first builds the activity stack from the given activity downward and
 * asks ScreenshotTargetPolicy which entry to copy. For a translucent activity this is the first
 * activity beneath it that is not finishing. A missing or zero-sized decor view, a visible
 * SurfaceView, or a failed copy reports null. Early failures call onResult synchronously; copy
 * results arrive on mainHandler.
 */
package taltedex.eh.com.ehpremomapp.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

internal class ScreenshotWindowCapturer(private val mainHandler: Handler) {

    fun capture(activity: Activity, onResult: (Bitmap?) -> Unit) {
        val activityStack = activityAndBelow(activity)
        val targetIndex = ScreenshotTargetPolicy.targetIndex(
            translucent = isTranslucent(activity),
            belowFinishing = activityStack.drop(1).map { it.isFinishing || it.isDestroyed }
        )
        val target = targetIndex?.let { activityStack[it] }
        val window = target?.window
        val decor = window?.peekDecorView()
        if (window == null || decor == null || decor.width <= 0 || decor.height <= 0 || hasVisibleSurfaceView(decor)) {
            onResult(null)
            return
        }

        // The bitmap matches the decor size. On success the callback receives it; on every failure
        // path it is recycled here.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // If request itself throws, the listener never runs, so the isFailure branch below must
        // recycle the bitmap and report null.
        val requested = runCatching {
            PixelCopy.request(
                window,
                bitmap,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        onResult(bitmap)
                    } else {
                        bitmap.recycle()
                        onResult(null)
                    }
                },
                mainHandler
            )
        }
        if (requested.isFailure) {
            bitmap.recycle()
            onResult(null)
        }
    }

    // The given activity followed by the activities beneath it, top first.
    private fun activityAndBelow(activity: Activity): List<Activity> {
        val stack = ActivityManagerUtil.getActivityStack().toList()
        // Taking the prefix and reversing it turns a bottom-first stack into a top-first list,
        // e.g. [A, B, C] with B gives [B, A]. An activity that is not in the stack yields only
        // itself.
        val index = stack.lastIndexOf(activity)
        return if (index >= 0) stack.subList(0, index + 1).reversed() else listOf(activity)
    }

    private fun isTranslucent(activity: Activity): Boolean {
        // Reads windowIsTranslucent from the activity theme, with false as the default. The
        // finally block recycles the TypedArray even if the read throws.
        val typedArray = activity.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent)
        )
        return try {
            typedArray.getBoolean(0, false)
        } finally {
            typedArray.recycle()
        }
    }

    private fun hasVisibleSurfaceView(view: View): Boolean {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped without being walked.
        if (!view.isShown) return false
        if (view is SurfaceView) return true
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                if (hasVisibleSurfaceView(view.getChildAt(index))) return true
            }
        }
        return false
    }
}
