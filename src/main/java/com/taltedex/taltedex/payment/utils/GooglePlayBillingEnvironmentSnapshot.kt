/*
 * Bundles a network snapshot and a Play Store snapshot, each defaulting to a fresh instance.
 */
package com.taltedex.taltedex.payment.utils

data class GooglePlayBillingEnvironmentSnapshot(
    val network: GooglePlayBillingNetworkSnapshot = GooglePlayBillingNetworkSnapshot(),
    val playStore: GooglePlayBillingPlayStoreSnapshot = GooglePlayBillingPlayStoreSnapshot(),
)
