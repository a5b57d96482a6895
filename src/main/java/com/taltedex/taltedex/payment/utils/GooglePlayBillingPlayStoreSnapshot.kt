/*
 * Holds optional installed, enabled and version-code values plus an installer string that defaults
 * to "unknown".
 */
package com.taltedex.taltedex.payment.utils

data class GooglePlayBillingPlayStoreSnapshot(
    val installed: Boolean? = null,
    val enabled: Boolean? = null,
    val versionCode: Long? = null,
    val appInstaller: String = "unknown"
)
