/*
 * Buys a one-time Google Play product from the foreground activity and reports a
 * ContentStoreOutcome through the caller's callback. A ContentPurchaseBillingSession wraps that
 * callback and must be claimed through GooglePlayBillingSubUtils before any billing work, so a
 * purchase started while another is claimed fails at once. The billing client then queries the
 * INAPP product details and launches the billing flow. A failure on that path finishes the session
 * with a mapped outcome.
 */
package com.taltedex.taltedex.payment.utils

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

internal class GoogleContentPurchaseStore(
  private val activityProvider: () -> Activity?
) : ContentPurchaseStore {

  /**
   * Maps a failed BillingResult through ContentStoreOutcomeMapper with no purchase attached; the
   * cancel flag comes from GooglePlayBillingSubUtils.
   */
  private fun failedBy(
    result: BillingResult,
    productId: String
  ): ContentStoreOutcome {
    return ContentStoreOutcomeMapper.fromBillingResult(
      responseCode = result.responseCode,
      userCanceled = GooglePlayBillingSubUtils.isUserCancellation(result),
      debugMessage = result.debugMessage,
      purchase = null,
      productId = productId
    )
  }

  override fun purchase(
    request: ContentSinglePurchaseRequest,
    onOutcome: (ContentStoreOutcome) -> Unit
  ) {
    // With no activity the callback is called directly, before any session exists, so nothing is
    // claimed.
    val activity = activityProvider() ?: run {
      onOutcome(
        ContentStoreOutcome.Failed(
          code = "NO_ACTIVITY",
          message = "No foreground activity"
        )
      )
      return
    }
    val session =
      ContentPurchaseBillingSession(
        productId = request.storeProductId,
        obfuscatedProfileId = request.obfuscatedProfileId,
        onOutcome = onOutcome
      )
    // When the claim is refused, the callback is told directly rather than through this session,
    // and the session already claimed stays untouched.
    if (!GooglePlayBillingSubUtils.claimContentPurchase(session)) {
      onOutcome(
        ContentStoreOutcome.Failed(
          code = "PURCHASE_IN_PROGRESS",
          message = "Another Google Play payment is already in progress"
        )
      )
      return
    }
    GooglePlayBillingSubUtils.withBillingClient(
      context = activity,
      task = { client ->
        val params =
          QueryProductDetailsParams.newBuilder()
            .setProductList(
              listOf(
                QueryProductDetailsParams.Product.newBuilder()
                  .setProductId(request.storeProductId)
                  .setProductType(BillingClient.ProductType.INAPP)
                  .build()
              )
            )
            .build()
        client.queryProductDetailsAsync(params) { billingResult, detailsList ->
          val details = detailsList.productDetailsList.firstOrNull()
          // An empty result, or a product with no one-time offer, finishes the session as
          // PRODUCT_NOT_FOUND using the query's debug message.
          if (details?.oneTimePurchaseOfferDetails == null) {
            session.finish(
              ContentStoreOutcome.Failed(
                code = "PRODUCT_NOT_FOUND",
                message = billingResult.debugMessage
              )
            )
            return@queryProductDetailsAsync
          }
          val flowParams =
            BillingFlowParams.newBuilder()
              .setProductDetailsParamsList(
                listOf(
                  BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .build()
                )
              )
              .setObfuscatedAccountId(request.obfuscatedAccountId)
              .setObfuscatedProfileId(request.obfuscatedProfileId)
              .build()
          val launchResult = client.launchBillingFlow(activity, flowParams)
          // A launch that returns OK leaves the session open; this method does not finish it in
          // that case.
          if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
            session.finish(failedBy(launchResult, session.productId))
          }
        }
      },
      error = { result ->
        session.finish(failedBy(result, session.productId))
      }
    )
  }
}
