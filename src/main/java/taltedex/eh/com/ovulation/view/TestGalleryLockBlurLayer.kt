/*
 * A view that takes no clicks, focus or accessibility and draws a list of bitmaps, each scaled
 * into its own rectangle; setItems replaces the list and triggers a redraw.
 */
package taltedex.eh.com.ovulation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 锁定状态下绘制模糊位图的图层，不参与点击与无障碍。
 */
class TestGalleryLockBlurLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    class Item(
        val bitmap: Bitmap,
        val dest: RectF,
    )

    private var items: List<Item> = emptyList()
    /**
     * Bitmap filtering smooths the result when bitmaps are scaled into their rectangles.
     */
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        isClickable = false
        isFocusable = false
    }

    fun setItems(items: List<Item>) {
        this.items = items
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (item in items) {
            // A null source rect draws the whole bitmap stretched to fill dest, and items drawn
            // later paint over earlier ones.
            canvas.drawBitmap(item.bitmap, null, item.dest, paint)
        }
    }
}
