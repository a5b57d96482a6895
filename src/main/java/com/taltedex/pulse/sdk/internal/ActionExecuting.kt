package com.taltedex.pulse.sdk.internal

import com.taltedex.pulse.sdk.PulseActionContext
import com.taltedex.pulse.sdk.PulsePushPermission

/** Performs the side effects of actions. */
internal interface ActionExecuting {
    fun execute(action: PulseAction, context: PulseActionContext, payload: Any? = null)

    fun requestPushPermission(result: (PulsePushPermission) -> Unit, payload: Any? = null)

    /**
     * Opens the post-click redirect for [action]. [result] reports whether the redirect was
     * handled; the default reports false (not handled).
     */
    fun openRedirect(
        action: PulseAction,
        context: PulseActionContext,
        payload: Any?,
        canOpen: () -> Boolean,
        result: (Boolean?) -> Unit,
    ) {
        // The default never calls canOpen and never opens anything, so implementations that need
        // redirects must override it.
        result(false)
    }
}
