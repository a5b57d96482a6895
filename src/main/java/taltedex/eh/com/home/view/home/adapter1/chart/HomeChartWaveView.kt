/*
 * Draws rings that grow and fade around chart data points for a host View that forwards its
 * drawing here. On each frame the host calls onDrawBefore, then setPoint for every point that
 * should ripple, then onDrawStart with the canvas. onDrawStart swaps the collected points into
 * waveList, draws them, and starts or stops the spawner. While running, a Runnable posted on the
 * host every mSpeed ms adds a ring timestamp to each wave. Each ring grows from mInitialRadius to
 * mMaxRadius while its alpha falls to 0 over mDuration.
 */
package taltedex.eh.com.home.view.home.adapter1.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.taltedex.taltedex.common.biz.view.getDp
import java.util.ArrayList

class HomeChartWaveView(val v: View) {
    data class WaveBean(val adjustedX: Float, val adjustedY: Float, val dataPointFRadius: Float, val color: Int) {
        val mCircleList = ArrayList<Long>()

        /**
         * Equality ignores mCircleList, so a point that is set again on the next frame matches its
         * earlier bean and keeps its live rings.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is WaveBean) return false
            return adjustedX == other.adjustedX && adjustedY == other.adjustedY
                    && dataPointFRadius == other.dataPointFRadius && color == other.color
        }

        override fun hashCode(): Int {
            var result = adjustedX.hashCode()
            result = 31 * result + adjustedY.hashCode()
            result = 31 * result + dataPointFRadius.hashCode()
            result = 31 * result + color
            result = 31 * result + mCircleList.hashCode()
            return result
        }
    }

    /**
     * Time of the last ring spawn, used to throttle spawning to at most one ring every mSpeed ms.
     */
    private var mLastCreateTime: Long = 0
    private var mIsRunning: Boolean = false
    private var mMaxRadiusSet: Boolean = false
    private var mInitialRadius: Float = 0f
    /**
     * Peak opacity fraction: a new ring starts at 0.4 * 255 = 102 alpha.
     */
    private var mInitialAlpha = 0.4f
    private var mMaxRadiusRate: Float = 0.85f
    private var mMaxRadius = 30.getDp()
    private var mDuration: Long = 3000
    /**
     * The gap between spawns is 900 ms and each ring lives 3000 ms, so up to 4 rings overlap per
     * point (spawned at 0, 900, 1800 and 2700 ms).
     */
    private var mSpeed = 900L
    private var mInterpolator: Interpolator = LinearInterpolator()
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val waveList = mutableListOf<WaveBean>()
    private val waveTempList = mutableListOf<WaveBean>()

    /**
     * Re-posts itself while mIsRunning is true; stop() only clears the flag, so the next run exits
     * without posting again.
     */
    private val mCreateCircle = object : Runnable {
        override fun run() {
            if (mIsRunning) {
                newCircle()
                v.postDelayed(this, mSpeed)
            }
        }
    }

    init {
        this.setStyle(Paint.Style.FILL)
    }

