package com.taltedex.taltedex.payment.utils

/** 一笔 Content 购买的记录（不含 purchaseToken 等敏感字段）。 */
data class ContentPurchaseRecord(
  val ownerUserId: String,
  val orderId: String,
  val productId: String,
  val createdAtMillis: Long,
)
