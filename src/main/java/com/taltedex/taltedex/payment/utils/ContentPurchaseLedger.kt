package com.taltedex.taltedex.payment.utils

/** Per-user records of content purchases that still wait for server verification. */
interface ContentPurchaseLedger {
    fun add(record: ContentPurchaseRecord)

    fun remove(ownerUserId: String, orderId: String)

    fun records(ownerUserId: String): List<ContentPurchaseRecord>
}
