/*
 * Builds integer pixel text sizes between a scaled-down size and the view's current size, and
 * installs them as uniform preset auto-size steps on a TextView.
 */
package taltedex.eh.com.home.view.home.v4

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import kotlin.math.roundToInt

/**
 * V4 功能格标题按可用宽度自动缩放字号。
 */
object HomeV4FunctionGrid {

    /** 预设字号档位的分段数。 */
    const val PRESET_STEPS = 12

    const val SMALL_TITLE_MIN_SCALE = 0.7f

    const val TEST_TITLE_MIN_SCALE = 0.6f

    /**
     * 纯算法：在 [基础字号 × minScale, 基础字号] 区间等分 steps 段（至少 1 段），
     * 四舍五入为整数像素，去掉非正值与重复值后升序返回。
     *
     * 非正基线直接返空集。
     */
    @JvmStatic
    fun autoSizePresetsPx(baseSizePx: Float, minScale: Float, steps: Int = PRESET_STEPS): IntArray {
        if (baseSizePx <= 0f) return IntArray(0)
        val stepCount = steps.coerceAtLeast(1)
        val scale = minScale.coerceIn(0f, 1f)
        val minScaled = baseSizePx * scale
        // Example: base 40, minScale 0.7, 12 steps gives minScaled 28, then 29, 30, up to 40,
        // which is 13 sizes. Smaller bases round neighbouring steps to the same value, which is
        // why `distinct` is applied.
        return (0..stepCount).map { step ->
            val px = minScaled + (baseSizePx - minScaled) * step / stepCount
            px.roundToInt()
        }.filter { it > 0 }.distinct().sorted().toIntArray()
    }

    /**
     * 按 [minScale] 给 TextView 设置预设字号档位的自动缩放；view 为 null 或无可用档位时不处理。
     */
    @JvmStatic
    fun applyAutoSize(view: TextView?, minScale: Float) {
        if (view == null) return
        // The current textSize is the largest preset, so auto-size can only keep or shrink the
        // title.
        val presets = autoSizePresetsPx(view.textSize, minScale).takeIf { it.isNotEmpty() } ?: return
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(view, presets, TypedValue.COMPLEX_UNIT_PX)
    }
}
