/*
 * Runs the screenshot preview flow. On Android 14 and later, a screenshot message is first checked
 * for duplicates and then passed to ScreenshotStateReducer. If the reducer accepts it, the resumed
 * activity's window is captured, composed into a PNG on a background thread, and shown in a
 * preview dialog that can save or share it. The public entry points run on the main thread through
 * runOnMain, and background results are posted back through mainHandler. The generation number and
 * event id taken at acceptance let late results be dropped once the state has moved on. The temp
 * PNG is deleted when it is replaced or the preview closes; if the app is in the background,
 * deletion waits until it returns to the foreground.
 */
package taltedex.eh.com.ehpremomapp.screenshot

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

import com.taltedex.taltedex.common.biz.R

import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import taltedex.eh.com.utillibrary.eventBusMsg.ScreenShotMsg

/**
 * The constructor is private; getInstance hands out the single shared coordinator.
 */
internal class ScreenshotEnhancementCoordinator private constructor(
    private val application: Application,
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * With one worker thread, composing and album saves run one at a time, in submission order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val reducer = ScreenshotStateReducer()
    private val composer = ScreenshotImageComposer(application)
    private val storage = ScreenshotStorage(application)

    private var foreground = false
    private var resumedActivity: Activity? = null
    private var previewDialog: ScreenshotPreviewDialog? = null
    private var currentTempFile: File? = null
    private var cleanupTempFileOnForeground = false
    private var state = ScreenshotStateReducer.State()
    /**
     * This holds the event time of the last accepted screenshot. For example, after one accepted
     * at 1000, a message at 1600 is dropped (600 < 750), while one at 1800 passes.
     */
    private var lastAcceptedAtMillis = 0L

    fun onForegrounded() = runOnMain {
        foreground = true
        // This is cleanup that was deferred while the app was in the background or the dialog
        // closed there.
        if (cleanupTempFileOnForeground) {
            currentTempFile?.delete()
            currentTempFile = null
            cleanupTempFileOnForeground = false
        }
    }

    fun onBackgrounded() = runOnMain {
        foreground = false
        // shareInProgress is read before the reducer updates the state. While sharing, the dialog
        // and its file are kept for when the user comes back.
        val share = state.shareInProgress
        state = reducer.onBackgrounded(state)
        if (share) return@runOnMain

        previewDialog?.dismiss()
        previewDialog = null
        cleanupTempFileOnForeground = currentTempFile != null
    }

    fun onActivityResumed(activity: Activity) = runOnMain {
        resumedActivity = activity
        if (state.shareInProgress) {
            state = reducer.onShareReturned(state)
        }
    }

    fun onActivityPaused(activity: Activity) = runOnMain {
        // The identity check makes sure a pause only clears the activity it belongs to.
        if (resumedActivity === activity) {
            resumedActivity = null
        }
    }

    fun onScreenshot(message: ScreenShotMsg) = runOnMain {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return@runOnMain
        // Drop repeated notifications that arrive shortly after an accepted screenshot.
        if (message.eventAtMillis - lastAcceptedAtMillis < DUPLICATE_WINDOW_MS) return@runOnMain
        val activity = resumedActivity ?: return@runOnMain
        // Insets are read when the event arrives and travel with it to the composer.
        val (topSystemInsetPx, bottomSystemInsetPx) = systemBarInsetsPx(activity)

        val event = ScreenshotEvent(
            id = UUID.randomUUID().toString(),
            eventAtMillis = message.eventAtMillis,
            topSystemInsetPx = topSystemInsetPx,
            bottomSystemInsetPx = bottomSystemInsetPx,
        )
        val previewVisible = previewDialog?.isShowing == true
        state = reducer.onScreenshot(state, event, foreground, previewVisible)
        // Work continues only if the reducer made this event current and moved to RESOLVING.
        // Otherwise nothing is captured and lastAcceptedAtMillis stays the same.
        if (state.currentEvent != event || state.phase != ScreenshotStateReducer.Phase.RESOLVING) return@runOnMain

        lastAcceptedAtMillis = message.eventAtMillis
        startCapture(event, state.generation)
    }

    private fun startCapture(event: ScreenshotEvent, generation: Long) {
        val activity = resumedActivity
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
        // Calling failCurrent, instead of just returning, takes the state out of RESOLVING.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            failCurrent(event, generation)
            return
        }

        ScreenshotWindowCapturer(mainHandler).capture(activity) { bitmap ->
            if (bitmap == null) {
                failCurrent(event, generation)
            } else {
                compose(event, generation, bitmap)
            }
        }
    }

    private fun compose(event: ScreenshotEvent, generation: Long, bitmap: Bitmap) {
        executor.execute {
            val output = File(
                application.externalCacheDir ?: application.cacheDir,
                "screenshot-share/taltedex_${event.eventAtMillis}.png",
            )
            // Any exception from the composer becomes null, and the partial output is then
            // deleted.
            val ready = runCatching {
                composer.compose(
                    sourceBitmap = bitmap,
                    output = output,
                    topSystemInsetPx = event.topSystemInsetPx,
                    bottomSystemInsetPx = event.bottomSystemInsetPx,
                )
            }.getOrNull()
            if (ready == null) output.delete()
            mainHandler.post {
                if (ready == null) {
                    failCurrent(event, generation)
                } else {
                    present(event, generation, ready)
                }
            }
        }
    }

    private fun present(event: ScreenshotEvent, generation: Long, shareFile: File) {
        // A stale result is dropped here: the app is in the background, a newer generation exists,
        // or another event is current. Its file is deleted and the state is left alone.
        if (!foreground || state.generation != generation || state.currentEvent?.id != event.id) {
            shareFile.delete()
            return
        }
        val activity = resumedActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            shareFile.delete()
            failCurrent(event, generation)
            return
        }

        state = reducer.onResolved(state, event.id)
        // Deleting the previous file leaves at most one temp PNG tracked at a time.
        currentTempFile?.delete()
        currentTempFile = shareFile
        val dialog = ScreenshotPreviewDialog(
            activity = activity,
            file = shareFile,
            onSave = { saveCurrent(shareFile, activity) },
            onShareStarted = { state = reducer.onShareStarted(state) },
            onShareReturned = { state = reducer.onShareReturned(state) },
            onDismissed = {
                previewDialog = null
                if (foreground) {
                    currentTempFile?.delete()
                    currentTempFile = null
                } else {
                    // While in the background, deletion is deferred to onForegrounded.
                    cleanupTempFileOnForeground = currentTempFile != null
                }
                state = reducer.onPreviewClosed(state)
            }
        )
        dialog.show()
        // previewDialog is set here; onScreenshot reads it to tell the reducer whether a preview
        // is visible.
        previewDialog = dialog
    }

    private fun saveCurrent(file: File, activity: Activity) {
        executor.execute {
            val saved = storage.saveToAlbum(file)
            mainHandler.post {
                // The activity captured when the dialog was built may be gone by now. In that case
                // the toast is skipped, but the dismiss policy still applies.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val resId = if (saved) R.string.screenshot_save_success else R.string.screenshot_save_failed
                    Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_SHORT).show()
                }
                if (ScreenshotSavePolicy.INSTANCE.shouldDismiss(saved)) {
                    previewDialog?.dismiss()
                }
            }
        }
    }

    private fun failCurrent(event: ScreenshotEvent, generation: Long) {
        // Failure is applied only if this event and generation are still current, so late failures
        // cannot change a newer event.
        if (state.generation == generation && state.currentEvent?.id == event.id) {
            state = reducer.onFailed(state)
        }
    }

    private fun runOnMain(action: () -> Unit) {
        // On the main thread the action runs inline; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    private fun systemBarInsetsPx(activity: Activity): Pair<Int, Int> {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        // Insets that are missing give 0, and negative values are clamped to 0.
        val top = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top?.coerceAtLeast(0) ?: 0
        val bottom = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom?.coerceAtLeast(0) ?: 0
        return top to bottom
    }

    companion object {
        @Volatile private var instance: ScreenshotEnhancementCoordinator? = null
        private const val DUPLICATE_WINDOW_MS = 750L

        @JvmStatic
        fun getInstance(application: Application): ScreenshotEnhancementCoordinator =
            instance ?: synchronized(this) {
                instance ?: ScreenshotEnhancementCoordinator(application).also { instance = it }
            }
    }
}
