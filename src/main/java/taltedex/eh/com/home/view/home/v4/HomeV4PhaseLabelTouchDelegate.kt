/*
 * Forwards touches on the host to small phase-label views. The DOWN position in host coordinates
 * is matched to a phase by `HomeV4ChartLogic.hitPhase`. The label view for that phase is then
 * fixed for the gesture, and every event is copied, moved and dispatched to it.
 */
package taltedex.eh.com.home.view.home.v4

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * V4 cycle 相位标签的命中代理
 * ───────────────────────────────────────────────────────────────────────
 * DOWN 落在 [hitBoxes] 的某个标签条带内、且对应标签 View（[labelOf]）可见并可用时，
 * 整段手势都转发给该 View，事件位置改为其中心点；其余手势返回 false。
 * 命中判断见 [HomeV4ChartLogic.hitPhase]。
 */
internal class HomeV4PhaseLabelTouchDelegate(
    host: View,
    private val labelOf: (HomeV4Phase) -> View?,
) : TouchDelegate(Rect(), host) {

    // 默认空映射 = 不命中任何标签（不消费任何手势）。
    var hitBoxes: Map<HomeV4Phase, HomeV4ChartLogic.LabelBox> = emptyMap()
    /**
     * The label chosen on DOWN keeps receiving every later event of the gesture, even after the
     * finger leaves its box. Null means the gesture is not consumed.
     */
    private var active: View? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = when (event.actionMasked) {
            // DOWN：按 getX/Y 在 hitBoxes 中查找相位，定下本次手势的目标 view。
            MotionEvent.ACTION_DOWN ->
                HomeV4ChartLogic.hitPhase(hitBoxes, event.x, event.y)
                    ?.let(labelOf)?.takeIf { it.visibility == View.VISIBLE && it.isEnabled }
                    .also { active = it }

            // 收尾：沿用落下时定的目标 view，并清空。
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> active.also { active = null }

            // 其余事件：沿用落下时定的目标 view。
            else -> active
        } ?: return false
        val forwarded = MotionEvent.obtain(event)
            .also { it.setLocation(view.width / 2f, view.height / 2f) }
        val handled = view.dispatchTouchEvent(forwarded)
        // The copy belongs to this method, so it is recycled after dispatch; the original event is
        // left to its caller.
        forwarded.recycle()
        return handled
    }
}
