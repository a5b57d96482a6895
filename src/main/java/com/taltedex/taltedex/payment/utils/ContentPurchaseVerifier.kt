package com.taltedex.taltedex.payment.utils

/** Checks a store purchase with the server and reports the verdict. */
interface ContentPurchaseVerifier {
    fun verify(
        orderId: String,
        productId: String,
        purchaseToken: String,
        onOutcome: (ContentVerifyOutcome) -> Unit
    )
}
