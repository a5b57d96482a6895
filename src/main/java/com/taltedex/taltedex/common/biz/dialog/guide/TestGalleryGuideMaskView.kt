/*
 * Draws the guide overlay in four layers. First comes a dimming mask with an optional rounded
 * hole, then a bitmap clipped to that hole, then unclipped overlay bitmaps, and last a white
 * bubble with a rotated-square arrow. setHighlight and setBubble store the values to draw and call
 * invalidate, and onDraw reads them back. Layer order matters: pieces must come after the mask or
 * they would be dimmed, and the bubble comes last so nothing covers it. Nothing is drawn for the
 * hole or bubble until they are set to non-null values.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class TestGalleryGuideMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * The bitmap is drawn with its top-left corner at (left, top) in this view's coordinates.
     */
    data class Piece(val bitmap: Bitmap, val left: Float, val top: Float)

    private companion object {
        /**
         * Black at half alpha. toInt is needed because the literal does not fit in a signed Int.
         */
        const val MASK_COLOR = 0x80000000.toInt()
        const val BUBBLE_COLOR = Color.WHITE
        const val ARROW_ROTATION = 45f
    }

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = MASK_COLOR }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BUBBLE_COLOR }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * These paths, the rect and the matrix are reused and reset on every draw, so onDraw does not
     * allocate.
     */
    private val maskPath = Path()
    private val holePath = Path()
    private val bubblePath = Path()
    private val arrowPath = Path()
    private val tmpRect = RectF()
    private val arrowMatrix = Matrix()

    private var hole: GuideRect? = null
    private var holeRadius = 0f
    private var holePiece: Piece? = null
    private var overlayPieces: List<Piece> = emptyList()
    private var bubble: GuideRect? = null
    private var bubbleRadius = 0f
    private var arrowCenterX = 0f
    private var arrowCenterY = 0f
    private var arrowSide = 0f
    private var arrowCorner = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMask(canvas)
        drawHolePiece(canvas)
        for (piece in overlayPieces) {
            canvas.drawBitmap(piece.bitmap, piece.left, piece.top, bitmapPaint)
        }
        drawBubble(canvas)
    }

    /**
     * The piece is drawn only when both a hole and a piece are set. It is clipped to the same
     * rounded rect that the mask cuts out, so parts of the bitmap outside the hole are hidden.
     */
    private fun drawHolePiece(canvas: Canvas) {
        val h = hole ?: return
        val piece = holePiece ?: return
        holePath.reset()
        tmpRect.set(h.left, h.top, h.right, h.bottom)
        holePath.addRoundRect(tmpRect, holeRadius, holeRadius, Path.Direction.CW)
        // Restoring to the saved count removes the clip before the overlay pieces and bubble are
        // drawn.
        val save = canvas.save()
        canvas.clipPath(holePath)
        canvas.drawBitmap(piece.bitmap, piece.left, piece.top, bitmapPaint)
        canvas.restoreToCount(save)
    }

    fun setHighlight(
        hole: GuideRect?,
        holeRadius: Float,
        holePiece: Piece?,
        overlayPieces: List<Piece>
    ) {
        this.hole = hole
        this.holeRadius = holeRadius
        this.holePiece = holePiece
        this.overlayPieces = overlayPieces
        invalidate()
    }

    fun setBubble(
        bubble: GuideRect?,
        bubbleRadius: Float,
        arrowCenterX: Float,
        arrowCenterY: Float,
        arrowSide: Float,
        arrowCorner: Float
    ) {
        this.bubble = bubble
        this.bubbleRadius = bubbleRadius
        this.arrowCenterX = arrowCenterX
        this.arrowCenterY = arrowCenterY
        this.arrowSide = arrowSide
        this.arrowCorner = arrowCorner
        invalidate()
    }

    private fun drawMask(canvas: Canvas) {
        val h = hole
        // With no hole, the whole view is dimmed.
        if (h == null) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            return
        }
        maskPath.reset()
        // Even-odd fill makes the inner rounded rect cancel the outer one, which leaves the hole
        // undimmed.
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        tmpRect.set(h.left, h.top, h.right, h.bottom)
        maskPath.addRoundRect(tmpRect, holeRadius, holeRadius, Path.Direction.CW)
        canvas.drawPath(maskPath, maskPaint)
    }

    private fun drawBubble(canvas: Canvas) {
        val b = bubble ?: return
        bubblePath.reset()
        tmpRect.set(b.left, b.top, b.right, b.bottom)
        bubblePath.addRoundRect(tmpRect, bubbleRadius, bubbleRadius, Path.Direction.CW)
        canvas.drawPath(bubblePath, bubblePaint)

        // A zero or negative side draws the bubble without an arrow.
        if (arrowSide <= 0f) return
        arrowPath.reset()
        val half = arrowSide / 2f
        // The square is built around the origin so that the rotation turns it in place. The
        // translation after it then moves its centre to (arrowCenterX, arrowCenterY).
        tmpRect.set(-half, -half, half, half)
        arrowPath.addRoundRect(tmpRect, arrowCorner, arrowCorner, Path.Direction.CW)
        arrowMatrix.reset()
        arrowMatrix.postRotate(ARROW_ROTATION)
        arrowMatrix.postTranslate(arrowCenterX, arrowCenterY)
        arrowPath.transform(arrowMatrix)
        // The arrow uses the bubble's paint, so where the two overlap they merge into one white
        // shape.
        canvas.drawPath(arrowPath, bubblePaint)
    }
}
