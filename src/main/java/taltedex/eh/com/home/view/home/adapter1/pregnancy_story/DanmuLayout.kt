/*
 * Runs a horizontal barrage: items supplied by a DanmakuItemAdapter slide from the right edge to
 * the left on up to three lanes stacked by top margin. setAdapter clears the layout, starts one
 * item per lane, then starts one endless ValueAnimator. The animator is used as a frame clock.
 * Each frame moves every tagged child left by its lane's speed, removes children that have left
 * the screen, and lets getLine start a new item on the lane with the most free space.
 * showPosition, lineMap and pool are shared between these steps and track visible positions, each
 * lane's newest view and reusable views.
 */
package taltedex.eh.com.home.view.home.adapter1.pregnancy_story

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import taltedex.eh.com.utillibrary.log.AppLog

import kotlin.math.min

class DanmuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var adapter: DanmakuItemAdapter? = null
    /**
     * Caps the lane count: refreshView fills lanes 0 until min(itemCount, 3).
     */
    private val maxLines = 3
    /**
     * Adapter positions currently on screen; getNextPos skips them so an item never appears twice
     * at once, and the frame loop removes a position once its view scrolls off.
     */
    private var showPosition = ArrayList<Int>()
    private var currentIndex = -1
    /**
     * -1 means not captured yet; the first laid-out view's own top margin becomes the base gap
     * used for every lane.
     */
    private var topMargin = -1
    /**
     * Lane index to the newest view started on it; only that view's trailing edge decides whether
     * the lane can take another item.
     */
    private var lineMap = HashMap<Int, View>()
    /**
     * Views kept per adapter position, so a position shown again rebinds its old view instead of
     * inflating a new one.
     */
    private var pool = HashMap<Int, View>()
    private var valueAnimator: ValueAnimator? = null
    private val spaceing = 80
    /**
     * Pixels moved per frame for lanes 0, 1 and 2; any higher lane uses the last value.
     */
    private var moveValueList: ArrayList<Float> = arrayListOf(2.6f, 2.2f, 1.8f)
    private var screenWidth = resources.displayMetrics.widthPixels
    private var isPaused = false // 标记是否停止

    init {
        AppLog.devLog("screenWidth: $screenWidth")
    }

    private fun animateDanmaku(view: View, line: Int, position: Int, isPlaceHold: Boolean) {
        // Measured unconstrained so the width is the content's natural width; a view measuring
        // zero height is not added at all.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val maxSizeByAnim = screenWidth.toFloat()//获取一个最大可展示的宽度
        AppLog.devLog("animateDanmaku: width: ${view.measuredWidth} ,height: ${view.measuredHeight}")
        if (view.measuredHeight == 0) {
            return
        }
        view.layoutParams?.let {
            if (it is MarginLayoutParams) {
                if (topMargin < 0) {
                    topMargin = it.topMargin
                }
                //设置 topmargin,以及固定高度,防止复用之后拉伸变化
                it.topMargin = view.measuredHeight * line + (line + 1) * topMargin
                it.width = view.measuredWidth //初始宽度可能掉不固定的宽度
            }
        }
        addView(view)
        // Starts the view just beyond the right edge, so it slides in from off screen.
        view.translationX = maxSizeByAnim //移动到可见宽度
        // Only tagged views are moved by the frame loop, so an untagged placeholder would never
        // move.
        if (!isPlaceHold) {
            //如果是占位的不需要存入,因为等动画结束一定会刷新
            pool[position] = view
            lineMap[line] = view //需要存储对映
            view.tag = ViewTag(position, line)
        }
    }

    private fun clear() {
        removeAllViews()
        lineMap.clear()
        pool.clear()
        currentIndex = -1
        showPosition.clear()
    }

    private fun getItemCount(): Int {
        return adapter?.getItemCount() ?: 0
    }

    /**
     * Picks the lane whose newest view has the widest positive gap and starts at most one new item
     * per frame; lanes with no gap are skipped.
     */
    private fun getLine() {
        var maxShowValue = 0f
        var maxLine = -1
        lineMap.forEach { (linePos, view) ->
            val showValue = showNext(view)
            if (showValue > maxShowValue) {
                maxLine = linePos
                maxShowValue = showValue
            }
        }
        if (maxLine >= 0) {
            startNextDanmaku(maxLine)
        }
    }

    /**
     * Example: with 3 items and currentIndex 2 the candidate wraps to 0; if 0 is on screen the
     * first position not on screen is used, and null means all are showing.
     */
    private fun getNextPos(itemCount: Int): Int? {
        val next = if (currentIndex >= itemCount - 1) {
            0
        } else {
            currentIndex + 1
        }
        return if (showPosition.contains(next)) {
            for (i in 0 until itemCount) {
                if (!showPosition.contains(i)) return i
            }
            null
        } else {
            next
        }
    }

    private fun getViewHolder(position: Int): View? {
        return pool[position] ?: adapter?.getView(this)
    }

    private fun initAnimator() {
        if (valueAnimator != null) {
            return
        }
        var maxWidth = resources.displayMetrics.widthPixels.toFloat()
        // The animated value is never read; a 4000 ms infinite repeat only supplies update
        // callbacks.
        valueAnimator = ValueAnimator.ofFloat(maxWidth, 0f).apply {
            duration = 4000
            interpolator = LinearInterpolator()
            addUpdateListener {
                for (i in childCount - 1 downTo 0) {
                    val view = getChildAt(i) ?: continue
                    val viewTag = view.tag ?: continue
                    viewTag as ViewTag
                    // Each frame subtracts the lane speed, e.g. lane 1 moves 2.2 px left.
                    var value = view.translationX - (moveValueList.getOrElse(viewTag.linePos) { moveValueList.last() })
                    // The view's right edge has passed the left edge, so it is fully gone.
                    if (value <= -view.measuredWidth) {
                        // 数据移出列表 移除当前显示位置
                        showPosition.remove(viewTag.position)
                        removeView(view)
                    } else {
                        view.translationX = value
                    }
                }
                getLine() //拿到占位的行, 继续播放
            }
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun refreshView() {
        clear()
        val itemCount = getItemCount()
        if (itemCount == 0) return
        AppLog.devLog("itemCount: $itemCount")
        val min = min(itemCount, maxLines)
        for (i in 0..<min) {
            startNextDanmaku(i)
        }
        //添加占位View
        animateDanmaku(View(context), min, -1, true)
    }

    /**
     * Free space behind the view. Example: screen 1080, width 300, translationX 700 gives 1080 -
     * 700 - 300 - 80 = 0, so the lane is still blocked until it moves further.
     */
    private fun showNext(view: View): Float {
        return screenWidth - view.translationX - view.measuredWidth - spaceing // screenWidth + spaceing是距离终点还有多长
    }

    private fun startNextDanmaku(line: Int) {
        lineMap[line]?.let {
            // The lane's newest item is still within the spacing of the right edge, so another
            // would overlap it.
            if (showNext(it) <= 0) return
        } //当前line 显示不完整, 后一个进入是否会怼上
        val itemCount = getItemCount()
        if (itemCount == 0) return
        val nextPos = getNextPos(itemCount) ?: return
        val nextNode = getViewHolder(nextPos) ?: return

        // Recorded before binding, so the next getNextPos continues after this position and
        // excludes it while it is visible.
        this.currentIndex = nextPos
        showPosition.add(nextPos)
        showPosition.sort() //从小到大排序

        adapter?.onBindViewHolder(nextNode, nextPos)
        animateDanmaku(nextNode, line, nextPos, false)
    }

    fun setAdapter(adapter: DanmakuItemAdapter?) {
        this.adapter = adapter
        // Rebuilds the lanes before the animator exists; initAnimator returns early if one is
        // already running, so only the lanes restart.
        refreshView()
        initAnimator()
    }

    // 暂停
    fun pause() {
        isPaused = true
        valueAnimator?.pause()
    }

    // 恢复
    fun resume() {
        isPaused = false
        valueAnimator?.resume()
    }

    /**
     * A detach drops the animator, so it is rebuilt here and paused again if pause was called
     * before.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (adapter != null) {
            initAnimator()
            if (isPaused) valueAnimator?.pause()
        }
    }

    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        valueAnimator = null
        super.onDetachedFromWindow()
    }


    data class ViewTag(val position: Int, val linePos: Int)
}
