/*
 * Shows a full-screen splash above an activity's content, drawing either a downsampled image or a
 * Lottie animation from a local file, and ends it through one close path that runs only once. The
 * companion show checks the config and thread, attaches the overlay to the content root and starts
 * it, after which a main-thread handler runs the display timeout. The host must forward its pause,
 * resume, stop, destroy and back events, which set flags, close the splash or detach it. On a
 * normal close the caller's callback runs first, and the overlay stays on top until the host stops
 * or a 500 ms fallback removes it.
 */
package taltedex.eh.com.profile.view.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import taltedex.eh.com.profile.R
import taltedex.eh.com.utillibrary.log.AppLog
import java.io.File
import java.io.FileInputStream

/**
 * 冷启动闪屏 Overlay，直接挂载到 Activity 的内容树顶层。
 *
 * 关闭统一走 [finishPresentation]，用 [closed] 做幂等，防止返回/超时/pause 等多入口重复回调。
 */
class ColdStartSplashOverlay(context: Context) : FrameLayout(context) {

    private var configId: String? = null
    /**
     * Cleared in finishPresentation before it is run, so the caller is called back at most once.
     */
    private var onFinished: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    private val imageView: ImageView
    private val lottieView: LottieAnimationView
    /**
     * Set once by finishPresentation and never reset; repeat close requests, late Lottie callbacks
     * and back presses check it.
     */
    private var closed = false
    /**
     * While true, the 500 ms fallback leaves detaching to onHostStop instead of removing the
     * overlay itself.
     */
    private var hostPaused = false
    /**
     * Set when the host pauses before the splash has closed and never cleared; the next resume
     * closes the splash.
     */
    private var pausedWhileShowing = false
    /**
     * Set by decodeScaledBitmap when the file has no readable bounds or the full decode returns
     * null; showImage then deletes the file.
     */
    private var assetNotImage = false
    /**
     * One shared instance, so showLottie can remove the first timeout and post the capped one in
     * its place.
     */
    private val timeoutRunnable = Runnable { finishPresentation("展示时长到") }

