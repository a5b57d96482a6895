package com.taltedex.taltedex.payment.utils

/**
 * content 단건(잠금 해제 결제) pending recovery 의 핵심 로직. 재조회 또는 결제 콜백이 관측한 purchase 를
 * 장부(ledger)와 대조해 verify 에 태우고, 보존기한이 지난 장부 기록을 정리한다.
 */
class ContentSinglePurchaseRecoveryLogic(
    private val ledger: ContentPurchaseLedger,
    private val verifier: ContentPurchaseVerifier,
    private val verifyGate: ContentPurchaseVerifyGate,
    private val nowMillis: () -> Long,
) {
    companion object {
        /**
         * Three days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
         */
        const val RECORD_MAX_AGE_MILLIS: Long = 3 * 24 * 60 * 60 * 1000L
    }

    /**
     * 콜드스타트의 재조회 결과 한 번을 장부에 대조한다. 관측된 purchase 는 모두 [onPurchaseObserved] 로
     * 넘기고, 재조회에 안 보이고 보존기한이 지났으며 verify 진행 중이 아닌 기록만 장부에서 지운다.
     */
    fun onColdStartQueried(
        ownerId: String?,
        purchases: List<ObservedContentPurchase>,
    ) {
        // A null or blank owner skips both verification and pruning.
        val owner = ownerId?.trim()?.takeIf { it.isNotEmpty() } ?: return
        purchases.forEach { onPurchaseObserved(owner, it) }
        // Ledger orderIds are compared with profile ids, so a purchase without one protects no
        // record.
        val observedIds = purchases.mapNotNull { it.obfuscatedProfileId }.toSet()
        // Pruning needs an age strictly above the limit, so a record exactly three days old stays.
        val now = nowMillis()
        ledger.records(owner)
            .filter { it.orderId !in observedIds && now - it.createdAtMillis > RECORD_MAX_AGE_MILLIS }
            .filterNot { verifyGate.isActive(it.orderId) } // 진행 중인 verify 의 기록은 남긴다
            .forEach { ledger.remove(owner, it.orderId) }
    }

    /**
     * 관측한 purchase 1건을 장부와 대조해 verify 에 태운다. 매칭되는 장부 레코드가 없으면 false 를
     * 돌려준다. verify 결과가 Unconfirmed 가 아니면 장부 기록을 지우고, Unconfirmed 면 다음 재조회를 위해 남긴다.
     */
    fun onPurchaseObserved(
        ownerId: String?,
        purchase: ObservedContentPurchase,
    ): Boolean {
        val owner = ownerId?.trim()?.takeIf { it.isNotEmpty() } ?: return false
        val profileId = purchase.obfuscatedProfileId?.takeIf { it.isNotEmpty() } ?: return false
        val record = ledger.records(owner).firstOrNull { it.orderId == profileId } ?: return false // 장부 orderId 와 profileId 대조
        if (!purchase.purchased) return true // 결제 완료 전이면 verify 하지 않는다
        val key = profileId // 진행 키는 장부 orderId 그대로
        if (!verifyGate.tryBegin(key)) return true // 같은 purchase 의 verify 가 이미 진행 중
        val productId = purchase.productId ?: record.productId // purchase 에 productId 가 없으면 장부 기록의 값
        // The gate is released only in the callback, so pruning also skips this record until an
        // outcome arrives.
        verifier.verify(
            orderId = profileId,
            productId = productId,
            purchaseToken = purchase.purchaseToken,
        ) { outcome ->
            verifyGate.end(key) // 결과가 뭐든 락은 푼다
            // Unconfirmed 만 장부를 보존하고, 나머지 결과는 장부에서 지운다.
            if (outcome !is ContentVerifyOutcome.Unconfirmed) ledger.remove(owner, profileId)
        }
        // true means a ledger record matched, not that verify ran.
        return true
    }
}
