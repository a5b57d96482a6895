package com.taltedex.pulse.sdk.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.taltedex.pulse.sdk.PulseAnimationRequest
import com.taltedex.pulse.sdk.internal.ModalEventSink
import com.taltedex.pulse.sdk.internal.ModalPresenting
import com.taltedex.pulse.sdk.internal.PrintLogger
import com.taltedex.pulse.sdk.internal.PulseLogLevel
import com.taltedex.pulse.sdk.internal.PulseModalPayload
import com.taltedex.pulse.sdk.internal.TemplatePayload
import java.lang.ref.WeakReference

/**
 * The default image-modal presenter: shows a [PulseModalDialog] with a resolved [PulseModalPayload]
 * on the host Activity, which is held only weakly. [dismissOnOutsideTap] is fixed at construction.
 *
 * Building and showing happen on the main thread.
 */
class ActivityModalPresenter(
    activity: Activity,
    private val dismissOnOutsideTap: Boolean,
    /** Checked on the main thread right before presenting; defaults to true. */
    private val isResumed: (Activity) -> Boolean = { true },
    /** Supplies the factory for an animation view, or null when none is registered. Consulted lazily. */
    private val animationProvider: () -> ((Activity, PulseAnimationRequest) -> View?)? = { null },
) : ModalPresenting {

    private val host = WeakReference(activity) // GC-safe, never a strong Activity leak
    private val main = Handler(Looper.getMainLooper())
    // Volatile because dismissModal reads it on the caller's thread while present writes it on
    // main.
    @Volatile private var current: PulseModalDialog? = null
    internal val currentDialog: PulseModalDialog? get() = current

    // Null once the Activity has been collected.
    override fun getHostHandle(): Any? = host.get()

    /** Truthful only while a provider is registered: with none, the static image IS what renders. */
    override fun getRendersAnimation(): Boolean = animationProvider() != null

    override fun dismissModal() {
        // Phase 1 (inline): mark the dialog closed right away.
        current?.closeBySdk()
        // Phase 2 (main): detach the dialog and drop the reference.
        main.post {
            // A present posted before this dismiss has already run, so its dialog is closed here
            // even if phase 1 saw null.
            current?.let { it.closeBySdk(); it.dismissIfAttached() }
            current = null
        }
    }

    override fun present(payload: TemplatePayload, bytes: ByteArray?, request: PulseAnimationRequest?, sink: ModalEventSink) {
        // Build + show on the main thread.
        main.post {
            val activity = host.get()
            // Rechecked on main, since the Activity can be collected, finish or pause between the
            // post and this run; each early exit reports dropped so the sink hears an outcome.
            if (!sink.canPresent() || activity == null || activity.isFinishing || activity.isDestroyed || !isResumed(activity)) {
                sink.dropped(); return@post
            }
            // Resolved against the current screen width; null means the payload can't be shown.
            val spec = PulseModalDialog.resolve(payload, activity.resources.configuration.screenWidthDp)
            if (spec == null) { sink.dropped(); return@post }
            val (modal, layout) = spec
            // An animation view only with a request, a registered provider and the sink's consent; a provider
            // that throws or returns null is logged and the static image is shown instead.
            val provider = animationProvider()
            val animationView = if (request != null && provider != null && sink.canUseAnimation()) {
                // Keeps a throwing provider from escaping the main-thread post.
                runCatching {
                    provider(activity, request)
                }.getOrNull().also {
                    if (it == null) PrintLogger().log(PulseLogLevel.INFO,
                        "animation_fallback: provider returned null / threw; showing the static image")
                }
            } else null
            val dialog = PulseModalDialog(
                activity,
                modal,
                bytes,
                sink,
                dismissOnOutsideTap,
                layout,
                animationView,
            )
            dialog.show()
            // Assigned only after show returns; if show throws, current keeps its previous value.
            current = dialog
        }
    }
}