    /**
     * start() also runs the spawner directly, so the elapsed-time check stops a quick restart from
     * adding an extra ring within mSpeed of the last spawn.
     */
    private fun newCircle() {
        if (waveList.isNotEmpty()) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - mLastCreateTime >= mSpeed) {
                for (wave in waveList) {
                    wave.mCircleList.add(System.currentTimeMillis())
                }
                v.invalidate()
                mLastCreateTime = currentTimeMillis
            }
        }
    }


    /**
     * Draws every live ring and drops rings older than mDuration. It requests another frame after
     * 10 ms only while some ring is left, so the animation stops once the last ring fades out.
     */
    private fun onDrawWave(canvas: Canvas) {

        if (waveList.isEmpty()) {
            this.stop()
            return
        }

        var hasCircle = false

        for (wave in waveList) {
            val circleList = wave.mCircleList
            val iterator = circleList.iterator()
            while (iterator.hasNext()) {
                //从集合中获取圆
                val circle = iterator.next()
                //如果圆已经超出最大半径,把圆从集合移除
                if (System.currentTimeMillis() - circle < mDuration) {
                    //修改Paint的透明值
                    mPaint.color = wave.color
                    mPaint.alpha = getAlpha(circle)
                    //绘制圆(x,y)为原点坐标，radius(当前半径)
                    canvas.drawCircle(wave.adjustedX, wave.adjustedY, getCurrentRadius(circle), mPaint)
                } else {
                    iterator.remove()
                }
            }
            if (circleList.isNotEmpty()) hasCircle = true
        }

        if (hasCircle) v.postInvalidateDelayed(10)
    }

    /**
     * 获取当前透明度
     *
     * @param circle 圆对象
     * @return 透明度
     */
    fun getAlpha(circle: Long): Int {
        // With the linear interpolator, at half of the lifetime the alpha is (1 - 0.5) * 255 * 0.4
        // = 51.
        return ((1.0f - mInterpolator.getInterpolation(percent(circle))) * 255 * mInitialAlpha)
                .toInt()
    }

    /**
     * 当前半径
     *
     * @param circle 当前对象
     * @return 当前半径
     */
    fun getCurrentRadius(circle: Long): Float {
        // At half of the lifetime the radius is halfway between mInitialRadius and mMaxRadius.
        return mInitialRadius + mInterpolator.getInterpolation(percent(circle)) * (mMaxRadius - mInitialRadius)
    }

    /**
     * Must run before the frame's setPoint calls, otherwise points left over from the previous
     * frame would be drawn again.
     */
    fun onDrawBefore(){
        waveTempList.clear()
    }

    /**
     * Points not set again this frame drop out of waveList together with their rings.
     */
    fun onDrawStart(canvas: Canvas){
        waveList.clear()
        waveList.addAll(waveTempList)
        waveTempList.clear()
        onDrawWave(canvas)
        if(waveList.isEmpty()){
            stop()
        }else{
            start()
        }
    }

    /**
     * Fraction of the ring's lifetime that has passed: 0 when it is created and 1 at mDuration.
     * onDrawWave removes a ring before it reaches 1.
     */
    fun percent(circle: Long): Float {
        return (System.currentTimeMillis() - circle) * 1.0f / mDuration
    }

    fun setColor(color: Int) {
        mPaint.color = color
    }

    fun setDuration(duration: Long) {
        mDuration = duration
    }

    fun setInitialAlpha(alpha: Float) {
        mInitialAlpha = alpha
    }

    fun setInitialRadius(radius: Float) {
        mInitialRadius = radius
    }

    fun setInterpolator(interpolator: Interpolator?) {
        // A null interpolator keeps the current one.
        if (interpolator != null) mInterpolator = interpolator
    }

    fun setMaxRadius(maxRadius: Float) {
        mMaxRadius = maxRadius
        mMaxRadiusSet = true
    }

    fun setMaxRadiusRate(maxRadiusRate: Float) {
        mMaxRadiusRate = maxRadiusRate
    }

    fun setPoint(adjustedX:Float, adjustedY:Float, dataPointFRadius:Float, color: Int) {
        // mInitialRadius is shared by all waves, so the radius from the last setPoint call applies
        // to every ring.
        mInitialRadius = dataPointFRadius
        val wave = WaveBean(adjustedX = adjustedX, adjustedY = adjustedY, dataPointFRadius = dataPointFRadius, color = color)
        for (bean in waveList) {
            // Reuses the existing bean so its ring timestamps carry over to the new frame.
            if (bean == wave) {
                waveTempList.add(bean)
                return
            }
        }
        waveTempList.add(wave)
    }

    fun setSpeed(speed: Long) {
        mSpeed = speed
    }

    fun setStyle(style: Paint.Style?) {
        mPaint.style = style
    }

    fun start() {
        // The guard keeps a second start from posting a second copy of the Runnable.
        if (!mIsRunning) {
            mIsRunning = true
            mCreateCircle.run()
        }
    }

    fun stop() {
        mIsRunning = false
    }
}
