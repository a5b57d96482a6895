package com.taltedex.taltedex.payment.utils

/**
 * 단건 결제 시작 요청의 파싱 결과.
 * accountId = [obfuscatedAccountId], profileId = [obfuscatedProfileId].
 */
data class ContentSinglePurchaseRequest(
    val orderId: String,
    val storeProductId: String,
    val contentType: String?,
    val contentId: String?,
    val obfuscatedAccountId: String,
    val obfuscatedProfileId: String,
) {
    companion object {
        /**
         * @return 파싱 결과. 입력이 Map 이 아니거나 orderId/storeProductId 가 없거나 비어 있으면 null.
         * obfuscatedAccountId 는 req 값 우선, 없거나 비어 있으면 [fallbackObfuscatedAccountId] 로 폴백하고
         * 둘 다 없으면 null. contentType/contentId 결손은 null, obfuscatedProfileId 결손은 orderId 로 채운다.
         */
        fun parse(
            rawRequest: Any?,
            fallbackObfuscatedAccountId: String?,
        ): ContentSinglePurchaseRequest? {
            // Any non-Map input, including null, gives null.
            val map = rawRequest as? Map<*, *> ?: return null

            // Values go through toString, so the number 42 reads as "42". A blank value counts as
            // missing.
            fun read(key: String): String? = map[key]?.toString()?.trim()?.takeIf { it.isNotEmpty() }

            val orderId = read("orderId") ?: return null
            val productId = read("storeProductId") ?: return null
            // A blank request value falls back to the fallback, and a blank fallback also yields
            // null.
            val accountId = read("obfuscatedAccountId") ?: fallbackObfuscatedAccountId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            // req 에 profileId 가 없으면 orderId 를 profileId 로 쓴다.
            return ContentSinglePurchaseRequest(
                orderId = orderId,
                storeProductId = productId,
                contentType = read("contentType"),
                contentId = read("contentId"),
                obfuscatedAccountId = accountId,
                obfuscatedProfileId = read("obfuscatedProfileId") ?: orderId,
            )
        }
    }
}
