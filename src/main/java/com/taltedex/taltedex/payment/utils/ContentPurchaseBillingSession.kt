package com.taltedex.taltedex.payment.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Content SKU 的一次 Play Billing 购买会话：
 * - 持有 [obfuscatedProfileId]，供 [owns] 判定 purchase 归属。
 * - [finish] 只生效一次：先把本会话从 [GooglePlayBillingSubUtils] 释放，再把 [ContentStoreOutcome] 交给 [onOutcome]。
 */
internal class ContentPurchaseBillingSession(
  val productId: String,
  private val obfuscatedProfileId: String,
  private val onOutcome: (ContentStoreOutcome) -> Unit,
) {
  /**
   * compareAndSet ensures only the first finish call releases the session and reports. Later calls
   * are dropped silently.
   */
  private val finished = AtomicBoolean(false)

  /**
   * 用 [billingResult] 与本批首个 purchase 的 observe 态，经
   * [ContentStoreOutcomeMapper.fromBillingResult] 映射为终态并 [finish]。
   */
  fun onPurchasesUpdated(billingResult: BillingResult, mine: List<Purchase>) {
    // Only the first purchase in mine is observed. An empty list passes null.
    finish(
      ContentStoreOutcomeMapper.fromBillingResult(
        responseCode = billingResult.responseCode,
        userCanceled = GooglePlayBillingSubUtils.isUserCancellation(billingResult),
        debugMessage = billingResult.debugMessage,
        purchase = mine.firstOrNull()?.let { ContentSinglePurchase.observe(it) },
        productId = productId,
      ),
    )
  }

  /** 只生效一次的终态交出点：释放本会话后回调 [onOutcome]。 */
  fun finish(outcome: ContentStoreOutcome) {
    if (!finished.compareAndSet(false, true)) return
    // The session is released before onOutcome runs, so the callback sees it already removed.
    GooglePlayBillingSubUtils.releaseContentPurchase(this)
    onOutcome(outcome)
  }

  /**
   * 该 purchase 是否属于本次会话。
   * 有账号标识时按 obfuscatedProfileId 精确匹配；无标识时按 [productId] 命中。
   */
  fun owns(purchase: Purchase): Boolean {
    // With account identifiers present, the product id is ignored.
    val ids = purchase.accountIdentifiers ?: return purchase.products.contains(productId)
    return ids.obfuscatedProfileId == obfuscatedProfileId
  }
}
