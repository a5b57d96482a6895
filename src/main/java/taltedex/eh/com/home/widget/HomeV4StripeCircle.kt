/*
 * Draws a circle filled with diagonal stripes: a base disc, then line segments built around the
 * origin, all clipped to the circle. stripeOffsets spaces the lines, stripeSegments turns them
 * into drawLines coordinates, and SegmentCache hands draw a ready array keyed by radius and
 * spacing.
 */
package taltedex.eh.com.home.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import kotlin.math.ceil
import kotlin.math.sqrt

internal object HomeV4StripeCircle {

  /** 在圆形裁剪内先画底色圆，再叠加条纹线段。 */
  fun draw(
    canvas: Canvas,
    cx: Float,
    cy: Float,
    radius: Float,
    colorFill: Int,
    colorLine: Int,
    lineWidth: Float,
    segments: FloatArray,
    paint: Paint,
    path: Path,
  ) {
    if (radius <= 0f) return
    path.reset()
    path.addCircle(cx, cy, radius, Path.Direction.CW)
    // The saved count lets restoreToCount undo both the clip and the later translate.
    val save = canvas.save()
    canvas.clipPath(path)

    paint.style = Paint.Style.FILL
    paint.color = colorFill
    canvas.drawCircle(cx, cy, radius, paint)

    paint.style = Paint.Style.STROKE
    paint.strokeWidth = lineWidth
    paint.color = colorLine
    // segments 是无变换的原点几何，平移原点即等价于整体平移（省去逐条坐标计算）
    canvas.translate(cx, cy)
    canvas.drawLines(segments, paint)
    canvas.restoreToCount(save)
  }

  /** 条纹平行线在轴向上的偏移：覆盖 [-n, n] 个间距，整体按 axis + shift 平移。 */
  fun stripeOffsets(axis: Float, shift: Float, radius: Float, centerSpacing: Float): List<Float> {
    if (radius <= 0f || centerSpacing <= 0f) return emptyList()
    val spacing = centerSpacing * sqrt(2f) // 45°，正方形网格斜线间距放大 sqrt2
    // Enough lines on each side to sweep the circle: r = 20 and centerSpacing 6 give spacing ≈
    // 8.49, n = 5, so 11 offsets.
    val n = kotlin.math.ceil(radius * 2f / spacing).toInt()
    val direction = axis + shift
    return (-n..n).map { i -> direction + i * spacing }
  }

  /** 某圆半径下一整组条纹线段（局部几何，平移到圆心即得像素条）。 */
  fun stripeSegments(radius: Float, centerSpacing: Float): FloatArray {
    val offsets = stripeOffsets(0f, 0f, radius, centerSpacing)
    val floats = FloatArray(offsets.size * 4)
    offsets.forEachIndexed { i, offset ->
      floats[i * 4] = offset - radius; floats[i * 4 + 1] = radius
      floats[i * 4 + 2] = offset + radius; floats[i * 4 + 3] = -radius
    }
    return floats
  }

  /** 条纹线段缓存：按半径与间距索引，容量满后循环覆盖，避免每次绘制都分配数组。 */
  class SegmentCache(private val capacity: Int = 4) {
    private val radii = FloatArray(capacity)
    private val spacings = FloatArray(capacity)
    private val entries = arrayOfNulls<FloatArray>(capacity)
    private var next = 0
    private var size = 0

    fun segmentsFor(radius: Float, centerSpacing: Float): FloatArray {
      for (i in 0 until size) {
        // Matches on exact float equality; the returned array is shared by every hit.
        if (radii[i] == radius && spacings[i] == centerSpacing) return entries[i]!!
      }
      val fresh = stripeSegments(radius, centerSpacing)
      radii[next] = radius
      spacings[next] = centerSpacing
      entries[next] = fresh
      // Overwrites the oldest slot round-robin; capacity must be positive for this modulo.
      next = (next + 1) % capacity
      if (size < capacity) size += 1
      return fresh
    }
  }
}
