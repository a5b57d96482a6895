package com.taltedex.taltedex.payment.utils

/** Subscription domain of a no-order purchase: PCOS when the text says so, MEMBER otherwise. */
object GoogleNoOrderSubscriptionType {
    const val MEMBER = "MEMBER"
    const val PCOS = "PCOS"

    fun normalize(raw: String?): String = if (isPcos(raw)) PCOS else MEMBER

    fun isPcos(raw: String?): Boolean = raw?.trim().equals(PCOS, ignoreCase = true)
}
