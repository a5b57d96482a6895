/*
 * Chooses the membership purchase flow from the stored order id, the account the purchase was made
 * under, and whether the locally stored record can be read.
 */
package com.taltedex.taltedex.payment.utils

internal object GoogleMembershipPurchasePolicy {
  private val numericOrderId = Regex("^[0-9]+$")

  /**
   * A null or blank id gives NO_ORDER, an id that is all digits after trimming gives LEGACY_ORDER,
   * and anything else gives INVALID; for example " 42 " is LEGACY_ORDER and "A42" is INVALID.
   */
  fun resolveFlow(orderId: String?): GoogleMembershipPurchaseFlow {
    return when (val normalized = orderId?.trim().orEmpty()) {
      "" -> GoogleMembershipPurchaseFlow.NO_ORDER
      else -> if (numericOrderId.matches(normalized)) {
        GoogleMembershipPurchaseFlow.LEGACY_ORDER
      } else {
        GoogleMembershipPurchaseFlow.INVALID
      }
    }
  }

  /**
   * 本機重試僅在非 NO_ORDER 繼續使用；NO_ORDER 必須綁定目前會員，避免登出/切換帳號後續用暫存補登。
   */
  fun resolveRecoveryFlow(
    paymentOrderId: String?,
    noOrderMembershipId: String?,
    currentUserId: String
  ): GoogleMembershipPurchaseFlow {
    return when (val flow = resolveFlow(paymentOrderId)) {
      GoogleMembershipPurchaseFlow.LEGACY_ORDER -> flow
      GoogleMembershipPurchaseFlow.INVALID -> flow
      GoogleMembershipPurchaseFlow.NO_ORDER -> {
        // A blank current user never matches, even when the stored membership id is also blank.
        if (
          currentUserId.isNotBlank() &&
          noOrderMembershipId == currentUserId
        ) {
          GoogleMembershipPurchaseFlow.NO_ORDER
        } else {
          GoogleMembershipPurchaseFlow.INVALID
        }
      }
    }
  }

  fun resolveStoredRecoveryFlow(
    recordState: GoogleNoOrderPurchaseRecordState
  ): GoogleStoredPurchaseRecoveryFlow {
    // A missing record or one that cannot be decrypted falls back to the account, while a record
    // in the Invalid state is rejected.
    return when (recordState) {
      is GoogleNoOrderPurchaseRecordState.Readable ->
        GoogleStoredPurchaseRecoveryFlow.USE_LOCAL_PENDING
      GoogleNoOrderPurchaseRecordState.Missing,
      GoogleNoOrderPurchaseRecordState.CryptoUnreadable ->
        GoogleStoredPurchaseRecoveryFlow.ACCOUNT_FALLBACK
      GoogleNoOrderPurchaseRecordState.Invalid ->
        GoogleStoredPurchaseRecoveryFlow.REJECT
    }
  }
}
