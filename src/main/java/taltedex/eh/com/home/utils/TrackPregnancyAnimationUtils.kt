/*
 * Plays an entrance-then-exit animation on an icon and its label. First the icon grows from zero
 * scale while turning from -45° to 0° over 1500 ms. Then the label widens from zero to its
 * measured width while sliding in from the left over 800 ms. When that sequence ends, the label's
 * width and translation are restored, and 1300 ms later the icon shrinks and turns to 45° while
 * the label's start padding shrinks, over 400 ms. Both entry points build the same animator tree;
 * the right-chart variant also sets the icon's start margin, uses a larger start padding, and
 * starts the animators only once the icon has a nonzero size.
 */
package taltedex.eh.com.home.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog

object TrackPregnancyAnimationUtils {

    /**
     * 开始新图表追踪孕期动画
     */
    fun startNewChartTrackPregnancyAnimation(
        ivTrackPregnancy: ImageView,
        tvTrackPregnancy: TextView,
        resources: Resources,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // Posting to the icon's queue lets any pending layout pass run first, so width and height
        // are more likely to be known when the pivot is set.
        ivTrackPregnancy.post {
            // 1. 设置动画起始点为View中心
            if (ivTrackPregnancy.width > 0 && ivTrackPregnancy.height > 0) {
                ivTrackPregnancy.pivotX = ivTrackPregnancy.width / 2f
                ivTrackPregnancy.pivotY = ivTrackPregnancy.height / 2f
            } else {
                ivTrackPregnancy.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so it runs once and later layout
                        // passes leave the pivot alone.
                        ivTrackPregnancy.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        ivTrackPregnancy.pivotX = ivTrackPregnancy.width / 2f
                        ivTrackPregnancy.pivotY = ivTrackPregnancy.height / 2f
                    }
                })
            }

            // 2. 设置四周旋转缩小，然后从左向右展开，设置字体动画
            // 初始状态设置
            ivTrackPregnancy.scaleX = 0f
            // Scale 0 and -45° are the first values of the entrance animators, so the icon stays
            // invisible until they start, with no jump.
            ivTrackPregnancy.scaleY = 0f
            ivTrackPregnancy.rotation = -45f

            // 获取原始padding值
            val originalPaddingStart = resources.getDimension(R.dimen.util_32_dp).toInt()
            // toInt truncates the pixel size. These two values also drive the exit padding
            // animation, which moves the start padding from the first value down to the second.
            val originalPaddingEnd = resources.getDimension(R.dimen.util_12_dp).toInt()
            // 设置左右padding
            tvTrackPregnancy.setPadding(originalPaddingStart, tvTrackPregnancy.paddingTop, originalPaddingEnd,
                tvTrackPregnancy.paddingBottom)
            // UNSPECIFIED in both directions measures the width the text wants with the new
            // padding, free of any parent limit; that width is the target of the reveal.
            tvTrackPregnancy.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val maxWidth = tvTrackPregnancy.measuredWidth
            val textLayoutParams = tvTrackPregnancy.layoutParams
            // The saved width may be a fixed size or a WRAP_CONTENT/MATCH_PARENT constant;
            // onAnimationEnd puts it back. Setting it to 0 collapses the label until the reveal.
            val originalWidth = textLayoutParams.width
            textLayoutParams.width = 0
            tvTrackPregnancy.layoutParams = textLayoutParams
            // 设置初始translationX值，向左完全出界（View真正初始向左移出自己宽度的距离）
            tvTrackPregnancy.translationX = -maxWidth.toFloat()
            tvTrackPregnancy.requestLayout()
            // The callback gets true as soon as the initial state is applied, before any animator
            // runs; it is not called on completion.
            onResult?.invoke(true)
            // A second post lets the zero width and translation go through a layout pass before
            // the animators read them.
            tvTrackPregnancy.post {
                // A cubic curve through (0.5, 0) and (0, 1) eases in and out; the exit animators
                // reuse this same instance through the closure.
                val interpolator = PathInterpolator(0.5f, 0.0f, 0f, 1f)
// 3.1+3.3 缩放和旋转动画（同时执行）
                val scaleXAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "scaleX", 0f, 1f)
                val scaleYAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "scaleY", 0f, 1f)

                scaleXAnimator.duration = 1500
                scaleYAnimator.duration = 1500

                scaleXAnimator.interpolator = interpolator
                scaleYAnimator.interpolator = interpolator

                val rotationAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "rotation", -45f, 0f)
                rotationAnimator.duration = 1500
                rotationAnimator.interpolator = interpolator
