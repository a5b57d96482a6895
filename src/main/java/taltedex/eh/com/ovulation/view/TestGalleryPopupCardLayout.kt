/*
 * Shows content in a FrameLayout whose background is the card drawable, and keeps the drawable's
 * diamond pointing at a capsule in the same list row. While the view is attached, a pre-draw
 * listener calls updatePointer before every frame. updatePointer finds the row as the direct child
 * of the nearest AbsListView ancestor and measures this card's left edge and the capsule's center
 * in row coordinates. It then passes these to TestGalleryPopupPolicy to get a pointer x in card
 * coordinates. The drawable is given the new value and invalidated only when that x changes.
 */
package taltedex.eh.com.ovulation.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.FrameLayout

import taltedex.eh.com.ovulation.AppResourceIds
import taltedex.eh.com.ovulation.analysis.TestGalleryPopupPolicy

/**
 * 複數量測快速選單卡片：以 [TestGalleryPopupCardBackground] 為背景，尖角對齊所在清單列內
 * 的膠囊（gallery_capsule）中心。
 *
 * 以**最接近 AbsListView 的祖先**（清單的直接子項）為列，用視圖位置換算膠囊中心；
 * 列或膠囊尚無法量測時尖角暫隱，並以 pre-draw 監聽在每次繪製前重算。
 */
class TestGalleryPopupCardLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val cardBackground = TestGalleryPopupCardBackground(context)
        private val scratchRect = Rect()

        /**
         * 每次繪製前重算尖角位置，膠囊移動但未重新佈局時也能跟上。
         */
        private val pointerUpdater =
            ViewTreeObserver.OnPreDrawListener {
                updatePointer()
                // Returning true lets the current frame draw.
                true
            }

        init {
            background = cardBackground
        }

        /** 由膠囊在列內的中心算出尖角位置（卡片座標）。列或膠囊無法量測時回傳 null。 */
        private fun resolvePointerCenterX(): Float? {
            val listRow = listRow() ?: return null
            // Searches the whole row subtree, so the capsule may sit at any depth inside the row.
            val capsule = listRow.findViewById<View>(AppResourceIds.id.gallery_capsule) ?: return null
            if (listRow.width <= 0) return null

            val selfListX = leftInRow(this, listRow)
            // Null when the capsule has no width, or when it or any ancestor up to the row is not
            // VISIBLE; the policy then receives null.
            val capsuleCenterX =
                if (capsule.width > 0 && isVisibleWithin(capsule, listRow)) {
                    leftInRow(capsule, listRow) + capsule.width / 2f
                } else {
                    null
                }

            val pointerTargetX =
                TestGalleryPopupPolicy.pointerTargetX(
                    capsuleCenterX,
                    listRow.width.toFloat(),
                    selfListX,
                    dp(37f),
                    listRow.layoutDirection == View.LAYOUT_DIRECTION_RTL,
                )
            // Converts the row-space target into an x inside this card, using the card width and
            // an edge inset.
            return TestGalleryPopupPolicy.pointerCenterX(
                width.toFloat(),
                pointerTargetX,
                dp(TestGalleryPopupPolicy.pointerEdgeInsetDp()),
            )
        }

        /** 回傳 AbsListView 的直接子項（本卡片所在的列），找不到時回傳 null。 */
        private fun listRow(): ViewGroup? {
            var parent: ViewParent? = this.parent
            var child: View = this
            while (parent is View) {
                // child trails one step behind parent, so when parent is the list, child is the
                // row; a row that is not a ViewGroup yields null.
                if (parent is AbsListView) return child as? ViewGroup
                child = parent
                parent = child.parent
            }
            return null
        }

        /**
         * `View.getLeft()` 是相對父層的座標，不能直接與 [listRow] 座標相減；
         * [View.offsetDescendantRectToMyCoords] 會沿子樹換算到 listRow 座標。
         */
        private fun leftInRow(
            view: View,
            listRow: ViewGroup,
        ): Float {
            scratchRect.set(0, 0, view.width, view.height)
            // Both callers pass descendants of listRow; offsetDescendantRectToMyCoords throws for
            // a view outside its subtree.
            listRow.offsetDescendantRectToMyCoords(view, scratchRect)
            return scratchRect.left.toFloat()
        }

        private fun isVisibleWithin(
            view: View,
            listRow: View,
        ): Boolean {
            var child: View = view
            while (child != listRow) {
                if (child.visibility != View.VISIBLE) return false
                // A chain that ends before reaching listRow counts as not visible.
                child = (child.parent as? View) ?: return false
            }
            return true
        }

        private fun dp(dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

        private fun updatePointer() {
            // A hidden or unmeasured card gets null, which hides the diamond.
            val anchor = if (isShown && width > 0) resolvePointerCenterX() else null
            // The comparison avoids invalidating every frame; invalidate is required because the
            // drawable's setter does not redraw.
            if (cardBackground.pointerCenterX != anchor) {
                cardBackground.pointerCenterX = anchor
                invalidate()
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            viewTreeObserver.addOnPreDrawListener(pointerUpdater)
        }

        override fun onDetachedFromWindow() {
            // Removed before the superclass detaches so the listener does not outlive the window
            // attachment it was added for.
            viewTreeObserver.removeOnPreDrawListener(pointerUpdater)
            super.onDetachedFromWindow()
        }
    }
