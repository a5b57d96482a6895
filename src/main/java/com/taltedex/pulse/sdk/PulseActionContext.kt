package com.taltedex.pulse.sdk

/**
 * Generated equals compares both extras maps by entries, ignoring insertion order.
 */
data class PulseActionContext(
    val buttonIndex: Int,
    val actionType: String,
    val uri: String?,
    /** Payload extras (string-valued entries). */
    val payloadExtras: Map<String, String>,
    /** Per-button extras (string-valued entries). */
    val buttonExtras: Map<String, String>,
)
