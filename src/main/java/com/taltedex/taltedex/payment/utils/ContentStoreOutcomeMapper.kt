package com.taltedex.taltedex.payment.utils

/**
 * Google Play 결제 콜백의 (빌링 응답 코드, purchase) 를 content 전용 [ContentStoreOutcome] 로 매핑한다.
 */
object ContentStoreOutcomeMapper {
    /**
     * @param purchase 빌링 콜백에서 관측한 purchase. 응답 코드가 0 이고 purchase 가 있으면 결제 완료
     *   여부에 따라 Purchased 또는 Pending 이 된다.
     */
    fun fromBillingResult(
        responseCode: Int,
        userCanceled: Boolean,
        debugMessage: String?,
        purchase: ObservedContentPurchase?,
        productId: String,
    ): ContentStoreOutcome =
        when {
            // Code 0 without a purchase falls through and ends as Failed("BILLING_0") unless
            // canceled.
            responseCode == 0 && purchase != null -> {
                if (purchase.purchased) {
                    // purchase 에 productId 가 없으면 요청한 productId 를 쓴다.
                    ContentStoreOutcome.Purchased(
                        productId = purchase.productId ?: productId,
                        purchaseToken = purchase.purchaseToken,
                    )
                } else {
                    ContentStoreOutcome.Pending
                }
            }

            // This is checked after success but before code 7, so cancellation outranks
            // ITEM_ALREADY_OWNED.
            userCanceled -> {
                ContentStoreOutcome.Cancelled
            }

            // ITEM_ALREADY_OWNED(7)는 별도 에러 코드로 구분한다.
            responseCode == 7 -> {
                // This is the same string as ContentSinglePurchaseReply.ERROR_ITEM_ALREADY_OWNED.
                ContentStoreOutcome.Failed("ITEM_ALREADY_OWNED", debugMessage)
            }

            else -> {
                // The raw code is kept, so 3 becomes "BILLING_3".
                ContentStoreOutcome.Failed("BILLING_$responseCode", debugMessage)
            }
        }
}
