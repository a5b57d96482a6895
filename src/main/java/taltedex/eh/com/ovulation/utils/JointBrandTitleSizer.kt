/*
 * Works out the display size of a joint-brand logo by clamping the width to a maximum and deriving
 * the height from the source image's aspect ratio, with a fixed fallback height.
 */
package taltedex.eh.com.ovulation.utils

object JointBrandTitleSizer {

    data class Size(
        val width: Int,
        val height: Int
    )

    /** 是否需要重建 logo */
    @JvmStatic
    fun shouldRebuildLogo(
        hasLogo: Boolean,
    ): Boolean {
        return !hasLogo
    }

    /**
     * 计算联名 logo 的最终显示尺寸
     *
     * @param width 宽度
     * @param maxWidth 上限宽度
     * @param sourceWidth 原图宽
     * @param sourceHeight 原图高
     * @param defaultHeight 原始logo的高度
     */
    @JvmStatic
    fun fit(
        width: Int,
        maxWidth: Int,
        sourceWidth: Int,
        sourceHeight: Int,
        defaultHeight: Int
    ): Size {
        // Widths from 1 to maxWidth-1 are kept, and anything else becomes maxWidth; for example,
        // width 0 with maxWidth 300 gives 300.
        val targetWidth: Int = if (width in 1..<maxWidth) {
            width
        } else {
            maxWidth
        }
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            return Size(
                width = targetWidth,
                height = defaultHeight
            )
        }
        // Multiplying as Long avoids Int overflow, and the height is never below 1; for example,
        // target 300 with a 600x200 source gives 100.
        return Size(
            width = targetWidth,
            height = (targetWidth.toLong() * sourceHeight / sourceWidth).toInt().coerceAtLeast(1)
        )
    }
}