// 3.2 宽度和从-100%平移动画（同时执行）
                val paddingAnimator = ValueAnimator.ofInt(0, maxWidth)
                paddingAnimator.duration = 800
                paddingAnimator.interpolator = interpolator
                paddingAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    textLayoutParams.width = value
                    tvTrackPregnancy.layoutParams = textLayoutParams
                }

                // 计算向左移动的距离（移到完全看不见的地方）
                val translationXStart = -maxWidth.toFloat() // View真正向左移出自己宽度
                val translationXEnd = 0f
                // 设置初始translationX
                tvTrackPregnancy.translationX = translationXStart
                // 从左向右移动到正常位置
                val translationXAnimator = ObjectAnimator.ofFloat(tvTrackPregnancy, "translationX", translationXStart, translationXEnd)
                translationXAnimator.duration = 800
                translationXAnimator.interpolator = interpolator
// 创建组合动画
                val firstPartSet = AnimatorSet()
                firstPartSet.playTogether(scaleXAnimator, scaleYAnimator, rotationAnimator)

                val secondPartSet = AnimatorSet()
                secondPartSet.playTogether(paddingAnimator, translationXAnimator)

                val animatorSet = AnimatorSet()
                // The label reveal starts only after the 1500 ms icon set finishes, so the whole
                // sequence takes 2300 ms.
                animatorSet.playSequentially(firstPartSet, secondPartSet)
                // 等待1.3秒后执行第四部分
                animatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
                    // AnimatorSet also calls onAnimationEnd after a cancel, so this reset and the
                    // delayed exit run in that case too.
                    override fun onAnimationEnd(animation: Animator) {
                        textLayoutParams.width = originalWidth
                        tvTrackPregnancy.layoutParams = textLayoutParams
                        tvTrackPregnancy.translationX = 0f

                        tvTrackPregnancy.requestLayout()
                        // The exit starts about 3600 ms after animatorSet.start() (2300 ms + 1300
                        // ms) and then lasts 400 ms.
                        tvTrackPregnancy.postDelayed({
                            // 4.1 缩小消失和旋转动画
                            val scaleXExitAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "scaleX", 1f, 0f)
                            val scaleYExitAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "scaleY", 1f, 0f)
                            scaleXExitAnimator.duration = 400
                            scaleYExitAnimator.duration = 400
                            scaleXExitAnimator.interpolator = interpolator
                            scaleYExitAnimator.interpolator = interpolator
                            // It turns from 0° to 45°, the same direction as the entrance turn
                            // from -45° to 0°.
                            val rotationExitAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "rotation", 0f, 45f)
                            rotationExitAnimator.duration = 400
                            rotationExitAnimator.interpolator = interpolator
                            // 4.2 padding缩减动画
                            val paddingExitAnimator = ValueAnimator.ofInt(originalPaddingStart, originalPaddingEnd)
                            paddingExitAnimator.duration = 400
                            paddingExitAnimator.interpolator = interpolator
                            paddingExitAnimator.addUpdateListener { animation ->
                                val value = animation.animatedValue as Int
                                tvTrackPregnancy.setPadding(value, tvTrackPregnancy.paddingTop, tvTrackPregnancy.paddingEnd,
                                    tvTrackPregnancy.paddingBottom)
                            }
                            // 创建第四部分组合动画
                            val fourthPartSet = AnimatorSet()
                            // All four exit animators run together. Afterwards the icon stays at
                            // scale 0, and the label keeps the reduced start padding.
                            fourthPartSet.playTogether(scaleXExitAnimator, scaleYExitAnimator, rotationExitAnimator, paddingExitAnimator)
                            fourthPartSet.start()
                        }, 1300)
                    }
                })

                animatorSet.start()
            }
        }
    }

    /**
     * 开始右侧图表追踪孕期动画
     */
    fun startRightChartTrackPregnancyAnimation(
        ivTrackPregnancy: ImageView,
        tvTrackPregnancy: TextView,
        resources: Resources,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // Unlike the first method, this one changes views right away, before any post, so it must
        // be called on the thread that owns these views.
        AppLog.d("TrackPregnancyAnimation startRightChartTrackPregnancyAnimation 开始")
        // The 4dp start margin is applied only when the icon's layout params are
        // MarginLayoutParams; otherwise the margin is left as it is.
        ivTrackPregnancy.layoutParams.also {
            (it as? ViewGroup.MarginLayoutParams)?.let { marginLayoutParams ->
                marginLayoutParams.marginStart = resources.getDimension(R.dimen.util_4_dp).toInt()
                ivTrackPregnancy.layoutParams = marginLayoutParams
            }
        }
        // 2. 设置四周旋转缩小，然后从左向右展开，设置字体动画
        // 初始状态设置
        ivTrackPregnancy.scaleX = 0f
        // Scale 0 and -45° match the entrance animators' first values, so the icon stays hidden
        // until the animation starts.
        ivTrackPregnancy.scaleY = 0f
        ivTrackPregnancy.rotation = -45f

        val textLayoutParams = tvTrackPregnancy.layoutParams
        val originalWidth = textLayoutParams.width
        // Width is zeroed before measuring here, but the UNSPECIFIED specs below make the measured
        // width independent of this layout width.
        textLayoutParams.width = 0
        tvTrackPregnancy.layoutParams = textLayoutParams
        // 获取原始padding值
        val originalPaddingStart = resources.getDimension(R.dimen.util_36_dp).toInt()
        // The start padding is 36dp here instead of 32dp, so the exit animation later removes 24dp
        // of start padding.
        val originalPaddingEnd = resources.getDimension(R.dimen.util_12_dp).toInt()

        // 设置左右padding
        tvTrackPregnancy.setPadding(originalPaddingStart, tvTrackPregnancy.paddingTop, originalPaddingEnd, tvTrackPregnancy.paddingBottom)
        tvTrackPregnancy.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
            .UNSPECIFIED))
        val maxWidth = tvTrackPregnancy.measuredWidth
        // 设置初始translationX值，向左完全出界（View真正初始向左移出自己宽度的距离）
        tvTrackPregnancy.translationX = -maxWidth.toFloat()
        // It gets true before any size check, so it is still true when the animation never starts.
        onResult?.invoke(true)
        // This lambda keeps the captured maxWidth, saved width and paddings so it can start later
        // from either path below.
        val startAnimation = {
            AppLog.d("TrackPregnancyAnimation 开始执行动画逻辑, width: ${ivTrackPregnancy.width}, height: ${ivTrackPregnancy.height}")
            // 确保视图已经完成布局
            if (ivTrackPregnancy.width > 0 && ivTrackPregnancy.height > 0) {
                // It checks the size again, because this lambda can be called from the layout
                // listener as well as from the direct post.
                ivTrackPregnancy.pivotX = ivTrackPregnancy.width / 2f
                ivTrackPregnancy.pivotY = ivTrackPregnancy.height / 2f
                AppLog.d("TrackPregnancyAnimation TextView maxWidth: $maxWidth")
                // Posting to the label lets the zero width from earlier go through layout before
                // the animators start.
                tvTrackPregnancy.post {
                    AppLog.d("TrackPregnancyAnimation tvTrackPregnancy.post 回调, 开始创建动画")
                    val interpolator = PathInterpolator(0.5f, 0.0f, 0f, 1f)
                    // 3.1+3.3 缩放和旋转动画（同时执行）
                    val scaleXAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "scaleX", 0f, 1f)
                    val scaleYAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "scaleY", 0f, 1f)
                    scaleXAnimator.duration = 1500
                    scaleYAnimator.duration = 1500
                    scaleXAnimator.interpolator = interpolator
                    scaleYAnimator.interpolator = interpolator
                    val rotationAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "rotation", -45f, 0f)
                    rotationAnimator.duration = 1500
                    rotationAnimator.interpolator = interpolator

                    // 3.2 宽度和从-100%平移动画（同时执行）
                    val widthAnimator = ValueAnimator.ofInt(0, maxWidth)
                    widthAnimator.duration = 800
                    widthAnimator.interpolator = interpolator
                    widthAnimator.addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        textLayoutParams.width = value
                        tvTrackPregnancy.layoutParams = textLayoutParams
                    }
                    // 计算向左移动的距离（移到完全看不见的地方）
                    val translationXStart = -maxWidth.toFloat() // View真正向左移出自己宽度
                    val translationXEnd = 0f
                    // 设置初始translationX
                    tvTrackPregnancy.translationX = translationXStart
                    // 从左向右移动到正常位置
                    val translationXAnimator = ObjectAnimator.ofFloat(tvTrackPregnancy, "translationX", translationXStart, translationXEnd)
                    translationXAnimator.duration = 800
                    translationXAnimator.interpolator = interpolator
                    // 创建组合动画
                    val firstPartSet = AnimatorSet()
                    firstPartSet.playTogether(scaleXAnimator, scaleYAnimator, rotationAnimator)
                    val secondPartSet = AnimatorSet()
                    secondPartSet.playTogether(widthAnimator, translationXAnimator)
                    val animatorSet = AnimatorSet()
                    // First the 1500 ms icon set, then the 800 ms label set, so the total is 2300
                    // ms before onAnimationEnd.
                    animatorSet.playSequentially(firstPartSet, secondPartSet)
                    // 等待1.3秒后执行第四部分
                    animatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Restoring the saved width and zero translation leaves the label laid
                            // out normally during the 1300 ms pause.
                            textLayoutParams.width = originalWidth
                            tvTrackPregnancy.layoutParams = textLayoutParams
                            tvTrackPregnancy.translationX = 0f
                            tvTrackPregnancy.requestLayout()
                            tvTrackPregnancy.postDelayed({
                                // 4.1 缩小消失和旋转动画
                                val scaleXExitAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "scaleX", 1f, 0f)
                                val scaleYExitAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "scaleY", 1f, 0f)

                                scaleXExitAnimator.duration = 400
                                scaleYExitAnimator.duration = 400
                                scaleXExitAnimator.interpolator = interpolator
                                scaleYExitAnimator.interpolator = interpolator

                                val rotationExitAnimator = ObjectAnimator.ofFloat(ivTrackPregnancy, "rotation", 0f, 45f)
                                rotationExitAnimator.duration = 400
                                rotationExitAnimator.interpolator = interpolator
                                // 4.2 padding缩减动画
                                val paddingExitAnimator = ValueAnimator.ofInt(originalPaddingStart, originalPaddingEnd)
                                paddingExitAnimator.duration = 400
                                paddingExitAnimator.interpolator = interpolator
                                paddingExitAnimator.addUpdateListener { animation ->
                                    val value = animation.animatedValue as Int
                                    tvTrackPregnancy.setPadding(value, tvTrackPregnancy.paddingTop,
                                        tvTrackPregnancy.paddingEnd, tvTrackPregnancy.paddingBottom)
                                }
                                // 创建第四部分组合动画
                                val fourthPartSet = AnimatorSet()
                                // All four exit animators run together for 400 ms; the icon ends
                                // hidden at scale 0 and turned 45°.
                                fourthPartSet.playTogether(scaleXExitAnimator, scaleYExitAnimator, rotationExitAnimator, paddingExitAnimator)
                                fourthPartSet.start()
                            }, 1300)
                        }
                    })
                    animatorSet.start()
                    AppLog.d("TrackPregnancyAnimation 动画已启动")
                }
            } else {
                // 视图尺寸为0，说明还没有完成布局
                AppLog.d("TrackPregnancyAnimation 视图尺寸为0，等待布局完成")
            }
        }
        // If the icon has no size yet, one global layout pass is awaited. If the size is still
        // zero then, nothing retries, and the views stay hidden at scale 0 with label width 0.
        ivTrackPregnancy.post {
            if (ivTrackPregnancy.width > 0 && ivTrackPregnancy.height > 0) {
                startAnimation.invoke()
            } else {
                ivTrackPregnancy.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself before checking the size, so it fires once
                        // however many later layouts happen.
                        ivTrackPregnancy.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // 此时视图尺寸已经确定，可以安全地获取
                        if (ivTrackPregnancy.width > 0 && ivTrackPregnancy.height > 0) {
                            startAnimation.invoke()
                        }
                    }
                })
            }
        }
    }
}
