/*
 * Loads a strip image into an ImageView through Glide as a fit-center bitmap. The scale type is
 * set on the view and the same fit-center transform on the request. Any earlier request on the
 * view is cleared before the new load starts.
 */
package taltedex.eh.com.ovulation.analysis

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object TestGalleryStripImage {

    /**
     * Loads the strip image as a fit-center bitmap, clearing any earlier request first.
     */
    @JvmStatic
    fun load(context: Context, imageView: ImageView, source: String) {
        applyScaleType(imageView)
        // Clearing first stops an earlier, slower request from finishing later and replacing the
        // new image on a reused view.
        Glide.with(context).clear(imageView)
        Glide.with(context)
            .asBitmap()
            .load(source)
            .apply(requestOptions())
            .into(imageView)
    }

    @JvmStatic
    fun requestOptions(): RequestOptions = RequestOptions.fitCenterTransform()

    @JvmStatic
    fun applyScaleType(imageView: ImageView) {
        if (imageView.scaleType != ImageView.ScaleType.FIT_CENTER) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }
}
