package com.taltedex.pulse.sdk.ui

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.taltedex.pulse.sdk.PulseActionContext
import com.taltedex.pulse.sdk.PulsePushPermission
import com.taltedex.pulse.sdk.internal.ActionExecuting
import com.taltedex.pulse.sdk.internal.PulseAction
import com.taltedex.pulse.sdk.internal.PulseLogLevel
import com.taltedex.pulse.sdk.internal.PulseLogging

/**
 * Carries out button actions on the main thread. A `deeplink` goes to the host's handler (the one
 * with a result first), a `url` — or a deeplink no handler takes — opens as an ACTION_VIEW intent
 * from the activity the message was shown on ([payload]) or else [hostActivity]. The handlers are
 * read when the action runs.
 */
internal class AndroidActionExecutor(
    private val hostActivity: () -> Activity?,
    private val lifecycle: AndroidLifecycle,
    private val deeplinkHandler: () -> ((Activity, String) -> Unit)?,
    private val deeplinkResultHandler: () -> ((Uri, PulseActionContext) -> Boolean)?,
    private val buttonTapHandler: () -> ((PulseActionContext) -> Unit)?,
    private val logger: PulseLogging,
) : ActionExecuting {

    private val main = Handler(Looper.getMainLooper())

    override fun execute(action: PulseAction, context: PulseActionContext, payload: Any?) {
        main.post {
            buttonTapHandler()?.invoke(context)
            if (action.type == "deeplink" || action.type == "url") open(action, context, payload)
        }
    }

    override fun openRedirect(
        action: PulseAction,
        context: PulseActionContext,
        payload: Any?,
        canOpen: () -> Boolean,
        result: (Boolean?) -> Unit,
    ) {
        main.post {
            // null: not attempted, the decision stays the controller's to keep or hand back.
            result(if (canOpen()) open(action, context, payload) else null)
        }
    }

    override fun requestPushPermission(result: (PulsePushPermission) -> Unit, payload: Any?) {
        main.post {
            val activity = payload as? Activity ?: hostActivity()
            when {
                activity == null -> result(PulsePushPermission.NOT_DETERMINED)
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || enabled(activity) -> result(permission(activity))
                else -> {
                    // The system prompt pauses the host; its answer is read when the host resumes.
                    lifecycle.onNextResume { result(permission(activity)) }
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
                }
            }
        }
    }

    private fun enabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    private fun permission(context: Context): PulsePushPermission =
        if (enabled(context)) PulsePushPermission.AUTHORIZED else PulsePushPermission.DENIED

    /** Whether the target was opened. */
    private fun open(action: PulseAction, context: PulseActionContext, payload: Any?): Boolean {
        val uri = action.uri ?: return false
        val activity = payload as? Activity ?: hostActivity()
        if (action.type == "deeplink") {
            deeplinkResultHandler()?.let { return it(Uri.parse(uri), context) }
            val handler = deeplinkHandler()
            if (handler != null && activity != null) {
                handler(activity, uri)
                return true
            }
        }
        if (activity == null) {
            logger.log(PulseLogLevel.WARN, "${action.type} not opened: no host activity")
            return false
        }
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            true
        } catch (e: ActivityNotFoundException) {
            logger.log(PulseLogLevel.WARN, "${action.type} not opened: no activity handles it")
            false
        }
    }

    private companion object {
        const val REQUEST_CODE = 0x5053
    }
}
