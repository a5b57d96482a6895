package com.taltedex.taltedex.payment.utils

/**
 * 단건(content) 결제 reply 를 조립한다. reply 는 plain Map<String, Any> 이며 키는 "status" / "errorCode" /
 * "message" 뿐이다. errorCode·message 는 비어 있지 않을 때만 넣는다.
 */
object ContentSinglePurchaseReply {
    const val PAID = "PAID"
    const val PENDING = "PENDING"
    const val CANCELLED = "CANCELLED"
    const val FAILED = "FAILED"

    // FAILED 의 분류 어휘
    const val ERROR_ITEM_ALREADY_OWNED = "ITEM_ALREADY_OWNED"
    const val ERROR_PURCHASE_PENDING = "PURCHASE_PENDING"
    const val ERROR_VERIFY_FAILED = "VERIFY_FAILED"
    const val ERROR_INVALID_ARGUMENT = "INVALID_ARGUMENT"

    /**
     * status is always put, even if blank, and is not checked against the constants above.
     */
    fun build(
        status: String,
        errorCode: String? = null,
        message: String? = null,
    ): Map<String, Any> =
        HashMap<String, Any>(3).apply {
            // Each call returns a new map, so replies are not shared.
            put("status", status)
            if (!errorCode.isNullOrEmpty()) put("errorCode", errorCode)
            if (!message.isNullOrEmpty()) put("message", message)
        }
}