    companion object {
        /**
         * How long the overlay stays attached after the callback before it removes itself when the
         * host has not paused.
         */
        private const val DISMISS_FALLBACK_MILLIS = 500L

        /**
         * 若条件不满足，返回 null，直接跳过。
         */
        @JvmStatic
        fun show(
            host: Activity,
            config: SplashPendingConfig,
            onFinished: Runnable
        ): ColdStartSplashOverlay? {
            // Returns null without attaching when the path is null or empty, the file is missing
            // or zero length, the type is neither IMAGE nor LOTTIE, or the call is off the main
            // thread.
            val assetPath = config.localAssetPath
            val localAsset = if (assetPath.isNullOrEmpty()) null else File(assetPath)
            if (localAsset == null || !localAsset.exists() || localAsset.length() <= 0) {
                AppLog.d("ColdStartSplash: 本地素材缺失，直接跳过")
                return null
            }
            if (config.creativeType != "IMAGE"
                && config.creativeType != "LOTTIE"
            ) {
                AppLog.d("ColdStartSplash: 未知素材类型，直接跳过: ${config.creativeType}")
                return null
            }
            // 后台线程无法挂载 overlay，直接跳过。
            if (Looper.myLooper() != Looper.getMainLooper()) {
                AppLog.d("ColdStartSplash: 不在主线程，无法挂载 overlay，跳过。thread=${Thread.currentThread().name}")
                return null
            }
            // Exceptions from finding the root, attaching or starting are logged and turned into a
            // null result.
            return try {
                val root = host.findViewById<android.view.ViewGroup>(android.R.id.content)
                if (root == null) {
                    AppLog.d("ColdStartSplash: 取不到 content root，跳过。activity=${host.javaClass.simpleName}")
                    return null
                }
                // Added as the content root's last child, so it draws above the existing content
                // and gets touches first.
                val overlay = ColdStartSplashOverlay(host)
                root.addView(
                    overlay,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                )
                overlay.start(config, localAsset, onFinished)
                overlay
            } catch (e: Exception) {
                AppLog.d("ColdStartSplash: overlay 挂载失败，跳过: ${e.message}")
                null
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_view_cold_start_splash, this, true)
        imageView = findViewById(R.id.profile_splash_image)
        lottieView = findViewById(R.id.profile_splash_lottie)
        // 透明区背后的底色，使用 profile 模块自身颜色资源。
        setBackgroundResource(R.color.profile_cold_start_splash_bg)
        // Clickable and focusable so touches and focus stop here instead of reaching the content
        // underneath.
        isClickable = true
        isFocusable = true
    }

    private fun start(config: SplashPendingConfig, localAsset: File, onFinished: Runnable) {
        this.onFinished = onFinished
        configId = config.configId
        // The resolved seconds set the timeout for both creative types.
        val seconds = SplashPresentationPolicy.resolveDisplaySeconds(config.displayDurationSeconds)
        when (config.creativeType) {
            "IMAGE" -> showImage(localAsset, seconds)
            "LOTTIE" -> showLottie(localAsset, seconds)
            else -> finishPresentation("未知素材类型: ${config.creativeType}")
        }
    }

    /**
     * 图片走 inSampleSize 缩采样解码。
     */
    private fun showImage(localAsset: File, seconds: Int) {
        val bitmap = decodeScaledBitmap(localAsset)
        if (bitmap == null) {
            // Only a file that is not an image is deleted; a decode that threw or ran out of
            // memory keeps the file.
            if (assetNotImage) {
                deleteQuietly(localAsset)
            }
            finishPresentation("图片解码失败: ${localAsset.absolutePath}")
            return
        }
        imageView.setImageBitmap(bitmap)
        imageView.visibility = View.VISIBLE
        // 图片设置完成即计一次展示。
        SplashPreloadManager.recordPresentation(context, configId)
        // For example, 3 seconds posts the close after 3000 ms.
        handler.postDelayed(timeoutRunnable, seconds * 1000L)
    }

    /**
     * Lottie 走 callback 异步加载。
     *
     * callback 回来时先检查 [closed]，已关闭则不再播放；
     * 播放时长上限由 SplashPresentationPolicy.resolveLottieCapMillis 决定。
     */
    private fun showLottie(localAsset: File, seconds: Int) {
        // Posted before loading, so a composition that never calls back still ends after the
        // configured seconds.
        handler.postDelayed(timeoutRunnable, seconds * 1000L)
        try {
            val task = LottieCompositionFactory.fromJsonInputStream(
                FileInputStream(localAsset),
                localAsset.absolutePath
            )
            task.addFailureListener(LottieListener<Throwable> { error ->
                val message = error?.message ?: "无异常信息"
                finishPresentation("Lottie 解析失败: $message")
            })
            task.addListener(LottieListener<LottieComposition> { composition ->
                if (closed) {
                    return@LottieListener
                }
                lottieView.visibility = View.VISIBLE
                // 过了 closed 守卫、真正进入播放态时再计；在此之前已关闭则不计。
                SplashPreloadManager.recordPresentation(context, configId)
                lottieView.setComposition(composition)
                // 播完正常收尾
                lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        finishPresentation("Lottie 播放结束")
                    }
                })
                val durationMs = composition.duration.toLong()
                val cappedMs = SplashPresentationPolicy.resolveLottieCapMillis(durationMs, seconds)
                // The composition length in milliseconds goes through the policy cap, and the
                // result replaces the first timeout; whichever of animation end or timeout comes
                // first closes, and closed ignores the other.
                handler.removeCallbacks(timeoutRunnable)
                handler.postDelayed(timeoutRunnable, cappedMs)
                lottieView.playAnimation()
            })
        } catch (e: Exception) {
            finishPresentation("Lottie 读取异常: ${e.message}")
        }
    }

    private fun finishPresentation(reason: String, delayNavigation: Boolean = true) {
        // Keeps closing idempotent across timeout, animation end, back, resume and destroy.
        if (closed) {
            return
        }
        closed = true
        AppLog.d("ColdStartSplash 结束: $reason")
        // Drops the pending timeout and any earlier fallback so nothing stale runs after close; a
        // fresh fallback may be posted below.
        handler.removeCallbacksAndMessages(null)
        lottieView.cancelAnimation()

        // delayNavigation 为 true 时先把调用方回调发出去，overlay 继续覆盖 500ms，
        // 再检查自己是否还挂着：
        //   - 宿主已 pause → 留给 onHostStop 摘除；
        //   - 宿主未 pause → detachSelf 兜底，避免 overlay 滞留顶层拦截点击。
        // 为 false（宿主销毁）时不回调，直接摘除。
        val callback = onFinished
        onFinished = null
        if (delayNavigation) {
            callback?.run()
            handler.postDelayed({
                // 已不在树上则无需处理；宿主已 pause 时留给 onHostStop 摘除，
                // 只在宿主还没让位时兜底。
                if (!isAttachedToWindow) {
                    return@postDelayed
                }
                if (hostPaused) {
                    AppLog.d("ColdStartSplash: 新页面正在上来，继续盖着等 onStop")
                    return@postDelayed
                }
                AppLog.d("ColdStartSplash: 宿主 500ms 内既未被覆盖也未 pause，判定跳转未发生，兜底自摘")
                detachSelf()
            }, DISMISS_FALLBACK_MILLIS)
        } else {
            detachSelf()
        }
    }

    /**
     * 宿主 onDestroy 时直接关闭。
     */
    fun onHostDestroy() {
        // 宿主已销毁，不再回调 onFinished，直接摘除。
        finishPresentation("宿主销毁", delayNavigation = false)
    }

    /**
     * Only records state; the splash keeps showing until resume or stop.
     */
    fun onHostPause() {
        hostPaused = true
        if (!closed) {
            pausedWhileShowing = true
        }
    }

    fun onHostResume() {
        hostPaused = false
        // A pause that began mid-presentation closes the splash on return, which also runs the
        // callback.
        if (pausedWhileShowing) {
            finishPresentation("展示中被切后台")
        }
    }

    /**
     * 宿主 onStop 时直接自摘。
     */
    fun onHostStop() {
        // Removes the view without setting closed or touching the handler.
        detachSelf()
    }

    /**
     * 宿主返回键：展示中则关闭并消费事件。
     */
    fun onHostBackPressed(): Boolean {
        // Once closed, the event is left to the host.
        if (closed) {
            return false
        }
        finishPresentation("按下返回键")
        return true
    }

    /**
     * 无条件摘掉 overlay。
     */
    fun dismissNow() {
        detachSelf()
    }

    /**
     * True until finishPresentation runs, even if the overlay has already been detached.
     */
    fun isPresenting(): Boolean = !closed

    private fun detachSelf() {
        // Does nothing when already detached, so repeated calls from the fallback, onHostStop and
        // dismissNow have no effect.
        val parent = parent as? android.view.ViewGroup ?: return
        parent.removeView(this)
    }

    private fun decodeScaledBitmap(file: File): Bitmap? {
        return try {
            val bounds = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, bounds)
            // A bounds-only decode allocates no pixels; non-positive width or height means the
            // file could not be read as an image.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                AppLog.d("ColdStartSplash: 素材不是有效图片，outWidth=${bounds.outWidth} outHeight=${bounds.outHeight} size=${file.length()}")
                assetNotImage = true
                return null
            }
            // Screen size in pixels is the target for downsampling.
            val metrics = resources.displayMetrics
            val targetWidth = metrics.widthPixels
            val targetHeight = metrics.heightPixels
            val options = BitmapFactory.Options().apply {
                inSampleSize = calculateInSampleSize(
                    bounds.outWidth,
                    bounds.outHeight,
                    targetWidth,
                    targetHeight
                )
            }
            // assetNotImage reflects the final decode, so null here marks the file as not an image
            // too.
            BitmapFactory.decodeFile(file.absolutePath, options).also { assetNotImage = it == null }
        } catch (e: OutOfMemoryError) {
            AppLog.d("ColdStartSplash: 图片解码内存不足: ${e.message}")
            null
        } catch (e: Exception) {
            AppLog.d("ColdStartSplash: 图片解码异常: ${e.message}")
            null
        }
    }

    private fun calculateInSampleSize(
        srcWidth: Int,
        srcHeight: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Without a usable target size the image decodes at full resolution.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return 1
        }
        var sampleSize = 1
        // Doubles while both halved sides still cover the target; 4320x7680 for 1080x1920 goes 2,
        // then 4 (1080x1920), stops before 8, returning 4.
        while (srcWidth / (sampleSize * 2) >= reqWidth && srcHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        return sampleSize
    }

    private fun deleteQuietly(file: File) {
        try {
            // A failed delete is only logged; the caller closes the splash either way.
            if (file.exists() && !file.delete()) {
                AppLog.d("ColdStartSplash: 坏素材删除失败: ${file.absolutePath}")
            }
        } catch (e: Exception) {
            AppLog.d("ColdStartSplash: 坏素材删除异常: ${e.message}")
        }
    }
}
