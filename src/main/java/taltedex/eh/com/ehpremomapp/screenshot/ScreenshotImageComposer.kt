package taltedex.eh.com.ehpremomapp.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import java.io.File
import taltedex.eh.com.ehpremomapp.R

/**
 * Builds the image to share: the screenshot without the navigation bar, the status bar covered by
 * the logo, and a promo band with the logo below.
 */
internal class ScreenshotImageComposer(private val context: Context) {

    /** Writes the PNG to output and returns it; throws when the bitmap cannot be composed or written. */
    fun compose(sourceBitmap: Bitmap, output: File, topSystemInsetPx: Int, bottomSystemInsetPx: Int): File {
        val layout = ScreenshotPromoLayout.calculate(sourceBitmap.width, sourceBitmap.height, bottomSystemInsetPx)
        val result = Bitmap.createBitmap(layout.outputWidth, layout.outputHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        val content = Rect(layout.sourceLeft, layout.sourceTop, layout.outputWidth, layout.contentHeight)
        canvas.drawBitmap(sourceBitmap, content, content, null)
        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.taltedex_top_logo)
        val density = context.resources.displayMetrics.density
        if (topSystemInsetPx > 0) {
            canvas.save()
            canvas.clipRect(0, 0, layout.outputWidth, topSystemInsetPx)
            canvas.drawColor(Color.WHITE)
            canvas.restore()
            drawLogo(canvas, logo, ScreenshotStatusBarLayout.INSTANCE.logoBounds(layout.outputWidth, topSystemInsetPx, density), 0)
        }
        drawLogo(canvas, logo, ScreenshotStatusBarLayout.INSTANCE.logoBounds(layout.outputWidth, layout.promoHeight, density), layout.contentHeight)
        output.parentFile?.mkdirs()
        output.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return output
    }

    private fun drawLogo(canvas: Canvas, logo: Bitmap?, bounds: ScreenshotPixelBounds?, offsetY: Int) {
        if (logo == null || bounds == null) return
        canvas.drawBitmap(logo, null, Rect(bounds.left, bounds.top + offsetY, bounds.right, bounds.bottom + offsetY), null)
    }
}
