/*
 * Applies a separable Gaussian blur to an ARGB pixel array and returns a new array. Pixels are
 * split into four float planes, with colour premultiplied by alpha. Each plane is blurred
 * horizontally into a shared buffer and then vertically back. The result is divided by alpha
 * again, so colour stored in fully transparent pixels adds nothing to their neighbours.
 */
package taltedex.eh.com.ovulation.analysis

import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.roundToInt

object TestGalleryGaussianBlur {
    private const val CHANNELS = 4

    @JvmStatic
    fun blur(
        argb: IntArray,
        width: Int,
        height: Int,
        radius: Float
    ): IntArray {
        val count = width * height
        // A non-positive radius, width or height returns an unblurred copy. Otherwise argb must
        // hold at least width times height entries.
        if (radius <= 0f || width <= 0 || height <= 0) {
            return argb.copyOf()
        }

        val channels = Array(CHANNELS) { FloatArray(count) }
        for (index in 0 until count) {
            val pixel = argb[index]
            val alpha = (pixel ushr 24 and 0xff).toFloat()
            val blend = alpha / 255f
            channels[0][index] = alpha
            channels[1][index] = (pixel shr 16 and 0xff).toFloat() * blend
            channels[2][index] = (pixel shr 8 and 0xff).toFloat() * blend
            channels[3][index] = (pixel and 0xff).toFloat() * blend
        }

        val kernel = kernel(radius)
        val half = kernel.size / 2
        val temp = FloatArray(count)
        // temp can be shared by every channel because each pass overwrites all of it. The vertical
        // pass writes the result back into the channel.
        for (channel in channels) {
            convolve(channel, temp, width, height, kernel, half, horizontal = true)
            convolve(temp, channel, width, height, kernel, half, horizontal = false)
        }

        val blurred = IntArray(count)
        for (index in 0 until count) {
            val alpha = channels[0][index].roundToInt().coerceIn(0, 255)
            // Pixels whose blurred alpha rounds to 0 stay 0. Other pixels are un-premultiplied
            // using 255 over the unrounded alpha.
            if (alpha == 0) continue
            val reciprocalAlpha = 255f / channels[0][index]
            blurred[index] = (alpha shl 24) or
                (channels[1][index].times(reciprocalAlpha).roundToInt().coerceIn(0, 255) shl 16) or
                (channels[2][index].times(reciprocalAlpha).roundToInt().coerceIn(0, 255) shl 8) or
                channels[3][index].times(reciprocalAlpha).roundToInt().coerceIn(0, 255)
        }
        return blurred
    }

    @JvmStatic
    fun kernel(radius: Float): FloatArray {
        if (radius <= 0f) return floatArrayOf(1f)
        // Taps reach three radii each way: a radius of 1.5 gives half 5 and 11 weights, which are
        // then scaled to sum to 1.
        val half = ceil(3f * radius).toInt()
        return FloatArray(half * 2 + 1).also { kernel ->
            var sum = 0f
            for (index in -half..half) {
                val weight = exp(-(index * index).toFloat() / (2f * radius * radius))
                kernel[index + half] = weight
                sum += weight
            }
            for (index in kernel.indices) {
                kernel[index] /= sum
            }
        }
    }

    private fun convolve(
        source: FloatArray,
        target: FloatArray,
        width: Int,
        height: Int,
        kernel: FloatArray,
        half: Int,
        horizontal: Boolean
    ) {
        for (y in 0 until height) {
            for (x in 0 until width) {
                var sum = 0f
                for (offset in -half..half) {
                    val sx = if (horizontal) x + offset else x
                    val sy = if (horizontal) y else y + offset
                    // Taps that fall outside the image are skipped without renormalizing, so
                    // pixels near the border receive less total weight.
                    if (sx in 0 until width && sy in 0 until height) {
                        sum += source[sy * width + sx] * kernel[offset + half]
                    }
                }
                target[y * width + x] = sum
            }
        }
    }
}
